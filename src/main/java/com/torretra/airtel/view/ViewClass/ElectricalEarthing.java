/*
 * Drives one checklist form for earthing pit, equipment earthing, MCCB, power cable status and
 * neutral-to-earth voltage, and keeps the answers in a shared request model and the photos as
 * multipart parts. The host activity must be a PMTechnicianActivity. It builds the object, calls
 * initializationViews to bind views and either restore saved data or load defaults, and later
 * passes captured bitmaps to the four image methods. Radio clicks write to the model and show or
 * hide reason and photo sections, and isValidate reads those visibilities to decide which photos
 * are required. Saving posts the JSON and photos to a regular or audit endpoint and locks the form
 * on success.
 */
package com.torretra.airtel.view.ViewClass;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torretra.airtel.R;
import com.torretra.airtel.model.requestModel.ElectricalEarthingRequestModel;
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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives clicks from its own radio buttons and photo labels through onClick; the edit icon and
 * save label use separate anonymous listeners.
 */
public class ElectricalEarthing implements View.OnClickListener {
    View view;
    Activity activity;
    /**
     * True only when the PM type is "2", which sends the save to the audit endpoint instead of the
     * regular one.
     */
    private boolean IsAudit = false;

    /**
     * Used for a fresh form: data and images keep their field defaults, and mPmType stays empty.
     */
    public ElectricalEarthing(View view, Activity activity, String pmType) {
        IsAudit = "2".equalsIgnoreCase(pmType);
        this.view = view;
        this.activity = activity;

    }

