/*
 * Runs one PIU inspection form inside a supplied view of a PMTechnicianActivity: it binds the
 * widgets, fills them from a saved PIURequestModel or from default statuses, and uploads the
 * result. After construction, initializationViews binds every widget and, for PM types "1" and
 * "2", chooses between setPiuData and the defaults. It then stamps user, site and PM type into the
 * model and registers listeners, in that order. Status radios write their answer into the model
 * and show or hide a fault-photo section. Camera buttons start a capture with a per-slot request
 * code, and the set...Image methods, called from outside with a bitmap, turn each photo into a
 * multipart part. Save runs isValidate, which copies the readings into the model, then serializes
 * the model to JSON and sends it with the photo parts through pIU, which locks the form on
 * success.
 */
package com.torretra.airtel.view.ViewClass;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torretra.airtel.R;
import com.torretra.airtel.model.requestModel.PIURequestModel;
import com.torretra.airtel.model.responceModel.StatusAndMessageResponceModel;
import com.torretra.airtel.network.ServiceGenerator;
import com.torretra.airtel.utility.AppPreferences;
import com.torretra.airtel.utility.ImageFilePath;
import com.torretra.airtel.utility.RelativeRadioGroup;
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

/**
 * A plain controller, not a View. It implements View.OnClickListener so that a single onClick,
 * switching on view id, serves the save and edit controls, all eleven camera buttons and every
 * component-status and automation radio. The model, widget references and captured photo parts are
 * instance state shared by all methods.
 */
public class ViewPiu implements View.OnClickListener {
    /**
     * Root of the form; every findViewById in initializationViews and the header lookup in
     * isValidate go through it. Inside onClick a parameter of the same name hides it, and there
     * only the clicked view's id is read.
     */
    View view;
    private Activity activity;
    /**
     * Save button, eleven camera buttons that each start a capture for one photo slot, and a
     * notice that setPiuData shows for PM types other than "1" and pIU hides after a successful
     * save.
     */
    private TextView savePiu, uploadImageTvTotalPiuHrs, uploadImageTvMainsMcb, uploadImageTvDGRunHr, uploadImageTvMainsHrs, uploadImageTvBATTHrs, uploadImageTvAUTOHrs, uploadImageTvMANUALHrs, uploadImageTvDGContactor, uploadImageTvMainsContactor, uploadImageTvDGMCB, uploadImageTvspd,dataNoticeTv;
    /**
     * Reading inputs: six hour counters that isValidate requires, and two LCU load inputs that may
     * be replaced by NA through their check boxes.
     */
    private EditText DGRunHrValuePiu, totalPiuHrsValuePiu, MainsHrsValuePiu, BATTHrsValuePiu, AUTOHrsValuePiu, MANUALHrsValuePiu, LCU1LoadValuePiu, LCU2LoadValuePiu;
    private RadioGroup spdRGPiu, dgContractorRGPiu, mainsContractorRGPiu, mainsMcbRG, dgMcbRG, automationRG;
    private RadioButton piuHeaderRBPiu, piuHeaderRBIPMS, piuHeaderRBDeltaHybrid, piuHeaderRBSPS, piuHeaderRBChangeOver, spdOKRBPiu, spdFaultyRBPiu, spdBurntRBPiu, spdNARBPiu, dgContractorOKRBPiu, dgContractorFaultyRBPiu, dgContractorBurntRBPiu, mainsContractorOKRBPiu, mainsContractorBurntRBPiu, dgMcbOKRBPiu, dgMcbFaultyRBPiu, dgMcbBurntRBPiu, mainsMcbOKRBPiu, mainsMcbFaultyRBPiu, mainsMcbBurntRBPiu, yesAutomationRBPiu, noAutomationRBPiu, mainsContractorFaultyRBPiu;
    private RelativeRadioGroup piuHeaderRGPiu;
    /**
     * Previews for the eleven photo slots, filled either with a fresh capture by the set...Image
     * methods or with a stored image by setPiuData, plus editIv, the control that unlocks a
     * read-only record.
     */
    private ImageView DGRunHrImage, totalPiuHrsImage, mainsMcbImage, MainsHrsImage, BATTHrsImage, AUTOHrsImage, MANUALHrsImage, DGContactorImage, MainsContactorImage, DGMCBImage, spdImage, editIv;
    /**
     * Each holds what Utils.dispatchTakePictureIntent returned when that slot's camera button was
     * pressed; they are public and are set only in onClick.
     */
    public String DGRunHrImageS, totalPiuHrsImageS, mainsMcbImageS, MainsHrsImageS, BATTHrsImageS, AUTOHrsImageS, MANUALHrsImageS, DGContactorImageS, MainsContactorImageS, DGMCBImageS, spdImageS;
    private CheckBox LCU1LoadChekBoxPiu, LCU2LoadChekBoxPiu;
    /**
     * Identifiers copied into the model by initializationViews. mPmType also picks the behaviour:
     * "1" shows a saved record read-only, "2" keeps it editable and sends saves to pIUAduit, and
     * any other value skips both record loading and defaults.
     */
    private String mSiteId = "", mPmType = "", mUserId = "";
    private LinearLayout mainLinearLy;
    /**
     * Created in initializationViews and shown for the length of each upload, so
     * initializationViews must run before any save.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Source of the token field that each save puts in the model, read under the key user_id.
     */
    private AppPreferences mAppPreferences;
    /**
     * The single request model all methods share: taken from the constructor or recreated in
     * initializationViews, edited by radio clicks, setNA, setDefaultStatuses and isValidate, and
     * serialized on save.
     */
    private PIURequestModel piuRequestModel;
    /**
     * Chooses the upload endpoint in pIU: true gives pIUAduit, false gives pIU. It is true only
     * when the PM type equals "2", ignoring case.
     */
    private boolean isEdit = false;
    /**
     * Photo parts, one per slot, each null until its set...Image method finds a file. isValidate
     * requires the six hour-counter parts and the parts of visible fault sections; pIU passes all
     * eleven as they stand.
     */
    MultipartBody.Part totalPiuHrsImageM, DGRunHrImageM, MainsHrsImageM, BATTHrsImageM, AUTOHrsImageM, MANUALHrsImageM, DGContactorImageM, MainsContactorImageM, DGMCBImageM, spdImageM, mainsMcbImageM;
    /**
     * Photo sections. onClick and setPiuData open the five fault sections (SPD, DG contactor,
     * mains contactor, DG MCB, mains MCB) for Faulty or Burnt, and isValidate reads their
     * visibility to decide which fault photos are required.
     */
    private RelativeLayout imageRelativeDGRunHr, imageRelativeMainsHrs, imageRelativeBATTHrs, imageRelativeAUTOHrs, imageRelativeMANUALHrs, imageRelativeDGContactor, imageRelativeMainsContactor, imageRelativeDGMCB, imageRelativeSpd, imageRelativeMainsMcb;
    /**
     * Camera request codes, one per slot and all different, from 1000 to 1010; onClick passes the
     * slot's code to Utils.dispatchTakePictureIntent.
     */
    public static final int DGRunHrImage_REQUEST = 1000, TotalPIUHrsImage_REQUEST = 1009,
            MainsHrsImage_REQUEST = 1002, BATTHrsImage_REQUEST = 1003, AUTOHrsImage_REQUEST = 1004, MANUALHrsImage_REQUEST = 1005,
            DGContactorImage_REQUEST = 1006, MainsContactorImage_REQUEST = 1001, DGMCBImage_REQUEST = 1007, SPDImage_REQUEST = 1008,MianMCBImage_REQUEST=1010;


    /**
     * Starts with an empty model; initializationViews must run next.
     */
    public ViewPiu(View view, Activity activity, String siteId, String pmType, String userId) {
        // Written in null-safe form: a null pmType gives false instead of throwing.
        isEdit = "2".equalsIgnoreCase(pmType);
        this.view = view;
        this.activity = activity;
        this.mSiteId = siteId;
        this.mPmType = pmType;
        this.mUserId = userId;
        // A fresh model; initializationViews fills in user, site and PM type before any save.
        piuRequestModel = new PIURequestModel();
    }


    /**
     * Takes a model loaded elsewhere and stores that reference itself, not a copy, so setPiuData
     * can show it. For PM types "1" and "2", initializationViews still replaces it with a new
     * model when it holds no SPD value.
     */
    public ViewPiu(View view, Activity activity, String siteId, String pmType, String userId, PIURequestModel piuRequestModel) {
        this.view = view;
        this.activity = activity;
        this.mSiteId = siteId;
        this.mPmType = pmType;
        this.mUserId = userId;
        this.piuRequestModel = piuRequestModel;
        // Same rule as the other constructor, with an explicit null check.
        if (pmType != null && pmType.equalsIgnoreCase("2"))
            isEdit = true;
        else
            isEdit = false;
    }

