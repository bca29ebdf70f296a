/*
 * Runs the DG section of the PM technician form. It binds the section's views, lets the user pick
 * DG or NA and a DG count, and fills a RecyclerView with a ViewDGAdapter that setRecyclerView
 * rebuilds on each count selection. Saved rows passed to the first constructor are shown with the
 * count locked, while an empty list leaves the form open for entry. Bitmaps passed to the upload
 * methods go straight to the current adapter. On save, the shared data model is filled from the
 * adapter, serialized with Gson into one text part, and posted with the adapter's image parts to
 * the normal or audit endpoint that pmType selects.
 */
package com.torretra.airtel.view.ViewClass;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torretra.airtel.R;
import com.torretra.airtel.adapter.ViewDGAdapter;
import com.torretra.airtel.model.requestModel.DGDetailsModel;
import com.torretra.airtel.model.requestModel.DGRequestModel;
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

public class ViewDG {

    /**
     * Created in initializationViews; shown while a save request is in flight and dismissed by the
     * callback.
     */
    private ProgressDialog mProgressDialog;
    private AppPreferences mAppPreferences;
    TextView saveDg;
    Spinner noOfDGSpinnerBatB;
    View view;
    Activity activity;
    RecyclerView dgRV;
    LinearLayoutManager linearLayoutManager;
    ViewDGAdapter viewDGAdapter;
    /**
     * Row count given to the adapter; set from the spinner label or forced to the saved row count.
     */
    int noOfDG = 0;
    /**
     * Spinner labels from nos_array, indexed by spinner position; each label is passed to
     * Integer.parseInt on selection, so every entry must be a plain integer string.
     */
    private String[] noOfDGArray = null;
    LinearLayout dgLy;
    RadioGroup dgRG;
    RadioButton dgRB;
    RadioButton naRB;
    private ImageView editIv;
    TextView dataNoticeTv;
    /**
     * Outgoing envelope holding the record id, the token and the section data; it is serialized
     * whole on save.
     */
    DGRequestModel dgRequestModel = new DGRequestModel();
    /**
     * Section payload; the first constructor replaces it, the radio listener sets its type and
     * save writes the rows, count and images into it.
     */
    DGRequestModel.Data data = new DGRequestModel.Data();

    private List<DGRequestModel.Image> imageList = null;

    /**
     * Saved DG rows; a non-empty list puts setRecyclerView into the prefilled, locked mode, and it
     * stays empty with the second constructor.
     */
    List<DGDetailsModel> ODTDgDetailsList = new ArrayList<>();
    /**
     * True only for pmType "2"; picks the audit save call in saveDgDetails.
     */
    private boolean IsAudit = false;
    private String pmType = "";

    /**
     * Prefilling constructor; the activity must be a PMTechnicianActivity whenever pmType is "1",
     * because the cast runs here.
     */
    public ViewDG(View view, Activity activity, DGRequestModel.Data data, String pmType) {
        this.view = view;
        this.activity = activity;
        noOfDGArray = activity.getResources().getStringArray(R.array.nos_array);
        this.data = data;
        this.ODTDgDetailsList = data.getDGDetail();
        this.imageList = data.getImageList();
        this.pmType = pmType;
        // For example, "2" selects audit saves, "1" marks the DG card filled at once, and null
        // does neither.
        if (pmType != null && pmType.equalsIgnoreCase("2"))
            this.IsAudit = true;
        else this.IsAudit = false;
        if (this.pmType != null && this.pmType.equalsIgnoreCase("1")) {
            ((PMTechnicianActivity) activity).isDgCardFilled = true;
        }
    }

    /**
     * Leaves data as a new model, the detail list empty, imageList null and pmType "", so
     * setRecyclerView always opens an editable form.
     */
    public ViewDG(View view, Activity activity, String pmType) {
        IsAudit = "2".equalsIgnoreCase(pmType);
        this.view = view;
        this.activity = activity;
        noOfDGArray = activity.getResources().getStringArray(R.array.nos_array);
    }

