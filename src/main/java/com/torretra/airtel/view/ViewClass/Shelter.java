/*
 * Drives the shelter section of a PM form hosted by PMTechnicianActivity. It binds the section's
 * views, shows a saved record locked or seeds a blank one, and posts the record to the server.
 * initializationViews must run after a constructor and before any other call, because it looks up
 * every view and installs the listeners that later steps rely on. The spinner picks a row count,
 * setRecyclerView builds a ViewShelterAdapter for it, and the radio group sets data's type. The
 * save button copies the adapter's rows into data, and dataUpdate then serialises it.
 * saveShelterDetails sends the JSON and image parts to the regular or audit endpoint.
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
import com.torretra.airtel.adapter.ViewShelterAdapter;
import com.torretra.airtel.model.requestModel.ShelterDetailsRequestModel;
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

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Shelter {

    /**
     * Created in initializationViews and shown by saveShelterDetails. Each response branch and the
     * failure callback dismiss it.
     */
    private ProgressDialog mProgressDialog;
    private AppPreferences mAppPreferences;
    /**
     * Only the second constructor sets this. After the first constructor it stays empty, so every
     * mPmType check in initializationViews takes its non-"1" branch.
     */
    private String mPmType = "";

    TextView saveShelter , dataNoticeTv;
    private ImageView editIv;
    RecyclerView shelterRV;
    View view;
    Activity activity;
    LinearLayout noOfShelterLy;
    Spinner noOfShelterSpinnerBatB;
    /**
     * Row count handed to a new blank adapter. The spinner sets it, or the size of the saved row
     * list when there is one.
     */
    int noOfShelter = 0;
    /**
     * Spinner labels from R.array.nos_array. Each selected entry goes through Integer.parseInt, so
     * every entry must be an integer string.
     */
    private String[] noOfShelterArray = null;
    LinearLayoutManager linearLayoutManager;
    ViewShelterAdapter viewShelterAdapter;
    /**
     * Request envelope sent by dataUpdate. The id, token and data are filled in just before each
     * send.
     */
    ShelterDetailsRequestModel shelterDetailsRequestModel = new ShelterDetailsRequestModel();
    /**
     * Payload that the listeners edit in place. The second constructor replaces this default with
     * the caller's object.
     */
    ShelterDetailsRequestModel.Data data = new ShelterDetailsRequestModel.Data();

    private boolean IsAudit = false;

    /**
     * Holds one placeholder Image whose five paths are null. It is attached to data only when a
     * new record is seeded.
     */
    private List<ShelterDetailsRequestModel.Image> imageList = new ArrayList<>();

    RadioGroup statusShelterRG;
    RadioButton statusShelterRB, statusCivilRoomRB, statusNaRB;

    /**
     * Leaves data as its fresh default. initializationViews therefore takes the seeding branch
     * unless that default already carries one of the three known types.
     */
    public Shelter(View view, Activity activity, String pmType) {
        IsAudit = "2".equalsIgnoreCase(pmType);
        this.view = view;
        this.activity = activity;
        this.noOfShelterArray = activity.getResources().getStringArray(R.array.nos_array);
    }

    /**
     * Takes an already saved data object. Type "1" marks the host's shelter card filled straight
     * away, which casts activity to PMTechnicianActivity.
     */
    public Shelter(View view, Activity activity, ShelterDetailsRequestModel.Data data , String mPmType) {
        this.view = view;
        this.activity = activity;
        this.noOfShelterArray = activity.getResources().getStringArray(R.array.nos_array);
        this.data = data;
        this.mPmType = mPmType;

        if (mPmType != null && mPmType.equalsIgnoreCase("2")) {
            IsAudit = true;
        } else {
            IsAudit = false;
        }

        // The cast throws ClassCastException if the activity is some other class, so type "1"
        // needs the PMTechnicianActivity host.
        if (mPmType != null && mPmType.equalsIgnoreCase("1")) {
            ((PMTechnicianActivity) activity).isShelterCardFilled = true;
        }
    }

    /**
     * Binds the views and applies the saved state, then installs the listeners. Each later method
     * assumes this has run.
     */
    public void initializationViews() {
        Utils.hideKeyboard(activity);
        mAppPreferences = AppPreferences.getPrefs(activity);
        mProgressDialog = Utils.getProgressDialog(activity);
        saveShelter = view.findViewById(R.id.saveShelter);
        dataNoticeTv = view.findViewById(R.id.dataNoticeTv);
        noOfShelterSpinnerBatB = view.findViewById(R.id.noOfShelterSpinnerBatB);
        shelterRV = view.findViewById(R.id.shelterRV);

        noOfShelterLy = view.findViewById(R.id.noOfShelterLy);

        statusShelterRG = view.findViewById(R.id.statusShelterRG);
        statusShelterRB = view.findViewById(R.id.statusShelterRB);
        statusCivilRoomRB = view.findViewById(R.id.statusCivilRoomRB);
        statusNaRB = view.findViewById(R.id.statusNaRB);
        editIv = view.findViewById(R.id.editIv);

        // Built from the same array resource as noOfShelterArray, so spinner position i always
        // matches noOfShelterArray[i].
        ArrayAdapter<String> nosAdapter = new ArrayAdapter<String>(activity, R.layout.layout_spinner_item, activity.getResources().getStringArray(R.array.nos_array));
        nosAdapter.setDropDownViewResource(R.layout.layout_spinner_items);
        noOfShelterSpinnerBatB.setAdapter(nosAdapter);

        noOfShelterLy.setVisibility(View.VISIBLE);
        shelterRV.setVisibility(View.VISIBLE);
        // Each known saved type is matched case-insensitively and shown locked. Type "1" hides the
        // edit icon so the section cannot be reopened; other types show it. INVISIBLE keeps the
        // save button's layout space.
        if (data != null && data.getType() != null && data.getType().equalsIgnoreCase("Shelter")) {
            statusShelterRB.setChecked(true);
            noOfShelterLy.setVisibility(View.VISIBLE);
            shelterRV.setVisibility(View.VISIBLE);
            if (mPmType.equalsIgnoreCase("1")) {
                editIv.setVisibility(View.GONE);
                saveShelter.setVisibility(View.INVISIBLE);
                dataNoticeTv.setVisibility(View.GONE);
                isEditable(false);
            } else {
                editIv.setVisibility(View.VISIBLE);
                saveShelter.setVisibility(View.INVISIBLE);
                dataNoticeTv.setVisibility(View.GONE);
                isEditable(false);
            }
            showSavedShelters();

        } else if (data != null && data.getType() != null && data.getType().equalsIgnoreCase("Civil Room")) {
            statusCivilRoomRB.setChecked(true);
            noOfShelterLy.setVisibility(View.VISIBLE);
            shelterRV.setVisibility(View.VISIBLE);
            if (mPmType.equalsIgnoreCase("1")) {
                editIv.setVisibility(View.GONE);
                saveShelter.setVisibility(View.INVISIBLE);
                dataNoticeTv.setVisibility(View.GONE);
                isEditable(false);
            } else {
                editIv.setVisibility(View.VISIBLE);
                saveShelter.setVisibility(View.INVISIBLE);
                dataNoticeTv.setVisibility(View.GONE);
                isEditable(false);
            }
            showSavedShelters();

        } else if (data != null && data.getType() != null && data.getType().equalsIgnoreCase("NA")) {
            statusNaRB.setChecked(true);
            noOfShelterLy.setVisibility(View.GONE);
            shelterRV.setVisibility(View.GONE);
            if (mPmType.equalsIgnoreCase("1")) {
                editIv.setVisibility(View.GONE);
                saveShelter.setVisibility(View.INVISIBLE);
                dataNoticeTv.setVisibility(View.GONE);
                isEditable(false);
            } else {
                editIv.setVisibility(View.VISIBLE);
                saveShelter.setVisibility(View.INVISIBLE);
                dataNoticeTv.setVisibility(View.GONE);
                isEditable(false);
            }

        } else {
            // No recognised type: seeds data as "Shelter" with count "0" and one blank image
            // entry. No radio button is checked, and the edit controls keep their layout defaults.
            data.setType("Shelter");
            data.setShelterNo("0");
            ShelterDetailsRequestModel.Image image = new ShelterDetailsRequestModel.Image();
            image.setDamage_image(null);
            image.setDoor_lock_image(null);
            image.setLeakage_image(null);
            image.setMake_image(null);
            image.setRoxtec_status_image(null);
            imageList.add(image);
            data.setImageList(imageList);
        }


        // Runs after the saved state is applied, so the setChecked calls above do not trigger the
        // radio callback.
        clickListenersInitialization();
    }

    /** Shows a saved "Shelter" or "Civil Room" record's rows and selects their count. */
    private void showSavedShelters() {
        // Example: two saved rows give noOfShelter 2, and the loop selects the entry equal to "2".
        // If no entry matches, the spinner keeps its current selection.
        noOfShelter = data.getShelterDetail().size();
        for (int i = 0; i < noOfShelterArray.length; i++) {
            if (noOfShelterArray[i].equalsIgnoreCase("" + data.getShelterDetail().size())) {
                noOfShelterSpinnerBatB.setSelection(i);
                break;
            }
        }
        setRecyclerView();
        isEditable(false);
    }

    private void clickListenersInitialization() {
        // Resets the count after showSavedShelters. That is harmless for saved records, because
        // setRecyclerView takes the count from the saved list whenever it is non-empty.
        noOfShelter = 0;
        noOfShelterSpinnerBatB.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Example: if the entry at the selected position is "3", three blank rows are
                // built. While saved rows exist, setRecyclerView ignores this value and rebuilds
                // from them.
                String selectedText = noOfShelterArray[position];
                noOfShelter = Integer.parseInt(selectedText);
                setRecyclerView();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        //Shelter type RadioGroup listener
        statusShelterRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedID) {
                // Changes data's type in memory only. Nothing is sent until the save button is
                // pressed.
                switch (checkedID) {
                    case R.id.statusShelterRB:
                        noOfShelterLy.setVisibility(View.VISIBLE);
                        shelterRV.setVisibility(View.VISIBLE);
                        data.setType("Shelter");
                        break;
                    case R.id.statusCivilRoomRB:
                        noOfShelterLy.setVisibility(View.VISIBLE);
                        shelterRV.setVisibility(View.VISIBLE);
                        data.setType("Civil Room");
                        break;
                    case R.id.statusNaRB:
                        noOfShelterLy.setVisibility(View.GONE);
                        shelterRV.setVisibility(View.GONE);
                        data.setType("NA");
                        break;
                }
            }
        });
        editIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps the edit icon for the save button and notice. isEditable unlocks only the
                // radio buttons; setRecyclerView controls the spinner's state.
                editIv.setVisibility(View.GONE);
                saveShelter.setVisibility(View.VISIBLE);
                dataNoticeTv.setVisibility(View.VISIBLE);
                isEditable(true);
            }
        });

        saveShelter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the filled rows first so the count matches them. Example: three filled
                // rows set Shelter_No to "3".
                if (viewShelterAdapter != null) {
                    data.setShelterDetail(viewShelterAdapter.getFillList());
                    data.setShelterNo("" + viewShelterAdapter.getFillList().size());
                }
                // NA clears the rows and count and skips validation. Other types are sent only
                // once the adapter's isValidate passes.
                if (data.getType().equalsIgnoreCase("NA")) {
                    data.setShelterNo("0");
                    data.setShelterDetail(new ArrayList<>());
                    dataUpdate();
                } else if (viewShelterAdapter.isValidate()) {
                    dataUpdate();
                }
            }
        });
    }

    //Save Shelter Details
    private void dataUpdate() {
        // The id comes from the host activity and the token from the stored "user_id" preference,
        // on every send.
        shelterDetailsRequestModel.setId(((PMTechnicianActivity) activity).mId);
        // Images are taken from the adapter only for Shelter and Civil Room. For NA, data keeps
        // whatever image list it already had.
        if (data.getType().equalsIgnoreCase("Civil Room") || data.getType().equalsIgnoreCase("Shelter")) {
            data.setImageList(viewShelterAdapter.getImageList());
        }
        shelterDetailsRequestModel.setData(data);
        shelterDetailsRequestModel.setToken(mAppPreferences.getStringValue("user_id"));
        // When the check fails, nothing is built or sent and no progress dialog is shown.
        if (Utils.isNetworkConnected(activity, true)) {
            try {
                HashMap<String, String> headerMap = new HashMap<>();
                JSONObject jsonObject = new JSONObject();

                MultipartBody.Part[] uploadImageTvDamage = null;
                MultipartBody.Part[] uploadImageTvShelterMake = null;
                MultipartBody.Part[] uploadImageTvLeakage = null;
                MultipartBody.Part[] uploadImageTvRoxtecStatus = null;
                MultipartBody.Part[] uploadImageTvDoorLock = null;

                if (viewShelterAdapter != null) {
                    if (!data.getType().equalsIgnoreCase("NA")) {
                        // Recomputes the count from the adapter's filled rows. An NA record keeps
                        // the "0" set by the save button.
                        data.setShelterNo("" + viewShelterAdapter.getFillList().size());
                    }
                    // setNullMultipart is called before the five getters. The same five arrays are
                    // passed back through setMultipart once the JSON is built, and any failure
                    // there is only logged.
                    viewShelterAdapter.setNullMultipart();
                    uploadImageTvDamage = viewShelterAdapter.getUploadImageTvDamageM();
                    uploadImageTvShelterMake = viewShelterAdapter.getUploadImageTvShelterMakeM();
                    uploadImageTvLeakage = viewShelterAdapter.getUploadImageTvLeakageM();
                    uploadImageTvRoxtecStatus = viewShelterAdapter.getUploadImageTvRoxtecStatusM();
                    uploadImageTvDoorLock = viewShelterAdapter.getUploadImageTvDoorLockM();

                    Gson jsonString = new Gson();
                    // Gson writes the whole envelope, including type, count, rows and images, from
                    // the current model state.
                    String du = jsonString.toJson(shelterDetailsRequestModel);
                    JSONObject json = new JSONObject(du);
                    // Re-serialises the JSON before it is reparsed, keeping its escapes intact.
                    String s2 = json.toString();

                    jsonObject = new JSONObject(s2);

                    try {
                        viewShelterAdapter.setMultipart(uploadImageTvDamage, uploadImageTvShelterMake,
                                uploadImageTvLeakage, uploadImageTvRoxtecStatus, uploadImageTvDoorLock);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // With no adapter, the JSON is written by hand with count 0, empty images and
                    // rows, and the selected type. The five image arrays stay null.
                    jsonObject.put("id", ((PMTechnicianActivity) activity).mId);
                    jsonObject.put("token", mAppPreferences.getStringValue("user_id"));

                    JSONObject dataObject = new JSONObject();
                    dataObject.put("Shelter_No", 0);
                    dataObject.put("type", data.getType());
                    dataObject.put("images", new JSONArray());
                    dataObject.put("Shelter_Detail", new JSONArray());
                    jsonObject.put("data", dataObject);
                }

                // The JSON travels as one form-data body next to the five image-part arrays, any
                // of which may be null.
                saveShelterDetails(uploadImageTvDamage, uploadImageTvShelterMake, uploadImageTvLeakage,
                        uploadImageTvRoxtecStatus, uploadImageTvDoorLock,RequestBody.create(MediaType.parse("multipart/form-data"), jsonObject.toString()));
            } catch (Exception e) {
                // Any exception while building the request dismisses the dialog and shows the
                // generic server error. No request is sent.
                e.printStackTrace();
                mProgressDialog.dismiss();
                Utils.showErrorDialog(activity, activity.getResources().getString(R.string.server_error)).show();
            }
        }
    }

    /**
     * Each upload method forwards the bitmap to the current adapter, so setRecyclerView must
     * already have built one.
     */
    public void uploadImageTvDamage(Bitmap bitmap) {
        viewShelterAdapter.uploadImageTvDamage(bitmap);
    }

    public void uploadImageTvShelterMake(Bitmap bitmap) {
        viewShelterAdapter.uploadImageTvShelterMake(bitmap);
    }

    public void uploadImageTvLeakage(Bitmap bitmap) {
        viewShelterAdapter.uploadImageTvLeakage(bitmap);
    }

    public void uploadImageTvRoxtecStatus(Bitmap bitmap) {
        viewShelterAdapter.uploadImageTvRoxtecStatus(bitmap);
    }

    public void uploadImageTvDoorLock(Bitmap bitmap) {
        viewShelterAdapter.uploadImageTvDoorLock(bitmap);
    }

    //SetRecyclerView
    private void setRecyclerView() {
        // Saved rows take precedence: the spinner is locked and the count comes from the list.
        // Example: two saved rows build a two-row prefilled adapter. Otherwise a blank adapter of
        // noOfShelter rows is built and the spinner is unlocked.
        if (data != null && data.getShelterDetail() != null && data.getShelterDetail().size() > 0) {
            noOfShelter = data.getShelterDetail().size();
            noOfShelterSpinnerBatB.setEnabled(false);
            noOfShelterSpinnerBatB.setClickable(false);
            ((PMTechnicianActivity) activity).isShelterCardFilled = true;
            viewShelterAdapter = new ViewShelterAdapter(activity, noOfShelter, data);
        } else {
            viewShelterAdapter = new ViewShelterAdapter(activity, noOfShelter);
            noOfShelterSpinnerBatB.setEnabled(true);
            noOfShelterSpinnerBatB.setClickable(true);
        }

        // Each call replaces the previous adapter and layout manager. Rows typed into an earlier
        // adapter are not carried into the new one.
        viewShelterAdapter.notifyDataSetChanged();
        linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        shelterRV.setLayoutManager(linearLayoutManager);
        shelterRV.setItemAnimator(new DefaultItemAnimator());
        shelterRV.setAdapter(viewShelterAdapter);

    }

    //Save Shelter Details API
    private void saveShelterDetails(MultipartBody.Part[] uploadImageTvDamage, MultipartBody.Part[] uploadImageTvShelterMake, MultipartBody.Part[] uploadImageTvLeakage,
                                    MultipartBody.Part[] uploadImageTvRoxtecStatus, MultipartBody.Part[] uploadImageTvDoorLock,RequestBody jsonBody) {
        mProgressDialog.show();
        Call<StatusAndMessageResponceModel> responseCall;
        // Both constructors set the audit flag from the pm type: "2" uses the audit endpoint.
        if (IsAudit) {
            responseCall = ServiceGenerator.getInstance().getClientService().saveAduitShelterDetails(
                    uploadImageTvDamage, uploadImageTvShelterMake, uploadImageTvLeakage,
                    uploadImageTvRoxtecStatus, uploadImageTvDoorLock,jsonBody
            );
        } else {
            responseCall = ServiceGenerator.getInstance().getClientService().saveShelterDetails(
                    uploadImageTvDamage, uploadImageTvShelterMake, uploadImageTvLeakage,
                    uploadImageTvRoxtecStatus, uploadImageTvDoorLock,jsonBody
            );
        }

        responseCall.enqueue(new Callback<StatusAndMessageResponceModel>() {
            @Override
            public void onResponse(Call<StatusAndMessageResponceModel> call, Response<StatusAndMessageResponceModel> response) {
                // Success shows the server message, colours the host's shelter header and marks
                // the card filled. It then relocks the section and hides the edit icon, so this
                // instance cannot be edited again.
                if (response.body() != null && response.body().isStatus()) {
                    Utils.showToast(activity, response.body().getMessage().toString());
                    ((PMTechnicianActivity) activity).setBg(((PMTechnicianActivity) activity).shelterCard, ((PMTechnicianActivity) activity).shelterArrow, ((PMTechnicianActivity) activity).headerShelter);
                    ((PMTechnicianActivity) activity).isShelterCardFilled = true;
                    editIv.setVisibility(View.GONE);
                    saveShelter.setVisibility(View.INVISIBLE);
                    dataNoticeTv.setVisibility(View.GONE);
                    isEditable(false);
                } else if (response.body() != null && !response.body().isStatus() && response.body().getChange() != null && response.body().getChange() == 1) {
                    HomeActivity.mSiteDate.clear();
                    Utils.logOut(activity);
                } else if (response.body() != null && !response.body().isStatus()) {
                    String message = response.body().getMessage();
                    Utils.showErrorDialog(activity, message).show();
                } else {
                    Utils.showErrorDialog(activity, activity.getResources().getString(R.string.server_error)).show();
                }
                // Runs after every branch of onResponse, so the dialog closes on each server
                // reply.
                mProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<StatusAndMessageResponceModel> call, Throwable t) {
                // A transport failure closes the dialog and shows an error. The form stays
                // editable with the save button shown.
                mProgressDialog.dismiss();
                Utils.showErrorDialog(activity, activity.getResources().getString(R.string.server_error)).show();
            }
        });
    }

    /**
     * Only the three radio buttons' clickability is toggled here. The spinner and the adapter's
     * rows keep their own state.
     */
    public void isEditable(boolean isEditable) {
        statusShelterRB.setClickable(isEditable);
        statusCivilRoomRB.setClickable(isEditable);
        statusNaRB.setClickable(isEditable);
    }
}
