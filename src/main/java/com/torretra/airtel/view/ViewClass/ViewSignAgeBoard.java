/*
 * Runs the signage board section of a PM checklist screen. It binds views inside a layout it is
 * given, lets the user pick Ok or Not Ok and attach a photo, and sends both to the server. The
 * caller constructs it and then calls initializationViews, which looks up views, wires the click
 * handlers and fills in saved data when an answer exists. The host activity passes the captured
 * photo to signageboardImage, which turns it into a multipart part. The save click validates,
 * reads the chosen radio button, serializes the model and calls saveSignageboard, which picks the
 * audit or regular endpoint. The activity is cast to PMTechnicianActivity throughout, so the class
 * only works inside that activity.
 */
package com.torretra.airtel.view.ViewClass;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torretra.airtel.R;
import com.torretra.airtel.model.requestModel.SignageboardRequestModel;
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

public class ViewSignAgeBoard {
      RelativeLayout imageRelativeSignageboard;
      RadioGroup signageboardRG;
      RadioButton signageboardOksRB;
      RadioButton signageboardNotOkRB;
      ImageView signageboardImage;
      TextView saveSignageboard;
      TextView uploadImageSignageboard;
      /**
       * The request model is created once and reused on every save; data, id and token are set on
       * it again before each request.
       */
      SignageboardRequestModel signageboardRequestModel = new SignageboardRequestModel();
    /**
     * This default Data stays in place when the three-argument constructor is used, so
     * initializationViews can read it without a null check.
     */
    SignageboardRequestModel.Data data = new SignageboardRequestModel.Data() ;
    View view;
    Activity activity;
    TextView dataNoticeTv;
    private ProgressDialog mProgressDialog;
    private  AppPreferences mAppPreferences;
    /**
     * The photo part is null until a photo is captured; isValidate accepts null only when the
     * saved record already carries an image.
     */
    MultipartBody.Part signageboardImageM;
    public String signageboardImageS;
/**
 * Request code passed to Utils.dispatchTakePictureIntent; the total site load section uses 1046,
 * so the two camera results can be told apart.
 */
public static final int uploadImageSignageboard_Request = 1047;
/**
 * True only when the pm type is "2"; saveSignageboard then calls the audit endpoint.
 */
private boolean IsAudit = false;
    private String mPmType="";


    private ImageView editIv;


    /**
     * Constructor for a blank form: data and mPmType keep their defaults, and pmType only sets
     * IsAudit, which stays false for null.
     */
    public  ViewSignAgeBoard(View view, Activity activity, String pmType){
        IsAudit = "2".equalsIgnoreCase(pmType);
        this.view = view;
        this.activity = activity;
    }

    /**
     * Constructor for saved data; mPmType is kept because setSignageBoardData uses it to choose
     * between a locked card and an editable one.
     */
    public  ViewSignAgeBoard(View view, Activity activity, SignageboardRequestModel.Data data,String mPmType){
        this.view = view;
        this.activity = activity;
        this.data = data;
        this.mPmType = mPmType;
        if (mPmType!=null && mPmType.equalsIgnoreCase("2"))
            IsAudit = true;
        else
            IsAudit=false;
    }

