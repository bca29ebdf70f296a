/*
 * Drives one tower inspection card of a form. It keeps three Yes/No answers and three required
 * photos in a TowerRequestModel, serialises that model to JSON with Gson, and posts it together
 * with the captured photo parts through Retrofit. The card is used in this order: the constructor
 * runs, then initializationViews binds the views and either shows a stored record or sets default
 * answers. Radio clicks and photo results then update the shared data, images and multipart
 * fields, and the save button validates and sends them. The host activity is cast to
 * PMTechnicianActivity throughout, and pmType "2" sends the save to the audit endpoint instead of
 * the normal one.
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
import com.torretra.airtel.model.requestModel.TowerRequestModel;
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

public class Tower implements View.OnClickListener {

    /**
     * Request codes handed to Utils.dispatchTakePictureIntent, one for each photo slot, so each
     * capture carries its own code.
     */
    public static final int uploadImageTvTowerRusted_Request = 1037;
    public static final int uploadImageTvPillarDamaged_Request = 1038;
    public static final int uploadImageTvAnyNutBoltsMissing_Request = 1039;
    Activity activity;
    View view;
    RadioGroup TowerRustedRGTower,PillarDamagedRGTower,anyNutBoltsMissingRGTower;
    TextView saveTower,dataNoticeTv;
    RadioButton  TowerRustedYesRBTower,TowerRustedNoRBTower,PillarDamagedYesRBTower,
            PillarDamagedNoRBTower,anyNutBoltsMissingYesRBTower,anyNutBoltsMissingNoRBTower;
    private ImageView editIv;
    private ProgressDialog mProgressDialog;
    private AppPreferences mAppPreferences;
    private String mPmType = "";
    RelativeLayout  imageRelativeTowerRusted,imageRelativePillarDamaged,imageRelativeAnyNutBoltsMissing;
    ImageView TowerRustedImage,PillarDamagedImage,anyNutBoltsMissingImage;
    TextView uploadImageTvTowerRusted,uploadImageTvPillarDamaged,uploadImageTvAnyNutBoltsMissing;
    /**
     * Each is set from the return value of Utils.dispatchTakePictureIntent when its slot's upload
     * text is tapped.
     */
    public String uploadImageTvTowerRustedS,uploadImageTvPillarDamagedS,uploadImageTvAnyNutBoltsMissingS;
    /**
     * A slot's part stays null until a photo for that slot has been turned into a file; while it
     * is null, isValidate accepts the slot only if the stored image reference is non-null.
     */
    MultipartBody.Part uploadImageTvTowerRustedM, uploadImageTvPillarDamagedM,uploadImageTvAnyNutBoltsMissingM;
    /**
     * The model that is serialised on save; its data and id are filled in just before sending.
     */
    TowerRequestModel towerRequestModel = new TowerRequestModel();
    TowerRequestModel.Data data = new TowerRequestModel.Data();
    private TowerRequestModel.Image images = new TowerRequestModel.Image();
    /**
     * Chooses between saveAduitTower (true) and saveTower (false) in the saveTower method.
     */
    private boolean IsAudit = false;

    /**
     * With this constructor mPmType stays ""; pmType "2" sends saves to the audit endpoint.
     */
    public Tower(View view, Activity activity, String pmType) {
        IsAudit = "2".equalsIgnoreCase(pmType);
        this.view = view;
        this.activity = activity;
    }

    /**
     * Opens a previously saved record. mPmType is kept because setTowerData reads it to choose
     * between a locked card and one that can be edited.
     */
    public Tower(View view, Activity activity, TowerRequestModel.Data data, String mPmType) {
        this.view = view;
        this.activity = activity;
        this.data = data;
        this.images = data.getImages();
        this.mPmType = mPmType;
        if (mPmType != null && mPmType.equalsIgnoreCase("2")) {
            IsAudit = true;
        } else {
            IsAudit = false;
        }
    }

    /**
     * Must run after the view is inflated and before any click or photo method, because every
     * widget field is assigned here. A stored record is detected only by a non-empty towerRusted
     * value.
     */
    public void initializationViews() {
        Utils.hideKeyboard(activity);
        mProgressDialog = Utils.getProgressDialog(activity);
        mAppPreferences = AppPreferences.getPrefs(activity);
        TowerRustedRGTower = (RadioGroup) view.findViewById(R.id.TowerRustedRGTower);
        PillarDamagedRGTower = (RadioGroup) view.findViewById(R.id.PillarDamagedRGTower);
        anyNutBoltsMissingRGTower = (RadioGroup) view.findViewById(R.id.anyNutBoltsMissingRGTower);


        saveTower = (TextView) view.findViewById(R.id.saveTower);
        dataNoticeTv = (TextView) view.findViewById(R.id.dataNoticeTv);

        imageRelativeTowerRusted = (RelativeLayout)view.findViewById(R.id.imageRelativeTowerRusted);
        imageRelativePillarDamaged = (RelativeLayout)view.findViewById(R.id.imageRelativePillarDamaged);
        imageRelativeAnyNutBoltsMissing = (RelativeLayout)view.findViewById(R.id.imageRelativeAnyNutBoltsMissing);

        TowerRustedImage = (ImageView) view.findViewById(R.id.TowerRustedImage);
        PillarDamagedImage = (ImageView) view.findViewById(R.id.PillarDamagedImage);
        anyNutBoltsMissingImage = (ImageView) view.findViewById(R.id.anyNutBoltsMissingImage);

        editIv = (ImageView) view.findViewById(R.id.editIv);

        uploadImageTvTowerRusted = (TextView) view.findViewById(R.id.uploadImageTvTowerRusted);
        uploadImageTvPillarDamaged = (TextView) view.findViewById(R.id.uploadImageTvPillarDamaged);
        uploadImageTvAnyNutBoltsMissing = (TextView) view.findViewById(R.id.uploadImageTvAnyNutBoltsMissing);


        TowerRustedYesRBTower = (RadioButton)view.findViewById(R.id.TowerRustedYesRBTower);
        TowerRustedNoRBTower = (RadioButton)view.findViewById(R.id.TowerRustedNoRBTower);
        PillarDamagedYesRBTower = (RadioButton)view.findViewById(R.id.PillarDamagedYesRBTower);
        PillarDamagedNoRBTower = (RadioButton)view.findViewById(R.id.PillarDamagedNoRBTower);
        anyNutBoltsMissingYesRBTower = (RadioButton)view.findViewById(R.id.anyNutBoltsMissingYesRBTower);
        anyNutBoltsMissingNoRBTower = (RadioButton)view.findViewById(R.id.anyNutBoltsMissingNoRBTower);

        clickListenersInitialization();

        if(data.getTowerRusted()!=null && data.getTowerRusted().length()>0) {
            setTowerData();
        }else {
            // A new record starts with "Yes" for all three answers, so saving without touching the
            // radios sends "Yes" each time.
            data.setTowerRusted("Yes");
            data.setPillarDamaged("Yes");
            data.setAnyNutBoltsMissing("Yes");
        }


    }

    /**
     * One shared listener (this) serves the three upload texts and six radio buttons. The edit
     * icon and save button get their own handlers.
     */
    private void clickListenersInitialization() {
        uploadImageTvTowerRusted.setOnClickListener(this);
        uploadImageTvPillarDamaged.setOnClickListener(this);
        uploadImageTvAnyNutBoltsMissing.setOnClickListener(this);

        TowerRustedYesRBTower.setOnClickListener(this);
        TowerRustedNoRBTower.setOnClickListener(this);
        PillarDamagedYesRBTower.setOnClickListener(this);
        PillarDamagedNoRBTower.setOnClickListener(this);
        anyNutBoltsMissingYesRBTower.setOnClickListener(this);
        anyNutBoltsMissingNoRBTower.setOnClickListener(this);

        // Switches the card into editing: the edit icon hides, and save and the notice show.
        editIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editIv.setVisibility(View.GONE);
                saveTower.setVisibility(View.VISIBLE);
                dataNoticeTv.setVisibility(View.VISIBLE);
                setEditable(true);
            }
        });
        saveTower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isValidate reads photos through data.getImages(), so images must be attached to
                // data before the check runs.
                data.setImages(images);
                towerRequestModel.setData(data);
                if (isValidate()) {
                    // The record id comes from the host activity's mId, and the token comes from
                    // the "user_id" preference.
                    towerRequestModel.setId(((PMTechnicianActivity) activity).mId);
                    towerRequestModel.setToken(mAppPreferences.getStringValue("user_id"));
                    // Without a connection the save stops here and nothing is sent.
                    if (Utils.isNetworkConnected(activity, true)) {
                        try {
                            HashMap<String, Object> params = new HashMap<>();
                            String jsonInString = new Gson().toJson(towerRequestModel);
                            JSONObject jsonObj = new JSONObject(jsonInString);
                            // The serialised JSON text is parsed again with its escapes intact.
                            // An exception from this block is only printed, so nothing is sent
                            // and no dialog is shown.
                            jsonObj = new JSONObject(jsonObj.toString());
                            params.put("data", jsonObj);
                            // The JSON text is sent as a single request body with media type
                            // multipart/form-data, alongside the three photo parts.
                            RequestBody requestBody = RequestBody.create(MediaType.
                                    parse("multipart/form-data"), jsonObj.toString());
                            saveTower(uploadImageTvTowerRustedM, uploadImageTvPillarDamagedM, uploadImageTvAnyNutBoltsMissingM, requestBody);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        });
    }

    /**
     * Radio clicks write "Yes" or "No" straight into data. Upload clicks start a capture with that
     * slot's request code.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.TowerRustedYesRBTower:
                data.setTowerRusted("Yes");
                break;
            case R.id.TowerRustedNoRBTower:
                data.setTowerRusted("No");
                break;
            case R.id.PillarDamagedYesRBTower:
                data.setPillarDamaged("Yes");
                break;
            case R.id.PillarDamagedNoRBTower:
                data.setPillarDamaged("No");
                break;
            case R.id.anyNutBoltsMissingYesRBTower:
                data.setAnyNutBoltsMissing("Yes");
                break;
            case R.id.anyNutBoltsMissingNoRBTower:
                data.setAnyNutBoltsMissing("No");
                break;
            case R.id.uploadImageTvTowerRusted:
                uploadImageTvTowerRustedS= Utils.dispatchTakePictureIntent((PMTechnicianActivity) activity,uploadImageTvTowerRusted_Request);
                break;
            case R.id.uploadImageTvPillarDamaged:
                uploadImageTvPillarDamagedS= Utils.dispatchTakePictureIntent((PMTechnicianActivity) activity,uploadImageTvPillarDamaged_Request);
                break;
            case R.id.uploadImageTvAnyNutBoltsMissing:
                uploadImageTvAnyNutBoltsMissingS= Utils.dispatchTakePictureIntent((PMTechnicianActivity) activity,uploadImageTvAnyNutBoltsMissing_Request);
                break;
        }
    }


    /**
     * Shows the bitmap, then looks for a file for it through an image Uri. If that file does not
     * exist, it writes the bitmap to internal storage instead. If either step gives an existing
     * file, the file becomes the "tower_rusted_image" part.
     */
    public void towerRusted(Bitmap picDecoded) {
        if (picDecoded != null) {
            TowerRustedImage.setImageBitmap(picDecoded);
            String filePath = ImageFilePath.getPath((PMTechnicianActivity) activity, Utils.getImageUri((PMTechnicianActivity) activity, picDecoded));
             File imageFile = new File(filePath);

            // Fallback when the Uri-based path does not point to an existing file.
            if (!imageFile.exists()) {
                filePath = Utils.saveToInternalStorage(activity, picDecoded);
                imageFile = new File(filePath);
            }

            // If neither path gives a file, the previous part and the stored reference are both
            // left as they were.
            if (imageFile.exists()) {
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), imageFile);
                uploadImageTvTowerRustedM = MultipartBody.Part.createFormData("tower_rusted_image", imageFile.getName(), requestFile);
                try {
                    // Clearing the stored reference means the JSON no longer carries it (Gson
                    // omits null fields by default), so the new part is the only source for this
                    // slot.
                    images.setTower_rusted_image(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Same steps as towerRusted, for the pillar photo, with form field "pillar_damaged_image".
     */
    public void pillarDamaged(Bitmap picDecoded) {
        if (picDecoded != null) {
            PillarDamagedImage.setImageBitmap(picDecoded);
            String filePath = ImageFilePath.getPath((PMTechnicianActivity) activity, Utils.getImageUri((PMTechnicianActivity) activity, picDecoded));
            File imageFile = new File(filePath);

            if (!imageFile.exists()) {
                filePath = Utils.saveToInternalStorage(activity, picDecoded);
                imageFile = new File(filePath);
            }

            if (imageFile.exists()) {
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), imageFile);
                uploadImageTvPillarDamagedM = MultipartBody.Part.createFormData("pillar_damaged_image", imageFile.getName(), requestFile);
                try {
                    images.setPillar_damaged_image(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same steps as towerRusted, for the nut-and-bolt photo, with form field
     * "any_nut_bolts_missing_image".
     */
    public void anyNutBoltsMissing(Bitmap picDecoded) {
        if (picDecoded != null) {
            anyNutBoltsMissingImage.setImageBitmap(picDecoded);
            String filePath = ImageFilePath.getPath((PMTechnicianActivity) activity, Utils.getImageUri((PMTechnicianActivity) activity, picDecoded));
            File imageFile = new File(filePath);

            if (!imageFile.exists()) {
                filePath = Utils.saveToInternalStorage(activity, picDecoded);
                imageFile = new File(filePath);
            }

            if (imageFile.exists()) {
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), imageFile);
                uploadImageTvAnyNutBoltsMissingM = MultipartBody.Part.createFormData("any_nut_bolts_missing_image", imageFile.getName(), requestFile);
                try {
                    images.setAny_nut_bolts_missing_image(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows the progress dialog, picks the endpoint by IsAudit and sends the call asynchronously.
     * The callbacks run on the activity that was captured when the object was built.
     */
    private void saveTower(MultipartBody.Part uploadImageTvTowerRustedM, MultipartBody.Part uploadImageTvPillarDamagedM, MultipartBody.Part uploadImageTvAnyNutBoltsMissingM, RequestBody requestBody) {
        mProgressDialog.show();
        Call<StatusAndMessageResponceModel> call;
        if (!IsAudit) {
            call = ServiceGenerator.getInstance().getClientService().saveTower(uploadImageTvTowerRustedM, uploadImageTvPillarDamagedM, uploadImageTvAnyNutBoltsMissingM, requestBody);
        } else {
            call = ServiceGenerator.getInstance().getClientService().saveAduitTower(uploadImageTvTowerRustedM, uploadImageTvPillarDamagedM, uploadImageTvAnyNutBoltsMissingM, requestBody);
        }
        call.enqueue(new Callback<StatusAndMessageResponceModel>() {
            @Override
            public void onResponse(Call<StatusAndMessageResponceModel> call, Response<StatusAndMessageResponceModel> response) {

                // Success marks the host's tower card as filled and locks the form. Save is set to
                // INVISIBLE rather than GONE, so its space stays reserved.
                if (response.body() != null && response.body().isStatus()) {
                    Utils.showToast(activity, response.body().getMessage().toString());
                    ((PMTechnicianActivity) activity).setBg(((PMTechnicianActivity) activity).towerCard, ((PMTechnicianActivity) activity).towerArrow, ((PMTechnicianActivity) activity).headerTower);
                    ((PMTechnicianActivity) activity).isTowerCardFilled = true;
                    setEditable(false);
                    editIv.setVisibility(View.GONE);
                    saveTower.setVisibility(View.INVISIBLE);
                    dataNoticeTv.setVisibility(View.GONE);
                } else if (response.body() != null && !response.body().isStatus() && response.body().getChange() != null && response.body().getChange() == 1) {
                    HomeActivity.mSiteDate.clear();
                    Utils.logOut(activity);
                } else if (response.body() != null && !response.body().isStatus()) {
                    String errorMsg = response.body().getMessage();
                    Utils.showErrorDialog(activity, errorMsg).show();
                } else {
                    Utils.showErrorDialog(activity, activity.getResources().getString(R.string.server_error)).show();
                }
                // Reached after every branch above, so the dialog closes whatever the outcome.
                mProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<StatusAndMessageResponceModel> call, Throwable t) {
                // A network failure closes the dialog and shows an error. The form stays editable,
                // so save can be pressed again.
                mProgressDialog.dismiss();
                Utils.showErrorDialog(activity, activity.getResources().getString(R.string.server_error)).show();
            }
        });
    }

    /**
     * Checks the three slots in a fixed order and stops at the first one missing. A slot passes if
     * it has a new part or a non-null stored reference. For example, a new record with only the
     * pillar photo captured fails on the tower rusted slot first and shows that slot's toast.
     */
    public boolean isValidate() {

        if (uploadImageTvTowerRustedM == null &&  data.getImages().getTower_rusted_image() == null) {
            // The ImageView is made focusable in touch mode so that requestFocus can move to it.
            TowerRustedImage.setFocusableInTouchMode(true);
            TowerRustedImage.requestFocus();
            Utils.showToast(activity, activity.getString(R.string.errror_tower_rusted_image));
            return false;
        } else if (uploadImageTvPillarDamagedM == null && data.getImages().getPillar_damaged_image() == null) {
            PillarDamagedImage.setFocusableInTouchMode(true);
            PillarDamagedImage.requestFocus();
            Utils.showToast(activity, activity.getString(R.string.error_piller_damage_image));
            return false;
        } else if (uploadImageTvAnyNutBoltsMissingM == null && data.getImages().getAny_nut_bolts_missing_image() == null) {
            anyNutBoltsMissingImage.setFocusableInTouchMode(true);
            anyNutBoltsMissingImage.requestFocus();
            Utils.showToast(activity, activity.getString(R.string.error_nut_bolts_image));
            return false;
        }
        return true;
    }

    /**
     * Any mPmType "1" record is locked, with no edit icon, and the host card is marked filled. Any
     * other type is locked but shows the edit icon so it can be reopened.
     */
    private void setTowerData() {
        if ("1".equalsIgnoreCase(mPmType)) {
            ((PMTechnicianActivity)activity).isTowerCardFilled = true;
            setEditable(false);
            editIv.setVisibility(View.GONE);
            saveTower.setVisibility(View.INVISIBLE);
            dataNoticeTv.setVisibility(View.GONE);
        } else {
            setEditable(false);
            editIv.setVisibility(View.VISIBLE);
            saveTower.setVisibility(View.INVISIBLE);
            dataNoticeTv.setVisibility(View.GONE);
        }

        // Any stored value other than "Yes" (ignoring case) checks the No button.
        if(data.getTowerRusted().equalsIgnoreCase("Yes")){
            TowerRustedYesRBTower.setChecked(true);
        }else {
            TowerRustedNoRBTower.setChecked(true);
        }

        if(data.getPillarDamaged().equalsIgnoreCase("Yes")){
            PillarDamagedYesRBTower.setChecked(true);
        }else {
            PillarDamagedNoRBTower.setChecked(true);
        }

        if(data.getAnyNutBoltsMissing().equalsIgnoreCase("Yes")){
            anyNutBoltsMissingYesRBTower.setChecked(true);
        }else {
            anyNutBoltsMissingNoRBTower.setChecked(true);
        }

        // Loads each stored photo reference into its ImageView through Utils.setImage.
        Utils.setImage(TowerRustedImage,data.getImages().getTower_rusted_image());
        Utils.setImage(PillarDamagedImage,data.getImages().getPillar_damaged_image());
        Utils.setImage(anyNutBoltsMissingImage,data.getImages().getAny_nut_bolts_missing_image());
    }


    /**
     * Toggles only clickability, for the six buttons, three groups and three upload texts.
     * Visibility of the edit icon, save and notice is left to callers.
     */
    private void setEditable(boolean isEditable) {
        uploadImageTvTowerRusted.setClickable(isEditable);
        uploadImageTvPillarDamaged.setClickable(isEditable);
        uploadImageTvAnyNutBoltsMissing.setClickable(isEditable);

        TowerRustedYesRBTower.setClickable(isEditable);
        TowerRustedNoRBTower.setClickable(isEditable);
        PillarDamagedYesRBTower.setClickable(isEditable);
        PillarDamagedNoRBTower.setClickable(isEditable);
        anyNutBoltsMissingYesRBTower.setClickable(isEditable);
        anyNutBoltsMissingNoRBTower.setClickable(isEditable);
        TowerRustedRGTower.setClickable(isEditable);
        PillarDamagedRGTower.setClickable(isEditable);
        anyNutBoltsMissingRGTower.setClickable(isEditable);
    }

}
