/*
 * Runs the total site load section of a PM checklist screen. It binds a text field for the AC
 * ampere reading and a photo, and posts both to the server. The caller constructs it and then
 * calls initializationViews, which finds views, wires the handlers and fills in the form when a
 * saved reading exists. The host activity passes the captured photo to
 * totalSiteLoadInAcAmpereImage, which builds the multipart part. The save click validates, copies
 * the typed text into the shared data model, serializes it and calls saveTotalSiteLoad, which uses
 * the audit endpoint for pm type "2". The activity is cast to PMTechnicianActivity, so the class
 * only works inside that activity.
 */
package com.torretra.airtel.view.ViewClass;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torretra.airtel.R;
import com.torretra.airtel.model.requestModel.TotalSiteLoadRequestModel;
import com.torretra.airtel.model.responceModel.StatusAndMessageResponceModel;
import com.torretra.airtel.network.ServiceGenerator;
import com.torretra.airtel.utility.AppPreferences;
import com.torretra.airtel.utility.ImageFilePath;
import com.torretra.airtel.utility.Utils;
import com.torretra.airtel.view.activity.HomeActivity;
import com.torretra.airtel.view.activity.PMTechnicianActivity;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewTotalSiteLoad {
      RelativeLayout imageRelativetotalSiteLoadInAcAmpere;
      EditText totalSiteLoadInAcAmpereValuetotalSiteLoad;
      ImageView totalSiteLoadInAcAmpereImage;
      TextView saveTotalSiteLoad;
      TextView uploadImagetotalSiteLoadInAcAmpere;
      /**
       * The request model is created once and reused; data, id and token are set again before each
       * save.
       */
      TotalSiteLoadRequestModel totalSiteLoadRequestModel = new TotalSiteLoadRequestModel();
     /**
      * This default Data is kept by the three-argument constructor, so initializationViews can
      * read it safely.
      */
     TotalSiteLoadRequestModel.Data data = new TotalSiteLoadRequestModel.Data() ;
    View view;
    private boolean IsAudit = false;
    Activity activity;
    TextView dataNoticeTv;
    private ProgressDialog mProgressDialog;
    private  AppPreferences mAppPreferences;
    /**
     * The photo part is null until a photo is captured; validation also accepts the saved record's
     * image in its place.
     */
    MultipartBody.Part totalSiteLoadInAcAmpereImageM;
    public String totalSiteLoadInAcAmpereImageS;
/**
 * Request code given to Utils.dispatchTakePictureIntent; the signage board section uses 1047,
 * which keeps the two camera results apart.
 */
public static final int uploadImagetotalSiteLoadInAcAmpere_Request = 1046;


    private ImageView editIv;
    private String mPmType="";

    /**
     * Constructor for a blank form: only IsAudit is set, and mPmType stays "".
     */
    public  ViewTotalSiteLoad(View view, Activity activity, String pmType){
        IsAudit = "2".equalsIgnoreCase(pmType);
        this.view = view;
        this.activity = activity;
    }

    /**
     * Constructor for saved data; a null mPmType gives IsAudit false.
     */
    public  ViewTotalSiteLoad(View view, Activity activity, TotalSiteLoadRequestModel.Data data,String mPmType){
        this.view = view;
        this.activity = activity;
        this.data = data;
        this.mPmType=mPmType;
        if (mPmType!=null && mPmType.equalsIgnoreCase("2")){
            IsAudit = true;
        }else {
            IsAudit = false;
        }
    }

    /**
     * Must run before the other methods, because the listeners and the prefill use the view fields
     * found here.
     */
    public void initializationViews(){
        Utils.hideKeyboard(activity);
        mAppPreferences = AppPreferences.getPrefs(activity);
        mProgressDialog = Utils.getProgressDialog(activity);
        totalSiteLoadInAcAmpereImage = view.findViewById(R.id.totalSiteLoadInAcAmpereImage);

        totalSiteLoadInAcAmpereValuetotalSiteLoad = view.findViewById(R.id.totalSiteLoadInAcAmpereValuetotalSiteLoad);
        saveTotalSiteLoad = view.findViewById(R.id.saveTotalSiteLoad);

        editIv = view.findViewById(R.id.editIv);
        dataNoticeTv = view.findViewById(R.id.dataNoticeTv);
        imageRelativetotalSiteLoadInAcAmpere = view.findViewById(R.id.imageRelativetotalSiteLoadInAcAmpere);
        uploadImagetotalSiteLoadInAcAmpere = view.findViewById(R.id.uploadImagetotalSiteLoadInAcAmpere);
        clickListenersInitialization();
        // Prefill needs a non-empty saved reading; an empty string leaves the form blank and
        // editable.
        if (data.getTotalSiteLoadInAcAmpere()!=null && data.getTotalSiteLoadInAcAmpere().length()>0){
            setTotalSiteLoadData();
        }
    }
    /**
     * A null bitmap is ignored. The image is shown, its file is found through the URI from
     * Utils.getImageUri, and if that path has no file the bitmap is saved to internal storage. If
     * no file exists in the end, the previous part is kept.
     */
    public void totalSiteLoadInAcAmpereImage(Bitmap bitmap) {
        if(bitmap!=null) {
            totalSiteLoadInAcAmpereImage.setImageBitmap(bitmap);
            String finalpath = ImageFilePath.getPath((PMTechnicianActivity)activity, Utils.getImageUri((PMTechnicianActivity)activity, bitmap));
            File file = new File(finalpath);
            if (!file.exists()) {
                String path = Utils.saveToInternalStorage(activity, bitmap);
                file = new File(path);
            }
            if (file.exists()) {
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                // The part is named "total_site_load_in_ac_ampere_image" and uses the file's own
                // name.
                totalSiteLoadInAcAmpereImageM = MultipartBody.Part.createFormData("total_site_load_in_ac_ampere_image", file.getName(), requestFile);
            }
        }
    }

    private void clickListenersInitialization() {
        editIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlocks the field and upload button and shows the save button and the notice
                // again.
                editIv.setVisibility(View.GONE);
                saveTotalSiteLoad.setVisibility(View.VISIBLE);
                dataNoticeTv.setVisibility(View.VISIBLE);
                setEditable(true);
            }
        });

        saveTotalSiteLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValidate()){
                    // The reading is sent exactly as typed, without parsing; for example "12.5"
                    // goes to the server as the string "12.5".
                    data.setTotalSiteLoadInAcAmpere(totalSiteLoadInAcAmpereValuetotalSiteLoad.getText().toString());
                    totalSiteLoadRequestModel.setData(data);
                    // The id comes from the host activity and the token from the stored "user_id"
                    // preference.
                    totalSiteLoadRequestModel.setId(((PMTechnicianActivity)activity).mId);
                    totalSiteLoadRequestModel.setToken(mAppPreferences.getStringValue("user_id"));

                    if(Utils.isNetworkConnected(activity, true)) {
                        try {


                            // Request Json format
                            HashMap<String, JSONObject> jsonParamsRegister = new HashMap<>();
                            // The model goes through Gson and back through JSONObject, and the
                            // resulting string is sent as the body part typed multipart/form-data.
                            String params = new Gson().toJson(totalSiteLoadRequestModel);
                            String temp = new JSONObject(params).toString();
                            final JSONObject jsonobject = new JSONObject(temp);
                            jsonParamsRegister.put("data", jsonobject);




                            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), jsonobject.toString());


                            // The image part may be null when the saved record already holds an
                            // image.
                            saveTotalSiteLoad(totalSiteLoadInAcAmpereImageM, body);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        uploadImagetotalSiteLoadInAcAmpere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the camera; the bitmap returns through the host activity into
                // totalSiteLoadInAcAmpereImage.
                totalSiteLoadInAcAmpereImageS = Utils.dispatchTakePictureIntent((PMTechnicianActivity)activity, uploadImagetotalSiteLoadInAcAmpere_Request);
            }
        });

    }

    /**
     * Shows the progress dialog, picks the audit or regular endpoint from IsAudit and enqueues the
     * call.
     */
    private void saveTotalSiteLoad(MultipartBody.Part totalSiteLoadInAcAmpereImage, RequestBody body) {
        mProgressDialog.show();
        Call<StatusAndMessageResponceModel> requestCall;
        if (IsAudit)
        requestCall = ServiceGenerator.getInstance().getClientService().saveAduitTotalSiteLoad(totalSiteLoadInAcAmpereImage,body);
        else
           requestCall = ServiceGenerator.getInstance().getClientService().saveTotalSiteLoad(totalSiteLoadInAcAmpereImage, body);
        requestCall.enqueue(new Callback<StatusAndMessageResponceModel>() {
            @Override
            public void onResponse(Call<StatusAndMessageResponceModel> call, Response<StatusAndMessageResponceModel> response) {
                // A true status marks the card filled and hides the controls. A false status with
                // change equal to 1 clears HomeActivity.mSiteDate and logs out. Other false
                // statuses show the server message, and a null body shows the generic server
                // error.
                if (response.body() != null && response.body().isStatus()) {
                    Utils.showToast(activity, response.body().getMessage().toString());
                    ((PMTechnicianActivity)activity).setBg(
                            ((PMTechnicianActivity)activity).totalSiteLoadCard,
                            ((PMTechnicianActivity)activity).totalSiteLoadArrow,
                            ((PMTechnicianActivity)activity).headerTotalSiteLoad);
                    ((PMTechnicianActivity)activity).isTotalSiteLoadCardFilled = true;
                    editIv.setVisibility(View.GONE);
                    saveTotalSiteLoad.setVisibility(View.INVISIBLE);
                    dataNoticeTv.setVisibility(View.GONE);
                } else if (response.body()!=null && !response.body().isStatus()&&response.body().getChange() !=null && response.body().getChange()==1){
                    HomeActivity.mSiteDate.clear();
                    Utils.logOut(activity);
                }else if (response.body() != null && !response.body().isStatus()) {
                    String msg = response.body().getMessage();
                    Utils.showErrorDialog(activity, msg).show();
                } else {
                    Utils.showErrorDialog(activity, activity.getResources().getString(R.string.server_error)).show();
                }

                // Dismissed after whichever branch ran.
                mProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<StatusAndMessageResponceModel> call, Throwable t) {
                // Failure dismisses the dialog and shows an error. The form stays editable for a
                // retry.
                mProgressDialog.dismiss();
                Utils.showErrorDialog(activity, activity.getResources().getString(R.string.server_error)).show();
            }
        });
    }

    /**
     * Checks in order: an empty field sets an error on the field and fails. A missing photo,
     * meaning no new part and no saved image, shows a toast and fails. Otherwise the field error
     * is cleared and the check passes.
     */
    public boolean isValidate() {

        try {
            if (totalSiteLoadInAcAmpereValuetotalSiteLoad.getText().length() == 0) {
                totalSiteLoadInAcAmpereValuetotalSiteLoad.setError(activity.getResources().getString(R.string.error_total_site_load));
                totalSiteLoadInAcAmpereValuetotalSiteLoad.setFocusableInTouchMode(true);
                totalSiteLoadInAcAmpereValuetotalSiteLoad.requestFocus();
                return false;
            } else {
                // If data.getImages() returns null this line throws, and the catch below treats it
                // as a missing image.
                if (totalSiteLoadInAcAmpereImageM==null && data.getImages().getTotal_siteload_in_ac_ampere_image()==null) {
                    try {
                        totalSiteLoadInAcAmpereImage.setFocusableInTouchMode(true);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    totalSiteLoadInAcAmpereImage.requestFocus();
                    Utils.showToast(activity, activity.getString(R.string.errror_ac_ampere_image));

                    return false;
                } else {
                    totalSiteLoadInAcAmpereValuetotalSiteLoad.setError(null);
                    return true;
                }
            }
        }catch (Exception e){
            try {
                totalSiteLoadInAcAmpereImage.setFocusableInTouchMode(true);
            }catch (Exception ex){
                ex.printStackTrace();
            }
            totalSiteLoadInAcAmpereImage.requestFocus();
            Utils.showToast(activity, activity.getString(R.string.errror_ac_ampere_image));

            return false;
        }
    }

    /**
     * Locks the inputs and then fills them. Pm type "1" marks the card filled and keeps the edit
     * icon hidden; any other type shows it. Everything sits inside one try, so an exception such
     * as one from a null mPmType skips the text and image fill.
     */
    private void setTotalSiteLoadData(){
        try {
                setEditable(false);

                if (mPmType.equalsIgnoreCase("1")) {
                    (((PMTechnicianActivity)activity)).isTotalSiteLoadCardFilled = true;
                    editIv.setVisibility(View.GONE);
                    saveTotalSiteLoad.setVisibility(View.INVISIBLE);
                    dataNoticeTv.setVisibility(View.GONE);
                } else {
                    editIv.setVisibility(View.VISIBLE);
                    saveTotalSiteLoad.setVisibility(View.INVISIBLE);
                    dataNoticeTv.setVisibility(View.GONE);
                }


            // The saved reading is put back into the field, and the field stays disabled until the
            // edit icon is used.
            totalSiteLoadInAcAmpereValuetotalSiteLoad.setText(data.getTotalSiteLoadInAcAmpere());
            totalSiteLoadInAcAmpereValuetotalSiteLoad.setEnabled(false);

            try {
                // The saved image loads only when an images object exists; load errors are logged
                // and the form keeps its text.
                if (data.getImages() != null) {
                    Utils.setImage(totalSiteLoadInAcAmpereImage, data.getImages().getTotal_siteload_in_ac_ampere_image());

                }
            }catch (Exception e){
                e.printStackTrace();
            }



        }catch (Exception e){
            e.printStackTrace();
        }
        }

    /**
     * The text field is enabled or disabled and the upload button's click handling is switched;
     * used with false on prefill and true from the edit icon.
     */
    private void setEditable(boolean isEditable){
       totalSiteLoadInAcAmpereValuetotalSiteLoad.setEnabled(isEditable);
       uploadImagetotalSiteLoadInAcAmpere.setClickable(isEditable);
    }

}
