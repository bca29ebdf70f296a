/*
 * Tests Home's site search, its chips of recently picked sites, and the site dashboard reached
 * from them, each time with a signed-in session. A site is picked by typing part of its id,
 * waiting until exactly one suggestion remains, and clicking it in the drop-down. The pick writes
 * the site's numeric and display ids to prefs and starts the dashboard. Chip and tile texts are
 * read after forcing a layout, because a RecyclerView has children only once laid out. Later tests
 * cover the tiles a role gets, refreshing, session expiry and logging out.
 */
package com.torretra.airtel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AutoCompleteTextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torretra.airtel.model.requestModel.TokenRequestModel;
import com.torretra.airtel.view.activity.BHLAuditActivity;
import com.torretra.airtel.view.activity.CIDashboardActivity;
import com.torretra.airtel.view.activity.HomeActivity;
import com.torretra.airtel.view.activity.LERActivity;
import com.torretra.airtel.view.activity.LoginActivity;
import com.torretra.airtel.view.activity.MainActivity;
import com.torretra.airtel.view.activity.SiteEnergyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.util.ArrayList;
import java.util.List;

/** Home's site search and recent chips, and the site dashboard. */
public class HomeDashboardTest extends AppTest {

    private HomeActivity openHome() {
        HomeActivity home = launch(HomeActivity.class, null);
        AutoCompleteTextView search = home.findViewById(R.id.searchSiteEt);
        // Typing can produce suggestions only after the search field has an adapter.
        waitFor(() -> search.getAdapter() != null);
        return home;
    }

    /** Types into the search field and picks the only suggestion from its drop-down. */
    private static void pickSite(HomeActivity home, String typed) {
        AutoCompleteTextView search = home.findViewById(R.id.searchSiteEt);
        search.setText(typed);
        // A single suggestion means the typed text has narrowed the list to the wanted site;
        // "del002" matches DEL002 whatever the case.
        waitFor(() -> search.getAdapter().getCount() == 1);
        // Robolectric's window never reports itself visible to the view, which is when the view
        // shows its drop-down on its own.
        search.showDropDown();
        // performItemClick returns true only when a listener handled the click, so a false here
        // means the pick was ignored.
        assertTrue(ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(0));
    }

