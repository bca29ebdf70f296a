/*
 * Drives the EB meter section of the PM technician form inside an existing view.
 * initializationViews binds the widgets, wires the listeners and then either shows a saved record
 * locked or prepares a blank one. Each capture button starts the camera with its own request code.
 * The matching uploadImage method turns a bitmap into a multipart part kept in a field and drops
 * any stored image URL for that slot. The save button copies the form into the shared data object,
 * checks it with isValidate, serializes the request model to JSON and passes the four image parts
 * plus that JSON to saveEbMeterTech, which posts to the audit or the normal endpoint. Methods that
 * touch widgets depend on initializationViews having run, and most paths cast the activity to
 * PMTechnicianActivity.
 */
package com.torretra.airtel.view.ViewClass;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torretra.airtel.R;
import com.torretra.airtel.model.requestModel.EbMeterTechRequestModel;
import com.torretra.airtel.model.responceModel.StatusAndMessageResponceModel;
import com.torretra.airtel.network.ServiceGenerator;
import com.torretra.airtel.utility.AppPreferences;
import com.torretra.airtel.utility.ImageFilePath;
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
 * Holds widget references, the request being built and one multipart part per photo slot; no
 * widget field is set until initializationViews runs.
 */
public class ViewEbMeterTech {

    Activity activity;

    private AppPreferences mAppPreferences;
    /**
     * Request wrapper filled on save with data, the user token and the activity's record id.
     */
    EbMeterTechRequestModel ebMeterTechRequestModel = new EbMeterTechRequestModel();
    /**
     * Form state shared by every method: listeners write the meter type, save copies field values
     * into it, and its images hold URLs of stored photos that let validation pass a slot without a
     * new capture.
     */
    EbMeterTechRequestModel.Data data = new EbMeterTechRequestModel.Data();
    /**
     * True only when pmType is "2"; chooses the audit endpoint in saveEbMeterTech.
     */
    private boolean IsAudit = false;
    /**
     * Blank image holder that is attached to data only for a new record, so later calls to
     * data.getImages() find an object.
     */
    private EbMeterTechRequestModel.Images images = new EbMeterTechRequestModel.Images();
    /**
     * Compared with "1" in setEbMeterData to decide whether a saved record gets an edit icon.
     */
    private String mPmType = "";
    private ProgressDialog mProgressDialog;
    View view;
    EditText EBReadinginKWHValuePiu, MDIinKWValueEbMeter, EBmeternoValue;
    RelativeLayout imageRelativeEBReadinginKWH, imageRelativeMDIinKW, imageRelativeSupertransformerMeter, imageRelativeMeterStatus;
    ImageView EBReadinginKWHImage, MDIinKWImage, MeterStatusImage, supertransformerMeterImage;

    RadioButton meterStatusOKRBEbMeter, meterStatusFaultyRBEbMeter, meterStatusBurntRBEbMeter;
    RadioButton supertransformerRB, meterOnSiteRB;
    TextView saveSignageboard;
    RadioGroup supertransformerMeterRG, meterStatusRGEbMeter;
    TextView uploadImageEBReadinginKWH, uploadImageMDIinKW, uploadImageMeterStatus, uploadImageSupertransformerMeter;
    LinearLayout meterOnSiteLy;
    private ImageView editIv;
    TextView dataNoticeTv;
    /**
     * Request codes, one per photo slot, that each capture button passes along with its camera
     * intent.
     */
    public static final int uploadImageEBReadinginKWH_Request = 1048;
    public static final int uploadImageMDIinKW_Request = 1049;
    public static final int uploadImageMeterStatus_Request = 1050;
    public static final int uploadImageSupertransformerMeter_Request = 1051;

    /**
     * Keeps the default empty data and mPmType "". initializationViews therefore takes the
     * new-record path; pmType "2" sends saves to the audit endpoint.
     */
    public ViewEbMeterTech(View view, Activity activity, String pmType) {
        IsAudit = "2".equalsIgnoreCase(pmType);
        this.view = view;
        this.activity = activity;
    }

