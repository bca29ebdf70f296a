/*
 * Tests the single-section cards on the PM and BHL audit screens, each with one set of fields and
 * no row list. The cards cover radio answers with reason spinners, multi-select reasons, answers
 * that need photos, civil work and the EB meter. Each test fills cards through the UI, saves,
 * waits for the expected toast, and sometimes reads the stored PM or audit record through
 * stored(). It then reopens the screen and checks the answers come back. pick ticks items in a
 * multi-choice AlertDialog by label, and those choices come back joined by commas. photo here
 * looks up the upload view inside the card body and passes the request code of the form class that
 * owns it.
 */
package com.torretra.airtel;

import static com.torretra.airtel.PmListFormsTest.card;
import static com.torretra.airtel.PmListFormsTest.selected;
import static com.torretra.airtel.PmListFormsTest.withPiu;
import static com.torretra.airtel.PmTechnicianTest.AUDIT;
import static com.torretra.airtel.PmTechnicianTest.PM;
import static com.torretra.airtel.PmTechnicianTest.checked;
import static com.torretra.airtel.PmTechnicianTest.done;
import static com.torretra.airtel.PmTechnicianTest.open;
import static com.torretra.airtel.PmTechnicianTest.photo;
import static com.torretra.airtel.PmTechnicianTest.save;
import static com.torretra.airtel.PmTechnicianTest.stored;
import static com.torretra.airtel.PmTechnicianTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;


import com.torretra.airtel.model.responceModel.BhlAuditResponceModel;
import com.torretra.airtel.view.ViewClass.CivilWork;
import com.torretra.airtel.view.ViewClass.ElectricalEarthing;
import com.torretra.airtel.view.ViewClass.Tower;
import com.torretra.airtel.view.ViewClass.ViewEbMeterTech;
import com.torretra.airtel.view.ViewClass.ViewResgisterDocuments;
import com.torretra.airtel.view.ViewClass.ViewSignAgeBoard;
import com.torretra.airtel.view.ViewClass.ViewTotalSiteLoad;
import com.torretra.airtel.view.activity.PMTechnicianActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** The single forms of the PM technician's and the BHL audit's screen. */
public class PmSingleFormsTest extends AppTest {


