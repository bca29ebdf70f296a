/*
 * Feeds push data maps straight into one running messaging service and checks where each message
 * ends up: in the open chat's list, or as a tray notification when no chat is open. Before each
 * test, an issue with one message is created and its id is shared with GroupChatTest's static
 * field. GroupChatActivity.issueId is then cleared and the service is started. The push helpers
 * call onMessageReceived on the test thread and then run the main looper, so work the service
 * posts has finished before any assertion. The chat test also checks that a repeat of the same
 * text and time is dropped.
 */
package com.torretra.airtel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.firebase.messaging.RemoteMessage;
import com.torretra.airtel.firebase.FirebaseMessagingService;
import com.torretra.airtel.view.activity.GroupChatActivity;
import com.torretra.airtel.view.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.HashMap;
import java.util.Map;

/** Push messages handed to the app's messaging service (the one the manifest registers). */
public class PushTest extends AppTest {

    /**
     * The issue created before each test; every pushed map carries it under "issueId", and the
     * chat tests open this same issue.
     */
    private String issueId;
    /** The one running service, as on a device, which hands it each message in turn. */
    private FirebaseMessagingService service;

    @Before
    public void issueWithMessages() throws Exception {
        issueId = GroupChatTest.newIssueWithMessages(1);
        GroupChatTest.issueId = issueId;
        GroupChatActivity.issueId = ""; // no chat open: earlier tests never destroy theirs
        // setupService builds the service and runs its onCreate once, so all pushes of a test go
        // to the same instance.
        service = Robolectric.setupService(FirebaseMessagingService.class);
    }

    /** What the push service hands over for a message meena wrote in the issue's chat. */
    private void push(String text) {
        // A fixed time, so two calls with the same text form an exact repeat; the three-argument
        // form gives the same text another time.
        push(text, "02 May | 09:30 AM");
    }

    private void push(String text, String dateTime) {
        // All values are strings, because RemoteMessage wraps exactly this data map; "title" and
        // "siteNameShow" both carry the site code shown in the chat header.
        Map<String, String> data = new HashMap<>();
        data.put("message", text);
        data.put("name", "meena - Meena Shah");
        data.put("title", "DEL001");
        data.put("siteId", "101");
        data.put("issueId", issueId);
        data.put("siteNameShow", "DEL001");
        data.put("dateTime", dateTime);
        service.onMessageReceived(new RemoteMessage(data));
        // Runs whatever the service posted to the main thread, so the list count or tray size is
        // final when the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private ShadowNotificationManager tray() {
        return shadowOf(notifications());
    }

    @Test
    public void pushForTheOpenChatAppearsInItOnceAlsoAfterAPause() {
        ActivityController<GroupChatActivity> controller =
                Robolectric.buildActivity(GroupChatActivity.class, GroupChatTest.chatIntent(issueId)).setup();
        GroupChatActivity chat = controller.get();
        waitFor(() -> GroupChatTest.chatList(chat).getAdapter().getItemCount() == 2);

        push("camera back online");
        assertEquals(3, GroupChatTest.chatList(chat).getAdapter().getItemCount());
        View row = GroupChatTest.row(chat, 0);
        assertEquals("camera back online", text(row, R.id.textImageMessageIncoming));
        assertEquals("meena - Meena Shah", text(row, R.id.userNameIncomingTv));
        // A pause and resume must not make the chat stop counting as open: the next push still
        // lands in the list (3 to 4) and not in the tray.
        controller.pause().resume();
        push("gate closed again");
        assertEquals(4, GroupChatTest.chatList(chat).getAdapter().getItemCount());
        // Same text and same time as the previous push: the count stays 4. The same text with
        // another time is new: 4 becomes 5.
        push("gate closed again");
        assertEquals("the same message again is dropped", 4, GroupChatTest.chatList(chat).getAdapter().getItemCount());
        push("gate closed again", "02 May | 09:45 AM");
        assertEquals("the same text later is a new message", 5, GroupChatTest.chatList(chat).getAdapter().getItemCount());
        assertEquals(0, tray().size());
    }

    @Test
    public void otherwiseATrayNotificationOpensTheChat() {
        // No chat is open, because the setup cleared GroupChatActivity.issueId, so the message
        // goes to the tray.
        push("camera back online");
        assertEquals(1, tray().size());
        Notification n = tray().getAllNotifications().get(0);
        assertNotNull("no channel named", n.getChannelId());
        // A channel id alone is not enough; the notification manager must also know a channel with
        // that id.
        assertNotNull("no such channel", notifications().getNotificationChannel(n.getChannelId()));
        assertEquals("camera back online", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The tap intent targets SplashActivity, not the chat, and following it through the splash
        // must still open the issue's chat with its site code and seeded message.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        GroupChatActivity chat = fromSplash(tap, GroupChatActivity.class);
        waitFor(() -> GroupChatTest.chatList(chat).getAdapter().getItemCount() == 2);
        assertEquals("DEL001", text(chat.getWindow().getDecorView(), R.id.siteIdTv));
        assertEquals("update 1", text(GroupChatTest.row(chat, 1), R.id.textImageMessageIncoming));
    }

    @Test
    public void newTokenIsStored() {
        // onNewToken writes the token to preferences under "token".
        service.onNewToken("fcm-token-2");
        assertEquals("fcm-token-2", prefs().getStringValue("token"));
    }
}