    /**
     * Used when a saved record exists: data replaces the default blank object and pmType is kept
     * for setEbMeterData, with a null pmType treated as non-audit.
     */
    public ViewEbMeterTech(View view, Activity activity, EbMeterTechRequestModel.Data data, String pmType) {
        this.view = view;
        this.activity = activity;
        this.data = data;
        this.mPmType = pmType;
        if (mPmType != null && mPmType.equalsIgnoreCase("2")) {
            IsAudit = true;
        } else {
            IsAudit = false;
        }
    }

    /**
     * Binds every widget from view and attaches the listeners, then branches on data. A non-empty
     * meter type means a saved record, which setEbMeterData shows locked. Otherwise the image URLs
     * are cleared and the type defaults to "Supertransformer".
     */
    public void initializationViews() {
        Utils.hideKeyboard(activity);
        mProgressDialog = Utils.getProgressDialog(activity);
        mAppPreferences = AppPreferences.getPrefs(activity);
        EBReadinginKWHValuePiu = view.findViewById(R.id.EBReadinginKWHValuePiu);
        MDIinKWValueEbMeter = view.findViewById(R.id.MDIinKWValueEbMeter);
        EBmeternoValue = view.findViewById(R.id.EBmeternoValue);
        imageRelativeEBReadinginKWH = view.findViewById(R.id.imageRelativeEBReadinginKWH);
        imageRelativeMDIinKW = view.findViewById(R.id.imageRelativeMDIinKW);
        imageRelativeSupertransformerMeter = view.findViewById(R.id.imageRelativeSupertransformerMeter);
        imageRelativeMeterStatus = view.findViewById(R.id.imageRelativeMeterStatus);
        meterOnSiteLy = view.findViewById(R.id.meterOnSiteLy);
        EBReadinginKWHImage = view.findViewById(R.id.EBReadinginKWHImage);
        MDIinKWImage = view.findViewById(R.id.MDIinKWImage);
        MeterStatusImage = view.findViewById(R.id.MeterStatusImage);
        editIv = view.findViewById(R.id.editIv);
        dataNoticeTv = view.findViewById(R.id.dataNoticeTv);
        supertransformerMeterImage = view.findViewById(R.id.supertransformerMeterImage);
        saveSignageboard = view.findViewById(R.id.saveSignageboard);
        uploadImageEBReadinginKWH = view.findViewById(R.id.uploadImageEBReadinginKWH);
        uploadImageMDIinKW = view.findViewById(R.id.uploadImageMDIinKW);
        uploadImageMeterStatus = view.findViewById(R.id.uploadImageMeterStatus);
        uploadImageSupertransformerMeter = view.findViewById(R.id.uploadImageSupertransformerMeter);
        meterStatusRGEbMeter = view.findViewById(R.id.meterStatusRGEbMeter);
        supertransformerMeterRG = view.findViewById(R.id.supertransformerMeterRG);

        supertransformerRB = view.findViewById(R.id.supertransformerRB);
        meterOnSiteRB = view.findViewById(R.id.meterOnSiteRB);
        meterStatusOKRBEbMeter = view.findViewById(R.id.meterStatusOKRBEbMeter);
        meterStatusFaultyRBEbMeter = view.findViewById(R.id.meterStatusFaultyRBEbMeter);
        meterStatusBurntRBEbMeter = view.findViewById(R.id.meterStatusBurntRBEbMeter);
        clickListenersInitialization();
        // The null check comes first, so a missing type takes the new-record path instead of
        // failing on length().
        if (null != data.getEbMeterType() && data.getEbMeterType().length() > 0) {
            setEbMeterData();
        } else {
            images.setEbMeterType(null);
            images.setEbReadingInKwh(null);
            images.setMdiInKw(null);
            images.setMeterStatus(null);
            // Attaching the holder here lets uploadImage and isValidate call data.getImages() on a
            // new record.
            data.setImages(images);
            data.setEbMeterType("Supertransformer");
        }

    }

    /**
     * EBReadinginKWHImageS keeps what dispatchTakePictureIntent returns for this slot;
     * EBReadinginKWHImageM is the part sent on save and stays null until a photo file is found.
     */
    public String EBReadinginKWHImageS; MultipartBody.Part EBReadinginKWHImageM;