    /** Opens a multi-select spinner, ticks the given items and closes it with OK. */
    static void pick(View body, int spinner, String... items) {
        // Tapping the spinner opens its multi-choice AlertDialog, which is then taken as the
        // latest dialog.
        tap(body, spinner);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        // Matches labels by equals against every adapter item. A label that is missing from the
        // list is skipped without failing the test.
        for (String item : items) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (item.equals(list.getAdapter().getItem(i))) {
                    list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                }
            }
        }
        // OK applies the ticks, and the idle lets the spinner show the joined result before the
        // test goes on.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void photo(PMTechnicianActivity screen, View body, int upload, int requestCode) throws Exception {
        // Differs from PmTechnicianTest.photo only by resolving the upload view from the body, and
        // by using the form's request code instead of -1.
        PmTechnicianTest.photo(screen, body.findViewById(upload), requestCode);
    }

    @Test
    public void radioFormsSaveAndComeBack() throws Exception {
        PMTechnicianActivity screen = withPiu(false);

        View noc = card(screen, R.id.alarmGeneratedInCard, R.id.layout_pm_technician_external_alarm_generated_in_noc_header);
        tap(noc, R.id.DoorOpenNotWorkingRBEaginoc);
        // Reason index 2 for door open is "Alarm cable issue".
        select(noc, R.id.doorOpenNotWorkingSpinner, 2);
        // No reason is picked for fire smoke, yet it comes back as "Sensor Faulty", the value the
        // spinner held when saved.
        tap(noc, R.id.FireSmokeNotWorkingRBEaginoc);
        save(noc, R.id.saveEaginoc, "External alarms in NOC saved successfully");
        View chiller = card(screen, R.id.batteryChillerCard, R.id.layout_pm_techician_battery_chiller_header);
        tap(chiller, R.id.checkBatteryChillerOperationNotOkRBbatteryChiller);
        pick(chiller, R.id.checkBatteryChillerOperationNotOkSpinner, "AC Faulty", "Lock Faulty");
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
        // Reason index 1 for EB theft is "Neighbour".
        select(theft, R.id.ebTheftYesSpinner, 1);
        save(theft, R.id.saveEBTheft, "EB theft saved successfully");
        assertTrue(done(screen, R.id.headerNCU) && done(screen, R.id.headerEBTheft));

        PMTechnicianActivity again = open(PM, "PM of site DEL001");
        noc = card(again, R.id.alarmGeneratedInCard, R.id.layout_pm_technician_external_alarm_generated_in_noc_header);
        // Mains fail was never touched, and its Working answer is still stored and restored.
        assertTrue(checked(noc, R.id.DoorOpenNotWorkingRBEaginoc) && checked(noc, R.id.MainsFailWorkingRBEaginoc));
        assertEquals("Alarm cable issue", selected(noc, R.id.doorOpenNotWorkingSpinner));
        assertEquals("Sensor Faulty", selected(noc, R.id.fireSmokeNotWorkingSpinner));
        chiller = card(again, R.id.batteryChillerCard, R.id.layout_pm_techician_battery_chiller_header);
        assertTrue(checked(chiller, R.id.checkBatteryChillerOperationNotOkRBbatteryChiller));
        // A "Not Ok" chiller answer keeps its reason spinner visible on reopen, with both picks
        // joined by a comma.
        assertTrue(chiller.findViewById(R.id.checkBatteryChillerOperationNotOkSpinner).isShown());
        assertEquals("AC Faulty,Lock Faulty", selected(chiller, R.id.checkBatteryChillerOperationNotOkSpinner));
        assertTrue(checked(card(again, R.id.converterCard, R.id.layout_pm_techician_converter_header), R.id.statusConverterNotWorkingRB));
        assertTrue(checked(card(again, R.id.inverterCard, R.id.layout_pm_techician_inverter_header), R.id.workingNARBinverter));
        ncu = card(again, R.id.NCUCard, R.id.layout_pm_techician_NCU_header);
        assertTrue(checked(ncu, R.id.statusNotWorkingRBNCU));
        assertEquals("Leakage,Shelter Grill Damage", selected(ncu, R.id.workingNotWorkingNoSpinner));
        assertTrue(checked(card(again, R.id.fireExtingusherCard, R.id.layout_pm_techician_fIREEXTINGUSHER_header),
                R.id.CyclinderAvailableNoRBfIREEXTINGUSHER));
        theft = card(again, R.id.eBTheftCard, R.id.layout_pm_technicician_eb_theft);
        assertTrue(checked(theft, R.id.ebTheftYesRB));
        assertEquals("Neighbour", selected(theft, R.id.ebTheftYesSpinner));
        // A saved PM form is final: no pencil, no save.
        assertTrue(!theft.findViewById(R.id.editIv).isShown() && !theft.findViewById(R.id.saveEBTheft).isShown());
        assertTrue(done(again, R.id.headerAlarmGeneratedIn) && done(again, R.id.headerEBTheft));
    }

    @Test
    public void photoFormsSaveInTheAuditAndComeBack() throws Exception {
        PMTechnicianActivity screen = withPiu(true);

        View tower = card(screen, R.id.towerCard, R.id.layout_pm_technician_tower_header);
        // The tower card has no pencil before its first save.
        assertTrue(!tower.findViewById(R.id.editIv).isShown());
        tap(tower, R.id.TowerRustedNoRBTower);
        tap(tower, R.id.saveTower);
        // Even a "No" for rusting needs its photo. The photos are checked in field order, so the
        // nuts-and-bolts message appears only once the first two are attached.
        assertEquals("Please upload the tower rusted image.", ShadowToast.getTextOfLatestToast());
        photo(screen, tower, R.id.uploadImageTvTowerRusted, Tower.uploadImageTvTowerRusted_Request);
        photo(screen, tower, R.id.uploadImageTvPillarDamaged, Tower.uploadImageTvPillarDamaged_Request);
        tap(tower, R.id.saveTower);
        assertEquals("Please upload the nuts and bolts image.", ShadowToast.getTextOfLatestToast());
        // Neither refused save wrote a tower section to the audit record.
        assertEquals(null, stored(true).getResult().getTower());
        photo(screen, tower, R.id.uploadImageTvAnyNutBoltsMissing, Tower.uploadImageTvAnyNutBoltsMissing_Request);
        save(tower, R.id.saveTower, "Tower saved successfully");

        View load = card(screen, R.id.totalSiteLoadCard, R.id.layout_pm_techician_totalSiteLoad_header);
        photo(screen, load, R.id.uploadImagetotalSiteLoadInAcAmpere, ViewTotalSiteLoad.uploadImagetotalSiteLoadInAcAmpere_Request);
        type(load, R.id.totalSiteLoadInAcAmpereValuetotalSiteLoad, "12.5");
        save(load, R.id.saveTotalSiteLoad, "Total site load saved successfully");
        View sign = card(screen, R.id.signageboardCard, R.id.layout_pm_techician_signageboard_header);
        tap(sign, R.id.signageboardNotOkRB);
        tap(sign, R.id.saveSignageboard);
        // A "Not Ok" signage answer needs its photo, and the refused save stores nothing.
        assertEquals("Please upload the signage image.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, stored(true).getResult().getSignageBoard());
        photo(screen, sign, R.id.uploadImageSignageboard, ViewSignAgeBoard.uploadImageSignageboard_Request);
        save(sign, R.id.saveSignageboard, "Signage board saved successfully");
        View documents = card(screen, R.id.resgisterDocumentsCard, R.id.layout_pm_technician_register_document_header);
        photo(screen, documents, R.id.uploadImageLogcard, ViewResgisterDocuments.uploadImageLogcard_Request);
        save(documents, R.id.saveRegisterDoc, "Register documents saved successfully");
        View earthing = card(screen, R.id.electricalEarthingCard, R.id.layout_pm_technician_electrical_earthing_header);
        tap(earthing, R.id.earthingPitNotOkRBElectricalEarthing);
        // Reason index 1 for the earthing pit is "Damaged".
        select(earthing, R.id.earthingPitNotOkSpinner, 1);
        photo(screen, earthing, R.id.uploadImageTvEarthingPit, ElectricalEarthing.earthingPitImage_Request);
        type(earthing, R.id.neutraltoEarthVoltageValueElectricalEarthing, "3");
        save(earthing, R.id.saveElectricalEarthing, "Electrical earthing saved successfully");

        BhlAuditResponceModel.Result audit = stored(true).getResult();
        assertTrue(audit.getTower().getImages().getAny_nut_bolts_missing_image() != null);
        assertTrue(audit.getTotalSiteLoad().getImages().getTotal_siteload_in_ac_ampere_image() != null);
        assertTrue(audit.getSignageBoard().getImages().getSignage_board_image() != null);
        // The register document images are checked by length, not against null like the other
        // sections.
        assertTrue(audit.getResgisterDocuments().getImages().length() > 0);
        assertTrue(audit.getElectricalEarthing().getImages().getEarthing_pit_image() != null);

        PMTechnicianActivity again = open(AUDIT, "BHL audit of site DEL001");
        tower = card(again, R.id.towerCard, R.id.layout_pm_technician_tower_header);
        assertTrue(checked(tower, R.id.TowerRustedNoRBTower) && checked(tower, R.id.PillarDamagedYesRBTower));
        assertEquals("12.5", text(card(again, R.id.totalSiteLoadCard, R.id.layout_pm_techician_totalSiteLoad_header),
                R.id.totalSiteLoadInAcAmpereValuetotalSiteLoad));
        assertTrue(checked(card(again, R.id.signageboardCard, R.id.layout_pm_techician_signageboard_header), R.id.signageboardNotOkRB));
        // The log card comes back as available even though only its photo was attached.
        assertTrue(checked(card(again, R.id.resgisterDocumentsCard, R.id.layout_pm_technician_register_document_header),
                R.id.logcardAvailableRGRegisterDocYesRBRegisterDoc));
        earthing = card(again, R.id.electricalEarthingCard, R.id.layout_pm_technician_electrical_earthing_header);
        assertTrue(checked(earthing, R.id.earthingPitNotOkRBElectricalEarthing));
        assertEquals("Damaged", selected(earthing, R.id.earthingPitNotOkSpinner));
        assertEquals("3", text(earthing, R.id.neutraltoEarthVoltageValueElectricalEarthing));

        // In the audit a saved form opens locked; the pencil makes it editable again, and the
        // photos already stored still count.
        tower = card(again, R.id.towerCard, R.id.layout_pm_technician_tower_header);
        // Locked means save is hidden and the radio buttons do not respond to clicks.
        assertTrue(!tower.findViewById(R.id.saveTower).isShown() && !tower.findViewById(R.id.PillarDamagedNoRBTower).isClickable());
        tap(tower, R.id.editIv);
        tap(tower, R.id.PillarDamagedNoRBTower);
        save(tower, R.id.saveTower, "Tower saved successfully");
        assertEquals("No", stored(true).getResult().getTower().getPillarDamaged());
        // Changing only an answer keeps the tower's stored photos, so the save needs no new
        // uploads.
        assertTrue(stored(true).getResult().getTower().getImages().getTower_rusted_image() != null);
    }

    @Test
    public void civilWorkKeepsItsChosenWorks() throws Exception {
        PMTechnicianActivity screen = withPiu(false);
        View civil = card(screen, R.id.civilWorkCard, R.id.layout_pm_technician_civil_work_header);
        tap(civil, R.id.civilWorkRequiredRBCivilWork);
        // The two works are stored as one comma-joined string, "Fencing,DG Pad", and restored to
        // the spinner in the same form.
        pick(civil, R.id.civilWorkRequiredSpinner, "Fencing", "DG Pad");
        photo(screen, civil, R.id.uploadImageTvCivilWorkRequired, CivilWork.civilWorkRequiredImage_Request);
        save(civil, R.id.saveCivilWork, "Civil work saved successfully");
        assertEquals("Fencing,DG Pad", stored(false).getResult().getCivilWork().getCivilWorkRules());

        civil = card(open(PM, "PM of site DEL001"), R.id.civilWorkCard, R.id.layout_pm_technician_civil_work_header);
        assertTrue(checked(civil, R.id.civilWorkRequiredRBCivilWork));
        assertEquals("Fencing,DG Pad", selected(civil, R.id.civilWorkRequiredSpinner));
    }

    @Test
    public void ebMeterOnSiteNeedsItsReadingsAndComesBack() throws Exception {
        PMTechnicianActivity screen = withPiu(false);
        View meter = card(screen, R.id.eBMeterCard, R.id.layout_pm_technicician_eb_meter);
        // Choosing meter-on-site makes the reading, MDI, meter number and status fields required.
        tap(meter, R.id.meterOnSiteRB);
        photo(screen, meter, R.id.uploadImageSupertransformerMeter, ViewEbMeterTech.uploadImageSupertransformerMeter_Request);
        // In this card the save control's id is saveSignageboard.
        tap(meter, R.id.saveSignageboard);
        // A missing kWh reading shows as an error on its field rather than a toast, and nothing is
        // stored.
        assertEquals("Please enter the EB reading in kWh.",
                String.valueOf(((EditText) meter.findViewById(R.id.EBReadinginKWHValuePiu)).getError()));
        assertEquals(null, stored(false).getResult().geteBMeter());

        type(meter, R.id.EBReadinginKWHValuePiu, "1520");
        photo(screen, meter, R.id.uploadImageEBReadinginKWH, ViewEbMeterTech.uploadImageEBReadinginKWH_Request);
        type(meter, R.id.MDIinKWValueEbMeter, "7");
        photo(screen, meter, R.id.uploadImageMDIinKW, ViewEbMeterTech.uploadImageMDIinKW_Request);
        type(meter, R.id.EBmeternoValue, "M-42");
        // A "Faulty" meter status needs its own photo, which is stored under the meter status
        // image.
        tap(meter, R.id.meterStatusFaultyRBEbMeter);
        photo(screen, meter, R.id.uploadImageMeterStatus, ViewEbMeterTech.uploadImageMeterStatus_Request);
        save(meter, R.id.saveSignageboard, "EB meter saved successfully");
        assertTrue(stored(false).getResult().geteBMeter().getImages().getMeterStatus() != null);

        meter = card(open(PM, "PM of site DEL001"), R.id.eBMeterCard, R.id.layout_pm_technicician_eb_meter);
        assertTrue(checked(meter, R.id.meterOnSiteRB) && checked(meter, R.id.meterStatusFaultyRBEbMeter));
        assertEquals("1520", text(meter, R.id.EBReadinginKWHValuePiu));
        assertEquals("7", text(meter, R.id.MDIinKWValueEbMeter));
        assertEquals("M-42", text(meter, R.id.EBmeternoValue));
    }
}
