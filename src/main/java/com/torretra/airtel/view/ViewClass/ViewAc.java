/*
 * Drives the AC section of a maintenance form: it binds the section's views, lets the user choose
 * AC or NA and an AC count, builds a ViewAcAdapter with that many rows (prefilled when existing
 * details are supplied), and on save serializes the request to JSON and posts it with three image
 * part arrays. Callers must run initializationViews right after construction, because it creates
 * the progress dialog, preferences and listeners that the save path uses. The image check and
 * getter methods forward to the adapter, so they work only after setRecyclerView has built one.
 * Saving casts the host activity to PMTechnicianActivity to read its id and update its AC card.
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
import com.torretra.airtel.adapter.ViewAcAdapter;
import com.torretra.airtel.model.requestModel.ACRequestModel;
import com.torretra.airtel.model.requestModel.AcDetailsModel;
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

public class ViewAc {

    View view;
    Activity activity;
    Spinner noOfAcSpinnerBatB;
    /**
     * Row count for the adapter, parsed from the selected spinner entry or set to the size of the
     * prefilled list.
     */
    int noOfAc = 0;
    TextView saveAc, dataNoticeTv;
    ViewAcAdapter viewAcAdapter;
    RecyclerView acRV;
    LinearLayoutManager linearLayoutManager;
    /**
     * Holds the same R.array.nos_array entries that back the spinner, so a spinner position
     * indexes straight into it.
     */
    private String[] noOfAcArray = null;
    LinearLayout acLy;
    RadioGroup acRG;
    RadioButton acRB, naRB;
    /**
     * Both objects are reused on every save; the second constructor replaces data with the
     * caller's instance.
     */
    ACRequestModel acRequestModel = new ACRequestModel();
    ACRequestModel.Data data = new ACRequestModel.Data();
    private ImageView editIv;
    private ProgressDialog mProgressDialog;
    private AppPreferences mAppPreferences;
    /**
     * When non-empty, setRecyclerView locks the spinner to this list's size and shows its rows as
     * saved data.
     */
    private List<AcDetailsModel> ODTAcDetailsList = new ArrayList<>();
    private List<ACRequestModel.Images> imageList = new ArrayList<>();
    /**
     * Picks the audit or regular save endpoint in saveAcDetails.
     */
    private boolean IsAudit = false;
    private String mpType = "";

    public ViewAc(View view, Activity activity, String pmType) {
        // Calling equalsIgnoreCase on the literal makes a null pmType count as not audit; this
        // constructor leaves mpType empty and the prefill lists empty.
        IsAudit = "2".equalsIgnoreCase(pmType);
        this.view = view;
        this.activity = activity;
        noOfAcArray = activity.getResources().getStringArray(R.array.nos_array);
    }

    public ViewAc(View view, Activity activity, ACRequestModel.Data data, String mpType) {
        this.view = view;
        this.activity = activity;
        noOfAcArray = activity.getResources().getStringArray(R.array.nos_array);
        this.data = data;
        // These are reference assignments, so the adapter later receives the same list objects
        // held by data.
        this.ODTAcDetailsList = data.getACDetail();
        this.imageList = data.getImageList();
        this.mpType = mpType;
        if (mpType != null && mpType.equalsIgnoreCase("2")) {
            IsAudit = true;
        } else {
            IsAudit = false;
        }
        // Type "1" marks the activity's AC card as filled right away, before any save.
        if (mpType != null && mpType.equalsIgnoreCase("1")) {
            ((PMTechnicianActivity) activity).isAcCardFilled = true;
        }
    }

    public void initializationViews() {
        Utils.hideKeyboard(activity);
        mProgressDialog = Utils.getProgressDialog(activity);
        mAppPreferences = AppPreferences.getPrefs(activity);
        noOfAcSpinnerBatB = (Spinner) view.findViewById(R.id.noOfAcSpinnerBatB);
        saveAc = (TextView) view.findViewById(R.id.saveAc);
        dataNoticeTv = (TextView) view.findViewById(R.id.dataNoticeTv);
        acRV = (RecyclerView) view.findViewById(R.id.acRV);
        acLy = (LinearLayout) view.findViewById(R.id.acLy);
        acRG = (RadioGroup) view.findViewById(R.id.acRG);
        acRB = (RadioButton) view.findViewById(R.id.acRB);
        naRB = (RadioButton) view.findViewById(R.id.naRB);
        editIv = (ImageView) view.findViewById(R.id.editIv);

        // Built from the same string array as noOfAcArray, so spinner positions and array indexes
        // match.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.layout_spinner_item, activity.getResources().getStringArray(R.array.nos_array));
        adapter.setDropDownViewResource(R.layout.layout_spinner_items);
        noOfAcSpinnerBatB.setAdapter(adapter);

        // Any type other than "NA", null included, defaults to AC and writes "AC" back into data.
        // The radio button is checked before clickListenersInitialization attaches the listener,
        // so this initial choice does not run onCheckedChanged.
        if (data != null && data.getType() != null && data.getType().equalsIgnoreCase("NA")) {
            naRB.setChecked(true);
        } else {
            acRB.setChecked(true);
            data.setType("AC");
        }

        clickListenersInitialization();
    }

    private void clickListenersInitialization() {
        acRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.acRB:
                        acLy.setVisibility(View.VISIBLE);
                        data.setType("AC");
                        break;
                    case R.id.naRB:
                        acLy.setVisibility(View.GONE);
                        data.setType("NA");
                        break;
                }
            }
        });

        editIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editIv.setVisibility(View.GONE);
                saveAc.setVisibility(View.VISIBLE);
                dataNoticeTv.setVisibility(View.VISIBLE);
            }
        });

        noOfAcSpinnerBatB.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A Spinner normally reports its initial selection too, so this first call builds
                // the list; each later pick rebuilds the adapter with the new count.
                String noOfBats = noOfAcArray[position];
                noOfAc = Integer.parseInt(noOfBats);
                setRecyclerView();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        saveAc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row values become the AC detail list, and ACNo is its size as text, e.g.
                // three filled rows give "3".
                if (viewAcAdapter != null) {
                    data.setACDetail(viewAcAdapter.getFillList());
                    data.setACNo("" + viewAcAdapter.getFillList().size());
                }
                // NA forces ACNo to "0" and skips row validation; AC saves only when the adapter's
                // isValidate passes.
                if (data.getType().contains("NA")) {
                    data.setACNo("0");
                    dataSet();
                } else if (viewAcAdapter.isValidate()) {
                    dataSet();
                }
            }
        });
    }

    private void dataSet() {
        // The token is the stored "user_id" preference, and the record id comes from the host
        // activity's mId.
        acRequestModel.setToken(mAppPreferences.getStringValue("user_id"));
        data.setImageList(viewAcAdapter.getImages());
        acRequestModel.setData(data);
        acRequestModel.setId(((PMTechnicianActivity) activity).mId);
        if (Utils.isNetworkConnected(activity, true)) {
            try {
                HashMap<String, Object> map = new HashMap<>();
                JSONObject json = new JSONObject();

                MultipartBody.Part[] acMImage = null;
                MultipartBody.Part[] unit2AcMImage = null;
                MultipartBody.Part[] unit1AcMImage = null;

                // The adapter's multipart arrays are cleared while the request is serialized and
                // put back afterward with the same three arrays, so the adapter still holds them
                // for a later save.
                if (viewAcAdapter != null) {
                    acMImage = viewAcAdapter.checkAcMakeImageMArray();
                    unit1AcMImage = viewAcAdapter.checkUnit1LoadAmpereImageMArray();
                    unit2AcMImage = viewAcAdapter.checkUnit2LoadAmpereImageMArray();

                    viewAcAdapter.setNullMultipart();

                    Gson gson = new Gson();
                    String jsonString = gson.toJson(acRequestModel);
                    // The Gson output is parsed into a JSONObject, and that object's text becomes
                    // the request body below.
                    String jsonString1 = new JSONObject(jsonString).toString();

                    json = new JSONObject(jsonString1);
                    map.put("data", json);

                    viewAcAdapter.setMultipart(acMImage, unit1AcMImage, unit2AcMImage);
                } else {
                    // Without an adapter only type, an AC_No of 0 and an empty AC_Detail list are
                    // sent, and all three image arrays stay null.
                    json.put("type", data.getType());
                    json.put("AC_No", 0);
                    json.put("AC_Detail", new ArrayList<>());
                }

                // The whole JSON goes as one text part labelled multipart/form-data, next to the
                // image parts.
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), json.toString());
                saveAcDetails(acMImage, unit1AcMImage, unit2AcMImage, requestBody);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setRecyclerView() {
        // Prefilled details win over the spinner: the entry whose text equals the list size is
        // selected, e.g. two saved rows select the entry "2", and the spinner is then disabled.
        if (ODTAcDetailsList.size() > 0) {
            for (int i = 0; i < noOfAcArray.length; i++) {
                if (noOfAcArray[i].equalsIgnoreCase(ODTAcDetailsList.size() + "")) {
                    noOfAcSpinnerBatB.setSelection(i);
                    break;
                }
            }
            noOfAc = ODTAcDetailsList.size();
            noOfAcSpinnerBatB.setEnabled(false);
            noOfAcSpinnerBatB.setClickable(false);

            // Type "1" shows the data read-only with every control hidden; other types show the
            // edit icon, which brings back the save button and notice.
            if (mpType != null && mpType.equalsIgnoreCase("1")) {
                ((PMTechnicianActivity) activity).isAcCardFilled = true;
                editIv.setVisibility(View.GONE);
                saveAc.setVisibility(View.GONE);
                dataNoticeTv.setVisibility(View.GONE);
            } else {
                editIv.setVisibility(View.VISIBLE);
                saveAc.setVisibility(View.GONE);
                dataNoticeTv.setVisibility(View.GONE);
            }
            viewAcAdapter = new ViewAcAdapter(activity, noOfAc, ODTAcDetailsList, imageList);
        } else {
            // With no saved rows the section is editable, and the adapter is created with only the
            // row count.
            editIv.setVisibility(View.GONE);
            saveAc.setVisibility(View.VISIBLE);
            dataNoticeTv.setVisibility(View.VISIBLE);
            noOfAcSpinnerBatB.setEnabled(true);
            noOfAcSpinnerBatB.setClickable(true);
            viewAcAdapter = new ViewAcAdapter(activity, noOfAc);
        }
        viewAcAdapter.notifyDataSetChanged();
        // A fresh layout manager and adapter are attached on every call, replacing whatever rows
        // were shown.
        linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        acRV.setLayoutManager(linearLayoutManager);
        acRV.setItemAnimator(new DefaultItemAnimator());
        acRV.setAdapter(viewAcAdapter);
    }

    public String getMakeImageUri() {
        // Always returns null.
        return null;
    }

    public void checkAcMakeImage(Bitmap bitmap) {
        // Forwards the bitmap together with the adapter's own acMakeImageS value; needs
        // setRecyclerView to have created the adapter.
        viewAcAdapter.checkAcMakeImage(bitmap, viewAcAdapter.acMakeImageS);
    }

    public String getAcMakeImageString() {
        return viewAcAdapter.getAcMakeImageString();
    }

    public void checkUnit1LoadAmpereImage(Bitmap bitmap) {
        viewAcAdapter.checkUnit1LoadAmpereImage(bitmap, viewAcAdapter.unit1LoadAmpereImageS);
    }

    public void checkUnit2LoadAmpereImage(Bitmap bitmap) {
        viewAcAdapter.checkUnit2LoadAmpereImage(bitmap, viewAcAdapter.unit2LoadAmpereImageS);
    }

    public String getUnit1LoadAmpereImageString() {
        return viewAcAdapter.getUnit1LoadAmpereImageS();
    }

    public String getUnit2LoadAmpereImageString() {
        return viewAcAdapter.getUnit2LoadAmpereImageS();
    }

    private void saveAcDetails(MultipartBody.Part[] acMImage, MultipartBody.Part[] unit1AcMImage, MultipartBody.Part[] unit2AcMImage, RequestBody requestBody) {

        // The dialog is shown before the call and closed in every response branch and in
        // onFailure.
        mProgressDialog.show();
        Call<StatusAndMessageResponceModel> register = null;
        // The audit choice is fixed at construction.
        if (IsAudit) {
            register = ServiceGenerator.getInstance().getClientService().saveAduitAcDetails(acMImage, unit1AcMImage, unit2AcMImage, requestBody);
        } else {
            register = ServiceGenerator.getInstance().getClientService().saveAcDetails(acMImage, unit1AcMImage, unit2AcMImage, requestBody);
        }

        register.enqueue(new Callback<StatusAndMessageResponceModel>() {
            @Override
            public void onResponse(Call<StatusAndMessageResponceModel> call, Response<StatusAndMessageResponceModel> response) {
                // On success the activity restyles its AC card views, marks the card filled, and
                // this section hides its edit, save and notice views.
                if (response.body() != null && response.body().isStatus()) {
                    Utils.showToast(activity, response.body().getMessage().toString());
                    ((PMTechnicianActivity) activity).setBg(((PMTechnicianActivity) activity).acCard, ((PMTechnicianActivity) activity).AcArrow, ((PMTechnicianActivity) activity).headerAc);
                    ((PMTechnicianActivity) activity).isAcCardFilled = true;
                    editIv.setVisibility(View.GONE);
                    saveAc.setVisibility(View.GONE);
                    dataNoticeTv.setVisibility(View.GONE);
                } else if (response.body() != null && !response.body().isStatus() && response.body().getChange() != null && response.body().getChange().intValue() == 1) {
                    HomeActivity.mSiteDate.clear();
                    Utils.logOut(activity);
                } else if (response.body() != null && !response.body().isStatus()) {
                    String errorResponse = response.body().getMessage();
                    Utils.showErrorDialog(activity, errorResponse).show();
                } else {
                    // A null body falls back to the generic server_error string.
                    Utils.showErrorDialog(activity, activity.getResources().getString(R.string.server_error)).show();
                }
                mProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<StatusAndMessageResponceModel> call, Throwable t) {
                // A network failure closes the dialog and shows an error message.
                mProgressDialog.dismiss();
                Utils.showErrorDialog(activity, activity.getResources().getString(R.string.server_error)).show();
            }
        });
    }
}
