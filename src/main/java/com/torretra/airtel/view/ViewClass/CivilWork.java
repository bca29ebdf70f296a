/*
 * Runs the civil-work section of a PMTechnicianActivity form. It binds the views of a supplied
 * layout, lets the user mark civil work as Required or Not Required, pick work items from a
 * multi-select spinner and take one photo, then posts the section as JSON with an optional image
 * part. The radio buttons, the spinner listener and the photo callback all write into one shared
 * CivilworkRequestModel.Data object, which the save button serializes. initializationViews must
 * run before any other method, because every view field stays null until then. A pmType of "2"
 * sends the save to the audit endpoint instead of the regular one.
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
import com.torretra.airtel.model.requestModel.CivilworkRequestModel;
import com.torretra.airtel.model.responceModel.StatusAndMessageResponceModel;
import com.torretra.airtel.network.ServiceGenerator;
import com.torretra.airtel.utility.AppPreferences;
import com.torretra.airtel.utility.ImageFilePath;
import com.torretra.airtel.utility.MultiSelectionSpinner;
import com.torretra.airtel.utility.Utils;
import com.torretra.airtel.view.activity.HomeActivity;
import com.torretra.airtel.view.activity.PMTechnicianActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles taps on both radio buttons and on the upload text itself. The edit icon, the save button
 * and the spinner each get their own anonymous listener.
 */
public class CivilWork implements View.OnClickListener {

    View view;
    Activity activity;
    RelativeLayout civilWorkRequiredRel;
    MultiSelectionSpinner civilWorkRequiredSpinner;
    RadioButton civilWorkRequiredRBCivilWork, civilWorkNotRequiredRBCivilWork;
    RelativeLayout imageRelativeCivilWorkRequired;
    TextView uploadImageTvCivilWorkRequired;
    /**
     * Request code handed to Utils.dispatchTakePictureIntent whenever the upload text is tapped.
     */
    public static final int civilWorkRequiredImage_Request = 1040;
    ImageView civilWorkRequiredImage;
    /**
     * Image part built by civilWorkRequired(Bitmap). It stays null until a photo is processed and
     * is passed to the service call as is, even when null.
     */
    MultipartBody.Part civilWorkRequiredImageM;
    /**
     * Holds whatever Utils.dispatchTakePictureIntent returns for each capture request.
     */
    public String civilWorkRequiredImageS;
    TextView saveCivilWork;
    TextView dataNoticeTv;
    private ProgressDialog mProgressDialog;
    private AppPreferences mAppPreferences;
    RadioGroup civilWorkRequiredRGCivilWork;
    /**
     * The fourteen spinner options. The selected ones are stored in the rules field as one
     * comma-separated string, which setCivilWorkData later splits on commas.
     */
    String[] civilWorkRequired = {"Boundary Wall", "Fencing", "Shelter Pillar", "Shelter Uplifting", "Shelter Stairs", "Back Filling", "Main Gate",
            "AC Pad", "DG Pad", "BTS Pad",
            "MCU Pad", "Delta Hybrid Pad", "BB Pad", "Tower"};

    CivilworkRequestModel civilworkRequestModel = new CivilworkRequestModel();

    /**
     * The first constructor keeps this fresh instance, so initializationViews takes its default
     * branch unless the instance already holds a non-empty required value.
     */
    CivilworkRequestModel.Data data = new CivilworkRequestModel.Data();
    private CivilworkRequestModel.Image images = new CivilworkRequestModel.Image();

    private boolean IsAudit = false;
    private String mPmType = "";
    private ImageView editIv;


    /**
     * Leaves mPmType as "", so setCivilWorkData, if reached, would show the edit icon, since only
     * "1" hides it.
     */
    public CivilWork(View view, Activity activity, String pmType) {
        IsAudit = "2".equalsIgnoreCase(pmType);
        this.view = view;
        this.activity = activity;
    }

