/*
 * Drives the converter status card: three radio buttons write Working, Not Working or NA into the
 * request data, and a save button posts that data as JSON. A saved value is shown checked and
 * locked, with an edit icon unless pmType is "1"; the edit icon unlocks the buttons and reveals
 * save. The request goes to the audit endpoint when pmType is "2", and the reply recolours the
 * activity's card, logs out, or shows an error.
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
import com.torretra.airtel.model.requestModel.ConverterRequestModel;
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

public class ViewConverter {

    View view;
    Activity activity;
    RadioGroup statusConverterRG;
    RadioButton statusConverterWorkingRB, statusConverterNotWorkingRB, workingNotWorkingNARBconverter;
    TextView saveConverter, dataNoticeTv;
    /**
     * The wrapper gets its id, token and data again on every save.
     */
    ConverterRequestModel converterRequestModel = new ConverterRequestModel();
    /**
     * Holds the value that save sends; with the second constructor this is the caller's own
     * object, so radio clicks change it in place.
     */
    ConverterRequestModel.Data data = new ConverterRequestModel.Data();
    private boolean IsAudit = false;
    private String mPmType = "";
    private ProgressDialog mProgressDialog;
    private ImageView editIv;
    private AppPreferences mAppPreferences;

    /**
     * With no saved data, mPmType keeps its empty default, so the checks for "1" never match.
     */
    public ViewConverter(View view, Activity activity, String pmType) {
        IsAudit = "2".equalsIgnoreCase(pmType);
        this.view = view;
        this.activity = activity;
    }

    /**
     * data may carry a previously saved converter value; IsAudit is true only for "2", ignoring
     * case.
     */
    public ViewConverter(View view, Activity activity, ConverterRequestModel.Data data, String mPmType) {
        this.view = view;
        this.activity = activity;
        this.data = data;
        this.mPmType = mPmType;
        if (mPmType != null && mPmType.equalsIgnoreCase("2"))
            this.IsAudit = true;
        else
            this.IsAudit = false;
    }

    /**
     * Listeners are attached before the saved value is applied. Each comparison ignores case, so
     * "working" also checks the Working button; any match marks the card filled, which needs a
     * PMTechnicianActivity, and locks the buttons. When no value is recognised, the model is set
     * to Working and no button is checked here.
     */
    public void initializationViews() {
        Utils.hideKeyboard(activity);
        mProgressDialog = Utils.getProgressDialog(activity);
        mAppPreferences = AppPreferences.getPrefs(activity);
        editIv = view.findViewById(R.id.editIv);
        statusConverterRG = view.findViewById(R.id.statusConverterRG);
        statusConverterWorkingRB = view.findViewById(R.id.statusConverterWorkingRB);
        statusConverterNotWorkingRB = view.findViewById(R.id.statusConverterNotWorkingRB);
        workingNotWorkingNARBconverter = view.findViewById(R.id.workingNotWorkingNARBconverter);
        saveConverter = view.findViewById(R.id.saveConverter);
        dataNoticeTv = view.findViewById(R.id.dataNoticeTv);

        clickListenersInitialization();
        if (data != null && data.getConverter() != null && data.getConverter().equalsIgnoreCase("Working")) {
            statusConverterWorkingRB.setChecked(true);
            ((PMTechnicianActivity) activity).isConverterCardFilled = true;
            setEditable(false);
            // pmType "1" shows saved data read-only with no edit icon; save is INVISIBLE rather
            // than GONE, so it keeps its layout space.
            if ("1".equalsIgnoreCase(mPmType)) {
                editIv.setVisibility(View.GONE);
                saveConverter.setVisibility(View.INVISIBLE);
                dataNoticeTv.setVisibility(View.GONE);
            } else {
                editIv.setVisibility(View.VISIBLE);
                saveConverter.setVisibility(View.INVISIBLE);
                dataNoticeTv.setVisibility(View.GONE);
            }
        } else if (data != null && data.getConverter() != null && data.getConverter().equalsIgnoreCase("Not Working")) {
            statusConverterNotWorkingRB.setChecked(true);
            ((PMTechnicianActivity) activity).isConverterCardFilled = true;
            setEditable(false);
            if ("1".equalsIgnoreCase(mPmType)) {
                editIv.setVisibility(View.GONE);
                saveConverter.setVisibility(View.INVISIBLE);
                dataNoticeTv.setVisibility(View.GONE);
            } else {
                editIv.setVisibility(View.VISIBLE);
                saveConverter.setVisibility(View.INVISIBLE);
                dataNoticeTv.setVisibility(View.GONE);
            }
        } else if (data != null && data.getConverter() != null && data.getConverter().equalsIgnoreCase("NA")) {
            ((PMTechnicianActivity) activity).isConverterCardFilled = true;
            workingNotWorkingNARBconverter.setChecked(true);
            setEditable(false);
            if ("1".equalsIgnoreCase(mPmType)) {
                editIv.setVisibility(View.GONE);
                saveConverter.setVisibility(View.INVISIBLE);
                dataNoticeTv.setVisibility(View.GONE);
            } else {
                editIv.setVisibility(View.VISIBLE);
                saveConverter.setVisibility(View.INVISIBLE);
                dataNoticeTv.setVisibility(View.GONE);
            }
        } else
            data.setConverter("Working");
    }

    private void clickListenersInitialization() {
        saveConverter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No check runs before sending, so data carries whatever the last radio click or
                // the Working default set; the token is the stored user_id and the id comes from
                // the activity.
                converterRequestModel.setData(data);
                converterRequestModel.setId(((PMTechnicianActivity) activity).mId);
                converterRequestModel.setToken(mAppPreferences.getStringValue("user_id"));
                if (Utils.isNetworkConnected(activity, true)) {
                    try {
                        HashMap<String, JSONObject> params = new HashMap<>();
                        Gson gson = new Gson();
                        String s = gson.toJson(converterRequestModel);
                        // The JSON is rebuilt from its own text before it becomes the body; a
                        // parse failure lands in the catch, which only logs it.
                        JSONObject js = new JSONObject(s);
                        String finalJsonStringImage1 = js.toString();
                        js = new JSONObject(finalJsonStringImage1);
                        params.put("data", js);

                        // The JSON text is the whole request body, typed multipart/form-data.
                        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), js.toString());
                        saveConverter(body);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Each radio click writes its label straight into data; while setEditable(false) is in
        // effect the buttons are not clickable, so these listeners do not fire.
        statusConverterWorkingRB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                data.setConverter("Working");
            }
        });

        statusConverterNotWorkingRB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                data.setConverter("Not Working");
            }
        });
        workingNotWorkingNARBconverter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                data.setConverter("NA");
            }
        });

        // Unlocking keeps the current checked button and data value, so saving without a change
        // sends the same value again.
        editIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editIv.setVisibility(View.GONE);
                saveConverter.setVisibility(View.VISIBLE);
                dataNoticeTv.setVisibility(View.VISIBLE);
                setEditable(true);
            }
        });


    }

    /**
     * Reply handling matches the battery card: a true status recolours the converter card, marks
     * it filled and hides edit, save and notice; a false status with change equal to 1 clears
     * HomeActivity.mSiteDate and logs out; any other false status shows the server message; a null
     * body shows the generic error.
     */
    private void saveConverter(RequestBody body) {
        mProgressDialog.show();
        Call<StatusAndMessageResponceModel> call;
        if (IsAudit)
            call = ServiceGenerator.getInstance().getClientService().saveAduitConverter(body);
        else
            call = ServiceGenerator.getInstance().getClientService().saveConverter(body);
        call.enqueue(new Callback<StatusAndMessageResponceModel>() {
            @Override
            public void onResponse(Call<StatusAndMessageResponceModel> call, Response<StatusAndMessageResponceModel> response) {
                if (response.body() != null && response.body().isStatus()) {
                    Utils.showToast(activity, response.body().getMessage().toString());
                    ((PMTechnicianActivity) activity).setBg(
                            ((PMTechnicianActivity) activity).converterCard,
                            ((PMTechnicianActivity) activity).converterArrow,
                            ((PMTechnicianActivity) activity).headerConverter);
                    ((PMTechnicianActivity) activity).isConverterCardFilled = true;
                    editIv.setVisibility(View.GONE);
                    saveConverter.setVisibility(View.INVISIBLE);
                    dataNoticeTv.setVisibility(View.GONE);
                } else if (response.body() != null && !response.body().isStatus() && response.body().getChange() != null && response.body().getChange() == 1) {
                    HomeActivity.mSiteDate.clear();
                    Utils.logOut(activity);
                } else if (response.body() != null && !response.body().isStatus()) {
                    String error = response.body().getMessage();
                    Utils.showErrorDialog(activity, error).show();
                } else
                    Utils.showErrorDialog(activity, activity.getResources().getString(R.string.server_error)).show();
                // Dismissed after every branch, logout included.
                mProgressDialog.dismiss();
            }

            // Transport failures close the dialog and show the generic server error.
            @Override
            public void onFailure(Call<StatusAndMessageResponceModel> call, Throwable t) {
                mProgressDialog.dismiss();
                Utils.showErrorDialog(activity, activity.getResources().getString(R.string.server_error)).show();
            }
        });
    }

    private void setConverterData() {
        if (data.getConverter().equalsIgnoreCase("Working"))
            statusConverterWorkingRB.setChecked(true);
        else if (data.getConverter().equalsIgnoreCase("NA"))
            workingNotWorkingNARBconverter.setChecked(true);
        else
            statusConverterNotWorkingRB.setChecked(true);
    }

    /**
     * Only clickability changes, so unlike setEnabled the buttons are not greyed out, and their
     * checked state is left as it is.
     */
    private void setEditable(boolean isEnable) {
        statusConverterWorkingRB.setClickable(isEnable);
        statusConverterNotWorkingRB.setClickable(isEnable);
        workingNotWorkingNARBconverter.setClickable(isEnable);
    }

}
