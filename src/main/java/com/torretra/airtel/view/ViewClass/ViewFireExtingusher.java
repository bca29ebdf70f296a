/*
 * Shows one yes/no question, whether a fire extinguisher cylinder is available, and posts the
 * answer to the server. The caller builds the object and must then call initializationViews. That
 * method finds the widgets and wires the edit and save listeners. If saved data holds an answer,
 * it also checks the matching radio button and locks the buttons. Save reads the checked button's
 * label into the shared data object, adds the record id and user token, serialises the model with
 * Gson and posts it to the audit or regular endpoint. On success it marks the fire extinguisher
 * card as filled on the host PMTechnicianActivity.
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
import com.torretra.airtel.model.requestModel.FireExtingusherRequestModel;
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

public class ViewFireExtingusher {
    View view;
    Activity activity;
    /**
     * Reused for every save; data, id and token are overwritten each time before serialising.
     */
    FireExtingusherRequestModel fireExtingusherRequestModel = new FireExtingusherRequestModel();
    /**
     * The constructor may replace this with the caller's object, which can be null; prefill and
     * save both check for null.
     */
    FireExtingusherRequestModel.Data data = new FireExtingusherRequestModel.Data();
    private ProgressDialog mProgressDialog;
    RadioGroup cyclinderAvailableRGfIREEXTINGUSHER;
    TextView  savefIREEXTINGUSHER;
    RadioButton cyclinderAvailableYesRBfIREEXTINGUSHER, CyclinderAvailableNoRBfIREEXTINGUSHER;
    private AppPreferences mAppPreferences;
    TextView dataNoticeTv;
    private ImageView editIv;
    /**
     * Fixed at construction; only a pmType of "2", in any letter case, makes saves go to the audit
     * endpoint.
     */
    private boolean IsAudit = false;
    /**
     * A value of "1" makes a prefilled card read-only with no edit icon; any other value keeps the
     * edit icon available.
     */
    private String mPmType = "";

    /**
     * With this constructor, data stays an empty Data and mPmType stays "", so no saved answer is
     * shown; pmType "2" sends saves to the audit endpoint.
     */
    public ViewFireExtingusher(View view, Activity activity, String pmType) {
        IsAudit = "2".equalsIgnoreCase(pmType);
        this.view = view;
        this.activity = activity;
    }
    /**
     * A null mPmType counts as non-audit; for example "2" selects the audit endpoint, while "1" or
     * null selects the regular one.
     */
    public ViewFireExtingusher(View view, Activity activity,  FireExtingusherRequestModel.Data data, String mPmType) {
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
     * Must run once before the user interacts, because the save path uses mAppPreferences and
     * mProgressDialog, which stay null until this assigns them.
     */
    public void initializationViews() {
        Utils.hideKeyboard(activity);
        mAppPreferences = AppPreferences.getPrefs(activity);
        mProgressDialog = Utils.getProgressDialog(activity);
        cyclinderAvailableRGfIREEXTINGUSHER = (RadioGroup) view.findViewById(R.id.cyclinderAvailableRGfIREEXTINGUSHER);
        cyclinderAvailableYesRBfIREEXTINGUSHER = (RadioButton) view.findViewById(R.id.cyclinderAvailableYesRBfIREEXTINGUSHER);
        CyclinderAvailableNoRBfIREEXTINGUSHER = (RadioButton) view.findViewById(R.id.CyclinderAvailableNoRBfIREEXTINGUSHER);
        savefIREEXTINGUSHER = (TextView) view.findViewById(R.id.savefIREEXTINGUSHER);
        dataNoticeTv = (TextView) view.findViewById(R.id.dataNoticeTv);
        editIv = (ImageView) view.findViewById(R.id.editIv);
        clickListenersInitialization();
        // These visibility settings are then overridden by setFireExtingusherData, which also
        // hides the edit icon when mPmType is "1".
        if (data != null && data.getCyclinderAvailable() != null) {
            editIv.setVisibility(View.VISIBLE);
            savefIREEXTINGUSHER.setVisibility(View.INVISIBLE);
            setFireExtingusherData();

        }

    }

    private void clickListenersInitialization() {
        editIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing only unlocks the buttons and shows save plus the notice; the previously
                // checked answer stays selected.
                editIv.setVisibility(View.GONE);
                savefIREEXTINGUSHER.setVisibility(View.VISIBLE);
                dataNoticeTv.setVisibility(View.VISIBLE);
                setEditable(true);

            }
        });
        savefIREEXTINGUSHER.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This returns -1 when nothing is checked, and findViewById(-1) yields null, so a
                // save with no selection does nothing.
                int selectedId = cyclinderAvailableRGfIREEXTINGUSHER.getCheckedRadioButtonId();
                RadioButton radioButton = (RadioButton) view.findViewById(selectedId);
                if (radioButton == null) {
                    return;
                }
                if (data == null) {
                    data = new FireExtingusherRequestModel.Data();
                }
                // The button's visible label becomes the stored answer, for example "Yes".
                // setFireExtingusherData matches against "Yes" on prefill, so the labels and saved
                // values must agree.
                data.setCyclinderAvailable(radioButton.getText().toString());

                fireExtingusherRequestModel.setData(data);
                // The cast needs the host to be PMTechnicianActivity; any other Activity throws
                // ClassCastException here.
                fireExtingusherRequestModel.setId(((PMTechnicianActivity)activity).mId);
                fireExtingusherRequestModel.setToken(mAppPreferences.getStringValue("user_id"));

                // When this reports no network, nothing is sent and no dialog is opened.
                if (Utils.isNetworkConnected(activity, true)) {
                    try {
                        HashMap<String, JSONObject> mMapsubmitRequestBody = new HashMap<>();
                        Gson requestBody = new Gson();
                        // The Gson JSON text is parsed and re-rendered before it becomes the body
                        // string under a multipart/form-data media type.
                        String request = requestBody.toJson(fireExtingusherRequestModel);

                        JSONObject jsonObject_ = new JSONObject(request);
                        String result = jsonObject_.toString();
                        JSONObject jsonObject = new JSONObject(result);
                        mMapsubmitRequestBody.put("data", jsonObject);
                        RequestBody regBody = RequestBody.create(MediaType.parse("multipart/form-data"), jsonObject.toString());
                        saveFireExtingusher(regBody);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void saveFireExtingusher(RequestBody requestBody) {
        // Shown before enqueueing; every callback path below dismisses it.
        mProgressDialog.show();
        Call<StatusAndMessageResponceModel> mCall;
        if (IsAudit){
            mCall = ServiceGenerator.getInstance().getClientService().saveAduitFireExtingusher(requestBody);
        }else {
            mCall = ServiceGenerator.getInstance().getClientService().saveFireExtingusher(requestBody);
        }

        // The call runs asynchronously; Retrofit on Android delivers these callbacks on the main
        // thread, so touching views here is allowed.
        mCall.enqueue(new Callback<StatusAndMessageResponceModel>() {
            @Override
            public void onResponse(Call<StatusAndMessageResponceModel> call, Response<StatusAndMessageResponceModel> response) {
                // There are four outcomes: success, forced logout when change is 1, a server-side
                // error message, and a null body, which Retrofit returns for non-2xx responses.
                if (response.body() != null && response.body().isStatus()) {
                    Utils.showToast(activity, response.body().getMessage().toString());
                    ((PMTechnicianActivity)activity).setBg(((PMTechnicianActivity)activity).fireExtingusherCard, ((PMTechnicianActivity)activity).fIREEXTINGUSHERArrow, ((PMTechnicianActivity)activity).headerFireExtingusher);
                    ((PMTechnicianActivity)activity).isFireExtingusherCardFilled = true;
                    // After success both edit and save are hidden, so this view offers no further
                    // submit. The buttons' clickable state is not changed here.
                    editIv.setVisibility(View.GONE);
                    savefIREEXTINGUSHER.setVisibility(View.INVISIBLE);
                    dataNoticeTv.setVisibility(View.GONE);
                } else if (response.body() != null && !response.body().isStatus() && response.body().getChange() != null && response.body().getChange()==1) {
                    // change == 1 clears HomeActivity's site list and then logs the user out.
                    HomeActivity.mSiteDate.clear();
                    Utils.logOut(activity);
                } else if (response.body() != null && !response.body().isStatus()) {
                    String errorMsg = response.body().getMessage();
                    Utils.showErrorDialog(activity, errorMsg).show();
                } else {
                    Utils.showErrorDialog(activity, activity.getResources().getString(R.string.server_error)).show();
                }
                // Runs after whichever branch matched above.
                mProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<StatusAndMessageResponceModel> call, Throwable t) {
                // A network failure closes the dialog and shows an error. The form keeps its
                // current state.
                mProgressDialog.dismiss();
                Utils.showErrorDialog(activity, activity.getResources().getString(R.string.server_error)).show();
            }
        });
    }
    private void setFireExtingusherData() {
        // The buttons are locked first; only the edit icon path unlocks them again.
        setEditable(false);
        // A pmType of "1" treats the saved answer as final. The card is flagged as filled without
        // any network call, and no edit icon is shown.
        if("1".equalsIgnoreCase(mPmType)){
            ((PMTechnicianActivity)activity).isFireExtingusherCardFilled = true;
            editIv.setVisibility(View.GONE);
            savefIREEXTINGUSHER.setVisibility(View.INVISIBLE);
            dataNoticeTv.setVisibility(View.GONE);
        }else {
            editIv.setVisibility(View.VISIBLE);
            savefIREEXTINGUSHER.setVisibility(View.INVISIBLE);
            dataNoticeTv.setVisibility(View.GONE);
        }

        // Needs a non-null saved answer, which initializationViews guarantees. Any value other
        // than "Yes", such as "no" or "N/A", checks the No button.
        if(data.getCyclinderAvailable().equalsIgnoreCase("Yes")){
            cyclinderAvailableYesRBfIREEXTINGUSHER.setChecked(true);
        }else {
            CyclinderAvailableNoRBfIREEXTINGUSHER.setChecked(true);
        }
    }
    private void setEditable(boolean enable){

        // Only clickability changes here; a locked button keeps whatever checked state it had.
        cyclinderAvailableRGfIREEXTINGUSHER.setClickable(enable);
        cyclinderAvailableYesRBfIREEXTINGUSHER.setClickable(enable);
        CyclinderAvailableNoRBfIREEXTINGUSHER.setClickable(enable);

    }
}
