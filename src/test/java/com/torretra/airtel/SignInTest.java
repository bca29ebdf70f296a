/*
 * Drives the sign-in screen through its own views and checks what it leaves in preferences and on
 * screen. openSignIn launches the activity and waits until the user-type spinner has an adapter,
 * because the types come from the server. signInWith fills name and password, selects a spinner
 * position and clicks sign in. A success must store the session and start Home. A server rejection
 * must show the server's text and store nothing, and missing input must be caught on the screen.
 * The forgot-password dialog shows a success answer as a toast and a failure answer through
 * errorMessage.
 */
package com.torretra.airtel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

import com.torretra.airtel.utility.Utils;
import com.torretra.airtel.view.activity.HomeActivity;
import com.torretra.airtel.view.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The sign-in screen: user types, sign in, its errors, and forgot password. */
public class SignInTest extends AppTest {

    /** Opens the sign-in screen and waits for the user types from getuser-type. */
    private LoginActivity openSignIn() {
        LoginActivity login = launch(LoginActivity.class, null);
        Spinner types = login.findViewById(R.id.userTypeSp);
        // Selecting a position before the adapter arrives would have nothing to select, so every
        // test waits here first.
        waitFor(() -> types.getAdapter() != null);
        return login;
    }

    private void signInWith(LoginActivity login, String name, String password, int typePosition) {
        ((EditText) login.findViewById(R.id.name)).setText(name);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        // Position 0 is not a user type (choosing it raises the user_type_required toast);
        // position 1 is "CI", and after sign-in its number 1 is stored as user_type.
        select(login.getWindow().getDecorView(), R.id.userTypeSp, typePosition);
        click(login, R.id.signInBtn);
    }

    @Test
    public void signInStoresTheSessionAndOpensHome() {
        LoginActivity login = openSignIn();
        Spinner types = login.findViewById(R.id.userTypeSp);
        assertEquals(5, types.getAdapter().getCount());
        assertEquals("CI", types.getAdapter().getItem(1));

        signInWith(login, "ravi", "ravi@123", 1);
        // Home is started only after the server answers, so the start is awaited before next()
        // reads it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        HomeActivity home = next(login, HomeActivity.class);
        assertTrue(prefs().getBooleanValue("is_login"));
        // The expected value is computed with the same hash helper and the same second argument,
        // so the test fails if the plain password or a differently salted hash is stored.
        assertEquals("only a hash of the password is kept", Utils.passwordHash("ravi@123", "1"), prefs().getStringValue("user_password"));
        assertEquals(1, prefs().getIntValue("user_type"));
        assertEquals("CI", prefs().getStringValue("user_type_post"));
        assertEquals(1, prefs().getIntValue("user_id_send"));
        assertEquals("ravi", prefs().getStringValue("user_name"));
        // Home searches with the stored token: the server knows it.
        AutoCompleteTextView search = home.findViewById(R.id.searchSiteEt);
        // The search adapter is set only after a search made with the stored token succeeds; 2
        // entries show that the server accepted the token.
        waitFor(() -> search.getAdapter() != null);
        assertEquals(2, search.getAdapter().getCount());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = openSignIn();
        signInWith(login, "ravi", "wrong", 1);
        // On a rejection the server's own message is shown, no activity is started and is_login
        // stays false.
        assertEquals("Invalid username or password", errorMessage());
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertFalse(prefs().getBooleanValue("is_login"));
    }

    @Test
    public void missingFieldsShowTheirValidationMessages() {
        LoginActivity login = openSignIn();
        // With every field filled except the type (position 0), the missing type is reported as a
        // toast.
        signInWith(login, "ravi", "ravi@123", 0);
        assertEquals(login.getString(R.string.user_type_required), ShadowToast.getTextOfLatestToast());

        // With a type chosen but an empty name, the error is set on the name field itself, and
        // still nothing is started.
        signInWith(login, "", "ravi@123", 1);
        EditText name = login.findViewById(R.id.name);
        assertEquals(login.getString(R.string.user_name_enter), String.valueOf(name.getError()));
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void forgotPasswordShowsTheServersAnswer() {
        LoginActivity login = openSignIn();
        click(login, R.id.forgotPasswordTv);
        // The activity keeps the forgot-password dialog in mDialog, and the test reaches its
        // fields through it.
        Dialog dialog = login.mDialog;
        EditText email = dialog.findViewById(R.id.emailTIET);

        email.setText("ravi@example.com");
        dialog.findViewById(R.id.sendBtn).performClick();
        // The reset request is answered asynchronously, so the test waits for the toast before
        // comparing its text.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Password reset instructions have been sent to ravi@example.com",
                ShadowToast.getTextOfLatestToast());

        email.setText("nobody@example.com");
        dialog.findViewById(R.id.sendBtn).performClick();
        // An unknown address is reported through errorMessage, not as a toast.
        assertEquals("This e-mail address is not registered", errorMessage());
    }
}