    /**
     * Must run before any listener or upload method, since it binds every view that they use.
     */
    public void initializationViews() {
        Utils.hideKeyboard(activity);
        mAppPreferences = AppPreferences.getPrefs(activity);
        mProgressDialog = Utils.getProgressDialog(activity);

        saveDg = (TextView) view.findViewById(R.id.saveDg);
        noOfDGSpinnerBatB = (Spinner) view.findViewById(R.id.noOfDGSpinnerBatB);
        dgRV = (RecyclerView) view.findViewById(R.id.dgRV);
        dgLy = (LinearLayout) view.findViewById(R.id.dgLy);
        dgRG = (RadioGroup) view.findViewById(R.id.dgRG);
        dgRB = (RadioButton) view.findViewById(R.id.dgRB);
        naRB = (RadioButton) view.findViewById(R.id.naRB);
        editIv = (ImageView) view.findViewById(R.id.editIv);
        dataNoticeTv = (TextView) view.findViewById(R.id.dataNoticeTv);
        // The adapter is built from the same nos_array as noOfDGArray, so a spinner position
        // indexes both.
        ArrayAdapter arrayAdapter = new ArrayAdapter(activity, R.layout.layout_spinner_item, activity.getResources().getStringArray(R.array.nos_array));
        arrayAdapter.setDropDownViewResource(R.layout.layout_spinner_items);
        noOfDGSpinnerBatB.setAdapter(arrayAdapter);
        // A saved type of "NA" checks NA; any other value, including null, checks DG and writes
        // "DG" so the save logic has a type. The group listener is attached only afterwards, so
        // restoring NA here leaves dgLy's visibility unchanged.
        if (this.data != null && this.data.getType() != null && this.data.getType().equalsIgnoreCase("NA")) {
            naRB.setChecked(true);
        } else {
            dgRB.setChecked(true);
            this.data.setType("DG");
        }

        clickListenersInitialization();
    }