    /**
     * Keeps the caller's data object, so the edits made here also land in that shared instance. A
     * null pmType counts as non-audit.
     */
    public CivilWork(View view, Activity activity, CivilworkRequestModel.Data data, String mPmType) {
        this.view = view;
        this.activity = activity;
        this.data = data;
        this.mPmType = mPmType;
        if (mPmType != null && mPmType.equalsIgnoreCase("2")) {
            IsAudit = true;
        } else {
            IsAudit = false;
        }
    }


    /**
     * The view lookups must come before clickListenersInitialization, which dereferences them.
     * setItems must come before setCivilWorkData so the spinner has options to select.
     */
    public void initializationViews() {
        Utils.hideKeyboard(activity);
        mProgressDialog = Utils.getProgressDialog(activity);
        mAppPreferences = AppPreferences.getPrefs(activity);
        civilWorkRequiredRGCivilWork = view.findViewById(R.id.civilWorkRequiredRGCivilWork);
        saveCivilWork = view.findViewById(R.id.saveCivilWork);
        dataNoticeTv = view.findViewById(R.id.dataNoticeTv);
        imageRelativeCivilWorkRequired = view.findViewById(R.id.imageRelativeCivilWorkRequired);
        uploadImageTvCivilWorkRequired = view.findViewById(R.id.uploadImageTvCivilWorkRequired);
        civilWorkRequiredImage = view.findViewById(R.id.civilWorkRequiredImage);
        civilWorkRequiredRel = view.findViewById(R.id.civilWorkRequiredRel);
        civilWorkRequiredSpinner = view.findViewById(R.id.civilWorkRequiredSpinner);
        civilWorkRequiredRBCivilWork = view.findViewById(R.id.civilWorkRequiredRBCivilWork);
        civilWorkNotRequiredRBCivilWork = view.findViewById(R.id.civilWorkNotRequiredRBCivilWork);
        editIv = view.findViewById(R.id.editIv);
        clickListenersInitialization();
        civilWorkRequiredSpinner.setItems(civilWorkRequired);
        // Saved data with a non-empty required value is shown read-only. Otherwise the section
        // defaults to Not Required with empty rules and no image.
        if (data.getCivilWorkRequired() != null && data.getCivilWorkRequired().length() > 0) {
            setCivilWorkData();
        } else {
            images.setCivil_work_required_image(null);
            data.setImages(images);
            data.setCivilWorkRequired("Not Required");
            data.setCivilWorkRules("");
        }
    }

