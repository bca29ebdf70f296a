/*
 * Drives one card of a maintenance form that records whether a battery chiller operates Ok, Not Ok
 * or NA, and for Not Ok which faults from a fixed list apply. After a constructor supplies the
 * inflated view and host activity, initializationViews must run: it binds widgets, wires
 * listeners, and either shows saved answers locked or defaults the answer to "Ok". Radio buttons
 * and the multi-select spinner write straight into the shared data object. The save button wraps
 * that object with an id and the stored user_id, serialises it to JSON and posts it. The host
 * activity must be a PMTechnicianActivity, since it is cast to one for the id and card state.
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
import com.torretra.airtel.model.requestModel.BatteryChillerRequestModel;
import com.torretra.airtel.model.responceModel.StatusAndMessageResponceModel;
import com.torretra.airtel.network.ServiceGenerator;
import com.torretra.airtel.utility.AppPreferences;
import com.torretra.airtel.utility.MultiSelectionSpinner;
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

public class BatteryChiller {
    View view;
    Activity activity;
    private ProgressDialog mProgressDialog;
    private AppPreferences mAppPreferences;
    RadioGroup checkBatteryChillerOperationRGbatteryChiller;
    RadioButton checkBatteryChillerOperationOkRBbatteryChiller, checkBatteryChillerOperationNotOkRBbatteryChiller;
    TextView saveBatteryChiller;
    RelativeLayout checkBatteryChillerOperationNotOkRel;

    MultiSelectionSpinner checkBatteryChillerOperationNotOkSpinner;
    RadioButton checkBatteryChillerOperationNARBbatteryChiller;
    /**
     * Fault labels shown in the spinner; saved rules are later split on commas in
     * setBatteryChillerData, so a label containing a comma would not restore as one item.
     */
    String[] checkBatteryChillerOperationNotOk = {"AC Faulty", "Fan Faulty", "Lock Faulty"};

    /**
     * The request wrapper is reused for every save; setData, setId and setToken overwrite its
     * fields each time.
     */
    BatteryChillerRequestModel batteryChillerRequestModel = new BatteryChillerRequestModel();
    /**
     * The one answer object that all listeners mutate; the four-argument constructor replaces it
     * with the caller's object, so edits land in that object.
     */
    BatteryChillerRequestModel.Data data = new BatteryChillerRequestModel.Data();
    TextView dataNoticeTv;
    private ImageView editIv;
    /**
     * True when the PM type is "2", which makes saveBatteryChiller call the audit endpoint instead
     * of the normal one.
     */
    private boolean IsAudit = false;
    private String mPmType = "";

    /**
     * Keeps the field-initialised data object, so whatever it holds decides whether
     * initializationViews restores or defaults.
     */
    public BatteryChiller(View view, Activity activity, String pmType) {
        // Comparing from the literal side means a null pmType gives false instead of throwing.
        IsAudit = "2".equalsIgnoreCase(pmType);
        this.view = view;
        this.activity = activity;
    }

    public BatteryChiller(View view, Activity activity, BatteryChillerRequestModel.Data data, String mPmType) {
        this.view = view;
        this.activity = activity;
        this.data = data;
        this.mPmType = mPmType;
        // The null check is needed here because the call is made on mPmType itself.
        if (mPmType != null && mPmType.equalsIgnoreCase("2")) {
            IsAudit = true;
        } else {
            IsAudit = false;
        }
    }

    public void initializationViews() {
        Utils.hideKeyboard(activity);
        mProgressDialog = Utils.getProgressDialog(activity);
        mAppPreferences = AppPreferences.getPrefs(activity);

        checkBatteryChillerOperationRGbatteryChiller = view.findViewById(R.id.checkBatteryChillerOperationRGbatteryChiller);
        saveBatteryChiller = view.findViewById(R.id.saveBatteryChiller);
        dataNoticeTv = view.findViewById(R.id.dataNoticeTv);
        checkBatteryChillerOperationOkRBbatteryChiller = view.findViewById(R.id.checkBatteryChillerOperationOkRBbatteryChiller);
        checkBatteryChillerOperationNotOkRBbatteryChiller = view.findViewById(R.id.checkBatteryChillerOperationNotOkRBbatteryChiller);
        checkBatteryChillerOperationNARBbatteryChiller = view.findViewById(R.id.checkBatteryChillerOperationNARBbatteryChiller);
        checkBatteryChillerOperationNotOkRel = view.findViewById(R.id.checkBatteryChillerOperationNotOkRel);
        checkBatteryChillerOperationNotOkSpinner = view.findViewById(R.id.checkBatteryChillerOperationNotOkSpinner);
        editIv = view.findViewById(R.id.editIv);

        // Listeners are attached before saved data is restored; setChecked does not fire an
        // OnClickListener, so restoring does not overwrite the saved rules.
        clickListenersInitialization();
        checkBatteryChillerOperationNotOkSpinner.setItems(checkBatteryChillerOperationNotOk);

        // A non-empty saved answer means the card was filled before and is shown locked; otherwise
        // only the model gets the "Ok" default, and this code checks no radio button.
        if (data.getCheckBatteryChillerOperation() != null && data.getCheckBatteryChillerOperation().length() > 0) {
            setBatteryChillerData();
        } else {
            data.setCheckBatteryChillerOperation("Ok");
        }
    }

    private void clickListenersInitialization() {
        checkBatteryChillerOperationNotOkSpinner.setOnItemSelectedListener(new MultiSelectionSpinner.MultiCheckListener() {
            @Override
            public void multiChec(String strings) {
                // The spinner reports the whole selection as one string, which replaces any
                // earlier rules.
                data.setCheckBatteryChillerOperationRules(strings);
            }
        });

        editIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Edit mode swaps the edit icon for the save button and notice, then unlocks the
                // widgets.
                editIv.setVisibility(View.GONE);
                saveBatteryChiller.setVisibility(View.VISIBLE);
                dataNoticeTv.setVisibility(View.VISIBLE);
                setEditable(true);
            }
        });

        saveBatteryChiller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Data is attached at click time, so the latest radio and spinner choices are what
                // get sent.
                batteryChillerRequestModel.setData(data);
                // The record id is read from the host activity, which must be a
                // PMTechnicianActivity or this cast throws.
                batteryChillerRequestModel.setId(((PMTechnicianActivity) activity).mId);
                batteryChillerRequestModel.setToken(mAppPreferences.getStringValue("user_id"));
                // Without a connection nothing is sent and the card stays as it is.
                if (Utils.isNetworkConnected(activity, true)) {
                    try {
                        HashMap<String, Object> params = new HashMap<>();

                        Gson gson = new Gson();
                        // The model goes through Gson to a JSON string and is reparsed into a
                        // JSONObject, whose text becomes the request body.
                        String json = gson.toJson(batteryChillerRequestModel);
                        JSONObject jsonObject = new JSONObject(json);
                        String s = jsonObject.toString();

                        JSONObject jsonObjectNew = new JSONObject(s);
                        params.put("data", jsonObjectNew);

                        // The body holds the JSON text of the whole request model, labelled with
                        // the multipart/form-data media type.
                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), jsonObjectNew.toString());
                        saveBatteryChiller(requestBody);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        checkBatteryChillerOperationOkRBbatteryChiller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Not Ok rules are cleared here, so earlier rules are not sent along with "Ok".
                data.setCheckBatteryChillerOperation("Ok");
                data.setCheckBatteryChillerOperationRules("");
                checkBatteryChillerOperationNotOkRel.setVisibility(View.GONE);
            }
        });

        checkBatteryChillerOperationNotOkRBbatteryChiller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Not Ok presets the rules to the first fault, so the model carries a rule before
                // the user touches the spinner; the spinner's own selection is not changed here.
                data.setCheckBatteryChillerOperation("Not Ok");
                data.setCheckBatteryChillerOperationRules("AC Faulty");
                checkBatteryChillerOperationNotOkRel.setVisibility(View.VISIBLE);
            }
        });

        checkBatteryChillerOperationNARBbatteryChiller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // NA clears the rules in the same way Ok does, and hides the fault panel.
                data.setCheckBatteryChillerOperation("NA");
                data.setCheckBatteryChillerOperationRules("");
                checkBatteryChillerOperationNotOkRel.setVisibility(View.GONE);
            }
        });

    }

    private void saveBatteryChiller(RequestBody requestBody) {
        // The dialog opens before the call is queued; every branch of onResponse and onFailure
        // dismisses it.
        mProgressDialog.show();
        // Both endpoints receive the same body; only IsAudit decides which one is used.
        Call<StatusAndMessageResponceModel> responceModelCall = IsAudit ? ServiceGenerator.getInstance().getClientService().saveAduitBatteryChiller(requestBody) :
                ServiceGenerator.getInstance().getClientService().saveBatteryChiller(requestBody);
        responceModelCall.enqueue(new Callback<StatusAndMessageResponceModel>() {
            @Override
            public void onResponse(Call<StatusAndMessageResponceModel> call, Response<StatusAndMessageResponceModel> response) {
                // On success the server message is toasted, the host card is restyled and flagged
                // as filled, and the edit and save controls are hidden.
                if (response.body() != null && response.body().isStatus()) {
                    Utils.showToast(activity, response.body().getMessage().toString());
                    ((PMTechnicianActivity) activity).setBg(((PMTechnicianActivity) activity).batteryChillerCard, ((PMTechnicianActivity) activity).batteryChillerArrow,
                            ((PMTechnicianActivity) activity).headerBatteryChiller);
                    ((PMTechnicianActivity) activity).isBatteryChillerCardFilled = true;
                    editIv.setVisibility(View.GONE);
                    saveBatteryChiller.setVisibility(View.INVISIBLE);
                    dataNoticeTv.setVisibility(View.GONE);

                } else if (response.body() != null && !response.body().isStatus() && response.body().getChange() != null
                        && response.body().getChange() == 1) {
                    // A failed status with change equal to 1 clears the cached site list and logs
                    // the user out, not just showing an error.
                    HomeActivity.mSiteDate.clear();
                    Utils.logOut(activity);
                } else if (response.body() != null && !response.body().isStatus()) {
                    // Any other failed status shows the server's own message.
                    String message = response.body().getMessage();
                    Utils.showErrorDialog(activity, message).show();
                } else {
                    // A missing body, such as an unparsed error response, falls back to the
                    // generic server error text.
                    Utils.showErrorDialog(activity, activity.getResources().getString(R.string.server_error)).show();
                }
                mProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<StatusAndMessageResponceModel> call, Throwable t) {
                // A network failure closes the dialog and shows an error. The card keeps its
                // current state.
                mProgressDialog.dismiss();
                Utils.showErrorDialog(activity, activity.getResources().getString(R.string.server_error)).show();
            }
        });
    }

    private void setBatteryChillerData() {
        // Restored answers start locked; only the edit icon, when visible, unlocks them.
        setEditable(false);
        // "1" marks the card as already filled and hides the edit icon. Any other type leaves the
        // saved answers editable through editIv. With the short constructor mPmType is "",
        // so the else branch runs.
        if("1".equalsIgnoreCase(mPmType)){
            ((PMTechnicianActivity) activity).isBatteryChillerCardFilled = true;
            editIv.setVisibility(View.GONE);
            saveBatteryChiller.setVisibility(View.INVISIBLE);
            dataNoticeTv.setVisibility(View.GONE);
        }else{
            editIv.setVisibility(View.VISIBLE);
            saveBatteryChiller.setVisibility(View.INVISIBLE);
            dataNoticeTv.setVisibility(View.GONE);
        }

        // The caller already checked that the answer is non-empty; any value other than Ok or NA,
        // ignoring case, is shown as Not Ok.
        if (data.getCheckBatteryChillerOperation().equalsIgnoreCase("Ok")) {
            checkBatteryChillerOperationOkRBbatteryChiller.setChecked(true);
            checkBatteryChillerOperationNotOkRel.setVisibility(View.GONE);
        } else if (data.getCheckBatteryChillerOperation().equalsIgnoreCase("NA")) {
            checkBatteryChillerOperationNARBbatteryChiller.setChecked(true);
            checkBatteryChillerOperationNotOkRel.setVisibility(View.GONE);
        } else {
            checkBatteryChillerOperationNotOkRBbatteryChiller.setChecked(true);
            // The rules must be non-null here; an empty string leaves the fault panel hidden with
            // Not Ok still checked.
            if (data.getCheckBatteryChillerOperationRules().length() > 0) {
                checkBatteryChillerOperationNotOkRel.setVisibility(View.VISIBLE);
                if (data.getCheckBatteryChillerOperationRules().contains(",")) {
                    // Example: "AC Faulty,Lock Faulty" splits into two labels and both are
                    // selected; a single label is wrapped in a one-element array below.
                    checkBatteryChillerOperationNotOkSpinner.setSelection(data.getCheckBatteryChillerOperationRules().split(","));
                } else {
                    String[] tempArray = {data.getCheckBatteryChillerOperationRules()};
                    checkBatteryChillerOperationNotOkSpinner.setSelection(tempArray);
                }
            }
        }
    }

    /**
     * Locks or unlocks the group, each radio button and the spinner, which is also enabled or
     * disabled so its dropdown cannot open while locked.
     */
    private void setEditable(boolean b) {
        checkBatteryChillerOperationRGbatteryChiller.setClickable(b);
        checkBatteryChillerOperationNotOkSpinner.setClickable(b);
        checkBatteryChillerOperationNotOkSpinner.setEnabled(b);
        checkBatteryChillerOperationOkRBbatteryChiller.setClickable(b);
        checkBatteryChillerOperationNotOkRBbatteryChiller.setClickable(b);
        checkBatteryChillerOperationNARBbatteryChiller.setClickable(b);
    }
}
