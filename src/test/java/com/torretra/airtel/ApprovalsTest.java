/*
 * Tests the beat plan value approvals screen reached from DEL001's dashboard tile. Log-book
 * entries are first saved on the server through the app's own API client as ravi. Then meena signs
 * in, and the screen is opened and checked against what the server holds. Every call reads the
 * token that the last signIn left in prefs under "user_id", so the order of sign-ins decides who
 * acts. The helpers seed entries, open the screen once its list reaches a given size, read the
 * server's list back, and tell which drawable a row's mark was made from.
 */
package com.torretra.airtel;

import static com.torretra.airtel.ManageUsersTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.torretra.airtel.model.requestModel.BpvApprovarListRequestModel;
import com.torretra.airtel.model.requestModel.ChangeBeatValueApproveStatusRequestModel;
import com.torretra.airtel.model.responceModel.BpvApprovarListResponseModel;
import com.torretra.airtel.view.activity.ApprovalsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

/** Beat plan value approvals from the dashboard tile: ravi (CI) fills diesel at DEL001, meena (ZOM) decides. */
public class ApprovalsTest extends AppTest {

    /** ravi saves log-book entries at DEL001 (beat plan value 40) through the app's save-logbook call. */
    private static void logBookEntries(int count) throws Exception {
        // After ravi signs in as user type 1, the loop reads his token from "user_id" and his
        // numeric id from "user_id_send".
        signIn("ravi", "ravi@123", 1);
        for (int i = 0; i < count; i++) {
            HashMap<String, Object> fields = new HashMap<>();
            fields.put("token", prefs().getStringValue("user_id"));
            // Site 101 is the numeric id behind the DEL001 that the rows display.
            fields.put("site_id", 101);
            fields.put("user_id", prefs().getIntValue("user_id_send"));
            // 55 litres filled against DEL001's beat plan value of 40 gives the "15 Ltr." extra
            // that the first test expects: 55 - 40 = 15.
            fields.put("diesel_filled", 55f);
            fields.put("balance_diesel", 20f);
            // An empty parts array saves the entry without photos, and a status other than true
            // stops the test before any screen opens.
            assertTrue(client().uploadLogBookData(new MultipartBody.Part[0], fields).execute().body().isStatus());
        }
    }

    private static void signInMeena() throws Exception {
        signIn("meena", "meena@123", 2);
    }

    /**
     * The expected count includes the loading footer that follows a full page of 20, so 22 entries
     * are opened with 21 and two entries with 2.
     */
    private static ApprovalsActivity openApprovals(int rows) throws Exception {
        ApprovalsActivity screen = openTile(dashboard("DEL001"), "APPROVALS", ApprovalsActivity.class);
        RecyclerView list = screen.findViewById(R.id.approvalsRv);
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        return screen;
    }

    /**
     * Reads site 101's entries as whoever is signed in; the tests treat index 0 as the entry shown
     * in the screen's first row.
     */
    private static List<BpvApprovarListResponseModel.Result> serverEntries() throws Exception {
        BpvApprovarListRequestModel request = new BpvApprovarListRequestModel();
        request.setToken(prefs().getStringValue("user_id"));
        request.setSiteId("101");
        return client().getBpvApprovarList(request).execute().body().getResult();
    }

