package com.torretra.airtel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torretra.airtel.model.requestModel.SiteIssueAddRequestModel;
import com.torretra.airtel.model.requestModel.SiteIssueTrackerRequestModel;
import com.torretra.airtel.model.requestModel.SiteSearchRequestModel;
import com.torretra.airtel.model.requestModel.UpdateSiteIsueStatusRequestModel;
import com.torretra.airtel.model.responceModel.SiteIssueTrackerResponceModel;
import com.torretra.airtel.model.responceModel.SiteSearchResponceModel;
import com.torretra.airtel.network.AirtelClient;
import com.torretra.airtel.network.ServiceGenerator;
import com.torretra.airtel.view.activity.CIDashboardActivity;
import com.torretra.airtel.view.activity.HomeActivity;
import com.torretra.airtel.view.activity.SiteEstateActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/** Site-estate issues of a site, opened from the dashboard's "Site Estate" tile. */
public class SiteEstateTest extends AppTest {

    static AirtelClient client() {
        return ServiceGenerator.getInstance().getClientService();
    }

    /** Does what HomeActivity does for the site (search, preferences, site_data), then taps the tile. */
    static <T extends Activity> T fromDashboard(String siteCode, String tile, Class<T> screen) throws Exception {
        SiteSearchRequestModel search = new SiteSearchRequestModel();
        search.setToken(prefs().getStringValue("user_id"));
        search.setKeyword("");
        search.setDeviceId("test-device");
        SiteSearchResponceModel sites = client().searchSite(search).execute().body();
        HomeActivity.mSiteDate = sites.getResult();
        HomeActivity.mCloserList = sites.getClosureBucket();
        for (SiteSearchResponceModel.Result site : sites.getResult()) {
            if (site.getSiteId().equals(siteCode)) {
                prefs().setStringValue("site_id", site.getId());
                prefs().setStringValue("site_id_show", site.getSiteId());
            }
        }
        CIDashboardActivity dashboard = launch(CIDashboardActivity.class, new Intent().putExtra("site_data", sites));
        RecyclerView tiles = dashboard.findViewById(R.id.ciDeshBord);
        waitFor(() -> tiles.getChildCount() > 0);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            View tv = tiles.getChildAt(i).findViewById(R.id.userRoleTv);
            if (text(tiles.getChildAt(i), R.id.userRoleTv).equalsIgnoreCase(tile)) {
                tv.performClick();
            }
        }
        return next(dashboard, screen);
    }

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

    static void addIssue(String token, String siteId, String typeId, String other) throws Exception {
        SiteIssueAddRequestModel add = new SiteIssueAddRequestModel();
        add.setToken(token);
        add.setSiteId(siteId);
        add.setSiteEstateIssueTypeId(typeId);
        add.setOther(other);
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
            addIssue(token, "101", "3", "");
        }
        addIssue(token, "102", "2", "");
        setStatus(token, stored(0).get(0).getId(), 2);
        SiteEstateActivity screen = fromDashboard("DEL001", "Site Estate", SiteEstateActivity.class);
        RecyclerView open = screen.findViewById(R.id.siteEstateOpenIssueRV);
        RecyclerView closed = screen.findViewById(R.id.siteEstateCloseIssueRV);
        waitFor(() -> count(open) == 21 && count(closed) == 1);   // 20 rows and the loading row
        assertEquals("Gate lock broken", row(open, 0, R.id.issue));
        assertEquals("DEL001", row(open, 0, R.id.siteId));
        assertEquals("Closed", row(closed, 0, R.id.status));
        scrollTo(open, 20);
        waitFor(() -> count(open) == 24);
        assertEquals("Open", row(open, 23, R.id.status));

        addIssue(token, "101", "4", "");
        scrollTo(open, 0);
        pull(screen.findViewById(R.id.swipeOpenIssueLayout));
        waitFor(() -> count(open) == 21 && row(open, 0, R.id.issue).equals("Water logging"));
    }
}
