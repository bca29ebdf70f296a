/*
 * Drives one equipment section of a maintenance form: it binds widgets inside a supplied layout,
 * lets the user pick how many units to fill in, and shows them through a ViewSMPSAdapter. That
 * adapter is built either from saved details, locked until edited, or blank with the picked count.
 * On save it copies the adapter's filled entries and images into a request model, serialises it
 * with Gson and posts it with eleven image-part arrays to an audit or a regular endpoint. Call the
 * constructor, then initializationViews with the same instance, before a spinner selection or any
 * image method can run. Several paths cast the activity to PMTechnicianActivity.
 */
package com.torretra.airtel.view.ViewClass;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torretra.airtel.R;
import com.torretra.airtel.adapter.ViewSMPSAdapter;
import com.torretra.airtel.model.requestModel.SMPSDetailsModel;
import com.torretra.airtel.model.requestModel.SMPSRequestModel;
import com.torretra.airtel.model.responceModel.StatusAndMessageResponceModel;
import com.torretra.airtel.network.ServiceGenerator;
import com.torretra.airtel.utility.AppPreferences;
import com.torretra.airtel.utility.Utils;
import com.torretra.airtel.view.activity.HomeActivity;
import com.torretra.airtel.view.activity.PMTechnicianActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewSMPS  {
    View view = null;
    Spinner noOfSmpsSpinnerBatB;
    RecyclerView smpsRV;
    private AppPreferences mAppPreferences;
    private ProgressDialog mProgressDialog;
    Activity activity;
    private ImageView editIv;
    TextView dataNoticeTv;
    /**
     * Set from the chosen spinner entry, then overwritten with the saved list size whenever saved
     * details exist.
     */
    int noOfSmps = 0;
    TextView saveSmps;
    /**
     * The request and its Data are created once and reused, so every save overwrites their fields
     * rather than starting fresh.
     */
    SMPSRequestModel smpsRequestModel = new SMPSRequestModel();
    SMPSRequestModel.Data data = new SMPSRequestModel.Data();
    ViewSMPSAdapter viewSMPSAdapter;
    /**
     * Loaded from the same resource as the spinner's adapter, so a spinner position indexes this
     * array directly; each entry must parse as an integer.
     */
    private String[] noOfSmpsArray = null;
    /**
     * An empty list selects the blank, editable mode in setRecyclerView; a non-empty one selects
     * the locked mode.
     */
    List<SMPSDetailsModel> ODTsmpsDetailsList = new ArrayList<>();
    List<SMPSRequestModel.imageList> imageList = new ArrayList<>();
    LinearLayoutManager linearLayoutManager;
    /**
     * Picks the endpoint in SMPS: true only when the type string equals "2", ignoring case.
     */
    private boolean IsAudit = false;
    private String mpType = "";
    /**
     * Back-reference handed to each new adapter; it is null until initializationViews stores it.
     */
    ViewSMPS viewSMPS;
    /**
     * Without saved data both lists stay empty and mpType stays "", so the "1" view-only branch in
     * setRecyclerView cannot fire for this instance.
     */
    public ViewSMPS(View view, Activity activity, String pmType) {
        IsAudit = "2".equalsIgnoreCase(pmType);
        this.view = view;
        this.activity = activity;
        noOfSmpsArray = activity.getResources().getStringArray(R.array.nos_array);
    }

    /**
     * Takes the saved details and images from data. A type of "1" marks the activity's card as
     * filled right away; "2" switches to the audit endpoint.
     */
    public ViewSMPS(View view, Activity activity, SMPSRequestModel.Data data, String mpType) {
        this.view = view;
        this.activity = activity;
        noOfSmpsArray = activity.getResources().getStringArray(R.array.nos_array);
        this.ODTsmpsDetailsList = data.getSMPSDetailsModel();
        this.imageList=data.getImageList();
        this.mpType=mpType;
        if(mpType!=null && mpType.equalsIgnoreCase("2")){
            IsAudit=true;
        }else {
            IsAudit=false;
        }
        if( mpType!=null && mpType.equalsIgnoreCase("1")){
            ((PMTechnicianActivity)activity).isSmpsCardFilled=true;
        }


    }

    /**
     * Must run after construction and before any image method, because it finds the widgets and
     * the listener setup depends on them.
     */
    public void initializationViews(ViewSMPS viewSMPS) {
        Utils.hideKeyboard(activity);
        this.viewSMPS=viewSMPS;
        mAppPreferences = AppPreferences.getPrefs(activity);
        mProgressDialog = Utils.getProgressDialog(activity);
        saveSmps = view.findViewById(R.id.saveSmps);

        smpsRV = view.findViewById(R.id.smpsRV);
        noOfSmpsSpinnerBatB = view.findViewById(R.id.noOfSmpsSpinnerBatB);
        editIv = view.findViewById(R.id.editIv);
        dataNoticeTv = view.findViewById(R.id.dataNoticeTv);
        // Built from the same array as noOfSmpsArray, so the position the listener receives
        // matches the index used there.
        final ArrayAdapter mNoOfSmps = new ArrayAdapter(activity, R.layout.layout_spinner_item, activity.getResources().getStringArray(R.array.nos_array));
        mNoOfSmps.setDropDownViewResource(R.layout.layout_spinner_items);
        noOfSmpsSpinnerBatB.setAdapter(mNoOfSmps);

        // Listeners are attached after the adapter is set; a Spinner reports its initial selection
        // once laid out, so setRecyclerView normally runs without a user tap.
        clickListenersInitialization();
    }

    private void clickListenersInitialization() {
        editIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Editing reveals save and the notice but leaves the spinner disabled, so the
                // saved unit count cannot change.
                editIv.setVisibility(View.GONE);
                saveSmps.setVisibility(View.VISIBLE);
                dataNoticeTv.setVisibility(View.VISIBLE);

            }
        });
        noOfSmpsSpinnerBatB.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                // A non-numeric entry would make parseInt throw a NumberFormatException here.
                String item = noOfSmpsArray[position];
                noOfSmps = Integer.parseInt(item);
                // Each selection discards the current adapter and builds a new one, so rows
                // already filled are not carried over.
                setRecyclerView();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        saveSmps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // These fields are written before validation, so even a rejected save overwrites
                // data; for example three filled entries set the count to "3".
                data.setSMPSDetailsModel(viewSMPSAdapter.getFillList());
                data.setSMPSNo(viewSMPSAdapter.getFillList().size() + "");
                data.setImageList(viewSMPSAdapter.getImages());
                if (viewSMPSAdapter.isValidate()) {

                    // The id comes from the host activity and the token from the "user_id"
                    // preference.
                    smpsRequestModel.setId(((PMTechnicianActivity)activity).mId);
                    smpsRequestModel.setData(data);
                    smpsRequestModel.setToken(mAppPreferences.getStringValue("user_id"));

                    // Order: the adapter's multipart state is reset, the eleven arrays are read,
                    // and the same arrays are passed back through setMultipart after the JSON is
                    // built.
                    viewSMPSAdapter.setNullMultipart();
                    MultipartBody.Part[] uploadImageTvSmpsCapacityM = viewSMPSAdapter.getUploadImageTvSmpsCapacityM();
                    MultipartBody.Part[] uploadImageTvNonCriticalSettingM = viewSMPSAdapter.getUploadImageTvNonCriticalSettingM();
                    MultipartBody.Part[] uploadImageTvCriticalSettingM = viewSMPSAdapter.getUploadImageTvCriticalSettingM();
                    MultipartBody.Part[] uploadImageTvLowBatterySettingM = viewSMPSAdapter.getUploadImageTvLowBatterySettingM();
                    MultipartBody.Part[] uploadImageTvBatteryBankChargingCurrentLimitM = viewSMPSAdapter.getUploadImageTvBatteryBankChargingCurrentLimitM();
                    MultipartBody.Part[] uploadImageTvDCLoadM = viewSMPSAdapter.getUploadImageTvDCLoadM();
                    MultipartBody.Part[] uploadImageTvNoOfRectfiierM = viewSMPSAdapter.getUploadImageTvNoOfRectfiierM();
                    MultipartBody.Part[] uploadImageTvChannelOneM = viewSMPSAdapter.getUploadImageTvChannelOneM();
                    MultipartBody.Part[] uploadImageTvChannelTwoM = viewSMPSAdapter.getUploadImageTvChannelTwoM();
                    MultipartBody.Part[] uploadImageTvChannelThreeM = viewSMPSAdapter.getUploadImageTvChannelThreeM();
                    MultipartBody.Part[] uploadImageTvChannelFourM = viewSMPSAdapter.getUploadImageTvChannelFourM();

                    // With no network nothing is sent and the progress dialog is never shown.
                    if (Utils.isNetworkConnected(activity,true)) {
                        try {
                            HashMap<String, JSONObject> data1 = new HashMap<>();
                            Gson gson = new Gson();
                            String jsonString = gson.toJson(smpsRequestModel);
                            JSONObject json = new JSONObject(jsonString);
                            // Gson output is parsed, re-serialised with its escapes intact, then
                            // parsed again.
                            String reserialized = json.toString();
                            JSONObject json2 = new JSONObject(reserialized);

                            data1.put("data", json2);
                            // The JSON text travels as a separate part next to the image arrays,
                            // as the last argument of SMPS.
                            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), json2.toString());
                            viewSMPSAdapter.setMultipart(uploadImageTvSmpsCapacityM,uploadImageTvNonCriticalSettingM
                            ,uploadImageTvCriticalSettingM,uploadImageTvLowBatterySettingM, uploadImageTvBatteryBankChargingCurrentLimitM, uploadImageTvDCLoadM,
                                    uploadImageTvNoOfRectfiierM,uploadImageTvChannelOneM,uploadImageTvChannelTwoM
                                    ,uploadImageTvChannelThreeM,uploadImageTvChannelFourM);
                            SMPS(uploadImageTvSmpsCapacityM,uploadImageTvNonCriticalSettingM
                            ,uploadImageTvCriticalSettingM,uploadImageTvLowBatterySettingM, uploadImageTvBatteryBankChargingCurrentLimitM, uploadImageTvDCLoadM,
                                    uploadImageTvNoOfRectfiierM,uploadImageTvChannelOneM,uploadImageTvChannelTwoM
                                    ,uploadImageTvChannelThreeM,uploadImageTvChannelFourM,body);

                        }
                        catch (Exception e) {
                            // A failure before SMPS runs is only logged; the user sees no message
                            // and save stays visible.
                            e.printStackTrace();
                        }
                    }


                }

            }
        });
    }

    /**
     * Rebuilds the list in one of two modes, chosen by whether saved details were supplied.
     */
    private void setRecyclerView() {
        if (ODTsmpsDetailsList.size() > 0) {
            for (int i = 0; i < noOfSmpsArray.length; i++) {
                // Looks for the spinner entry whose text equals the saved count, e.g. two saved
                // entries select "2". If none matches, the spinner keeps its position, but
                // noOfSmps still takes the list size.
                if (noOfSmpsArray[i].equalsIgnoreCase(ODTsmpsDetailsList.size() + "")) {
                    noOfSmpsSpinnerBatB.setSelection(i);
                    break;
                }
            }

            noOfSmps = ODTsmpsDetailsList.size();
            // Locking the spinner keeps the row count equal to the saved list.
            noOfSmpsSpinnerBatB.setClickable(false);
            noOfSmpsSpinnerBatB.setEnabled(false);
            // Type "1" is view-only: edit, save and the notice are all hidden. Other types show
            // the edit icon so saved data can be changed.
            if( mpType!=null && mpType.equalsIgnoreCase("1")){
                ((PMTechnicianActivity)activity).isSmpsCardFilled=true;
                editIv.setVisibility(View.GONE);
                saveSmps.setVisibility(View.GONE);
                dataNoticeTv.setVisibility(View.GONE);
            }else {
                editIv.setVisibility(View.VISIBLE);
                saveSmps.setVisibility(View.GONE);
                dataNoticeTv.setVisibility(View.GONE);
            }
            // The saved-data constructor receives the details and images to prefill rows; the
            // blank one below gets only the count.
            viewSMPSAdapter = new ViewSMPSAdapter(activity, noOfSmps,  ODTsmpsDetailsList, imageList,viewSMPS);
        } else {

            editIv.setVisibility(View.GONE);
            saveSmps.setVisibility(View.VISIBLE);
            dataNoticeTv.setVisibility(View.VISIBLE);
            noOfSmpsSpinnerBatB.setClickable(true);
            noOfSmpsSpinnerBatB.setEnabled(true);
            viewSMPSAdapter = new ViewSMPSAdapter(activity, noOfSmps, viewSMPS);
        }
        // A new layout manager and animator are attached on every rebuild along with the new
        // adapter.
        linearLayoutManager = new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL, false);
        smpsRV.setLayoutManager(linearLayoutManager);
        smpsRV.setItemAnimator(new DefaultItemAnimator());
        smpsRV.setAdapter(viewSMPSAdapter);
        viewSMPSAdapter.notifyDataSetChanged();
    }

    /**
     * Passing true blocks focus from reaching the rows. Passing false first hides the soft
     * keyboard, then lets rows take focus again.
     */
    public void listScrollControl(boolean disable) {
        if (disable) {
            smpsRV.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        } else {
            try {
                InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // getCurrentFocus returns null when nothing has focus; the catch absorbs the
                // resulting exception so focus is still restored below.
                inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
            catch (Exception e){
                e.printStackTrace();
            }
            smpsRV.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        }
    }

    /**
     * This and the following image methods pass a captured bitmap straight to the matching adapter
     * slot. They need setRecyclerView to have run, since viewSMPSAdapter is null until then.
     */
    public void uploadImageTvSmpsCapacity(Bitmap imageBitmap) {
        viewSMPSAdapter.uploadImageTvSmpsCapacity(imageBitmap);
    }

    public void NonCriticalSetting(Bitmap imageBitmap) {
        viewSMPSAdapter.NonCriticalSetting(imageBitmap);
    }

    public void CriticalSetting(Bitmap imageBitmap) {
        viewSMPSAdapter.CriticalSetting(imageBitmap);
    }

    public void LowBatterySetting(Bitmap imageBitmap) {
        viewSMPSAdapter.LowBatterySetting(imageBitmap);
    }

    public void BatteryBankChargingCurrentLimit(Bitmap imageBitmap) {
        viewSMPSAdapter.BatteryBankChargingCurrentLimit(imageBitmap);
    }

    public void NoOfRectfiier(Bitmap imageBitmap) {
        viewSMPSAdapter.NoOfRectfiier(imageBitmap);
    }

    public void DCLoad(Bitmap imageBitmap) {
        viewSMPSAdapter.DCLoad(imageBitmap);
    }

    public void ChannelOne(Bitmap imageBitmap) {

        viewSMPSAdapter.ChannelOne(imageBitmap);
    }

    public void ChannelTwo(Bitmap imageBitmap) {
        viewSMPSAdapter.ChannelTwo(imageBitmap);
    }

    public void ChannelThree(Bitmap imageBitmap) {
        viewSMPSAdapter.ChannelThree(imageBitmap);
    }

    public void ChannelFour(Bitmap imageBitmap) {
        viewSMPSAdapter.ChannelFour(imageBitmap);
    }

    /**
     * Opens the progress dialog, sends the eleven image arrays and the JSON body, and updates the
     * card according to the reply.
     */
    private void SMPS(MultipartBody.Part[] uploadImageTvSmpsCapacityM, MultipartBody.Part[] uploadImageTvNonCriticalSettingM,
                      MultipartBody.Part[] uploadImageTvCriticalSettingM,
                      MultipartBody.Part[] uploadImageTvLowBatterySettingM,
                      MultipartBody.Part[] uploadImageTvBatteryBankChargingCurrentLimitM,
                      MultipartBody.Part[] uploadImageTvDCLoadM,
                      MultipartBody.Part[] uploadImageTvNoOfRectfiierM,
                      MultipartBody.Part[] uploadImageTvChannelOneM,
                      MultipartBody.Part[] uploadImageTvChannelTwoM,
                      MultipartBody.Part[] uploadImageTvChannelThreeM,
                      MultipartBody.Part[] uploadImageTvChannelFourM,RequestBody body) {
        mProgressDialog.show();
        Call<StatusAndMessageResponceModel> StatusAndMessageResponceModel  =null;
        // Both endpoints take the same arguments in the same order; only IsAudit decides which one
        // is called.
        if(IsAudit){
            StatusAndMessageResponceModel = ServiceGenerator.getInstance().getClientService().SMPSAduit(uploadImageTvSmpsCapacityM,uploadImageTvNonCriticalSettingM
                    ,uploadImageTvCriticalSettingM,uploadImageTvLowBatterySettingM,uploadImageTvBatteryBankChargingCurrentLimitM,uploadImageTvDCLoadM,uploadImageTvNoOfRectfiierM,
                    uploadImageTvChannelOneM,uploadImageTvChannelTwoM,uploadImageTvChannelThreeM,uploadImageTvChannelFourM,body);

        }else {
            StatusAndMessageResponceModel = ServiceGenerator.getInstance().getClientService().SMPS(uploadImageTvSmpsCapacityM,uploadImageTvNonCriticalSettingM
                    ,uploadImageTvCriticalSettingM,uploadImageTvLowBatterySettingM,uploadImageTvBatteryBankChargingCurrentLimitM,uploadImageTvDCLoadM,uploadImageTvNoOfRectfiierM,
                    uploadImageTvChannelOneM,uploadImageTvChannelTwoM,uploadImageTvChannelThreeM,uploadImageTvChannelFourM,body);
        }
        StatusAndMessageResponceModel.enqueue(new Callback<StatusAndMessageResponceModel>() {
            @Override
            public void onResponse(Call<StatusAndMessageResponceModel> call, Response<StatusAndMessageResponceModel> response) {
                // A body with a true status counts as success. The host card is restyled and
                // marked filled, and all action controls are hidden so the saved data cannot be
                // resent from here.
                if (response.body() != null && response.body().isStatus()) {
                    Utils.showToast(activity, response.body().getMessage().toString());
                    ((PMTechnicianActivity)activity).setBg(((PMTechnicianActivity)activity).smpsCard,((PMTechnicianActivity)activity).smpsArrow,((PMTechnicianActivity)activity).headerSmps);
                    ((PMTechnicianActivity)activity).isSmpsCardFilled = true;
                    editIv.setVisibility(View.GONE);
                    saveSmps.setVisibility(View.GONE);
                    dataNoticeTv.setVisibility(View.GONE);
                } else if (response.body() != null && !response.body().isStatus() && response.body().getChange() != null && (response.body().getChange() == 1)) {
                    HomeActivity.mSiteDate.clear();
                    Utils.logOut(activity);
                } else if (response.body() != null && !response.body().isStatus()) {
                    String message = response.body().getMessage();
                    Utils.showErrorDialog(activity, message).show();

                } else {
                    // A missing body, for example a non-2xx reply, falls through to the generic
                    // server error.
                    Utils.showErrorDialog(activity, activity.getResources().getString(R.string.server_error)).show();
                }
                // Dismissed after every branch, including logout, so the dialog never stays open
                // after a response.
                mProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<StatusAndMessageResponceModel> call, Throwable t) {
                // The dialog is dismissed and an error shown. Save stays visible, so the user can
                // submit again.
                mProgressDialog.dismiss();
                Utils.showErrorDialog(activity, activity.getResources().getString(R.string.server_error)).show();
            }
        });


    }

    }
