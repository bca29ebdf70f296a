/*
 * Runs a RecyclerView form in which each row records one shelter inspection: three dropdowns,
 * three Yes/No radio groups and five pictures. Row state lives in shelterDetailsList, and
 * imageList holds each row's server pictures at the same index. onBindViewHolder either loads a
 * row from these lists or appends defaults, and every listener it attaches writes the user's
 * choice back into that row's model. A picture takes two steps: onClick remembers the tapped row's
 * holder in mainHolder and starts the camera, then the matching uploadImageTv method, given a
 * bitmap, turns it into a multipart part on that row. isValidate checks every row for all five
 * pictures, while setNullMultipart and setMultipart move the parts out of the models and back in.
 */
package com.torretra.airtel.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torretra.airtel.R;
import com.torretra.airtel.model.requestModel.ShelterDetailsModel;
import com.torretra.airtel.model.requestModel.ShelterDetailsRequestModel;
import com.torretra.airtel.utility.ImageFilePath;
import com.torretra.airtel.utility.Utils;
import com.torretra.airtel.view.activity.PMTechnicianActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Serves as the single click listener for every row's upload buttons and radio groups, and tells
 * them apart by view id in onClick.
 */
public class ViewShelterAdapter extends RecyclerView.Adapter<ViewShelterAdapter.ViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * Spinner labels. The chosen label itself is stored in the model, and bind maps a stored value
     * back to its index by comparing whole strings while ignoring case.
     */
    String shelterMake[] = {"Acme", "Synergy", "zeplin", "N/A"};
    String shelterSize[] = {"1*2.5", "2*2.5", "2.5*3", "3*3.5", "3.5*4", "4*4", "4.5*5", "Others"};
    /**
     * Labels are matched whole and ignore only case, so a stored status must include the first
     * label's trailing space to match it.
     */
    String roxtecStatus[] = {"Sealed ", "Open"};

    /**
     * One model per row, indexed by adapter position. It grows as bind appends a default model for
     * each new row.
     */
    List<ShelterDetailsModel> shelterDetailsList = new ArrayList<>();
    /**
     * Runs parallel to shelterDetailsList: entry i holds row i's server picture references, which
     * isValidate accepts in place of a new capture.
     */
    private List<ShelterDetailsRequestModel.Image> imageList = new ArrayList<>();
    /**
     * Row count reported to RecyclerView. It is set once by a constructor and does not follow the
     * sizes of the lists.
     */
    private int itemCount;
    /**
     * With the data constructor, this field and shelterDetailsList refer to the same list object.
     */
    List<ShelterDetailsModel> ODTShelterDetailsList = new ArrayList<>();

    /**
     * Camera request codes, one per picture field, passed to dispatchTakePictureIntent. All five
     * values differ, so each field gets its own code.
     */
    public static final int damageImage_REQUEST = 1033;
    public static final int shelterMakeImage_REQUEST = 1034;
    public static final int leakageImage_REQUEST = 1035;
    public static final int roxtecStatusImage_REQUEST = 1036;
    public static final int doorLockImageImage_REQUEST = 10037;

    /**
     * Static, so each field has one value across all instances: the string returned by the last
     * camera launch for that field, which is later copied into the row's model.
     */
    public static String damageImageS;
    public static String shelterMakeImageS;
    public static String leakageImageS;
    public static String roxtecStatusImageS;
    public static String doorLockImageS;

    /**
     * Set only through the setters, which setNullMultipart calls. Each holds one slot per row,
     * filled with the parts taken out of the models.
     */
    private MultipartBody.Part[] damageImageM;
    private MultipartBody.Part[] shelterMakeImageM;
    private MultipartBody.Part[] leakageImageM;
    private MultipartBody.Part[] roxtecStatusImageM;
    private MultipartBody.Part[] doorLockImageM;
    /**
     * Holder whose upload button was tapped last. The uploadImageTv methods draw into it and read
     * its row position from its tag, so onClick must have run first or they throw on null.
     */
    private ViewHolder mainHolder;
    /**
     * Holds each bound holder once. isValidate finds a row's holder by its adapter position.
     */
    public List<ViewHolder> viewHolders = new ArrayList<>();


    /**
     * Returns the string saved by the last camera launch for the damage field, or null if none has
     * been started; the four getters below work the same way for their fields.
     */
    public static String getDamageImageString() {
        return damageImageS;
    }

    public static String getShelterMakeImageSString() {
        return shelterMakeImageS;
    }

    public static String getLeakageImageSString() {
        return leakageImageS;
    }

    public static String getRoxtecStatusImageString() {
        return roxtecStatusImageS;
    }

    public static String getDoorLockImageString() {
        return doorLockImageS;
    }


    /**
     * Starts with empty lists; bind creates each row's model and image entry as the row first
     * appears.
     */
    public ViewShelterAdapter(Context context, int itemCount) {
        this.itemCount = itemCount;
        this.context = context;
    }

    /**
     * Loads saved rows. After this, shelterDetailsList and ODTShelterDetailsList are one object
     * and imageList is whatever getImageList returned. Positions past the saved rows get default
     * rows on bind.
     */
    public ViewShelterAdapter(Context context, int itemCount, ShelterDetailsRequestModel.Data shelterDetails) {
        this.itemCount = itemCount;
        this.context = context;
        this.ODTShelterDetailsList = shelterDetails.getShelterDetail();
        shelterDetailsList = ODTShelterDetailsList;
        this.imageList = shelterDetails.getImageList();


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates without attaching, because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_shelter_recycler_child, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Added once; a rebound holder keeps its single entry.
        if (!viewHolders.contains(holder)) viewHolders.add(holder);
        // Builds new spinner adapters on every bind; the label arrays are shared by all rows.
        ArrayAdapter<String> shelterMakeAdapter = new ArrayAdapter<>(context, R.layout.layout_spinner_item, shelterMake);
        shelterMakeAdapter.setDropDownViewResource(R.layout.layout_spinner_items);
        holder.shelterMakeSpinner.setAdapter(shelterMakeAdapter);

        ArrayAdapter<String> shelterSizeAdapter = new ArrayAdapter<>(context, R.layout.layout_spinner_item, shelterSize);
        shelterSizeAdapter.setDropDownViewResource(R.layout.layout_spinner_items);
        holder.shelterSizeSpinnerBatB.setAdapter(shelterSizeAdapter);

        ArrayAdapter<String> roxtecStatusSpinnerBatB = new ArrayAdapter<>(context, R.layout.layout_spinner_item, roxtecStatus);
        roxtecStatusSpinnerBatB.setDropDownViewResource(R.layout.layout_spinner_items);
        holder.roxtecStatusSpinnerBatB.setAdapter(roxtecStatusSpinnerBatB);
        ShelterDetailsModel shelterDetailsModel;
        // A position inside the list means a saved or already-bound row, so its values are shown.
        // Any other position gets a default row appended.
        if (position < shelterDetailsList.size()) {
            shelterDetailsModel = shelterDetailsList.get(position);
            // imageList must hold an entry at every index that shelterDetailsList has, or get
            // throws here.
            Utils.setImage(holder.damageImage, imageList.get(position).getDamage_image());
            Utils.setImage(holder.shelterMakeImage, imageList.get(position).getMake_image());
            Utils.setImage(holder.leakageImage, imageList.get(position).getLeakage_image());
            Utils.setImage(holder.roxtecStatusImage, imageList.get(position).getRoxtec_status_image());
            Utils.setImage(holder.doorLockImage, imageList.get(position).getDoor_lock_image());


            // The stored make, size and status must be non-null, since length() is called on them.
            // An empty string leaves the new spinner on its first label.
            if (shelterDetailsModel.getShelterMake().length() > 0) {
                for (int i = 0; i < shelterMake.length; i++) {
                    // Case is ignored, so a stored "synergy" selects index 1.
                    if (shelterMake[i].equalsIgnoreCase(shelterDetailsModel.getShelterMake())) {
                        holder.shelterMakeSpinner.setSelection(i);
                        break;
                    }
                }

            }
            if (shelterDetailsModel.getShelterSize().length() > 0) {
                for (int i = 0; i < shelterSize.length; i++) {
                    if (shelterSize[i].equalsIgnoreCase(shelterDetailsModel.getShelterSize())) {
                        holder.shelterSizeSpinnerBatB.setSelection(i);

                        break;
                    }
                }

            }
            if (shelterDetailsModel.getRoxtecStatus().length() > 0) {
                for (int i = 0; i < roxtecStatus.length; i++) {
                    if (roxtecStatus[i].equalsIgnoreCase(shelterDetailsModel.getRoxtecStatus())) {
                        holder.roxtecStatusSpinnerBatB.setSelection(i);

                        break;
                    }
                }

            }


        } else {
            // New row: leakage and door lock start at "Yes", and damage stays null until the
            // default further down. It is appended at the end of both lists, so its index equals
            // position only when rows are first bound in ascending order.
            shelterDetailsModel = new ShelterDetailsModel();
            shelterDetailsModel.setLeakageRGShelter("Yes");
            shelterDetailsModel.setDoorLockRGShelter("Yes");
            shelterDetailsModel.setDoorLockRGShelter("Yes");

            shelterDetailsList.add(shelterDetailsModel);

            // A blank image entry keeps imageList as long as shelterDetailsList. Because every
            // reference is null, isValidate requires a capture for each field of this row.
            ShelterDetailsRequestModel.Image sh2 = new ShelterDetailsRequestModel.Image();
            sh2.setRoxtec_status_image(null);
            sh2.setLeakage_image(null);
            sh2.setMake_image(null);
            sh2.setDoor_lock_image(null);
            sh2.setDamage_image(null);
            imageList.add(sh2);


        }
        // Each clickable view carries its holder under its own id, and onClick reads it back to
        // learn which row was tapped.
        holder.DamageRGShelter.setTag(R.id.DamageRGShelter, holder);

        // onClick has no case for the radio group ids, so these clicks do nothing there. The
        // answers arrive through the checked-change listeners below.
        holder.DamageRGShelter.setOnClickListener(this);

        holder.DoorLockRGShelter.setTag(R.id.DoorLockRGShelter, holder);

        holder.DoorLockRGShelter.setOnClickListener(this);

        holder.leakageRGShelter.setTag(R.id.leakageRGShelter, holder);

        holder.leakageRGShelter.setOnClickListener(this);


        holder.uploadImageTvDamage.setTag(R.id.uploadImageTvDamage, holder);
        holder.uploadImageTvDamage.setOnClickListener(this);

        holder.uploadImageTvShelterMake.setTag(R.id.uploadImageTvShelterMake, holder);
        holder.uploadImageTvShelterMake.setOnClickListener(this);

        holder.uploadImageTvLeakage.setTag(R.id.uploadImageTvLeakage, holder);
        holder.uploadImageTvLeakage.setOnClickListener(this);

        holder.uploadImageTvRoxtecStatus.setTag(R.id.uploadImageTvRoxtecStatus, holder);
        holder.uploadImageTvRoxtecStatus.setOnClickListener(this);

        holder.uploadImageTvDoorLock.setTag(R.id.uploadImageTvDoorLock, holder);
        holder.uploadImageTvDoorLock.setOnClickListener(this);

        // row position, read back when a captured picture is attached
        holder.shelterMakeTv.setTag(R.id.shelterMakeTv, position);


        // The model and position are fixed when the row is bound. A recycled holder gets new
        // listeners on its next bind, and these replace the old ones, so writes go to the row it
        // now shows.
        final ShelterDetailsModel finalShelterDetailsModel = shelterDetailsModel;
        holder.shelterMakeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int itemPosition, long id) {
                // Stores the label at the chosen index. set puts the same model object back, so
                // the change is already visible to anyone holding the model.
                String item = shelterMake[itemPosition];
                finalShelterDetailsModel.setShelterMake(item);
                shelterDetailsList.set(position, finalShelterDetailsModel);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }


        });


        holder.shelterSizeSpinnerBatB.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int itemPosition, long id) {
                // Same pattern as the make spinner: e.g. index 2 stores "2.5*3" as the size.
                String item = shelterSize[itemPosition];
                finalShelterDetailsModel.setShelterSize(item);
                shelterDetailsList.set(position, finalShelterDetailsModel);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }


        });


        holder.roxtecStatusSpinnerBatB.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int itemPosition, long id) {
                // Stores "Sealed " with its trailing space, or "Open".
                String item = roxtecStatus[itemPosition];
                finalShelterDetailsModel.setRoxtecStatus(item);
                shelterDetailsList.set(position, finalShelterDetailsModel);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }


        });
        // Each bind sets a missing radio answer to "Yes" and checks the button whose label matches
        // the stored answer.
        if (shelterDetailsModel.isDamageRGShelter() == null)
            shelterDetailsModel.setDamageRGShelter("Yes");

        // The same object as finalShelterDetailsModel. All three radio listeners write into it.
        ShelterDetailsModel finalShelterDetailsModel1 = shelterDetailsModel;
        holder.DamageRGShelter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button's text, such as "Yes", becomes the stored answer for the row.
                RadioButton rb = (RadioButton) group.findViewById(checkedId);
                boolean checked = rb.isChecked();
                finalShelterDetailsModel1.setDamageRGShelter(rb.getText().toString());
                shelterDetailsList.set(position, finalShelterDetailsModel1);

            }


        });
        if (shelterDetailsModel.isDoorLockRGShelter() == null)
            shelterDetailsModel.setDoorLockRGShelter("Yes");
        holder.DoorLockRGShelter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) group.findViewById(checkedId);
                boolean checked = rb.isChecked();
                // Same pattern: the checked button's label becomes the door lock answer.
                finalShelterDetailsModel1.setDoorLockRGShelter(rb.getText().toString());
                shelterDetailsList.set(position, finalShelterDetailsModel1);

            }


        });

        if (shelterDetailsModel.isLeakageRGShelter() == null)
            shelterDetailsModel.setLeakageRGShelter("Yes");
        holder.leakageRGShelter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) group.findViewById(checkedId);
                boolean checked = rb.isChecked();
                // Same pattern: the checked button's label becomes the leakage answer.
                finalShelterDetailsModel1.setLeakageRGShelter(rb.getText().toString());
                shelterDetailsList.set(position, finalShelterDetailsModel1);

            }


        });


        // Runs after the new listeners are attached, so a check made here passes through them and
        // stores the label in this row, not in the row the holder showed before. If the value
        // matches no button, the group keeps whatever it already had checked.
        checkByText(holder.DamageRGShelter, shelterDetailsModel.isDamageRGShelter());
        checkByText(holder.DoorLockRGShelter, shelterDetailsModel.isDoorLockRGShelter());
        checkByText(holder.leakageRGShelter, shelterDetailsModel.isLeakageRGShelter());
    }


    @Override
    public int getItemCount() {
        // Comes from the constructor. List rows beyond this count are not shown, but isValidate
        // still checks them.
        return itemCount;
    }

    /**
     * Looks only at direct children and checks the first RadioButton whose text equals the value,
     * ignoring case. A null value matches nothing, so the group is left as it was.
     */
    private void checkByText(RadioGroup group, String value) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton && ((RadioButton) child).getText().toString().equalsIgnoreCase(value)) {
                group.check(child.getId());
                return;
            }
        }
    }

    /**
     * Linear search over the tracked holders. It returns null when no holder currently reports
     * that position, so callers must handle a row that is not on screen.
     */
    private ViewHolder holderAt(int pos) {
        for (ViewHolder h : viewHolders) {
            if (h.getAdapterPosition() == pos) return h;
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        int pos;
        switch (view.getId()) {

            // Remembers the tapped row's holder, then launches the camera for this field. The
            // returned string stays in the static field until the picture is attached.
            case R.id.uploadImageTvDamage:
                mainHolder = (ViewHolder) view.getTag(R.id.uploadImageTvDamage);
                pos = (int) mainHolder.shelterMakeTv.getTag(R.id.shelterMakeTv);
                damageImageS = Utils.dispatchTakePictureIntent(((PMTechnicianActivity) context), damageImage_REQUEST);

                break;

            // Same two steps for the shelter make picture, under its own request code.
            case R.id.uploadImageTvShelterMake:
                mainHolder = (ViewHolder) view.getTag(R.id.uploadImageTvShelterMake);
                pos = (int) mainHolder.shelterMakeTv.getTag(R.id.shelterMakeTv);
                shelterMakeImageS = Utils.dispatchTakePictureIntent(((PMTechnicianActivity) context), shelterMakeImage_REQUEST);

                break;

            // Same two steps for the leakage picture.
            case R.id.uploadImageTvLeakage:
                mainHolder = (ViewHolder) view.getTag(R.id.uploadImageTvLeakage);
                pos = (int) mainHolder.shelterMakeTv.getTag(R.id.shelterMakeTv);
                leakageImageS = Utils.dispatchTakePictureIntent(((PMTechnicianActivity) context), leakageImage_REQUEST);

                break;

            // Same two steps for the Roxtec status picture.
            case R.id.uploadImageTvRoxtecStatus:
                mainHolder = (ViewHolder) view.getTag(R.id.uploadImageTvRoxtecStatus);
                pos = (int) mainHolder.shelterMakeTv.getTag(R.id.shelterMakeTv);
                roxtecStatusImageS = Utils.dispatchTakePictureIntent(((PMTechnicianActivity) context), roxtecStatusImage_REQUEST);
                break;

            // Same two steps for the door lock picture.
            case R.id.uploadImageTvDoorLock:
                mainHolder = (ViewHolder) view.getTag(R.id.uploadImageTvDoorLock);
                pos = (int) mainHolder.shelterMakeTv.getTag(R.id.shelterMakeTv);
                doorLockImageS = Utils.dispatchTakePictureIntent(((PMTechnicianActivity) context), doorLockImageImage_REQUEST);

                break;


        }
    }


    /**
     * Copies every row's five parts into arrays sized to the list, stores them in the adapter
     * fields, and sets every model's parts and picture strings to null. A null or empty list
     * changes nothing, and the fields keep their earlier arrays.
     */
    public void setNullMultipart() {
        if (shelterDetailsList != null && shelterDetailsList.size() > 0) {

            // These locals shadow the fields of the same names; the setters at the end store them.
            MultipartBody.Part[] damageImageM = new MultipartBody.Part[shelterDetailsList.size()];
            MultipartBody.Part[] shelterMakeImageM = new MultipartBody.Part[shelterDetailsList.size()];
            MultipartBody.Part[] leakageImageM = new MultipartBody.Part[shelterDetailsList.size()];
            MultipartBody.Part[] roxtecStatusImageM = new MultipartBody.Part[shelterDetailsList.size()];
            MultipartBody.Part[] doorLockImageM = new MultipartBody.Part[shelterDetailsList.size()];


            // Slot i of each array receives row i's part, which may be null if no picture was
            // attached.
            for (int i = 0; i < shelterDetailsList.size(); i++) {
                ShelterDetailsModel shelterDetailsModel = shelterDetailsList.get(i);
                damageImageM[i] = shelterDetailsModel.getDamageImageM();
                shelterMakeImageM[i] = shelterDetailsModel.getShelterMakeImageM();
                leakageImageM[i] = shelterDetailsModel.getLeakageImageM();
                roxtecStatusImageM[i] = shelterDetailsModel.getRoxtecStatusImageM();
                doorLockImageM[i] = shelterDetailsModel.getDoorLockImageM();

                shelterDetailsModel.setDamageImageM(null);
                shelterDetailsModel.setShelterMakeImageM(null);
                shelterDetailsModel.setLeakageImageM(null);
                shelterDetailsModel.setRoxtecStatusImageM(null);
                shelterDetailsModel.setDoorLockImageM(null);

                shelterDetailsModel.setDamageImageS(null);
                shelterDetailsModel.setShelterMakeImageS(null);
                shelterDetailsModel.setLeakageImageS(null);
                shelterDetailsModel.setRoxtecStatusImageS(null);
                shelterDetailsModel.setDoorLockImageS(null);
            }
            // Until these run, the getters return the arrays from the previous call, or null.
            setUploadImageTvDamageM(damageImageM);
            setUploadImageTvShelterMakeM(shelterMakeImageM);
            setUploadImageTvLeakageM(leakageImageM);
            setUploadImageTvRoxtecStatusM(roxtecStatusImageM);
            setUploadImageTvDoorLockM(doorLockImageM);

        }

    }

    /**
     * Puts element i of each array back into row i. Each array must be at least as long as the
     * list, or this throws partway through. Picture strings cleared by setNullMultipart are not
     * restored. For example, after setNullMultipart on three rows, passing in the five getters'
     * arrays returns every part to its row.
     */
    public void setMultipart(MultipartBody.Part[] damageImageM, MultipartBody.Part[] shelterMakeImageM,
                             MultipartBody.Part[] leakageImageM, MultipartBody.Part[] roxtecStatusImageM,
                             MultipartBody.Part[] doorLockImageM) {

        if (shelterDetailsList != null && shelterDetailsList.size() > 0) {
            for (int i = 0; i < shelterDetailsList.size(); i++) {
                ShelterDetailsModel shelterDetailsModel = shelterDetailsList.get(i);
                shelterDetailsModel.setDamageImageM(damageImageM[i]);
                shelterDetailsModel.setShelterMakeImageM(shelterMakeImageM[i]);
                shelterDetailsModel.setLeakageImageM(leakageImageM[i]);
                shelterDetailsModel.setRoxtecStatusImageM(roxtecStatusImageM[i]);
                shelterDetailsModel.setDoorLockImageM(doorLockImageM[i]);

                // set stores the same model object again, so the model already held the new parts
                // before this line.
                shelterDetailsList.set(i, shelterDetailsModel);
            }
        }

    }

    public MultipartBody.Part[] getUploadImageTvDamageM() {
        return damageImageM;
    }

    public void setUploadImageTvDamageM(MultipartBody.Part[] damageImageM) {
        this.damageImageM = damageImageM;
    }

    public MultipartBody.Part[] getUploadImageTvDoorLockM() {
        return doorLockImageM;
    }

    public void setUploadImageTvDoorLockM(MultipartBody.Part[] doorLockImageM) {
        this.doorLockImageM = doorLockImageM;
    }

    public MultipartBody.Part[] getUploadImageTvShelterMakeM() {
        return shelterMakeImageM;
    }

    public void setUploadImageTvShelterMakeM(MultipartBody.Part[] shelterMakeImageM) {
        this.shelterMakeImageM = shelterMakeImageM;
    }

    public MultipartBody.Part[] getUploadImageTvLeakageM() {
        return leakageImageM;
    }

    public void setUploadImageTvLeakageM(MultipartBody.Part[] leakageImageM) {
        this.leakageImageM = leakageImageM;
    }

    public MultipartBody.Part[] getUploadImageTvRoxtecStatusM() {
        return roxtecStatusImageM;
    }

    public void setUploadImageTvRoxtecStatusM(MultipartBody.Part[] roxtecStatusImageM) {
        this.roxtecStatusImageM = roxtecStatusImageM;
    }

    /**
     * Shows the damage picture and attaches it to the row it was taken for.
     *
     * @param bitmap the bitmap
     */
    public void uploadImageTvDamage(Bitmap bitmap) {
        if (bitmap != null) {
            mainHolder.damageImage.setImageBitmap(bitmap);
            mainHolder.damageImage.setFocusableInTouchMode(true);
            mainHolder.damageImage.requestFocus();
            // Resolves a path from the Uri that Utils.getImageUri makes for the bitmap. If no file
            // exists there, it falls back to the path Utils.saveToInternalStorage returns.
            String path = ImageFilePath.getPath(((PMTechnicianActivity) context), Utils.getImageUri(((PMTechnicianActivity) context), bitmap));
            File file = new File(path);
            if (!file.exists()) {
                path = Utils.saveToInternalStorage(((PMTechnicianActivity) context), bitmap);
                file = new File(path);
            }
            // Nothing is attached to the row if neither path leads to an existing file.
            if (file.exists()) {

                // Row position from the tag written at bind. It must be a valid index into
                // shelterDetailsList.
                int pos = (int) mainHolder.shelterMakeTv.getTag(R.id.shelterMakeTv);
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                // The form field name carries the 1-based row number: row 0 gives "damage_image1"
                // and row 2 gives "damage_image3".
                MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("damage_image" + (pos + 1), file.getName(), requestBody);
                ShelterDetailsModel shelterDetailsModel = shelterDetailsList.get(pos);
                shelterDetailsModel.setDamageImageM(multipartBody);
                // Any non-null picture string, even an empty one, marks this field as filled for
                // isValidate.
                if (damageImageS != null && damageImageS.length() > 0)
                    shelterDetailsModel.setDamageImageS(damageImageS);
                else
                    shelterDetailsModel.setDamageImageS("");
                shelterDetailsList.set(pos, shelterDetailsModel);

                try {
                    // Clears the row's server picture so the new capture takes its place. An index
                    // error is only logged.
                    ShelterDetailsRequestModel.Image sh = imageList.get(pos);
                    sh.setDamage_image(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same flow as uploadImageTvDamage, for the door lock picture. The part is named
     * "door_lock_image" plus the 1-based row number, and the row's server door lock picture is
     * cleared.
     */
    public void uploadImageTvDoorLock(Bitmap bitmap) {
        if (bitmap != null) {
            mainHolder.doorLockImage.setImageBitmap(bitmap);
            mainHolder.doorLockImage.setFocusableInTouchMode(true);
            mainHolder.doorLockImage.requestFocus();
            String path = ImageFilePath.getPath(((PMTechnicianActivity) context), Utils.getImageUri(((PMTechnicianActivity) context), bitmap));
            File file = new File(path);
            if (!file.exists()) {
                path = Utils.saveToInternalStorage(((PMTechnicianActivity) context), bitmap);
                file = new File(path);
            }
            if (file.exists()) {

                int pos = (int) mainHolder.shelterMakeTv.getTag(R.id.shelterMakeTv);
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                // Row 0 gives "door_lock_image1".
                MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("door_lock_image" + (pos + 1), file.getName(), requestBody);

                ShelterDetailsModel shelterDetailsModel = shelterDetailsList.get(pos);
                shelterDetailsModel.setDoorLockImageM(multipartBody);
                if (doorLockImageS != null && doorLockImageS.length() > 0)
                    shelterDetailsModel.setDoorLockImageS(doorLockImageS);
                else
                    shelterDetailsModel.setDoorLockImageS("");
                shelterDetailsList.set(pos, shelterDetailsModel);
                try {
                    ShelterDetailsRequestModel.Image sh = imageList.get(pos);
                    sh.setDoor_lock_image(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same flow as uploadImageTvDamage, for the shelter make picture. The part is named
     * "make_image" plus the 1-based row number, and the server make picture is cleared.
     */
    public void uploadImageTvShelterMake(Bitmap bitmap) {
        if (bitmap != null) {
            mainHolder.shelterMakeImage.setImageBitmap(bitmap);
            mainHolder.shelterMakeImage.setFocusableInTouchMode(true);
            mainHolder.shelterMakeImage.requestFocus();
            String path = ImageFilePath.getPath(((PMTechnicianActivity) context), Utils.getImageUri(((PMTechnicianActivity) context), bitmap));
            File file = new File(path);
            if (!file.exists()) {
                path = Utils.saveToInternalStorage(((PMTechnicianActivity) context), bitmap);
                file = new File(path);
            }
            if (file.exists()) {

                int pos = (int) mainHolder.shelterMakeTv.getTag(R.id.shelterMakeTv);
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                // Row 1 gives "make_image2".
                MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("make_image" + (pos + 1), file.getName(), requestBody);
                ShelterDetailsModel shelterDetailsModel = shelterDetailsList.get(pos);
                shelterDetailsModel.setShelterMakeImageM(multipartBody);
                if (shelterMakeImageS != null && shelterMakeImageS.length() > 0)
                    shelterDetailsModel.setShelterMakeImageS(shelterMakeImageS);
                else
                    shelterDetailsModel.setShelterMakeImageS("");
                shelterDetailsList.set(pos, shelterDetailsModel);
                try {
                    ShelterDetailsRequestModel.Image sh = imageList.get(pos);
                    sh.setMake_image(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Same flow as uploadImageTvDamage, for the leakage picture. The part is named "leakage_image"
     * plus the 1-based row number, and the server leakage picture is cleared.
     */
    public void uploadImageTvLeakage(Bitmap bitmap) {
        if (bitmap != null) {
            mainHolder.leakageImage.setImageBitmap(bitmap);
            mainHolder.leakageImage.setFocusableInTouchMode(true);
            mainHolder.leakageImage.requestFocus();
            String path = ImageFilePath.getPath(((PMTechnicianActivity) context), Utils.getImageUri(((PMTechnicianActivity) context), bitmap));
            File file = new File(path);
            if (!file.exists()) {
                path = Utils.saveToInternalStorage(((PMTechnicianActivity) context), bitmap);
                file = new File(path);
            }
            if (file.exists()) {

                int pos = (int) mainHolder.shelterMakeTv.getTag(R.id.shelterMakeTv);
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("leakage_image" + (pos + 1), file.getName(), requestBody);
                ShelterDetailsModel shelterDetailsModel = shelterDetailsList.get(pos);
                shelterDetailsModel.setLeakageImageM(multipartBody);
                if (leakageImageS != null && leakageImageS.length() > 0)
                    shelterDetailsModel.setLeakageImageS(leakageImageS);
                else
                    shelterDetailsModel.setLeakageImageS("");
                shelterDetailsList.set(pos, shelterDetailsModel);
                try {
                    ShelterDetailsRequestModel.Image sh = imageList.get(pos);
                    sh.setLeakage_image(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same flow as uploadImageTvDamage, for the Roxtec status picture. The part is named
     * "roxtec_status_image" plus the 1-based row number, and the server Roxtec picture is cleared.
     */
    public void uploadImageTvRoxtecStatus(Bitmap bitmap) {
        if (bitmap != null) {
            mainHolder.roxtecStatusImage.setImageBitmap(bitmap);
            mainHolder.roxtecStatusImage.setFocusableInTouchMode(true);
            mainHolder.roxtecStatusImage.requestFocus();
            String path = ImageFilePath.getPath(((PMTechnicianActivity) context), Utils.getImageUri(((PMTechnicianActivity) context), bitmap));
            File file = new File(path);
            if (!file.exists()) {
                path = Utils.saveToInternalStorage(((PMTechnicianActivity) context), bitmap);
                file = new File(path);
            }
            if (file.exists()) {

                int pos = (int) mainHolder.shelterMakeTv.getTag(R.id.shelterMakeTv);
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("roxtec_status_image" + (pos + 1), file.getName(), requestBody);
                ShelterDetailsModel shelterDetailsModel = shelterDetailsList.get(pos);
                shelterDetailsModel.setRoxtecStatusImageM(multipartBody);
                if (roxtecStatusImageS != null && roxtecStatusImageS.length() > 0)
                    shelterDetailsModel.setRoxtecStatusImageS(roxtecStatusImageS);
                else
                    shelterDetailsModel.setRoxtecStatusImageS("");
                shelterDetailsList.set(pos, shelterDetailsModel);
                try {
                    ShelterDetailsRequestModel.Image sh = imageList.get(pos);
                    sh.setRoxtec_status_image(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }


    /**
     * Returns the adapter's own list object, so a caller's changes show up in the adapter and the
     * reverse.
     */
    public List<ShelterDetailsModel> getFillList() {
        return shelterDetailsList;
    }

    /**
     * Returns the adapter's own list, whose entries the upload methods clear as new pictures
     * arrive.
     */
    public List<ShelterDetailsRequestModel.Image> getImageList() {
        return imageList;
    }

    /**
     * Walks rows in order and, within each row, checks the fields in the order make, leakage,
     * damage, Roxtec status, door lock. The first missing picture stops the walk with a toast. An
     * empty list returns true.
     */
    public boolean isValidate() {

        for (int i = 0; shelterDetailsList.size() > i; i++) {
            // A field fails only when the model's picture string and captured part are null and the
            // row has no server picture. An empty string counts as present.
            if (shelterDetailsList.get(i).getShelterMakeImageS() == null && shelterDetailsList.get(i).getShelterMakeImageM() == null && imageList.get(i).getMake_image() == null) {
                // The focus moves only if the row is currently bound; the toast shows either way.
                ViewHolder holder = holderAt(i);
                if (holder != null) {
                    holder.shelterMakeImage.setFocusableInTouchMode(true);
                    holder.shelterMakeImage.requestFocus();
                }
                Utils.showToast(context, context.getString(R.string.error_shelter_make_image));
                return false;
            } else if (shelterDetailsList.get(i).getLeakageImageS() == null && shelterDetailsList.get(i).getLeakageImageM() == null && imageList.get(i).getLeakage_image() == null) {
                ViewHolder holder = holderAt(i);
                if (holder != null) {
                    holder.leakageImage.setFocusableInTouchMode(true);
                    holder.leakageImage.requestFocus();
                }
                Utils.showToast(context, context.getString(R.string.error_leakage_image));
                return false;
            } else if (shelterDetailsList.get(i).getDamageImageS() == null && shelterDetailsList.get(i).getDamageImageM() == null && imageList.get(i).getDamage_image() == null) {
                ViewHolder holder = holderAt(i);
                if (holder != null) {
                    holder.damageImage.setFocusableInTouchMode(true);
                    holder.damageImage.requestFocus();
                }
                Utils.showToast(context, context.getString(R.string.errror_damage_image));
                return false;
            } else if (shelterDetailsList.get(i).getRoxtecStatusImageS() == null && shelterDetailsList.get(i).getRoxtecStatusImageM() == null && imageList.get(i).getRoxtec_status_image() == null) {
                ViewHolder holder = holderAt(i);
                if (holder != null) {
                    holder.roxtecStatusImage.setFocusableInTouchMode(true);
                    holder.roxtecStatusImage.requestFocus();
                }
                Utils.showToast(context, context.getString(R.string.error_roxtec_status_image));
                return false;
            } else if (shelterDetailsList.get(i).getDoorLockImageS() == null && shelterDetailsList.get(i).getDoorLockImageM() == null && imageList.get(i).getDoor_lock_image() == null) {
                ViewHolder holder = holderAt(i);
                if (holder != null) {
                    holder.doorLockImage.setFocusableInTouchMode(true);
                    holder.doorLockImage.requestFocus();
                }
                Utils.showToast(context, context.getString(R.string.error_door_lock_image));
                return false;
            }

        }

        // Reached only when every row in the list has all five pictures in some form.
        return true;

    }

    /**
     * An inner class, so it can reach the adapter's context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        Activity activity;
        Spinner shelterMakeSpinner, shelterSizeSpinnerBatB, roxtecStatusSpinnerBatB;
        ImageView damageImage, shelterMakeImage, leakageImage, roxtecStatusImage, doorLockImage;
        TextView uploadImageTvDamage, uploadImageTvShelterMake, uploadImageTvLeakage, uploadImageTvRoxtecStatus, shelterMakeTv, uploadImageTvDoorLock;
        RadioGroup DamageRGShelter, DoorLockRGShelter, leakageRGShelter;

        RelativeLayout imageRelativeDamage, imageRelativeDoorLock;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Runs for every holder created, so the keyboard is hidden each time the list inflates
            // a new row.
            Utils.hideKeyboard(context);

            DamageRGShelter = itemView.findViewById(R.id.DamageRGShelter);
            DoorLockRGShelter = itemView.findViewById(R.id.DoorLockRGShelter);
            leakageRGShelter = itemView.findViewById(R.id.leakageRGShelter);

            imageRelativeDamage = itemView.findViewById(R.id.imageRelativeDamage);
            imageRelativeDoorLock = itemView.findViewById(R.id.imageRelativeDoorLock);

            damageImage = itemView.findViewById(R.id.damageImage);
            shelterMakeImage = itemView.findViewById(R.id.shelterMakeImage);
            leakageImage = itemView.findViewById(R.id.leakageImage);
            roxtecStatusImage = itemView.findViewById(R.id.roxtecStatusImage);
            doorLockImage = itemView.findViewById(R.id.doorLockImage);

            uploadImageTvDamage = itemView.findViewById(R.id.uploadImageTvDamage);
            uploadImageTvShelterMake = itemView.findViewById(R.id.uploadImageTvShelterMake);
            uploadImageTvLeakage = itemView.findViewById(R.id.uploadImageTvLeakage);
            uploadImageTvRoxtecStatus = itemView.findViewById(R.id.uploadImageTvRoxtecStatus);
            shelterMakeTv = itemView.findViewById(R.id.shelterMakeTv);
            uploadImageTvDoorLock = itemView.findViewById(R.id.uploadImageTvDoorLock);
            shelterMakeSpinner = itemView.findViewById(R.id.shelterMakeSpinner);
            shelterSizeSpinnerBatB = itemView.findViewById(R.id.shelterSizeSpinnerBatB);
            roxtecStatusSpinnerBatB = itemView.findViewById(R.id.roxtecStatusSpinnerBatB);

        }

    }


}
