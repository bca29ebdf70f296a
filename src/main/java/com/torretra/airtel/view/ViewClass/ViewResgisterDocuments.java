/*
 * Drives a logcard section of a register-documents form inside a PM technician screen. It has a
 * yes/no radio group, a camera upload control, an edit icon and a save button, and it posts the
 * form as a multipart request to one of two endpoints. The caller constructs it and then calls
 * initializationViews, which wires the listeners and, when saved data already holds a logcard
 * answer, shows that data locked through setRegisterDocumentData. A captured photo comes back
 * through logcardImage, which stores a multipart part. The save listener builds a JSON body from
 * the request model and hands it, with that part, to saveRegisterDocument, whose callback updates
 * the host activity's card state.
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
import com.torretra.airtel.model.requestModel.RegisterDocumentRequestModel;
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

public class ViewResgisterDocuments {
    /**
     * Request code handed to the camera intent so the result for this form can be told apart from
     * others.
     */
    public static final int uploadImageLogcard_Request = 1052;
    RadioGroup logcardAvailableRGRegisterDoc;
    RadioButton logcardAvailableRGRegisterDocNoRBRegisterDoc,
            logcardAvailableRGRegisterDocYesRBRegisterDoc;
    TextView saveRegisterDoc;
    RegisterDocumentRequestModel registerDocumentRequestModel = new
            RegisterDocumentRequestModel();
    /**
     * Holds whatever dispatchTakePictureIntent returned for the last upload tap.
     */
    public String logCardImageS;
    /**
     * Photo part sent with every save; it is null until logcardImage builds one, and a later photo
     * replaces it.
     */
    MultipartBody.Part logCardImageM;
    private AppPreferences mAppPreferences;
    private RelativeLayout imageRelativeLogcard;
    View view;
    Activity activity;
    private ProgressDialog mProgressDialog;
    TextView uploadImageLogcard;
    TextView dataNoticeTv;
    private ImageView LogcardImage, editIv;

    /**
     * A fresh Data instance means the short constructor still has an object to fill on
     * save.
     */
    RegisterDocumentRequestModel.Data data = new RegisterDocumentRequestModel.Data();
    /**
     * Chooses the audit endpoint over the normal one in saveRegisterDocument.
     */
    private boolean IsAudit = false;
    private String mPmType = "";


    /**
     * Only IsAudit is set here; data keeps the fresh instance, and the save listener fills that
     * instance.
     */
    public ViewResgisterDocuments(View view, Activity activity, String pmType) {
        IsAudit = "2".equalsIgnoreCase(pmType);
        this.view = view;
        this.activity = activity;
    }

    /**
     * Example: pmType "2" saves to the audit endpoint, and "1" marks the card filled and locked on
     * prefill. Anything else, null included, saves normally and offers the edit icon.
     */
    public ViewResgisterDocuments(View view, Activity activity, RegisterDocumentRequestModel.Data data, String pmType) {
        this.view = view;
        this.activity = activity;
        this.data = data;
        this.mPmType = pmType;
        if (mPmType != null && mPmType.equalsIgnoreCase("2")) {
            IsAudit = true;
        } else
            IsAudit = false;
    }

    /**
     * Must run before any listener fires or logcardImage is called, since every view field is
     * looked up here.
     */
    public void initializationViews() {
        mProgressDialog = Utils.getProgressDialog(activity);
        mAppPreferences = AppPreferences.getPrefs(activity);
        logcardAvailableRGRegisterDoc = (RadioGroup) view.findViewById(R.id.logcardAvailableRGRegisterDoc);
        saveRegisterDoc = (TextView) view.findViewById(R.id.saveRegisterDoc);
        imageRelativeLogcard = (RelativeLayout) view.findViewById(R.id.imageRelativeLogcard);
        logcardAvailableRGRegisterDocYesRBRegisterDoc = (RadioButton) view.findViewById(R.id.logcardAvailableRGRegisterDocYesRBRegisterDoc);
        logcardAvailableRGRegisterDocNoRBRegisterDoc = (RadioButton) view.findViewById(R.id.logcardAvailableRGRegisterDocNoRBRegisterDoc);

        editIv = (ImageView) view.findViewById(R.id.editIv);
        LogcardImage = (ImageView) view.findViewById(R.id.LogcardImage);
        dataNoticeTv = (TextView) view.findViewById(R.id.dataNoticeTv);
        uploadImageLogcard = (TextView) view.findViewById(R.id.uploadImageLogcard);

        // Listeners are wired first so that setRegisterDocumentData can then switch the controls
        // to non-clickable.
        clickListenersInitialization();
        if (data != null && data.getLogcardAvailable() != null && data.getLogcardAvailable().length() > 0) {
            setRegisterDocumentData();
        }
    }

    /**
     * Shows the bitmap, then resolves the file behind a content URI made from it. If that file is
     * absent, the bitmap is written to internal storage instead. A null bitmap leaves the previous
     * part untouched.
     */
    public void logcardImage(Bitmap bitmap) {

        if (bitmap != null) {
            LogcardImage.setImageBitmap(bitmap);
            String realPath = ImageFilePath.getPath(((PMTechnicianActivity) activity), Utils.getImageUri(((PMTechnicianActivity) activity), bitmap));
            File imgFile = new File(realPath);
            if (!imgFile.exists()) {
                String path = Utils.saveToInternalStorage(activity, bitmap);
                imgFile = new File(path);
            }
            // If neither file exists, logCardImageM keeps its earlier value, possibly null.
            if (imgFile.exists()) {
                RequestBody surveyBody = RequestBody.create(MediaType.parse("image/*"), imgFile);
                logCardImageM = MultipartBody.Part.createFormData("logcard_image", imgFile.getName(), surveyBody);
            }
        }
    }

    private void clickListenersInitialization() {
        // Yes and No only toggle the image area; the save listener later reads that visibility to
        // decide whether a photo is required.
        logcardAvailableRGRegisterDocYesRBRegisterDoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageRelativeLogcard.setVisibility(View.VISIBLE);
            }
        });

        logcardAvailableRGRegisterDocNoRBRegisterDoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageRelativeLogcard.setVisibility(View.GONE);
            }
        });

        // Reopens a locked form: save and the notice appear, and the radio buttons and upload
        // control become clickable again.
        editIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editIv.setVisibility(View.GONE);
                saveRegisterDoc.setVisibility(View.VISIBLE);
                dataNoticeTv.setVisibility(View.VISIBLE);

                setEditable(true);
            }
        });

        uploadImageLogcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logCardImageS = Utils.dispatchTakePictureIntent(((PMTechnicianActivity) activity), uploadImageLogcard_Request);
            }
        });

        saveRegisterDoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With nothing checked the id is -1 and findViewById returns null, so the save
                // stops without any message.
                int logcardAvailableId = logcardAvailableRGRegisterDoc.getCheckedRadioButtonId();
                RadioButton logcardAvailableRB = (RadioButton) ViewResgisterDocuments.this.view.findViewById(logcardAvailableId);
                if (logcardAvailableRB == null) {
                    return;
                }
                // The button's label text is stored, and setRegisterDocumentData later compares it
                // with "Yes".
                data.setLogcardAvailable(logcardAvailableRB.getText().toString());

                registerDocumentRequestModel.setData(data);
                // The record id comes from the host activity, and the token is the stored
                // "user_id" preference.
                registerDocumentRequestModel.setId(((PMTechnicianActivity) activity).mId);
                registerDocumentRequestModel.setToken(mAppPreferences.getStringValue("user_id"));

                // Without a connection, nothing is validated or sent.
                if (Utils.isNetworkConnected(activity, true)) {
                    try {
                        HashMap<String, JSONObject> params = new HashMap<>();
                        Gson gson = new Gson();
                        String dataStr = gson.toJson(registerDocumentRequestModel);
                        // The Gson output is re-serialised and parsed again, keeping its escapes
                        // intact.
                        String jsonString = new JSONObject(dataStr).toString();
                        JSONObject jsonObject = new JSONObject(jsonString);
                        params.put("data", jsonObject);
                        // The body carries the whole request model as JSON text alongside the
                        // photo part.
                        RequestBody registerDocBody = RequestBody.create(
                                MediaType.parse("multipart/form-data"), jsonObject.toString());

                        // A photo is demanded only when the image area is visible, no new photo
                        // was captured and the saved data has no images. Example: editing a saved
                        // "Yes" record that already has an image passes without a new photo.
                        if (imageRelativeLogcard.getVisibility() == View.VISIBLE &&
                                logCardImageM == null && (data.getImages() == null || data.getImages().length() == 0)) {
                            LogcardImage.setFocusableInTouchMode(true);
                            LogcardImage.requestFocus();
                            Utils.showToast(activity,
                                    activity.getString(R.string.errror_log_card_image));
                        } else {
                            saveRegisterDocument(registerDocBody);
                        }
                    } catch (Exception e) {
                        // Any JSON or request-building exception is printed, and the save is
                        // dropped.
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * The dialog shown here is dismissed in both callbacks.
     */
    private void saveRegisterDocument(RequestBody registerDocBody) {
        mProgressDialog.show();
        Call<StatusAndMessageResponceModel> call;
        // Both endpoints take the same photo part and JSON body.
        if (IsAudit) {
            call = ServiceGenerator.getInstance().getClientService().saveAduitRegisterDocument(logCardImageM, registerDocBody);

        } else {
            call = ServiceGenerator.getInstance().getClientService().saveRegisterDocument(logCardImageM, registerDocBody);
        }
        call.enqueue(new Callback<StatusAndMessageResponceModel>() {
            @Override
            public void onResponse(Call<StatusAndMessageResponceModel> call, Response<StatusAndMessageResponceModel> response) {
                // On success the card gets the filled styling through setBg and is flagged filled,
                // and the edit and save controls are hidden.
                if (response.body() != null && response.body().isStatus()){

                    Utils.showToast(activity, response.body().getMessage().toString());
                    ((PMTechnicianActivity) activity).setBg(((PMTechnicianActivity) activity).resgisterDocumentsCard,
                            ((PMTechnicianActivity) activity).resgisterDocumentsArrow,
                            ((PMTechnicianActivity) activity).headerResgisterDocuments);
                    ((PMTechnicianActivity) activity).isResgisterDocumentsCardFilled = true;
                    editIv.setVisibility(View.GONE);
                    saveRegisterDoc.setVisibility(View.INVISIBLE);
                    dataNoticeTv.setVisibility(View.GONE);
                } else if (response.body() != null && !response.body().isStatus() && response.body().getChange() != null &&  response.body().getChange() == 1){
                    HomeActivity.mSiteDate.clear();
                    Utils.logOut(activity);
                } else if (response.body() != null && ! response.body().isStatus()) {
                    // Any other failed status shows the server's own message.
                    String errorMessage = response.body().getMessage();
                    Utils.showErrorDialog(activity, errorMessage).show();
                } else {
                    // A missing body, as from a non-success HTTP reply, falls back to the generic
                    // server error.
                    Utils.showErrorDialog(activity, activity.getResources().getString(R.string.server_error)).show();
                }
                // The dialog is dismissed after every branch, including the logout one.
                mProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<StatusAndMessageResponceModel> call, Throwable t) {
                // A network failure closes the dialog and shows an error. The form stays as it
                // was.
                mProgressDialog.dismiss();
                Utils.showErrorDialog(activity, activity.getResources().getString(R.string.server_error)).show();
            }
        });
    }

    /**
     * Shows saved data read-only; it runs only when the logcard answer is non-empty.
     */
    private void setRegisterDocumentData() {
        setEditable(false);
        // The short constructor leaves mPmType as "", so that path shows the edit icon.
        // With "1" the card is marked filled and stays locked with no edit icon.
        if ("1".equalsIgnoreCase(mPmType)) {
            ((PMTechnicianActivity) activity).isResgisterDocumentsCardFilled = true;
            editIv.setVisibility(View.GONE);
            saveRegisterDoc.setVisibility(View.INVISIBLE);
            dataNoticeTv.setVisibility(View.GONE);
        } else {
            editIv.setVisibility(View.VISIBLE);
            saveRegisterDoc.setVisibility(View.INVISIBLE);
            dataNoticeTv.setVisibility(View.GONE);
        }
        // Any value other than "Yes", in any case, checks No and hides the image area.
        if (data.getLogcardAvailable().equalsIgnoreCase("Yes")) {
            logcardAvailableRGRegisterDocYesRBRegisterDoc.setChecked(true);
            imageRelativeLogcard.setVisibility(View.VISIBLE);
        } else {
            logcardAvailableRGRegisterDocNoRBRegisterDoc.setChecked(true);
            imageRelativeLogcard.setVisibility(View.GONE);
        }

        // An image load failure is printed, and the rest of the form still shows.
        try {
            if (data.getImages() != null)
                Utils.setImage(LogcardImage, data.getImages());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only clickability changes. The edit icon, the save button and the image view are left as
     * they are, and callers set their visibility separately.
     */
    private void setEditable(boolean isEditable) {
        logcardAvailableRGRegisterDoc.setClickable(isEditable);
        logcardAvailableRGRegisterDocYesRBRegisterDoc.setClickable(isEditable);
        logcardAvailableRGRegisterDocNoRBRegisterDoc.setClickable(isEditable);
        uploadImageLogcard.setClickable(isEditable);


    }
}