    private void clickListenersInitialization() {
        // Keeps the model's type and dgLy's visibility in step with the chosen radio button.
        dgRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.dgRB:
                        dgLy.setVisibility(View.VISIBLE);
                        data.setType("DG");
                        dgRB.setChecked(true);
                        break;
                    case R.id.naRB:
                        dgLy.setVisibility(View.GONE);
                        data.setType("NA");
                        naRB.setChecked(true);
                        break;
                }
            }
        });
        // Reopens saving by showing the save button and notice; the adapter rows are not rebuilt.
        editIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editIv.setVisibility(View.GONE);
                saveDg.setVisibility(View.VISIBLE);
                dataNoticeTv.setVisibility(View.VISIBLE);
            }
        });
        // The Spinner also reports its initial selection, so the first adapter is built once the
        // spinner lays out, and each later pick rebuilds it.
        noOfDGSpinnerBatB.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedItem = noOfDGArray[position];
                noOfDG = Integer.parseInt(selectedItem);
                setRecyclerView();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        saveDg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the adapter's filled rows into the model and stores their count as a
                // string, for example 3 filled rows give DG_No "3".
                if (viewDGAdapter != null) {
                    data.setDGDetail(viewDGAdapter.getFillList());
                    data.setDGNo("" + viewDGAdapter.getFillList().size());
                }
                // NA forces the count to "0" and skips row validation; DG saves only when the
                // adapter reports its rows valid.
                if (data.getType().equalsIgnoreCase("NA")) {
                    data.setDGNo("0");
                    dataSet();
                } else if (viewDGAdapter.isValidate()) {
                    dataSet();
                }
            }
        });
    }

    /**
     * Builds the request from the model and the adapter's image parts and sends it only when Utils
     * reports a network connection.
     */
    private void dataSet() {
        viewDGAdapter.setNullMultipart();

        // The record id comes from the host activity's mId and the token from the "user_id"
        // preference.
        dgRequestModel.setId(((PMTechnicianActivity) activity).mId);
        dgRequestModel.setToken(mAppPreferences.getStringValue("user_id"));
        this.data.setImageList(viewDGAdapter.getImages());
        dgRequestModel.setData(data);
        if (Utils.isNetworkConnected(activity, true)) {
            try {
                Map<String, JSONObject> map = new HashMap<>();
                // This local JSONObject hides the data field; this.data below still means the
                // section model.
                JSONObject data = new JSONObject();

                MultipartBody.Part[] uploadImageTvDGMakeM = null;
                MultipartBody.Part[] uploadImageTvDGNeutralEarthingM = null;
                MultipartBody.Part[] uploadImageTvDGBatteryMakeM = null;
                MultipartBody.Part[] dieselStockImageM = null;
                MultipartBody.Part[] coolantExahustImageM = null;
                if (viewDGAdapter != null) {

                    uploadImageTvDGMakeM = viewDGAdapter.getUploadImageTvDGMakeM();
                    uploadImageTvDGNeutralEarthingM = viewDGAdapter.getUploadImageTvDGNeutralEarthingM();
                    uploadImageTvDGBatteryMakeM = viewDGAdapter.getUploadImageTvDGBatteryMakeM();
                    dieselStockImageM = viewDGAdapter.getDieselStockImageM();
                    coolantExahustImageM = viewDGAdapter.getCoolantExahustImageM();

                    // The whole envelope (id, token and data) is turned into a Gson string and
                    // reparsed, so it becomes the JSON text sent as one part.
                    Gson gson = new Gson();
                    String model = gson.toJson(dgRequestModel);
                    String rootObject = new JSONObject(model).toString();
                    data = new JSONObject(rootObject);
                    map.put("data", data);
                    // The parts read above are handed back to the adapter after the body is built.
                    viewDGAdapter.setMultipart(uploadImageTvDGMakeM, uploadImageTvDGNeutralEarthingM, uploadImageTvDGBatteryMakeM, coolantExahustImageM, dieselStockImageM);
                } else {
                    // Without an adapter the body carries only the type, a zero count and an empty
                    // detail list, with no id or token.
                    data.put("type", this.data.getType());
                    data.put("DG_No", 0);
                    data.put("DG_Detail", new ArrayList<>());
                }

                MultipartBody.Part[] filesParts = uploadImageTvDGMakeM;
                MultipartBody.Part[] filesPartsDieselStock = dieselStockImageM;
                MultipartBody.Part[] filesPartsCoolant = coolantExahustImageM;
                MultipartBody.Part[] filesPartsNeutralEarthing = uploadImageTvDGNeutralEarthingM;
                MultipartBody.Part[] filesPartsBatteryMake = uploadImageTvDGBatteryMakeM;

                // The JSON goes as a single text part with a multipart/form-data media type; the
                // image arrays are sent as the adapter returned them and stay null when there is
                // no adapter.
                RequestBody dataPart = RequestBody.create(
                        MediaType.parse("multipart/form-data"), data.toString());
                saveDgDetails(filesParts, filesPartsDieselStock, filesPartsCoolant, filesPartsNeutralEarthing, filesPartsBatteryMake, dataPart);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds the adapter each time it runs, replacing any rows typed into the previous one.
     */
    private void setRecyclerView() {
        // With saved rows, the spinner moves to the label equal to their count and is disabled.
        // For example, 2 saved rows select label "2" and set noOfDG to 2; if no label matches, the
        // selection stays put but the count is still 2.
        if (ODTDgDetailsList.size() > 0) {
            for (int i = 0; i < noOfDGArray.length; i++) {
                if (noOfDGArray[i].equalsIgnoreCase("" + ODTDgDetailsList.size())) {
                    noOfDGSpinnerBatB.setSelection(i);
                    break;
                }
            }
            noOfDG = ODTDgDetailsList.size();
            noOfDGSpinnerBatB.setClickable(false);
            noOfDGSpinnerBatB.setEnabled(false);


            // pmType "1" locks the card fully and marks it filled; other types show the edit icon
            // so the rows can be saved again.
            if (pmType != null && pmType.equalsIgnoreCase("1")) {
                ((PMTechnicianActivity) activity).isDgCardFilled = true;
                editIv.setVisibility(View.GONE);
                saveDg.setVisibility(View.GONE);
                dataNoticeTv.setVisibility(View.GONE);
            } else {
                editIv.setVisibility(View.VISIBLE);
                saveDg.setVisibility(View.GONE);
                dataNoticeTv.setVisibility(View.GONE);
            }

            // The adapter receives the saved rows and images to prefill its items.
            viewDGAdapter = new ViewDGAdapter(activity, noOfDG, ODTDgDetailsList, imageList);
        } else {
            editIv.setVisibility(View.GONE);
            saveDg.setVisibility(View.VISIBLE);
            dataNoticeTv.setVisibility(View.VISIBLE);
            noOfDGSpinnerBatB.setClickable(true);
            noOfDGSpinnerBatB.setEnabled(true);
            // A new form gets noOfDG empty rows from the current spinner value.
            viewDGAdapter = new ViewDGAdapter(activity, noOfDG);
        }

        linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        dgRV.setLayoutManager(linearLayoutManager);
        dgRV.setItemAnimator(new DefaultItemAnimator());
        dgRV.setAdapter(viewDGAdapter);
        viewDGAdapter.notifyDataSetChanged();
    }

    /**
     * Each upload method passes the bitmap to the current adapter, so setRecyclerView must already
     * have built one.
     */
    public void uploadImageTvDGMake(Bitmap Bitmap) {
        viewDGAdapter.uploadImageTvDGMake(Bitmap);
    }

    public void uploadImageTvDGLocking(Bitmap Bitmap) {
        viewDGAdapter.uploadImageTvDGLocking(Bitmap);
    }

    public void uploadImageTvLubeOilLevel(Bitmap Bitmap) {
        viewDGAdapter.uploadImageTvLubeOilLevel(Bitmap);
    }

    public void uploadImageTvDGNeutralEarthing(Bitmap Bitmap) {
        viewDGAdapter.uploadImageTvDGNeutralEarthing(Bitmap);
    }

    public void uploadImageTvDGBatteryMake(Bitmap Bitmap) {
        viewDGAdapter.uploadImageTvDGBatteryMake(Bitmap);
    }

    public void uploadImageTvDieselStock(Bitmap Bitmap) {
        viewDGAdapter.uploadImageTvDieselStock(Bitmap);
    }

    public void uploadImageTvCoolantExahust(Bitmap Bitmap) {
        viewDGAdapter.uploadImageTvCoolantExahust(Bitmap);
    }

    /**
     * Shows the progress dialog, then sends the five image arrays and the data part asynchronously
     * to the audit or normal endpoint.
     */
    private void saveDgDetails(MultipartBody.Part[] filesParts, MultipartBody.Part[] filesPartsDieselStock, MultipartBody.Part[] filesPartsCoolant, MultipartBody.Part[] filesPartsNeutralEarthing, MultipartBody.Part[] filesPartsBatteryMake, RequestBody data) {
        mProgressDialog.show();
        Call<StatusAndMessageResponceModel> call;
        if (IsAudit)
            call = ServiceGenerator.getInstance().getClientService().saveAduitDGDetails(filesParts, filesPartsDieselStock, filesPartsCoolant, filesPartsNeutralEarthing, filesPartsBatteryMake, data);
        else
            call = ServiceGenerator.getInstance().getClientService().saveDGDetails(filesParts, filesPartsDieselStock, filesPartsCoolant, filesPartsNeutralEarthing, filesPartsBatteryMake, data);
        call.enqueue(new Callback<StatusAndMessageResponceModel>() {
            @Override
            public void onResponse(Call<StatusAndMessageResponceModel> call, Response<StatusAndMessageResponceModel> response) {
                // On success the host activity's DG card is restyled and marked filled, and the
                // edit controls are hidden.
                if (response.body() != null && response.body().isStatus()) {
                    Utils.showToast(activity, response.body().getMessage().toString());
                    ((PMTechnicianActivity) activity).setBg(((PMTechnicianActivity) activity).dgCard, ((PMTechnicianActivity) activity).DgArrow, ((PMTechnicianActivity) activity).headerDg);
                    ((PMTechnicianActivity) activity).isDgCardFilled = true;

                    editIv.setVisibility(View.GONE);
                    saveDg.setVisibility(View.GONE);
                    dataNoticeTv.setVisibility(View.GONE);
                } else if (response.body() != null && !response.body().isStatus()) {
                    // A change flag of 1 clears the home site list and logs the user out; any
                    // other failure status shows the server's message.
                    if (response.body().getChange() != null && response.body().getChange() == 1) {
                        HomeActivity.mSiteDate.clear();
                        Utils.logOut(activity);
                    } else {
                        String errorMsg = response.body().getMessage();
                        Utils.showErrorDialog(activity, errorMsg).show();
                    }
                } else
                    Utils.showErrorDialog(activity, activity.getResources().getString(R.string.server_error)).show();

                // The progress dialog is dismissed on every response path and on failure.
                // onFailure shows the generic server error.
                mProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<StatusAndMessageResponceModel> call, Throwable t) {
                // Network or parse failures end in the generic server error dialog.
                mProgressDialog.dismiss();
                Utils.showErrorDialog(activity, activity.getResources().getString(R.string.server_error)).show();
            }
        });
    }
}
