/*
 * Drives the PM technician and BHL audit screens under Robolectric against a live server reached
 * through client(), and checks the PIU card's gatekeeping, photos and stored record. open signs in
 * at most once per session, opens the tile from the DEL001 dashboard and waits until the site
 * fetch has answered. photo plays the camera's part by writing a real JPEG into the file the app
 * named. stored and savePiu talk to the server directly with the user id and token that signIn
 * left in prefs, so they need a prior open in the same test.
 */
package com.torretra.airtel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torretra.airtel.model.requestModel.GetSiteDataRequestModel;
import com.torretra.airtel.model.requestModel.PIURequestModel;
import com.torretra.airtel.model.responceModel.BhlAuditResponceModel;
import com.torretra.airtel.model.responceModel.StatusAndMessageResponceModel;
import com.torretra.airtel.view.activity.PMTechnicianActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** The PM technician's and the BHL audit's screen: opening it, its cards, the PIU and its photos. */
public class PmTechnicianTest extends AppTest {

    /**
     * Tile labels: openTile finds the tile by this text, and the screen's activityTitle shows the
     * same string.
     */
    static final String PM = "PM Technician", AUDIT = "BHL Audit";

    /**
     * Signs in as meena (both tiles), stands at site 101 (DEL001) as HomeActivity leaves it, opens the
     * dashboard with its site_data and taps the tile, and waits until the site fetch has answered.
     */
    static PMTechnicianActivity open(String tile, String fetchMessage) throws Exception {
        // A stored user_id token means a session already exists, so a second open in one test
        // reuses it instead of signing in again.
        if (prefs().getStringValue("user_id").isEmpty()) {
            signIn("meena", "meena@123", 2);
        }
        // Granted before the screen opens, so it already holds the permission when photo taps an
        // upload control.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PMTechnicianActivity screen = openTile(dashboard("DEL001"), tile, PMTechnicianActivity.class);
        // Either a toast equal to fetchMessage or a non-progress dialog ends the wait; for an
        // audit with no PM, fetchMessage is "" and only the dialog can end it.
        waitFor(() -> fetchMessage.equals(ShadowToast.getTextOfLatestToast())
                || (latestDialog() != null && !(latestDialog() instanceof ProgressDialog)));
        return screen;
    }

    static void tap(View root, int id) {
        View view = root.findViewById(id);
        // The failure message names the view's resource entry, and a hidden view fails here rather
        // than being clicked.
        assertTrue("not shown: " + root.getResources().getResourceEntryName(id), view.isShown());
        view.performClick();
        // Idling the main looper runs whatever the click posted before the next step looks at the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean checked(View root, int id) {
        return ((CompoundButton) root.findViewById(id)).isChecked();
    }

