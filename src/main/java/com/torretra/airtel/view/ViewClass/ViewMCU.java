/*
 * Binds an MCU form inside the given view. A spinner picks how many MCU entries to show, and a
 * RecyclerView adapter renders those entries and collects them. A save button posts the entries,
 * with their images, to the server. Call initializationViews before anything else: it looks up the
 * widgets, wires the listeners and, for prefilled data, builds the adapter through
 * setRecyclerView, which uploadImageTvSupplyFromCritical also relies on. The pm type string picks
 * the audit or normal endpoint, and "1" marks the host activity's MCU card filled and keeps the
 * form read-only. The host activity must be a PMTechnicianActivity, because several steps cast to
 * it.
 */
package com.torretra.airtel.view.ViewClass;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.view.View;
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
import com.torretra.airtel.adapter.ViewMcuAdapter;
import com.torretra.airtel.model.requestModel.MCURequestModel;
import com.torretra.airtel.model.responceModel.StatusAndMessageResponceModel;
import com.torretra.airtel.network.ServiceGenerator;
import com.torretra.airtel.utility.AppPreferences;
import com.torretra.airtel.utility.Utils;
import com.torretra.airtel.view.activity.HomeActivity;
import com.torretra.airtel.view.activity.PMTechnicianActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewMCU {
    //View variable initialization
    RecyclerView mcuRV;
    TextView dataNoticeTv;
    TextView saveMCU;
    Spinner noOfMCUSpinnerBatB;
    View view;
    Activity activity;
    LinearLayoutManager linearLayoutManager;
    ViewMcuAdapter viewMcuAdapter;
    private ImageView editIv;
    //Variable initialization
    int noOfMCU = 0;
    /**
     * Labels loaded from R.array.nos_array; spinner position i maps to noOfMCUArray[i], which must
     * parse as an integer for a selection to change the entry count.
     */
    private String[] noOfMCUArray = null;
    MCURequestModel mcuRequestModel = new MCURequestModel();
    MCURequestModel.Data data = new MCURequestModel.Data();
    //Utilities
    private ProgressDialog mProgressDialog;
    private AppPreferences mAppPreferences;

    /**
     * Saved MCU entries from prefilled data; while this list is non-empty, setRecyclerView builds
     * the adapter from it and ignores the spinner's count.
     */
    private List<MCURequestModel.MCUDetail> mODTCUDetail = new ArrayList<>();

    /**
     * Stays null unless the prefilled constructor supplies saved images.
     */
    private List<MCURequestModel.Image> images = null;

    private boolean IsAudit = false;

    /**
     * Blank-form constructor: only a type of "2" turns on audit mode, and mPmType stays "", so the
     * type-"1" read-only branch in setRecyclerView is not taken.
     */
    public ViewMCU(View view, Activity activity, String pmType) {
        IsAudit = "2".equalsIgnoreCase(pmType);
        this.view = view;
        this.activity = activity;
        this.noOfMCUArray = activity.getResources().getStringArray(R.array.nos_array);
    }

    private String mPmType = "";

    /**
     * Prefilled constructor; data must be non-null because its entry list and images are read
     * straight away.
     */
    public ViewMCU(View view, Activity activity, MCURequestModel.Data data, String mPmType) {
        this.view = view;
        this.activity = activity;
        this.noOfMCUArray = activity.getResources().getStringArray(R.array.nos_array);
        this.data = data;
        this.mODTCUDetail = data.getMCUDetail();
        this.images = data.getImages();
        this.mPmType = mPmType;
        if (mPmType != null){
            if (mPmType.equalsIgnoreCase("2")){
                IsAudit = true;
            }else {
                IsAudit = false;
            }

        }
        // Type "1" marks the card filled at construction, before any view is bound.
        if (mPmType != null && mPmType.equalsIgnoreCase("1") ){
            ((PMTechnicianActivity)this.activity).isMCUCardFilled = true;
        }
    }

    public void initializationViews() {
        Utils.hideKeyboard(activity);
        mProgressDialog = Utils.getProgressDialog(activity);
        mAppPreferences = AppPreferences.getPrefs(activity);
        noOfMCUSpinnerBatB = view.findViewById(R.id.noOfMCUSpinnerBatB);
        saveMCU = view.findViewById(R.id.saveMCU);
        mcuRV = view.findViewById(R.id.mcuRV);
        editIv = view.findViewById(R.id.editIv);
        dataNoticeTv = view.findViewById(R.id.dataNoticeTv);
        // The spinner reads the same array resource as noOfMCUArray, so spinner positions and
        // array indexes line up.
        ArrayAdapter aa = new ArrayAdapter(activity, R.layout.layout_spinner_item, activity.getResources().getStringArray(R.array.nos_array));
        aa.setDropDownViewResource(R.layout.layout_spinner_items);
        noOfMCUSpinnerBatB.setAdapter(aa);
        clickListenersInitialization();
        // With saved entries the form opens locked: the edit icon shows, save and the notice are
        // hidden, and setRecyclerView rebuilds the list from the saved entries.
        if (data != null && data.getMCUDetail() != null && data.getMCUDetail().size() > 0) {
            noOfMCU = data.getMCUDetail().size();
            editIv.setVisibility(View.VISIBLE);
            saveMCU.setVisibility(View.GONE);
            dataNoticeTv.setVisibility(View.GONE);
            noOfMCUSpinnerBatB.setEnabled(false);
            noOfMCUSpinnerBatB.setClickable(false);
            setRecyclerView();
        }
    }

    private void clickListenersInitialization() {
        editIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit only reveals save and the notice; the spinner stays disabled, so the number
                // of entries cannot change while editing.
                editIv.setVisibility(View.GONE);
                saveMCU.setVisibility(View.VISIBLE);
                dataNoticeTv.setVisibility(View.VISIBLE);
            }
        });
        noOfMCUSpinnerBatB.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // A label that fails to parse is swallowed by the catch, leaving noOfMCU and
                    // the current list unchanged.
                    String BreakerRemark = noOfMCUArray[i];
                    noOfMCU = Integer.parseInt(BreakerRemark);
                    // When saved entries exist, setRecyclerView overrides this count with the
                    // saved list's size.
                    setRecyclerView();
                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        saveMCU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Entries and their count are copied into data before validation, so data is
                // updated even when validation fails; for example, three filled entries set MCUNo
                // to "3".
                data.setMCUDetail(viewMcuAdapter.getFillList());
                data.setMCUNo(viewMcuAdapter.getFillList().size() + "");
                // Only a valid form goes on to attach images, the host activity's id and the
                // "user_id" preference as token.
                if (viewMcuAdapter.isValidate()) {
                    data.setImages(viewMcuAdapter.getImages());
                    mcuRequestModel.setData(data);
                    mcuRequestModel.setId(((PMTechnicianActivity)activity).mId);
                    mcuRequestModel.setToken(mAppPreferences.getStringValue("user_id"));
                    if (Utils.isNetworkConnected(activity, true)) {
                        try {
                            Gson gson = new Gson();
                            MultipartBody.Part imagesData[] = viewMcuAdapter.SupplyFromCriticalMImageMArray();
                            viewMcuAdapter.setNull();
                            Map<String, JSONObject> params = new HashMap<String, JSONObject>();
                            String json = gson.toJson(mcuRequestModel);
                            // Gson's output is re-serialised before sending, keeping escape
                            // sequences inside field values intact.
                            String jsonString = new JSONObject(json).toString();
                            JSONObject object = new JSONObject(jsonString);
                            params.put("data", object);
                            // The whole JSON text becomes one multipart body part; the image parts
                            // travel beside it.
                            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), object.toString());
                            saveMcu(imagesData, body);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        });
    }

    /**
     * Builds the list in one of two modes. With saved entries it locks the controls, moves the
     * spinner to the label equal to the entry count and builds the adapter from the saved entries
     * and images. For example, two entries select the position whose label is "2", and if no label
     * matches, the selection stays as it is. Otherwise it enables the spinner and builds an
     * adapter with noOfMCU blank rows.
     */
    private void setRecyclerView() {

        if (mODTCUDetail.size() > 0 ){
            // Type "1" also hides the edit icon, so the saved form cannot be reopened; other types
            // leave edit available.
            if (mPmType.equalsIgnoreCase("1")){
                ((PMTechnicianActivity)activity).isMCUCardFilled = true;
                editIv.setVisibility(View.GONE);
                saveMCU.setVisibility(View.GONE);
                dataNoticeTv.setVisibility(View.GONE);
                noOfMCUSpinnerBatB.setEnabled(false);
                noOfMCUSpinnerBatB.setClickable(false);
            }else {
                editIv.setVisibility(View.VISIBLE);
                saveMCU.setVisibility(View.GONE);
                dataNoticeTv.setVisibility(View.GONE);
                noOfMCUSpinnerBatB.setEnabled(false);
                noOfMCUSpinnerBatB.setClickable(false);
            }

                for (int i = 0; i < noOfMCUArray.length; i++) {
                    if (noOfMCUArray[i].equalsIgnoreCase(mODTCUDetail.size()+"")){
                        // Changing the selection calls the item listener again, which re-enters
                        // this method; because the saved list is still non-empty, the same branch
                        // runs and the count stays at the list size.
                        noOfMCUSpinnerBatB.setSelection(i);
                        break;
                    }
                }
            noOfMCU = mODTCUDetail.size();
            viewMcuAdapter = new ViewMcuAdapter(activity, noOfMCU,mODTCUDetail,images);
        }else {
            noOfMCUSpinnerBatB.setEnabled(true);
            noOfMCUSpinnerBatB.setClickable(true);
            viewMcuAdapter = new ViewMcuAdapter(activity, noOfMCU);
        }
        // Each call installs a new layout manager and adapter, so save always reads from the
        // adapter built most recently.
        linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        mcuRV.setLayoutManager(linearLayoutManager);
        mcuRV.setItemAnimator(new DefaultItemAnimator());
        mcuRV.setAdapter(viewMcuAdapter);
        viewMcuAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the request to the audit endpoint when IsAudit is set and to the normal one otherwise.
     * The progress dialog is shown here and dismissed in both callbacks.
     */
    private void saveMcu(MultipartBody.Part[] images, RequestBody data) {
        mProgressDialog.show();
        Call<StatusAndMessageResponceModel> call = null;
        if (IsAudit){
            call = ServiceGenerator.getInstance().getClientService().saveAduitMcu(images, data);
        }else {
            call = ServiceGenerator.getInstance().getClientService().saveMcu(images, data);
        }

        call.enqueue(new Callback<StatusAndMessageResponceModel>() {
            @Override
            public void onResponse(Call<StatusAndMessageResponceModel> call, Response<StatusAndMessageResponceModel> response) {
                // A true status shows the server message, marks the activity's MCU card and locks
                // the form. A false status with change equal to 1 clears the site data and logs
                // out. Any other false status shows the server's message. A null body, as Retrofit
                // gives for a non-2xx reply, shows the generic server error.
                if (response.body() != null && response.body().isStatus()) {
                    Utils.showToast(activity, response.body().getMessage().toString());
                    ((PMTechnicianActivity)activity).setBg(((PMTechnicianActivity)activity).MCUCard, ((PMTechnicianActivity)activity).mcuArrow, ((PMTechnicianActivity)activity).headerMCU);
                    ((PMTechnicianActivity)activity).isMCUCardFilled = true;
                    editIv.setVisibility(View.GONE);
                    saveMCU.setVisibility(View.GONE);
                    dataNoticeTv.setVisibility(View.GONE);
                    noOfMCUSpinnerBatB.setEnabled(false);
                    noOfMCUSpinnerBatB.setClickable(false);
                } else if (response.body() != null && !response.body().isStatus() && response.body().getChange() != null && response.body().getChange() == 1) {
                    HomeActivity.mSiteDate.clear();
                    Utils.logOut(activity);
                } else if (response.body() != null && !response.body().isStatus()) {
                    String message = response.body().getMessage();
                    Utils.showErrorDialog(activity, message).show();
                } else {
                    Utils.showErrorDialog(activity, activity.getResources().getString(R.string.server_error)).show();
                }
                // Runs after every branch, including logout, so the dialog never stays open once a
                // reply arrives.
                mProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<StatusAndMessageResponceModel> call, Throwable t) {
                // Network or conversion failures reach here and show the generic server error.
                mProgressDialog.dismiss();
                Utils.showErrorDialog(activity, activity.getResources().getString(R.string.server_error)).show();
            }
        });
    }


    /**
     * Forwards the bitmap to the current adapter, which setRecyclerView must already have created.
     */
    public void uploadImageTvSupplyFromCritical(Bitmap mFileUri) {
        viewMcuAdapter.uploadImageTvSupplyFromCritical(mFileUri);
    }
}
