/*
 * Launches the splash screen and checks which screen it starts next, depending on the stored
 * session and the launch intent. splashTo advances the main looper by ten seconds so any delayed
 * start fires, asserts that the splash is finishing, and returns the intent it started. Without a
 * session the splash goes to sign-in; a type 1 session goes to Home and a type 5 session to
 * Surveillance. An intent carrying chat extras goes to the chat with those extras passed on.
 */
package com.torretra.airtel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.torretra.airtel.view.activity.GroupChatActivity;
import com.torretra.airtel.view.activity.HomeActivity;
import com.torretra.airtel.view.activity.LoginActivity;
import com.torretra.airtel.view.activity.SplashActivity;
import com.torretra.airtel.view.activity.SurveillanceActivity;

import org.junit.Test;

import java.time.Duration;

/** Where SplashActivity, the launcher, takes the user. */
public class StartTest extends AppTest {

    private Intent splashTo(Intent intent) {
        SplashActivity splash = launch(SplashActivity.class, intent);
        // Ten seconds of main-looper time lets a delayed start run; if no start happens, next is
        // null and the print below fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(splash.isFinishing());
        // getNextStartedActivity removes the intent from the shadow's queue, so each splash is
        // read once.
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Screen reached: " + next.getComponent().getShortClassName());
        return next;
    }

    @Test
    public void nobodySignedInGoesToSignIn() {
        Intent next = splashTo(null);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Launching the returned intent shows that it actually builds a sign-in screen with its
        // button visible.
        LoginActivity login = launch(LoginActivity.class, next);
        assertTrue(login.findViewById(R.id.signInBtn).isShown());
    }

    @Test
    public void signedInUserGoesHome() throws Exception {
        signIn("ravi", "ravi@123", 1);
        assertEquals(HomeActivity.class.getName(), splashTo(null).getComponent().getClassName());
    }

    @Test
    public void surveillanceUserGoesToSurveillance() throws Exception {
        signIn("arjun", "arjun@123", 5);
        assertEquals(SurveillanceActivity.class.getName(), splashTo(null).getComponent().getClassName());
    }

    @Test
    public void trayNotificationOpensItsChat() throws Exception {
        signIn("ravi", "ravi@123", 1);
        // With isOpenFrg set and issue and site extras present, the splash routes to
        // GroupChatActivity instead of Home.
        Intent tray = new Intent().putExtra("siteId", "101").putExtra("issueId", "7")
                .putExtra("siteIdShow", "DEL001").putExtra("isOpenFrg", true);
        Intent next = splashTo(tray);
        assertEquals(GroupChatActivity.class.getName(), next.getComponent().getClassName());
        // Both the issue id and the site code must be copied to the chat intent.
        assertEquals("7", next.getStringExtra("issueId"));
        assertEquals("DEL001", next.getStringExtra("siteIdShow"));
    }
}
