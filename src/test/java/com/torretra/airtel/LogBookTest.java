/*
 * Tests the log book's two tabs, diesel then readings, opened from DEL001's dashboard tile. To
 * make the camera usable under Robolectric, a capture activity is made resolvable and CAMERA is
 * granted. A photo step then writes a real JPEG to the URI the app supplied and returns RESULT_OK.
 * Other helpers read an EditText's error, drive the month-year picker dialog, and count history
 * rows only while the data card is visible. The tests cover filtering the history by month,
 * validating and submitting with two photos until meena sees an entry to approve, late errors, and
 * unknown tokens.
 */
package com.torretra.airtel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torretra.airtel.model.requestModel.BpvApprovarListRequestModel;
import com.torretra.airtel.model.responceModel.BpvApprovarListResponseModel;
import com.torretra.airtel.view.activity.CIDashboardActivity;
import com.torretra.airtel.view.activity.LogBookActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.MultipartBody;

/** Log book: the diesel tab and the reading tab, opened from the dashboard's tile. */
public class LogBookTest extends AppTest {

    /** Lets a camera app be found and used, as on a phone with a camera. */
    static void cameraAvailable() throws Exception {
        // Registering a ResolveInfo for ACTION_IMAGE_CAPTURE lets the app's capture intent resolve
        // to an activity.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // With CAMERA granted, no permission request stands between the tap and the capture
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Taps the camera icon; the camera writes a real small JPEG where the app asked, and returns. */
    static void takePhoto(Activity activity) throws Exception {
        click(activity, R.id.uploadIv);
        // The capture intent is the last one started for a result, and its EXTRA_OUTPUT is the URI
        // the app will read.
        Intent shot = shadowOf(activity).getNextStartedActivityForResult().intent;
        try (OutputStream out = activity.getContentResolver().openOutputStream((Uri) shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            // A 40 by 30 RGB image encoded as JPEG gives the app real image bytes to read.
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", out);
        }
        // The result carries an empty intent, since the photo already sits at the output URI.
        shadowOf(activity).receiveResult(shot, Activity.RESULT_OK, new Intent());
    }

    static String error(Activity activity, int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        // Null when the field shows no error.
        return error == null ? null : error.toString();
    }

    /** Opens the month filter, lets the user turn the month wheel (null: leave it), and taps OK. */
    private static void pickMonth(LogBookActivity logBook, Integer month) {
        click(logBook, R.id.filterTv);
        // The picker is found as a DialogFragment by the tag held in a string resource, and its
        // dialog is an AlertDialog.
        AlertDialog dialog = (AlertDialog) ((DialogFragment) logBook.getSupportFragmentManager()
                .findFragmentByTag(logBook.getString(R.string.month_year_picker_dialog))).getDialog();
        if (month != null) {
            // The first child of the dialog's custom view holds the wheels, and its first
            // NumberPicker takes months from 1 to 12.
            View wheels = ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
            ((NumberPicker) ((ViewGroup) wheels).getChildAt(0)).setValue(month);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the OK click posted before the caller checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int rows(LogBookActivity logBook) {
        RecyclerView list = logBook.findViewById(R.id.recyclerDiesel);
        // Without an adapter, or while the data card is hidden, the list counts as 0, so a stale
        // adapter behind a hidden card reads as empty.
        return list.getAdapter() == null || logBook.findViewById(R.id.dataCard).getVisibility() != View.VISIBLE
                ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void dieselHistoryFilteredByPickedMonth() throws Exception {
        signIn("ravi", "ravi@123", 1);
        HashMap<String, Object> entry = new HashMap<>();
        entry.put("token", prefs().getStringValue("user_id"));
        entry.put("site_id", 101);
        entry.put("diesel_filled", 12.5f);
        entry.put("balance_diesel", 40f);
        // One diesel entry for ravi at site 101: 12.5 litres filled and 40 left.
        assertTrue(client().uploadLogBookData(new MultipartBody.Part[0], entry).execute().body().isStatus());
        LogBookActivity logBook = openTile(dashboard("DEL001"), "LOG BOOK", LogBookActivity.class);
        RecyclerView list = logBook.findViewById(R.id.recyclerDiesel);
        waitFor(() -> list.getChildCount() == 1);
        // The balance shows as the label and the filled amount as the value, each followed by "
        // Ltr.".
        assertEquals("40 Ltr.", text(list.getChildAt(0), R.id.getLabelTv));
        assertEquals("12.5 Ltr.", text(list.getChildAt(0), R.id.getValueTv));

        // Calendar.MONTH counts from 0, so + 1 gives 1 to 12. The previous month is picked, or 2
        // when it is 1, always a month other than the current one.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        pickMonth(logBook, month == 1 ? 2 : month - 1);
        waitFor(() -> logBook.findViewById(R.id.dataNotFoundTv).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(logBook));
        // Confirming without turning the wheel brings back the current month, shown in "MMM yyyy"
        // form, and the entry reappears.
        pickMonth(logBook, null);
        assertEquals(new SimpleDateFormat("MMM yyyy").format(Calendar.getInstance().getTime()), text(logBook.getWindow().getDecorView(), R.id.filterTv));
        waitFor(() -> rows(logBook) == 1);
    }

    @Test
    public void dieselAndReadingsWithPhotosGoForApproval() throws Exception {
        cameraAvailable();
        signIn("ravi", "ravi@123", 1);
        LogBookActivity logBook = openTile(dashboard("DEL001"), "LOG BOOK", LogBookActivity.class);
        View page = logBook.getWindow().getDecorView();
        ViewPager tabs = logBook.findViewById(R.id.container);
        // A filled time field is taken as the sign that the screen has loaded.
        waitFor(() -> text(page, R.id.timeTv).length() > 0);
        tabs.setCurrentItem(1);
        // Submitting the readings before any diesel entry sends the user back to tab 0.
        click(logBook, R.id.submitBtn);
        assertEquals("no diesel yet: back to the diesel tab", 0, tabs.getCurrentItem());
        click(logBook, R.id.nextBtn);
        assertEquals("Please enter a value.", error(logBook, R.id.EBMeterReadingValue));
        assertEquals(0, tabs.getCurrentItem());
        // A lone "." counts as no value, so the error stays and the tab stays at 0.
        type(page, R.id.EBMeterReadingValue, ".");
        type(page, R.id.EBRunPIUValue, "12.5");
        click(logBook, R.id.nextBtn);
        assertEquals("a lone point is no number", "Please enter a value.", error(logBook, R.id.EBMeterReadingValue));
        assertEquals(0, tabs.getCurrentItem());
        type(page, R.id.EBMeterReadingValue, "40");
        type(page, R.id.EBRunPIUValue, "12.5");
        click(logBook, R.id.nextBtn);
        assertEquals(1, tabs.getCurrentItem());

        click(logBook, R.id.submitBtn);
        assertEquals("Please enter a value.", error(logBook, R.id.ebMeterReadingValue));
        // All twelve reading fields get a value before the submit that is expected to succeed.
        int[] readings = {R.id.ebMeterReadingValue, R.id.ebRunHrsPIUValue, R.id.batteryRunHrsValue, R.id.dgRunHrsManualValue,
                R.id.dgRunHrsAutoValue, R.id.solarRunHrsPIUValue, R.id.totalDGRunHrsValue, R.id.totalEBSolarDGRunValue,
                R.id.totalDGRunPerPIUValue, R.id.dgHourMeterReadingValue, R.id.meterMDIValue, R.id.bbChargingValue};
        for (int id : readings) {
            type(page, id, "7");
        }
        takePhoto(logBook);
        takePhoto(logBook);
        click(logBook, R.id.submitBtn);
        waitFor(logBook::isFinishing);
        // The toast counts the photos that arrived with the entry: two here.
        assertEquals("Log book saved successfully, 2 photos received", ShadowToast.getTextOfLatestToast());

        // Signed in as meena, the approval list for site 101 shows the one entry, with the diesel
        // filled as the string "12.5".
        signIn("meena", "meena@123", 2);
        BpvApprovarListRequestModel request = new BpvApprovarListRequestModel();
        request.setToken(prefs().getStringValue("user_id"));
        request.setSiteId("101");
        List<BpvApprovarListResponseModel.Result> pending = client().getBpvApprovarList(request).execute().body().getResult();
        assertEquals(1, pending.size());
        assertEquals("Ravi Kumar", pending.get(0).getCiName());
        assertEquals("DEL001", pending.get(0).getsName());
        assertEquals("12.5", pending.get(0).getDieselFilled());
    }

    /** The diesel history's error reply that comes after the user has left is dropped. */
    @Test
    public void errorAfterLeavingIsDropped() throws Exception {
        signIn("ravi", "ravi@123", 1);
        CIDashboardActivity dashboard = dashboard("DEL001");
        // The dashboard is opened first, so the helper times only the tile's opening.
        leaveBeforeErrorsArrive(() -> openTile(dashboard, "LOG BOOK", LogBookActivity.class));
    }

    @Test
    public void unknownTokenSignsOutFromTheLogBook() throws Exception {
        signIn("ravi", "ravi@123", 1);
        CIDashboardActivity dashboard = dashboard("DEL001");
        // The token is replaced after the dashboard has loaded, so only the log book's own
        // requests use it.
        prefs().setStringValue("user_id", "not-a-token");
        assertSignedOut(openTile(dashboard, "LOG BOOK", LogBookActivity.class));
    }
}
