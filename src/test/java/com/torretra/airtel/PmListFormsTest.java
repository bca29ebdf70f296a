/*
 * Tests the list forms on the PM and BHL audit screens, where a count spinner sets how many rows a
 * card's RecyclerView shows and each row needs its own values and photos. Every test follows the
 * same route: withPiu opens a site screen whose PIU is saved, card expands a card, row fetches a
 * row, and the test fills fields and photos and then saves. It then checks the stored record or
 * the header's done mark, and reopens the screen to confirm the values come back. A saved PM card
 * reopens locked, with the spinner disabled and save hidden, while an audit card reopens with its
 * pencil shown. A missing photo blocks the save with a toast and nothing is stored.
 */
package com.torretra.airtel;

import static com.torretra.airtel.PmTechnicianTest.AUDIT;
import static com.torretra.airtel.PmTechnicianTest.PM;
import static com.torretra.airtel.PmTechnicianTest.checked;
import static com.torretra.airtel.PmTechnicianTest.done;
import static com.torretra.airtel.PmTechnicianTest.open;
import static com.torretra.airtel.PmTechnicianTest.photo;
import static com.torretra.airtel.PmTechnicianTest.save;
import static com.torretra.airtel.PmTechnicianTest.savePiu;
import static com.torretra.airtel.PmTechnicianTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.torretra.airtel.view.activity.PMTechnicianActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;


/** The list forms of the PM technician's and the BHL audit's screen: a count spinner and one row per unit. */
public class PmListFormsTest extends AppTest {

    /** The screen of a site whose PIU is saved (for the audit: the PM's and the audit's own). */
    static PMTechnicianActivity withPiu(boolean audit) throws Exception {
        // The audit screen needs both the PM's PIU and the audit's own, so the PM one is always
        // saved first.
        signIn("meena", "meena@123", 2);
        savePiu(false);
        if (audit) {
            savePiu(true);
            return open(AUDIT, "BHL audit of site DEL001");
        }
        return open(PM, "PM of site DEL001");
    }

    /** Opens a card and answers its body. */
    static View card(PMTechnicianActivity screen, int card, int body) {
        // settle lets the expansion lay out before the body is looked up. The assertion fails
        // early if the card did not open.
        click(screen, card);
        settle();
        View view = screen.findViewById(body);
        assertTrue(view.isShown());
        return view;
    }

    /** Lets layout passes and short delayed posts (the rows' text watchers) run. */
    static View row(View body, int list, int index) {
        // Settles first so that rows added by a count change exist. getChildAt only sees attached
        // children, so index must fall within the rows currently laid out, and the assertion
        // message reports how many there are.
        settle();
        RecyclerView rows = body.findViewById(list);
        assertTrue("rows: " + rows.getChildCount(), rows.getChildCount() > index);
        return rows.getChildAt(index);
    }

    /**
     * Attaches one photo per upload view, passing -1 as the request code each time.
     */
    static void photos(PMTechnicianActivity screen, View row, int... uploads) throws Exception {
        for (int upload : uploads) {
            photo(screen, row.findViewById(upload), -1);
        }
    }

    static String selected(View root, int spinner) {
        // String.valueOf turns a missing selection into the text "null" rather than throwing.
        return String.valueOf(((Spinner) root.findViewById(spinner)).getSelectedItem());
    }