    /**
     * Shows the bitmap, writes it out through Utils.getImageUri, resolves that to a file path and
     * wraps the file as form field eb_reading_in_kwh_image. A null bitmap or a missing file leaves
     * the previous part untouched. On success the stored URL for this slot is cleared, so
     * isValidate then accepts the slot only through the new part.
     */
    public void uploadImageEBReadinginKWH(Bitmap bitmap) {
        if (null != bitmap) {
            EBReadinginKWHImage.setImageBitmap(bitmap);
            String filePath1 = ImageFilePath.getPath((PMTechnicianActivity) activity,
                    Utils.getImageUri((PMTechnicianActivity) activity, bitmap));
            final File file1 = new File(filePath1);
            if (file1.exists()) {
                final RequestBody requestFile1 =
                        RequestBody.create(MediaType.parse("image/*"), file1);
                EBReadinginKWHImageM =
                        MultipartBody.Part.createFormData("eb_reading_in_kwh_image", file1.getName(), requestFile1);
                // The part is already assigned at this point, so an exception here is printed and
                // the new photo is still sent on save.
                try {
                    data.getImages().setEbReadingInKwh(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public String MDIinKWImageS; MultipartBody.Part MDIinKWImageM;

    /**
     * Same steps as uploadImageEBReadinginKWH for the MDI photo, under form field mdi_in_kw_image,
     * clearing the stored MDI URL.
     */
    public void uploadImageMDIinKW(Bitmap bitmap) {
        if (null != bitmap) {
            MDIinKWImage.setImageBitmap(bitmap);
            String filePath1 = ImageFilePath.getPath((PMTechnicianActivity) activity,
                    Utils.getImageUri((PMTechnicianActivity) activity, bitmap));
            final File file1 = new File(filePath1);
            if (file1.exists()) {
                final RequestBody requestFile1 =
                        RequestBody.create(MediaType.parse("image/*"), file1);
                MDIinKWImageM =
                        MultipartBody.Part.createFormData("mdi_in_kw_image", file1.getName(), requestFile1);
                try {
                    data.getImages().setMdiInKw(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public String MeterStatusImageS;MultipartBody.Part MeterStatusImageM;
    /**
     * Same steps for the meter status photo, field meter_status_image. isValidate demands this
     * part only while the status image area is visible, that is after Faulty or Burnt.
     */
    public void uploadImageMeterStatus(Bitmap bitmap) {
        if (null != bitmap) {
            MeterStatusImage.setImageBitmap(bitmap);
            String filePath1 = ImageFilePath.getPath((PMTechnicianActivity) activity,
                    Utils.getImageUri((PMTechnicianActivity) activity, bitmap));
            final File file1 = new File(filePath1);
            if (file1.exists()) {
                final RequestBody requestFile1 =
                        RequestBody.create(MediaType.parse("image/*"), file1);
                MeterStatusImageM =
                        MultipartBody.Part.createFormData("meter_status_image", file1.getName(), requestFile1);
                try {
                    data.getImages().setMeterStatus(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public String supertransformerMeterImageS; MultipartBody.Part supertransformerMeterImageM;
    /**
     * Same steps for the meter type photo, field eb_meter_type_image, clearing the stored meter
     * type URL.
     */
    public void uploadImageSupertransformerMeter(Bitmap bitmap) {
        if (null != bitmap) {
            supertransformerMeterImage.setImageBitmap(bitmap);
            String filePath1 = ImageFilePath.getPath((PMTechnicianActivity) activity,
                    Utils.getImageUri((PMTechnicianActivity) activity, bitmap));
            final File file1 = new File(filePath1);
            if (file1.exists()) {
                final RequestBody requestFile1 =
                        RequestBody.create(MediaType.parse("image/*"), file1);
                supertransformerMeterImageM =
                        MultipartBody.Part.createFormData("eb_meter_type_image", file1.getName(), requestFile1);
                try {
                    data.getImages().setEbMeterType(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Wires every click handler. The radio buttons toggle which image areas are visible, and
     * isValidate checks that visibility, so hiding an area also removes its photo requirement.
     */
    private void clickListenersInitialization() {

        // The edit icon unlocks a saved record: it swaps itself for the save button, shows the
        // notice text and enables all inputs.
        editIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editIv.setVisibility(View.GONE);
                saveSignageboard.setVisibility(View.VISIBLE);
                dataNoticeTv.setVisibility(View.VISIBLE);
                setEditable(true);
            }
        });
        // Choosing the transformer type hides the meter section and its type photo area, then
        // resetData wipes the fields and sets every value to "NA".
        supertransformerRB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageRelativeSupertransformerMeter.setVisibility(View.GONE);
                data.setEbMeterType("Supertransformer");
                meterOnSiteLy.setVisibility(View.GONE);
                resetData();
            }
        });
        // Meter on Site shows the meter section and the type photo area, which makes the type
        // photo mandatory in isValidate; values already entered are kept.
        meterOnSiteRB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageRelativeSupertransformerMeter.setVisibility(View.VISIBLE);
                data.setEbMeterType("Meter on Site");
                meterOnSiteLy.setVisibility(View.VISIBLE);
            }
        });
        // OK hides the status photo area so no status photo is required; Faulty and Burnt below
        // show it and require one.
        meterStatusOKRBEbMeter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageRelativeMeterStatus.setVisibility(View.GONE);
            }
        });
        meterStatusFaultyRBEbMeter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageRelativeMeterStatus.setVisibility(View.VISIBLE);
            }
        });
        meterStatusBurntRBEbMeter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageRelativeMeterStatus.setVisibility(View.VISIBLE);
            }
        });
        // Each capture button launches the camera with its own request code and stores the
        // returned string in the matching S field.
        uploadImageMeterStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MeterStatusImageS = Utils.dispatchTakePictureIntent(activity, uploadImageMeterStatus_Request);
            }
        });
        uploadImageEBReadinginKWH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EBReadinginKWHImageS = Utils.dispatchTakePictureIntent(((PMTechnicianActivity) activity), uploadImageEBReadinginKWH_Request);
            }
        });
        uploadImageMDIinKW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MDIinKWImageS = Utils.dispatchTakePictureIntent(((PMTechnicianActivity) activity), uploadImageMDIinKW_Request);
            }
        });
        uploadImageSupertransformerMeter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                supertransformerMeterImageS = Utils.dispatchTakePictureIntent(activity, uploadImageSupertransformerMeter_Request);
            }
        });


        // Save flow in order: meter type from the checked button, validation, field copy, request
        // assembly, upload. A button in supertransformerMeterRG must be checked, because its text
        // is read without a null check.
        saveSignageboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int selectedId = supertransformerMeterRG.getCheckedRadioButtonId();
                RadioButton radioButton = ViewEbMeterTech.this.view.findViewById(selectedId);
                // The type that is sent is the radio button's label text, which replaces whatever
                // value the listeners stored.
                data.setEbMeterType(radioButton.getText().toString());

                if (isValidate(radioButton.getText().toString())) {
                    // Only the label "Super Transformer" (any case) takes the all-"NA" branch; any
                    // other label sends the typed values and the checked status button's text.
                    if (radioButton.getText().toString().equalsIgnoreCase("Super Transformer")) {
                        data.setMeterStatus("NA");
                        data.setMdiInKw("NA");
                        data.setEbReadingInKwh("NA");
                        data.setEbMeterNo("NA");
                    } else {
                        data.setEbMeterNo(EBmeternoValue.getText().toString());
                        data.setEbReadingInKwh(EBReadinginKWHValuePiu.getText().toString());
                        data.setMdiInKw(MDIinKWValueEbMeter.getText().toString());
                        // A status button must be checked here as well; resetData selects OK, so
                        // that path always leaves one checked.
                        int selectedId1 = meterStatusRGEbMeter.getCheckedRadioButtonId();
                        RadioButton radioButton1 = ViewEbMeterTech.this.view.findViewById(selectedId1);
                        data.setMeterStatus(radioButton1.getText().toString());
                    }
                    ebMeterTechRequestModel.setData(data);
                    // The token comes from the stored user_id preference and the id comes from the
                    // activity's mId.
                    ebMeterTechRequestModel.setToken(mAppPreferences.getStringValue("user_id"));
                    ebMeterTechRequestModel.setId(((PMTechnicianActivity) activity).mId);
                    // Nothing is posted when Utils.isNetworkConnected reports no connection; data
                    // keeps the copied values either way.
                    if (Utils.isNetworkConnected(activity, true)) {
                        try {
                            if (Utils.isNetworkConnected(activity, true)) {
                                try {
                                    Map<String, JSONObject> jsonParams = new HashMap<>();
                                    Gson gson = new Gson();
                                    String stringObj = gson.toJson(ebMeterTechRequestModel);
                                    // normalise the serialized JSON through JSONObject
                                    String string = new JSONObject(stringObj).toString();
                                    JSONObject jsonObj = new JSONObject(string);


                                    jsonParams.put("data", jsonObj);

                                    // The whole request model travels as one text part holding the
                                    // JSON, next to the four image parts. Any of those parts may
                                    // be null when that photo was not captured in this session.
                                    RequestBody fData = RequestBody.create(
                                            MediaType.parse("multipart/form-data"), jsonObj.toString());

                                    saveEbMeterTech(supertransformerMeterImageM
                                            , EBReadinginKWHImageM
                                            , MDIinKWImageM
                                            , MeterStatusImageM
                                            , fData);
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
     * Shows the progress dialog, then picks saveAduitEbMeterTech when IsAudit is set and
     * saveEbMeterTech otherwise; both take the same four parts and JSON body. enqueue is
     * asynchronous, so the dialog is dismissed inside the callback.
     */
    private void saveEbMeterTech(MultipartBody.Part supertransformerMeterImage, MultipartBody.Part ebReadingInKwhImage, MultipartBody.Part mdiInKwImage, MultipartBody.Part meterStatusImage, RequestBody fData) {
        mProgressDialog.show();
        Call<StatusAndMessageResponceModel> mCall;
        if (IsAudit) {
            mCall = ServiceGenerator.getInstance().getClientService().saveAduitEbMeterTech(supertransformerMeterImage, ebReadingInKwhImage, mdiInKwImage, meterStatusImage, fData);
        } else {
            mCall = ServiceGenerator.getInstance().getClientService().saveEbMeterTech(supertransformerMeterImage, ebReadingInKwhImage, mdiInKwImage, meterStatusImage, fData);

        }
        mCall.enqueue(new Callback<StatusAndMessageResponceModel>() {
            @Override
            public void onResponse(Call<StatusAndMessageResponceModel> call, Response<StatusAndMessageResponceModel> response) {
                // Success marks the EB meter card as done through setBg, flags it as filled and
                // hides the edit icon, save button and notice, which leaves the form locked.
                if (response.body() != null && response.body().isStatus()) {
                    Utils.showToast(activity, response.body().getMessage().toString());
                    ((PMTechnicianActivity) activity).setBg(((PMTechnicianActivity) activity).eBMeterCard, ((PMTechnicianActivity) activity).eBMeterArrow,
                            ((PMTechnicianActivity) activity).headerEBMeter);
                    ((PMTechnicianActivity) activity).isEBMeterCardFilled = true;
                    editIv.setVisibility(View.GONE);
                    saveSignageboard.setVisibility(View.INVISIBLE);
                    dataNoticeTv.setVisibility(View.GONE);
                } else if (response.body() != null && !response.body().isStatus() && response.body().getChange() != null && response.body().getChange() == 1) {
                    // A false status with change equal to 1 clears HomeActivity.mSiteDate and logs
                    // the user out instead of showing the message.
                    HomeActivity.mSiteDate.clear();
                    Utils.logOut(activity);
                } else if (response.body() != null && !response.body().isStatus()) {
                    // Any other false status shows the server's message in an error dialog.
                    String errorData = response.body().getMessage();
                    Utils.showErrorDialog(activity, errorData).show();
                } else {
                    // A missing body, for example from a non-2xx reply, shows the generic server
                    // error.
                    Utils.showErrorDialog(activity, activity.getResources().getString(R.string.server_error)).show();
                }
                // Runs after every branch, the logout branch included.
                mProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<StatusAndMessageResponceModel> call, Throwable t) {
                // Network failures dismiss the dialog and show an error. The form stays editable
                // for another attempt.
                mProgressDialog.dismiss();
                Utils.showErrorDialog(activity, activity.getResources().getString(R.string.server_error)).show();
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which focuses the offending view
     * and shows a field error or a toast. A photo slot passes with either a new part or a stored
     * URL in data.getImages(). Example: reading filled, no reading photo and MDI empty gives the
     * reading photo toast, and the MDI check is never reached.
     */
    public boolean isValidate(String s) {
        // The "Super Transformer" label skips every check, since that branch sends only "NA"
        // values.
        if (s.equalsIgnoreCase("Super Transformer")) {
            return true;
        }
        // The type photo is required only while its area is visible, which is after choosing Meter
        // on Site or when the layout starts it visible.
        if (imageRelativeSupertransformerMeter.getVisibility() == View.VISIBLE) {
            if ((null != supertransformerMeterImageM) == false) {
                if ((null != data.getImages().getEbMeterType()) == false) {
                    supertransformerMeterImage.setFocusableInTouchMode(true);
                    supertransformerMeterImage.requestFocus();
                    Utils.showToast(activity, activity.getString(R.string.error_supertransformer_image));
                    return false;
                }
            }
        }
        if (EBReadinginKWHValuePiu.getText().length() == 0) {
            EBReadinginKWHValuePiu.setFocusableInTouchMode(true);
            EBReadinginKWHValuePiu.requestFocus();
            EBReadinginKWHValuePiu.setError(activity.getResources().getString(R.string.error_eb_meter));
            return false;
        }
        if ((null != EBReadinginKWHImageM) == false) {
            if ((null != data.getImages().getEbReadingInKwh()) == false) {
                EBReadinginKWHImage.setFocusableInTouchMode(true);
                EBReadinginKWHImage.requestFocus();
                Utils.showToast(activity, activity.getString(R.string.errror_eb_reading_image));
                return false;
            }
        }
        // The reading error is cleared only after both reading checks pass, so an earlier error
        // stays until the photo is also supplied.
        EBReadinginKWHValuePiu.setError(null);
        if (MDIinKWValueEbMeter.getText().length() == 0) {
            MDIinKWValueEbMeter.setFocusableInTouchMode(true);
            MDIinKWValueEbMeter.requestFocus();
            MDIinKWValueEbMeter.setError(activity.getResources().getString(R.string.error_mdi_value));
            return false;
        }
        if ((null != MDIinKWImageM) == false) {
            if ((null != data.getImages().getMdiInKw()) == false) {
                MDIinKWImage.setFocusableInTouchMode(true);
                MDIinKWImage.requestFocus();
                Utils.showToast(activity, activity.getString(R.string.error_mdi_image));
                return false;
            }

        }
        MDIinKWValueEbMeter.setError(null);
        if (EBmeternoValue.getText().length() == 0) {
            EBmeternoValue.setFocusableInTouchMode(true);
            EBmeternoValue.requestFocus();
            EBmeternoValue.setError(activity.getResources().getString(R.string.error_eb_meter_no));
            return false;
        }
        EBmeternoValue.setError(null);
        // The status photo is required only when Faulty or Burnt has made its area visible.
        if (imageRelativeMeterStatus.getVisibility() == View.VISIBLE) {
            if ((null != MeterStatusImageM) == false) {
                if ((null != data.getImages().getMeterStatus()) == false) {
                    MeterStatusImage.setFocusableInTouchMode(true);
                    MeterStatusImage.requestFocus();
                    Utils.showToast(activity, activity.getString(R.string.error_meter_status_image));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Clears the previews and text, selects OK and sets the four values to "NA". setChecked does
     * not fire OK's click listener, so the status photo area keeps its visibility. The multipart
     * fields and the stored image URLs in data are left as they are.
     */
    public void resetData() {
        EBReadinginKWHImage.setImageBitmap(null);
        MDIinKWImage.setImageBitmap(null);
        MeterStatusImage.setImageBitmap(null);
        supertransformerMeterImage.setImageBitmap(null);
        EBReadinginKWHValuePiu.setText("");
        MDIinKWValueEbMeter.setText("");
        EBmeternoValue.setText("");
        meterStatusOKRBEbMeter.setChecked(true);
        data.setEbMeterNo("NA");
        data.setEbReadingInKwh("NA");
        data.setMdiInKw("NA");
        data.setMeterStatus("NA");
    }

    /**
     * Shows a saved record locked. pmType "1" also marks the card filled and offers no edit icon;
     * any other pmType shows the edit icon so the record can be unlocked. A type equal to "Super
     * Transformer" only checks that button; any other type loads the values and photos.
     */
    private void setEbMeterData() {
        setEditable(false);
        if (mPmType.equalsIgnoreCase("1")) {
            ((PMTechnicianActivity) activity).isEBMeterCardFilled = true;
            editIv.setVisibility(View.GONE);
            saveSignageboard.setVisibility(View.INVISIBLE);
            dataNoticeTv.setVisibility(View.GONE);

        } else {
            editIv.setVisibility(View.VISIBLE);
            saveSignageboard.setVisibility(View.INVISIBLE);
            dataNoticeTv.setVisibility(View.GONE);

        }
        if (data.getEbMeterType().equalsIgnoreCase("Super Transformer")) {
            supertransformerRB.setChecked(true);
            meterOnSiteLy.setVisibility(View.GONE);
        } else {
            meterOnSiteRB.setChecked(true);
            meterOnSiteLy.setVisibility(View.VISIBLE);
            // Photos load from the stored URLs, and those URLs are what let isValidate pass these
            // slots on a re-save without new captures.
            Utils.setImage(supertransformerMeterImage, data.getImages().getEbMeterType());
            EBReadinginKWHValuePiu.setText(data.getEbReadingInKwh());
            EBReadinginKWHValuePiu.setEnabled(false);
            Utils.setImage(EBReadinginKWHImage, data.getImages().getEbReadingInKwh());
            MDIinKWValueEbMeter.setText(data.getMdiInKw());
            MDIinKWValueEbMeter.setEnabled(false);
            Utils.setImage(MDIinKWImage, data.getImages().getMdiInKw());
            EBmeternoValue.setText(data.getEbMeterNo());
            EBmeternoValue.setEnabled(false);
            // The status maps to its radio button. Anything that is neither Ok nor Faulty, for
            // example "Burnt" or an empty string, selects Burnt and shows its photo.
            if (data.getMeterStatus().equalsIgnoreCase("Ok")) {
                meterStatusOKRBEbMeter.setChecked(true);
                imageRelativeMeterStatus.setVisibility(View.GONE);
            } else if (data.getMeterStatus().equalsIgnoreCase("Faulty")) {
                meterStatusFaultyRBEbMeter.setChecked(true);
                imageRelativeMeterStatus.setVisibility(View.VISIBLE);
                Utils.setImage(MeterStatusImage, data.getImages().getMeterStatus());
            } else {
                meterStatusBurntRBEbMeter.setChecked(true);
                imageRelativeMeterStatus.setVisibility(View.VISIBLE);
                Utils.setImage(MeterStatusImage, data.getImages().getMeterStatus());
            }

        }
    }

    /**
     * Enables or locks every text field, radio button and capture button together; it is called
     * with false when a saved record is shown and with true from the edit icon.
     */
    private void setEditable(boolean status) {
        EBReadinginKWHValuePiu.setEnabled(status);
        MDIinKWValueEbMeter.setEnabled(status);
        EBmeternoValue.setEnabled(status);
        meterStatusRGEbMeter.setClickable(status);
        supertransformerMeterRG.setClickable(status);
        uploadImageEBReadinginKWH.setClickable(status);
        uploadImageMDIinKW.setClickable(status);
        uploadImageMeterStatus.setClickable(status);
        uploadImageSupertransformerMeter.setClickable(status);
        supertransformerRB.setClickable(status);
        meterOnSiteRB.setClickable(status);
        supertransformerRB.setClickable(status);
        meterOnSiteRB.setClickable(status);
        meterStatusOKRBEbMeter.setClickable(status);
        meterStatusFaultyRBEbMeter.setClickable(status);
        meterStatusBurntRBEbMeter.setClickable(status);

    }
}