    /**
     * Must run before any other method, because every view field is null until these lookups run
     * and the listeners and the prefill use them.
     */
    public void initializationViews(){
        Utils.hideKeyboard(activity);
        mProgressDialog = Utils.getProgressDialog(activity);
        mAppPreferences = AppPreferences.getPrefs(activity);
        imageRelativeSignageboard = view.findViewById(R.id.imageRelativeSignageboard);
        signageboardRG = view.findViewById(R.id.signageboardRG);
        signageboardImage = view.findViewById(R.id.signageboardImage);
        saveSignageboard = view.findViewById(R.id.saveSignageboard);
        uploadImageSignageboard = view.findViewById(R.id.uploadImageSignageboard);
        signageboardOksRB = view.findViewById(R.id.signageboardOksRB);
        signageboardNotOkRB = view.findViewById(R.id.signageboardNotOkRB);
        dataNoticeTv = view.findViewById(R.id.dataNoticeTv);
        editIv = view.findViewById(R.id.editIv);


        clickListenersInitialization();

        // Prefill runs only when a saved answer is present.
        if (data.getSignageBoard()!=null){
            setSignageBoardData();
        }

    }
    /**
     * A null bitmap changes nothing. Otherwise the bitmap is shown, resolved to a file through the
     * URI from Utils.getImageUri, and if that path has no file it is saved to internal storage
     * instead. If neither gives an existing file, signageboardImageM keeps its previous value.
     */
    public void signageboardImage(Bitmap bitmap) {
        if(bitmap!=null) {
            signageboardImage.setImageBitmap(bitmap);
            String finalpath = ImageFilePath.getPath((PMTechnicianActivity)activity, Utils.getImageUri((PMTechnicianActivity)activity, bitmap));
            File file = new File(finalpath);
            if (!file.exists()) {
                String path = Utils.saveToInternalStorage(activity, bitmap);
                file = new File(path);
            }
            if (file.exists()) {
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                // The part is named "signage_board_image" and carries the file's own name.
                signageboardImageM = MultipartBody.Part.createFormData("signage_board_image", file.getName(), requestFile);
            }
        }
    }

