/*
 * Tests the chat screen of one surveillance issue. Before each test arjun raises an issue at site
 * 101, then the chat is filled through the API with 21 messages from meena and one from arjun.
 * That makes arjun's own message the newest and spreads the history over two pages of 20. The
 * issue id is kept in a static field that openChat, chatIntent and messagesForMeena read, so
 * newIssueWithMessages must run before them. The screen starts with the extras the surveillance
 * list passes, and rows are fetched by adapter position after scrolling, position 0 being the
 * newest.
 */
package com.torretra.airtel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.torretra.airtel.model.requestModel.GroupChatAllMessageRequestModel;
import com.torretra.airtel.model.requestModel.GroupChatSaveMessageRequestModel;
import com.torretra.airtel.model.requestModel.LoginRequest;
import com.torretra.airtel.model.requestModel.SiteIssueTrackerRequestModel;
import com.torretra.airtel.model.requestModel.SurveilanceIsuueAddRequestModel;
import com.torretra.airtel.model.responceModel.GroupChatAllMessageResponseModel;
import com.torretra.airtel.view.activity.GroupChatActivity;
import com.torretra.airtel.view.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The group chat of a surveillance issue, opened as a surveillance row's "action" opens it. */
public class GroupChatTest extends AppTest {

    static String issueId;

    /** arjun (signed in) raises an issue at DEL001; meena writes 21 messages, then arjun one. */
    @Before
    public void issueWithMessages() throws Exception {
        // 21 messages from meena plus 1 from arjun makes 22: a first page of 20 with a footer (21
        // items), then 2 more.
        issueId = newIssueWithMessages(21);
    }

    static String newIssueWithMessages(int fromMeena) throws Exception {
        // arjun signs in as user type 5 and stays the signed-in user, so the screen shows his
        // messages as outgoing.
        signIn("arjun", "arjun@123", 5);
        String arjun = prefs().getStringValue("user_id");
        SurveilanceIsuueAddRequestModel add = new SurveilanceIsuueAddRequestModel();
        add.setToken(arjun);
        add.setSiteId("101");
        add.setSurveillanceIssueTypeId("1");
        add.setDescription("Gate found open");
        add.setStartDateTime("01/05/2024 10:00");
        add.setOther("");
        assertTrue(client().saveSurveillanceIssue(add).execute().body().isStatus());
        SiteIssueTrackerRequestModel open = new SiteIssueTrackerRequestModel();
        open.setToken(arjun);
        open.setSiteId("101");
        // The tracker is asked with status type 0, and its first result is taken as the new
        // issue's id.
        open.setStatusType(0);
        String id = client().surveillanceIssueTracker(open).execute().body().getResult().get(0).getId();
        // meena gets her token from a separate login request rather than signIn, and the tests
        // still see arjun as the screen's user afterwards.
        String meena = token("meena", "meena@123", 2);
        for (int i = 1; i <= fromMeena; i++) {
            // Messages run from "update 1" to "update 21", so "update 21" is meena's newest and
            // "update 1" the oldest of all.
            say(meena, id, "update " + i);
        }
        // Sent last, this is the newest message and lands at position 0.
        say(arjun, id, "on my way");
        return id;
    }

    static String token(String user, String password, int type) throws Exception {
        LoginRequest login = new LoginRequest();
        login.setUsername(user);
        login.setPassword(password);
        login.setUserTypeId(type);
        login.setDeviceId("other-device");
        login.setFcmToken("");
        // Only the token is kept from the login reply, and each caller logs in afresh.
        return client().login(login).execute().body().getToken();
    }

    static void say(String token, String issue, String text) throws Exception {
        GroupChatSaveMessageRequestModel m = new GroupChatSaveMessageRequestModel();
        m.setToken(token);
        m.setSiteId("101");
        m.setSurveillanceIssueId(issue);
        m.setMessage(text);
        // Each message must be accepted, or the setup fails before the test runs.
        assertTrue(client().saveMessage(m).execute().body().isStatus());
    }

    /** The extras of SurveillanceActivity.callGrouActitvity for a row of the open list. */
    static Intent chatIntent(String issue) {
        // isOpenFrg marks the open list. The numeric site id goes to requests, and "DEL001" is the
        // text shown in the header.
        return new Intent(RuntimeEnvironment.getApplication(), GroupChatActivity.class)
                .putExtra("issueId", issue).putExtra("isOpenFrg", true)
                .putExtra("siteId", "101").putExtra("siteIdShow", "DEL001");
    }

    static RecyclerView chatList(GroupChatActivity chat) {
        return chat.findViewById(R.id.chat_rv);
    }

    /** The row at an adapter position, laid out; position 0 is the newest, at the bottom. */
    static View row(GroupChatActivity chat, int position) {
        RecyclerView list = chatList(chat);
        // A holder exists only for a laid-out position, so the list is scrolled there and polled
        // until it is bound.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static GroupChatActivity openChat() {
        GroupChatActivity chat = launch(GroupChatActivity.class, chatIntent(issueId));
        // The screen counts as open only once the first page has filled the adapter.
        waitFor(() -> chatList(chat).getAdapter().getItemCount() > 0);
        return chat;
    }

    /** Server's view of the issue's messages, as meena (another user) asks for them. */
    static GroupChatAllMessageResponseModel messagesForMeena() throws Exception {
        GroupChatAllMessageRequestModel req = new GroupChatAllMessageRequestModel();
        req.setToken(token("meena", "meena@123", 2));
        req.setSiteId("101");
        req.setSurveillanceIssueId(issueId);
        // Reads the stored messages apart from the screen; the tests take get(0) as the last one
        // sent.
        return client().getAllMessage(req).execute().body();
    }