    /**
     * Used to show a saved form: the given data replaces the default model, and its images object
     * becomes the one edited and sent again. A null mPmType is treated as non-audit.
     */
    public ElectricalEarthing(View view, Activity activity, ElectricalEarthingRequestModel.Data data, String mPmType) {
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

    RadioGroup earthingPitRGElectricalEarthing;
    RadioGroup MCCBRGElectricalEarthing;
    RadioGroup equipmentEarthingRGElectricalEarthing;
    RadioGroup statusOfPowerCableRGElectricalEarthing;

    RadioButton earthingPitOkRBElectricalEarthing;
    RadioButton earthingPitNotOkRBElectricalEarthing;
    RadioButton equipmentEarthingOkRBElectricalEarthing;
    RadioButton equipmentEarthingNotOkRBElectricalEarthing;
    RadioButton MCCBOKRBElectricalEarthing;
    RadioButton MCCBFaultyRBElectricalEarthing;
    RadioButton MCCBBurntRBElectricalEarthing;

    RadioButton statusOfPowerCableOkRBElectricalEarthing;
    RadioButton statusOfPowerCableNotOkRBElectricalEarthing;
    EditText neutraltoEarthVoltageValueElectricalEarthing;

    TextView dataNoticeTv;
    TextView saveElectricalEarthing;
    private ImageView editIv;

    RelativeLayout imageRelativeEarthingPit;
    RelativeLayout imageRelativeMCCB;

    RelativeLayout earthingPitNotOkRel;
    RelativeLayout equipmentEarthingNotOkRel;

    RelativeLayout imageRelativeStatusOfPowerCable;
    RelativeLayout statusOfPowerCableRel;
    RelativeLayout imageRelativeEquipmentEarthing;

    ImageView earthingPitImage;
    ImageView MCCBImage;
    ImageView statusOfPowerCableImage;
    ImageView equipmentEarthingImage;


    TextView uploadImageTvEarthingPit;
    TextView uploadImageTvMCCB;
    TextView uploadImageTvStatusOfPowerCable;
    TextView uploadImageTvEquipmentEarthing;

    MultiSelectionSpinner statusOfPowerCableSpinner;
    Spinner earthingPitNotOkSpinner;
    MultiSelectionSpinner equipmentEarthingNotOkSpinner;


    /**
     * Reason lists for Not Ok answers; spinner positions index directly into these arrays, and the
     * first entry of each is preset as the reason when Not Ok is tapped.
     */
    String[] earthingPitNotOk = {"Not Visible", "Damaged"};
    //Multiple selection
    String[] statusOfPowerCable = {"Mains Cable Pole to Meter ", "MCCB to PIU", "DG to PIU", "BB to SMPS", "PIU to SMPS", "SMPS to DC DB"};
    String[] equipmentEarthingNotOk = {"MCCB Box", "Piu", "SMPS", "DG", "BB", "DC to DC Converter", "Tx Rack", "IGB to EGB", "IGB to Earth Pit", "MCU", "Ip 55"};

    /**
     * Field initializers run before either constructor body, so the second constructor's
     * assignments to data and images overwrite these defaults.
     */
    ElectricalEarthingRequestModel electricalEarthingRequestModel = new ElectricalEarthingRequestModel();
    ElectricalEarthingRequestModel.Data data = new ElectricalEarthingRequestModel.Data();
    private ElectricalEarthingRequestModel.Image images = new ElectricalEarthingRequestModel.Image();

    private ProgressDialog mProgressDialog;
    private AppPreferences mAppPreferences;
    /**
     * Compared with "1" when saved data is restored, to decide whether the form may still be
     * edited.
     */
    private String mPmType = "";

    /**
     * Must run once after construction and before any other method, because every view field stays
     * null until it is found here. The choice between restoring and defaulting rests on the mccb
     * value alone: a non-empty value means saved data exists.
     */
    public void initializationViews() {
        Utils.hideKeyboard(activity);
        mProgressDialog = Utils.getProgressDialog(activity);
        mAppPreferences = AppPreferences.getPrefs(activity);
        earthingPitRGElectricalEarthing = (RadioGroup) view.findViewById(R.id.earthingPitRGElectricalEarthing);
        MCCBRGElectricalEarthing = (RadioGroup) view.findViewById(R.id.MCCBRGElectricalEarthing);
        equipmentEarthingRGElectricalEarthing = (RadioGroup) view.findViewById(R.id.equipmentEarthingRGElectricalEarthing);
        statusOfPowerCableRGElectricalEarthing = (RadioGroup) view.findViewById(R.id.statusOfPowerCableRGElectricalEarthing);
        earthingPitOkRBElectricalEarthing = (RadioButton) view.findViewById(R.id.earthingPitOkRBElectricalEarthing);
        earthingPitNotOkRBElectricalEarthing = (RadioButton) view.findViewById(R.id.earthingPitNotOkRBElectricalEarthing);
        equipmentEarthingOkRBElectricalEarthing = (RadioButton) view.findViewById(R.id.equipmentEarthingOkRBElectricalEarthing);
        equipmentEarthingNotOkRBElectricalEarthing = (RadioButton) view.findViewById(R.id.equipmentEarthingNotOkRBElectricalEarthing);
        MCCBOKRBElectricalEarthing = (RadioButton) view.findViewById(R.id.MCCBOKRBElectricalEarthing);
        MCCBFaultyRBElectricalEarthing = (RadioButton) view.findViewById(R.id.MCCBFaultyRBElectricalEarthing);
        MCCBBurntRBElectricalEarthing = (RadioButton) view.findViewById(R.id.MCCBBurntRBElectricalEarthing);
        statusOfPowerCableOkRBElectricalEarthing = (RadioButton) view.findViewById(R.id.statusOfPowerCableOkRBElectricalEarthing);
        statusOfPowerCableNotOkRBElectricalEarthing = (RadioButton) view.findViewById(R.id.statusOfPowerCableNotOkRBElectricalEarthing);
        neutraltoEarthVoltageValueElectricalEarthing = (EditText) view.findViewById(R.id.neutraltoEarthVoltageValueElectricalEarthing);
        dataNoticeTv = (TextView) view.findViewById(R.id.dataNoticeTv);
        saveElectricalEarthing = (TextView) view.findViewById(R.id.saveElectricalEarthing);
        editIv = (ImageView) view.findViewById(R.id.editIv);
        imageRelativeEarthingPit = (RelativeLayout) view.findViewById(R.id.imageRelativeEarthingPit);
        imageRelativeMCCB = (RelativeLayout) view.findViewById(R.id.imageRelativeMCCB);
        earthingPitNotOkRel = (RelativeLayout) view.findViewById(R.id.earthingPitNotOkRel);
        equipmentEarthingNotOkRel = (RelativeLayout) view.findViewById(R.id.equipmentEarthingNotOkRel);
        imageRelativeStatusOfPowerCable = (RelativeLayout) view.findViewById(R.id.imageRelativeStatusOfPowerCable);
        statusOfPowerCableRel = (RelativeLayout) view.findViewById(R.id.statusOfPowerCableRel);
        imageRelativeEquipmentEarthing = (RelativeLayout) view.findViewById(R.id.imageRelativeEquipmentEarthing);
        earthingPitImage = (ImageView) view.findViewById(R.id.earthingPitImage);
        MCCBImage = (ImageView) view.findViewById(R.id.MCCBImage);
        statusOfPowerCableImage = (ImageView) view.findViewById(R.id.statusOfPowerCableImage);
        equipmentEarthingImage = (ImageView) view.findViewById(R.id.equipmentEarthingImage);
        uploadImageTvEarthingPit = (TextView) view.findViewById(R.id.uploadImageTvEarthingPit);
        uploadImageTvMCCB = (TextView) view.findViewById(R.id.uploadImageTvMCCB);
        uploadImageTvStatusOfPowerCable = (TextView) view.findViewById(R.id.uploadImageTvStatusOfPowerCable);
        uploadImageTvEquipmentEarthing = (TextView) view.findViewById(R.id.uploadImageTvEquipmentEarthing);
        statusOfPowerCableSpinner = (MultiSelectionSpinner) view.findViewById(R.id.statusOfPowerCableSpinner);
        earthingPitNotOkSpinner = (Spinner) view.findViewById(R.id.earthingPitNotOkSpinner);
        equipmentEarthingNotOkSpinner = (MultiSelectionSpinner) view.findViewById(R.id.equipmentEarthingNotOkSpinner);
        setSpinner();
        clickListenersInitialization();
        if (data.getMccb() != null && data.getMccb().length() > 0) {
            setElectricalEarthingData();
        } else {
            // Defaults: every status is Ok, every reason is empty and no image is stored, so
            // validation asks for no photo until a Not Ok choice shows a photo section.
            data.setEarthingPit("Ok");
            data.setEquipmentEarthing("Ok");
            data.setMccb("Ok");
            data.setStatusOfPowerCable("Ok");

            data.setStatusOfPowerCableRules("");
            data.setEarthingPitRules("");
            data.setEquipmentEarthingRules("");

            images.setEquipment_earthing_image(null);
            images.setEarthing_pit_image(null);
            images.setMccb_image(null);
            images.setStatus_of_power_cable_image(null);
        }
    }


    /**
     * Binds the reason choices to the model. The single-choice spinner's adapter is built over
     * earthingPitNotOk, so a selected position indexes that same array; each multi-selection
     * spinner hands back one selection string that is stored unchanged in its rules field.
     */
    private void setSpinner() {

        ArrayAdapter adapter = new ArrayAdapter(activity, R.layout.layout_spinner_item, earthingPitNotOk);
        adapter.setDropDownViewResource(R.layout.layout_spinner_items);
        earthingPitNotOkSpinner.setAdapter(adapter);
        equipmentEarthingNotOkSpinner.setItems(equipmentEarthingNotOk);
        statusOfPowerCableSpinner.setItems(statusOfPowerCable);

        statusOfPowerCableSpinner.setOnItemSelectedListener(new MultiSelectionSpinner.MultiCheckListener() {
            @Override
            public void multiChec(String selectedItem) {

                data.setStatusOfPowerCableRules(selectedItem);
            }
        });

        earthingPitNotOkSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position comes from the adapter over earthingPitNotOk, so it is always within
                // that array's bounds.
                String item = earthingPitNotOk[position];
                data.setEarthingPitRules(item);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        equipmentEarthingNotOkSpinner.setOnItemSelectedListener(new MultiSelectionSpinner.MultiCheckListener() {
            @Override
            public void multiChec(String selectedItem) {

                data.setEquipmentEarthingRules(selectedItem);
            }
        });

    }


    /**
     * Attaches the shared click handler to the radio buttons and photo labels, and gives the edit
     * icon and save label their own listeners.
     */
    private void clickListenersInitialization() {
        earthingPitOkRBElectricalEarthing.setOnClickListener(this);
        earthingPitNotOkRBElectricalEarthing.setOnClickListener(this);
        equipmentEarthingOkRBElectricalEarthing.setOnClickListener(this);
        equipmentEarthingNotOkRBElectricalEarthing.setOnClickListener(this);
        MCCBOKRBElectricalEarthing.setOnClickListener(this);
        MCCBFaultyRBElectricalEarthing.setOnClickListener(this);
        MCCBBurntRBElectricalEarthing.setOnClickListener(this);
        uploadImageTvEarthingPit.setOnClickListener(this);
        uploadImageTvMCCB.setOnClickListener(this);
        uploadImageTvStatusOfPowerCable.setOnClickListener(this);
        statusOfPowerCableOkRBElectricalEarthing.setOnClickListener(this);
        statusOfPowerCableNotOkRBElectricalEarthing.setOnClickListener(this);
        uploadImageTvEquipmentEarthing.setOnClickListener(this);

        editIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing swaps the edit icon for the save label and notice and makes every input
                // usable again; the icon stays hidden until a successful save or a rebuild.
                editIv.setVisibility(View.GONE);
                saveElectricalEarthing.setVisibility(View.VISIBLE);
                dataNoticeTv.setVisibility(View.VISIBLE);
                setEditable(true);
            }
        });

        saveElectricalEarthing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless validation passes; validation also copies the voltage
                // text into data as a side effect.
                if (isValidate()) {
                    data.setImages(images);
                    electricalEarthingRequestModel.setData(data);
                    electricalEarthingRequestModel.setToken(mAppPreferences.getStringValue("user_id"));
                    // The token is the stored user_id preference and the record id comes from the
                    // host activity, so this cast fails if the activity is of any other type.
                    electricalEarthingRequestModel.setId(((PMTechnicianActivity)(activity)).mId);

                    // Without a connection no request is made and the form stays in edit mode.
                    if (Utils.isNetworkConnected(activity, true)) {
                        try {
                            HashMap<String, JSONObject> jsonObjectMain = new HashMap<>();
                            String json = new Gson().toJson(electricalEarthingRequestModel);
                            // The serialized text is passed through org.json and parsed again,
                            // keeping all escapes intact.
                            String json_main = new JSONObject(json).toString();
                            JSONObject mainObject = new JSONObject(json_main);
                            jsonObjectMain.put("data", mainObject);
                            // The whole model travels as one text part; any photo not captured in
                            // this session is passed as a null part.
                            RequestBody jsonObject = RequestBody.create(MediaType.parse("multipart/form-data"), mainObject.toString());

                            // Arguments follow saveEquipmentEarthing's parameter order: power
                            // cable, earthing pit, MCCB, equipment earthing, then the JSON body.
                            saveEquipmentEarthing(statusOfPowerCableImageM,
                                    earthingPitImageM, MCCBImageM,
                                    equipmentEarthingNotOkImageM, jsonObject);

                        } catch (Exception e) {
                            // Any serialisation or parsing error ends in the generic server error
                            // dialog, and no request is sent.
                            e.printStackTrace();
                            Utils.showErrorDialog(activity, activity.getResources().getString(R.string.server_error)).show();
                        }

                    }
                }
            }
        });

    }

    @Override
    public void onClick(View v) {

        // Each status choice updates the model and the visibility of its reason and photo
        // sections; isValidate later reads those visibilities to decide which photos are
        // mandatory.
        switch (v.getId()) {
            case R.id.earthingPitOkRBElectricalEarthing:
                data.setEarthingPit("Ok");
                // Switching back to Ok clears the reason, so a stale one is not sent.
                data.setEarthingPitRules("");
                earthingPitNotOkRel.setVisibility(View.GONE);
                imageRelativeEarthingPit.setVisibility(View.GONE);
                break;
            case R.id.earthingPitNotOkRBElectricalEarthing:
                data.setEarthingPit("Not Ok");
                earthingPitNotOkRel.setVisibility(View.VISIBLE);
                // Not Ok presets the first reason, so the rules field is not empty even if the
                // spinner is never touched.
                data.setEarthingPitRules(earthingPitNotOk[0]);
                imageRelativeEarthingPit.setVisibility(View.VISIBLE);
                break;
            case R.id.equipmentEarthingOkRBElectricalEarthing:
                data.setEquipmentEarthing("Ok");
                data.setEquipmentEarthingRules("");
                equipmentEarthingNotOkRel.setVisibility(View.GONE);
                imageRelativeEquipmentEarthing.setVisibility(View.GONE);
                break;
            case R.id.equipmentEarthingNotOkRBElectricalEarthing:
                data.setEquipmentEarthing("Not Ok");
                data.setEquipmentEarthingRules(equipmentEarthingNotOk[0]);
                equipmentEarthingNotOkRel.setVisibility(View.VISIBLE);
                imageRelativeEquipmentEarthing.setVisibility(View.VISIBLE);
                break;
            case R.id.MCCBOKRBElectricalEarthing:
                // MCCB has no reason list; Faulty and Burnt only show the photo section, and Ok
                // hides it.
                data.setMccb("Ok");
                imageRelativeMCCB.setVisibility(View.GONE);
                break;
            case R.id.MCCBFaultyRBElectricalEarthing:
                data.setMccb("Faulty");
                imageRelativeMCCB.setVisibility(View.VISIBLE);
                break;
            case R.id.MCCBBurntRBElectricalEarthing:
                data.setMccb("Burnt");
                imageRelativeMCCB.setVisibility(View.VISIBLE);
                break;
            case R.id.statusOfPowerCableOkRBElectricalEarthing:
                data.setStatusOfPowerCable("Ok");
                data.setStatusOfPowerCableRules("");
                imageRelativeStatusOfPowerCable.setVisibility(View.GONE);
                statusOfPowerCableRel.setVisibility(View.GONE);
                break;
            case R.id.statusOfPowerCableNotOkRBElectricalEarthing:
                data.setStatusOfPowerCable("Not Ok");
                imageRelativeStatusOfPowerCable.setVisibility(View.VISIBLE);
                data.setStatusOfPowerCableRules(statusOfPowerCable[0]);
                statusOfPowerCableRel.setVisibility(View.VISIBLE);
                break;
            // Each photo label starts the camera with the request code for its image and keeps the
            // returned string in the matching public field.
            case R.id.uploadImageTvEarthingPit:
                earthingPitImageS = Utils.dispatchTakePictureIntent((PMTechnicianActivity)activity, earthingPitImage_Request);
                break;
            case R.id.uploadImageTvMCCB:
                MCCBImageS = Utils.dispatchTakePictureIntent((PMTechnicianActivity)activity, MCCBImage_Request);
                break;
            case R.id.uploadImageTvStatusOfPowerCable:
                statusOfPowerCableImageS = Utils.dispatchTakePictureIntent((PMTechnicianActivity)activity, statusOfPowerCableImage_Request);
                break;
            case R.id.uploadImageTvEquipmentEarthing:
                equipmentEarthingNotOkImageS = Utils.dispatchTakePictureIntent((PMTechnicianActivity)activity, EquipmentEarthing_iMAGE_Request);
                break;

        }
    }

    //Images
    public static final int earthingPitImage_Request = 1041;
    /**
     * Camera request codes, one for each photo. They must stay distinct from one another so each
     * result can be matched to its image.
     */
    public static final int MCCBImage_Request = 1042;
    public static final int statusOfPowerCableImage_Request = 1043;
    public static final int EquipmentEarthing_iMAGE_Request = 2044;

    /**
     * Strings returned when each camera intent is dispatched; within this class they are only
     * stored.
     */
    public String earthingPitImageS;
    public String MCCBImageS;
    public String statusOfPowerCableImageS;
    public String equipmentEarthingNotOkImageS;


    /**
     * Upload parts built from captured photos. Each is null until a photo is taken in this
     * session, and both validation and the save call read them.
     */
    MultipartBody.Part earthingPitImageM;
    MultipartBody.Part MCCBImageM;
    MultipartBody.Part statusOfPowerCableImageM;
    MultipartBody.Part equipmentEarthingNotOkImageM;

    /**
     * Shows the bitmap, then finds a file for it: the path behind the URI from Utils.getImageUri
     * is used if that file exists, otherwise the bitmap is written to internal storage. The
     * earthing_pit_image part is built only when a file exists.
     */
    public void earthingPitImage(Bitmap bitmap) {
        // A null bitmap leaves the preview, the part and the stored reference unchanged.
        if (bitmap != null) {
            earthingPitImage.setImageBitmap(bitmap);
            File imageFile = new File(ImageFilePath.getPath((PMTechnicianActivity)activity, Utils.getImageUri((PMTechnicianActivity)activity, bitmap)));
            if (!imageFile.exists()){
                String destinationFilePath = Utils.saveToInternalStorage(activity,bitmap);
                imageFile = new File(destinationFilePath);
            }

            if (imageFile.exists()) {
                RequestBody fileReqBody = RequestBody.create(MediaType.parse("image/*"), imageFile);
                earthingPitImageM = MultipartBody.Part.createFormData("earthing_pit_image", imageFile.getName(), fileReqBody);
                try {
                    // Clears the stored reference, so the JSON no longer names the earlier photo
                    // and the new file goes as the part.
                    images.setEarthing_pit_image(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Follows the same steps as earthingPitImage, but builds the mccb_image part and clears the
     * stored MCCB reference.
     */
    public void MCCBImage(Bitmap bitmap) {
        if (bitmap != null) {
            MCCBImage.setImageBitmap(bitmap);
            File imageFile = new File(ImageFilePath.getPath((PMTechnicianActivity)activity, Utils.getImageUri((PMTechnicianActivity)activity, bitmap)));
            if (!imageFile.exists()){
                String destinationFilePath = Utils.saveToInternalStorage(activity,bitmap);
                imageFile = new File(destinationFilePath);
            }

            if (imageFile.exists()) {
                RequestBody fileReqBody = RequestBody.create(MediaType.parse("image/*"), imageFile);
                MCCBImageM = MultipartBody.Part.createFormData("mccb_image", imageFile.getName(), fileReqBody);
                try {
                    images.setMccb_image(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Follows the same steps as earthingPitImage, but builds the status_of_power_cable_image part
     * and clears the stored power cable reference.
     */
    public void statusOfPowerCableImage(Bitmap bitmap) {
        if (bitmap != null) {
            statusOfPowerCableImage.setImageBitmap(bitmap);
            File imageFile = new File(ImageFilePath.getPath((PMTechnicianActivity)activity, Utils.getImageUri((PMTechnicianActivity)activity, bitmap)));
            if (!imageFile.exists()){
                String destinationFilePath = Utils.saveToInternalStorage(activity,bitmap);
                imageFile = new File(destinationFilePath);
            }

            if (imageFile.exists()) {
                RequestBody fileReqBody = RequestBody.create(MediaType.parse("image/*"), imageFile);
                statusOfPowerCableImageM = MultipartBody.Part.createFormData("status_of_power_cable_image", imageFile.getName(), fileReqBody);
                try {
                    images.setStatus_of_power_cable_image(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Follows the same steps as earthingPitImage, but builds the equipment_earthing_image part and
     * clears the stored equipment earthing reference.
     */
    public void equipmentEarthingNotOkImage(Bitmap bitmap) {
        if (bitmap != null) {
            equipmentEarthingImage.setImageBitmap(bitmap);
            File imageFile = new File(ImageFilePath.getPath((PMTechnicianActivity)activity, Utils.getImageUri((PMTechnicianActivity)activity, bitmap)));
            if (!imageFile.exists()){
                String destinationFilePath = Utils.saveToInternalStorage(activity,bitmap);
                imageFile = new File(destinationFilePath);
            }

            if (imageFile.exists()) {
                RequestBody fileReqBody = RequestBody.create(MediaType.parse("image/*"), imageFile);
                equipmentEarthingNotOkImageM = MultipartBody.Part.createFormData("equipment_earthing_image", imageFile.getName(), fileReqBody);
                try {
                    images.setEquipment_earthing_image(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }


    /**
     * Shows the progress dialog, picks the audit or regular service call by IsAudit and enqueues
     * it. The callback runs later, so the dialog is dismissed there and not here.
     */
    private void saveEquipmentEarthing(MultipartBody.Part statusOfPowerCableImageM, MultipartBody.Part earthingPitImageM, MultipartBody.Part MCCBImageM, MultipartBody.Part equipmentEarthingNotOkImageM, RequestBody jsonObject) {

        mProgressDialog.show();
        Call<StatusAndMessageResponceModel> call;
         if (IsAudit) {
             call = ServiceGenerator.getInstance().getClientService().saveAduitEquipmentEarthing(statusOfPowerCableImageM,
                     earthingPitImageM, MCCBImageM, equipmentEarthingNotOkImageM, jsonObject);
        } else {
             call = ServiceGenerator.getInstance().getClientService().saveEquipmentEarthing(statusOfPowerCableImageM,
                     earthingPitImageM, MCCBImageM, equipmentEarthingNotOkImageM, jsonObject);
        }

        call.enqueue(new Callback<StatusAndMessageResponceModel>() {
            @Override
            public void onResponse(Call<StatusAndMessageResponceModel> call, Response<StatusAndMessageResponceModel> response) {
                // Success needs a body whose status is true. The card in the host activity is then
                // marked filled and the form is locked with no edit icon.
                if (response.body() != null && response.body().isStatus()) {
                    Utils.showToast(activity, response.body().getMessage().toString());
                    ((PMTechnicianActivity) activity).setBg(((PMTechnicianActivity) activity).electricalEarthingCard, ((PMTechnicianActivity) activity).electricalEarthingArrow, ((PMTechnicianActivity) activity).headerElectricalEarthing);
                    ((PMTechnicianActivity) activity).isElectricalEarthingCardFilled = true;

                    editIv.setVisibility(View.GONE);
                    saveElectricalEarthing.setVisibility(View.INVISIBLE);
                    dataNoticeTv.setVisibility(View.GONE);
                    setEditable(false);

                } else {
                    // A false status with change equal to 1 clears the shared site list and logs
                    // the user out. Any other false status shows the server's message, and a
                    // missing body shows the generic error.
                    if (response.body() != null && !response.body().isStatus() && response.body().getChange() != null && response.body().getChange() == 1) {
                        HomeActivity.mSiteDate.clear();
                        Utils.logOut(activity);
                    } else if (response.body() != null && !response.body().isStatus()) {
                        String message = response.body().getMessage();
                        Utils.showErrorDialog(activity, message).show();
                    } else {
                        Utils.showErrorDialog(activity, activity.getResources().getString(R.string.server_error)).show();
                    }
                }
                // Reached after each branch above, including logout.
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
     * Checks in a fixed order and stops at the first failure: power cable photo, voltage text,
     * then the earthing pit, MCCB and equipment earthing photos. A photo is required only when its
     * section is visible and there is neither a new part nor a non-empty stored reference. For
     * example, with MCCB set to Faulty, no photo taken and an empty stored mccb reference, the
     * MCCB toast appears and false is returned.
     */
    public boolean isValidate() {

        if (imageRelativeStatusOfPowerCable.getVisibility() == View.VISIBLE
                && statusOfPowerCableImageM == null
                && (images.getStatus_of_power_cable_image() == null || images.getStatus_of_power_cable_image().length() == 0)) {
            statusOfPowerCableImage.setFocusableInTouchMode(true);
            statusOfPowerCableImage.requestFocus();
            Utils.showToast(activity, activity.getString(R.string.error_power_cable_image));
            return false;

        } else if (neutraltoEarthVoltageValueElectricalEarthing.getText().length() == 0) {
            neutraltoEarthVoltageValueElectricalEarthing.setError(activity.getResources().getString(R.string.error_neutral_earth_voltage));
            neutraltoEarthVoltageValueElectricalEarthing.setFocusableInTouchMode(true);
            neutraltoEarthVoltageValueElectricalEarthing.requestFocus();
            return false;

        } else {
            // The voltage is copied into data before the later photo checks, so it is stored even
            // when one of those checks then fails.
            data.setNeutralToEarthVoltage(neutraltoEarthVoltageValueElectricalEarthing.getText().toString());
            neutraltoEarthVoltageValueElectricalEarthing.setError(null);
            if (imageRelativeEarthingPit.getVisibility() == View.VISIBLE) {
                if (earthingPitImageM == null && (images.getEarthing_pit_image() == null || images.getEarthing_pit_image().length() == 0)) {
                    earthingPitImage.setFocusableInTouchMode(true);
                    earthingPitImage.requestFocus();
                    Utils.showToast(activity, activity.getString(R.string.errror_earthing_pit_image));
                    return false;
                }
            }
            if (imageRelativeMCCB.getVisibility() == View.VISIBLE) {
                if (MCCBImageM == null && (images.getMccb_image() == null || images.getMccb_image().length() == 0)) {
                    MCCBImage.setFocusableInTouchMode(true);
                    MCCBImage.requestFocus();
                    Utils.showToast(activity, activity.getString(R.string.error_mccb_image));
                    return false;
                }
            }
            if (imageRelativeEquipmentEarthing.getVisibility() == View.VISIBLE) {
                if (equipmentEarthingNotOkImageM == null && (images.getEquipment_earthing_image() == null || images.getEquipment_earthing_image().length() == 0)) {
                    equipmentEarthingImage.setFocusableInTouchMode(true);
                    equipmentEarthingImage.requestFocus();
                    Utils.showToast(activity, activity.getString(R.string.error_equipment_earthing_image));
                    return false;
                }
            }
            return true;

        }
    }

    /*fill the views from the saved model data*/
    private void setElectricalEarthingData( ) {
        // PM type "1" marks the card filled and locks the form with no way to edit it; any other
        // type locks the form but shows the edit icon.
        if ("1".equalsIgnoreCase(mPmType)) {
            ((PMTechnicianActivity) activity).isElectricalEarthingCardFilled = true;
            setEditable(false);
            editIv.setVisibility(View.GONE);
            saveElectricalEarthing.setVisibility(View.INVISIBLE);
            dataNoticeTv.setVisibility(View.GONE);
        }else {
            setEditable(false);
            editIv.setVisibility(View.VISIBLE);
            saveElectricalEarthing.setVisibility(View.INVISIBLE);
            dataNoticeTv.setVisibility(View.GONE);
        }

        neutraltoEarthVoltageValueElectricalEarthing.setText(data.getNeutralToEarthVoltage());
        neutraltoEarthVoltageValueElectricalEarthing.setEnabled(false);

        // The status and rule strings are read without null checks, so saved data must carry them;
        // any value other than Ok counts as Not Ok.
        if (data.getStatusOfPowerCable().equalsIgnoreCase("Ok")) {
            statusOfPowerCableOkRBElectricalEarthing.setChecked(true);
            imageRelativeStatusOfPowerCable.setVisibility(View.GONE);
            statusOfPowerCableRel.setVisibility(View.GONE);
        } else {
            statusOfPowerCableNotOkRBElectricalEarthing.setChecked(true);
            imageRelativeStatusOfPowerCable.setVisibility(View.VISIBLE);
            // Each Not Ok section loads its saved photo from the stored reference in data's
            // images.
            Utils.setImage(statusOfPowerCableImage, data.getImages().getStatus_of_power_cable_image());
            if (data.getStatusOfPowerCableRules().length() > 0) {
                statusOfPowerCableRel.setVisibility(View.VISIBLE);
                // Multi-selections are stored comma-joined: for example "MCCB to PIU,DG to PIU"
                // splits into two items, while a value without a comma becomes a one-item array.
                if (data.getStatusOfPowerCableRules().contains(",")) {
                    statusOfPowerCableSpinner.setSelection(data.getStatusOfPowerCableRules().split(","));
                } else {
                    String[] selectedArray = new String[]{data.getStatusOfPowerCableRules()};
                    statusOfPowerCableSpinner.setSelection(selectedArray);
                }
            }
        }

        if (data.getEarthingPit().equalsIgnoreCase("Ok")) {
            earthingPitOkRBElectricalEarthing.setChecked(true);
            earthingPitNotOkRel.setVisibility(View.GONE);
            imageRelativeEarthingPit.setVisibility(View.GONE);
        } else {
            earthingPitNotOkRBElectricalEarthing.setChecked(true);
            imageRelativeEarthingPit.setVisibility(View.VISIBLE);
            Utils.setImage(earthingPitImage, data.getImages().getEarthing_pit_image());
            if (data.getEarthingPitRules().length() > 0) {
                earthingPitNotOkRel.setVisibility(View.VISIBLE);
                // The saved reason is matched against the list, ignoring case, to find the spinner
                // position; if nothing matches, the spinner keeps its current position.
                for (int i = 0; i < earthingPitNotOk.length; i++) {
                    if (earthingPitNotOk[i].equalsIgnoreCase(data.getEarthingPitRules())) {
                        earthingPitNotOkSpinner.setSelection(i);
                        break;
                    }
                }
            }
        }

        if (data.getEquipmentEarthing().equalsIgnoreCase("Ok")) {
            equipmentEarthingOkRBElectricalEarthing.setChecked(true);
            equipmentEarthingNotOkRel.setVisibility(View.GONE);
            imageRelativeEquipmentEarthing.setVisibility(View.GONE);
        } else {
            equipmentEarthingNotOkRBElectricalEarthing.setChecked(true);
            // Unlike the other sections, equipment earthing shows its reason and photo sections
            // only when a reason was saved.
            if (data.getEquipmentEarthingRules().length() > 0) {
                equipmentEarthingNotOkRel.setVisibility(View.VISIBLE);
                imageRelativeEquipmentEarthing.setVisibility(View.VISIBLE);
                Utils.setImage(equipmentEarthingImage, data.getImages().getEquipment_earthing_image());
                if (data.getEquipmentEarthingRules().contains(",")) {
                    equipmentEarthingNotOkSpinner.setSelection(data.getEquipmentEarthingRules().split(","));
                } else {
                    String[] selectedArray = new String[]{data.getEquipmentEarthingRules()};
                    equipmentEarthingNotOkSpinner.setSelection(selectedArray);
                }
            }

        }


        if (data.getMccb().equalsIgnoreCase("Ok")) {
            MCCBOKRBElectricalEarthing.setChecked(true);
            imageRelativeMCCB.setVisibility(View.GONE);
        } else if (data.getMccb().equalsIgnoreCase("Faulty")) {
            MCCBFaultyRBElectricalEarthing.setChecked(true);
            imageRelativeMCCB.setVisibility(View.VISIBLE);
            Utils.setImage(MCCBImage, data.getImages().getMccb_image());
        } else {
            MCCBBurntRBElectricalEarthing.setChecked(true);
            imageRelativeMCCB.setVisibility(View.VISIBLE);
            Utils.setImage(MCCBImage, data.getImages().getMccb_image());
        }

    }


    /*to allow edit*/
    private void setEditable(boolean editable) {
            // Toggles whether the radios, spinners and photo labels respond to clicks, and enables
            // or disables the voltage field. The edit icon, save label and notice are left to
            // callers.
            statusOfPowerCableOkRBElectricalEarthing.setClickable(editable);
            statusOfPowerCableNotOkRBElectricalEarthing.setClickable(editable);


            earthingPitOkRBElectricalEarthing.setClickable(editable);
            earthingPitNotOkRBElectricalEarthing.setClickable(editable);
            equipmentEarthingOkRBElectricalEarthing.setClickable(editable);
            equipmentEarthingNotOkRBElectricalEarthing.setClickable(editable);
            MCCBOKRBElectricalEarthing.setClickable(editable);
            MCCBFaultyRBElectricalEarthing.setClickable(editable);
            MCCBBurntRBElectricalEarthing.setClickable(editable);

            neutraltoEarthVoltageValueElectricalEarthing.setEnabled(editable);

            statusOfPowerCableSpinner.setClickable(editable);
            earthingPitNotOkSpinner.setClickable(editable);
            equipmentEarthingNotOkSpinner.setClickable(editable);

            uploadImageTvEarthingPit.setClickable(editable);
            uploadImageTvMCCB.setClickable(editable);
            uploadImageTvStatusOfPowerCable.setClickable(editable);
            uploadImageTvEquipmentEarthing.setClickable(editable);


    }
}
