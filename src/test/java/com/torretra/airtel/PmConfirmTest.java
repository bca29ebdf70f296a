/*
 * Checks the PM screen's confirm step. The submit control is enabled only once the checkbox is
 * ticked, and submitting is refused with a toast while any card is unsaved. Once every card is
 * saved, submit stores the confirmation "Yes" and finishes the activity. savePmButEbTheft reaches
 * the state where all but one card is saved by sending each section directly through AirtelClient
 * instead of the UI. Each section goes as a multipart "data" part built by data() around the
 * record id that savePiu returned.
 */
package com.torretra.airtel;

import static com.torretra.airtel.PmListFormsTest.card;
import static com.torretra.airtel.PmTechnicianTest.PM;
import static com.torretra.airtel.PmTechnicianTest.open;
import static com.torretra.airtel.PmTechnicianTest.save;
import static com.torretra.airtel.PmTechnicianTest.savePiu;
import static com.torretra.airtel.PmTechnicianTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torretra.airtel.model.responceModel.StatusAndMessageResponceModel;
import com.torretra.airtel.network.AirtelClient;
import com.torretra.airtel.view.activity.PMTechnicianActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;

/** The PM screen's confirmation: the box, then submit, once every card is filled. */
public class PmConfirmTest extends AppTest {

    /**
     * Shared by savePmButEbTheft and data(). It is set by savePiu, so savePiu must run before any
     * data() call or the requests carry the string "null" as their id.
     */
    private static String id;

    /** The "data" part a form sends: its section, the record's id and the token. */
    private static RequestBody data(String section) {
        // The section is inserted without quoting, so it must already be valid JSON. For example,
        // data("{\"type\":\"NA\"}") yields a body whose "data" member is the object {"type":"NA"},
        // followed by the current id and token.
        return RequestBody.create(MediaType.parse("multipart/form-data"),
                "{\"data\":" + section + ",\"id\":\"" + id + "\",\"token\":\"" + prefs().getStringValue("user_id") + "\"}");
    }

    /**
     * Executes synchronously and fails the test with the server's own message whenever the reply's
     * status is false.
     */
    private static void sent(Call<StatusAndMessageResponceModel> call) throws Exception {
        StatusAndMessageResponceModel reply = call.execute().body();
        assertTrue(reply.getMessage(), reply.isStatus());
    }

    /** Saves the site's PM, every card but the EB theft, through the app's own calls. */
    private static void savePmButEbTheft() throws Exception {
        // Signs in as ravi with type 1, the technician who owns this PM.
        signIn("ravi", "ravi@123", 1);
        // Saves the site's PIU and keeps its record id for every data() part below.
        id = savePiu(false);
        AirtelClient client = client();
        // Retrofit leaves null @Part arguments out of the request, so only the "data" part is
        // sent. Each "images" array holds a single empty entry.
        sent(client.savePmBatteryBank(null, null, null, null, null, data(
                "{\"Battery_No\":\"1\",\"Battery_Detail\":[{\"battery_bank_make\":\"Exide\",\"battery_bank_capacity\":\"600\"}],\"images\":[{}]}")));
        sent(client.SMPS(null, null, null, null, null, null, null, null, null, null, null, data(
                "{\"SMPS_No\":\"1\",\"SMPS_Detail\":[{\"make\":\"Delta\",\"working_status\":\"Ok\"}],\"images\":[{}]}")));
        sent(client.saveAcDetails(null, null, null, data("{\"type\":\"NA\"}")));
        sent(client.saveDGDetails(null, null, null, null, null, data("{\"type\":\"NA\"}")));
        sent(client.saveShelterDetails(null, null, null, null, null, data("{\"type\":\"NA\"}")));
        sent(client.saveMcu(null, data("{\"MCU_No\":\"1\",\"MCU_Detail\":[{\"make\":\"Emerson\",\"status\":\"Working\"}],\"images\":[{}]}")));
        // Builds the NOC alarm section: door_open plus the ten keys in the loop, eleven alarms in
        // all, each marked "Working".
        StringBuilder alarms = new StringBuilder("{\"door_open\":\"Working\"");
        for (String alarm : new String[]{"mains_fail", "site_on_battery", "hrt", "low_battery", "dg_fail_to_start",
                "dg_fail_to_stop", "llop", "dg_no", "fire_smoke", "ac_faulty"}) {
            alarms.append(",\"").append(alarm).append("\":\"Working\"");
        }
        sent(client.saveEagNoc(data(alarms + "}")));
        sent(client.saveTower(null, null, null, data(
                "{\"tower_rusted\":\"No\",\"pillar_damaged\":\"No\",\"any_nut_bolts_missing\":\"No\"}")));
        sent(client.saveCivilWork(null, data("{\"civil_work_required\":\"Not Required\",\"civil_work_rules\":\"\"}")));
        sent(client.saveEquipmentEarthing(null, null, null, null, data("{\"earthing_pit\":\"Ok\",\"equipment_earthing\":\"Ok\","
                + "\"mccb\":\"Ok\",\"status_of_power_cable\":\"Ok\",\"neutral_to_earth_voltage\":\"2\"}")));
        sent(client.saveBatteryChiller(data("{\"check_battery_chiller_operation\":\"Ok\"}")));
        sent(client.saveConverter(data("{\"converter\":\"Working\"}")));
        sent(client.saveInverter(data("{\"inverter\":\"Working\"}")));
        sent(client.saveNcu(data("{\"ncu_status\":\"Working\",\"ncu_status_rules\":\"\"}")));
        sent(client.saveFireExtingusher(data("{\"cyclinder_available\":\"Yes\"}")));
        sent(client.saveTotalSiteLoad(null, data("{\"total_site_load_in_ac_ampere\":\"10\"}")));
        sent(client.saveSignageboard(null, data("{\"signage_board\":\"Ok\"}")));
        sent(client.saveEbMeterTech(null, null, null, null, data("{\"eb_meter_type\":\"Super Transformer\",\"meter_status\":\"NA\","
                + "\"mdi_in_kw\":\"NA\",\"eb_reading_in_kwh\":\"NA\",\"eb_meter_no\":\"NA\"}")));
        // EB theft is deliberately left unsent, so the screen has exactly one card still unfilled.
        sent(client.saveRegisterDocument(null, data("{\"log_card_available\":\"No\"}")));
    }

    @Test
    public void submitNeedsEveryCardThenSendsTheConfirmAndCloses() throws Exception {
        savePmButEbTheft();
        PMTechnicianActivity screen = open(PM, "PM of site DEL001");
        // Before the box is ticked, submit is disabled.
        assertTrue(!screen.findViewById(R.id.submitTv).isEnabled());
        click(screen, R.id.confirmCheckBox);
        assertTrue(screen.findViewById(R.id.submitTv).isEnabled());

        click(screen, R.id.submitTv);
        // With EB theft still missing, submit only shows this toast. Nothing is confirmed on the
        // server and the screen stays open.
        assertEquals("Please fill all the fields first!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, stored(false).getResult().getConfirm());
        assertTrue(!screen.isFinishing());

        // Saves the remaining card through the UI, which completes the set.
        save(card(screen, R.id.eBTheftCard, R.id.layout_pm_technicician_eb_theft), R.id.saveEBTheft, "EB theft saved successfully");
        click(screen, R.id.submitTv);
        // Submitting now finishes the activity asynchronously, so the test waits for that before
        // checking the toast and the stored "Yes".
        waitFor(screen::isFinishing);
        assertEquals("PM submitted successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Yes", stored(false).getResult().getConfirm().getConfirm());
    }
}