    /**
     * Must run once, right after construction: every other method uses the widgets, dialog and
     * preferences it assigns. The model is settled before any listener is attached.
     */
    public void initializationViews() {
        Utils.hideKeyboard(activity);
        // Kept for pIU, which shows it while a save is in flight and dismisses it in both
        // callbacks.
        mProgressDialog = Utils.getProgressDialog(activity);
        mAppPreferences = AppPreferences.getPrefs(activity);
        DGRunHrValuePiu = (EditText) view.findViewById(R.id.DGRunHrValuePiu);
        totalPiuHrsValuePiu = (EditText) view.findViewById(R.id.totalPiuHrsValuePiu);
        MainsHrsValuePiu = (EditText) view.findViewById(R.id.MainsHrsValuePiu);
        BATTHrsValuePiu = (EditText) view.findViewById(R.id.BATTHrsValuePiu);
        AUTOHrsValuePiu = (EditText) view.findViewById(R.id.AUTOHrsValuePiu);
        MANUALHrsValuePiu = (EditText) view.findViewById(R.id.MANUALHrsValuePiu);
        LCU1LoadValuePiu = (EditText) view.findViewById(R.id.LCU1LoadValuePiu);
        LCU2LoadValuePiu = (EditText) view.findViewById(R.id.LCU2LoadValuePiu);
        spdRGPiu = (RadioGroup) view.findViewById(R.id.spdRGPiu);
        dgContractorRGPiu = (RadioGroup) view.findViewById(R.id.dgContractorRGPiu);
        mainsContractorRGPiu = (RadioGroup) view.findViewById(R.id.mainsContractorRGPiu);
        // A custom group type with its own change listener, registered in
        // clickListenersInitialization.
        piuHeaderRGPiu = (RelativeRadioGroup) view.findViewById(R.id.piuHeaderRGPiu);
        automationRG = (RadioGroup) view.findViewById(R.id.automationRG);
        mainsMcbRG = (RadioGroup) view.findViewById(R.id.mainsMcbRG);
        dgMcbRG = (RadioGroup) view.findViewById(R.id.dgMcbRG);
        LCU1LoadChekBoxPiu = (CheckBox) view.findViewById(R.id.LCU1LoadChekBoxPiu);
        LCU2LoadChekBoxPiu = (CheckBox) view.findViewById(R.id.LCU2LoadChekBoxPiu);
        mainLinearLy = (LinearLayout) view.findViewById(R.id.mainLinearLy);
        piuHeaderRBPiu = (RadioButton) view.findViewById(R.id.piuHeaderRBPiu);
        piuHeaderRBIPMS = (RadioButton) view.findViewById(R.id.piuHeaderRBIPMS);
        piuHeaderRBDeltaHybrid = (RadioButton) view.findViewById(R.id.piuHeaderRBDeltaHybrid);
        piuHeaderRBSPS = (RadioButton) view.findViewById(R.id.piuHeaderRBSPS);
        piuHeaderRBChangeOver = (RadioButton) view.findViewById(R.id.piuHeaderRBChangeOver);
        spdOKRBPiu = (RadioButton) view.findViewById(R.id.spdOKRBPiu);
        yesAutomationRBPiu = (RadioButton) view.findViewById(R.id.yesAutomationRBPiu);
        noAutomationRBPiu = (RadioButton) view.findViewById(R.id.noAutomationRBPiu);
        spdFaultyRBPiu = (RadioButton) view.findViewById(R.id.spdFaultyRBPiu);
        spdBurntRBPiu = (RadioButton) view.findViewById(R.id.spdBurntRBPiu);
        spdNARBPiu = (RadioButton) view.findViewById(R.id.spdNARBPiu);
        dgContractorOKRBPiu = (RadioButton) view.findViewById(R.id.dgContractorOKRBPiu);
        dgContractorFaultyRBPiu = (RadioButton) view.findViewById(R.id.dgContractorFaultyRBPiu);
        dgContractorBurntRBPiu = (RadioButton) view.findViewById(R.id.dgContractorBurntRBPiu);
        mainsContractorOKRBPiu = (RadioButton) view.findViewById(R.id.mainsContractorOKRBPiu);
        mainsContractorFaultyRBPiu = (RadioButton) view.findViewById(R.id.mainsContractorFaultyRBPiu);
        mainsContractorBurntRBPiu = (RadioButton) view.findViewById(R.id.mainsContractorBurntRBPiu);
        mainsMcbOKRBPiu = (RadioButton) view.findViewById(R.id.mainsMcbOKRBPiu);
        mainsMcbFaultyRBPiu = (RadioButton) view.findViewById(R.id.mainsMcbFaultyRBPiu);
        mainsMcbBurntRBPiu = (RadioButton) view.findViewById(R.id.mainsMcbBurntRBPiu);
        dgMcbOKRBPiu = (RadioButton) view.findViewById(R.id.dgMcbOKRBPiu);
        dgMcbFaultyRBPiu = (RadioButton) view.findViewById(R.id.dgMcbFaultyRBPiu);
        dgMcbBurntRBPiu = (RadioButton) view.findViewById(R.id.dgMcbBurntRBPiu);
        savePiu = (TextView) view.findViewById(R.id.savePiu);
        dataNoticeTv = (TextView) view.findViewById(R.id.dataNoticeTv);
        imageRelativeDGRunHr = (RelativeLayout) view.findViewById(R.id.imageRelativeDGRunHr);
        imageRelativeMainsHrs = (RelativeLayout) view.findViewById(R.id.imageRelativeMainsHrs);
        imageRelativeMainsMcb = (RelativeLayout) view.findViewById(R.id.imageRelativeMainsMcb);
        imageRelativeBATTHrs = (RelativeLayout) view.findViewById(R.id.imageRelativeBATTHrs);
        imageRelativeAUTOHrs = (RelativeLayout) view.findViewById(R.id.imageRelativeAUTOHrs);
        imageRelativeMANUALHrs = (RelativeLayout) view.findViewById(R.id.imageRelativeMANUALHrs);
        imageRelativeDGContactor = (RelativeLayout) view.findViewById(R.id.imageRelativeDGContactor);
        imageRelativeMainsContactor = (RelativeLayout) view.findViewById(R.id.imageRelativeMainsContactor);
        imageRelativeDGMCB = (RelativeLayout) view.findViewById(R.id.imageRelativeDGMCB);
        imageRelativeSpd = (RelativeLayout) view.findViewById(R.id.imageRelativeSpd);
        DGRunHrImage = (ImageView) view.findViewById(R.id.DGRunHrImage);
        totalPiuHrsImage = (ImageView) view.findViewById(R.id.totalPiuHrsImage);
        mainsMcbImage = (ImageView) view.findViewById(R.id.mainsMcbImage);
        MainsHrsImage = (ImageView) view.findViewById(R.id.MainsHrsImage);
        BATTHrsImage = (ImageView) view.findViewById(R.id.BATTHrsImage);
        AUTOHrsImage = (ImageView) view.findViewById(R.id.AUTOHrsImage);
        MANUALHrsImage = (ImageView) view.findViewById(R.id.MANUALHrsImage);
        DGContactorImage = (ImageView) view.findViewById(R.id.DGContactorImage);
        MainsContactorImage = (ImageView) view.findViewById(R.id.MainsContactorImage);
        DGMCBImage = (ImageView) view.findViewById(R.id.DGMCBImage);
        spdImage = (ImageView) view.findViewById(R.id.spdImage);
        editIv = (ImageView) view.findViewById(R.id.editIv);
        uploadImageTvTotalPiuHrs = (TextView) view.findViewById(R.id.uploadImageTvTotalPiuHrs);
        uploadImageTvMainsMcb = (TextView) view.findViewById(R.id.uploadImageTvMainsMcb);
        uploadImageTvDGRunHr = (TextView) view.findViewById(R.id.uploadImageTvDGRunHr);
        uploadImageTvMainsHrs = (TextView) view.findViewById(R.id.uploadImageTvMainsHrs);
        uploadImageTvBATTHrs = (TextView) view.findViewById(R.id.uploadImageTvBATTHrs);
        uploadImageTvAUTOHrs = (TextView) view.findViewById(R.id.uploadImageTvAUTOHrs);
        uploadImageTvMANUALHrs = (TextView) view.findViewById(R.id.uploadImageTvMANUALHrs);
        uploadImageTvDGContactor = (TextView) view.findViewById(R.id.uploadImageTvDGContactor);
        uploadImageTvMainsContactor = (TextView) view.findViewById(R.id.uploadImageTvMainsContactor);
        uploadImageTvDGMCB = (TextView) view.findViewById(R.id.uploadImageTvDGMCB);
        uploadImageTvspd = (TextView) view.findViewById(R.id.uploadImageTvspd);
        // Only PM types "1" and "2" load a record or set defaults here, and a saved record is
        // recognised by a non-empty SPD value. Other types use the model passed to the
        // constructor as it stands.
        if (mPmType != null && (mPmType.equalsIgnoreCase("1") || mPmType.equalsIgnoreCase("2"))) {
            // A loaded record counts as saved when SPD holds text; setPiuData then expects the
            // other status fields and the PIU type to be present as well.
            if (piuRequestModel != null && piuRequestModel.getSPD() != null && piuRequestModel.getSPD().length() > 0) {
                setPiuData();
            } else {
                // No saved record: the form starts editable and submits through pIU, or through
                // pIUAduit for type "2". The defaults
                // match the buttons resetData checks, Ok for every component and Yes for
                // automation.
                isEdit = mPmType.equalsIgnoreCase("2");
                editIv.setVisibility(View.GONE);
                savePiu.setVisibility(View.VISIBLE);
                // Any model handed to the constructor is dropped here, and what it held is not
                // carried over.
                piuRequestModel = new PIURequestModel();
                setDefaultStatuses();
            }
        }
        // These three identifiers are set after both branches, so the model created on the default
        // path carries them too. The record id is set at save time.
        piuRequestModel.setUserId(mUserId);
        piuRequestModel.setSiteId(mSiteId);
        piuRequestModel.setPmType(mPmType);
        // Listeners are attached last. setPiuData has already checked the header radio, and
        // because no header listener exists yet, that choice does not call resetData, which would
        // blank the loaded readings and set every status back to Ok.
        clickListenersInitialization();
    }

