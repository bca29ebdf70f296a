/*
 * Shows the inverter status question, with the three answers Working, Not working and NA, and
 * posts the chosen label to the server. After construction, initializationViews must run to find
 * the widgets and wire the edit and save listeners. It prefills and locks the buttons only when
 * the saved value is non-empty. Save copies the checked button's text into the shared data object,
 * adds the record id from PMTechnicianActivity and the stored user_id token, and sends the Gson
 * JSON. The request goes to the audit endpoint when pmType is "2". A successful response flags the
 * inverter card as filled and locks the form.
 */
package com.torretra.airtel.view.ViewClass;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torretra.airtel.R;
import com.torretra.airtel.model.requestModel.InverterRequestModel;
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

public class ViewInverter {
    View view;
    Activity activity;
    /**
     * One model instance is reused; each save overwrites its data, token and id before
     * serialising.
     */
    InverterRequestModel inverterRequestModel = new InverterRequestModel();
    /**
     * The second constructor can replace this with the caller's object; prefill checks it for
     * null.
     */
    InverterRequestModel.Data data = new InverterRequestModel.Data();
    private ProgressDialog mProgressDialog;
    RadioGroup workingRGinverter;
    TextView  saveInverter;
    RadioButton workingRBinverter, notWorkingRBinverter,workingNARBinverter;
    private AppPreferences mAppPreferences;
    TextView dataNoticeTv;
    private ImageView editIv;
    private boolean IsAudit = false;
    /**
     * A value of "1" makes prefilled data read-only with no edit option; other values keep the
     * edit icon.
     */
    private String mPmType = "";

    /**
     * This constructor leaves data empty and mPmType as "", so no prefill happens; pmType "2"
     * sends saves to the audit endpoint.
     */
    public ViewInverter(View view, Activity activity, String pmType) {
        IsAudit = "2".equalsIgnoreCase(pmType);
        this.view = view;
        this.activity = activity;
    }
    /**
     * pmType "2", in any letter case, enables the audit endpoint; null or any other value uses the
     * regular one.
     */
    public ViewInverter(View view, Activity activity,  InverterRequestModel.Data data, String mPmType) {
        this.view = view;
        this.activity = activity;
        this.data = data;
        this.mPmType = mPmType;
        if (mPmType != null && mPmType.equalsIgnoreCase("2")){
            IsAudit = true;
        }else {
            IsAudit = false;
        }
    }

    /**
     * Call this exactly once before use; preferences and the progress dialog are created here and
     * the save listener depends on them.
     */
    public void initializationViews() {
        Utils.hideKeyboard(activity);
        mAppPreferences = AppPreferences.getPrefs(activity);
        mProgressDialog = Utils.getProgressDialog(activity);
        workingRGinverter = (RadioGroup) view.findViewById(R.id.workingRGinverter);
        workingRBinverter = (RadioButton) view.findViewById(R.id.workingRBinverter);
        notWorkingRBinverter = (RadioButton) view.findViewById(R.id.notWorkingRBinverter);
        workingNARBinverter = (RadioButton) view.findViewById(R.id.workingNARBinverter);
        saveInverter = (TextView) view.findViewById(R.id.saveInverter);
        dataNoticeTv = (TextView) view.findViewById(R.id.dataNoticeTv);
        editIv = (ImageView) view.findViewById(R.id.editIv);
        clickListenersInitialization();
        // An empty string is treated like no saved value, so the form stays in its layout's
        // default state and nothing is prefilled.
        if (data != null && data.getInverter() != null && data.getInverter().length() > 0) {
            setInverterData();
        }

    }

