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
import static com.torretra.airtel.PmTechnicianTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.torretra.airtel.view.activity.PMTechnicianActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The list forms of the PM technician's and the BHL audit's screen: a count spinner and one row per unit. */
public class PmListFormsTest extends AppTest {

    /**
     * Robolectric's spinner by default calls its listener at once on every setSelection, even of the
     * item already selected, which a device never does (the forms select their saved count from
     * that listener). These tests use the framework's own selection: reported on layout, on change.
     */
    @Before
    public void realSpinnerSelection() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void defaultSpinnerSelection() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** The screen of a site whose PIU is saved (for the audit: the PM's and the audit's own). */
    static PMTechnicianActivity withPiu(boolean audit) throws Exception {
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
        click(screen, card);
        settle();
        View view = screen.findViewById(body);
        assertTrue(view.isShown());
        return view;
    }

    /** Lets layout passes and short delayed posts (the rows' text watchers) run. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static View row(View body, int list, int index) {
        settle();
        RecyclerView rows = body.findViewById(list);
        assertTrue("rows: " + rows.getChildCount(), rows.getChildCount() > index);
        return rows.getChildAt(index);
    }

    static void select(View root, int spinner, int index) {
        ((Spinner) root.findViewById(spinner)).setSelection(index);
        settle();
    }

    static String selected(View root, int spinner) {
        return String.valueOf(((Spinner) root.findViewById(spinner)).getSelectedItem());
    }

    @Test
    public void batteryBankRowsAreSavedAndComeBackDone() throws Exception {
        PMTechnicianActivity screen = withPiu(false);
        View body = card(screen, R.id.batteryBankCardRel, R.id.layout_pm_technician_battery_bank_header);
        assertEquals("1", selected(body, R.id.noOfBatteryBanksSpinnerBatB));
        View row = row(body, R.id.batteryBankRV, 0);
        select(row, R.id.batteryBankMakeSpinnerBatB, 1);
        tap(row, R.id.checkLeakagefromBatteryCellsYesRBBatB);
        type(row, R.id.noOfFaultyCellsValueBatB, "2");
        settle();

        // No photo of the make yet: its message, and nothing is sent.
        tap(body, R.id.saveBatteryBank);
        assertEquals(screen.getString(R.string.errror_battery_make_image), ShadowToast.getTextOfLatestToast());
        assertTrue(!done(screen, R.id.headerBatteryBank));

        photo(screen, row.findViewById(R.id.uploadImageTvBatteryMakeImage), 1044);
        photo(screen, row.findViewById(R.id.uploadImageTvBatteryCapecity), 1014);
        photo(screen, row.findViewById(R.id.uploadImageTvCheckLeakagefromBatteryCells), 1011);
        photo(screen, row.findViewById(R.id.uploadImageTvBatteryBankTestDone), 10045);
        save(body, R.id.saveBatteryBank, "Battery bank saved successfully");
        assertTrue(done(screen, R.id.headerBatteryBank));

        PMTechnicianActivity again = open(PM, "PM of site DEL001");
        assertTrue(done(again, R.id.headerBatteryBank));
        View bodyAgain = card(again, R.id.batteryBankCardRel, R.id.layout_pm_technician_battery_bank_header);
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
        assertTrue(!body.findViewById(R.id.acLy).isShown());
        save(body, R.id.saveAc, "AC saved successfully");
        assertEquals("NA", PmTechnicianTest.stored(false).getResult().getaC().getType());

        PMTechnicianActivity again = open(PM, "PM of site DEL001");
        assertTrue(done(again, R.id.headerAc));
        View bodyAgain = card(again, R.id.acCard, R.id.layout_pm_techician_ac_header);
        assertTrue(checked(bodyAgain, R.id.naRB));
    }

    @Test
    public void mcuRowsNeedTheirPhotoAndGoToTheAudit() throws Exception {
        PMTechnicianActivity screen = withPiu(true);
        View body = card(screen, R.id.MCUCard, R.id.layout_pm_techician_MCU_header);
        select(body, R.id.noOfMCUSpinnerBatB, 1);
        View first = row(body, R.id.mcuRV, 0);
        View second = row(body, R.id.mcuRV, 1);
        select(first, R.id.mcuMakeSpinnerBatB, 2);
        tap(second, R.id.statusMCUNotWorkinRB);
        photo(screen, first.findViewById(R.id.uploadImageTvSupplyFromCritical), 1045);

        // The second row has no photo: its message, and nothing is sent.
        tap(body, R.id.saveMCU);
        assertEquals(screen.getString(R.string.errror_critical_image), ShadowToast.getTextOfLatestToast());
        assertTrue(PmTechnicianTest.stored(true).getResult().getmCU() == null);

        photo(screen, second.findViewById(R.id.uploadImageTvSupplyFromCritical), 1045);
        save(body, R.id.saveMCU, "MCU saved successfully");
        assertEquals("Not Working", PmTechnicianTest.stored(true).getResult().getmCU().getMCUDetail().get(1).getStatus());

        PMTechnicianActivity again = open(AUDIT, "BHL audit of site DEL001");
        assertTrue(!done(again, R.id.headerMCU));
        View bodyAgain = card(again, R.id.MCUCard, R.id.layout_pm_techician_MCU_header);
        assertEquals("2", selected(bodyAgain, R.id.noOfMCUSpinnerBatB));
        assertTrue(bodyAgain.findViewById(R.id.editIv).isShown());
        assertEquals("Emerson", selected(row(bodyAgain, R.id.mcuRV, 0), R.id.mcuMakeSpinnerBatB));
        assertTrue(checked(row(bodyAgain, R.id.mcuRV, 1), R.id.statusMCUNotWorkinRB));
    }
}