    /**
     * Takes a captured bitmap for the DG run hours slot. It shows the bitmap, finds or writes a
     * file for it, and builds the DG_Run_Hr_image part. A null bitmap changes nothing, so any
     * earlier part stays in place.
     */
    public void setDGRunHrImage(Bitmap bitmap) {
        if (bitmap != null) {
            DGRunHrImage.setImageBitmap(bitmap);
            // Path of the bitmap through the URI that Utils.getImageUri returns; the existence
            // check below covers the case where that path names no file.
            String image_path = ImageFilePath.getPath(activity, Utils.getImageUri(activity, bitmap));
            File file = new File(image_path);
            // Fallback through Utils.saveToInternalStorage, using the path it returns.
            if (!file.exists()) {
                image_path = Utils.saveToInternalStorage(activity, bitmap);
                file = new File(image_path);
            }
            // If neither path exists the part is left as it was, so isValidate still reports a
            // missing photo when none was taken before.
            if (file.exists()) {
                RequestBody reqFile = RequestBody.create(MediaType.parse("image/*"), file);
                // The stored image value for this slot is cleared. Gson leaves null fields out by
                // default, so the JSON no longer carries the old value and the new part is sent in
                // its place.
                piuRequestModel.setDG_Run_Hr_image(null);
                DGRunHrImageM = MultipartBody.Part.createFormData("DG_Run_Hr_image", file.getName(), reqFile);
            }
        }
    }

    /**
     * Same flow as setDGRunHrImage for the total PIU hours slot; the part is named
     * Total_PIU_image.
     */
    public void setTotalPiuHrsImage(Bitmap bitmap) {
        if (bitmap != null) {
            totalPiuHrsImage.setImageBitmap(bitmap);
            String image_path = ImageFilePath.getPath(activity, Utils.getImageUri(activity, bitmap));
            File file = new File(image_path);
            if (!file.exists()) {
                image_path = Utils.saveToInternalStorage(activity, bitmap);
                file = new File(image_path);
            }
            if (file.exists()) {
                RequestBody reqFile = RequestBody.create(MediaType.parse("image/*"), file);
                // This slot wraps the model update in a try. An exception is printed, and the part
                // is still built below.
                try {
                    piuRequestModel.setTotal_PIU_Hrs_image(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                totalPiuHrsImageM = MultipartBody.Part.createFormData("Total_PIU_image", file.getName(), reqFile);
            }
        }
    }

    /**
     * Same flow for the mains MCB photo, part name Mains_MCB_image. isValidate needs it only while
     * the mains MCB section is visible.
     */
    public void setMainMcbImage(Bitmap bitmap) {
        if (bitmap != null) {
            mainsMcbImage.setImageBitmap(bitmap);
            String image_path = ImageFilePath.getPath(activity, Utils.getImageUri(activity, bitmap));
            File file = new File(image_path);
            if (!file.exists()) {
                image_path = Utils.saveToInternalStorage(activity, bitmap);
                file = new File(image_path);
            }
            if (file.exists()) {
                RequestBody reqFile = RequestBody.create(MediaType.parse("image/*"), file);
                piuRequestModel.setMain_Mcb_image(null);
                mainsMcbImageM = MultipartBody.Part.createFormData("Mains_MCB_image", file.getName(), reqFile);
            }
        }
    }

    /**
     * Same flow for the mains hours slot, part name Mains_Hrs_image.
     */
    public void setMainsHrsImage(Bitmap bitmap) {
        if (bitmap != null) {
            MainsHrsImage.setImageBitmap(bitmap);
            String image_path = ImageFilePath.getPath(activity, Utils.getImageUri(activity, bitmap));
            File file = new File(image_path);
            if (!file.exists()) {
                image_path = Utils.saveToInternalStorage(activity, bitmap);
                file = new File(image_path);
            }
            if (file.exists()) {
                RequestBody reqFile = RequestBody.create(MediaType.parse("image/*"), file);
                piuRequestModel.setMains_Hrs_image(null);
                MainsHrsImageM = MultipartBody.Part.createFormData("Mains_Hrs_image", file.getName(), reqFile);
            }
        }
    }

    /**
     * Same flow for the battery hours slot, part name BATT_Hrs_image. Here the part is built
     * before the model field is cleared, which makes no difference to the result.
     */
    public void setBATTHrsImage(Bitmap bitmap) {
        if (bitmap != null) {
            BATTHrsImage.setImageBitmap(bitmap);
            String image_path = ImageFilePath.getPath(activity, Utils.getImageUri(activity, bitmap));
            File file = new File(image_path);
            if (!file.exists()) {
                image_path = Utils.saveToInternalStorage(activity, bitmap);
                file = new File(image_path);
            }
            if (file.exists()) {
                RequestBody reqFile = RequestBody.create(MediaType.parse("image/*"), file);
                BATTHrsImageM = MultipartBody.Part.createFormData("BATT_Hrs_image", file.getName(), reqFile);
                piuRequestModel.setBATT_Hrs_image(null);
            }
        }
    }

    /**
     * Same flow for the AUTO hours slot, part name AUTO_Hrs_image.
     */
    public void setAUTOHrsImage(Bitmap bitmap) {
        if (bitmap != null) {
            AUTOHrsImage.setImageBitmap(bitmap);
            String image_path = ImageFilePath.getPath(activity, Utils.getImageUri(activity, bitmap));
            File file = new File(image_path);
            if (!file.exists()) {
                image_path = Utils.saveToInternalStorage(activity, bitmap);
                file = new File(image_path);
            }
            if (file.exists()) {
                RequestBody reqFile = RequestBody.create(MediaType.parse("image/*"), file);
                AUTOHrsImageM = MultipartBody.Part.createFormData("AUTO_Hrs_image", file.getName(), reqFile);
                piuRequestModel.setAUTO_Hrs_image(null);
            }
        }
    }

    /**
     * Same flow for the MANUAL hours slot, part name MANUAL_Hrs_image.
     */
    public void setMANUALHrsImage(Bitmap bitmap) {
        if (bitmap != null) {
            MANUALHrsImage.setImageBitmap(bitmap);
            String image_path = ImageFilePath.getPath(activity, Utils.getImageUri(activity, bitmap));
            File file = new File(image_path);
            if (!file.exists()) {
                image_path = Utils.saveToInternalStorage(activity, bitmap);
                file = new File(image_path);
            }
            if (file.exists()) {
                RequestBody reqFile = RequestBody.create(MediaType.parse("image/*"), file);
                MANUALHrsImageM = MultipartBody.Part.createFormData("MANUAL_Hrs_image", file.getName(), reqFile);
                piuRequestModel.setMANUAL_Hrs_image(null);
            }
        }
    }

    /**
     * Same flow for the DG contactor fault photo, part name DG_Contactor_image. It is required
     * only while that section is visible.
     */
    public void setDGContactorImage(Bitmap bitmap) {
        if (bitmap != null) {
            DGContactorImage.setImageBitmap(bitmap);
            String image_path = ImageFilePath.getPath(activity, Utils.getImageUri(activity, bitmap));
            File file = new File(image_path);
            if (!file.exists()) {
                image_path = Utils.saveToInternalStorage(activity, bitmap);
                file = new File(image_path);
            }
            if (file.exists()) {
                RequestBody reqFile = RequestBody.create(MediaType.parse("image/*"), file);
                DGContactorImageM = MultipartBody.Part.createFormData("DG_Contactor_image", file.getName(), reqFile);
                piuRequestModel.setDG_Contactor_image(null);
            }
        }
    }

    /**
     * Same flow for the mains contactor fault photo, part name Mains_Contactor_image.
     */
    public void setMainsContactorImage(Bitmap bitmap) {
        if (bitmap != null) {
            MainsContactorImage.setImageBitmap(bitmap);
            String image_path = ImageFilePath.getPath(activity, Utils.getImageUri(activity, bitmap));
            File file = new File(image_path);
            if (!file.exists()) {
                image_path = Utils.saveToInternalStorage(activity, bitmap);
                file = new File(image_path);
            }
            if (file.exists()) {
                RequestBody reqFile = RequestBody.create(MediaType.parse("image/*"), file);
                MainsContactorImageM = MultipartBody.Part.createFormData("Mains_Contactor_image", file.getName(), reqFile);
                piuRequestModel.setMains_Contactor_image(null);
            }
        }
    }

    /**
     * Same flow for the DG MCB fault photo, part name DG_MCB_image.
     */
    public void setDGMCBImage(Bitmap bitmap) {
        if (bitmap != null) {
            DGMCBImage.setImageBitmap(bitmap);
            String image_path = ImageFilePath.getPath(activity, Utils.getImageUri(activity, bitmap));
            File file = new File(image_path);
            if (!file.exists()) {
                image_path = Utils.saveToInternalStorage(activity, bitmap);
                file = new File(image_path);
            }
            if (file.exists()) {
                RequestBody reqFile = RequestBody.create(MediaType.parse("image/*"), file);
                DGMCBImageM = MultipartBody.Part.createFormData("DG_MCB_image", file.getName(), reqFile);
                piuRequestModel.setDG_MCB_image(null);
            }
        }
    }

    /**
     * Same flow for the SPD fault photo, part name SPD_image. It is required only for a Faulty or
     * Burnt SPD.
     */
    public void setSPDImage(Bitmap bitmap) {
        if (bitmap != null) {
            spdImage.setImageBitmap(bitmap);
            String image_path = ImageFilePath.getPath(activity, Utils.getImageUri(activity, bitmap));
            File file = new File(image_path);
            if (!file.exists()) {
                image_path = Utils.saveToInternalStorage(activity, bitmap);
                file = new File(image_path);
            }
            if (file.exists()) {
                RequestBody reqFile = RequestBody.create(MediaType.parse("image/*"), file);
                spdImageM = MultipartBody.Part.createFormData("SPD_image", file.getName(), reqFile);
                piuRequestModel.setSpd_image(null);
            }
        }
    }

    /**
     * Registers this object for every click it handles, plus anonymous listeners for the header
     * group and the two LCU boxes. Called from the end of initializationViews.
     */
    private void clickListenersInitialization() {
        savePiu.setOnClickListener(this);
        editIv.setOnClickListener(this);
        uploadImageTvDGRunHr.setOnClickListener(this);
        uploadImageTvTotalPiuHrs.setOnClickListener(this);
        uploadImageTvMainsMcb.setOnClickListener(this);
        uploadImageTvMainsHrs.setOnClickListener(this);
        uploadImageTvBATTHrs.setOnClickListener(this);
        uploadImageTvAUTOHrs.setOnClickListener(this);
        uploadImageTvMANUALHrs.setOnClickListener(this);
        uploadImageTvDGContactor.setOnClickListener(this);
        uploadImageTvMainsContactor.setOnClickListener(this);
        uploadImageTvDGMCB.setOnClickListener(this);
        uploadImageTvspd.setOnClickListener(this);
        // Status radios report through onClick, not a group listener. The setChecked calls in
        // resetData and setPiuData fire no callback; resetData sets the model statuses itself.
        spdOKRBPiu.setOnClickListener(this);
        yesAutomationRBPiu.setOnClickListener(this);
        noAutomationRBPiu.setOnClickListener(this);
        spdFaultyRBPiu.setOnClickListener(this);
        spdBurntRBPiu.setOnClickListener(this);
        spdNARBPiu.setOnClickListener(this);
        dgContractorOKRBPiu.setOnClickListener(this);
        dgContractorFaultyRBPiu.setOnClickListener(this);
        dgContractorBurntRBPiu.setOnClickListener(this);
        dgContractorOKRBPiu.setOnClickListener(this);
        dgContractorFaultyRBPiu.setOnClickListener(this);
        dgContractorBurntRBPiu.setOnClickListener(this);
        mainsContractorOKRBPiu.setOnClickListener(this);
        mainsContractorFaultyRBPiu.setOnClickListener(this);
        mainsContractorBurntRBPiu.setOnClickListener(this);
        dgMcbOKRBPiu.setOnClickListener(this);
        dgMcbFaultyRBPiu.setOnClickListener(this);
        dgMcbBurntRBPiu.setOnClickListener(this);
        mainsMcbOKRBPiu.setOnClickListener(this);
        mainsMcbFaultyRBPiu.setOnClickListener(this);
        mainsMcbBurntRBPiu.setOnClickListener(this);

        // Choosing any header type clears the form back to defaults, so switching type discards
        // readings already typed.
        piuHeaderRGPiu.setOnCheckedChangeListener(new RelativeRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RelativeRadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.piuHeaderRBPiu:
                        resetData();
                        mainLinearLy.setVisibility(View.VISIBLE);
                        break;
                    case R.id.piuHeaderRBIPMS:
                        resetData();
                        mainLinearLy.setVisibility(View.VISIBLE);
                        break;
                    case R.id.piuHeaderRBDeltaHybrid:
                        resetData();
                        mainLinearLy.setVisibility(View.VISIBLE);
                        break;
                    case R.id.piuHeaderRBSPS:
                        resetData();
                        mainLinearLy.setVisibility(View.VISIBLE);
                        break;
                    // Change Over hides the readings block and marks the whole model NA.
                    case R.id.piuHeaderRBChangeOver:
                        mainLinearLy.setVisibility(View.GONE);
                        // resetData runs before setNA because it restores Ok and Yes through
                        // setDefaultStatuses. In the other order the statuses would end as Ok
                        // instead of NA.
                        resetData();
                        setNA();
                        break;
                }
            }
        });