    /** The texts of a list's rows (view id textId in each), laid out as the screen shows them. */
    private static List<String> rows(RecyclerView list, int textId) {
        // Measuring with unspecified specs and laying out in a 1000 by 5000 box gives every row
        // room, so each chip or tile becomes a child.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(text(list.getChildAt(i), textId));
        }
        return texts;
    }

    /** Signs in, picks DEL001 on Home and opens its dashboard with the extras Home passes. */
    private CIDashboardActivity openDashboard(String user, String password, int type) throws Exception {
        signIn(user, password, type);
        HomeActivity home = openHome();
        pickSite(home, "del001");
        CIDashboardActivity dashboard = next(home, CIDashboardActivity.class);
        waitFor(() -> ((RecyclerView) dashboard.findViewById(R.id.ciDeshBord)).getAdapter() != null);
        return dashboard;
    }

    @Test
    public void pickedSiteOpensItsDashboardAndStaysAsAChip() throws Exception {
        signIn("ravi", "ravi@123", 1);
        HomeActivity home = openHome();
        pickSite(home, "del002");
        CIDashboardActivity dashboard = next(home, CIDashboardActivity.class);
        // Picking saves the numeric id "102" and the display id "DEL002" separately.
        assertEquals("102", prefs().getStringValue("site_id"));
        assertEquals("DEL002", prefs().getStringValue("site_id_show"));
        assertEquals("Site ID: DEL002", text(dashboard.getWindow().getDecorView(), R.id.cIdDashboardId));
        // The newer pick goes first, so the chips read DEL001, then DEL002.
        pickSite(home, "del001");
        assertEquals(List.of("DEL001", "DEL002"), rows(home.findViewById(R.id.recentSiteRv), R.id.chipText));
    }

    @Test
    public void chipReopensItsSiteAndItsCrossRemovesIt() throws Exception {
        signIn("ravi", "ravi@123", 1);
        HomeActivity first = openHome();
        pickSite(first, "del001");
        pickSite(first, "del002");

        // A new Home shows the chips the first one saved, newest first.
        HomeActivity home = openHome();
        RecyclerView chips = home.findViewById(R.id.recentSiteRv);
        assertEquals(List.of("DEL002", "DEL001"), rows(chips, R.id.chipText));
        // Child 1 is DEL001. Tapping its chip reopens that site with its ids and also moves it to
        // the front.
        chips.getChildAt(1).findViewById(R.id.chipText).performClick();
        next(home, CIDashboardActivity.class);
        assertEquals("101", prefs().getStringValue("site_id"));
        assertEquals("DEL001", prefs().getStringValue("site_id_show"));

        // After the reopen the order is DEL002 second, so this cross removes DEL002, and the saved
        // recent list keeps only "DEL001".
        chips.getChildAt(1).findViewById(R.id.chipCancelIv).performClick();
        assertEquals(List.of("DEL001"), rows(chips, R.id.chipText));
        assertEquals("DEL001", prefs().getStringValue("site_recent_site"));
    }

    @Test
    public void dashboardShowsTheTilesTheRoleGrants() throws Exception {
        CIDashboardActivity dashboard = openDashboard("ravi", "ravi@123", 1);
        // ravi, user type 1, gets these seven tiles in this order; positions 0 and 3 are tapped
        // below.
        assertEquals(List.of("SITE ENERGY", "SITE ESTATE", "SURVEILLANCE", "LER", "LOG BOOK",
                        "PREVENTIVE MAINTENANCE", "PM TECHNICIAN"),
                rows(dashboard.findViewById(R.id.ciDeshBord), R.id.userRoleTv));
        // The fixed cards below the grid offer no module beside the granted tiles.
        for (int card : new int[] {R.id.siteEnergyCv, R.id.lerCv, R.id.siteEstateCv, R.id.surveilanceCv,
                R.id.logBookMC, R.id.preventiveMC, R.id.mangUserMC, R.id.approveMC, R.id.pm_technicianCv}) {
            assertFalse(dashboard.findViewById(card).isShown());
        }
        RecyclerView tiles = dashboard.findViewById(R.id.ciDeshBord);
        // Each tile's text opens its module, and the opened screen must not finish on start.
        tiles.getChildAt(0).findViewById(R.id.userRoleTv).performClick();
        assertFalse(next(dashboard, SiteEnergyActivity.class).isFinishing());
        tiles.getChildAt(3).findViewById(R.id.userRoleTv).performClick();
        assertFalse(next(dashboard, LERActivity.class).isFinishing());
    }

    @Test
    public void pullToRefreshReloadsAndAnExpiredSessionSignsOut() throws Exception {
        CIDashboardActivity dashboard = openDashboard("ravi", "ravi@123", 1);
        RecyclerView tiles = dashboard.findViewById(R.id.ciDeshBord);
        SwipeRefreshLayout swipe = dashboard.findViewById(R.id.swipeManageUserLayout);
        RecyclerView.Adapter<?> first = tiles.getAdapter();
        // Called directly as a pull would call it; the list counts as reloaded once a new adapter
        // is set and the indicator is off.
        dashboard.onRefresh();
        assertTrue(swipe.isRefreshing());
        waitFor(() -> tiles.getAdapter() != first && !swipe.isRefreshing());
        assertEquals(7, tiles.getAdapter().getItemCount());

        // With a token the server never issued, a refresh signs out: LoginActivity starts,
        // "is_login" turns false and the dashboard finishes.
        prefs().setStringValue("user_id", "a-token-the-server-never-issued");
        dashboard.onRefresh();
        waitFor(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        next(dashboard, LoginActivity.class);
        assertFalse(prefs().getBooleanValue("is_login"));
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void logOutEndsTheSessionAndReturnsToSignIn() throws Exception {
        CIDashboardActivity dashboard = openDashboard("ravi", "ravi@123", 1);
        // The token is built before logging out, because logout leaves "user_id" empty.
        TokenRequestModel token = new TokenRequestModel();
        token.setToken(prefs().getStringValue("user_id"));
        click(dashboard, R.id.logoutIm);
        next(dashboard, LoginActivity.class);
        assertFalse(prefs().getBooleanValue("is_login"));
        assertEquals("", prefs().getStringValue("user_id"));
        // Polled because the server's change for the old token reaches 1 only after the logout
        // request arrives.
        waitFor(() -> changeOf(token) == 1);
    }

    /** The "change" the server answers rolePermission with for the token. */
    private static int changeOf(TokenRequestModel token) {
        // IOException is turned into an AssertionError so the method can run inside a lambda that
        // declares no checked exceptions.
        try {
            return client().rolePermission(token).execute().body().getChange();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void screensNothingStartsOpenWithoutError() {
        // Neither screen gets extras or a prior sign-in, and each must still stay open.
        assertFalse(launch(MainActivity.class, null).isFinishing());
        assertFalse(launch(BHLAuditActivity.class, null).isFinishing());
    }
}
