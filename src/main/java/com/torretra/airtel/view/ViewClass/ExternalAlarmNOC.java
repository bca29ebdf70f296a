/*
 * Runs a card of eleven external alarm checks and posts the answers to a server. Each check is a
 * Working / Not Working radio pair with a reason spinner that shows only for Not Working. The
 * caller builds it with a root view, the host activity and a PM type, then calls
 * initializationViews. That method binds the views, fills the spinners, wires the listeners, and
 * either shows stored answers or resets the shared data object to all Working. Radio taps and
 * spinner picks write straight into that object; the save tap wraps it with a token and an id and
 * sends it through saveEagNoc. Type "1" shows a stored record read-only, other stored records
 * start behind an edit icon, and a successful save locks the form and marks the card filled on the
 * host, which must be a PMTechnicianActivity.
 */
package com.torretra.airtel.view.ViewClass;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torretra.airtel.R;
import com.torretra.airtel.model.requestModel.ExternalAlarmNOCRequestModel;
import com.torretra.airtel.model.responceModel.StatusAndMessageResponceModel;
import com.torretra.airtel.network.ServiceGenerator;
import com.torretra.airtel.utility.AppPreferences;
import com.torretra.airtel.utility.Utils;
import com.torretra.airtel.view.activity.HomeActivity;
import com.torretra.airtel.view.activity.PMTechnicianActivity;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One object listens for taps on all twenty-two radio buttons and the save control and dispatches
 * on view id in onClick. Each spinner gets its own anonymous listener instead, which writes the
 * picked reason into the same shared data object.
 */
public class ExternalAlarmNOC implements View.OnClickListener {
    RadioGroup DoorOpenRGEaginoc, MainsFailRGEaginoc, SiteOnbatteryRGEaginoc, HRTRGEaginoc, LowBatteryRGEaginoc, DGFailtoStartRGEaginoc,
            DGFailtoStopRGEaginoc, LLOPRGEaginoc, DGONRGEaginoc, FireSmokeRGEaginoc, ACFaultyRGEaginoc;
    /**
     * Each alarm has a Working and a Not Working button. A tap on either rewrites that alarm's
     * status and reason in data together, and setEditable toggles only their clickability, never
     * their checked state.
     */
    RadioButton DoorOpenWorkingRBEaginoc, DoorOpenNotWorkingRBEaginoc, MainsFailWorkingRBEaginoc, MainsFailNotWorkingRBEaginoc,
            SiteOnbatteryWorkingRBEaginoc, SiteOnbatteryNotWorkingRBEaginoc, HRTWorkingRBEaginoc, HRTNotWorkingRBEaginoc,
            LowBatteryWorkingRBEaginoc, LowBatteryNotWorkingRBEaginoc, DGFailtoStartWorkingRBEaginoc, DGFailtoStartNotWorkingRBEaginoc,
            DGFailtoStopWorkingRBEaginoc, DGFailtoStopNotWorkingRBEaginoc, LLOPWorkingRBEaginoc, LLOPNotWorkingRBEaginoc,
            DGONWorkingRBEaginoc, DGONNotWorkingRBEaginoc, FireSmokeWorkingRBEaginoc, FireSmokeNotWorkingRBEaginoc,
            ACFaultyWorkingRBEaginoc, ACFaultyNotWorkingRBEaginoc;
    /**
     * Several paths cast this to PMTechnicianActivity: the save tap, the read-only type "1" path
     * and the success branch of the response handler. On those paths it must be that activity
     * type.
     */
    Activity activity;
    /**
     * Root of the card layout; every findViewById in initializationViews searches under it, so all
     * the ids used there must exist in this subtree.
     */
    View view;
    /**
     * The visibility of the save control marks whether the form can be submitted.
     * initializationViews, the edit icon, setExternalAlarmNocData and a successful save each set
     * it to VISIBLE, INVISIBLE or GONE.
     */
    TextView saveEaginoc;
    /**
     * Shown and hidden together with the save control whenever the card enters or leaves an
     * editable, savable state.
     */
    TextView dataNoticeTv;
    /**
     * Rows holding the reason spinners. Each row is shown when its alarm is set to Not Working and
     * hidden for Working, so a reason can only be picked while one applies.
     */
    RelativeLayout doorOpenNotWorkingRel, mainsFailNotWorkingRel, siteOnbatteryNotWorkingRel, hrtNotWorkingRel,
            lowBatteryNotWorkingRel, dgFailtoStartNotWorkingRel, dgFailtoStopNotWorkingRel, LLOPNotWorkingRel, DGONotWorkingRel,
            fireSmokeNotWorkingRel, aCFaultyNotWorkingRel;
    /**
     * Reason pickers, one per alarm. Position i of each spinner maps to index i of the matching
     * reason array, both in its adapter and in its selection listener.
     */
    Spinner doorOpenNotWorkingSpinner, mainsFailNotWorkingSpinner, siteOnbatteryNotWorkingSpinner, hrtNotWorkingSpinner,
            lowBatteryNotWorkingSpinner, dgFailtoStartNotWorkingSpinner, dgFailtoStopNotWorkingSpinner, LLOPNotWorkingSpinner,
            DGONotWorkingSpinner, fireSmokeNotWorkingSpinner, aCFaultyNotWorkingSpinner;
    /**
     * Assigned in initializationViews; onClick reads the "user_id" value from it as the token on
     * every save, so a save before initialization would have no preferences to read.
     */
    private AppPreferences mAppPreferences;
    /**
     * Created in initializationViews. saveEagNoc shows it before enqueuing the request, and each
     * callback branch dismisses it.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Edit icon; tapping it unlocks the controls and reveals save for a stored record whose type
     * is not "1".
     */
    private ImageView editIv;
    /**
     * Reason lists for the spinners. A Not Working tap stores index 0 as the default reason, so
     * reordering a list changes that default. setExternalAlarmNocData matches stored reasons back
     * to these texts case-insensitively.
     */
    String[] doorOpenNotWorking = {"Sensor N/A", "Ericsson end issue", "Alarm cable issue"};
    String[] mainsFailNotWorking = {"PIU issue", "Ericsson end issue", "Alarm cable issue"};
    String[] siteOnbatteryNotWorking = {"Smps issue", "Ericsson end issue", "Alarm cable issue"};
    String[] hrtNotWorking = {"PIU issue", "Ericsson end issue", "Alarm cable issue"};
    String[] lowBatteryNotWorking = {"Smps issue", "Ericsson end issue", "Alarm cable issue"};
    String[] dgFailtoStartNotWorking = {"PIU issue", "Ericsson end issue", "Alarm cable issue"};
    String[] dgFailtoStopNotWorking = {"PIU issue", "Ericsson end issue", "Alarm cable issue"};
    String[] llopNotWorking = {"PIU issue", "Ericsson end issue", "Alarm cable issue"};
    String[] dgoNotWorking = {"PIU issue", "Ericsson end issue", "Alarm cable issue"};
    /**
     * Fire/smoke has four reasons, positions 0 to 3, while each other list has three. Its default
     * on a Not Working tap is "Sensor Faulty".
     */
    String[] fireSmokeNotWorking = {"Sensor Faulty", "Piu issue", "Ericsson end issue", "Alarm cable issue"};
    String[] aCFaultyNotWorking = {"PIU issue", "Ericsson end issue", "Alarm cable issue"};
    /**
     * Envelope for the save request; onClick fills its data, token and id on every save tap before
     * serializing it.
     */
    ExternalAlarmNOCRequestModel externalAlarmNOCRequestModel =
            new ExternalAlarmNOCRequestModel();
    /**
     * Shared answer state that every listener writes into. The four-argument constructor replaces
     * this fresh instance with the caller's object by reference, so edits on the card land in that
     * same object.
     */
    ExternalAlarmNOCRequestModel.Data data =
            new ExternalAlarmNOCRequestModel.Data();
    /**
     * Picks the audit endpoint over the regular one in saveEagNoc; only the constructors set it.
     */
    private boolean IsAudit = false;
    /**
     * "1" marks a stored record shown read-only. The default "" keeps equalsIgnoreCase calls on
     * this field from ever receiving a null receiver.
     */
    private String mPmType = "";