        // A checked LCU1 box means no reading: the input is emptied and locked, and isValidate
        // sends NA for it. Unchecking only unlocks the input; the old text is not restored.
        LCU1LoadChekBoxPiu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    LCU1LoadValuePiu.setEnabled(false);
                    LCU1LoadValuePiu.setText("");
                } else LCU1LoadValuePiu.setEnabled(true);
            }
        });

        // Same behaviour for LCU2.
        LCU2LoadChekBoxPiu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    LCU2LoadValuePiu.setEnabled(false);
                    LCU2LoadValuePiu.setText("");
                } else LCU2LoadValuePiu.setEnabled(true);
            }
        });

    }

    /**
     * Fills the model for a Change Over site: every reading and status becomes NA, and every
     * stored image value becomes an empty string. Unlike nulls, empty strings are serialized by
     * Gson, so these fields reach the server as empty values. isValidate returns early for Change
     * Over, so these values are what gets sent.
     */
    private void setNA() {
        piuRequestModel.setSPD("NA");
        piuRequestModel.setAutomation("NA");
        piuRequestModel.setDGContactor("NA");
        piuRequestModel.setMainsContactor("NA");
        piuRequestModel.setDGMCB("NA");
        piuRequestModel.setMainsMCB("NA");
        piuRequestModel.setTotalPiuHrs("NA");
        piuRequestModel.setMANUALHrs("NA");
        piuRequestModel.setMainsHrs("NA");
        piuRequestModel.setlCU2Load("NA");
        piuRequestModel.setLCU1Load("NA");
        piuRequestModel.setDGRunHr("NA");
        piuRequestModel.setBATTHrs("NA");
        piuRequestModel.setAUTOHrs("NA");
        piuRequestModel.setDG_MCB_image("");
        piuRequestModel.setSpd_image("");
        piuRequestModel.setMains_Contactor_image("");
        piuRequestModel.setMANUAL_Hrs_image("");
        piuRequestModel.setAUTO_Hrs_image("");
        piuRequestModel.setBATT_Hrs_image("");
        piuRequestModel.setMain_Mcb_image("");
        piuRequestModel.setTotal_PIU_Hrs_image("");
        piuRequestModel.setDG_Run_Hr_image("");
        piuRequestModel.setDG_Contactor_image("");
    }

    /** Ok for every component and Yes for automation, the answers of the buttons checked by default. */
    private void setDefaultStatuses() {
        piuRequestModel.setSPD("Ok");
        piuRequestModel.setAutomation("Yes");
        piuRequestModel.setDGContactor("Ok");
        piuRequestModel.setMainsContactor("Ok");
        piuRequestModel.setDGMCB("Ok");
        piuRequestModel.setMainsMCB("Ok");
    }

    /**
     * Resets widgets. Radio buttons return to Ok and Yes through setChecked, which fires no
     * OnClickListener, so the model's status fields are set to Ok and Yes here to match.
     * Captured photo parts and model image fields are left as they were.
     */
    private void resetData() {
        mainsMcbImage.setImageBitmap(null);
        totalPiuHrsImage.setImageBitmap(null);
        DGRunHrImage.setImageBitmap(null);
        MainsHrsImage.setImageBitmap(null);
        BATTHrsImage.setImageBitmap(null);
        AUTOHrsImage.setImageBitmap(null);
        MANUALHrsImage.setImageBitmap(null);
        DGContactorImage.setImageBitmap(null);
        MainsContactorImage.setImageBitmap(null);
        DGMCBImage.setImageBitmap(null);
        spdImage.setImageBitmap(null);

        // Readings are emptied, so isValidate asks for each one again unless the type is Change
        // Over.
        totalPiuHrsValuePiu.setText("");
        DGRunHrValuePiu.setText("");
        MainsHrsValuePiu.setText("");
        BATTHrsValuePiu.setText("");
        AUTOHrsValuePiu.setText("");
        MANUALHrsValuePiu.setText("");
        LCU1LoadValuePiu.setText("");
        LCU2LoadValuePiu.setText("");

        // Error marks left from a failed validation are removed too.
        totalPiuHrsValuePiu.setError(null);
        DGRunHrValuePiu.setError(null);
        MainsHrsValuePiu.setError(null);
        BATTHrsValuePiu.setError(null);
        AUTOHrsValuePiu.setError(null);
        MANUALHrsValuePiu.setError(null);
        LCU1LoadValuePiu.setError(null);
        LCU2LoadValuePiu.setError(null);

        yesAutomationRBPiu.setChecked(true);
        noAutomationRBPiu.setChecked(false);
        spdOKRBPiu.setChecked(true);
        spdFaultyRBPiu.setChecked(false);
        spdBurntRBPiu.setChecked(false);
        spdNARBPiu.setChecked(false);
        dgContractorOKRBPiu.setChecked(true);
        dgContractorFaultyRBPiu.setChecked(false);
        dgContractorBurntRBPiu.setChecked(false);
        mainsContractorOKRBPiu.setChecked(true);
        mainsContractorFaultyRBPiu.setChecked(false);
        mainsContractorBurntRBPiu.setChecked(false);
        mainsMcbOKRBPiu.setChecked(true);
        mainsMcbFaultyRBPiu.setChecked(false);
        mainsMcbBurntRBPiu.setChecked(false);
        dgMcbOKRBPiu.setChecked(true);
        dgMcbFaultyRBPiu.setChecked(false);
        dgMcbBurntRBPiu.setChecked(false);
        setDefaultStatuses();

        // The five fault sections close to match the Ok statuses. Once hidden, they drop out of
        // isValidate's photo checks.
        imageRelativeMainsMcb.setVisibility(View.GONE);
        imageRelativeSpd.setVisibility(View.GONE);
        imageRelativeDGContactor.setVisibility(View.GONE);
        imageRelativeMainsContactor.setVisibility(View.GONE);
        imageRelativeDGMCB.setVisibility(View.GONE);
        // When a box was checked, unchecking it fires its listener, which is attached by now, and
        // that re-enables the LCU input.
        LCU1LoadChekBoxPiu.setChecked(false);
        LCU2LoadChekBoxPiu.setChecked(false);
    }

    /**
     * Checks the form in a fixed order and stops at the first problem, marking that field or
     * showing a toast and moving focus there. It writes to the model as it goes, so a failed check
     * still leaves the PIU type and earlier readings in the model. Returns true only when all
     * checks pass, or at once for Change Over.
     */
    private boolean isValidate() {

        // Reads the header choice; the lookup goes through the field view.
        int selectedId = piuHeaderRGPiu.getCheckedRadioButtonId();
        RadioButton rb = (RadioButton) view.findViewById(selectedId);
        String s = rb.getText().toString();
        // Sets the PIU type text sent to the server. A label containing Delta becomes the enum
        // name Delta, and one containing Change becomes Change Over. Any other label is sent as
        // shown on screen; for example, a label SPS stays SPS.
        if (s.contains("Delta"))
            s = PiuType.Delta.getName();
        else if (s.contains("Change"))
            s = "Change Over";
        piuRequestModel.setPIUType(s);

        // "Change Over" sites have no readings to validate
        if (rb.getText().toString().contains("Change")) {
            return true;
        }

        // Only emptiness is checked: any text, even a lone space, passes and is sent as typed.
        if (totalPiuHrsValuePiu.getText().length() == 0) {
            totalPiuHrsValuePiu.setError(activity.getResources().getString(R.string.error_total_piu_hrs_value));
            totalPiuHrsValuePiu.requestFocus();
            return false;
        } else {
            // The photo must come from a set...Image call in this session. A loaded record shows
            // its stored picture through Utils.setImage but leaves this part null, so re-saving
            // such a record asks for the photo again.
            if (totalPiuHrsImageM == null) {
                Utils.showToast(activity, activity.getResources().getString(R.string.error_total_piu_hrs_image));
                totalPiuHrsImage.setFocusableInTouchMode(true);
                totalPiuHrsImage.requestFocus();
                return false;
            } else {
                // The value reaches the model only once both the text and the photo are present.
                totalPiuHrsValuePiu.setError(null);
                piuRequestModel.setTotalPiuHrs(totalPiuHrsValuePiu.getText().toString());
            }
        }

        // Same value-then-photo check for DG run hours. Mains, battery, AUTO and MANUAL hours
        // follow in that order.
        if (DGRunHrValuePiu.getText().length() == 0) {
            DGRunHrValuePiu.setError(activity.getResources().getString(R.string.error_dg_run_hrs_value));
            DGRunHrValuePiu.requestFocus();
            return false;
        } else {
            if (DGRunHrImageM == null) {
                Utils.showToast(activity, activity.getResources().getString(R.string.error_dg_run_hrs_image));
                DGRunHrImage.setFocusableInTouchMode(true);
                DGRunHrImage.requestFocus();
                return false;
            } else {
                DGRunHrValuePiu.setError(null);
                piuRequestModel.setDGRunHr(DGRunHrValuePiu.getText().toString());
            }
        }

        if (MainsHrsValuePiu.getText().length() == 0) {
            MainsHrsValuePiu.setError(activity.getResources().getString(R.string.error_mains_hrs_value));
            MainsHrsValuePiu.requestFocus();
            return false;
        } else {
            if (MainsHrsImageM == null) {
                Utils.showToast(activity, activity.getResources().getString(R.string.error_mains_hrs_image));
                MainsHrsImage.setFocusableInTouchMode(true);
                MainsHrsImage.requestFocus();
                return false;
            } else {
                piuRequestModel.setMainsHrs(MainsHrsValuePiu.getText().toString());
                MainsHrsValuePiu.setError(null);
            }
        }

        if (BATTHrsValuePiu.getText().length() == 0) {
            BATTHrsValuePiu.setError(activity.getResources().getString(R.string.error_batt_hrs_value));
            BATTHrsValuePiu.requestFocus();
            return false;
        } else {
            if (BATTHrsImageM == null) {
                Utils.showToast(activity, activity.getResources().getString(R.string.error_batt_hrs_image));
                BATTHrsImage.setFocusableInTouchMode(true);
                BATTHrsImage.requestFocus();
                return false;
            } else {
                piuRequestModel.setBATTHrs(BATTHrsValuePiu.getText().toString());
                BATTHrsValuePiu.setError(null);
            }
        }
        if (AUTOHrsValuePiu.getText().length() == 0) {
            AUTOHrsValuePiu.setError(activity.getResources().getString(R.string.error_auto_hrs_value));
            AUTOHrsValuePiu.requestFocus();
            return false;
        } else {
            if (AUTOHrsImageM == null) {
                Utils.showToast(activity, activity.getResources().getString(R.string.error_auto_hrs_image));
                AUTOHrsImage.setFocusableInTouchMode(true);
                AUTOHrsImage.requestFocus();
                return false;
            } else {
                piuRequestModel.setAUTOHrs(AUTOHrsValuePiu.getText().toString());
                AUTOHrsValuePiu.setError(null);
            }
        }

        if (MANUALHrsValuePiu.getText().length() == 0) {
            MANUALHrsValuePiu.setError(activity.getResources().getString(R.string.error_manual_hrs_value));
            MANUALHrsValuePiu.requestFocus();
            return false;
        } else {
            if (MANUALHrsImageM == null) {
                Utils.showToast(activity, activity.getResources().getString(R.string.error_manual_hrs_image));
                MANUALHrsImage.setFocusableInTouchMode(true);
                MANUALHrsImage.requestFocus();
                return false;
            } else {
                piuRequestModel.setMANUALHrs(MANUALHrsValuePiu.getText().toString());
                MANUALHrsValuePiu.setError(null);
            }
        }

        // Either the NA box is checked or the input has text. A checked box wins even when text is
        // present, since the model then gets NA.
        if (!LCU1LoadChekBoxPiu.isChecked() && LCU1LoadValuePiu.getText().length() == 0) {
            LCU1LoadValuePiu.setError(activity.getResources().getString(R.string.error_lcu1_load_value));
            LCU1LoadValuePiu.requestFocus();
            return false;
        } else {
            if (LCU1LoadChekBoxPiu.isChecked())
                piuRequestModel.setLCU1Load("NA");
            else piuRequestModel.setLCU1Load(LCU1LoadValuePiu.getText().toString());
            LCU1LoadValuePiu.setError(null);
        }

        if (!LCU2LoadChekBoxPiu.isChecked() && LCU2LoadValuePiu.getText().length() == 0) {
            LCU2LoadValuePiu.setError(activity.getResources().getString(R.string.error_lcu2_load_value));
            LCU2LoadValuePiu.requestFocus();
            return false;
        } else {
            if (LCU2LoadChekBoxPiu.isChecked())
                piuRequestModel.setlCU2Load("NA");
            else piuRequestModel.setlCU2Load(LCU2LoadValuePiu.getText().toString());
            LCU2LoadValuePiu.setError(null);
        }

        // Every visible fault-photo section is checked, in the order SPD, DG contactor,
        // mains contactor, DG MCB, mains MCB, and each one needs its own photo.
        if (imageRelativeSpd.getVisibility() == View.VISIBLE) {
            if (spdImageM == null) {
                Utils.showToast(activity, activity.getResources().getString(R.string.error_spd_image));
                spdImage.setFocusableInTouchMode(true);
                spdImage.requestFocus();
                return false;
            }
        }
        if (imageRelativeDGContactor.getVisibility() == View.VISIBLE) {
            if (DGContactorImageM == null) {
                Utils.showToast(activity, activity.getResources().getString(R.string.error_dg_contactor_image));
                DGContactorImage.setFocusableInTouchMode(true);
                DGContactorImage.requestFocus();
                return false;
            }
        }
        if (imageRelativeMainsContactor.getVisibility() == View.VISIBLE) {
            if (MainsContactorImageM == null) {
                Utils.showToast(activity, activity.getResources().getString(R.string.error_mains_contactor_image));
                MainsContactorImage.setFocusableInTouchMode(true);
                MainsContactorImage.requestFocus();
                return false;
            }
        }
        if (imageRelativeDGMCB.getVisibility() == View.VISIBLE) {
            if (DGMCBImageM == null) {
                Utils.showToast(activity, activity.getResources().getString(R.string.error_dg_mcb_image));
                DGMCBImage.setFocusableInTouchMode(true);
                DGMCBImage.requestFocus();
                return false;
            }
        }
        if (imageRelativeMainsMcb.getVisibility() == View.VISIBLE) {
            if (mainsMcbImageM == null) {
                Utils.showToast(activity, activity.getResources().getString(R.string.error_main_mcb_image));
                mainsMcbImage.setFocusableInTouchMode(true);
                mainsMcbImage.requestFocus();
                return false;
            }
        }

        // Reached only when every hour reading with its photo, both LCU values and every visible
        // fault photo are in place.
        return true;
    }


    /**
     * One handler for all registered views, chosen by id. The save, camera, status and edit
     * branches do not depend on each other.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.savePiu:
                // Nothing is sent unless validation passes and Utils.isNetworkConnected reports a
                // connection.
                if (isValidate()) {
                    if (Utils.isNetworkConnected(activity, true)) {
                        try {
                            HashMap<String, Object> hashMap = new HashMap<>();
                            Gson gson = new Gson();
                            // The token field carries the preference stored under user_id.
                            piuRequestModel.setToken(mAppPreferences.getStringValue("user_id"));
                            // The activity's mId: the fetched record's id or the last save's.
                            piuRequestModel.setId(((PMTechnicianActivity) activity).mId);
                            // Gson drops null fields by default, so slots whose stored image value
                            // was cleared by a new capture are absent from the JSON.
                            String elData = gson.toJson(piuRequestModel);
                            // The JSON text is parsed, printed and parsed again, and the object
                            // that results is what gets sent.
                            JSONObject jsonObject = new JSONObject(elData);
                            String s = jsonObject.toString();
                            jsonObject = new JSONObject(s);
                            hashMap.put("data", jsonObject);
                            // The JSON goes as a text body labelled multipart/form-data, passed to
                            // pIU next to the photo parts.
                            pIU(RequestBody.create(MediaType.parse("multipart/form-data"), jsonObject.toString()));
                        } catch (Exception e) {
                            e.printStackTrace();
                            Utils.showErrorDialog(activity, activity.getResources().getString(R.string.server_error)).show();
                        }
                    }
                }
                break;
            case R.id.uploadImageTvTotalPiuHrs:
                // Each camera button starts a capture with its slot's request code and keeps the
                // returned value in the slot's public string field. The part for the slot is built
                // only when the matching set...Image method is called with a bitmap.
                totalPiuHrsImageS = Utils.dispatchTakePictureIntent((PMTechnicianActivity) activity, TotalPIUHrsImage_REQUEST);
                break;
            case R.id.uploadImageTvMainsMcb:
                mainsMcbImageS = Utils.dispatchTakePictureIntent((PMTechnicianActivity) activity, MianMCBImage_REQUEST);
                break;
            case R.id.uploadImageTvDGRunHr:
                DGRunHrImageS = Utils.dispatchTakePictureIntent((PMTechnicianActivity) activity, DGRunHrImage_REQUEST);
                break;
            case R.id.uploadImageTvMainsHrs:
                MainsHrsImageS = Utils.dispatchTakePictureIntent((PMTechnicianActivity) activity, MainsHrsImage_REQUEST);
                break;
            case R.id.uploadImageTvBATTHrs:
                BATTHrsImageS = Utils.dispatchTakePictureIntent((PMTechnicianActivity) activity, BATTHrsImage_REQUEST);
                break;
            case R.id.uploadImageTvAUTOHrs:
                AUTOHrsImageS = Utils.dispatchTakePictureIntent((PMTechnicianActivity) activity, AUTOHrsImage_REQUEST);
                break;
            case R.id.uploadImageTvMANUALHrs:
                MANUALHrsImageS = Utils.dispatchTakePictureIntent((PMTechnicianActivity) activity, MANUALHrsImage_REQUEST);
                break;
            case R.id.uploadImageTvDGContactor:
                DGContactorImageS = Utils.dispatchTakePictureIntent((PMTechnicianActivity) activity, DGContactorImage_REQUEST);
                break;
            case R.id.uploadImageTvMainsContactor:
                MainsContactorImageS = Utils.dispatchTakePictureIntent((PMTechnicianActivity) activity, MainsContactorImage_REQUEST);
                break;
            case R.id.uploadImageTvDGMCB:
                DGMCBImageS = Utils.dispatchTakePictureIntent((PMTechnicianActivity) activity, DGMCBImage_REQUEST);
                break;
            case R.id.uploadImageTvspd:
                spdImageS = Utils.dispatchTakePictureIntent((PMTechnicianActivity) activity, SPDImage_REQUEST);
                break;

            // Status radios: Ok and NA close the slot's photo section, Faulty and Burnt open it,
            // and each writes its word into the model. A photo captured while a section was open
            // stays in its part after the section closes, and pIU still passes it.
            case R.id.spdOKRBPiu:
                imageRelativeSpd.setVisibility(View.GONE);
                piuRequestModel.setSPD("Ok");
                break;

            // Automation has no photo section; only the model value changes.
            case R.id.yesAutomationRBPiu:
                piuRequestModel.setAutomation("Yes");
                break;

            case R.id.noAutomationRBPiu:
                piuRequestModel.setAutomation("No");
                break;

            case R.id.spdFaultyRBPiu:
                piuRequestModel.setSPD("Faulty");
                imageRelativeSpd.setVisibility(View.VISIBLE);
                break;

            case R.id.spdBurntRBPiu:
                imageRelativeSpd.setVisibility(View.VISIBLE);
                piuRequestModel.setSPD("Burnt");
                break;

            case R.id.spdNARBPiu:
                imageRelativeSpd.setVisibility(View.GONE);
                piuRequestModel.setSPD("NA");
                break;

            case R.id.dgContractorOKRBPiu:
                imageRelativeDGContactor.setVisibility(View.GONE);
                piuRequestModel.setDGContactor("Ok");
                break;

            case R.id.dgContractorFaultyRBPiu:
                imageRelativeDGContactor.setVisibility(View.VISIBLE);
                piuRequestModel.setDGContactor("Faulty");
                break;

            case R.id.dgContractorBurntRBPiu:
                imageRelativeDGContactor.setVisibility(View.VISIBLE);
                piuRequestModel.setDGContactor("Burnt");
                break;

            case R.id.mainsContractorOKRBPiu:
                imageRelativeMainsContactor.setVisibility(View.GONE);
                piuRequestModel.setMainsContactor("Ok");
                break;

            case R.id.mainsContractorFaultyRBPiu:
                imageRelativeMainsContactor.setVisibility(View.VISIBLE);
                piuRequestModel.setMainsContactor("Faulty");
                break;

            case R.id.mainsContractorBurntRBPiu:
                imageRelativeMainsContactor.setVisibility(View.VISIBLE);
                piuRequestModel.setMainsContactor("Burnt");
                break;

            case R.id.dgMcbOKRBPiu:
                imageRelativeDGMCB.setVisibility(View.GONE);
                piuRequestModel.setDGMCB("Ok");
                break;

            case R.id.dgMcbFaultyRBPiu:
                imageRelativeDGMCB.setVisibility(View.VISIBLE);
                piuRequestModel.setDGMCB("Faulty");
                break;

            case R.id.dgMcbBurntRBPiu:
                imageRelativeDGMCB.setVisibility(View.VISIBLE);
                piuRequestModel.setDGMCB("Burnt");
                break;

            case R.id.mainsMcbOKRBPiu:
                imageRelativeMainsMcb.setVisibility(View.GONE);
                piuRequestModel.setMainsMCB("Ok");
                break;

            case R.id.mainsMcbFaultyRBPiu:
                imageRelativeMainsMcb.setVisibility(View.VISIBLE);
                piuRequestModel.setMainsMCB("Faulty");
                break;

            case R.id.mainsMcbBurntRBPiu:
                imageRelativeMainsMcb.setVisibility(View.VISIBLE);
                piuRequestModel.setMainsMCB("Burnt");
                break;

            // Unlocks a record shown read-only. isEdit is left as it is, so the save goes to the
            // endpoint chosen at start.
            case R.id.editIv:
                setEditable(true);
                editIv.setVisibility(View.GONE);
                savePiu.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Sends the JSON body and all eleven photo parts in one multipart call and reports the
     * outcome. Both endpoint calls take identical arguments; only the endpoint differs.
     */
    private void pIU(RequestBody data) {
        mProgressDialog.show();
        Call<StatusAndMessageResponceModel> call;
        if (isEdit)
            call = ServiceGenerator.getInstance().getClientService().pIUAduit(mainsMcbImageM, totalPiuHrsImageM, DGRunHrImageM, MainsHrsImageM, BATTHrsImageM, AUTOHrsImageM, MANUALHrsImageM, DGContactorImageM, MainsContactorImageM, DGMCBImageM, spdImageM, data);
        else
            call = ServiceGenerator.getInstance().getClientService().pIU(mainsMcbImageM, totalPiuHrsImageM, DGRunHrImageM, MainsHrsImageM, BATTHrsImageM, AUTOHrsImageM, MANUALHrsImageM, DGContactorImageM, MainsContactorImageM, DGMCBImageM, spdImageM, data);
        // The call is asynchronous, and the dialog stays up until one of the callbacks dismisses
        // it.
        call.enqueue(new Callback<StatusAndMessageResponceModel>() {
            @Override
            public void onResponse(Call<StatusAndMessageResponceModel> call, Response<StatusAndMessageResponceModel> response) {
                // On success the returned id goes into the activity's mId, which the next save
                // copies into the model, so a later save refers to this record. The card is marked
                // filled and the form locked.
                if (response.body() != null && response.body().isStatus()) {
                    Utils.showToast(activity, response.body().getMessage().toString());
                    ((PMTechnicianActivity) activity).setBg(((PMTechnicianActivity) activity).piuCard, ((PMTechnicianActivity) activity).piuArrow, ((PMTechnicianActivity) activity).headerPIU);
                    ((PMTechnicianActivity) activity).mId = response.body().getId();
                    ((PMTechnicianActivity) activity).isPiuCardFilled = true;
                    // The form is locked and save hidden; editIv is not shown again here.
                    setEditable(false);
                    savePiu.setVisibility(View.GONE);
                    dataNoticeTv.setVisibility(View.GONE);
                } else if (response.body() != null && !response.body().isStatus() && response.body().getChange() != null && response.body().getChange() == 1) {
                    HomeActivity.mSiteDate.clear();
                    Utils.logOut(activity);
                } else if (response.body() != null && !response.body().isStatus()) {
                    String message = response.body().getMessage();
                    Utils.showErrorDialog(activity, message).show();
                } else {
                    Utils.showErrorDialog(activity, activity.getResources().getString(R.string.server_error)).show();
                }
                // Dismissed after every branch, the logout branch included.
                mProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<StatusAndMessageResponceModel> call, Throwable t) {
                // A transport failure closes the dialog and shows an error; the form stays
                // editable, so save can be tapped again.
                mProgressDialog.dismiss();
                Utils.showErrorDialog(activity, activity.getResources().getString(R.string.server_error)).show();
            }
        });

    }

    /**
     * Fills the widgets from a loaded model and sets the lock state by PM type: "1" shows it
     * read-only and marks the card filled, while other types leave it editable with the notice
     * shown. It runs before any listener is attached, so the setChecked calls here trigger none of
     * them and the model's statuses stay as loaded.
     */
    private void setPiuData() {
        if (mPmType.equalsIgnoreCase("1")) {
            ((PMTechnicianActivity) activity).isPiuCardFilled = true;
            setEditable(false);
            savePiu.setVisibility(View.GONE);
            dataNoticeTv.setVisibility(View.GONE);
        }else {
            setEditable(true);
            savePiu.setVisibility(View.VISIBLE);
            dataNoticeTv.setVisibility(View.VISIBLE);
        }

        // Text readings are copied as stored.
        totalPiuHrsValuePiu.setText(piuRequestModel.getTotalPiuHrs());
        DGRunHrValuePiu.setText(piuRequestModel.getDGRunHr());
        MainsHrsValuePiu.setText(piuRequestModel.getMainsHrs());
        BATTHrsValuePiu.setText(piuRequestModel.getBATTHrs());
        AUTOHrsValuePiu.setText(piuRequestModel.getAUTOHrs());
        MANUALHrsValuePiu.setText(piuRequestModel.getMANUALHrs());
        // NA means the LCU box was ticked: the box is checked and the input left empty, matching
        // what isValidate sends.
        if (piuRequestModel.getLCU1Load() != null && piuRequestModel.getLCU1Load().equalsIgnoreCase("NA")) {
            LCU1LoadValuePiu.setText("");
            LCU1LoadChekBoxPiu.setChecked(true);
        } else {
            LCU1LoadValuePiu.setText(piuRequestModel.getLCU1Load());
            LCU1LoadChekBoxPiu.setChecked(false);
        }

        if (piuRequestModel.getlCU2Load() != null && piuRequestModel.getlCU2Load().equalsIgnoreCase("NA")) {
            LCU2LoadValuePiu.setText("");
            LCU2LoadChekBoxPiu.setChecked(true);
        } else {
            LCU2LoadValuePiu.setText(piuRequestModel.getlCU2Load());
            LCU2LoadChekBoxPiu.setChecked(false);
        }

        // SPD has four outcomes. Any value other than Ok, Faulty or Burnt selects NA, which keeps
        // the photo section closed.
        if (piuRequestModel.getSPD().equalsIgnoreCase("Ok")) {
            spdOKRBPiu.setChecked(true);
        } else if (piuRequestModel.getSPD().equalsIgnoreCase("Faulty")) {
            spdFaultyRBPiu.setChecked(true);
            imageRelativeSpd.setVisibility(View.VISIBLE);
        } else if (piuRequestModel.getSPD().equalsIgnoreCase("Burnt")) {
            spdBurntRBPiu.setChecked(true);
            imageRelativeSpd.setVisibility(View.VISIBLE);
        } else {
            spdNARBPiu.setChecked(true);
        }

        // The DG contactor, mains contactor, mains MCB and DG MCB mappings have no NA case: any
        // value other than Ok or Faulty selects Burnt and opens the photo section.
        if (piuRequestModel.getDGContactor().equalsIgnoreCase("Ok")) {
            dgContractorOKRBPiu.setChecked(true);
        } else if (piuRequestModel.getDGContactor().equalsIgnoreCase("Faulty")) {
            dgContractorFaultyRBPiu.setChecked(true);
            imageRelativeDGContactor.setVisibility(View.VISIBLE);
        } else {
            dgContractorBurntRBPiu.setChecked(true);
            imageRelativeDGContactor.setVisibility(View.VISIBLE);
        }

        if (piuRequestModel.getMainsContactor().equalsIgnoreCase("Ok")) {
            mainsContractorOKRBPiu.setChecked(true);
        } else if (piuRequestModel.getMainsContactor().equalsIgnoreCase("Faulty")) {
            mainsContractorFaultyRBPiu.setChecked(true);
            imageRelativeMainsContactor.setVisibility(View.VISIBLE);
        } else {
            mainsContractorBurntRBPiu.setChecked(true);
            imageRelativeMainsContactor.setVisibility(View.VISIBLE);
        }

        if (piuRequestModel.getMainsMCB().equalsIgnoreCase("Ok")) {
            mainsMcbOKRBPiu.setChecked(true);
        } else if (piuRequestModel.getMainsMCB().equalsIgnoreCase("Faulty")) {
            mainsMcbFaultyRBPiu.setChecked(true);
            imageRelativeMainsMcb.setVisibility(View.VISIBLE);
        } else {
            mainsMcbBurntRBPiu.setChecked(true);
            imageRelativeMainsMcb.setVisibility(View.VISIBLE);
        }

        if (piuRequestModel.getDGMCB().equalsIgnoreCase("Ok")) {
            dgMcbOKRBPiu.setChecked(true);
        } else if (piuRequestModel.getDGMCB().equalsIgnoreCase("Faulty")) {
            dgMcbFaultyRBPiu.setChecked(true);
            imageRelativeDGMCB.setVisibility(View.VISIBLE);
        } else {
            dgMcbBurntRBPiu.setChecked(true);
            imageRelativeDGMCB.setVisibility(View.VISIBLE);
        }
        // Null-safe: anything other than Yes, null included, checks No.
        if ("Yes".equalsIgnoreCase(piuRequestModel.getAutomation())) {
            yesAutomationRBPiu.setChecked(true);
        } else {
            noAutomationRBPiu.setChecked(true);
        }

        // The type is compared with the string resource for each choice. A type matching none of
        // them falls to Change Over and hides the readings block.
        if (piuRequestModel.getPIUType().equalsIgnoreCase(activity.getResources().getString(R.string.piu_radio))) {
            piuHeaderRBPiu.setChecked(true);
        } else if (piuRequestModel.getPIUType().equalsIgnoreCase(activity.getResources().getString(R.string.ipms))) {
            piuHeaderRBIPMS.setChecked(true);
        } else if (piuRequestModel.getPIUType().equalsIgnoreCase(activity.getResources().getString(R.string.delta_hybrid))) {
            piuHeaderRBDeltaHybrid.setChecked(true);
        } else if (piuRequestModel.getPIUType().equalsIgnoreCase(activity.getResources().getString(R.string.sps))) {
            piuHeaderRBSPS.setChecked(true);
        } else {
            piuHeaderRBChangeOver.setChecked(true);
            mainLinearLy.setVisibility(View.GONE);
        }

        // Shows stored images where a value is present. This fills previews only and builds no
        // photo parts.
        if (piuRequestModel.getMain_Mcb_image() != null && piuRequestModel.getMain_Mcb_image().length() > 0)
            Utils.setImage(mainsMcbImage, piuRequestModel.getMain_Mcb_image());
        if (piuRequestModel.getTotal_PIU_Hrs_image() != null && piuRequestModel.getTotal_PIU_Hrs_image().length() > 0)
            Utils.setImage(totalPiuHrsImage, piuRequestModel.getTotal_PIU_Hrs_image());
        if (piuRequestModel.getDG_Run_Hr_image() != null && piuRequestModel.getDG_Run_Hr_image().length() > 0)
            Utils.setImage(DGRunHrImage, piuRequestModel.getDG_Run_Hr_image());
        if (piuRequestModel.getMains_Hrs_image() != null && piuRequestModel.getMains_Hrs_image().length() > 0)
            Utils.setImage(MainsHrsImage, piuRequestModel.getMains_Hrs_image());
        if (piuRequestModel.getBATT_Hrs_image() != null && piuRequestModel.getBATT_Hrs_image().length() > 0)
            Utils.setImage(BATTHrsImage, piuRequestModel.getBATT_Hrs_image());
        if (piuRequestModel.getAUTO_Hrs_image() != null && piuRequestModel.getAUTO_Hrs_image().length() > 0)
            Utils.setImage(AUTOHrsImage, piuRequestModel.getAUTO_Hrs_image());
        if (piuRequestModel.getMANUAL_Hrs_image() != null && piuRequestModel.getMANUAL_Hrs_image().length() > 0)
            Utils.setImage(MANUALHrsImage, piuRequestModel.getMANUAL_Hrs_image());
        if (piuRequestModel.getDG_Contactor_image() != null && piuRequestModel.getDG_Contactor_image().length() > 0)
            Utils.setImage(DGContactorImage, piuRequestModel.getDG_Contactor_image());
        if (piuRequestModel.getMains_Contactor_image() != null && piuRequestModel.getMains_Contactor_image().length() > 0)
            Utils.setImage(MainsContactorImage, piuRequestModel.getMains_Contactor_image());
        if (piuRequestModel.getDG_MCB_image() != null && piuRequestModel.getDG_MCB_image().length() > 0)
            Utils.setImage(DGMCBImage, piuRequestModel.getDG_MCB_image());
        if (piuRequestModel.getSpd_image() != null && piuRequestModel.getSpd_image().length() > 0)
            Utils.setImage(spdImage, piuRequestModel.getSpd_image());
    }

    /**
     * Locks or unlocks the inputs, camera buttons, radio groups, header radios and LCU boxes
     * together. The save and edit controls are not touched here; callers show or hide them.
     */
    private void setEditable(boolean isEditable) {
        BATTHrsValuePiu.setEnabled(isEditable);
        BATTHrsValuePiu.setEnabled(isEditable);
        BATTHrsValuePiu.setEnabled(isEditable);
        MainsHrsValuePiu.setEnabled(isEditable);
        totalPiuHrsValuePiu.setEnabled(isEditable);
        DGRunHrValuePiu.setEnabled(isEditable);
        uploadImageTvMainsMcb.setClickable(isEditable);
        uploadImageTvMainsMcb.setEnabled(isEditable);
        uploadImageTvTotalPiuHrs.setClickable(isEditable);
        uploadImageTvTotalPiuHrs.setEnabled(isEditable);
        uploadImageTvDGRunHr.setClickable(isEditable);
        uploadImageTvDGRunHr.setEnabled(isEditable);
        uploadImageTvMainsHrs.setClickable(isEditable);
        uploadImageTvMainsHrs.setEnabled(isEditable);
        uploadImageTvBATTHrs.setClickable(isEditable);
        uploadImageTvBATTHrs.setEnabled(isEditable);
        uploadImageTvAUTOHrs.setClickable(isEditable);
        uploadImageTvAUTOHrs.setEnabled(isEditable);
        uploadImageTvMANUALHrs.setClickable(isEditable);
        uploadImageTvMANUALHrs.setEnabled(isEditable);
        uploadImageTvDGContactor.setClickable(isEditable);
        uploadImageTvDGContactor.setEnabled(isEditable);
        uploadImageTvMainsContactor.setClickable(isEditable);
        uploadImageTvMainsContactor.setEnabled(isEditable);
        uploadImageTvDGMCB.setClickable(isEditable);
        uploadImageTvDGMCB.setEnabled(isEditable);
        uploadImageTvspd.setClickable(isEditable);
        uploadImageTvspd.setEnabled(isEditable);
        // The custom header group is made non-clickable, and its radios are handled one by one
        // below.
        piuHeaderRGPiu.setClickable(isEditable);
        spdRGPiu.setClickable(isEditable);
        spdRGPiu.setEnabled(isEditable);
        dgContractorRGPiu.setClickable(isEditable);
        dgContractorRGPiu.setEnabled(isEditable);
        mainsContractorRGPiu.setClickable(isEditable);
        mainsContractorRGPiu.setEnabled(isEditable);
        mainsMcbRG.setClickable(isEditable);
        mainsMcbRG.setEnabled(isEditable);
        dgMcbRG.setClickable(isEditable);
        dgMcbRG.setEnabled(isEditable);
        automationRG.setClickable(isEditable);
        automationRG.setEnabled(isEditable);
        piuHeaderRBPiu.setClickable(isEditable);
        piuHeaderRBIPMS.setClickable(isEditable);
        piuHeaderRBDeltaHybrid.setClickable(isEditable);
        piuHeaderRBSPS.setClickable(isEditable);
        piuHeaderRBChangeOver.setClickable(isEditable);
        totalPiuHrsValuePiu.setEnabled(isEditable);
        DGRunHrValuePiu.setEnabled(isEditable);
        MainsHrsValuePiu.setEnabled(isEditable);
        BATTHrsValuePiu.setEnabled(isEditable);
        AUTOHrsValuePiu.setEnabled(isEditable);
        MANUALHrsValuePiu.setEnabled(isEditable);
        LCU1LoadValuePiu.setEnabled(isEditable);
        LCU2LoadValuePiu.setEnabled(isEditable);
        // The LCU boxes are made non-clickable rather than disabled.
        LCU1LoadChekBoxPiu.setClickable(isEditable);
        LCU2LoadChekBoxPiu.setClickable(isEditable);
    }

    /**
     * Type labels with numeric ids. isValidate uses Delta's name as the PIU type for a Delta
     * label.
     */
    enum PiuType {
        PIU("PIU", 1),
        IPMS("IPMS", 2),
        Delta("Delta", 3),
        SPS("SPS", 4),
        Change("Change", 6);

        int id;
        String name;

        PiuType(String name, int id) {
            this.id = id;
            this.name = name;
        }

        int getId() {
            return this.id;
        }

        String getName() {
            return this.name;
        }
    }
}