    private void clickListenersInitialization() {
        editIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlocking keeps the current selection and reveals save and the data notice.
                editIv.setVisibility(View.GONE);
                saveInverter.setVisibility(View.VISIBLE);
                dataNoticeTv.setVisibility(View.VISIBLE);
                setEditable(true);

            }
        });
        saveInverter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no checked button this is -1, findViewById returns null and the click is
                // ignored.
                int selectedId = workingRGinverter.getCheckedRadioButtonId();
                RadioButton radioButton = (RadioButton) view.findViewById(selectedId);
                if (radioButton == null) {
                    return;
                }
                // The label text itself is the stored value, for example "Working".
                // setInverterData compares against "Working" and "NA", so the labels must match
                // those strings.
                data.setInverter(radioButton.getText().toString());
                inverterRequestModel.setData(data);
                inverterRequestModel.setToken(mAppPreferences.getStringValue("user_id"));

                // The host must be a PMTechnicianActivity, whose mId identifies the record being
                // saved.
                inverterRequestModel.setId(((PMTechnicianActivity)activity).mId);


                // Offline, the click does nothing further and the answer is not sent.
                if (Utils.isNetworkConnected(activity, true)) {
                    try {
                        HashMap<String, JSONObject> mMapsubmitRequestBody = new HashMap<>();
                        Gson requestBody = new Gson();
                        // The Gson output is parsed into a JSONObject and rendered back to text,
                        // which is sent with a multipart/form-data media type.
                        String request = requestBody.toJson(inverterRequestModel);

                        JSONObject jsonObject_ = new JSONObject(request);
                        String result = jsonObject_.toString();
                        JSONObject jsonObject = new JSONObject(result);
                        mMapsubmitRequestBody.put("data", jsonObject);
                        RequestBody regBody = RequestBody.create(MediaType.parse("multipart/form-data"), jsonObject.toString());
                        saveInverter(regBody);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void saveInverter(RequestBody requestBody) {
        // Every path through the callbacks below dismisses this dialog.
        mProgressDialog.show();
            Call<StatusAndMessageResponceModel> mCall;
        // IsAudit is fixed by the constructor, so every save from one instance hits the same
        // endpoint.
        if (IsAudit){
            mCall = ServiceGenerator.getInstance().getClientService().saveAduitInverter(requestBody);
        }else {
            mCall = ServiceGenerator.getInstance().getClientService().saveInverter(requestBody);
        }

        mCall.enqueue(new Callback<StatusAndMessageResponceModel>() {
            @Override
            public void onResponse(Call<StatusAndMessageResponceModel> call, Response<StatusAndMessageResponceModel> response) {
                // Branches in order: success, logout when change equals 1, the server's error
                // message, and a null body such as a non-2xx reply.
                if (response.body() != null && response.body().isStatus()) {
                    Utils.showToast(activity, response.body().getMessage().toString());
                    ((PMTechnicianActivity)activity).setBg(((PMTechnicianActivity)activity).inverterCard, ((PMTechnicianActivity)activity).inverterArrow, ((PMTechnicianActivity)activity).headerInverter);
                    ((PMTechnicianActivity)activity).isInverterCardFilled = true;
                    // Success re-locks the buttons and hides both edit and save, leaving the card
                    // read-only in this view.
                    setEditable(false);
                    editIv.setVisibility(View.GONE);
                    saveInverter.setVisibility(View.INVISIBLE);
                    dataNoticeTv.setVisibility(View.GONE);
                } else if (response.body() != null && !response.body().isStatus() && response.body().getChange() != null && response.body().getChange()==1) {
                    // The site list in HomeActivity is cleared before logging out.
                    HomeActivity.mSiteDate.clear();
                    Utils.logOut(activity);
                } else if (response.body() != null && !response.body().isStatus()) {
                    String errorMsg = response.body().getMessage();
                    Utils.showErrorDialog(activity, errorMsg).show();
                } else {
                    Utils.showErrorDialog(activity, activity.getResources().getString(R.string.server_error)).show();
                }
                // Dismissed after whichever branch ran.
                mProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<StatusAndMessageResponceModel> call, Throwable t) {
                // Transport errors dismiss the dialog, show an error and leave the form editable.
                mProgressDialog.dismiss();
                Utils.showErrorDialog(activity, activity.getResources().getString(R.string.server_error)).show();
            }
        });
    }
    private void setInverterData() {
        // Locks the buttons before deciding whether an edit icon is offered.
        setEditable(false);
        // pmType "1" marks the inverter card as filled locally without contacting the server.
        if(mPmType.equalsIgnoreCase("1")){
            ((PMTechnicianActivity)activity).isInverterCardFilled = true;
            editIv.setVisibility(View.GONE);
            saveInverter.setVisibility(View.INVISIBLE);
            dataNoticeTv.setVisibility(View.GONE);
        }else {
            editIv.setVisibility(View.VISIBLE);
            saveInverter.setVisibility(View.INVISIBLE);
            dataNoticeTv.setVisibility(View.GONE);
        }

        // "Working" and "NA" are matched case-insensitively; any other non-empty value, such as
        // "Not Working", checks the not-working button.
        if(data.getInverter().equalsIgnoreCase("Working")){
            workingRBinverter.setChecked(true);
        }else if(data.getInverter().equalsIgnoreCase("NA")){
            workingNARBinverter.setChecked(true);
        }
        else {
            notWorkingRBinverter.setChecked(true);
        }
    }
    private void setEditable(boolean enable){

        // Only the three buttons are toggled; their checked state is left untouched.
        workingRBinverter.setClickable(enable);
        notWorkingRBinverter.setClickable(enable);
        workingNARBinverter.setClickable(enable);

    }

}
