package com.torretra.airtel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AutoCompleteTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torretra.airtel.view.activity.CIDashboardActivity;
import com.torretra.airtel.view.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowListPopupWindow;

/** Home's site search and recent chips, and the site dashboard. */
public class HomeDashboardTest extends AppTest {

    private HomeActivity openHome() {
        // The drop-down only shows in a focused window.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().windowFocusChanged(true).get();
        AutoCompleteTextView search = home.findViewById(R.id.searchSiteEt);
        waitFor(() -> search.getAdapter() != null);
        return home;
    }

    /** Types into the search field and picks the first suggestion from its drop-down. */
    private static void pickSite(HomeActivity home, String typed) {
        AutoCompleteTextView search = home.findViewById(R.id.searchSiteEt);
        search.requestFocus();
        search.setText(typed);
        System.out.println("DBG focus=" + search.hasFocus() + " win=" + search.hasWindowFocus() + " enough=" + search.enoughToFilter()+ " count=" + search.getAdapter().getCount());
        waitFor(() -> search.isPopupShowing());
        assertTrue(ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(0));
    }

    @Test
    public void pickedSiteOpensItsDashboardAndStaysAsAChip() throws Exception {
        signIn("ravi", "ravi@123", 1);
        HomeActivity home = openHome();
        pickSite(home, "del002");
        CIDashboardActivity dashboard = next(home, CIDashboardActivity.class);
        assertEquals("102", prefs().getStringValue("site_id"));
        assertEquals("DEL002", prefs().getStringValue("site_id_show"));
        assertEquals("Site ID: DEL002", text(dashboard.getWindow().getDecorView(), R.id.cIdDashboardId));
        RecyclerView chips = home.findViewById(R.id.recentSiteRv);
        assertEquals(1, chips.getAdapter().getItemCount());
    }
}