    /**
     * Robolectric's shadow of the background drawable reports the resource it was inflated from,
     * so a mark can be compared with R.drawable ids.
     */
    private static int mark(View row, int id) {
        return shadowOf(row.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void entriesListedPageByPageWithApproverStates() throws Exception {
        logBookEntries(22);
        signInMeena();
        // meena approves the newest entry through the API with user type 2 and status 1 before the
        // screen opens, so that row must load already approved.
        ChangeBeatValueApproveStatusRequestModel approve = new ChangeBeatValueApproveStatusRequestModel();
        approve.setToken(prefs().getStringValue("user_id"));
        approve.setLogbookId(Integer.parseInt(serverEntries().get(0).getId()));
        approve.setUserTypeId(2);
        approve.setStatus(1);
        assertTrue(client().changeBeatValueApproveStatus(approve).execute().body().isStatus());

        // Page 0: 20 entries and the loading footer, newest first.
        ApprovalsActivity screen = openApprovals(21);
        RecyclerView list = screen.findViewById(R.id.approvalsRv);
        View first = row(list, 0);
        assertEquals("DEL001", text(first, R.id.siteIdTv));
        assertEquals("Ravi Kumar", text(first, R.id.ciNameTv));
        assertEquals("55 Ltr.", text(first, R.id.dieselFilledTv));
        assertEquals("15 Ltr.", text(first, R.id.extraTv));
        assertEquals("40 Ltr.", text(first, R.id.beatPlanValueTv));
        assertEquals("ZOM", text(first, R.id.zomTv));
        assertEquals("EM", text(first, R.id.emTv));
        // meena's approval shows on the ZOM mark only, and the EM mark stays unchecked.
        assertEquals(R.drawable.checked, mark(first, R.id.zomCheck));
        assertEquals(R.drawable.unchecked, mark(first, R.id.emCheck));
        assertEquals(screen.getString(R.string.approved), text(first, R.id.approveBtn));
        // The second entry had no approval, so its ZOM mark stays unchecked.
        assertEquals(R.drawable.unchecked, mark(row(list, 1), R.id.zomCheck));

        // Scrolling to the footer at position 20 loads the next page, and 20 + 2 = 22 items with
        // no footer means no further page.
        list.scrollToPosition(20);
        waitFor(() -> list.getAdapter().getItemCount() == 22);
        assertEquals("Ravi Kumar", text(row(list, 21), R.id.ciNameTv));
    }

    @Test
    public void toolbarSearchFiltersBySiteAndKeepsTheNextPage() throws Exception {
        logBookEntries(22);
        signInMeena();
        ApprovalsActivity screen = openApprovals(21);   // 20 entries and the loading row
        RecyclerView list = screen.findViewById(R.id.approvalsRv);
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        toolbar.getMenu().findItem(R.id.m_search).expandActionView();
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.m_search).getActionView();

        // No entry's site matches "ggn", which leaves only the loading row, so the filter keeps
        // the footer.
        search.setQuery("ggn", false);
        assertEquals(1, list.getAdapter().getItemCount());
        // "del0" matches DEL001 whatever the case, so all 20 entries and the footer stay.
        search.setQuery("del0", false);
        assertEquals(21, list.getAdapter().getItemCount());
        search.setQuery("", false);
        assertEquals(21, list.getAdapter().getItemCount());

        // After filtering and clearing, the footer still loads page 1.
        list.scrollToPosition(20);
        waitFor(() -> list.getAdapter().getItemCount() == 22);
        assertEquals("Ravi Kumar", text(row(list, 21), R.id.ciNameTv));
    }

    @Test
    public void approveAndRejectAreRecordedForTheUserType() throws Exception {
        logBookEntries(2);
        signInMeena();
        ApprovalsActivity screen = openApprovals(2);
        RecyclerView list = screen.findViewById(R.id.approvalsRv);

        // Waiting for the toast makes sure the server has replied before the row's button and mark
        // are read.
        row(list, 0).findViewById(R.id.approveBtn).performClick();
        waitFor(() -> "Approved successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(screen.getString(R.string.approved), text(row(list, 0), R.id.approveBtn));
        assertEquals(R.drawable.checked, mark(row(list, 0), R.id.zomCheck));
        // A second approve on the same row is answered with the already-approved message.
        row(list, 0).findViewById(R.id.approveBtn).performClick();
        assertEquals(screen.getString(R.string.already_approved), ShadowToast.getTextOfLatestToast());

        // Reject first shows a confirmation dialog, and the toast follows btn_yes.
        row(list, 1).findViewById(R.id.rejectBtn).performClick();
        Dialog confirm = latestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.btn_yes).performClick();
        waitFor(() -> "Rejected successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(screen.getString(R.string.rejected), text(row(list, 1), R.id.rejectBtn));
        assertEquals(R.drawable.rejected_approval, mark(row(list, 1), R.id.zomCheck));

        // In the stored entries, 1 marks an approval and 2 a rejection. The first approver slot
        // (ZOM) holds "1" or "2", and the second slot stays "0" while it waits.
        List<BpvApprovarListResponseModel.Result> stored = serverEntries();
        assertEquals(1, stored.get(0).getAlreadyUserApproved());
        assertEquals("1", stored.get(0).getBpvApprovar().get(0).getIsApproved());
        assertEquals("0", stored.get(0).getBpvApprovar().get(1).getIsApproved());
        assertEquals(2, stored.get(1).getAlreadyUserApproved());
        assertEquals("2", stored.get(1).getBpvApprovar().get(0).getIsApproved());
    }
}