    @Test
    public void batteryBankRowsAreSavedAndComeBackDone() throws Exception {
        PMTechnicianActivity screen = withPiu(false);
        View body = card(screen, R.id.batteryBankCardRel, R.id.layout_pm_technician_battery_bank_header);
        // A new battery bank card starts with a count of "1" and therefore one row.
        assertEquals("1", selected(body, R.id.noOfBatteryBanksSpinnerBatB));
        View row = row(body, R.id.batteryBankRV, 0);
        // Index 1 of the make spinner is "Exide", as the reopened row shows.
        select(row, R.id.batteryBankMakeSpinnerBatB, 1);
        tap(row, R.id.checkLeakagefromBatteryCellsYesRBBatB);
        type(row, R.id.noOfFaultyCellsValueBatB, "2");
        settle();

        // No photo of the make yet: its message, and nothing is sent.
        tap(body, R.id.saveBatteryBank);
        // The make photo is checked first among the photos, so its message is the one shown.
        assertEquals(screen.getString(R.string.errror_battery_make_image), ShadowToast.getTextOfLatestToast());
        assertTrue(!done(screen, R.id.headerBatteryBank));

        // Attaches all four photos the row requires, and then the save goes through.
        photos(screen, row, R.id.uploadImageTvBatteryMakeImage, R.id.uploadImageTvBatteryCapecity,
                R.id.uploadImageTvCheckLeakagefromBatteryCells, R.id.uploadImageTvBatteryBankTestDone);
        save(body, R.id.saveBatteryBank, "Battery bank saved successfully");
        assertTrue(done(screen, R.id.headerBatteryBank));

        PMTechnicianActivity again = open(PM, "PM of site DEL001");
        assertTrue(done(again, R.id.headerBatteryBank));
        View bodyAgain = card(again, R.id.batteryBankCardRel, R.id.layout_pm_technician_battery_bank_header);
        // On the reopened PM screen the count spinner is disabled and save is hidden, so the saved
        // rows cannot be changed.
        assertTrue(!bodyAgain.findViewById(R.id.noOfBatteryBanksSpinnerBatB).isEnabled());
        View rowAgain = row(bodyAgain, R.id.batteryBankRV, 0);
        assertEquals("Exide", selected(rowAgain, R.id.batteryBankMakeSpinnerBatB));
        assertEquals("2", text(rowAgain, R.id.noOfFaultyCellsValueBatB));
        assertTrue(checked(rowAgain, R.id.checkLeakagefromBatteryCellsYesRBBatB));
        assertTrue(!bodyAgain.findViewById(R.id.saveBatteryBank).isShown());
    }
    @Test
    public void acMarkedNaComesBackAsNa() throws Exception {
        PMTechnicianActivity screen = withPiu(false);
        View body = card(screen, R.id.acCard, R.id.layout_pm_techician_ac_header);
        tap(body, R.id.naRB);
        // Choosing NA hides the AC details, and the card saves with type "NA" and no other input.
        assertTrue(!body.findViewById(R.id.acLy).isShown());
        save(body, R.id.saveAc, "AC saved successfully");
        assertEquals("NA", PmTechnicianTest.stored(false).getResult().getaC().getType());

        PMTechnicianActivity again = open(PM, "PM of site DEL001");
        assertTrue(done(again, R.id.headerAc));
        View bodyAgain = card(again, R.id.acCard, R.id.layout_pm_techician_ac_header);
        assertTrue(checked(bodyAgain, R.id.naRB));
    }

    @Test
    public void aSaveWithATokenTheServerDidNotIssueSignsOut() throws Exception {
        PMTechnicianActivity screen = withPiu(false);
        View body = card(screen, R.id.acCard, R.id.layout_pm_techician_ac_header);
        tap(body, R.id.naRB);
        // Replaces the token only after the card is filled, so the failure comes from the save
        // call itself.
        prefs().setStringValue("user_id", "not-issued");
        tap(body, R.id.saveAc);
        assertSignedOut(screen);
        // Signing out also empties the stored token.
        assertEquals("", prefs().getStringValue("user_id"));
    }

