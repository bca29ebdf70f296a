package com.torretra.airtel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.torretra.airtel.model.requestModel.GetSiteDataRequestModel;
import com.torretra.airtel.model.requestModel.PIURequestModel;
import com.torretra.airtel.model.responceModel.BhlAuditResponceModel;
import com.torretra.airtel.network.ServiceGenerator;
import com.torretra.airtel.view.activity.PMTechnicianActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.OutputStream;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** The single forms of the PM technician's and the BHL audit's screen. */
public class PmSingleFormsTest extends AppTest {

    /** Signs in, stands at site 101 (DEL001) as HomeActivity leaves it, and lets the camera be used. */
    static void atSite(String user, String pass, int type) throws Exception {
        signIn(user, pass, type);
        prefs().setStringValue("site_id", "101");
        prefs().setStringValue("site_id_show", "DEL001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Saves the PIU section as ViewPiu sends it (save-pm-piu / save-aduit-piu), which creates the record. */
    static void savePiu(String pmType) throws Exception {
        PIURequestModel piu = new PIURequestModel();
        piu.setSiteId("DEL001");
        piu.setPmType(pmType);
        piu.setUserId(prefs().getIntValue("user_id_send") + "");
        piu.setToken(prefs().getStringValue("user_id"));
        RequestBody data = RequestBody.create(MediaType.parse("multipart/form-data"), new Gson().toJson(piu));
        assertTrue(("2".equals(pmType) ? ServiceGenerator.getInstance().getClientService()
                .pIUAduit(null, null, null, null, null, null, null, null, null, null, null, data)
                : ServiceGenerator.getInstance().getClientService()
                .pIU(null, null, null, null, null, null, null, null, null, null, null, data)).execute().body().isStatus());
    }

    /** Opens the screen as the dashboard's PM Technician ("1") or BHL Audit ("2") tile does. */
    static PMTechnicianActivity open(String pmType) {
        PMTechnicianActivity screen = launch(PMTechnicianActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PMTechnicianActivity.class).putExtra("pm_type", pmType));
        waitFor(() -> screen.mId.length() > 0);
        return screen;
    }

    /** Opens a card and answers its body. */
    static View card(Activity screen, int card, int body) {
        click(screen, card);
        View view = screen.findViewById(body);
        assertTrue(view.isShown());
        return view;
    }

    static void tap(View body, int id) {
        View view = body.findViewById(id);
        assertTrue("not shown: " + id, view.isShown());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps save and waits for the server's answer in a toast. */
    static void save(View body, int id, String message) {
        int toasts = ShadowToast.shownToastCount();
        tap(body, id);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    static boolean checked(View body, int id) {
        return ((CompoundButton) body.findViewById(id)).isChecked();
    }

    /** The site's PM (site-data) or audit (pm-site) record as the server holds it. */
    static BhlAuditResponceModel.Result stored(String pmType) throws Exception {
        GetSiteDataRequestModel request = new GetSiteDataRequestModel();
        request.setSiteId("DEL001");
        if ("2".equals(pmType)) {
            request.setStatus("1");
            return ServiceGenerator.getInstance().getClientService().pmSite(request).execute().body().getResult();
        }
        request.setUserId(prefs().getIntValue("user_id_send") + "");
        return ServiceGenerator.getInstance().getClientService().pmSiteData(request).execute().body().getResult();
    }

    /** Taps an upload label; the camera writes a small real JPEG where the app asked and returns. */
    static void photo(Activity screen, View body, int upload) throws Exception {
        tap(body, upload);
        Intent shot = shadowOf(screen).getNextStartedActivityForResult().intent;
        Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = screen.getContentResolver().openOutputStream(output)) {
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", out);
        }
        shadowOf(screen).receiveResult(shot, Activity.RESULT_OK, new Intent());
    }

    /** Opens a multi-select spinner, ticks the given items and closes it with OK. */
    static void pick(View body, int spinner, String... items) {
        tap(body, spinner);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        for (String item : items) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (item.equals(list.getAdapter().getItem(i))) {
                    list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                }
            }
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void choose(View body, int spinner, int position) {
        ((Spinner) body.findViewById(spinner)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String shown(View body, int spinner) {
        return String.valueOf(((Spinner) body.findViewById(spinner)).getSelectedItem());
    }

    @Test
    public void radioFormsSaveAndComeBack() throws Exception {
        atSite("ravi", "ravi@123", 1);
        savePiu("1");
        PMTechnicianActivity screen = open("1");

        View noc = card(screen, R.id.alarmGeneratedInCard, R.id.layout_pm_technician_external_alarm_generated_in_noc_header);
        tap(noc, R.id.DoorOpenNotWorkingRBEaginoc);
        choose(noc, R.id.doorOpenNotWorkingSpinner, 2);
        tap(noc, R.id.FireSmokeNotWorkingRBEaginoc);
        save(noc, R.id.saveEaginoc, "External alarms in NOC saved successfully");
        View chiller = card(screen, R.id.batteryChillerCard, R.id.layout_pm_techician_battery_chiller_header);
        tap(chiller, R.id.checkBatteryChillerOperationNARBbatteryChiller);
        save(chiller, R.id.saveBatteryChiller, "Battery chiller saved successfully");
        View converter = card(screen, R.id.converterCard, R.id.layout_pm_techician_converter_header);
        tap(converter, R.id.statusConverterNotWorkingRB);
        save(converter, R.id.saveConverter, "Converter saved successfully");
        View inverter = card(screen, R.id.inverterCard, R.id.layout_pm_techician_inverter_header);
        tap(inverter, R.id.workingNARBinverter);
        save(inverter, R.id.saveInverter, "Inverter saved successfully");
        View ncu = card(screen, R.id.NCUCard, R.id.layout_pm_techician_NCU_header);
        tap(ncu, R.id.statusNotWorkingRBNCU);
        pick(ncu, R.id.workingNotWorkingNoSpinner, "Leakage", "Shelter Grill Damage");
        save(ncu, R.id.saveNCU, "NCU saved successfully");
        View fire = card(screen, R.id.fireExtingusherCard, R.id.layout_pm_techician_fIREEXTINGUSHER_header);
        tap(fire, R.id.CyclinderAvailableNoRBfIREEXTINGUSHER);
        save(fire, R.id.savefIREEXTINGUSHER, "Fire extinguisher saved successfully");
        View theft = card(screen, R.id.eBTheftCard, R.id.layout_pm_technicician_eb_theft);
        tap(theft, R.id.ebTheftYesRB);
        choose(theft, R.id.ebTheftYesSpinner, 1);
        save(theft, R.id.saveEBTheft, "EB theft saved successfully");
        assertTrue(screen.isNCUCardFilled);

        PMTechnicianActivity again = open("1");
        noc = card(again, R.id.alarmGeneratedInCard, R.id.layout_pm_technician_external_alarm_generated_in_noc_header);
        assertTrue(checked(noc, R.id.DoorOpenNotWorkingRBEaginoc) && checked(noc, R.id.MainsFailWorkingRBEaginoc));
        assertEquals("Alarm cable issue", shown(noc, R.id.doorOpenNotWorkingSpinner));
        assertEquals("Sensor Faulty", shown(noc, R.id.fireSmokeNotWorkingSpinner));
        assertTrue(checked(card(again, R.id.batteryChillerCard, R.id.layout_pm_techician_battery_chiller_header),
                R.id.checkBatteryChillerOperationNARBbatteryChiller));
        assertTrue(checked(card(again, R.id.converterCard, R.id.layout_pm_techician_converter_header), R.id.statusConverterNotWorkingRB));
        assertTrue(checked(card(again, R.id.inverterCard, R.id.layout_pm_techician_inverter_header), R.id.workingNARBinverter));
        ncu = card(again, R.id.NCUCard, R.id.layout_pm_techician_NCU_header);
        assertTrue(checked(ncu, R.id.statusNotWorkingRBNCU));
        assertEquals("Leakage,Shelter Grill Damage", shown(ncu, R.id.workingNotWorkingNoSpinner));
        assertTrue(checked(card(again, R.id.fireExtingusherCard, R.id.layout_pm_techician_fIREEXTINGUSHER_header),
                R.id.CyclinderAvailableNoRBfIREEXTINGUSHER));
        theft = card(again, R.id.eBTheftCard, R.id.layout_pm_technicician_eb_theft);
        assertTrue(checked(theft, R.id.ebTheftYesRB));
        assertEquals("Neighbour", shown(theft, R.id.ebTheftYesSpinner));
        // A saved PM form is final: no pencil, no save.
        assertTrue(!theft.findViewById(R.id.editIv).isShown() && !theft.findViewById(R.id.saveEBTheft).isShown());
        assertTrue(again.isNCUCardFilled && again.isEBTheftCardFilled);
    }

    static void type(View body, int id, String value) {
        ((EditText) body.findViewById(id)).setText(value);
    }

    @Test
    public void photoFormsSaveInTheAuditAndComeBack() throws Exception {
        atSite("meena", "meena@123", 2);
        savePiu("2");
        PMTechnicianActivity screen = open("2");

        View tower = card(screen, R.id.towerCard, R.id.layout_pm_technician_tower_header);
        tap(tower, R.id.TowerRustedNoRBTower);
        tap(tower, R.id.saveTower);
        assertEquals("Please upload the tower rusted image.", ShadowToast.getTextOfLatestToast());
        photo(screen, tower, R.id.uploadImageTvTowerRusted);
        photo(screen, tower, R.id.uploadImageTvPillarDamaged);
        tap(tower, R.id.saveTower);
        assertEquals("Please upload the nuts and bolts image.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, stored("2").getTower());
        photo(screen, tower, R.id.uploadImageTvAnyNutBoltsMissing);
        save(tower, R.id.saveTower, "Tower saved successfully");

        View load = card(screen, R.id.totalSiteLoadCard, R.id.layout_pm_techician_totalSiteLoad_header);
        photo(screen, load, R.id.uploadImagetotalSiteLoadInAcAmpere);
        type(load, R.id.totalSiteLoadInAcAmpereValuetotalSiteLoad, "12.5");
        save(load, R.id.saveTotalSiteLoad, "Total site load saved successfully");
        View sign = card(screen, R.id.signageboardCard, R.id.layout_pm_techician_signageboard_header);
        tap(sign, R.id.signageboardNotOkRB);
        photo(screen, sign, R.id.uploadImageSignageboard);
        save(sign, R.id.saveSignageboard, "Signage board saved successfully");
        View documents = card(screen, R.id.resgisterDocumentsCard, R.id.layout_pm_technician_register_document_header);
        photo(screen, documents, R.id.uploadImageLogcard);
        save(documents, R.id.saveRegisterDoc, "Register documents saved successfully");
        View earthing = card(screen, R.id.electricalEarthingCard, R.id.layout_pm_technician_electrical_earthing_header);
        tap(earthing, R.id.earthingPitNotOkRBElectricalEarthing);
        choose(earthing, R.id.earthingPitNotOkSpinner, 1);
        photo(screen, earthing, R.id.uploadImageTvEarthingPit);
        type(earthing, R.id.neutraltoEarthVoltageValueElectricalEarthing, "3");
        save(earthing, R.id.saveElectricalEarthing, "Electrical earthing saved successfully");

        BhlAuditResponceModel.Result audit = stored("2");
        assertTrue(audit.getTower().getImages().getAny_nut_bolts_missing_image() != null);
        assertTrue(audit.getTotalSiteLoad().getImages().getTotal_siteload_in_ac_ampere_image() != null);
        assertTrue(audit.getSignageBoard().getImages().getSignage_board_image() != null);
        assertTrue(audit.getResgisterDocuments().getImages().length() > 0);
        assertTrue(audit.getElectricalEarthing().getImages().getEarthing_pit_image() != null);

        PMTechnicianActivity again = open("2");
        tower = card(again, R.id.towerCard, R.id.layout_pm_technician_tower_header);
        assertTrue(checked(tower, R.id.TowerRustedNoRBTower) && checked(tower, R.id.PillarDamagedYesRBTower));
        assertEquals("12.5", text(card(again, R.id.totalSiteLoadCard, R.id.layout_pm_techician_totalSiteLoad_header),
                R.id.totalSiteLoadInAcAmpereValuetotalSiteLoad));
        assertTrue(checked(card(again, R.id.signageboardCard, R.id.layout_pm_techician_signageboard_header), R.id.signageboardNotOkRB));
        assertTrue(checked(card(again, R.id.resgisterDocumentsCard, R.id.layout_pm_technician_register_document_header),
                R.id.logcardAvailableRGRegisterDocYesRBRegisterDoc));
        earthing = card(again, R.id.electricalEarthingCard, R.id.layout_pm_technician_electrical_earthing_header);
        assertTrue(checked(earthing, R.id.earthingPitNotOkRBElectricalEarthing));
        assertEquals("Damaged", shown(earthing, R.id.earthingPitNotOkSpinner));
        assertEquals("3", text(earthing, R.id.neutraltoEarthVoltageValueElectricalEarthing));

        // In the audit a saved form opens locked; the pencil makes it editable again, and the
        // photos already stored still count.
        tower = card(again, R.id.towerCard, R.id.layout_pm_technician_tower_header);
        assertTrue(!tower.findViewById(R.id.saveTower).isShown() && !tower.findViewById(R.id.PillarDamagedNoRBTower).isClickable());
        tap(tower, R.id.editIv);
        tap(tower, R.id.PillarDamagedNoRBTower);
        save(tower, R.id.saveTower, "Tower saved successfully");
        assertEquals("No", stored("2").getTower().getPillarDamaged());
        assertTrue(stored("2").getTower().getImages().getTower_rusted_image() != null);
    }

    @Test
    public void civilWorkKeepsItsChosenWorks() throws Exception {
        atSite("ravi", "ravi@123", 1);
        savePiu("1");
        PMTechnicianActivity screen = open("1");
        View civil = card(screen, R.id.civilWorkCard, R.id.layout_pm_technician_civil_work_header);
        tap(civil, R.id.civilWorkRequiredRBCivilWork);
        pick(civil, R.id.civilWorkRequiredSpinner, "Fencing", "DG Pad");
        photo(screen, civil, R.id.uploadImageTvCivilWorkRequired);
        save(civil, R.id.saveCivilWork, "Civil work saved successfully");
        assertEquals("Fencing,DG Pad", stored("1").getCivilWork().getCivilWorkRules());

        civil = card(open("1"), R.id.civilWorkCard, R.id.layout_pm_technician_civil_work_header);
        assertTrue(checked(civil, R.id.civilWorkRequiredRBCivilWork));
        assertEquals("Fencing,DG Pad", shown(civil, R.id.civilWorkRequiredSpinner));
    }

    @Test
    public void ebMeterOnSiteNeedsItsReadingsAndComesBack() throws Exception {
        atSite("ravi", "ravi@123", 1);
        savePiu("1");
        PMTechnicianActivity screen = open("1");
        View meter = card(screen, R.id.eBMeterCard, R.id.layout_pm_technicician_eb_meter);
        tap(meter, R.id.meterOnSiteRB);
        photo(screen, meter, R.id.uploadImageSupertransformerMeter);
        tap(meter, R.id.saveSignageboard);
        assertEquals("Please enter the EB reading in kWh.",
                String.valueOf(((EditText) meter.findViewById(R.id.EBReadinginKWHValuePiu)).getError()));
        assertEquals(null, stored("1").geteBMeter());

        type(meter, R.id.EBReadinginKWHValuePiu, "1520");
        photo(screen, meter, R.id.uploadImageEBReadinginKWH);
        type(meter, R.id.MDIinKWValueEbMeter, "7");
        photo(screen, meter, R.id.uploadImageMDIinKW);
        type(meter, R.id.EBmeternoValue, "M-42");
        tap(meter, R.id.meterStatusFaultyRBEbMeter);
        photo(screen, meter, R.id.uploadImageMeterStatus);
        save(meter, R.id.saveSignageboard, "EB meter saved successfully");
        assertTrue(stored("1").geteBMeter().getImages().getMeterStatus() != null);

        meter = card(open("1"), R.id.eBMeterCard, R.id.layout_pm_technicician_eb_meter);
        assertTrue(checked(meter, R.id.meterOnSiteRB) && checked(meter, R.id.meterStatusFaultyRBEbMeter));
        assertEquals("1520", text(meter, R.id.EBReadinginKWHValuePiu));
        assertEquals("7", text(meter, R.id.MDIinKWValueEbMeter));
        assertEquals("M-42", text(meter, R.id.EBmeternoValue));
    }
}
