/*
 * Tests the surveillance screen of a type 5 user, whose open and closed lists load in pages of 20
 * plus a loading row. Issues are first seeded and closed through the API client with the stored
 * token. The screen is then reached through the splash, and each test works through the rows, the
 * add form, and the close and reopen dialogs. Results are checked both on screen and in what the
 * server then returns through stored. The paging and leave-early checks reuse helpers shared with
 * SiteEstateTest, so both screens must keep the same row counts and dialog ids. addIssue returns
 * the id at the head of the open list's first page, and the tests treat it as the issue just
 * added.
 */
package com.torretra.airtel;

import static com.torretra.airtel.SiteEstateTest.count;
import static com.torretra.airtel.SiteEstateTest.pagesAgainAfterFailures;
import static com.torretra.airtel.SiteEstateTest.row;
import static com.torretra.airtel.SiteEstateTest.scrollTo;
import static com.torretra.airtel.SiteEstateTest.shownDialog;
import static com.torretra.airtel.SiteEstateTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.torretra.airtel.model.requestModel.SiteIssueTrackerRequestModel;
import com.torretra.airtel.model.requestModel.SurveilanceIsuueAddRequestModel;
import com.torretra.airtel.model.requestModel.UpdateSiteIsueStatusRequestModel;
import com.torretra.airtel.model.responceModel.SurveilanceOpenCloseResponceModel;
import com.torretra.airtel.view.activity.SurveillanceActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** Surveillance issues, the screen a surveillance user (type 5) reaches from the launcher. */
public class SurveillanceTest extends AppTest {

    /**
     * The token is read from preferences, so this works only after signIn.
     */
    private static String addIssue(String siteId, String typeId, String start) throws Exception {
        SurveilanceIsuueAddRequestModel add = new SurveilanceIsuueAddRequestModel();
        add.setToken(prefs().getStringValue("user_id"));
        add.setSiteId(siteId);
        add.setSurveillanceIssueTypeId(typeId);
        add.setDescription("seen on camera");
        add.setStartDateTime(start);
        add.setOther("");
        assertTrue(client().saveSurveillanceIssue(add).execute().body().isStatus());
        // This depends on the newest open issue being listed first; in closeThenReopen the first
        // call's id is the one that is then closed.
        return stored(0).get(0).getId();
    }

    /**
     * The end time, RCA and closure bucket sent here are what the closed row shows: from a start
     * at 10:00, an end at 12:45 gives a duration of 2:45.
     */
    private static void close(String issueId) throws Exception {
        UpdateSiteIsueStatusRequestModel change = new UpdateSiteIsueStatusRequestModel();
        change.setToken(prefs().getStringValue("user_id"));
        change.setIssueId(issueId);
        change.setStatus(2);
        change.setRcaEt("Door latch loose");
        change.setEndDateTime("01/05/2024 12:45");
        change.setclosureBucket("1");
        assertTrue(client().changeSurveilanceIssueStatus(change).execute().body().isStatus());
    }

    /** The stored issues of all the user's sites, of one list (0 open, 2 closed), first page. */
    private static List<SurveilanceOpenCloseResponceModel.Result> stored(int statusType) throws Exception {
        // No site id is set, so the list covers all of the user's sites; status 0 asks for open
        // issues and 2 for closed ones.
        SiteIssueTrackerRequestModel list = new SiteIssueTrackerRequestModel();
        list.setToken(prefs().getStringValue("user_id"));
        list.setStatusType(statusType);
        return client().surveillanceIssueTracker(list).execute().body().getResult();
    }

