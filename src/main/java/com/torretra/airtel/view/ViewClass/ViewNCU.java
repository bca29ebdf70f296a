/*
 * Binds the NCU status section. Three radio buttons write a status string into data, and a
 * multi-select spinner of four reasons, shown only for "Not Working", writes the rules string.
 * Save posts data, with the host activity's id and a stored token, as a single JSON multipart body
 * to the audit or normal endpoint. Call initializationViews first: it finds the widgets, wires the
 * listeners and either restores a saved status in locked form or seeds the default "Working". The
 * host activity must be a PMTechnicianActivity, because several steps cast to it.
 */
package com.torretra.airtel.view.ViewClass;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torretra.airtel.R;
import com.torretra.airtel.model.requestModel.NCURequestModel;
import com.torretra.airtel.model.responceModel.StatusAndMessageResponceModel;
import com.torretra.airtel.network.ServiceGenerator;
import com.torretra.airtel.utility.AppPreferences;
import com.torretra.airtel.utility.MultiSelectionSpinner;
import com.torretra.airtel.utility.Utils;
import com.torretra.airtel.view.activity.HomeActivity;
import com.torretra.airtel.view.activity.PMTechnicianActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewNCU {
    //Variable initialization activity and view
    Activity activity;
    View view;
    //Assign variable for multi-select spinner
    MultiSelectionSpinner workingNotWorkingNoSpinner;
    //Variable of radio button and layout
    RadioGroup statusWorkingRGNCU;
    RadioButton statusWorkingRBNCU;
    RadioButton statusNotWorkingRBNCU;
    RadioButton statusNaRBNCU;
    RelativeLayout workingNotWorkingNoRel;
    TextView saveNCU;
    //Variable for edit
    TextView dataNoticeTv;
    private ImageView editIv;
    //Declare variables
    String[] workingNotWorkingNo = {"Turbo Damaged", "Turbo not Working", "Leakage", "Shelter Grill Damage"};
    NCURequestModel ncuRequestModel = new NCURequestModel();
    NCURequestModel.Data data = new NCURequestModel.Data();
    //Utilities
    private ProgressDialog mProgressDialog;
    private AppPreferences mAppPreferences;

    private boolean IsAudit = false;

    /**
     * Blank-form constructor: only "2" sets audit mode, and mPmType stays "", so setNCUData never
     * takes its type-"1" branch here.
     */
    public ViewNCU(View view, Activity activity, String pmType) {
        IsAudit = "2".equalsIgnoreCase(pmType);
        this.view = view;
        this.activity = activity;
    }

    private String mPmType = "";

    /**
     * Prefilled constructor; data may be null, because initializationViews replaces a null data
     * with a fresh object.
     */
    public ViewNCU(View view, Activity activity, NCURequestModel.Data data, String mPmType) {
        this.view = view;
        this.activity = activity;
        this.data = data;
        this.mPmType = mPmType;
        if (mPmType != null){
            if (mPmType.equalsIgnoreCase("2")){
                IsAudit = true;
            }else {
                IsAudit = false;
            }

        }
    }

    public void initializationViews() {
        Utils.hideKeyboard(activity);
        mProgressDialog = Utils.getProgressDialog(activity);
        mAppPreferences = AppPreferences.getPrefs(activity);
        statusWorkingRGNCU = view.findViewById(R.id.statusWorkingRGNCU);
        saveNCU = view.findViewById(R.id.saveNCU);
        statusWorkingRBNCU = view.findViewById(R.id.statusWorkingRBNCU);
        statusNotWorkingRBNCU = view.findViewById(R.id.statusNotWorkingRBNCU);
        statusNaRBNCU = view.findViewById(R.id.statusNaRBNCU);
        workingNotWorkingNoSpinner = view.findViewById(R.id.workingNotWorkingNoSpinner);
        editIv = view.findViewById(R.id.editIv);
        dataNoticeTv = view.findViewById(R.id.dataNoticeTv);
        workingNotWorkingNoRel = view.findViewById(R.id.workingNotWorkingNoRel);
        clickListenersInitialization();
        workingNotWorkingNoSpinner.setItems(workingNotWorkingNo);
        // A non-empty saved status is restored and locked. Otherwise data defaults to "Working"
        // with empty rules, so a save that never touches the radios sends "Working".
        if (data != null && data.getNcuStatus() != null && data.getNcuStatus().length() > 0) {
            setNCUData();
        }else {
            if (data == null) {
                data = new NCURequestModel.Data();
            }
            data.setNcuStatus("Working");
            data.setNcuStatusRules("");
        }
    }

    private void clickListenersInitialization() {
        workingNotWorkingNoSpinner.setOnItemSelectedListener(new MultiSelectionSpinner.MultiCheckListener() {
            @Override
            public void multiChec(String mNcuStatusRules) {
                // Replaces the whole rules string with the spinner's current value each time the
                // selection changes.
                data.setNcuStatusRules(mNcuStatusRules);
            }
        });
        editIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editIv.setVisibility(View.GONE);
                saveNCU.setVisibility(View.VISIBLE);
                dataNoticeTv.setVisibility(View.VISIBLE);
                // Edit re-enables the radios and the spinner through setEditable.
                setEditable(true);
            }
        });
        statusWorkingRBNCU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                workingNotWorkingNoRel.setVisibility(View.GONE);
                data.setNcuStatus("Working");
                data.setNcuStatusRules("");
            }
        });
        statusNotWorkingRBNCU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                workingNotWorkingNoRel.setVisibility(View.VISIBLE);
                data.setNcuStatus("Not Working");
                // Choosing Not Working seeds the rules with the first reason, so a save with no
                // spinner change still sends one reason.
                data.setNcuStatusRules("Turbo Damaged");
            }
        });
        statusNaRBNCU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                workingNotWorkingNoRel.setVisibility(View.GONE);
                // Stored as "Na"; setNCUData compares it with "NA" ignoring case, so it restores
                // to the NA radio.
                data.setNcuStatus("Na");
                data.setNcuStatusRules("");
            }
        });
        saveNCU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No validation is done; data is sent exactly as the listeners left it.
                ncuRequestModel.setData(data);
                ncuRequestModel.setId(((PMTechnicianActivity)activity).mId);
                ncuRequestModel.setToken(mAppPreferences.getStringValue("user_id"));
                if (Utils.isNetworkConnected(activity,true)) {
                    try {
                        Map<String, JSONObject> params = new HashMap<String, JSONObject>();
                        Gson gson = new Gson();
                        String json = gson.toJson(ncuRequestModel);
                        // Re-serialised like the MCU save, keeping escaped characters intact.
                        String jsonString = new JSONObject(json).toString();
                        JSONObject object = new JSONObject(jsonString);
                        params.put("data", object);
                        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"),object.toString());
                        // Any exception while building the JSON is only printed, so nothing is
                        // sent.
                        saveNcu(body);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Uses the same reply handling as the MCU save. On success it hides save with INVISIBLE rather
     * than GONE and marks the activity's NCU card filled.
     */
    private void saveNcu(RequestBody data) {
        mProgressDialog.show();
        Call<StatusAndMessageResponceModel> call = null;
        if (IsAudit){
            call = ServiceGenerator.getInstance().getClientService().saveAduitNcu(data);
        }else {
            call = ServiceGenerator.getInstance().getClientService().saveNcu(data);
        }
        call.enqueue(new Callback<StatusAndMessageResponceModel>() {
            @Override
            public void onResponse(Call<StatusAndMessageResponceModel> call, Response<StatusAndMessageResponceModel> response) {
                if (response.body() != null && response.body().isStatus()) {
                    Utils.showToast(activity, response.body().getMessage().toString());
                    ((PMTechnicianActivity)activity).setBg(((PMTechnicianActivity)activity).NCUCard, ((PMTechnicianActivity)activity).ncuArrow, ((PMTechnicianActivity)activity).headerNCU);
                    ((PMTechnicianActivity)activity).isNCUCardFilled = true;
                    editIv.setVisibility(View.GONE);
                    saveNCU.setVisibility(View.INVISIBLE);
                    dataNoticeTv.setVisibility(View.GONE);
                } else if (response.body() != null && !response.body().isStatus() && response.body().getChange() != null && response.body().getChange() == 1) {
                    HomeActivity.mSiteDate.clear();
                    Utils.logOut(activity);
                } else if (response.body() != null && !response.body().isStatus()) {
                    String message = response.body().getMessage();
                    Utils.showErrorDialog(activity, message).show();
                } else {
                    Utils.showErrorDialog(activity, activity.getResources().getString(R.string.server_error)).show();
                }
                // Dismissed after every reply branch, including logout.
                mProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<StatusAndMessageResponceModel> call, Throwable t) {
                mProgressDialog.dismiss();
                Utils.showErrorDialog(activity, activity.getResources().getString(R.string.server_error)).show();
            }
        });
    }

    /**
     * Restores saved data and locks the controls; type "1" also hides the edit icon and marks the
     * card filled. "Working" and "NA" match ignoring case, and any other status is shown as Not
     * Working. For example, rules "Leakage,Turbo Damaged" split into two selections, while a
     * single "Leakage" is wrapped in a one-element array. Empty rules leave the reason row's
     * visibility untouched.
     */
    private void setNCUData() {
        setEditable(false);
        if ("1".equalsIgnoreCase(mPmType)){
            ((PMTechnicianActivity)activity).isNCUCardFilled = true;
            editIv.setVisibility(View.GONE);
            saveNCU.setVisibility(View.INVISIBLE);
            dataNoticeTv.setVisibility(View.GONE);
        }else {
            editIv.setVisibility(View.VISIBLE);
            saveNCU.setVisibility(View.INVISIBLE);
            dataNoticeTv.setVisibility(View.GONE);
        }

        if (data.getNcuStatus().equalsIgnoreCase("Working")) {
            statusWorkingRBNCU.setChecked(true);
            workingNotWorkingNoRel.setVisibility(View.GONE);
        } else if (data.getNcuStatus().equalsIgnoreCase("NA")) {
            statusNaRBNCU.setChecked(true);
            workingNotWorkingNoRel.setVisibility(View.GONE);
        } else {
            statusNotWorkingRBNCU.setChecked(true);
            if (data.getNcuStatusRules().length() > 0) {
                workingNotWorkingNoRel.setVisibility(View.VISIBLE);
               if (data.getNcuStatusRules().contains(",")){
                   workingNotWorkingNoSpinner.setSelection(data.getNcuStatusRules().split(","));
               }else {
                   String[] oneValue = {data.getNcuStatusRules()};
                   workingNotWorkingNoSpinner.setSelection(oneValue);
               }
            }
        }
    }
    /**
     * Toggles clickability of the group and each radio button, and enables or disables the
     * spinner; the edit icon and save button are handled by the callers.
     */
    private void setEditable(boolean bEditable) {
        workingNotWorkingNoSpinner.setClickable(bEditable);
        workingNotWorkingNoSpinner.setEnabled(bEditable);
        statusWorkingRGNCU.setClickable(bEditable);
        statusWorkingRBNCU.setClickable(bEditable);
        statusNotWorkingRBNCU.setClickable(bEditable);
        statusNaRBNCU.setClickable(bEditable);
    }
}
