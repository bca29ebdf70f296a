/*
 * Runs the EB theft section of the PM technician form: a Yes/No radio choice, plus an
 * Owner/Neighbour spinner that appears only for Yes. When saved answers are present,
 * initializationViews fills the views and locks them until the edit icon is tapped. Saving copies
 * the checked answer and spinner value into the data model, serializes the envelope with Gson into
 * one text part, and posts it to the normal or audit endpoint. The response callback updates the
 * host PMTechnicianActivity's card state, logs the user out, or shows an error.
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
import com.torretra.airtel.model.requestModel.EBTheftRequestModel;
import com.torretra.airtel.model.responceModel.StatusAndMessageResponceModel;
import com.torretra.airtel.network.ServiceGenerator;
import com.torretra.airtel.utility.AppPreferences;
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

public class ViewEBTheft implements View.OnClickListener {

    private ProgressDialog mProgressDialog;
    private AppPreferences mAppPreferences;
    TextView saveEBTheft;
    View view;
    Activity activity;
    RelativeLayout ebTheftYesRel;
    RadioGroup ebTheftRG;
    RadioButton ebTheftYesRB;
    RadioButton ebTheftNoRB;
    Spinner ebTheftYesSpinner;
    private ImageView editIv;
    /**
     * Fixed spinner choices whose indexes match the spinner positions; saved rules are matched
     * against them ignoring case.
     */
    String[] ebTheftYes = {"Owner", "Neighbour"};
    TextView dataNoticeTv;

    /**
     * Envelope sent on save holding the section data, the token and the record id.
     */
    EBTheftRequestModel ebTheftRequestModel = new EBTheftRequestModel();
    EBTheftRequestModel.Data data = new EBTheftRequestModel.Data();

    private boolean IsAudit = false;
    private String mPmType = "";

    /**
     * The passed data becomes the model, so saved answers can be shown. pmType "2"
     * selects the audit endpoint.
     */
    public ViewEBTheft(View view, Activity activity, EBTheftRequestModel.Data data, String mPmType) {
        this.view = view;
        this.activity = activity;
        this.data = data;
        this.mPmType = mPmType;
        if (mPmType != null && mPmType.equalsIgnoreCase("2"))
            this.IsAudit = true;
        else this.IsAudit = false;
    }

    /**
     * data stays a fresh model and mPmType stays "", so setEbTheftData runs only if getEbTheft
     * returns a non-empty value; pmType "2" sends saves to the audit endpoint.
     */
    public ViewEBTheft(View view, Activity activity, String pmType) {
        IsAudit = "2".equalsIgnoreCase(pmType);
        this.view = view;
        this.activity = activity;
    }

    /**
     * Must run before any click can reach onClick, since it binds the views that onClick uses.
     */
    public void initializationViews() {
        Utils.hideKeyboard(activity);
        mProgressDialog = Utils.getProgressDialog(activity);
        mAppPreferences = AppPreferences.getPrefs(activity);
        ebTheftYesRel = (RelativeLayout) view.findViewById(R.id.ebTheftYesRel);
        ebTheftRG = (RadioGroup) view.findViewById(R.id.ebTheftRG);
        ebTheftYesRB = (RadioButton) view.findViewById(R.id.ebTheftYesRB);
        ebTheftNoRB = (RadioButton) view.findViewById(R.id.ebTheftNoRB);
        ebTheftYesSpinner = (Spinner) view.findViewById(R.id.ebTheftYesSpinner);
        saveEBTheft = (TextView) view.findViewById(R.id.saveEBTheft);
        dataNoticeTv = (TextView) view.findViewById(R.id.dataNoticeTv);
        editIv = (ImageView) view.findViewById(R.id.editIv);
        // The spinner shows the same ebTheftYes array that its listener indexes.
        ArrayAdapter arrayAdapter = new ArrayAdapter(activity, R.layout.layout_spinner_item, ebTheftYes);
        arrayAdapter.setDropDownViewResource(R.layout.layout_spinner_items);
        ebTheftYesSpinner.setAdapter(arrayAdapter);
        saveEBTheft.setOnClickListener(this);
        ebTheftYesRB.setOnClickListener(this);
        ebTheftNoRB.setOnClickListener(this);
        // Unlocks the controls and shows the save button, so saved answers can be changed and sent
        // again.
        editIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editIv.setVisibility(View.GONE);
                saveEBTheft.setVisibility(View.VISIBLE);
                dataNoticeTv.setVisibility(View.VISIBLE);
                setEditable(true);
            }
        });
        // Writes each picked label into the model at once; save sets the value again from the
        // spinner or clears it.
        ebTheftYesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedItem = ebTheftYes[position];
                data.setEbTheftRules(selectedItem);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Only a saved, non-empty answer triggers prefilling and locking; otherwise the form stays
        // editable.
        if (this.data != null && this.data.getEbTheft() != null && this.data.getEbTheft().length() > 0) {
            setEbTheftData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The Yes and No buttons only show or hide the spinner row; the model changes only on
            // save.
            case R.id.ebTheftYesRB:
                ebTheftYesRel.setVisibility(View.VISIBLE);
                break;

            case R.id.ebTheftNoRB:
                ebTheftYesRel.setVisibility(View.GONE);
                break;

            case R.id.saveEBTheft:
                // One of the two buttons must be checked, since the checked button's text becomes
                // the ebTheft value.
                int selectedId = ebTheftRG.getCheckedRadioButtonId();
                RadioButton radioButton = (RadioButton) view.findViewById(selectedId);
                data.setEbTheft(radioButton.getText().toString());
                // For example, Yes with the spinner on "Neighbour" stores "Neighbour", while No
                // stores "" whatever the spinner shows.
                data.setEbTheftRules(selectedId == R.id.ebTheftYesRB ? (String) ebTheftYesSpinner.getSelectedItem() : "");
                ebTheftRequestModel.setData(data);
                ebTheftRequestModel.setToken(mAppPreferences.getStringValue("user_id"));
                // The cast means the host activity must be a PMTechnicianActivity, which supplies
                // the record id.
                ebTheftRequestModel.setId(((PMTechnicianActivity) activity).mId);

                if (Utils.isNetworkConnected(activity, true)) {
                    try {

                        Map<String, JSONObject> map = new HashMap<>();

                        // The model is serialized with Gson and reparsed, so the whole envelope is
                        // sent as one JSON text part.
                        Gson gson = new Gson();
                        String model = gson.toJson(ebTheftRequestModel);
                        String rootObject = new JSONObject(model).toString();
                        JSONObject data = new JSONObject(rootObject);
                        map.put("data", data);

                        RequestBody dataPart = RequestBody.create(
                                MediaType.parse("multipart/form-data"), data.toString());
                        saveEBTheft(dataPart);

                    } catch (Exception e) {
                        // A JSON error is only printed, so nothing is sent and the progress dialog
                        // never appears.
                        e.printStackTrace();
                    }
                }

                break;
        }
    }

    /**
     * Shows the progress dialog and sends the single data part asynchronously to the audit or
     * normal endpoint chosen by IsAudit.
     */
    private void saveEBTheft(RequestBody data) {
        mProgressDialog.show();
        Call<StatusAndMessageResponceModel> call;

        if (IsAudit)
            call = ServiceGenerator.getInstance().getClientService().saveAduitEbTheft(data);
        else
            call = ServiceGenerator.getInstance().getClientService().saveEbTheft(data);
        call.enqueue(new Callback<StatusAndMessageResponceModel>() {
            @Override
            public void onResponse(Call<StatusAndMessageResponceModel> call, Response<StatusAndMessageResponceModel> response) {
                // On success the host's EB theft card is restyled and marked filled and the edit
                // controls are hidden.
                if (response.body() != null && response.body().isStatus()) {
                    Utils.showToast(activity, response.body().getMessage().toString());
                    ((PMTechnicianActivity) activity).setBg(((PMTechnicianActivity) activity).eBTheftCard, ((PMTechnicianActivity) activity).eBTheftArrow, ((PMTechnicianActivity) activity).headerEBTheft);
                    ((PMTechnicianActivity) activity).isEBTheftCardFilled = true;

                    editIv.setVisibility(View.GONE);
                    // INVISIBLE hides the save button but keeps its space in the layout.
                    saveEBTheft.setVisibility(View.INVISIBLE);
                    dataNoticeTv.setVisibility(View.GONE);
                } else if (response.body() != null && !response.body().isStatus()) {
                    // A change flag of 1 clears the home site list and logs out; other failure
                    // statuses show the server's message.
                    if (response.body().getChange() != null && response.body().getChange() == 1) {
                        HomeActivity.mSiteDate.clear();
                        Utils.logOut(activity);
                    } else {
                        String errorMsg = response.body().getMessage();
                        Utils.showErrorDialog(activity, errorMsg).show();
                    }
                } else
                    Utils.showErrorDialog(activity, activity.getResources().getString(R.string.server_error)).show();

                mProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<StatusAndMessageResponceModel> call, Throwable t) {
                // Transport failures close the dialog and show the generic server error.
                mProgressDialog.dismiss();
                Utils.showErrorDialog(activity, activity.getResources().getString(R.string.server_error)).show();
            }
        });
    }

    /**
     * Locks the controls first, then restores the radio choice and spinner from the saved model.
     */
    private void setEbTheftData() {
        setEditable(false);
        // pmType "1" keeps the card locked and marks it filled; other types offer the edit icon.
        if (mPmType.equalsIgnoreCase("1")) {
            ((PMTechnicianActivity) activity).isEBTheftCardFilled = true;
            editIv.setVisibility(View.GONE);
            saveEBTheft.setVisibility(View.INVISIBLE);
            dataNoticeTv.setVisibility(View.GONE);
        } else {
            editIv.setVisibility(View.VISIBLE);
            saveEBTheft.setVisibility(View.INVISIBLE);
            dataNoticeTv.setVisibility(View.GONE);
        }
        // Only "Yes", in any case, restores the Yes branch; any other saved value checks No and
        // hides the spinner row.
        if (this.data.getEbTheft().equalsIgnoreCase("Yes")) {
            ebTheftYesRB.setChecked(true);
            // The rules value must not be null here; when it is empty, the spinner row keeps its
            // layout visibility and selection.
            if (this.data.getEbTheftRules().length() > 0) {
                ebTheftYesRel.setVisibility(View.VISIBLE);
                for (int i = 0; i < ebTheftYes.length; i++) {
                    if (ebTheftYes[i].equalsIgnoreCase(this.data.getEbTheftRules())) {
                        ebTheftYesSpinner.setSelection(i);
                        break;
                    }
                }
            }
        } else {
            ebTheftNoRB.setChecked(true);
            ebTheftYesRel.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles clickability of the group, both buttons and the spinner, and also the spinner's
     * enabled state.
     */
    private void setEditable(boolean enable) {
        ebTheftRG.setClickable(enable);
        ebTheftYesSpinner.setClickable(enable);
        ebTheftYesSpinner.setEnabled(enable);
        ebTheftYesRB.setClickable(enable);
        ebTheftNoRB.setClickable(enable);
    }
}
