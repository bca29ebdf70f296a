/*
 * Tests the profile screen and its change-password dialog for a signed-in ravi. openProfile waits
 * until the name has loaded, changePassword fills the dialog held in mDialog and presses save, and
 * serverAccepts logs in directly to see which password the server now takes. A change stores only
 * a hash in prefs, and the same session checks the next change against the new password.
 */
package com.torretra.airtel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.torretra.airtel.model.requestModel.LoginRequest;
import com.torretra.airtel.utility.Utils;
import com.torretra.airtel.view.activity.MyProfileActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The profile screen and its change-password dialog. */
public class ProfileTest extends AppTest {

    private MyProfileActivity openProfile() throws Exception {
        signIn("ravi", "ravi@123", 1);
        MyProfileActivity profile = launch(MyProfileActivity.class, null);
        // Profile data arrives asynchronously; a non-empty name marks it loaded.
        waitFor(() -> text(profile.getWindow().getDecorView(), R.id.name).length() > 0);
        return profile;
    }

    /** Fills the change-password dialog and saves; answers the dialog. */
    private static Dialog changePassword(MyProfileActivity profile, String old, String password, String again) {
        click(profile, R.id.changePassBtn);
        // mDialog is the dialog the button just opened.
        Dialog dialog = profile.mDialog;
        ((EditText) dialog.findViewById(R.id.recentPassTIET)).setText(old);
        ((EditText) dialog.findViewById(R.id.newPassTIET)).setText(password);
        ((EditText) dialog.findViewById(R.id.reEnterPassTIET)).setText(again);
        dialog.findViewById(R.id.saveBtn).performClick();
        return dialog;
    }

    private static String error(Dialog dialog, int id) {
        // String.valueOf turns a missing error into "null", so a comparison against a real message
        // fails rather than throwing.
        return String.valueOf(((EditText) dialog.findViewById(id)).getError());
    }

    private static boolean serverAccepts(String password) throws Exception {
        LoginRequest request = new LoginRequest();
        request.setUsername("ravi");
        request.setPassword(password);
        request.setUserTypeId(1);
        // A direct login with user type 1 whose status reports whether the server takes this
        // password.
        return client().login(request).execute().body().isStatus();
    }

    @Test
    public void profileShowsNameEmailAndPhone() throws Exception {
        MyProfileActivity profile = openProfile();
        assertEquals("Ravi Kumar", text(profile.getWindow().getDecorView(), R.id.name));
        assertEquals("ravi@example.com", text(profile.getWindow().getDecorView(), R.id.emaidId));
        assertEquals("9876500001", text(profile.getWindow().getDecorView(), R.id.contactNu));
    }

    @Test
    public void changedPasswordIsStoredAndASecondChangeWorks() throws Exception {
        MyProfileActivity profile = openProfile();
        changePassword(profile, "ravi@123", "new@1", "new@1");
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(serverAccepts("ravi@123"));
        assertTrue(serverAccepts("new@1"));
        // The stored value equals Utils.passwordHash of the new password with "1".
        assertEquals("only a hash of the password is kept", Utils.passwordHash("new@1", "1"), prefs().getStringValue("user_password"));

        // The same session checks the next change against the new password.
        Dialog second = changePassword(profile, "new@1", "new@2", "new@2");
        // A valid second change closes its dialog and brings a second toast.
        assertFalse(second.isShowing());
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertTrue(serverAccepts("new@2"));
    }

    @Test
    public void changePasswordChecksTheOldAndTheRepeatedPassword() throws Exception {
        MyProfileActivity profile = openProfile();
        Dialog dialog = changePassword(profile, "wrong", "new@1", "new@1");
        // A wrong old password puts its error on the old-password field.
        assertEquals(profile.getString(R.string.old_password_not_matched), error(dialog, R.id.recentPassTIET));
        dialog = changePassword(profile, "ravi@123", "new@1", "new@2");
        // Mismatched new passwords put the error on the re-entry field, keep the dialog open and
        // leave the server's password unchanged.
        assertEquals(profile.getString(R.string.password_not_matched), error(dialog, R.id.reEnterPassTIET));
        assertTrue(dialog.isShowing());
        assertTrue(serverAccepts("ravi@123"));
    }
}