    @Test
    public void mcuRowsNeedTheirPhotoAndGoToTheAudit() throws Exception {
        PMTechnicianActivity screen = withPiu(true);
        View body = card(screen, R.id.MCUCard, R.id.layout_pm_techician_MCU_header);
        // Count index 1 gives two rows, which is shown as "2" when the card is reopened.
        select(body, R.id.noOfMCUSpinnerBatB, 1);
        View first = row(body, R.id.mcuRV, 0);
        View second = row(body, R.id.mcuRV, 1);
        // Make index 2 is "Emerson".
        select(first, R.id.mcuMakeSpinnerBatB, 2);
        tap(second, R.id.statusMCUNotWorkinRB);
        photos(screen, first, R.id.uploadImageTvSupplyFromCritical);

        // The second row has no photo: its message, and nothing is sent.
        tap(body, R.id.saveMCU);
        assertEquals(screen.getString(R.string.errror_critical_image), ShadowToast.getTextOfLatestToast());
        // Because the second row lacks its photo, the audit record has no MCU section at all.
        assertTrue(PmTechnicianTest.stored(true).getResult().getmCU() == null);

        photos(screen, second, R.id.uploadImageTvSupplyFromCritical);
        save(body, R.id.saveMCU, "MCU saved successfully");
        // Row order is kept on the server: index 1 holds the second row's "Not Working".
        assertEquals("Not Working", PmTechnicianTest.stored(true).getResult().getmCU().getMCUDetail().get(1).getStatus());

        PMTechnicianActivity again = open(AUDIT, "BHL audit of site DEL001");
        // In the audit screen the header is not marked done after this save, but the pencil is
        // shown so the card can be edited again.
        assertTrue(!done(again, R.id.headerMCU));
        View bodyAgain = card(again, R.id.MCUCard, R.id.layout_pm_techician_MCU_header);
        assertEquals("2", selected(bodyAgain, R.id.noOfMCUSpinnerBatB));
        assertTrue(bodyAgain.findViewById(R.id.editIv).isShown());
        assertEquals("Emerson", selected(row(bodyAgain, R.id.mcuRV, 0), R.id.mcuMakeSpinnerBatB));
        assertTrue(checked(row(bodyAgain, R.id.mcuRV, 1), R.id.statusMCUNotWorkinRB));
    }
    @Test
    public void smpsRowsGoToTheAuditAndComeBack() throws Exception {
        PMTechnicianActivity screen = withPiu(true);
        View body = card(screen, R.id.smpsCard, R.id.layout_pm_techician_smps_header);
        View row = row(body, R.id.smpsRV, 0);
        select(row, R.id.smpsMakeSpinnerBatB, 2);
        // Ten numeric fields, filled with 40 through 49 in order; for example, values[0] gets "40"
        // and values[9] gets "49".
        int[] values = {R.id.NonCriticalSettingValueSmps, R.id.CriticalSettingValueSmps, R.id.lowBatteryValueSmps,
                R.id.batteryBankChargingCurrentLimitValueSmps, R.id.DCLoadValueSmps, R.id.noOfRectfiierValueSmps,
                R.id.channelOneValueSmps, R.id.channelTwoValueSmps, R.id.channelThreeValueSmps, R.id.channelFourValueSmps};
        for (int i = 0; i < values.length; i++) {
            type(row, values[i], String.valueOf(40 + i));
        }
        tap(row, R.id.LVDWorkingNoRBSmps);
        // Eleven photos: make, capacity, the three settings, rectifier count, DC load and the four
        // channels.
        photos(screen, row, R.id.uploadImageTvMake, R.id.uploadImageTvSmpsCapacity, R.id.uploadImageTvNonCriticalSetting,
                R.id.uploadImageTvCriticalSetting, R.id.uploadImageTvLowBatterySetting, R.id.uploadImageTvNoOfRectfiier,
                R.id.uploadImageTvDCLoad, R.id.uploadImageTvChannelOne, R.id.uploadImageTvChannelTwo,
                R.id.uploadImageTvChannelThree, R.id.uploadImageTvChannelFour);
        settle();
        // Saved SMPS rows reopen in the audit with the pencil shown and save hidden.
        save(body, R.id.saveSmps, "SMPS saved successfully");

        PMTechnicianActivity again = open(AUDIT, "BHL audit of site DEL001");
        View bodyAgain = card(again, R.id.smpsCard, R.id.layout_pm_techician_smps_header);
        assertTrue(bodyAgain.findViewById(R.id.editIv).isShown() && !bodyAgain.findViewById(R.id.saveSmps).isShown());
        View rowAgain = row(bodyAgain, R.id.smpsRV, 0);
        assertEquals("Emerson", selected(rowAgain, R.id.smpsMakeSpinnerBatB));
        for (int i = 0; i < values.length; i++) {
            assertEquals(String.valueOf(40 + i), text(rowAgain, values[i]));
        }
        assertTrue(checked(rowAgain, R.id.LVDWorkingNoRBSmps));
    }