    /**
     * The day and hour vary, but the minutes are always 5, so hour 22 becomes 22:05 and hour 11
     * becomes 11:05.
     */
    private static void pickDateAndTime(Dialog form, int day, int hour) {
        tap(form, R.id.pic_date);
        // The picker is expected to be the newest dialog right after the tap; any other dialog
        // here would make the cast fail.
        DatePickerDialog date = (DatePickerDialog) latestDialog();
        // DatePicker months count from 0, so 4 means the fifth month.
        date.updateDate(2024, 4, day);
        // Pressing the positive button hands the date to the form's listener, and the time picker
        // is opened only after that.
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tap(form, R.id.pic_time);
        TimePickerDialog time = (TimePickerDialog) latestDialog();
        time.updateTime(hour, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the callbacks posted by the pickers before the caller reads the form or saves.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openAndClosedIssuesPageWithTheirDetails() throws Exception {
        signIn("arjun", "arjun@123", 5);
        // 1 issue plus 22 more, minus the one closed, leaves 22 open and 1 closed.
        String first = addIssue("101", "1", "01/05/2024 10:00");
        for (int i = 0; i < 22; i++) {
            addIssue("103", "4", "02/05/2024 08:00");
        }
        close(first);
        SurveillanceActivity screen = fromSplash(null, SurveillanceActivity.class);
        RecyclerView openList = screen.findViewById(R.id.surveilanceOpenIssueRv);
        RecyclerView closed = screen.findViewById(R.id.surveilanceCloseIssueRv);
        // The first page is 20 rows and a loading row, so 21; the second page adds the last 2 rows
        // and drops the loading row, so 22.
        waitFor(() -> count(openList) == 21 && count(closed) == 1);   // 20 rows and the loading row
        scrollTo(openList, 20);
        waitFor(() -> count(openList) == 22);
        // Row 21 is an issue of site 103, which the list shows with its site code.
        assertEquals("Camera offline", row(openList, 21, R.id.siteIssue));
        assertEquals("GGN001", row(openList, 21, R.id.siteId));
        assertEquals("02/05/2024 08:00", row(openList, 21, R.id.startDate));

        assertEquals("Door open", row(closed, 0, R.id.siteIssue));
        assertEquals("Closed", row(closed, 0, R.id.status));
        assertEquals("01/05/2024 10:00", row(closed, 0, R.id.startDate));
        assertEquals("01/05/2024 12:45", row(closed, 0, R.id.eventStopDateTimeTv));
        // The duration runs from the start at 10:00 to the end at 12:45 given in close.
        assertEquals("2:45", row(closed, 0, R.id.eventDurationTv));
        assertEquals("Door latch loose", row(closed, 0, R.id.rcaTv));
        assertEquals("Resolved at site", row(closed, 0, R.id.closerBucketTv));

        // Tapping the site code of a closed row opens a popup with the site's details.
        closed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.siteId).performClick();
        Dialog site = shownDialog(R.id.partner);
        assertEquals("Outdoor", text(site.getWindow().getDecorView(), R.id.siteType));
        assertEquals("Indus", text(site.getWindow().getDecorView(), R.id.partner));
        assertEquals("Central Delhi", text(site.getWindow().getDecorView(), R.id.cluster));
        assertEquals("North", text(site.getWindow().getDecorView(), R.id.zone));
    }

    @Test
    public void addAnIssue() throws Exception {
        signIn("arjun", "arjun@123", 5);
        SurveillanceActivity screen = fromSplash(null, SurveillanceActivity.class);
        RecyclerView openList = screen.findViewById(R.id.surveilanceOpenIssueRv);
        // With no issues yet, the open list is hidden.
        waitFor(() -> openList.getVisibility() == View.GONE);   // no issues yet

        click(screen, R.id.addIssue);
        Dialog form = shownDialog(R.id.issueTypeSp);
        AutoCompleteTextView site = form.findViewById(R.id.searchET);
        site.requestFocus();
        site.setText("GGN");
        // The site suggestions arrive from the server, so the test waits for exactly one match
        // before picking it.
        waitFor(() -> site.getAdapter().getCount() == 1);
        site.showDropDown();   // as typing does; Robolectric leaves a dialog's window "gone", which stops it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        site.setListSelection(0);
        // performCompletion puts the chosen suggestion's site code into the field, and that code
        // is then sent when saving.
        site.performCompletion();
        assertEquals("GGN001", site.getText().toString());
        tap(form, R.id.saveIssueBtn);
        // A site alone is not enough: saving without a type shows a toast and keeps the form open.
        assertEquals(screen.getString(R.string.select_user_type), ShadowToast.getTextOfLatestToast());

        Spinner type = form.findViewById(R.id.issueTypeSp);
        // Position 3 of the type spinner is "Intrusion"; the stored issue must carry that name.
        assertEquals("Intrusion", type.getAdapter().getItem(3).toString());
        type.setSelection(3);
        ((EditText) form.findViewById(R.id.descriptionET)).setText("Fence cut at the back");
        // Day 3 at hour 22 must be stored as 22:05, which shows how the two pickers are combined.
        pickDateAndTime(form, 3, 22);
        tap(form, R.id.saveIssueBtn);
        waitFor(() -> count(openList) == 1);
        // A successful save closes the form and adds one open row.
        assertTrue(!form.isShowing());
        assertEquals("Intrusion", row(openList, 0, R.id.siteIssue));
        assertEquals("Open", row(openList, 0, R.id.status));
        SurveilanceOpenCloseResponceModel.Result stored = stored(0).get(0);
        assertEquals("GGN001", stored.getSiteIdShow());
        assertEquals("Intrusion", stored.getName());
        assertEquals("03/05/2024 22:05", stored.getStartDateTime());
    }

    /** Closing moves the row to the closed tab with what was entered; reopening moves it back alone. */
    @Test
    public void closeThenReopenAnIssue() throws Exception {
        signIn("arjun", "arjun@123", 5);
        String older = addIssue("102", "2", "01/05/2024 09:00");
        String issue = addIssue("101", "3", "01/05/2024 10:00");
        // After this, the type 3 issue is the only open one and the type 2 issue the only closed
        // one, so each list holds 1 row.
        close(older);
        SurveillanceActivity screen = fromSplash(null, SurveillanceActivity.class);
        RecyclerView openList = screen.findViewById(R.id.surveilanceOpenIssueRv);
        RecyclerView closed = screen.findViewById(R.id.surveilanceCloseIssueRv);
        waitFor(() -> count(openList) == 1 && count(closed) == 1);

        // Closing takes three dialogs in turn: the open or close choice, a yes/no confirmation,
        // and the end form with RCA, end time and closure bucket.
        openList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.reCheck).performClick();
        tap(shownDialog(R.id.closeTv), R.id.closeTv);
        tap(shownDialog(R.id.btn_yes), R.id.btn_yes);
        Dialog end = shownDialog(R.id.rcaEt);
        // Day 1 at hour 11 gives an end of 11:05, so 1:05 after the 10:00 start.
        pickDateAndTime(end, 1, 11);
        ((EditText) end.findViewById(R.id.rcaEt)).setText("Trespasser left");
        ((Spinner) end.findViewById(R.id.closure_bucketSp)).setSelection(1);
        // Lets the spinner selection settle before okay reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        tap(end, R.id.okay);
        // The closed issue is inserted at position 0 of the closed list, above the issue that was
        // already closed.
        waitFor(() -> count(closed) == 2);
        assertEquals(0, count(openList));
        assertEquals("Intrusion", row(closed, 0, R.id.siteIssue));
        assertEquals("01/05/2024 11:05", row(closed, 0, R.id.eventStopDateTimeTv));
        assertEquals("1:05", row(closed, 0, R.id.eventDurationTv));
        assertEquals("Trespasser left", row(closed, 0, R.id.rcaTv));
        assertEquals("False alarm", row(closed, 0, R.id.closerBucketTv));
        assertEquals("Central Delhi", closedSiteCluster(closed));
        SurveilanceOpenCloseResponceModel.Result stored = stored(2).get(0);
        assertEquals(issue, stored.getId());
        assertEquals("False alarm", stored.getClosureBucket());
        assertEquals("Trespasser left", stored.getRca());

        // Reopening runs through the same dialogs, but the end form is confirmed without any
        // input.
        closed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.reCheck).performClick();
        tap(shownDialog(R.id.openTv), R.id.openTv);
        tap(shownDialog(R.id.btn_yes), R.id.btn_yes);
        tap(shownDialog(R.id.rcaEt), R.id.okay);
        // Only the reopened issue moves back; the issue closed during seeding stays in the closed
        // list.
        waitFor(() -> count(openList) == 1);
        assertEquals(1, count(closed));
        assertEquals("Fire and smoke", row(closed, 0, R.id.siteIssue));
        assertEquals("Intrusion", row(openList, 0, R.id.siteIssue));
        assertEquals("Open", row(openList, 0, R.id.status));
        assertEquals(issue, stored(0).get(0).getId());
    }

    /**
     * A next page that fails on the network is asked for again by the next scroll to the end, and a
     * refresh made offline starts paging over once it is retried.
     */
    @Test
    public void failedPagesAreAskedForAgainAndAnOfflineRefreshStartsOver() throws Exception {
        signIn("arjun", "arjun@123", 5);
        // 44 issues with every even-numbered one closed leaves 22 open and 22 closed, so both
        // lists start at 20 rows plus the loading row.
        for (int i = 0; i < 44; i++) {
            String issue = addIssue("103", "4", "02/05/2024 08:00");
            if (i % 2 == 0) {
                close(issue);
            }
        }
        SurveillanceActivity screen = fromSplash(null, SurveillanceActivity.class);
        RecyclerView openList = screen.findViewById(R.id.surveilanceOpenIssueRv);
        RecyclerView closed = screen.findViewById(R.id.surveilanceCloseIssueRv);
        waitFor(() -> count(openList) == 21 && count(closed) == 21);
        ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(1).view.performClick();
        pagesAgainAfterFailures(screen, new RecyclerView[] {openList, closed}, closed, R.id.swipeSurveilanceCloseLayout);
    }

    /** The lists' error replies that come after the user has left the screen are dropped. */
    @Test
    public void errorsAfterLeavingAreDropped() throws Exception {
        signIn("arjun", "arjun@123", 5);
        // The screen is reached through the splash, which is how a surveillance user arrives
        // there.
        leaveBeforeErrorsArrive(() -> fromSplash(null, SurveillanceActivity.class));
    }

    /** The cluster that the site-details popup of the first closed row shows. */
    private static String closedSiteCluster(RecyclerView closed) {
        // Opens the site popup from the first closed row, reads its cluster, and closes the popup
        // with cancelIv so it does not stay open for the steps that follow.
        closed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.siteId).performClick();
        Dialog site = shownDialog(R.id.cluster);
        String cluster = text(site.getWindow().getDecorView(), R.id.cluster);
        tap(site, R.id.cancelIv);
        return cluster;
    }
}