    /**
     * Wires the view listeners. It is called only from initializationViews, after every view is
     * found.
     */
    private void clickListenersInitialization() {
        civilWorkRequiredRBCivilWork.setOnClickListener(this);
        civilWorkNotRequiredRBCivilWork.setOnClickListener(this);
        uploadImageTvCivilWorkRequired.setOnClickListener(this);
        editIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editIv.setVisibility(View.GONE);
                saveCivilWork.setVisibility(View.VISIBLE);
                dataNoticeTv.setVisibility(View.VISIBLE);
                setEditable(true);

            }
        });

        saveCivilWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops before any request or progress dialog when a required photo is missing.
                if (!isValidate()) {
                    return;
                }
                // Casts the activity to PMTechnicianActivity for the record id, so this class only
                // works when hosted by that activity.
                civilworkRequestModel.setId(((PMTechnicianActivity) activity).mId);
                civilworkRequestModel.setData(data);
                civilworkRequestModel.setToken(mAppPreferences.getStringValue("user_id"));
                if (Utils.isNetworkConnected(activity, true)) {
                    try {
                        Map<String, JSONObject> params = new HashMap<>();
                        // Gson serializes the whole model (id, data and token), and the text is
                        // parsed back into a JSONObject. A parse failure lands in the catch below.
                        String json = new Gson().toJson(civilworkRequestModel);
                        String string = new JSONObject(json).toString();
                        JSONObject jsonObject = new JSONObject(string);
                        params.put("data", jsonObject);
                        // The JSON travels as a text part typed multipart/form-data next to the
                        // image part.
                        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), jsonObject.toString());
                        // The image part may be null here when the section is Not Required or an
                        // earlier image is already recorded.
                        saveCivilWork(civilWorkRequiredImageM, body);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        civilWorkRequiredSpinner.setOnItemSelectedListener(new MultiSelectionSpinner.MultiCheckListener() {
            @Override
            public void multiChec(String string) {
                // Each change replaces the whole rules string with the spinner's current
                // selection.
                data.setCivilWorkRules(string);
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.civilWorkRequiredRBCivilWork:
                // Showing the image area makes isValidate require a photo on the next save.
                data.setCivilWorkRequired("Required");
                civilWorkRequiredRel.setVisibility(View.VISIBLE);
                imageRelativeCivilWorkRequired.setVisibility(View.VISIBLE);
                break;
            case R.id.civilWorkNotRequiredRBCivilWork:
                // Hiding the spinner and the image area does not clear rules already chosen or a
                // captured image part, so both are still sent on save.
                data.setCivilWorkRequired("Not Required");
                civilWorkRequiredRel.setVisibility(View.GONE);
                imageRelativeCivilWorkRequired.setVisibility(View.GONE);
                break;
            case R.id.uploadImageTvCivilWorkRequired:
                civilWorkRequiredImageS = Utils.dispatchTakePictureIntent((PMTechnicianActivity) activity, civilWorkRequiredImage_Request);
                break;
        }
    }

    /**
     * Turns a captured bitmap into an upload part. A null bitmap is ignored and leaves any earlier
     * part in place.
     */
    public void civilWorkRequired(Bitmap bitmap) {
        if (bitmap != null) {
            civilWorkRequiredImage.setImageBitmap(bitmap);
            // If the path resolved from the media URI does not exist on disk, the bitmap is
            // written to internal storage and that file is used instead.
            String path = ImageFilePath.getPath((PMTechnicianActivity) activity, Utils.getImageUri((PMTechnicianActivity) activity, bitmap));
            File file = new File(path);
            if (!file.exists()) {
                String fileName = Utils.saveToInternalStorage(activity, bitmap);
                file = new File(fileName);
            }
            if (file.exists()) {
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                // The server reads the photo from the form field "civil_work_required_image".
                civilWorkRequiredImageM = MultipartBody.Part.createFormData("civil_work_required_image", file.getName(), requestFile);
                try {
                    if (data.getImages() != null) {
                        // Drops the earlier image reference from data, so validation now relies on
                        // the new part.
                        data.getImages().setCivil_work_required_image(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void saveCivilWork(MultipartBody.Part civilWorkRequiredImageM, RequestBody body) {
        // The dialog opened here is dismissed in both onResponse and onFailure.
        mProgressDialog.show();
        Call<StatusAndMessageResponceModel> statusAndMessageModelCall;
        if (IsAudit) {
            statusAndMessageModelCall = ServiceGenerator.getInstance().getClientService().saveAduitCivilWork(civilWorkRequiredImageM, body);
        } else {
            statusAndMessageModelCall = ServiceGenerator.getInstance().getClientService().saveCivilWork(civilWorkRequiredImageM, body);
        }
        statusAndMessageModelCall.enqueue(new Callback<StatusAndMessageResponceModel>() {
            @Override
            public void onResponse(Call<StatusAndMessageResponceModel> call, Response<StatusAndMessageResponceModel> response) {
                // A true status marks the card filled and locks the form. A false status with
                // change equal to 1 clears the cached site data and logs out. Any other false
                // status shows the server's message. A null body, for example from an HTTP error,
                // shows the generic server error.
                if (response.body() != null && response.body().isStatus()) {
                    Utils.showToast(activity, response.body().getMessage().toString());
                    ((PMTechnicianActivity) activity).setBg(((PMTechnicianActivity) activity).civilWorkCard, ((PMTechnicianActivity) activity).civilWorkArrow, ((PMTechnicianActivity) activity).headerCivilWork);
                    ((PMTechnicianActivity) activity).isCivilWorkCardFilled = true;
                    setEditable(false);
                    editIv.setVisibility(View.GONE);
                    saveCivilWork.setVisibility(View.INVISIBLE);
                    dataNoticeTv.setVisibility(View.GONE);
                } else if (response.body() != null && !response.body().isStatus() && response.body().getChange() != null && response.body().getChange() == 1) {
                    HomeActivity.mSiteDate.clear();
                    Utils.logOut(activity);
                } else if (response.body() != null && !response.body().isStatus()) {
                    String error_msg = response.body().getMessage();
                    Utils.showErrorDialog(activity, error_msg).show();
                } else {
                    Utils.showErrorDialog(activity, activity.getResources().getString(R.string.server_error)).show();
                }
                // Runs after every branch, including logout.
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

    /**
     * Checks only when the image area is visible. It passes if either a recorded image reference
     * or a new part exists. For example, choosing Required with no earlier image and no capture
     * returns false and shows a toast.
     */
    public boolean isValidate() {
        if (imageRelativeCivilWorkRequired.getVisibility() == View.VISIBLE) {
            if ((data.getImages() == null || data.getImages().getCivil_work_required_image() == null) && civilWorkRequiredImageM == null) {
                // Makes the image view focusable so requestFocus can move focus to it.
                civilWorkRequiredImage.setFocusableInTouchMode(true);
                civilWorkRequiredImage.requestFocus();
                Utils.showToast(activity, activity.getString(R.string.errror_civil_work_image));
                return false;
            }
        }
        return true;
    }

    /**
     * Fills the controls from saved data. Both branches lock the inputs. pmType "1" also marks the
     * card filled and hides the edit icon for good, while any other type shows the edit icon so
     * the user can unlock the form.
     */
    private void setCivilWorkData() {
        if ("1".equalsIgnoreCase(mPmType)) {
            ((PMTechnicianActivity) activity).isCivilWorkCardFilled = true;
            setEditable(false);
            editIv.setVisibility(View.GONE);
            saveCivilWork.setVisibility(View.INVISIBLE);
            dataNoticeTv.setVisibility(View.GONE);
        } else {
            setEditable(false);
            editIv.setVisibility(View.VISIBLE);
            saveCivilWork.setVisibility(View.INVISIBLE);
            dataNoticeTv.setVisibility(View.GONE);
        }
        if (data.getCivilWorkRequired().equalsIgnoreCase("Required")) {
            civilWorkRequiredRBCivilWork.setChecked(true);
            // Assumes the rules string is non-null whenever the value is Required.
            if (data.getCivilWorkRules().length() > 0) {
                civilWorkRequiredRel.setVisibility(View.VISIBLE);
                String rules = data.getCivilWorkRules();
                // For example, "Fencing,Main Gate" selects two items, while "Tower" alone is
                // wrapped into a one-element array.
                if (rules.contains(",")) {
                    String arr[] = rules.split(",");
                    civilWorkRequiredSpinner.setSelection(arr);
                } else {
                    String arr[] = {rules};
                    civilWorkRequiredSpinner.setSelection(arr);
                }
            }
            imageRelativeCivilWorkRequired.setVisibility(View.VISIBLE);
            // A Required record with no images object still shows the image area, but leaves the
            // view without a picture.
            if (data.getImages() != null) {
                Utils.setImage(civilWorkRequiredImage, data.getImages().getCivil_work_required_image());
            }
        } else {
            civilWorkNotRequiredRBCivilWork.setChecked(true);
            civilWorkRequiredRel.setVisibility(View.GONE);
            imageRelativeCivilWorkRequired.setVisibility(View.GONE);
        }
    }


    /**
     * Toggles clickability only. Visibility of the save, edit and notice views is set by the
     * callers.
     */
    private void setEditable(boolean b) {
        uploadImageTvCivilWorkRequired.setClickable(b);
        civilWorkRequiredRGCivilWork.setClickable(b);
        civilWorkRequiredRBCivilWork.setClickable(b);
        civilWorkNotRequiredRBCivilWork.setClickable(b);
        civilWorkRequiredSpinner.setClickable(b);
    }
}
