/*
 * Exercises the user-management screen opened from the dashboard's "MANAGE USERS" tile while
 * signed in as meena with type 2. Each test mixes UI steps with direct server calls through
 * client(), either to seed users or to read back what was stored, and then compares the two. Every
 * server call carries the token held in the "user_id" preference. openManageUsers blocks until the
 * adapter holds an expected item count, and row scrolls and idles before reading a holder. The
 * tests cover four things: a list that pages and refreshes, a dialog that adds or edits a user
 * with site chips, rejection of a short mobile number, and sign-out when the token was never
 * issued.
 */
package com.torretra.airtel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torretra.airtel.model.requestModel.AddUserRequestModel;
import com.torretra.airtel.model.requestModel.TokenRequestModel;
import com.torretra.airtel.model.responceModel.ManageUserResponceModel;
import com.torretra.airtel.view.activity.CIDashboardActivity;
import com.torretra.airtel.view.activity.ManageUserActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Manage users from the dashboard tile (meena, type 2, sites 101-103). */
public class ManageUsersTest extends AppTest {

    /**
     * Scrolls first and then idles the main looper so the layout pass actually binds the position.
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so
     * skipping either step makes .itemView throw a NullPointerException.
     */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The count includes every adapter item, not just users. In the paging test that means 20 user
     * rows plus the loading footer gives 21.
     */
    private ManageUserActivity openManageUsers(int rows) throws Exception {
        ManageUserActivity screen = openTile(dashboard("DEL001"), "MANAGE USERS", ManageUserActivity.class);
        RecyclerView list = screen.findViewById(R.id.manageUserRv);
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        return screen;
    }

    private static AddUserRequestModel user(String username, String phone) {
        AddUserRequestModel u = new AddUserRequestModel();
        u.setToken(prefs().getStringValue("user_id"));
        u.setName(username);
        u.setUsername(username);
        u.setEmail(username + "@example.com");
        u.setPassword("pass@123");
        u.setPhone(phone);
        u.setSiteId("101");
        u.setStatus(true);
        return u;
    }

    /**
     * Calls the server synchronously, with no retry and no null check on the body, so a failed
     * call surfaces as an exception in the test.
     */
    private static List<ManageUserResponceModel.Result> serverUsers() throws Exception {
        TokenRequestModel token = new TokenRequestModel();
        token.setToken(prefs().getStringValue("user_id"));
        return client().manageUserList(token).execute().body().getResult();
    }

    /**
     * Sets the name, mobile, email and password fields only; the site chip is chosen separately
     * through the site field's suggestions.
     */
    private static void fill(Dialog dialog, String name, String mobile, String email, String password) {
        ((TextView) dialog.findViewById(R.id.Name)).setText(name);
        ((TextView) dialog.findViewById(R.id.mobileNo)).setText(mobile);
        ((TextView) dialog.findViewById(R.id.emailTIET)).setText(email);
        ((TextView) dialog.findViewById(R.id.passwordET)).setText(password);
    }

    @Test
    public void usersListedPageByPageAndRefreshed() throws Exception {
        signIn("meena", "meena@123", 2);
        // Adds user10 through user29, twenty users. "98765000" + i always yields ten digits
        // because i has two digits, so the length check on mobile numbers never rejects them.
        for (int i = 10; i < 30; i++) {
            assertTrue(client().addUser(user("user" + i, "98765000" + i)).execute().body().isStatus());
        }
        // ravi, arjun and 20 more: page 0 holds 20 rows and the loading footer.
        ManageUserActivity screen = openManageUsers(21);
        // Row 0 is ravi, so the server's order puts the existing users ahead of the twenty added
        // ones.
        RecyclerView list = screen.findViewById(R.id.manageUserRv);
        assertEquals("ravi", text(row(list, 0), R.id.userNameTv));

        // Scrolling onto the footer at position 20 triggers the next page. The count of 22 is 2
        // existing users plus 20 added, with no footer, which shows the last page has been
        // reached.
        list.scrollToPosition(20);
        waitFor(() -> list.getAdapter().getItemCount() == 22);
        // Position 21 is the last row, and it holds user29, the final user added.
        assertEquals("user29", text(row(list, 21), R.id.userNameTv));

        // Edits ravi, id "1", straight through the API so the screen does not know about the
        // change until it reloads.
        AddUserRequestModel ravi = user("ravi", "9000000001");
        ravi.setId("1");
        ravi.setPassword("");
        assertTrue(client().editUser(ravi).execute().body().isStatus());
        // Pull to refresh: SwipeRefreshLayout calls it when pulled with the list at its top.
        row(list, 0);
        // A refresh reloads from page 0: the count drops back to 21 (20 rows plus the footer) and
        // row 0 shows the phone number changed on the server.
        screen.onRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        assertEquals("9000000001", text(row(list, 0), R.id.userMobileTv));
    }