    /** Taps a save control and waits for the server's answer in a toast. */
    static void save(View root, int id, String message) {
        // The count is taken before the tap so the wait ends only on a new toast, not on an
        // earlier one with the same text.
        int toasts = ShadowToast.shownToastCount();
        tap(root, id);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /** True when the card was marked done (setBg): its title turns white. */
    static boolean done(Activity screen, int header) {
        // Compares the current title colour with colorWhite.
        return ((TextView) screen.findViewById(header)).getCurrentTextColor() == screen.getResources().getColor(R.color.colorWhite);
    }

    /**
     * Taps an upload control: the app starts the camera for the given request code (any when
     * negative) with a file of its own; the camera writes a small real JPEG there and returns
     * RESULT_OK.
     */
    static void photo(Activity screen, View upload, int requestCode) throws Exception {
        upload.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the next activity started for result, which must be the camera intent the upload
        // control fired.
        ShadowActivity.IntentForResult shot = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        if (requestCode >= 0) {
            assertEquals(requestCode, shot.requestCode);
        }
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The URI must come from the app's own provider authority, and its last path segment is
        // taken as the file name under the external pictures directory.
        assertEquals("com.torretra.airtel.provider", output.getAuthority());
        File file = new File(screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        assertTrue(file.exists());
        // A 40×30 RGB JPEG, so the app can decode and preview what it reads back.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file);
        // The result Intent is empty, so the app has to read the photo from the file it named
        // rather than from returned data.
        shadowOf(screen).receiveResult(shot.intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The site's PM (site-data) or audit (pm-site) record as the server holds it. */
    static BhlAuditResponceModel stored(boolean audit) throws Exception {
        GetSiteDataRequestModel request = new GetSiteDataRequestModel();
        request.setSiteId("DEL001");
        // The audit record is looked up by site with status "1" through pmSite; the PM record is
        // looked up by site and the numeric user_id_send through pmSiteData.
        if (audit) {
            request.setStatus("1");
            return client().pmSite(request).execute().body();
        }
        request.setUserId(prefs().getIntValue("user_id_send") + "");
        return client().pmSiteData(request).execute().body();
    }

    @Test
    public void piuWithItsPhotosIsSavedOpensTheOtherCardsAndComesBackDone() throws Exception {
        PMTechnicianActivity screen = open(PM, "No PM saved yet for site DEL001");
        assertEquals(PM, ((TextView) screen.findViewById(R.id.activityTitle)).getText().toString());
        View battery = screen.findViewById(R.id.layout_pm_technician_battery_bank_header);
        // Before a PIU is saved, the battery card refuses to open and shows a toast.
        click(screen, R.id.batteryBankCardRel);
        assertEquals("Please fill PIU field first", ShadowToast.getTextOfLatestToast());
        assertTrue(!battery.isShown());

        click(screen, R.id.piuCardRel);
        View piu = screen.findViewById(R.id.layout_pm_techician_piu_header);
        assertTrue(piu.isShown());
        tap(piu, R.id.piuHeaderRBPiu);
        type(piu, R.id.totalPiuHrsValuePiu, "120");
        type(piu, R.id.DGRunHrValuePiu, "10");
        type(piu, R.id.MainsHrsValuePiu, "90");
        type(piu, R.id.BATTHrsValuePiu, "15");
        type(piu, R.id.AUTOHrsValuePiu, "4");
        type(piu, R.id.MANUALHrsValuePiu, "1");
        tap(piu, R.id.LCU1LoadChekBoxPiu);
        type(piu, R.id.LCU2LoadValuePiu, "3.5");
        tap(piu, R.id.noAutomationRBPiu);
        tap(piu, R.id.spdFaultyRBPiu);
        tap(piu, R.id.dgContractorBurntRBPiu);
        // Each upload control has its own request code: 1000 to 1005 here, and 1009, 1008 and 1006
        // below.
        photo(screen, piu.findViewById(R.id.uploadImageTvDGRunHr), 1000);
        photo(screen, piu.findViewById(R.id.uploadImageTvMainsHrs), 1002);
        photo(screen, piu.findViewById(R.id.uploadImageTvBATTHrs), 1003);
        photo(screen, piu.findViewById(R.id.uploadImageTvAUTOHrs), 1004);
        photo(screen, piu.findViewById(R.id.uploadImageTvMANUALHrs), 1005);

        // The total hours' photo is missing: its message, and nothing is sent.
        tap(piu, R.id.savePiu);
        assertEquals(screen.getString(R.string.error_total_piu_hrs_image), ShadowToast.getTextOfLatestToast());
        // An empty mId shows that no record was created.
        assertEquals(0, screen.mId.length());

        ImageView preview = piu.findViewById(R.id.totalPiuHrsImage);
        photo(screen, piu.findViewById(R.id.uploadImageTvTotalPiuHrs), 1009);
        assertNotNull(preview.getDrawable());
        // The faulty SPD's photo (1008) is supplied here, so the next refusal can only be about
        // the burnt DG contactor.
        photo(screen, piu.findViewById(R.id.uploadImageTvspd), 1008);
        // Each faulty part needs its own photo: the burnt DG contactor's is still missing.
        tap(piu, R.id.savePiu);
        assertEquals(screen.getString(R.string.error_dg_contactor_image), ShadowToast.getTextOfLatestToast());
        photo(screen, piu.findViewById(R.id.uploadImageTvDGContactor), 1006);
        save(piu, R.id.savePiu, "PIU saved successfully");
        // A successful save fills mId and marks the PIU card done.
        assertTrue(screen.mId.length() > 0);
        assertTrue(done(screen, R.id.headerPIU));

        BhlAuditResponceModel.Result result = stored(false).getResult();
        assertEquals(screen.mId, result.getmId());
        assertEquals("PIU", result.getpIU().getPIUType());
        assertEquals("120", result.getpIU().getTotalPiuHrs());
        // The LCU1 box was ticked but left without a value, and the server holds "NA" for it.
        assertEquals("NA", result.getpIU().getLCU1Load());
        assertEquals("Faulty", result.getpIU().getSPD());
        assertEquals("Burnt", result.getpIU().getDGContactor());
        assertEquals("No", result.getpIU().getAutomation());
        // Fetches the stored image URL and checks its first two bytes are FF D8, the JPEG start
        // marker, so the photo itself reached the server.
        okhttp3.Response file = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(result.getpIU().getTotal_PIU_Hrs_image()).build()).execute();
        byte[] jpeg = file.body().bytes();
        assertTrue(jpeg.length > 2 && (jpeg[0] & 0xff) == 0xFF && (jpeg[1] & 0xff) == 0xD8);

        // With the PIU saved, the battery card now opens.
        click(screen, R.id.batteryBankCardRel);
        assertTrue(battery.isShown());

        // Opened again, the saved PIU comes back from site-data: done, filled in and read-only.
        PMTechnicianActivity again = open(PM, "PM of site DEL001");
        assertTrue(done(again, R.id.headerPIU));
        assertTrue(!done(again, R.id.headerBatteryBank));
        View piuAgain = again.findViewById(R.id.layout_pm_techician_piu_header);
        click(again, R.id.piuCardRel);
        assertTrue(piuAgain.isShown());
        assertEquals("120", text(piuAgain, R.id.totalPiuHrsValuePiu));
        assertTrue(checked(piuAgain, R.id.piuHeaderRBPiu) && checked(piuAgain, R.id.spdFaultyRBPiu)
                && checked(piuAgain, R.id.LCU1LoadChekBoxPiu) && checked(piuAgain, R.id.noAutomationRBPiu));
        // The save control is hidden and the field disabled, so a saved card is shown read-only.
        assertTrue(!piuAgain.findViewById(R.id.savePiu).isShown() && !piuAgain.findViewById(R.id.totalPiuHrsValuePiu).isEnabled());
        // Tapping an open card's header again collapses it.
        click(again, R.id.piuCardRel);
        assertTrue(!piuAgain.isShown());
        click(again, R.id.smpsCard);
        assertTrue(again.findViewById(R.id.layout_pm_techician_smps_header).isShown());
    }

    /** Saves a PIU through the app's own call, as ViewPiu sends it, and answers the record's id. */
    static String savePiu(boolean audit) throws Exception {
        PIURequestModel piu = new PIURequestModel();
        piu.setSiteId("DEL001");
        // pmType "2" marks an audit save and "1" a PM save.
        piu.setPmType(audit ? "2" : "1");
        piu.setUserId(prefs().getIntValue("user_id_send") + "");
        piu.setToken(prefs().getStringValue("user_id"));
        piu.setPIUType("IPMS");
        piu.setSPD("Ok");
        piu.setDGContactor("Ok");
        piu.setMainsContactor("Ok");
        piu.setMainsMCB("Ok");
        piu.setDGMCB("Ok");
        // The form fields go as one JSON part; the image parts ahead of it are all passed as null.
        RequestBody data = RequestBody.create(MediaType.parse("multipart/form-data"), new Gson().toJson(piu));
        StatusAndMessageResponceModel reply = (audit
                ? client().pIUAduit(null, null, null, null, null, null, null, null, null, null, null, data)
                : client().pIU(null, null, null, null, null, null, null, null, null, null, null, data))
                .execute().body();
        // On failure the server's message becomes the assertion text.
        assertTrue(reply.getMessage(), reply.isStatus());
        return reply.getId();
    }

    @Test
    public void auditStartsFromThePmAndKeepsItsOwnRecord() throws Exception {
        // With no PM at the site, only the dialog can end open's wait, because no toast will equal
        // "".
        PMTechnicianActivity none = open(AUDIT, "");
        assertEquals("No PM has been done on site DEL001 yet", text(latestDialog().getWindow().getDecorView(), R.id.text_dialog));
        latestDialog().findViewById(R.id.btn_dialog).performClick();
        // Dismissing that dialog closes the screen.
        assertTrue(none.isFinishing());

        // A PM PIU saved through the API gives the audit something to start from.
        String pmId = savePiu(false);
        PMTechnicianActivity screen = open(AUDIT, "PM of site DEL001 to audit");
        assertEquals(AUDIT, ((TextView) screen.findViewById(R.id.activityTitle)).getText().toString());
        // The PM's saved PIU does not mark the audit's PIU card done.
        assertTrue(!done(screen, R.id.headerPIU));
        click(screen, R.id.batteryBankCardRel);
        assertEquals("Please fill PIU field first", ShadowToast.getTextOfLatestToast());

        click(screen, R.id.piuCardRel);
        View piu = screen.findViewById(R.id.layout_pm_techician_piu_header);
        tap(piu, R.id.piuHeaderRBChangeOver);
        save(piu, R.id.savePiu, "PIU saved successfully");
        String auditId = screen.mId;
        // The audit save creates its own record, distinct from the PM's id.
        assertTrue(auditId.length() > 0 && !auditId.equals(pmId));
        assertEquals("Change Over", stored(true).getResult().getpIU().getPIUType());

        // Saved again after the edit icon: the same audit record.
        click(screen, R.id.piuCardRel);
        // The edit icon reopens the saved card for changes.
        tap(piu, R.id.editIv);
        save(piu, R.id.savePiu, "PIU saved successfully");
        // A second save updates the same audit record rather than creating a new one, and the PM
        // record keeps its own id.
        assertEquals(auditId, screen.mId);
        assertEquals(auditId, stored(true).getResult().getmId());
        assertEquals(pmId, stored(false).getResult().getmId());
        click(screen, R.id.batteryBankCardRel);
        assertTrue(screen.findViewById(R.id.layout_pm_technician_battery_bank_header).isShown());
    }
}
