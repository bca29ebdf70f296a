/*
 * Drives the battery bank card of a preventive maintenance screen: a spinner picks how many banks
 * to show, a RecyclerView adapter holds one form per bank, and a save button posts the filled data
 * with five groups of image parts. Each spinner selection rebuilds the adapter, either from a
 * previously saved detail list, which locks the count, or as empty rows for the chosen count. The
 * hosting activity hands captured bitmaps to the public image methods, which pass them on to the
 * current adapter. On save, the adapter's rows and images are copied into the request model,
 * serialized to JSON and sent with the image parts to the audit or the regular endpoint.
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
import com.torretra.airtel.adapter.ViewBatteryAdapter;
import com.torretra.airtel.model.requestModel.BatteryBankRequestModel;
import com.torretra.airtel.model.requestModel.BatteryDetail;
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

public class ViewBattery {

    View view = null;
    Activity activity;
    TextView noOfBatteryBanksTvBatB;
    Spinner noOfBatteryBanksSpinnerBatB;
    RecyclerView batteryBankRV;
    ViewBatteryAdapter viewBatteryAdapter;
    TextView saveBatteryBank, dataNoticeTv;
    /**
     * Row count given to the adapter; it comes from the spinner text, or from the saved list size
     * when saved rows exist.
     */
    int noOfBatteryBanks = 0;
    private String[] noOfBatteryBanksArray = null;
    int x, y;
    LinearLayoutManager linearLayoutManager;
    private ViewBattery viewBattery;
    /**
     * Previously saved bank rows; when the list is non-empty, the spinner is locked to its size
     * and the adapter is built from it.
     */
    private List<BatteryDetail> ODTbatteryDetailList = new ArrayList<>();
    private List<BatteryBankRequestModel.imageList> imageList = new ArrayList<>();
    /**
     * A fresh payload that save fills each time; the data passed to the second constructor is not
     * kept here, only its detail and image lists are.
     */
    BatteryBankRequestModel.Data data = new BatteryBankRequestModel.Data();
    BatteryBankRequestModel batteryBankRequestModel = new BatteryBankRequestModel();
    /**
     * True only when pmType equals "2", ignoring case; batterBank uses it to pick the audit
     * endpoint.
     */
    private boolean IsAudit = false;
    private ImageView editIv;
    private String pmType = "";
    private ProgressDialog mProgressDialog;
    private AppPreferences mAppPreferences;
    /**
     * Used when there is no saved data: pmType is read only to set IsAudit, and the pmType field
     * keeps its empty default, so the checks for "1" elsewhere never match.
     */
    public ViewBattery(View view, Activity activity, String pmType) {
        IsAudit = "2".equalsIgnoreCase(pmType);
        this.view = view;
        this.activity = activity;
        noOfBatteryBanksArray = activity.getResources().getStringArray(R.array.nos_array);
    }

    /**
     * Copies the saved rows and images out of data, so data must be non-null; IsAudit uses the
     * same "2" test as the other constructor.
     */
    public ViewBattery(View view, Activity activity, String mId, BatteryBankRequestModel.Data data, String pmType) {
        this.view = view;
        this.activity = activity;
        noOfBatteryBanksArray = activity.getResources().getStringArray(R.array.nos_array);
        this.ODTbatteryDetailList = data.getBatteryDetail();
        this.imageList = data.getImageList();
        this.pmType = pmType;
        if (pmType != null && pmType.equalsIgnoreCase("2"))
            this.IsAudit = true;
        else
            this.IsAudit = false;
    }


    /**
     * Must run after construction and before any image method; the instance passed here is given
     * to every adapter built later. Setting the spinner adapter lets Android deliver the first
     * selection, which builds the first adapter.
     */
    public void initializationViews(ViewBattery viewBattery) {
        Utils.hideKeyboard(activity);
        this.viewBattery = viewBattery;
        mProgressDialog = Utils.getProgressDialog(activity);
        mAppPreferences = AppPreferences.getPrefs(activity);
        noOfBatteryBanksTvBatB = view.findViewById(R.id.noOfBatteryBanksTvBatB);
        noOfBatteryBanksSpinnerBatB = view.findViewById(R.id.noOfBatteryBanksSpinnerBatB);
        saveBatteryBank = view.findViewById(R.id.saveBatteryBank);
        dataNoticeTv = view.findViewById(R.id.dataNoticeTv);

        batteryBankRV = view.findViewById(R.id.batteryBankRV);
        editIv = view.findViewById(R.id.editIv);
        ArrayAdapter nosArrayAdapter = new ArrayAdapter(activity, R.layout.layout_spinner_item, activity.getResources().getStringArray(R.array.nos_array));
        nosArrayAdapter.setDropDownViewResource(R.layout.layout_spinner_items);
        noOfBatteryBanksSpinnerBatB.setAdapter(nosArrayAdapter);
        // For pmType "1" the card is marked filled during setup, before any save; the activity
        // must then be a PMTechnicianActivity or the cast fails.
        if ("1".equalsIgnoreCase(pmType))
            ((PMTechnicianActivity) activity).isBatteryBankCardFilled = true;
        clickListenersInitialization();
        System.gc();
    }

    private void clickListenersInitialization() {
        noOfBatteryBanksSpinnerBatB.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View v, int position, long id) {
                // Every nos_array entry must parse as an integer, or parseInt throws; picking "4"
                // asks for four rows unless a saved list overrides the count.
                String noOfUnitStr = noOfBatteryBanksArray[position];
                noOfBatteryBanks = Integer.parseInt(noOfUnitStr);
                setRecyclerView();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        editIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editIv.setVisibility(View.GONE);
                saveBatteryBank.setVisibility(View.VISIBLE);
                dataNoticeTv.setVisibility(View.VISIBLE);
            }
        });
        saveBatteryBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent until a spinner selection has built the adapter.
                if (viewBatteryAdapter != null) {
                    data.setBatteryDetail(viewBatteryAdapter.getFillList());
                    data.setImageList(viewBatteryAdapter.getImages());
                    // batteryNo is the row count as text, so three filled rows give "3".
                    data.setBatteryNo(viewBatteryAdapter.getFillList().size() + "");
                    // An invalid form stops here, but the adapter's lists have already been copied
                    // into data above.
                    if (viewBatteryAdapter.isValidate()) {
                        batteryBankRequestModel.setId(((PMTechnicianActivity) activity).mId);
                        batteryBankRequestModel.setData(data);
                        batteryBankRequestModel.setToken(mAppPreferences.getStringValue("user_id"));
                        if (Utils.isNetworkConnected(activity, true)) {
                            try {
                                // The five image-part arrays are read before setNullMultipart and
                                // given back in the finally block, so the adapter holds them again
                                // whether or not the JSON step succeeds.
                                MultipartBody.Part[] checkLeakagefromBatteryCellsImageMArray = viewBatteryAdapter.checkLeakagefromBatteryCellsImageMArray();
                                MultipartBody.Part[] powerCableThighnesImageMArray = viewBatteryAdapter.powerCableThighnesImageMArray();
                                MultipartBody.Part[] batteryCapecityImageMArray = viewBatteryAdapter.batteyCapecityImageMArray();
                                MultipartBody.Part[] batteryMakeImageMArray = viewBatteryAdapter.batteyMakeImageMArray();
                                MultipartBody.Part[] batteryBankTestDoneImageMArray = viewBatteryAdapter.batteyBAnkTestDoneImageMArray();
                                viewBatteryAdapter.setNullMultipart();
                                HashMap<String, JSONObject> params = new HashMap<>();
                                JSONObject js;
                                try {
                                    Gson gson = new Gson();
                                    String s = gson.toJson(batteryBankRequestModel);
                                    js = new JSONObject(s);
                                    // The serialized text is parsed again with its escapes kept.
                                    // If the result does not parse, the exception goes to the
                                    // catch below and nothing is sent.
                                    String finalJsonStringImage1 = js.toString();
                                    js = new JSONObject(finalJsonStringImage1);
                                    params.put("data", js);
                                } finally {
                                    viewBatteryAdapter.setMultipart(checkLeakagefromBatteryCellsImageMArray, powerCableThighnesImageMArray, batteryCapecityImageMArray
                                            , batteryMakeImageMArray, batteryBankTestDoneImageMArray);
                                }

                                // The whole JSON text becomes one body typed multipart/form-data,
                                // sent next to the image arrays.
                                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), js.toString());
                                // The argument order follows batterBank's parameters: make,
                                // capacity, leakage, cable, test done, then the JSON body.
                                batterBank(batteryMakeImageMArray, batteryCapecityImageMArray, checkLeakagefromBatteryCellsImageMArray, powerCableThighnesImageMArray, batteryBankTestDoneImageMArray, body);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });


    }

    private void setRecyclerView() {
        // Saved rows take priority over the spinner: the count comes from the list size, and the
        // spinner is moved to the matching entry and disabled. For a list of 3, the loop selects
        // the first entry equal to "3"; if no entry matches, the selection stays where it is but
        // the adapter still gets 3 rows.
        if (ODTbatteryDetailList.size() > 0) {
            for (int i = 0; i < noOfBatteryBanksArray.length; i++) {
                if (noOfBatteryBanksArray[i].equalsIgnoreCase(ODTbatteryDetailList.size() + "")) {
                    // This selection can fire onItemSelected again, which calls this method once
                    // more with the same saved list.
                    noOfBatteryBanksSpinnerBatB.setSelection(i);
                    break;
                }
            }
            noOfBatteryBanksSpinnerBatB.setClickable(false);
            noOfBatteryBanksSpinnerBatB.setEnabled(false);
            // With pmType "1" the saved rows are shown with no edit icon; any other type shows the
            // edit icon, and tapping it reveals save.
            if (pmType != null && pmType.equalsIgnoreCase("1")) {
                editIv.setVisibility(View.GONE);
                saveBatteryBank.setVisibility(View.GONE);
                dataNoticeTv.setVisibility(View.GONE);
            } else {
                editIv.setVisibility(View.VISIBLE);
                saveBatteryBank.setVisibility(View.GONE);
                dataNoticeTv.setVisibility(View.GONE);
            }
            noOfBatteryBanks = ODTbatteryDetailList.size();
            viewBatteryAdapter = new ViewBatteryAdapter(activity, noOfBatteryBanks, ODTbatteryDetailList, imageList, viewBattery);
        } else {
            editIv.setVisibility(View.GONE);
            saveBatteryBank.setVisibility(View.VISIBLE);
            dataNoticeTv.setVisibility(View.VISIBLE);
            noOfBatteryBanksSpinnerBatB.setClickable(true);
            noOfBatteryBanksSpinnerBatB.setEnabled(true);
            viewBatteryAdapter = new ViewBatteryAdapter(activity, noOfBatteryBanks, viewBattery);
        }
        viewBatteryAdapter.notifyDataSetChanged();
        // A new layout manager and adapter are attached on every call, replacing the previous
        // ones.
        linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        batteryBankRV.setLayoutManager(linearLayoutManager);
        batteryBankRV.setItemAnimator(new DefaultItemAnimator());
        batteryBankRV.setAdapter(viewBatteryAdapter);
    }

    /**
     * Forwards a captured bitmap to the current adapter; viewBatteryAdapter stays null until the
     * spinner has built one, so this method and the delegates below depend on that first.
     */
    public void checkLeakagefromBatteryCellsImage(Bitmap bitmap) {
        viewBatteryAdapter.checkLeakagefromBatteryCellsImage(bitmap, viewBatteryAdapter.checkLeakagefromBatteryCellsImageS);
    }

    public String getCheckLeakagefromBatteryCellsImageS() {
        return viewBatteryAdapter.getCheackLeakagImageStirn();
    }

    public void powerCableThighnesImage(Bitmap bitmap) {
        viewBatteryAdapter.powerCableThighnesImage(bitmap, viewBatteryAdapter.powerCableThighnesImageS);
    }

    public String getPowerCableThighnesImageStirn() {
        return viewBatteryAdapter.powerCableThighnesImageStirn();
    }

    public void powerCableRatingImageImage(Bitmap bitmap) {
        viewBatteryAdapter.powerCableRatingImage(bitmap, viewBatteryAdapter.powerCableRatingImageS);
    }

    public void batteryCapecityImage(Bitmap bitmap) {
        viewBatteryAdapter.batteryCapecityImage(bitmap);
    }

    public void batteryBankTestDoneImage(Bitmap bitmap) {
        viewBatteryAdapter.batteryBankkTestDoneImage(bitmap);
    }

    public String getPowerCableRatingImageStirn() {
        return viewBatteryAdapter.powerCableRatingImageStirn();
    }

    public String getBatteryCapecityImageStirn() {
        return viewBatteryAdapter.BatteryCapecityImageStirn();
    }

    public String getBatteryBankBackupTestDoneImageStirn() {
        return viewBatteryAdapter.BatteryBAnkBackupTestDoneImageStirn();
    }


    public String getBatteryMakeImageStirn() {
        return viewBatteryAdapter.getBatteryMakeImageStirn();
    }

    public void BatteryMakeImageImage(Bitmap bitmap) {
        viewBatteryAdapter.BatteryMakeImageImage(bitmap);
    }


    public void EnableDisableRV(int status) {
    }

    /**
     * IsAudit picks the audit or the regular battery bank call, both with the same arguments; the
     * progress dialog shown here is dismissed in both callbacks.
     */
    private void batterBank(MultipartBody.Part[] batteryMakeImageMArray, MultipartBody.Part[] batteryCapecityImageMArray, MultipartBody.Part[] checkLeakagefromBatteryCellsImageMArray,
                            MultipartBody.Part[] powerCableThighnesImageMArray, MultipartBody.Part[] batteryBankTestDoneImageMArray, RequestBody body) {
        mProgressDialog.show();
        Call<StatusAndMessageResponceModel> call;
        if (IsAudit)
            call = ServiceGenerator.getInstance().getClientService().saveAduitPmBatteryBank(batteryMakeImageMArray
                    , batteryCapecityImageMArray, checkLeakagefromBatteryCellsImageMArray, powerCableThighnesImageMArray
                    , batteryBankTestDoneImageMArray, body);
        else
            call = ServiceGenerator.getInstance().getClientService().savePmBatteryBank(batteryMakeImageMArray
                    , batteryCapecityImageMArray, checkLeakagefromBatteryCellsImageMArray, powerCableThighnesImageMArray
                    , batteryBankTestDoneImageMArray, body);
        call.enqueue(new Callback<StatusAndMessageResponceModel>() {
            @Override
            public void onResponse(Call<StatusAndMessageResponceModel> call, Response<StatusAndMessageResponceModel> response) {
                // A true status recolours the card through setBg, marks it filled on the activity,
                // and hides the edit, save and notice views.
                if (response.body() != null && response.body().isStatus()) {
                    Utils.showToast(activity, response.body().getMessage().toString());
                    ((PMTechnicianActivity) activity).setBg(
                            ((PMTechnicianActivity) activity).batteryBankCard,
                            ((PMTechnicianActivity) activity).batteryBankArrow,
                            ((PMTechnicianActivity) activity).headerBatteryBank);
                    ((PMTechnicianActivity) activity).isBatteryBankCardFilled = true;
                    editIv.setVisibility(View.GONE);
                    saveBatteryBank.setVisibility(View.GONE);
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

}