    @Test
    public void addedUserIsListedAndCanSignIn() throws Exception {
        signIn("meena", "meena@123", 2);
        ManageUserActivity screen = openManageUsers(2);
        // The add icon opens the add-user dialog, which latestDialog then picks up.
        click(screen, R.id.addUserIv);
        Dialog dialog = latestDialog();
        fill(dialog, "Kiran Rao", "9876512345", "kiran@example.com", "kiran@123");
        AutoCompleteTextView site = dialog.findViewById(R.id.assignedSiteEt);
        // Typing "del0" filters the site suggestions; the test waits until exactly two match.
        site.setText("del0");
        waitFor(() -> site.getAdapter().getCount() == 2);
        // The filter opens the suggestions itself only in a visible window; Robolectric keeps a dialog's window GONE.
        site.showDropDown();
        ListView suggestions = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
        // Clicks the second suggestion, which is DEL002 according to the row checked after saving.
        suggestions.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Picking a suggestion adds one chip and empties the text field so another site can be
        // typed.
        assertEquals(1, ((RecyclerView) dialog.findViewById(R.id.chipRv)).getAdapter().getItemCount());
        assertEquals("", site.getText().toString());

        dialog.findViewById(R.id.addBtn).performClick();
        // The add is asynchronous, so the test waits for the success toast before reading the
        // list.
        waitFor(() -> "User added successfully".equals(ShadowToast.getTextOfLatestToast()));
        View row = row(screen.findViewById(R.id.manageUserRv), 0);
        // The new user lands at row 0, and the row's name field shows the email rather than the
        // name typed into the dialog.
        assertEquals("kiran@example.com", text(row, R.id.userNameTv));
        assertEquals("DEL002", text(row, R.id.assignedSiteTv));
        assertEquals(screen.getString(R.string.active), text(row, R.id.userStatusTv));
        // The new account can sign in with its email and password, and it gets type 1.
        signIn("kiran@example.com", "kiran@123", 1);
    }

    @Test
    public void mobileNotTenDigitsShowsMessageAndSendsNothing() throws Exception {
        signIn("meena", "meena@123", 2);
        ManageUserActivity screen = openManageUsers(2);
        click(screen, R.id.addUserIv);
        Dialog dialog = latestDialog();
        // "98765" has five digits, so it fails the ten-digit rule while every other field is
        // valid.
        fill(dialog, "Kiran Rao", "98765", "kiran@example.com", "kiran@123");
        dialog.findViewById(R.id.addBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The rejection appears as an error on the mobile field, the dialog stays open, and the
        // server still holds only its 2 users.
        assertEquals(screen.getString(R.string.mobile_required),
                ((TextView) dialog.findViewById(R.id.mobileNo)).getError().toString());
        assertTrue(dialog.isShowing());
        assertEquals(2, serverUsers().size());
    }

    @Test
    public void editedUserIsStoredAndShown() throws Exception {
        signIn("meena", "meena@123", 2);
        ManageUserActivity screen = openManageUsers(2);
        RecyclerView list = screen.findViewById(R.id.manageUserRv);
        // The pencil on row 0 opens the same dialog in edit mode, prefilled with ravi's stored
        // name.
        row(list, 0).findViewById(R.id.editIv).performClick();
        Dialog dialog = latestDialog();
        assertEquals("Ravi Kumar", text(dialog.getWindow().getDecorView(), R.id.Name));
        ((TextView) dialog.findViewById(R.id.Name)).setText("Ravi Verma");
        ((TextView) dialog.findViewById(R.id.mobileNo)).setText("9123456780");
        dialog.findViewById(R.id.addBtn).performClick();
        waitFor(() -> "User updated successfully".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("9123456780", text(row(list, 0), R.id.userMobileTv));
        // Sites that the edit did not touch stay assigned, and both appear joined by a comma.
        assertEquals("DEL001,DEL002", text(row(list, 0), R.id.assignedSiteTv));
        ManageUserResponceModel.Result stored = serverUsers().get(0);
        assertEquals("Ravi Verma", stored.getName());
        assertEquals("9123456780", stored.getPhone());
        // The user name follows the email field, also when the dialog fills it; an empty password keeps the old one.
        signIn("ravi@example.com", "ravi@123", 1);
    }

    @Test
    public void sessionExpiredSignsOut() throws Exception {
        signIn("meena", "meena@123", 2);
        CIDashboardActivity dash = dashboard("DEL001");
        // Replaces the token after the dashboard is already open, so only the manage-users request
        // sees the unissued token.
        prefs().setStringValue("user_id", "not-issued");
        assertSignedOut(openTile(dash, "MANAGE USERS", ManageUserActivity.class));
    }
}