    /**
     * Leaves mPmType as "" and data as the fresh instance above, so the card is never treated as
     * the read-only type "1"; pmType "2" sends saves to the audit endpoint.
     */
    public ExternalAlarmNOC(View view, Activity activity, String pmType) {
        // The literal is the receiver, so a null pmType gives false and the regular endpoint
        // instead of a NullPointerException.
        IsAudit = "2".equalsIgnoreCase(pmType);
        this.view = view;
        this.activity = activity;
    }


    /**
     * For cards that open with a record. initializationViews checks the door-open value of data to
     * decide whether to show it as stored or reset it to defaults.
     */
    public ExternalAlarmNOC(View view, Activity activity, ExternalAlarmNOCRequestModel.Data data, String pmType) {
        this.view = view;
        this.activity = activity;
        this.data = data;
        // A null pmType becomes "", which is neither "1" nor "2", so the card is editable and
        // saves go to the regular endpoint.
        this.mPmType = pmType == null ? "" : pmType;
        // Only "2" selects the audit endpoint; "1", "" and every other value keep the regular one.
        if (mPmType != null && mPmType.equalsIgnoreCase("2")) {
            IsAudit = true;
        } else {
            IsAudit = false;
        }
    }


    /**
     * Must run once before any tap can be handled. It creates the preferences and the progress
     * dialog used by onClick and saveEagNoc, binds every view, then either loads the stored
     * answers or resets data to defaults, and finally wires the edit icon.
     */
    public void initializationViews() {
        Utils.hideKeyboard(activity);
        mAppPreferences = AppPreferences.getPrefs(activity);
        mProgressDialog = Utils.getProgressDialog(activity);

        // Each lookup returns null if its id is absent under view, and the first listener or
        // visibility call on such a field then throws.
        DoorOpenRGEaginoc = (RadioGroup) view.findViewById(R.id.DoorOpenRGEaginoc);
        MainsFailRGEaginoc = (RadioGroup) view.findViewById(R.id.MainsFailRGEaginoc);
        SiteOnbatteryRGEaginoc = (RadioGroup) view.findViewById(R.id.SiteOnbatteryRGEaginoc);
        HRTRGEaginoc = (RadioGroup) view.findViewById(R.id.HRTRGEaginoc);
        LowBatteryRGEaginoc = (RadioGroup) view.findViewById(R.id.LowBatteryRGEaginoc);
        DGFailtoStartRGEaginoc = (RadioGroup) view.findViewById(R.id.DGFailtoStartRGEaginoc);
        DGFailtoStopRGEaginoc = (RadioGroup) view.findViewById(R.id.DGFailtoStopRGEaginoc);
        LLOPRGEaginoc = (RadioGroup) view.findViewById(R.id.LLOPRGEaginoc);
        DGONRGEaginoc = (RadioGroup) view.findViewById(R.id.DGONRGEaginoc);
        FireSmokeRGEaginoc = (RadioGroup) view.findViewById(R.id.FireSmokeRGEaginoc);
        ACFaultyRGEaginoc = (RadioGroup) view.findViewById(R.id.ACFaultyRGEaginoc);

        DoorOpenWorkingRBEaginoc = (RadioButton) view.findViewById(R.id.DoorOpenWorkingRBEaginoc);
        DoorOpenNotWorkingRBEaginoc = (RadioButton) view.findViewById(R.id.DoorOpenNotWorkingRBEaginoc);
        MainsFailWorkingRBEaginoc = (RadioButton) view.findViewById(R.id.MainsFailWorkingRBEaginoc);
        MainsFailNotWorkingRBEaginoc = (RadioButton) view.findViewById(R.id.MainsFailNotWorkingRBEaginoc);
        SiteOnbatteryWorkingRBEaginoc = (RadioButton) view.findViewById(R.id.SiteOnbatteryWorkingRBEaginoc);
        SiteOnbatteryNotWorkingRBEaginoc = (RadioButton) view.findViewById(R.id.SiteOnbatteryNotWorkingRBEaginoc);
        HRTWorkingRBEaginoc = (RadioButton) view.findViewById(R.id.HRTWorkingRBEaginoc);
        HRTNotWorkingRBEaginoc = (RadioButton) view.findViewById(R.id.HRTNotWorkingRBEaginoc);
        LowBatteryWorkingRBEaginoc = (RadioButton) view.findViewById(R.id.LowBatteryWorkingRBEaginoc);
        LowBatteryNotWorkingRBEaginoc = (RadioButton) view.findViewById(R.id.LowBatteryNotWorkingRBEaginoc);
        DGFailtoStartWorkingRBEaginoc = (RadioButton) view.findViewById(R.id.DGFailtoStartWorkingRBEaginoc);
        DGFailtoStartNotWorkingRBEaginoc = (RadioButton) view.findViewById(R.id.DGFailtoStartNotWorkingRBEaginoc);
        DGFailtoStopWorkingRBEaginoc = (RadioButton) view.findViewById(R.id.DGFailtoStopWorkingRBEaginoc);
        DGFailtoStopNotWorkingRBEaginoc = (RadioButton) view.findViewById(R.id.DGFailtoStopNotWorkingRBEaginoc);
        LLOPWorkingRBEaginoc = (RadioButton) view.findViewById(R.id.LLOPWorkingRBEaginoc);
        LLOPNotWorkingRBEaginoc = (RadioButton) view.findViewById(R.id.LLOPNotWorkingRBEaginoc);
        DGONWorkingRBEaginoc = (RadioButton) view.findViewById(R.id.DGONWorkingRBEaginoc);
        DGONNotWorkingRBEaginoc = (RadioButton) view.findViewById(R.id.DGONNotWorkingRBEaginoc);
        FireSmokeWorkingRBEaginoc = (RadioButton) view.findViewById(R.id.FireSmokeWorkingRBEaginoc);
        FireSmokeNotWorkingRBEaginoc = (RadioButton) view.findViewById(R.id.FireSmokeNotWorkingRBEaginoc);
        ACFaultyWorkingRBEaginoc = (RadioButton) view.findViewById(R.id.ACFaultyWorkingRBEaginoc);
        ACFaultyNotWorkingRBEaginoc = (RadioButton) view.findViewById(R.id.ACFaultyNotWorkingRBEaginoc);
        // The reason rows looked up here are toggled by the radio taps in onClick and by
        // setExternalAlarmNocData while loading.
        doorOpenNotWorkingRel = (RelativeLayout) view.findViewById(R.id.doorOpenNotWorkingRel);
        mainsFailNotWorkingRel = (RelativeLayout) view.findViewById(R.id.mainsFailNotWorkingRel);
        siteOnbatteryNotWorkingRel = (RelativeLayout) view.findViewById(R.id.siteOnbatteryNotWorkingRel);
        hrtNotWorkingRel = (RelativeLayout) view.findViewById(R.id.hrtNotWorkingRel);
        lowBatteryNotWorkingRel = (RelativeLayout) view.findViewById(R.id.lowBatteryNotWorkingRel);
        dgFailtoStartNotWorkingRel = (RelativeLayout) view.findViewById(R.id.dgFailtoStartNotWorkingRel);
        dgFailtoStopNotWorkingRel = (RelativeLayout) view.findViewById(R.id.dgFailtoStopNotWorkingRel);
        LLOPNotWorkingRel = (RelativeLayout) view.findViewById(R.id.LLOPNotWorkingRel);
        DGONotWorkingRel = (RelativeLayout) view.findViewById(R.id.DGONotWorkingRel);
        fireSmokeNotWorkingRel = (RelativeLayout) view.findViewById(R.id.fireSmokeNotWorkingRel);
        aCFaultyNotWorkingRel = (RelativeLayout) view.findViewById(R.id.aCFaultyNotWorkingRel);

        editIv = (ImageView) view.findViewById(R.id.editIv);
        // These spinners must be bound before setSpinners runs, since it sets an adapter on every
        // one of them.
        doorOpenNotWorkingSpinner = (Spinner) view.findViewById(R.id.doorOpenNotWorkingSpinner);
        mainsFailNotWorkingSpinner = (Spinner) view.findViewById(R.id.mainsFailNotWorkingSpinner);
        siteOnbatteryNotWorkingSpinner = (Spinner) view.findViewById(R.id.siteOnbatteryNotWorkingSpinner);
        hrtNotWorkingSpinner = (Spinner) view.findViewById(R.id.hrtNotWorkingSpinner);
        lowBatteryNotWorkingSpinner = (Spinner) view.findViewById(R.id.lowBatteryNotWorkingSpinner);
        dgFailtoStartNotWorkingSpinner = (Spinner) view.findViewById(R.id.dgFailtoStartNotWorkingSpinner);
        dgFailtoStopNotWorkingSpinner = (Spinner) view.findViewById(R.id.dgFailtoStopNotWorkingSpinner);
        LLOPNotWorkingSpinner = (Spinner) view.findViewById(R.id.LLOPNotWorkingSpinner);
        DGONotWorkingSpinner = (Spinner) view.findViewById(R.id.DGONotWorkingSpinner);
        fireSmokeNotWorkingSpinner = (Spinner) view.findViewById(R.id.fireSmokeNotWorkingSpinner);
        aCFaultyNotWorkingSpinner = (Spinner) view.findViewById(R.id.aCFaultyNotWorkingSpinner);
        // The save control is registered in clickListenersInitialization like the radio buttons,
        // so its tap also arrives in onClick.
        saveEaginoc = (TextView) view.findViewById(R.id.saveEaginoc);
        dataNoticeTv = (TextView) view.findViewById(R.id.dataNoticeTv);

        // Adapters go in before listeners and before setExternalAlarmNocData calls setSelection,
        // so every position used below refers to a filled list.
        setSpinners();
        clickListenersInitialization();
        // A non-empty door-open status is the only test for a stored record. For example, data
        // whose door-open is "" counts as new, and all eleven statuses are reset to Working even
        // if other fields held values.
        if (data != null && data.getDoorOpen() != null && data.getDoorOpen().length() > 0) {
            // This runs before the visibility lines below, which override the save visibility it
            // sets. Type "1" ends INVISIBLE instead of GONE, and other types end INVISIBLE instead
            // of VISIBLE.
            setExternalAlarmNocData();
            // For type "1", setExternalAlarmNocData has already disabled every control. The host
            // is told the card is filled, and neither the edit icon nor save can be used.
            if (mPmType.equalsIgnoreCase("1")) {
                ((PMTechnicianActivity) activity).isAlarmGeneratedInCardFilled = true;
                editIv.setVisibility(View.GONE);
                saveEaginoc.setVisibility(View.INVISIBLE);
                dataNoticeTv.setVisibility(View.GONE);
            } else {
                // Other stored records open with save hidden and the edit icon shown.
                // setExternalAlarmNocData left the controls clickable, but nothing can be sent
                // until the edit icon reveals save.
                editIv.setVisibility(View.VISIBLE);
                saveEaginoc.setVisibility(View.INVISIBLE);
                dataNoticeTv.setVisibility(View.GONE);
            }


        } else {
            // New record: save and the notice are shown at once and the edit icon is hidden, so no
            // edit step is needed.
            editIv.setVisibility(View.GONE);
            saveEaginoc.setVisibility(View.VISIBLE);
            dataNoticeTv.setVisibility(View.VISIBLE);
            // With every status seeded as "Working" and every reason as "", a save with no taps
            // sends all eleven alarms as Working with empty reasons. That is the same pair a
            // Working tap writes.
            data.setDoorOpen("Working");
            data.setMainsFail("Working");
            data.setSiteOnBattery("Working");
            data.setHrt("Working");
            data.setLowBattery("Working");
            data.setDgFailToStart("Working");
            data.setDgFailToStop("Working");
            data.setLlop("Working");
            data.setDgNo("Working");
            data.setFireSmoke("Working");
            data.setAcFaulty("Working");

            data.setDoorOpenRules("");
            data.setMainsFailRules("");
            data.setSiteOnBatteryRules("");
            data.setHrtRules("");
            data.setLowBatteryRules("");
            data.setDgFailToStartRules("");
            data.setDgFailToStopRules("");
            data.setLlopRules("");
            data.setDgNoRules("");
            data.setFireSmokeRules("");
            data.setAcFaultyRules("");
        }
        // The edit icon is the one control in this class that reveals save again for a stored
        // record of a type other than "1". It also hides itself and unlocks every spinner and
        // radio button.
        editIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editIv.setVisibility(View.GONE);
                saveEaginoc.setVisibility(View.VISIBLE);
                dataNoticeTv.setVisibility(View.VISIBLE);
                setEditable(true);

            }
        });

    }

    /**
     * Each spinner gets its own adapter over the matching reason array, with one layout for the
     * closed spinner and another for the drop-down rows. The array given here must be the same one
     * that spinner's listener indexes, or the stored text would differ from the text shown.
     */
    private void setSpinners() {
        ArrayAdapter aa = new ArrayAdapter(activity, R.layout.layout_spinner_item, doorOpenNotWorking);
        aa.setDropDownViewResource(R.layout.layout_spinner_items);
        doorOpenNotWorkingSpinner.setAdapter(aa);

        ArrayAdapter bb = new ArrayAdapter(activity, R.layout.layout_spinner_item, mainsFailNotWorking);
        bb.setDropDownViewResource(R.layout.layout_spinner_items);
        mainsFailNotWorkingSpinner.setAdapter(bb);

        ArrayAdapter cc = new ArrayAdapter(activity, R.layout.layout_spinner_item, siteOnbatteryNotWorking);
        cc.setDropDownViewResource(R.layout.layout_spinner_items);
        siteOnbatteryNotWorkingSpinner.setAdapter(cc);

        ArrayAdapter dd = new ArrayAdapter(activity, R.layout.layout_spinner_item, hrtNotWorking);
        dd.setDropDownViewResource(R.layout.layout_spinner_items);
        hrtNotWorkingSpinner.setAdapter(dd);

        ArrayAdapter ee = new ArrayAdapter(activity, R.layout.layout_spinner_item, lowBatteryNotWorking);
        ee.setDropDownViewResource(R.layout.layout_spinner_items);
        lowBatteryNotWorkingSpinner.setAdapter(ee);

        ArrayAdapter ff = new ArrayAdapter(activity, R.layout.layout_spinner_item, dgFailtoStartNotWorking);
        ff.setDropDownViewResource(R.layout.layout_spinner_items);
        dgFailtoStartNotWorkingSpinner.setAdapter(ff);

        ArrayAdapter gg = new ArrayAdapter(activity, R.layout.layout_spinner_item, dgFailtoStopNotWorking);
        gg.setDropDownViewResource(R.layout.layout_spinner_items);
        dgFailtoStopNotWorkingSpinner.setAdapter(gg);

        ArrayAdapter hh = new ArrayAdapter(activity, R.layout.layout_spinner_item, llopNotWorking);
        hh.setDropDownViewResource(R.layout.layout_spinner_items);
        LLOPNotWorkingSpinner.setAdapter(hh);

        ArrayAdapter ii = new ArrayAdapter(activity, R.layout.layout_spinner_item, dgoNotWorking);
        ii.setDropDownViewResource(R.layout.layout_spinner_items);
        DGONotWorkingSpinner.setAdapter(ii);

        // The fire/smoke adapter holds four entries, so its spinner offers one more position than
        // the others.
        ArrayAdapter jj = new ArrayAdapter(activity, R.layout.layout_spinner_item, fireSmokeNotWorking);
        jj.setDropDownViewResource(R.layout.layout_spinner_items);
        fireSmokeNotWorkingSpinner.setAdapter(jj);

        ArrayAdapter kk = new ArrayAdapter(activity, R.layout.layout_spinner_item, aCFaultyNotWorking);
        kk.setDropDownViewResource(R.layout.layout_spinner_items);
        aCFaultyNotWorkingSpinner.setAdapter(kk);
    }

    /**
     * Registers this object for all twenty-two radio buttons and the save control. Each spinner
     * gets its own listener that copies the picked reason text into data.
     */
    private void clickListenersInitialization() {
        DoorOpenWorkingRBEaginoc.setOnClickListener(this);
        DoorOpenNotWorkingRBEaginoc.setOnClickListener(this);
        MainsFailWorkingRBEaginoc.setOnClickListener(this);
        MainsFailNotWorkingRBEaginoc.setOnClickListener(this);
        SiteOnbatteryWorkingRBEaginoc.setOnClickListener(this);
        SiteOnbatteryNotWorkingRBEaginoc.setOnClickListener(this);
        HRTWorkingRBEaginoc.setOnClickListener(this);
        HRTNotWorkingRBEaginoc.setOnClickListener(this);
        LowBatteryWorkingRBEaginoc.setOnClickListener(this);
        LowBatteryNotWorkingRBEaginoc.setOnClickListener(this);
        DGFailtoStartWorkingRBEaginoc.setOnClickListener(this);
        DGFailtoStartNotWorkingRBEaginoc.setOnClickListener(this);
        DGFailtoStopWorkingRBEaginoc.setOnClickListener(this);
        DGFailtoStopNotWorkingRBEaginoc.setOnClickListener(this);
        LLOPWorkingRBEaginoc.setOnClickListener(this);
        LLOPNotWorkingRBEaginoc.setOnClickListener(this);
        DGONWorkingRBEaginoc.setOnClickListener(this);
        DGONNotWorkingRBEaginoc.setOnClickListener(this);
        FireSmokeWorkingRBEaginoc.setOnClickListener(this);
        FireSmokeNotWorkingRBEaginoc.setOnClickListener(this);
        ACFaultyWorkingRBEaginoc.setOnClickListener(this);
        ACFaultyNotWorkingRBEaginoc.setOnClickListener(this);
        saveEaginoc.setOnClickListener(this);

        // The position indexes the same array the adapter shows, so the stored reason is the
        // displayed text; for example, position 2 stores "Alarm cable issue".
        doorOpenNotWorkingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item = doorOpenNotWorking[position];
                data.setDoorOpenRules(item);
            }

            // With nothing selected, the reason already in data is kept unchanged.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mainsFailNotWorkingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item = mainsFailNotWorking[position];
                data.setMainsFailRules(item);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        siteOnbatteryNotWorkingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item = siteOnbatteryNotWorking[position];
                data.setSiteOnBatteryRules(item);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        hrtNotWorkingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item = hrtNotWorking[position];
                data.setHrtRules(item);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        lowBatteryNotWorkingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Low battery shares its first reason, "Smps issue", with site on battery; each
                // spinner still writes only its own alarm's reason field.
                String item = lowBatteryNotWorking[position];
                data.setLowBatteryRules(item);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        dgFailtoStartNotWorkingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item = dgFailtoStartNotWorking[position];
                data.setDgFailToStartRules(item);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        dgFailtoStopNotWorkingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item = dgFailtoStopNotWorking[position];
                data.setDgFailToStopRules(item);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        LLOPNotWorkingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item = llopNotWorking[position];
                data.setLlopRules(item);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        DGONotWorkingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item = dgoNotWorking[position];
                data.setDgNoRules(item);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Position 1 stores "Piu issue", spelled differently from "PIU issue" in the other lists.
        // Loading compares ignoring case, so either spelling finds this entry.
        fireSmokeNotWorkingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item = fireSmokeNotWorking[position];
                data.setFireSmokeRules(item);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Last of the eleven listeners, with the same pattern: the picked position maps to the
        // aCFaultyNotWorking text stored as the AC faulty reason.
        aCFaultyNotWorkingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item = aCFaultyNotWorking[position];
                data.setAcFaultyRules(item);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }


    /**
     * Dispatches on view id. The save case sends the current data; each other case changes one
     * alarm's status and reason together and shows or hides its reason row. Taps on ids with no
     * case are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.saveEaginoc:
                // The envelope is refilled on every tap, so the token and id are read at the
                // moment of saving rather than when the card was built.
                externalAlarmNOCRequestModel.setData(data);
                externalAlarmNOCRequestModel.setToken(mAppPreferences.getStringValue("user_id"));
                // The record id comes from the host's mId field, so this cast requires the host to
                // be a PMTechnicianActivity.
                externalAlarmNOCRequestModel.setId(((PMTechnicianActivity) activity).mId);

                // Without a connection, nothing is sent and no progress dialog appears, because
                // only saveEagNoc shows it.
                if (Utils.isNetworkConnected(activity, true)) {
                    try {
                        HashMap<String, JSONObject> map = new HashMap<>();
                        // Gson serializes the whole envelope, including the nested data object,
                        // and org.json then parses and reprints that text before the body is built
                        // from it.
                        Gson gson = new Gson();

                        // The serialized text keeps its escapes and is parsed again below.
                        String json = new JSONObject(gson.toJson(externalAlarmNOCRequestModel)).toString();
                        JSONObject jsonStringObject = new JSONObject(json);

                        map.put("data", jsonStringObject);

                        // The JSON text is the entire body, labeled with a multipart/form-data
                        // media type; no multipart parts or boundaries are built here.
                        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), jsonStringObject.toString());
                        saveEagNoc(body);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            // Working: hide the reason row and clear the reason, so a reason picked earlier is not
            // sent with a Working status.
            case R.id.DoorOpenWorkingRBEaginoc:
                doorOpenNotWorkingRel.setVisibility(View.GONE);
                data.setDoorOpenRules("");
                data.setDoorOpen("Working");
                break;
            // Not Working stores the first reason, "Sensor N/A", straight away and then shows the
            // row; picking another entry later overwrites it through the spinner listener.
            case R.id.DoorOpenNotWorkingRBEaginoc:
                data.setDoorOpen("Not Working");
                data.setDoorOpenRules(doorOpenNotWorking[0]);
                doorOpenNotWorkingRel.setVisibility(View.VISIBLE);
                break;
            case R.id.MainsFailWorkingRBEaginoc:
                data.setMainsFail("Working");
                data.setMainsFailRules("");
                mainsFailNotWorkingRel.setVisibility(View.GONE);
                break;
            case R.id.MainsFailNotWorkingRBEaginoc:
                data.setMainsFail("Not Working");
                data.setMainsFailRules(mainsFailNotWorking[0]);
                mainsFailNotWorkingRel.setVisibility(View.VISIBLE);
                break;
            // The remaining pairs follow the same rule. Working writes "Working" with an empty
            // reason and hides the row, and Not Working writes "Not Working" with index 0 of that
            // alarm's list and shows the row.
            case R.id.SiteOnbatteryWorkingRBEaginoc:
                data.setSiteOnBattery("Working");
                data.setSiteOnBatteryRules("");
                siteOnbatteryNotWorkingRel.setVisibility(View.GONE);
                break;
            case R.id.SiteOnbatteryNotWorkingRBEaginoc:
                data.setSiteOnBattery("Not Working");
                data.setSiteOnBatteryRules(siteOnbatteryNotWorking[0]);
                siteOnbatteryNotWorkingRel.setVisibility(View.VISIBLE);
                break;
            case R.id.HRTWorkingRBEaginoc:
                data.setHrt("Working");
                data.setHrtRules("");
                hrtNotWorkingRel.setVisibility(View.GONE);
                break;
            case R.id.HRTNotWorkingRBEaginoc:
                data.setHrt("Not Working");
                data.setHrtRules(hrtNotWorking[0]);
                hrtNotWorkingRel.setVisibility(View.VISIBLE);
                break;
            case R.id.LowBatteryWorkingRBEaginoc:
                data.setLowBattery("Working");
                data.setLowBatteryRules("");
                lowBatteryNotWorkingRel.setVisibility(View.GONE);
                break;
            case R.id.LowBatteryNotWorkingRBEaginoc:
                data.setLowBattery("Not Working");
                data.setLowBatteryRules(lowBatteryNotWorking[0]);
                lowBatteryNotWorkingRel.setVisibility(View.VISIBLE);
                break;
            case R.id.DGFailtoStartWorkingRBEaginoc:
                data.setDgFailToStart("Working");
                data.setDgFailToStartRules("");
                dgFailtoStartNotWorkingRel.setVisibility(View.GONE);
                break;
            case R.id.DGFailtoStartNotWorkingRBEaginoc:
                data.setDgFailToStart("Not Working");
                data.setDgFailToStartRules(dgFailtoStartNotWorking[0]);
                dgFailtoStartNotWorkingRel.setVisibility(View.VISIBLE);
                break;
            case R.id.DGFailtoStopWorkingRBEaginoc:
                data.setDgFailToStop("Working");
                data.setDgFailToStopRules("");
                dgFailtoStopNotWorkingRel.setVisibility(View.GONE);
                break;
            case R.id.DGFailtoStopNotWorkingRBEaginoc:
                data.setDgFailToStop("Not Working");
                data.setDgFailToStopRules(dgFailtoStopNotWorking[0]);
                dgFailtoStopNotWorkingRel.setVisibility(View.VISIBLE);
                break;
            case R.id.LLOPWorkingRBEaginoc:
                data.setLlop("Working");
                data.setLlopRules("");
                LLOPNotWorkingRel.setVisibility(View.GONE);
                break;
            case R.id.LLOPNotWorkingRBEaginoc:
                data.setLlop("Not Working");
                data.setLlopRules(llopNotWorking[0]);
                LLOPNotWorkingRel.setVisibility(View.VISIBLE);
                break;
            case R.id.DGONWorkingRBEaginoc:
                data.setDgNo("Working");
                data.setDgNoRules("");
                DGONotWorkingRel.setVisibility(View.GONE);
                break;
            case R.id.DGONNotWorkingRBEaginoc:
                data.setDgNo("Not Working");
                data.setDgNoRules(dgoNotWorking[0]);
                DGONotWorkingRel.setVisibility(View.VISIBLE);
                break;
            case R.id.FireSmokeWorkingRBEaginoc:
                data.setFireSmoke("Working");
                data.setFireSmokeRules("");
                fireSmokeNotWorkingRel.setVisibility(View.GONE);
                break;
            // Fire/smoke defaults to "Sensor Faulty", index 0 of its four-entry list.
            case R.id.FireSmokeNotWorkingRBEaginoc:
                data.setFireSmoke("Not Working");
                data.setFireSmokeRules(fireSmokeNotWorking[0]);
                fireSmokeNotWorkingRel.setVisibility(View.VISIBLE);
                break;
            case R.id.ACFaultyWorkingRBEaginoc:
                data.setAcFaulty("Working");
                data.setAcFaultyRules("");
                aCFaultyNotWorkingRel.setVisibility(View.GONE);
                break;
            // AC faulty defaults to "PIU issue", index 0 of aCFaultyNotWorking.
            case R.id.ACFaultyNotWorkingRBEaginoc:
                data.setAcFaulty("Not Working");
                data.setAcFaultyRules(aCFaultyNotWorking[0]);
                aCFaultyNotWorkingRel.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * Shows the progress dialog, builds the call on the endpoint IsAudit selects, and enqueues it.
     * The method returns at once, and Retrofit later invokes onResponse or onFailure, on Android
     * on the main thread, where the view changes below are allowed.
     */
    private void saveEagNoc(RequestBody body) {
        mProgressDialog.show();
        Call<StatusAndMessageResponceModel> call;
        // Audit and regular calls take the same body and response model; only the endpoint
        // differs.
        if (IsAudit) {
            call = ServiceGenerator.getInstance().getClientService().saveAduitEagNoc(body);
        } else {
            call = ServiceGenerator.getInstance().getClientService().saveEagNoc(body);
        }
        call.enqueue(new Callback<StatusAndMessageResponceModel>() {
            @Override
            public void onResponse(Call<StatusAndMessageResponceModel> call, Response<StatusAndMessageResponceModel> response) {
                // Success needs a non-null body whose status is true. The host then restyles its
                // alarm card through setBg with its card, arrow and header fields and marks the
                // card filled.
                if (response != null && response.body() != null && response.body().isStatus()) {
                    Utils.showToast(activity, response.body().getMessage().toString());
                    ((PMTechnicianActivity) activity).setBg(((PMTechnicianActivity) activity).alarmGeneratedInCard, ((PMTechnicianActivity) activity).AlarmGeneratedInArrow, ((PMTechnicianActivity) activity).headerAlarmGeneratedIn);
                    ((PMTechnicianActivity) activity).isAlarmGeneratedInCardFilled = true;
                    // After success, save is hidden and every control is locked; the edit icon is
                    // left as it was, which on both editable paths is hidden.
                    saveEaginoc.setVisibility(View.GONE);
                    setEditable(false);
                } else if (response != null && response.body() != null && !response.body().isStatus() && response.body().getChange() != null && response.body().getChange() == 1) {
                    HomeActivity.mSiteDate.clear();
                    Utils.logOut(activity);
                } else if (response != null && response.body() != null && !response.body().isStatus()) {
                    String message = response.body().getMessage();
                    Utils.showErrorDialog(activity, message).show();
                } else {
                    Utils.showErrorDialog(activity, activity.getResources().getString(R.string.server_error)).show();
                }
                // Dismissed after every onResponse branch, including the logout one.
                mProgressDialog.dismiss();
            }

            // Transport failures close the dialog and show the server error message; the form
            // stays editable.
            @Override
            public void onFailure(Call<StatusAndMessageResponceModel> call, Throwable t) {
                mProgressDialog.dismiss();
                Utils.showErrorDialog(activity, activity.getResources().getString(R.string.server_error)).show();
            }
        });

    }


    /**
     * Applies stored answers to the controls. For each alarm, "Working" in any letter case checks
     * the Working button and hides the row. Any other value, such as "Not Working", checks the Not
     * Working button and selects the spinner entry whose text matches the stored reason ignoring
     * case. A reason with no matching entry leaves the spinner where it is.
     */
    private void setExternalAlarmNocData() {

        // Type "1" locks the controls; other types unlock them and show save, though
        // initializationViews hides save again right after this returns.
        if (mPmType.equalsIgnoreCase("1")) {
            ((PMTechnicianActivity) activity).isAlarmGeneratedInCardFilled = true;
            editIv.setVisibility(View.GONE);
            saveEaginoc.setVisibility(View.GONE);
            setEditable(false);
        } else {
            setEditable(true);
            saveEaginoc.setVisibility(View.VISIBLE);
        }
        // Door open is the one alarm whose reason row is shown for Not Working even when the
        // stored reason is empty.
        if (data.getDoorOpen().equalsIgnoreCase("Working")) {
            DoorOpenWorkingRBEaginoc.setChecked(true);

            doorOpenNotWorkingRel.setVisibility(View.GONE);
        } else {
            DoorOpenNotWorkingRBEaginoc.setChecked(true);
            doorOpenNotWorkingRel.setVisibility(View.VISIBLE);
            // An empty reason skips the lookup, so the spinner keeps its current position, which
            // is the first entry on a freshly built card.
            if (data.getDoorOpenRules().length()>0) {
                for (int i = 0; i < doorOpenNotWorking.length; i++) {
                    if (doorOpenNotWorking[i].equalsIgnoreCase(data.getDoorOpenRules())) {
                        doorOpenNotWorkingSpinner.setSelection(i);
                        break;
                    }
                }
            }
        }
        // From here on, a row is shown only when a non-empty reason is stored. For example, "Not
        // Working" with reason "" checks Not Working but leaves the row hidden.
        if (data.getMainsFail().equalsIgnoreCase("Working")) {
            MainsFailWorkingRBEaginoc.setChecked(true);

            mainsFailNotWorkingRel.setVisibility(View.GONE);
        } else {
            MainsFailNotWorkingRBEaginoc.setChecked(true);
            if (data.getMainsFailRules() != null && data.getMainsFailRules().length()>0) {
                mainsFailNotWorkingRel.setVisibility(View.VISIBLE);
                // Linear search with a case-insensitive match: a stored "piu issue" selects
                // position 0, "PIU issue".
                for (int i = 0; i < mainsFailNotWorking.length; i++) {
                    if (mainsFailNotWorking[i].equalsIgnoreCase(data.getMainsFailRules())) {
                        mainsFailNotWorkingSpinner.setSelection(i);
                        break;
                    }
                }
            }
        }
        // Same load pattern as the alarms above: the status picks the checked button, and a
        // non-empty reason shows the row and selects its entry.
        if (data.getSiteOnBattery().equalsIgnoreCase("Working")) {
            SiteOnbatteryWorkingRBEaginoc.setChecked(true);
            siteOnbatteryNotWorkingRel.setVisibility(View.GONE);
        } else {
            SiteOnbatteryNotWorkingRBEaginoc.setChecked(true);
            if (data.getSiteOnBatteryRules() != null && data.getSiteOnBatteryRules().length()>0) {
                siteOnbatteryNotWorkingRel.setVisibility(View.VISIBLE);
                for (int i = 0; i < siteOnbatteryNotWorking.length; i++) {
                    if (siteOnbatteryNotWorking[i].equalsIgnoreCase(data.getSiteOnBatteryRules())) {
                        siteOnbatteryNotWorkingSpinner.setSelection(i);
                        break;
                    }
                }
            }
        }
        if (data.getHrt().equalsIgnoreCase("Working")) {
            HRTWorkingRBEaginoc.setChecked(true);
            hrtNotWorkingRel.setVisibility(View.GONE);
        } else {
            HRTNotWorkingRBEaginoc.setChecked(true);
            if (data.getHrtRules() != null && data.getHrtRules().length()>0) {
                hrtNotWorkingRel.setVisibility(View.VISIBLE);
                for (int i = 0; i < hrtNotWorking.length; i++) {
                    if (hrtNotWorking[i].equalsIgnoreCase(data.getHrtRules())) {
                        hrtNotWorkingSpinner.setSelection(i);
                        break;
                    }
                }
            }
        }
        if (data.getLowBattery().equalsIgnoreCase("Working")) {
            LowBatteryWorkingRBEaginoc.setChecked(true);
            lowBatteryNotWorkingRel.setVisibility(View.GONE);
        } else {
            LowBatteryNotWorkingRBEaginoc.setChecked(true);
            if (data.getLowBatteryRules() != null && data.getLowBatteryRules().length()>0) {
                lowBatteryNotWorkingRel.setVisibility(View.VISIBLE);
                for (int i = 0; i < lowBatteryNotWorking.length; i++) {
                    if (lowBatteryNotWorking[i].equalsIgnoreCase(data.getLowBatteryRules())) {
                        lowBatteryNotWorkingSpinner.setSelection(i);
                        break;
                    }
                }
            }
        }
        // The two generator checks, fail to start and fail to stop, are loaded independently, each
        // from its own status and reason pair in data.
        if (data.getDgFailToStart().equalsIgnoreCase("Working")) {
            DGFailtoStartWorkingRBEaginoc.setChecked(true);
            dgFailtoStartNotWorkingRel.setVisibility(View.GONE);
        } else {
            DGFailtoStartNotWorkingRBEaginoc.setChecked(true);
            if (data.getDgFailToStartRules() != null && data.getDgFailToStartRules().length()>0) {
                dgFailtoStartNotWorkingRel.setVisibility(View.VISIBLE);
                for (int i = 0; i < dgFailtoStartNotWorking.length; i++) {
                    if (dgFailtoStartNotWorking[i].equalsIgnoreCase(data.getDgFailToStartRules())) {
                        dgFailtoStartNotWorkingSpinner.setSelection(i);
                        break;
                    }
                }
            }
        }
        if (data.getDgFailToStop().equalsIgnoreCase("Working")) {
            DGFailtoStopWorkingRBEaginoc.setChecked(true);
            dgFailtoStopNotWorkingRel.setVisibility(View.GONE);
        } else {
            DGFailtoStopNotWorkingRBEaginoc.setChecked(true);
            if (data.getDgFailToStopRules() != null && data.getDgFailToStopRules().length()>0) {
                dgFailtoStopNotWorkingRel.setVisibility(View.VISIBLE);
                for (int i = 0; i < dgFailtoStopNotWorking.length; i++) {
                    if (dgFailtoStopNotWorking[i].equalsIgnoreCase(data.getDgFailToStopRules())) {
                        dgFailtoStopNotWorkingSpinner.setSelection(i);
                        break;
                    }
                }
            }
        }
        if (data.getLlop().equalsIgnoreCase("Working")) {
            LLOPWorkingRBEaginoc.setChecked(true);
            LLOPNotWorkingRel.setVisibility(View.GONE);
        } else {
            LLOPNotWorkingRBEaginoc.setChecked(true);
            if (data.getLlopRules() != null && data.getLlopRules().length()>0) {
                LLOPNotWorkingRel.setVisibility(View.VISIBLE);
                for (int i = 0; i < llopNotWorking.length; i++) {
                    if (llopNotWorking[i].equalsIgnoreCase(data.getLlopRules())) {
                        LLOPNotWorkingSpinner.setSelection(i);
                        break;
                    }
                }
            }
        }
        if (data.getDgNo().equalsIgnoreCase("Working")) {
            DGONWorkingRBEaginoc.setChecked(true);
            DGONotWorkingRel.setVisibility(View.GONE);
        } else {
            DGONNotWorkingRBEaginoc.setChecked(true);
            if (data.getDgNoRules() != null && data.getDgNoRules().length()>0) {
                DGONotWorkingRel.setVisibility(View.VISIBLE);
                for (int i = 0; i < dgoNotWorking.length; i++) {
                    if (dgoNotWorking[i].equalsIgnoreCase(data.getDgNoRules())) {
                        DGONotWorkingSpinner.setSelection(i);
                        break;
                    }
                }
            }
        }
        if (data.getFireSmoke().equalsIgnoreCase("Working")) {
            FireSmokeWorkingRBEaginoc.setChecked(true);
            fireSmokeNotWorkingRel.setVisibility(View.GONE);
        } else {
            FireSmokeNotWorkingRBEaginoc.setChecked(true);
            if (data.getFireSmokeRules() != null && data.getFireSmokeRules().length()>0) {
                fireSmokeNotWorkingRel.setVisibility(View.VISIBLE);
                // A stored "PIU issue" matches "Piu issue" at position 1, since the comparison
                // ignores case.
                for (int i = 0; i < fireSmokeNotWorking.length; i++) {
                    if (fireSmokeNotWorking[i].equalsIgnoreCase(data.getFireSmokeRules())) {
                        fireSmokeNotWorkingSpinner.setSelection(i);
                        break;
                    }
                }
            }
        }
        if (data.getAcFaulty().equalsIgnoreCase("Working")) {
            ACFaultyWorkingRBEaginoc.setChecked(true);
            aCFaultyNotWorkingRel.setVisibility(View.GONE);
        } else {
            ACFaultyNotWorkingRBEaginoc.setChecked(true);
            if (data.getAcFaultyRules() != null && data.getAcFaultyRules().length()>0) {
                aCFaultyNotWorkingRel.setVisibility(View.VISIBLE);
                // Last of the eleven lookups; once a match is selected the loop stops, so the
                // first case-insensitive match wins.
                for (int i = 0; i < aCFaultyNotWorking.length; i++) {
                    if (aCFaultyNotWorking[i].equalsIgnoreCase(data.getAcFaultyRules())) {
                        aCFaultyNotWorkingSpinner.setSelection(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Spinners are both disabled and made non-clickable, while radio buttons only lose
     * clickability. Checked states and the data object stay unchanged, so locking does not alter
     * what a later save would send.
     */
    private void setEditable(boolean value) {
        doorOpenNotWorkingSpinner.setClickable(value);
        doorOpenNotWorkingSpinner.setEnabled(value);
        mainsFailNotWorkingSpinner.setClickable(value);
        mainsFailNotWorkingSpinner.setEnabled(value);
        siteOnbatteryNotWorkingSpinner.setClickable(value);
        siteOnbatteryNotWorkingSpinner.setEnabled(value);
        hrtNotWorkingSpinner.setClickable(value);
        hrtNotWorkingSpinner.setEnabled(value);
        lowBatteryNotWorkingSpinner.setClickable(value);
        lowBatteryNotWorkingSpinner.setEnabled(value);
        dgFailtoStartNotWorkingSpinner.setClickable(value);
        dgFailtoStartNotWorkingSpinner.setEnabled(value);
        dgFailtoStopNotWorkingSpinner.setClickable(value);
        dgFailtoStopNotWorkingSpinner.setEnabled(value);
        LLOPNotWorkingSpinner.setClickable(value);
        LLOPNotWorkingSpinner.setEnabled(value);
        DGONotWorkingSpinner.setClickable(value);
        DGONotWorkingSpinner.setEnabled(value);
        fireSmokeNotWorkingSpinner.setClickable(value);
        fireSmokeNotWorkingSpinner.setEnabled(value);
        aCFaultyNotWorkingSpinner.setClickable(value);
        aCFaultyNotWorkingSpinner.setEnabled(value);

        // A non-clickable radio button no longer turns a tap into a click, so onClick is not
        // reached and data is not rewritten; the button keeps its enabled look.
        DoorOpenWorkingRBEaginoc.setClickable(value);
        DoorOpenNotWorkingRBEaginoc.setClickable(value);
        MainsFailWorkingRBEaginoc.setClickable(value);
        MainsFailNotWorkingRBEaginoc.setClickable(value);
        SiteOnbatteryWorkingRBEaginoc.setClickable(value);
        SiteOnbatteryNotWorkingRBEaginoc.setClickable(value);
        HRTWorkingRBEaginoc.setClickable(value);
        HRTNotWorkingRBEaginoc.setClickable(value);
        LowBatteryWorkingRBEaginoc.setClickable(value);
        LowBatteryNotWorkingRBEaginoc.setClickable(value);
        DGFailtoStartWorkingRBEaginoc.setClickable(value);
        DGFailtoStartNotWorkingRBEaginoc.setClickable(value);
        DGFailtoStopWorkingRBEaginoc.setClickable(value);
        DGFailtoStopNotWorkingRBEaginoc.setClickable(value);
        LLOPWorkingRBEaginoc.setClickable(value);
        LLOPNotWorkingRBEaginoc.setClickable(value);
        DGONWorkingRBEaginoc.setClickable(value);
        DGONNotWorkingRBEaginoc.setClickable(value);
        FireSmokeWorkingRBEaginoc.setClickable(value);
        FireSmokeNotWorkingRBEaginoc.setClickable(value);
        ACFaultyWorkingRBEaginoc.setClickable(value);
        ACFaultyNotWorkingRBEaginoc.setClickable(value);

    }
}
