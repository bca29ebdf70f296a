package com.torretra.airtel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import com.torretra.airtel.model.requestModel.SiteIssueAddRequestModel;
import com.torretra.airtel.model.requestModel.SiteIssueTrackerRequestModel;
import com.torretra.airtel.model.requestModel.UpdateSiteIsueStatusRequestModel;
import com.torretra.airtel.model.responceModel.SiteIssueTrackerResponceModel;
import com.torretra.airtel.view.activity.CIDashboardActivity;
import com.torretra.airtel.view.activity.SiteEstateActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/** Site-estate issues of a site, opened from the dashboard's "Site Estate" tile. */
public class SiteEstateTest extends AppTest {

    /** A text of the row at a position of a list, scrolled into view. */
    static String row(RecyclerView list, int position, int id) {
        scrollTo(list, position);
        return text(list.findViewHolderForAdapterPosition(position).itemView, id);
    }

    /** Scrolls the list and lets it lay out (the next frame), which tells its scroll listeners. */
    static void scrollTo(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** Drags the list's pull-to-refresh layout down with a finger and lets it go. */
    static void pull(SwipeRefreshLayout layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        for (int y = 25; y <= 1000; y += 25) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, 1000, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Robolectric runs the spinner's move animation but never calls the spinner view's
        // onAnimationEnd (a real screen calls it when drawing), which is where the layout calls
        // its refresh listener: call it as the drawing would.
        View spinner = layout.getChildAt(layout.getChildCount() - 1);
        assertTrue("not refreshing", layout.isRefreshing());
        ReflectionHelpers.callInstanceMethod(View.class, spinner, "onAnimationEnd");
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void addIssue(String token, String siteId, String typeId) throws Exception {
        SiteIssueAddRequestModel add = new SiteIssueAddRequestModel();
        add.setToken(token);
        add.setSiteId(siteId);
        add.setSiteEstateIssueTypeId(typeId);
        add.setOther("");
        add.setUserTypeId(2);
        assertTrue(client().addSiteIssue(add).execute().body().isStatus());
    }

    static void setStatus(String token, String issueId, int status) throws Exception {
        UpdateSiteIsueStatusRequestModel change = new UpdateSiteIsueStatusRequestModel();
        change.setToken(token);
        change.setIssueId(issueId);
        change.setStatus(status);
        assertTrue(client().changeSiteIssueStatus(change).execute().body().isStatus());
    }

    /** The stored issues of site 101 of one list (0 open and re-check, 2 closed), first page. */
    static List<SiteIssueTrackerResponceModel.Result> stored(int statusType) throws Exception {
        SiteIssueTrackerRequestModel list = new SiteIssueTrackerRequestModel();
        list.setToken(prefs().getStringValue("user_id"));
        list.setSiteId("101");
        list.setStatusType(statusType);
        return client().siteIssueTracker(list).execute().body().getResult();
    }

    @Test
    public void openAndClosedIssuesPageAndRefresh() throws Exception {
        signIn("meena", "meena@123", 2);
        String token = prefs().getStringValue("user_id");
        for (int i = 0; i < 25; i++) {
            addIssue(token, "101", "3");
        }
        addIssue(token, "102", "2");
        setStatus(token, stored(0).get(0).getId(), 2);
        SiteEstateActivity screen = openTile(dashboard("DEL001"), "Site Estate", SiteEstateActivity.class);
        RecyclerView open = screen.findViewById(R.id.siteEstateOpenIssueRV);
        RecyclerView closed = screen.findViewById(R.id.siteEstateCloseIssueRV);
        waitFor(() -> count(open) == 21 && count(closed) == 1);   // 20 rows and the loading row
        assertEquals("Gate lock broken", row(open, 0, R.id.issue));
        assertEquals("DEL001", row(open, 0, R.id.siteId));
        assertEquals("Closed", row(closed, 0, R.id.status));
        scrollTo(open, 20);
        waitFor(() -> count(open) == 24);
        assertEquals("Open", row(open, 23, R.id.status));

        addIssue(token, "101", "4");
        scrollTo(open, 0);
        pull(screen.findViewById(R.id.swipeOpenIssueLayout));
        waitFor(() -> count(open) == 21 && row(open, 0, R.id.issue).equals("Water logging"));
    }

    /**
     * A next page that fails on the network is asked for again by the next scroll to the end, and a
     * refresh made offline starts paging over once it is retried.
     */
    @Test
    public void failedPagesAreAskedForAgainAndAnOfflineRefreshStartsOver() throws Exception {
        signIn("meena", "meena@123", 2);
        String token = prefs().getStringValue("user_id");
        for (int i = 0; i < 44; i++) {
            addIssue(token, "101", "3");
        }
        for (int i = 0; i < 22; i++) {
            setStatus(token, stored(0).get(0).getId(), 2);
        }
        SiteEstateActivity screen = openTile(dashboard("DEL001"), "Site Estate", SiteEstateActivity.class);
        RecyclerView open = screen.findViewById(R.id.siteEstateOpenIssueRV);
        RecyclerView closed = screen.findViewById(R.id.siteEstateCloseIssueRV);
        waitFor(() -> count(open) == 21 && count(closed) == 21);
        pagesAgainAfterFailures(screen, new RecyclerView[] {open, closed}, open, R.id.swipeOpenIssueLayout);
    }

    /**
     * Each list shows 20 rows and its loading row. Its next page first fails on the network (the
     * error is shown) and then comes with the next scroll to the end. Then the refreshed list is
     * pulled offline (it empties), retried online, and pages again from its first page.
     */
    static void pagesAgainAfterFailures(Activity screen, RecyclerView[] lists, RecyclerView refreshed, int swipeLayout) throws Exception {
        for (RecyclerView list : lists) {
            unreachable(() -> {
                scrollTo(list, 20);
                assertEquals(screen.getString(R.string.server_error), errorMessage());
                latestDialog().dismiss();
            });
            scrollTo(list, 0);
            scrollTo(list, 20);
            waitFor(() -> count(list) == 22);
        }

        online(false);
        scrollTo(refreshed, 0);
        pull(screen.findViewById(swipeLayout));
        assertEquals(0, count(refreshed));
        online(true);
        tap(latestDialog(), R.id.btn_dialog);
        waitFor(() -> count(refreshed) == 21);
        scrollTo(refreshed, 20);
        waitFor(() -> count(refreshed) == 22);
    }

    /** The lists' error replies that come after the user has left the screen are dropped. */
    @Test
    public void errorsAfterLeavingAreDropped() throws Exception {
        signIn("meena", "meena@123", 2);
        CIDashboardActivity dashboard = dashboard("DEL001");
        leaveBeforeErrorsArrive(() -> openTile(dashboard, "Site Estate", SiteEstateActivity.class));
    }

    /** Waits for the dialog that a click shows, once its list (if any) is laid out. */
    static Dialog shownDialog(int viewId) {
        waitFor(() -> latestDialog() != null && latestDialog().isShowing()
                && latestDialog().findViewById(viewId) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return latestDialog();
    }

    static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addListedAndOtherIssues() throws Exception {
        signIn("meena", "meena@123", 2);
        SiteEstateActivity screen = openTile(dashboard("DEL001"), "Site Estate", SiteEstateActivity.class);
        RecyclerView open = screen.findViewById(R.id.siteEstateOpenIssueRV);
        waitFor(() -> open.getVisibility() == View.GONE);   // no issues yet

        click(screen, R.id.addIssue);
        Dialog add = shownDialog(R.id.siteissueRV);
        RecyclerView types = add.findViewById(R.id.siteissueRV);
        assertEquals("Water logging", row(types, 2, R.id.issueNameTV));
        types.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.issueNameTV).performClick();
        tap(add, R.id.saveIssueBT);
        waitFor(() -> count(open) == 1);
        assertEquals("Issue added successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Water logging", row(open, 0, R.id.issue));
        assertEquals("Water logging", stored(0).get(0).getName());

        click(screen, R.id.addIssue);
        add = shownDialog(R.id.siteissueRV);
        tap(add, R.id.otherTV);
        tap(add, R.id.saveIssueBT);
        EditText other = add.findViewById(R.id.otherIssueET);
        assertEquals(screen.getString(R.string.other_issue_error), String.valueOf(other.getError()));
        assertTrue(add.isShowing());
        other.setText("Broken fence");
        tap(add, R.id.saveIssueBT);
        waitFor(() -> count(open) == 2);
        assertEquals("Other (Broken fence)", row(open, 0, R.id.issue));
        assertEquals("Broken fence", stored(0).get(0).getOther());
    }

    @Test
    public void reopeningAReCheckIssueKeepsItOpenAndClosingMovesIt() throws Exception {
        signIn("meena", "meena@123", 2);
        String token = prefs().getStringValue("user_id");
        addIssue(token, "101", "2");
        addIssue(token, "101", "3");
        String recheck = stored(0).get(1).getId();
        setStatus(token, recheck, 1);
        setStatus(token, stored(0).get(0).getId(), 1);
        SiteEstateActivity screen = openTile(dashboard("DEL001"), "Site Estate", SiteEstateActivity.class);
        RecyclerView open = screen.findViewById(R.id.siteEstateOpenIssueRV);
        RecyclerView closed = screen.findViewById(R.id.siteEstateCloseIssueRV);
        waitFor(() -> count(open) == 2);
        assertEquals("Re-Check", row(open, 1, R.id.status));

        open.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.reCheck).performClick();
        tap(shownDialog(R.id.openTv), R.id.openTv);
        tap(shownDialog(R.id.btn_yes), R.id.btn_yes);
        waitFor(() -> row(open, 0, R.id.status).equals("Open"));
        assertEquals(2, count(open));
        assertEquals(0, count(closed));
        assertEquals(View.GONE, open.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.reCheck).getVisibility());

        open.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.reCheck).performClick();
        tap(shownDialog(R.id.closeTv), R.id.closeTv);
        tap(shownDialog(R.id.btn_yes), R.id.btn_yes);
        waitFor(() -> count(closed) == 1);
        assertEquals(1, count(open));
        assertEquals("Gate lock broken", row(open, 0, R.id.issue));
        assertEquals("Open", stored(0).get(0).getStatus());
        assertEquals("Boundary wall damaged", row(closed, 0, R.id.issue));
        assertEquals("Closed", row(closed, 0, R.id.status));
        assertEquals(recheck, stored(2).get(0).getId());
    }

    /** The closed tab's list answering "session expired" signs out (its fragment once cast its host wrongly). */
    @Test
    public void expiredSessionOnTheClosedTabSignsOut() throws Exception {
        signIn("meena", "meena@123", 2);
        SiteEstateActivity screen = openTile(dashboard("DEL001"), "Site Estate", SiteEstateActivity.class);
        RecyclerView closed = screen.findViewById(R.id.siteEstateCloseIssueRV);
        waitFor(() -> closed.getVisibility() == View.GONE);
        ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(1).view.performClick();
        prefs().setStringValue("user_id", "not-a-token");
        pull(screen.findViewById(R.id.swipeCloseIssueLayout));
        assertSignedOut(screen);
        assertEquals("", prefs().getStringValue("user_id"));
    }
}