    @Test
    public void messagesComeAPageAtATimeOwnAndOthersApart() {
        GroupChatActivity chat = openChat();
        assertEquals("DEL001", text(chat.getWindow().getDecorView(), R.id.siteIdTv));
        RecyclerView list = chatList(chat);
        // 20 messages plus the loading footer; the 22nd message waits for the next page.
        assertEquals(21, list.getAdapter().getItemCount()); // first page of 20 and the loading footer

        // arjun's own message uses the outgoing layout with the incoming one gone, and meena's
        // uses the reverse.
        View own = row(chat, 0);
        assertEquals("on my way", text(own, R.id.textImageMessageOutgoing));
        assertEquals(View.VISIBLE, own.findViewById(R.id.outgoingLy).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.incomingLv).getVisibility());
        View other = row(chat, 1);
        assertEquals("update 21", text(other, R.id.textImageMessageIncoming));
        // The incoming label reads "username - full name".
        assertEquals("meena - Meena Shah", text(other, R.id.userNameIncomingTv));
        assertEquals(View.GONE, other.findViewById(R.id.outgoingLy).getVisibility());

        // Scrolling to the footer at position 20 brings the last 2 messages: 20 + 2 = 22, and
        // position 21 holds "update 1".
        list.scrollToPosition(20); // scrolling up to the oldest loads the next page
        waitFor(() -> list.getAdapter().getItemCount() == 22);
        assertEquals("update 1", text(row(chat, 21), R.id.textImageMessageIncoming));
    }

    @Test
    public void membersDialogAndAtMentions() {
        GroupChatActivity chat = openChat();
        // The info button opens a dialog listing two members by username, and cancelIv closes it.
        click(chat, R.id.infoBtn);
        RecyclerView members = latestDialog().findViewById(R.id.sugesionRv);
        assertTrue(latestDialog().isShowing());
        assertEquals(2, members.getAdapter().getItemCount());
        assertEquals("ravi", text(members.getChildAt(0), R.id.suggestionText));
        assertEquals("meena", text(members.getChildAt(1), R.id.suggestionText));
        latestDialog().findViewById(R.id.cancelIv).performClick();
        assertFalse(latestDialog().isShowing());

        EditText input = chat.findViewById(R.id.chat_edt_txt);
        // A lone "@" opens the suggestion card with the same two names. Picking meena replaces the
        // text with "@meena " and its trailing space, then hides the card.
        input.setText("@");
        waitFor(() -> chat.findViewById(R.id.sugesionCv).isShown());
        RecyclerView offered = chat.findViewById(R.id.sugesionRv);
        waitFor(() -> offered.getChildCount() == 2);
        offered.getChildAt(1).findViewById(R.id.suggestionText).performClick();
        assertEquals("@meena ", input.getText().toString());
        assertFalse(chat.findViewById(R.id.sugesionCv).isShown());
    }

    @Test
    public void sentMessageShowsAndIsStoredEmptyOneIsNot() throws Exception {
        GroupChatActivity chat = openChat();
        EditText input = chat.findViewById(R.id.chat_edt_txt);
        input.setText("@meena gate locked");
        // The input is cleared at once, and the list grows to 22 when the sent message is added.
        click(chat, R.id.send_chat);
        assertEquals("", input.getText().toString());
        waitFor(() -> chatList(chat).getAdapter().getItemCount() == 22);
        View sent = row(chat, 0);
        assertEquals("@meena gate locked", text(sent, R.id.textImageMessageOutgoing));
        assertEquals("arjun - Arjun Das", text(sent, R.id.userNameOutgoingTv));
        // The server stores the same text and the same "username - full name" label that the row
        // shows.
        GroupChatAllMessageResponseModel.Result stored = messagesForMeena().getResult().get(0);
        assertEquals("@meena gate locked", stored.getMessage());
        assertEquals("arjun - Arjun Das", stored.getUserIdWithName());

        // An empty input only shows a toast: the newest stored message and the count of 22 stay
        // unchanged.
        click(chat, R.id.send_chat);
        assertEquals("Please write something.", ShadowToast.getTextOfLatestToast());
        assertEquals("@meena gate locked", messagesForMeena().getResult().get(0).getMessage());
        assertEquals(22, chatList(chat).getAdapter().getItemCount());

        // An at-sign inside the text, or a lone mention, is shown as typed.
        input.setText("gate locked, ask @meena");
        click(chat, R.id.send_chat);
        waitFor(() -> chatList(chat).getAdapter().getItemCount() == 23);
        assertEquals("gate locked, ask @meena", text(row(chat, 0), R.id.textImageMessageOutgoing));
        input.setText("@meena");
        click(chat, R.id.send_chat);
        waitFor(() -> chatList(chat).getAdapter().getItemCount() == 24);
        // The text is trimmed, so whitespace around a lone mention does not fail the check.
        assertEquals("@meena", text(row(chat, 0), R.id.textImageMessageOutgoing).trim());
    }

    @Test
    public void expiredSessionSignsOut() {
        // A token the server never issued makes the chat's first request fail, and the screen then
        // starts LoginActivity.
        prefs().setStringValue("user_id", "not-issued");
        GroupChatActivity chat = launch(GroupChatActivity.class, chatIntent(issueId));
        waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }
}