    private void clickListenersInitialization() {

        uploadImageSignageboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the camera; the bitmap comes back through the host activity into
                // signageboardImage.
                signageboardImageS = Utils.dispatchTakePictureIntent((PMTechnicianActivity)activity, uploadImageSignageboard_Request);
            }
        });

        editIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit icon unlocks the inputs and brings back the save button and the notice
                // for a second save.
                editIv.setVisibility(View.GONE);
                saveSignageboard.setVisibility(View.VISIBLE);
                dataNoticeTv.setVisibility(View.VISIBLE);
                setEditable(true);
            }
        });

        saveSignageboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValidate()){
                    int selectedId = signageboardRG.getCheckedRadioButtonId();
                    RadioButton radioButton = (RadioButton)view.findViewById(selectedId);
                    // With no radio button checked, the click ends with no request and no message;
                    // isValidate checks only the image.
                    if (radioButton == null) {
                        return;
                    }

                    // The button's label text is sent as the answer, so a label reading "Ok"
                    // matches the check in setSignageBoardData on reload.
                    data.setSignageBoard( radioButton.getText().toString());

                    signageboardRequestModel.setData(data);
                    // The record id comes from the host activity and the token from the stored
                    // "user_id" preference.
                    signageboardRequestModel.setId(((PMTechnicianActivity)activity).mId);
                    signageboardRequestModel.setToken(mAppPreferences.getStringValue("user_id"));

                    if(Utils.isNetworkConnected(activity, true)) {
                        try {
                            if (Utils.isNetworkConnected(activity, true)) {
                                try {


                                    // Request Json format
                                    HashMap<String, JSONObject> jsonParamsRegister = new HashMap<>();
                                    // The model is serialized with Gson and parsed back into a
                                    // JSONObject; its string form is sent as the body part typed
                                    // multipart/form-data.
                                    String params = new Gson().toJson(signageboardRequestModel);
                                    String temp = new JSONObject(params).toString();
                                    final JSONObject jsonobject = new JSONObject(temp);
                                    jsonParamsRegister.put("data", jsonobject);
                                    RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), jsonobject.toString());

                                    // The image part may be null here when the saved record
                                    // already holds an image.
                                    saveSignageboard(signageboardImageM, body);



                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        });

    }

    /**
     * Shows the progress dialog and enqueues the call, so the callbacks below run after the
     * network reply.
     */
    private void saveSignageboard(MultipartBody.Part signageboardImageM, RequestBody body) {
        mProgressDialog.show();
        Call<StatusAndMessageResponceModel> requestCall;
        if (IsAudit)
         requestCall = ServiceGenerator.getInstance().getClientService().saveAduitSignageboard(signageboardImageM,body);
        else
            requestCall = ServiceGenerator.getInstance().getClientService().saveSignageboard(signageboardImageM, body);
        requestCall.enqueue(new Callback<StatusAndMessageResponceModel>() {
            @Override
            public void onResponse(Call<StatusAndMessageResponceModel> call, Response<StatusAndMessageResponceModel> response) {
                // A true status marks the card filled and hides the save and edit controls. A
                // false status with change equal to 1 clears HomeActivity.mSiteDate and logs the
                // user out. Any other false status shows the server's message, and a null body
                // shows the generic server error.
                if (response.body() != null && response.body().isStatus()) {
                    Utils.showToast(activity, response.body().getMessage().toString());
                    ((PMTechnicianActivity)activity).setBg(
                            ((PMTechnicianActivity)activity).signageboardCard,
                            ((PMTechnicianActivity)activity).signageboardArrow,
                            ((PMTechnicianActivity)activity).headerSignageboard);
                    ((PMTechnicianActivity)activity).isSignageboardCardFilled = true;
                    // No edit icon is shown after a successful save in this view.
                    editIv.setVisibility(View.GONE);
                    saveSignageboard.setVisibility(View.INVISIBLE);
                    dataNoticeTv.setVisibility(View.GONE);
                } else if (response.body()!=null && !response.body().isStatus()&&response.body().getChange() !=null && response.body().getChange()==1){
                    HomeActivity.mSiteDate.clear();
                    Utils.logOut(activity);
                } else if (response.body() != null && !response.body().isStatus()) {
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
     * Passes when a new photo part exists or the saved record has an image URL; otherwise it
     * focuses the image and shows a toast.
     */
    public boolean isValidate() {
        boolean flag = true;

        try {
            boolean isImageNull = false;

            if (signageboardImageM==null && data.getImages().getSignage_board_image()==null){
                isImageNull = true;
            }

            if (isImageNull){
                signageboardImage.setFocusableInTouchMode(true);
                signageboardImage.requestFocus();
                Utils.showToast(activity, activity.getString(R.string.errror_signage_image));

                flag=false;
            }
        }catch (Exception e){
            // flag keeps its current value when the image data cannot be read
        }

        return flag;
    }


    /**
     * Locks the inputs first. For pm type "1" the card is marked filled and the edit icon stays
     * hidden. For any other type the edit icon is shown so the saved answer can be changed.
     */
    private void setSignageBoardData(){
           setEditable(false);

                    if("1".equalsIgnoreCase(mPmType)){
                        (((PMTechnicianActivity)activity)).isSignageboardCardFilled= true;
                        editIv.setVisibility(View.GONE);
                        saveSignageboard.setVisibility(View.INVISIBLE);
                        dataNoticeTv.setVisibility(View.GONE);
                    }else{
                        editIv.setVisibility(View.VISIBLE);
                        saveSignageboard.setVisibility(View.INVISIBLE);
                        dataNoticeTv.setVisibility(View.GONE);
                    }


            // Any value other than "Ok", ignoring case, checks Not Ok; for example "NOT OK" or ""
            // both select Not Ok.
            if(data.getSignageBoard().equalsIgnoreCase("Ok")){
                signageboardOksRB.setChecked(true);
            }else{
                signageboardNotOkRB.setChecked(true);
            }



                    try {
                        // Errors while loading the saved image are logged, and the rest of the
                        // prefill has already run.
                        Utils.setImage(signageboardImage,data.getImages().getSignage_board_image());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
            }

    /**
     * Called with false on prefill and true from the edit icon; only click handling is switched.
     */
    private void setEditable(boolean isEditable){
        uploadImageSignageboard.setClickable(isEditable);
        signageboardRG.setClickable(isEditable);
        signageboardOksRB.setClickable(isEditable);
        signageboardNotOkRB.setClickable(isEditable);
    }

}