    @Test
    public void dgRowsGoToTheAuditAndComeBack() throws Exception {
        PMTechnicianActivity screen = withPiu(true);
        View body = card(screen, R.id.dgCard, R.id.layout_pm_technician_dg_header);
        View row = row(body, R.id.dgRV, 0);
        // Make index 3 is "Cummins", and battery status index 1 is "Under Warranty".
        select(row, R.id.dgMakeSpinner, 3);
        type(row, R.id.outputVoltageValueDg, "230");
        type(row, R.id.dieselStockValueDg, "120");
        type(row, R.id.dgBatterySLNoValue, "SL-9");
        tap(row, R.id.dgBatteryStatusFaultyRBDg);
        select(row, R.id.dgBatteryStatusSpinner, 1);
        // Tapping the last-PM-date field opens a DatePickerDialog, which is set and confirmed
        // through its positive button.
        tap(row, R.id.lastPmDateTvDg);
        ((DatePickerDialog) latestDialog()).updateDate(2024, 2, 5);
        ((DatePickerDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        photos(screen, row, R.id.uploadImageTvDGMake, R.id.uploadImageTvCoolantExahust, R.id.uploadImageTvDieselStock,
                R.id.uploadImageTvDGBatteryMake);
        settle();
        save(body, R.id.saveDg, "DG saved successfully");

        PMTechnicianActivity again = open(AUDIT, "BHL audit of site DEL001");
        View bodyAgain = card(again, R.id.dgCard, R.id.layout_pm_technician_dg_header);
        assertTrue(checked(bodyAgain, R.id.dgRB));
        View rowAgain = row(bodyAgain, R.id.dgRV, 0);
        assertEquals("Cummins", selected(rowAgain, R.id.dgMakeSpinner));
        assertEquals("230", text(rowAgain, R.id.outputVoltageValueDg));
        assertEquals("SL-9", text(rowAgain, R.id.dgBatterySLNoValue));
        // DatePicker months count from zero, so the month argument 2 appears as "03" in the
        // day/month/year text.
        assertEquals("05/03/2024", text(rowAgain, R.id.lastPmDateTvDg));
        // The faulty battery's reason comes back as saved.
        assertTrue(checked(rowAgain, R.id.dgBatteryStatusFaultyRBDg));
        assertEquals("Under Warranty", selected(rowAgain, R.id.dgBatteryStatusSpinner));
    }

    @Test
    public void shelterRowsAreSavedAndComeBackDone() throws Exception {
        PMTechnicianActivity screen = withPiu(false);
        View body = card(screen, R.id.shelterCard, R.id.layout_pm_technician_shelter_header);
        // Marking the shelter present before changing the count lets the rows appear.
        tap(body, R.id.statusShelterRB);
        // Count index 1 gives two rows; row 1 is the second.
        select(body, R.id.noOfShelterSpinnerBatB, 1);
        View second = row(body, R.id.shelterRV, 1);
        // Index 1 is "Synergy" for make and "Open" for the roxtec status.
        select(second, R.id.shelterMakeSpinner, 1);
        select(second, R.id.roxtecStatusSpinnerBatB, 1);
        photos(screen, second, R.id.uploadImageTvShelterMake, R.id.uploadImageTvRoxtecStatus);
        // Each row needs all five photos: the first row has none yet.
        tap(body, R.id.saveShelter);
        assertEquals(screen.getString(R.string.error_shelter_make_image), ShadowToast.getTextOfLatestToast());
        photos(screen, row(body, R.id.shelterRV, 0), R.id.uploadImageTvShelterMake, R.id.uploadImageTvLeakage,
                R.id.uploadImageTvDamage, R.id.uploadImageTvRoxtecStatus, R.id.uploadImageTvDoorLock);
        // The second row already had its make and roxtec photos, so only the remaining three are
        // added.
        photos(screen, second, R.id.uploadImageTvLeakage, R.id.uploadImageTvDamage, R.id.uploadImageTvDoorLock);
        save(body, R.id.saveShelter, "Shelter saved successfully");

        PMTechnicianActivity again = open(PM, "PM of site DEL001");
        assertTrue(done(again, R.id.headerShelter));
        View bodyAgain = card(again, R.id.shelterCard, R.id.layout_pm_technician_shelter_header);
        assertTrue(checked(bodyAgain, R.id.statusShelterRB));
        assertEquals("2", selected(bodyAgain, R.id.noOfShelterSpinnerBatB));
        View secondAgain = row(bodyAgain, R.id.shelterRV, 1);
        assertEquals("Synergy", selected(secondAgain, R.id.shelterMakeSpinner));
        assertEquals("Open", selected(secondAgain, R.id.roxtecStatusSpinnerBatB));
    }
}
