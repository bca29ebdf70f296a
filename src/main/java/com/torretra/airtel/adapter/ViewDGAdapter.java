/*
 * Drives a RecyclerView form with one card per DG row, where each card holds spinners, radio
 * groups, text fields and photo slots. Each row's input lives in a DGDetailsModel kept in
 * dgDetailsList, at the same index as the adapter position. imageList runs parallel to that list
 * and holds existing image references per row. onBindViewHolder restores a card from its model, or
 * appends a default model for a new row, then attaches listeners that write every change back into
 * that model. A click on an upload label records the clicked holder in mainHolder and starts a
 * capture, and a later call to the matching uploadImageTv* method turns the bitmap into a
 * multipart part for that holder's row. isValidate walks all rows through the bound holders, and
 * setNullMultipart followed by setMultipart moves the parts out of the models and back again.
 */
package com.torretra.airtel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torretra.airtel.R;
import com.torretra.airtel.model.requestModel.DGDetailsModel;
import com.torretra.airtel.model.requestModel.DGRequestModel;
import com.torretra.airtel.utility.ImageFilePath;
import com.torretra.airtel.utility.MultiSelectionSpinner;
import com.torretra.airtel.utility.Utils;
import com.torretra.airtel.view.activity.PMTechnicianActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * One onClick serves every radio button, the date field and the upload labels of all rows. Each
 * clicked view carries its own ViewHolder as a tag stored under that view's id, so the switch in
 * onClick can read the holder back with the same id it branches on.
 */
public class ViewDGAdapter extends RecyclerView.Adapter<ViewDGAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Per-row arrays of multipart parts, where index i belongs to row i. setNullMultipart fills
     * them from the models, and the getters hand them out. setMultipart reads dgLockingImageM and
     * lubeOilLevelImageM back from here rather than from its own arguments.
     */
    private MultipartBody.Part[] dgMakeImageM, dgLockingImageM, lubeOilLevelImageM, dgNeutralEarthingImageM, dgBatteryMakeImageM, dieselStockImageM, CoolantExahustImageM;
    /**
     * Request codes passed to Utils.dispatchTakePictureIntent, one per photo slot. All seven
     * values (1028 to 1032, 10033 and 10034) are distinct, so a capture result can be told apart
     * by its code.
     */
    public static final int coolantExahustImage_REQUEST = 10034;
    /**
     * The coolant capture string, stored when the coolant upload label is clicked. All the *ImageS
     * strings are static, so they are shared by every adapter instance and keep their last value
     * until that label is clicked again; they are null before the first click.
     */
    public static String coolantExahustImageS;
    public static final int dieselStockImage_REQUEST = 10033;
    public static String dieselStockImageS;
    public static String dgMakeImageS;
    public static String dgLockingImageS;
    public static String lubeOilLevelImageS;
    public static String dgNeutralEarthingImageS;
    public static String dgBatteryMakeImageS;
    /**
     * Cast to PMTechnicianActivity for date picking, photo capture and file handling, so both
     * constructors must receive that activity or those paths throw ClassCastException.
     */
    private Context context;
    public static final int dgMakeImage_REQUEST = 1028;
    public static final int dgLockingImage_REQUEST = 1029;
    public static final int lubeOilLevelImage_REQUEST = 1030;
    public static final int dgNeutralEarthingImage_REQUEST = 1031;
    public static final int dgBatteryMakeImage_REQUEST = 1032;
    /**
     * Spinner position i shows and stores dgMake[i]. Binding finds the index again by comparing
     * text while ignoring case, so the stored value is the text, not the position.
     */
    String[] dgMake = new String[]{"Eicher", "Kriloskar", "M&M", "Cummins", "Others"};
    /**
     * Capacity options compared as plain strings on restore. A stored "62.5" selects index 7,
     * while "62.50" matches nothing.
     */
    String[] dgCapacity = new String[]{"10", "15", "20", "25", "30", "40", "50", "62.5", "82.5", "125", "Others"};
    String[] exahsutFanStatus = new String[]{"Ok", "Faulty"};
    String[] coolantLevel = new String[]{"Low", "Medium", "High"};
    /**
     * Options of the multi-select spinner. Restoring a saved selection splits the stored string on
     * commas, so no entry here may itself contain a comma.
     */
    String[] dgConditionStatus = new String[]{"Alternator Faulty", "O/h Required", "Avr Card Faulty", "FIP Faulty", "Stop Solenoid Faulty", "Self Starter Faulty", "Radiator Leakage","LLOP Faulty","DG Door Faulty"};
    String[] dgBatteryMake = new String[]{"Amron", "Exide", "HBL", "Rocket", "Others"};
    /**
     * Battery status detail options, shown in the panel that is visible only while the battery
     * status is "Faulty".
     */
    String[] dgBatteryStatus = new String[]{"Ageing", "Under Warranty"};
    /**
     * One model per row, whose index must equal the adapter position. New rows are appended during
     * bind, and every listener writes back with set(position, model), which throws if that index
     * does not exist yet.
     */
    List<DGDetailsModel> dgDetailsList = new ArrayList<>();
    /**
     * With the four-argument constructor this refers to the same list object as dgDetailsList, so
     * changes through either name are seen by both.
     */
    List<DGDetailsModel> ODTDgDetailsList = new ArrayList<>();
    /**
     * Holder of the view clicked most recently, including radio-button clicks. The uploadImageTv*
     * methods write the image into this holder's row, so an onClick must come before them or they
     * fail on null.
     */
    private ViewHolder mainHolder;
    /**
     * Existing image references per row, kept parallel by index to dgDetailsList. isValidate
     * accepts a non-empty entry here in place of a new multipart part, and some upload methods
     * clear their entry to null once a new photo replaces it.
     */
    private List<DGRequestModel.Image> imageList = new ArrayList<>();
    /**
     * Indexed by adapter position. A position that has not been bound yet holds null, yet
     * isValidate reads the holder at every model index.
     */
    public List<ViewDGAdapter.ViewHolder> viewHolders = new ArrayList<>();
    /**
     * Fixed row count handed to RecyclerView. It is independent of dgDetailsList.size(), because
     * models for rows beyond the supplied list are created when those rows are first bound.
     */
    private int itemCount;

    /**
     * Starts with empty lists, so every row is bound as a new row with default values.
     */
    public ViewDGAdapter(Context context, int itemCount) {
        this.itemCount = itemCount;
        this.context = context;
    }

    /**
     * Edit mode: the given lists are stored by reference, so appending a new row also grows the
     * caller's lists. A row whose index is below DgDetailsList.size() is restored from that data.
     * isValidate calls imageList.get(i) for every model, so imageList needs at least one entry per
     * model.
     */
    public ViewDGAdapter(Context context, int itemCount, List<DGDetailsModel> DgDetailsList, List<DGRequestModel.Image> imageList) {
        this.itemCount = itemCount;
        this.context = context;
        this.dgDetailsList = DgDetailsList;
        this.ODTDgDetailsList = DgDetailsList;
        this.imageList = imageList;
    }

    /**
     * Returns the string recorded at the last diesel stock upload click, or null if that label has
     * never been clicked. The other static getters below follow the same rule for their own slots.
     */
    public static String getDieselStockImageString() {
        return dieselStockImageS;
    }

    public static String getCoolantExahustImageString() {
        return coolantExahustImageS;
    }

    public static String getDgMakeImageString() {
        return dgMakeImageS;
    }

    public static String getDgLockingImageString() {
        return dgLockingImageS;
    }

    public static String getLubeOilLevelImageString() {
        return lubeOilLevelImageS;
    }

    public static String getDgNeutralEarthingImageString() {
        return dgNeutralEarthingImageS;
    }

    public static String getDgBatteryMakeImageString() {
        return dgBatteryMakeImageS;
    }

    /**
     * Returns the live model list, not a copy. The last PM date is copied into each model only
     * when that row passes isValidate, so callers that need the date should validate first.
     */
    public List<DGDetailsModel> getFillList() {
        return dgDetailsList;
    }




    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_dg_recycler_child, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // A recycled holder still carries watchers that close over its previous row's model and
        // position. They are detached first so that filling the fields for this row cannot reach
        // the old row.
        holder.outputVoltageValueDg.removeTextChangedListener(holder.outputVoltageWatcher);
        holder.dieselStockValueDg.removeTextChangedListener(holder.dieselStockWatcher);
        holder.dgBatterySLNoValue.removeTextChangedListener(holder.dgBatterySLNoWatcher);


        // The option adapters are rebuilt on every bind. Setting a new adapter puts a Spinner back
        // at position 0, so the selection restore further down must run after these calls.
        ArrayAdapter<String> adapterDGMake = new ArrayAdapter<String>(context, R.layout.layout_spinner_item, dgMake);
        adapterDGMake.setDropDownViewResource(R.layout.layout_spinner_items);
        holder.dgMakeSpinner.setAdapter(adapterDGMake);


        ArrayAdapter<String> adapterDGCapacity = new ArrayAdapter<String>(context, R.layout.layout_spinner_item, dgCapacity);
        adapterDGCapacity.setDropDownViewResource(R.layout.layout_spinner_items);
        holder.dgCapacitySpinner.setAdapter(adapterDGCapacity);


        ArrayAdapter<String> adapterExahsutFanStatus = new ArrayAdapter<String>(context, R.layout.layout_spinner_item, exahsutFanStatus);
        adapterExahsutFanStatus.setDropDownViewResource(R.layout.layout_spinner_items);
        holder.exahsutFanStatusSpinner.setAdapter(adapterExahsutFanStatus);


        ArrayAdapter<String> adapterCoolantLevel = new ArrayAdapter<String>(context, R.layout.layout_spinner_item, coolantLevel);
        adapterCoolantLevel.setDropDownViewResource(R.layout.layout_spinner_items);
        holder.coolantLevelSpinner.setAdapter(adapterCoolantLevel);


        // Replaces the multi-select option list. A saved selection is applied afterwards through
        // setSelection with a String array.
        holder.dgConditionStatusNotOkSpinner.setItems(dgConditionStatus);

        ArrayAdapter<String> adapterDgBatteryMake = new ArrayAdapter<String>(context, R.layout.layout_spinner_item, dgBatteryMake);
        adapterDgBatteryMake.setDropDownViewResource(R.layout.layout_spinner_items);
        holder.dgBatteryMakeSpinner.setAdapter(adapterDgBatteryMake);


        ArrayAdapter<String> adapterDgBatteryStatus = new ArrayAdapter<String>(context, R.layout.layout_spinner_item, dgBatteryStatus);
        adapterDgBatteryStatus.setDropDownViewResource(R.layout.layout_spinner_items);
        holder.dgBatteryStatusSpinner.setAdapter(adapterDgBatteryStatus);

        // Declared final so the anonymous listeners below can capture it. Every listener created
        // in this bind writes into this one object.
        final DGDetailsModel dgDetailsModel;


        // A row already held in dgDetailsList, from edit data or an earlier bind, is shown from its
        // model.
        if (position < dgDetailsList.size()) {
            //old Edit
            dgDetailsModel = dgDetailsList.get(position);

            // These setText calls run while the holder has no watchers attached, so the values
            // restored here are not written to any model.
            holder.outputVoltageValueDg.setText(dgDetailsModel.getOutputVoltageValueDg());
            holder.dieselStockValueDg.setText(dgDetailsModel.getDieselStockValueDg());
            holder.dgBatterySLNoValue.setText(dgDetailsModel.getDgBatterySLNoValue());
            // With a null date the view keeps its layout placeholder text, which isValidate
            // detects through R.string.pic_date.
            if (dgDetailsModel.getLastPmDateTvDg() != null) holder.lastPmDateTvDg.setText(dgDetailsModel.getLastPmDateTvDg());
            // imageList may be shorter than the model list or hold null entries. Any exception is
            // printed and skips the remaining image loads in this block, and the locking and lube
            // oil ImageViews are not set from imageList here.
            try {
                Utils.setImage(holder.CoolantExahustImage, imageList.get(position).getCoolant_level_exahust_fan_image());
                Utils.setImage(holder.dieselStockImage, imageList.get(position).getDiesel_stock_image());
                Utils.setImage(holder.dgMakeImage, imageList.get(position).getMake_image());
                Utils.setImage(holder.dgNeutralEarthingImage, imageList.get(position).getDg_neutral_earthing_image());
                Utils.setImage(holder.dgBatteryMakeImage, imageList.get(position).getDg_battery_make_image());
            } catch (Exception e) {
                e.printStackTrace();
            }


            // getDgMake() must not be null on this path. Matching ignores case, so a stored "m&m"
            // selects "M&M" at index 2; a value matching no entry leaves the spinner at position
            // 0.
            if (dgDetailsModel.getDgMake().length() > 0) {
                for (int i = 0; i < dgMake.length; i++) {

                    if (dgMake[i].equalsIgnoreCase(dgDetailsModel.getDgMake())) {
                        holder.dgMakeSpinner.setSelection(i);
                        break;

                    }
                }
            }
            // Same lookup as dgMake: a stored "125" selects index 9, and a value that is not in
            // the list leaves position 0.
            if (dgDetailsModel.getDgCapacity().length() > 0) {
                for (int i = 0; i < dgCapacity.length; i++) {

                    if (dgCapacity[i].equalsIgnoreCase(dgDetailsModel.getDgCapacity())) {
                        holder.dgCapacitySpinner.setSelection(i);
                        break;

                    }
                }
            }
            // Only "Air Cooled" (ignoring case) takes this branch. The single field
            // getCoolantLevelExahsutFanStatus holds either the exhaust fan status or the coolant
            // level, and which one it holds depends on this type.
            if (dgDetailsModel.isCheckDgTypeRGDg().equalsIgnoreCase("Air Cooled")) {
                holder.dgTypeAircooledRBDg.setChecked(true);
                holder.coolantLevelLinearLy.setVisibility(View.GONE);
                holder.dgTypeAircooledLinearLy.setVisibility(View.VISIBLE);
                // For air-cooled rows the shared value is looked up in exahsutFanStatus, so
                // "faulty" selects index 1.
                if (dgDetailsModel.getCoolantLevelExahsutFanStatus().length() > 0) {
                    for (int i = 0; i < exahsutFanStatus.length; i++) {
                        if (exahsutFanStatus[i].equalsIgnoreCase(dgDetailsModel.getCoolantLevelExahsutFanStatus())) {
                            holder.exahsutFanStatusSpinner.setSelection(i);
                            break;
                        }
                    }
                }

            } else {

                // Every type string other than "Air Cooled", including "Water Cooled" and an empty
                // string, is shown as water-cooled, with the shared value looked up in
                // coolantLevel.
                holder.dgTypeWaterCooledRBDg.setChecked(true);
                holder.coolantLevelLinearLy.setVisibility(View.VISIBLE);
                holder.dgTypeAircooledLinearLy.setVisibility(View.GONE);
                if (dgDetailsModel.getCoolantLevelExahsutFanStatus().length() > 0) {

                    for (int i = 0; i < coolantLevel.length; i++) {

                        if (coolantLevel[i].equalsIgnoreCase(dgDetailsModel.getCoolantLevelExahsutFanStatus())) {
                            holder.coolantLevelSpinner.setSelection(i);
                            break;

                        }
                    }
                }
            }
            // A multi-value string such as "Alternator Faulty,FIP Faulty" is split into two
            // entries. A single value is wrapped in a one-element array so both cases reach the
            // same setSelection overload.
            if (dgDetailsModel.getDgConditionStatusRules() != null && dgDetailsModel.getDgConditionStatusRules().length() > 0) {
                if (dgDetailsModel.getDgConditionStatusRules().contains(",")) {
                    holder.dgConditionStatusNotOkSpinner.setSelection(dgDetailsModel.getDgConditionStatusRules().split(","));
                } else {
                    String[] cp = new String[]{dgDetailsModel.getDgConditionStatusRules()};
                    holder.dgConditionStatusNotOkSpinner.setSelection(cp);
                }
            }
            // Restores the battery make by a text match that ignores case; "exide" selects index
            // 1.
            if (dgDetailsModel.getDgBatteryMake().length() > 0) {
                for (int i = 0; i < dgBatteryMake.length; i++) {
                    if (dgBatteryMake[i].equalsIgnoreCase(dgDetailsModel.getDgBatteryMake())) {
                        holder.dgBatteryMakeSpinner.setSelection(i);
                        break;
                    }
                }
            }
            // Read here, before the line after the listeners clears this field in the model.
            if (dgDetailsModel.getDgBatteryFaultyRules() != null && dgDetailsModel.getDgBatteryFaultyRules().length() > 0) {
                for (int i = 0; i < dgBatteryStatus.length; i++) {
                    if (dgBatteryStatus[i].equalsIgnoreCase(dgDetailsModel.getDgBatteryFaultyRules())) {
                        holder.dgBatteryStatusSpinner.setSelection(i);
                        break;
                    }

                }
            }
            // The two checks are independent. A status that is neither "ok" nor "not ok" leaves
            // this radio group and the not-ok panel exactly as the recycled view had them.
            if (dgDetailsModel.getDgConditionStatus().equalsIgnoreCase("ok")) {
                holder.dgConditionStatusNotOkRel.setVisibility(View.GONE);
                holder.dgConditionStatusOkRBDg.setChecked(true);
            }
            if (dgDetailsModel.getDgConditionStatus().equalsIgnoreCase("Not Ok")) {
                holder.dgConditionStatusNotOkRel.setVisibility(View.VISIBLE);
                holder.dgConditionStatusNotOkRBDg.setChecked(true);
            }
            // Three-way restore: "Ok" hides the detail panel, "Faulty" shows it, and any other
            // value, such as the "NA" written by onClick, selects the NA button with the panel
            // hidden.
            if (dgDetailsModel.getDgBatteryStatus().equalsIgnoreCase("ok")) {
                holder.dgBatteryStatusRel.setVisibility(View.GONE);
                holder.dgBatteryStatusOkRBDg.setChecked(true);
            } else if (dgDetailsModel.getDgBatteryStatus().equalsIgnoreCase("Faulty")) {
                holder.dgBatteryStatusRel.setVisibility(View.VISIBLE);
                holder.dgBatteryStatusFaultyRBDg.setChecked(true);
            } else {
                holder.dgBatteryStatusRel.setVisibility(View.GONE);
                holder.dgBatteryStatusNaRBDg.setChecked(true);
            }
        } else {
            //New
            dgDetailsModel = new DGDetailsModel();
            dgDetailsModel.setCheckDgTypeRGDg("Air Cooled");
            dgDetailsModel.setDgConditionStatus("Ok");
            dgDetailsModel.setCheckDGLockingRGDg("Yes");
            dgDetailsModel.setCheckDLubeOilLevelRGDg("High");
            dgDetailsModel.setCheckDgNeutralEarthingRGDg("Ok");
            dgDetailsModel.setDgBatteryStatus("Ok");
            dgDetailsList.add(dgDetailsModel);
            // An all-null placeholder keeps imageList the same length as dgDetailsList, so index i
            // names the same row in both lists and isValidate treats this row as having no
            // existing images.
            DGRequestModel.Image image = new DGRequestModel.Image();
            image.setMake_image(null);
            image.setDg_neutral_earthing_image(null);
            image.setDg_battery_make_image(null);
            image.setDiesel_stock_image(null);
            image.setCoolant_level_exahust_fan_image(null);
            imageList.add(image);
        }
        // Each bind stores the holder at its row index. isValidate looks holders up by row index.
        while (viewHolders.size() <= position) {
            viewHolders.add(null);
        }
        viewHolders.set(position, holder);
        // View.setTag(int, Object) needs a resource id as its key. Each view uses its own R.id,
        // which is the same constant onClick switches on to read the holder back.
        holder.dgTypeAircooledRBDg.setTag(R.id.dgTypeAircooledRBDg, holder);
        holder.dgTypeAircooledRBDg.setOnClickListener(this);
        holder.dgTypeWaterCooledRBDg.setTag(R.id.dgTypeWaterCooledRBDg, holder);
        holder.dgTypeWaterCooledRBDg.setOnClickListener(this);
        holder.dgConditionStatusOkRBDg.setTag(R.id.dgConditionStatusOkRBDg, holder);
        holder.dgConditionStatusOkRBDg.setOnClickListener(this);
        holder.dgConditionStatusNotOkRBDg.setTag(R.id.dgConditionStatusNotOkRBDg, holder);
        holder.dgConditionStatusNotOkRBDg.setOnClickListener(this);
        holder.DGLockingYesRBDg.setTag(R.id.DGLockingYesRBDg, holder);
        holder.DGLockingYesRBDg.setOnClickListener(this);
        holder.DGLockingNoRBDg.setTag(R.id.DGLockingNoRBDg, holder);
        holder.DGLockingNoRBDg.setOnClickListener(this);
        holder.LubeOilLevelHighRBDg.setTag(R.id.LubeOilLevelHighRBDg, holder);
        holder.LubeOilLevelHighRBDg.setOnClickListener(this);
        holder.LubeOilLevelMedRBDg.setTag(R.id.LubeOilLevelMedRBDg, holder);
        holder.LubeOilLevelMedRBDg.setOnClickListener(this);
        holder.LubeOilLevelLowRBDg.setTag(R.id.LubeOilLevelLowRBDg, holder);
        holder.LubeOilLevelLowRBDg.setOnClickListener(this);
        holder.dgNeutralEarthingOkRBDg.setTag(R.id.dgNeutralEarthingOkRBDg, holder);
        holder.dgNeutralEarthingOkRBDg.setOnClickListener(this);
        holder.dgNeutralEarthingNotOkRBDg.setTag(R.id.dgNeutralEarthingNotOkRBDg, holder);
        holder.dgNeutralEarthingNotOkRBDg.setOnClickListener(this);
        holder.dgBatteryStatusOkRBDg.setTag(R.id.dgBatteryStatusOkRBDg, holder);
        holder.dgBatteryStatusOkRBDg.setOnClickListener(this);
        holder.dgBatteryStatusFaultyRBDg.setTag(R.id.dgBatteryStatusFaultyRBDg, holder);
        holder.dgBatteryStatusFaultyRBDg.setOnClickListener(this);
        holder.dgBatteryStatusNaRBDg.setTag(R.id.dgBatteryStatusNaRBDg, holder);
        holder.dgBatteryStatusNaRBDg.setOnClickListener(this);
        holder.uploadImageTvDGMake.setTag(R.id.uploadImageTvDGMake, holder);
        holder.uploadImageTvDGMake.setOnClickListener(this);
        holder.uploadImageTvDGLocking.setTag(R.id.uploadImageTvDGLocking, holder);
        holder.uploadImageTvDGLocking.setOnClickListener(this);
        holder.uploadImageTvLubeOilLevel.setTag(R.id.uploadImageTvLubeOilLevel, holder);
        holder.uploadImageTvLubeOilLevel.setOnClickListener(this);
        holder.uploadImageTvDGNeutralEarthing.setTag(R.id.uploadImageTvDGNeutralEarthing, holder);
        holder.uploadImageTvDGNeutralEarthing.setOnClickListener(this);
        holder.uploadImageTvDGBatteryMake.setTag(R.id.uploadImageTvDGBatteryMake, holder);
        holder.uploadImageTvDGBatteryMake.setOnClickListener(this);
        holder.lastPmDateTvDg.setTag(R.id.lastPmDateTvDg, holder);
        holder.lastPmDateTvDg.setOnClickListener(this);
        holder.uploadImageTvDieselStock.setTag(R.id.uploadImageTvDieselStock, holder);
        holder.uploadImageTvDieselStock.setOnClickListener(this);

        holder.uploadImageTvCoolantExahust.setTag(R.id.uploadImageTvCoolantExahust, holder);
        holder.uploadImageTvCoolantExahust.setOnClickListener(this);

        // Each spinner listener captures this bind's model and position. Because set stores back
        // the same object, the write-back only requires that index position exists in
        // dgDetailsList.
        holder.dgMakeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                String s = dgMake[pos];
                dgDetailsModel.setDgMake(s);
                dgDetailsList.set(position, dgDetailsModel);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        holder.dgCapacitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                String s = dgCapacity[pos];
                dgDetailsModel.setDgCapacity(s);
                dgDetailsList.set(position, dgDetailsModel);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        holder.exahsutFanStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                String s = exahsutFanStatus[pos];
                dgDetailsModel.setCoolantLevelExahsutFanStatus(s);
                dgDetailsList.set(position, dgDetailsModel);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The coolant spinner writes the same model field as the exhaust fan spinner, so whichever
        // of the two reports a selection last decides the stored value.
        holder.coolantLevelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                String s = coolantLevel[pos];
                dgDetailsModel.setCoolantLevelExahsutFanStatus(s);
                dgDetailsList.set(position, dgDetailsModel);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The multi-select listener hands over the whole selection as one string. It is stored
        // as-is, and binding later splits it on commas.
        holder.dgConditionStatusNotOkSpinner.setOnItemSelectedListener(new MultiSelectionSpinner.MultiCheckListener() {
            @Override
            public void multiChec(String strings) {
                dgDetailsModel.setDgConditionStatusRules(strings);
                dgDetailsList.set(position, dgDetailsModel);
            }
        });
        holder.dgBatteryMakeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                String s = dgBatteryMake[pos];
                dgDetailsModel.setDgBatteryMake(s);
                dgDetailsList.set(position, dgDetailsModel);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Clears the battery status detail on every bind, after the restore above has already read
        // it. A value appears in the model again only when the battery status spinner reports a
        // selection.
        dgDetailsModel.setDgBatteryFaultyRules("");
        holder.dgBatteryStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                String s = dgBatteryStatus[pos];
                dgDetailsModel.setDgBatteryFaultyRules(s);
                dgDetailsList.set(position, dgDetailsModel);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The row index is stored on the output voltage field. onClick and every uploadImageTv*
        // method read this tag to reach the model, because the clicked view only carries the
        // holder.
        holder.outputVoltageValueDg.setTag(R.id.outputVoltageValueDg, position);
        holder.outputVoltageValueDg.addTextChangedListener(holder.outputVoltageWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // The write-back is posted on a Handler with a 10 ms delay and reads the field's
                // current text rather than the Editable argument, so it stores whatever the field
                // holds when the runnable runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String voltagevalue = holder.outputVoltageValueDg.getText().toString();
                        dgDetailsModel.setOutputVoltageValueDg(voltagevalue);
                        dgDetailsList.set(position, dgDetailsModel);

                    }
                }, 10);

            }
        });
        // Same delayed write-back as the voltage field, for the diesel stock value. The watcher is
        // kept on the holder so the next bind can detach it.
        holder.dieselStockValueDg.addTextChangedListener(holder.dieselStockWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String dieselStockValue = holder.dieselStockValueDg.getText().toString();
                        dgDetailsModel.setDieselStockValueDg(dieselStockValue);
                        dgDetailsList.set(position, dgDetailsModel);

                    }
                }, 10);

            }
        });
        // Same delayed write-back, for the battery serial number. isValidate checks this field's
        // text through the holder, not the model.
        holder.dgBatterySLNoValue.addTextChangedListener(holder.dgBatterySLNoWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String dgBatterySLNoValue = holder.dgBatterySLNoValue.getText().toString();
                        dgDetailsModel.setDgBatterySLNoValue(dgBatterySLNoValue);
                        dgDetailsList.set(position, dgDetailsModel);

                    }
                }, 10);

            }
        });

    }

    /**
     * Returns the constructor value, so RecyclerView asks for that many rows whatever the list
     * sizes are.
     */
    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Every case first sets mainHolder from the clicked view's tag, then reads the row index from
     * the output voltage field's tag. The radio cases update the model at that index and toggle
     * the panels that depend on the choice.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Air-cooled shows the exhaust fan panel and hides the coolant panel. The shared
            // coolant/fan value is not reset, so it keeps the previous spinner's text until a
            // spinner reports a selection.
            case R.id.dgTypeAircooledRBDg:
                mainHolder = (ViewHolder) v.getTag(R.id.dgTypeAircooledRBDg);
                int air = (int) mainHolder.outputVoltageValueDg.getTag(R.id.outputVoltageValueDg);
                mainHolder.coolantLevelLinearLy.setVisibility(View.GONE);
                mainHolder.dgTypeAircooledLinearLy.setVisibility(View.VISIBLE);
                DGDetailsModel dgDetailsModelAirRB = dgDetailsList.get(air);
                dgDetailsModelAirRB.setCheckDgTypeRGDg("Air Cooled");
                dgDetailsList.set(air, dgDetailsModelAirRB);
                break;
            // Water-cooled is the mirror of the air-cooled case: the coolant panel is shown, the
            // fan panel is hidden, and the type string becomes "Water Cooled".
            case R.id.dgTypeWaterCooledRBDg:
                mainHolder = (ViewHolder) v.getTag(R.id.dgTypeWaterCooledRBDg);
                int water = (int) mainHolder.outputVoltageValueDg.getTag(R.id.outputVoltageValueDg);
                mainHolder.dgTypeAircooledLinearLy.setVisibility(View.GONE);
                mainHolder.coolantLevelLinearLy.setVisibility(View.VISIBLE);
                DGDetailsModel dgDetailsModelWaterRB = dgDetailsList.get(water);
                dgDetailsModelWaterRB.setCheckDgTypeRGDg("Water Cooled");
                dgDetailsList.set(water, dgDetailsModelWaterRB);
                break;
            // Choosing Ok hides the multi-select panel but keeps the saved condition rules in the
            // model.
            case R.id.dgConditionStatusOkRBDg:
                mainHolder = (ViewHolder) v.getTag(R.id.dgConditionStatusOkRBDg);
                int statusOK = (int) mainHolder.outputVoltageValueDg.getTag(R.id.outputVoltageValueDg);
                mainHolder.dgConditionStatusNotOkRel.setVisibility(View.GONE);
                DGDetailsModel dgConditionStatusOK = dgDetailsList.get(statusOK);
                dgConditionStatusOK.setDgConditionStatus("Ok");
                dgDetailsList.set(statusOK, dgConditionStatusOK);
                break;
            // "Not Ok" shows the multi-select panel so condition rules can be picked.
            case R.id.dgConditionStatusNotOkRBDg:
                mainHolder = (ViewHolder) v.getTag(R.id.dgConditionStatusNotOkRBDg);
                int statusNOTOK = (int) mainHolder.outputVoltageValueDg.getTag(R.id.outputVoltageValueDg);
                mainHolder.dgConditionStatusNotOkRel.setVisibility(View.VISIBLE);
                DGDetailsModel dgConditionStatusNotOK = dgDetailsList.get(statusNOTOK);
                dgConditionStatusNotOK.setDgConditionStatus("Not Ok");
                dgDetailsList.set(statusNOTOK, dgConditionStatusNotOK);
                break;
            // The locking and lube oil choices only change the model; no panel depends on them.
            case R.id.DGLockingYesRBDg:
                mainHolder = (ViewHolder) v.getTag(R.id.DGLockingYesRBDg);
                int yes = (int) mainHolder.outputVoltageValueDg.getTag(R.id.outputVoltageValueDg);
                DGDetailsModel DGLockingYes = dgDetailsList.get(yes);
                DGLockingYes.setCheckDGLockingRGDg("Yes");
                dgDetailsList.set(yes, DGLockingYes);
                break;
            case R.id.DGLockingNoRBDg:
                mainHolder = (ViewHolder) v.getTag(R.id.DGLockingNoRBDg);
                int No = (int) mainHolder.outputVoltageValueDg.getTag(R.id.outputVoltageValueDg);
                DGDetailsModel dgDGLockingNo = dgDetailsList.get(No);
                dgDGLockingNo.setCheckDGLockingRGDg("No");
                dgDetailsList.set(No, dgDGLockingNo);
                break;
            case R.id.LubeOilLevelHighRBDg:
                mainHolder = (ViewHolder) v.getTag(R.id.LubeOilLevelHighRBDg);
                int High = (int) mainHolder.outputVoltageValueDg.getTag(R.id.outputVoltageValueDg);
                DGDetailsModel dgLubeOilLevelHigh = dgDetailsList.get(High);
                dgLubeOilLevelHigh.setCheckDLubeOilLevelRGDg("High");
                dgDetailsList.set(High, dgLubeOilLevelHigh);
                break;
            case R.id.LubeOilLevelMedRBDg:
                mainHolder = (ViewHolder) v.getTag(R.id.LubeOilLevelMedRBDg);
                int Med = (int) mainHolder.outputVoltageValueDg.getTag(R.id.outputVoltageValueDg);
                DGDetailsModel dgLubeOilLevelMed = dgDetailsList.get(Med);
                dgLubeOilLevelMed.setCheckDLubeOilLevelRGDg("Medium");
                dgDetailsList.set(Med, dgLubeOilLevelMed);
                break;
            case R.id.LubeOilLevelLowRBDg:
                mainHolder = (ViewHolder) v.getTag(R.id.LubeOilLevelLowRBDg);
                int Low = (int) mainHolder.outputVoltageValueDg.getTag(R.id.outputVoltageValueDg);
                DGDetailsModel dgLubeOilLevelLow = dgDetailsList.get(Low);
                dgLubeOilLevelLow.setCheckDLubeOilLevelRGDg("Low");
                dgDetailsList.set(Low, dgLubeOilLevelLow);
                break;

            case R.id.dgNeutralEarthingOkRBDg:
                mainHolder = (ViewHolder) v.getTag(R.id.dgNeutralEarthingOkRBDg);
                int DGNOk = (int) mainHolder.outputVoltageValueDg.getTag(R.id.outputVoltageValueDg);
                DGDetailsModel dgNeutralEarthingOk = dgDetailsList.get(DGNOk);
                dgNeutralEarthingOk.setCheckDgNeutralEarthingRGDg("Ok");
                dgDetailsList.set(DGNOk, dgNeutralEarthingOk);
                break;
            case R.id.dgNeutralEarthingNotOkRBDg:
                mainHolder = (ViewHolder) v.getTag(R.id.dgNeutralEarthingNotOkRBDg);
                int DGNNOk = (int) mainHolder.outputVoltageValueDg.getTag(R.id.outputVoltageValueDg);
                DGDetailsModel dgNeutralEarthingNotOk = dgDetailsList.get(DGNNOk);
                dgNeutralEarthingNotOk.setCheckDgNeutralEarthingRGDg("Not Ok");
                dgDetailsList.set(DGNNOk, dgNeutralEarthingNotOk);
                break;
            // Ok and NA hide the battery detail panel, and only Faulty shows it.
            case R.id.dgBatteryStatusOkRBDg:
                mainHolder = (ViewHolder) v.getTag(R.id.dgBatteryStatusOkRBDg);
                int DGBSOk = (int) mainHolder.outputVoltageValueDg.getTag(R.id.outputVoltageValueDg);
                mainHolder.dgBatteryStatusRel.setVisibility(View.GONE);
                DGDetailsModel dgBatteryStatusOk = dgDetailsList.get(DGBSOk);
                dgBatteryStatusOk.setDgBatteryStatus("Ok");
                dgDetailsList.set(DGBSOk, dgBatteryStatusOk);
                break;
            // Faulty shows the detail panel and moves focus to the Faulty button so the newly
            // shown panel comes into view.
            case R.id.dgBatteryStatusFaultyRBDg:
                mainHolder = (ViewHolder) v.getTag(R.id.dgBatteryStatusFaultyRBDg);
                int DGBSFOk = (int) mainHolder.outputVoltageValueDg.getTag(R.id.outputVoltageValueDg);
                mainHolder.dgBatteryStatusRel.setVisibility(View.VISIBLE);
                mainHolder.dgBatteryStatusFaultyRBDg.setFocusable(true);
                mainHolder.dgBatteryStatusFaultyRBDg.requestFocus();
                DGDetailsModel dgBatteryStatusFOk = dgDetailsList.get(DGBSFOk);
                dgBatteryStatusFOk.setDgBatteryStatus("Faulty");
                dgDetailsList.set(DGBSFOk, dgBatteryStatusFOk);
                break;
            case R.id.dgBatteryStatusNaRBDg:
                mainHolder = (ViewHolder) v.getTag(R.id.dgBatteryStatusNaRBDg);
                int DGBSNa = (int) mainHolder.outputVoltageValueDg.getTag(R.id.outputVoltageValueDg);
                mainHolder.dgBatteryStatusRel.setVisibility(View.GONE);
                DGDetailsModel dgBatteryStatusNa = dgDetailsList.get(DGBSNa);
                dgBatteryStatusNa.setDgBatteryStatus("NA");
                dgDetailsList.set(DGBSNa, dgBatteryStatusNa);
                break;
            // Utils.picDate fills lastPmDateTvDg. isValidate later rejects the placeholder text
            // and copies the chosen text into the model.
            case R.id.lastPmDateTvDg:
                mainHolder = (ViewHolder) v.getTag(R.id.lastPmDateTvDg);
                int lastPmDateTvDg = (int) mainHolder.outputVoltageValueDg.getTag(R.id.outputVoltageValueDg);
                Utils.picDate((PMTechnicianActivity) context, mainHolder.lastPmDateTvDg);
                break;
            // Starts a capture for the make photo and records the returned string in the static
            // field. The result is applied through uploadImageTvDGMake, which acts on mainHolder
            // as set here.
            case R.id.uploadImageTvDGMake:
                mainHolder = (ViewHolder) v.getTag(R.id.uploadImageTvDGMake);
                int uploadImageTvDGMake = (int) mainHolder.outputVoltageValueDg.getTag(R.id.outputVoltageValueDg);
                dgMakeImageS = Utils.dispatchTakePictureIntent((PMTechnicianActivity) context, dgMakeImage_REQUEST);
                break;
            case R.id.uploadImageTvDGLocking:
                mainHolder = (ViewHolder) v.getTag(R.id.uploadImageTvDGLocking);
                int uploadImageTvDGLocking = (int) mainHolder.outputVoltageValueDg.getTag(R.id.outputVoltageValueDg);
                dgLockingImageS = Utils.dispatchTakePictureIntent((PMTechnicianActivity) context, dgLockingImage_REQUEST);
                break;
            case R.id.uploadImageTvLubeOilLevel:
                mainHolder = (ViewHolder) v.getTag(R.id.uploadImageTvLubeOilLevel);
                int uploadImageTvLubeOilLevel = (int) mainHolder.outputVoltageValueDg.getTag(R.id.outputVoltageValueDg);
                lubeOilLevelImageS = Utils.dispatchTakePictureIntent((PMTechnicianActivity) context, lubeOilLevelImage_REQUEST);
                break;
            case R.id.uploadImageTvDGNeutralEarthing:
                mainHolder = (ViewHolder) v.getTag(R.id.uploadImageTvDGNeutralEarthing);
                int uploadImageTvDGNeutralEarthing = (int) mainHolder.outputVoltageValueDg.getTag(R.id.outputVoltageValueDg);
                dgNeutralEarthingImageS = Utils.dispatchTakePictureIntent((PMTechnicianActivity) context, dgNeutralEarthingImage_REQUEST);
                break;
            case R.id.uploadImageTvDGBatteryMake:
                mainHolder = (ViewHolder) v.getTag(R.id.uploadImageTvDGBatteryMake);
                int uploadImageTvDGBatteryMake = (int) mainHolder.outputVoltageValueDg.getTag(R.id.outputVoltageValueDg);
                dgBatteryMakeImageS = Utils.dispatchTakePictureIntent((PMTechnicianActivity) context, dgBatteryMakeImage_REQUEST);
                break;
            // The diesel stock and coolant cases do not read the row index here; their upload
            // methods read it from mainHolder when the image arrives.
            case R.id.uploadImageTvDieselStock:
                mainHolder = (ViewHolder) v.getTag(R.id.uploadImageTvDieselStock);
                dieselStockImageS = Utils.dispatchTakePictureIntent((PMTechnicianActivity) context, dieselStockImage_REQUEST);
                break;
            case R.id.uploadImageTvCoolantExahust:
                mainHolder = (ViewHolder) v.getTag(R.id.uploadImageTvCoolantExahust);
                coolantExahustImageS = Utils.dispatchTakePictureIntent((PMTechnicianActivity) context, coolantExahustImage_REQUEST);
                break;
            default:
                break;
        }

    }

    /**
     * Inner, non-static class, so its constructor can use the adapter's context. The three watcher
     * fields hold the watchers currently attached, so that onBindViewHolder can remove them before
     * binding another row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RadioButton dgTypeAircooledRBDg, dgTypeWaterCooledRBDg, dgConditionStatusOkRBDg, dgConditionStatusNotOkRBDg;
        RadioButton DGLockingYesRBDg, DGLockingNoRBDg;
        RadioButton LubeOilLevelHighRBDg, LubeOilLevelMedRBDg, LubeOilLevelLowRBDg, dgNeutralEarthingOkRBDg, dgNeutralEarthingNotOkRBDg;
        RadioButton dgBatteryStatusOkRBDg, dgBatteryStatusFaultyRBDg, dgBatteryStatusNaRBDg;
        RadioGroup DGLockingRGDg, LubeOilLevelRGDg, dgTypeRGDg, DGConditionStatusRGDg, dgNeutralEarthingRGDg, dgBatteryStatusRGDg;
        ImageView CoolantExahustImage, dgMakeImage, dgLockingImage, lubeOilLevelImage, dgNeutralEarthingImage, dgBatteryMakeImage, dieselStockImage;
        EditText outputVoltageValueDg, dieselStockValueDg, dgBatterySLNoValue;
        MultiSelectionSpinner dgConditionStatusNotOkSpinner;
        RelativeLayout dgConditionStatusNotOkRel, dgBatteryStatusRel, imageRelativeDGLocking, imageRelativeLubeOilLevel, imageRelativeDGNeutralEarthing, imageRelativeDGBatteryMake;
        Spinner dgMakeSpinner, dgCapacitySpinner, exahsutFanStatusSpinner, coolantLevelSpinner, dgBatteryMakeSpinner, dgBatteryStatusSpinner;
        TextView lastPmDateTvDg, uploadImageTvDGMake, uploadImageTvDGLocking, uploadImageTvLubeOilLevel, uploadImageTvDGNeutralEarthing, uploadImageTvDGBatteryMake, uploadImageTvDieselStock, uploadImageTvCoolantExahust;
        LinearLayout dgTypeAircooledLinearLy, coolantLevelLinearLy;
        TextWatcher outputVoltageWatcher, dieselStockWatcher, dgBatterySLNoWatcher;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Hides the soft keyboard each time a new holder is created.
            Utils.hideKeyboard(context);
            dgMakeSpinner = itemView.findViewById(R.id.dgMakeSpinner);
            dgCapacitySpinner = itemView.findViewById(R.id.dgCapacitySpinner);
            exahsutFanStatusSpinner = itemView.findViewById(R.id.exahsutFanStatusSpinner);
            coolantLevelSpinner = itemView.findViewById(R.id.coolantLevelSpinner);
            dgConditionStatusNotOkSpinner = itemView.findViewById(R.id.dgConditionStatusNotOkSpinner);
            dgBatteryMakeSpinner = itemView.findViewById(R.id.dgBatteryMakeSpinner);
            dgBatteryStatusSpinner = itemView.findViewById(R.id.dgBatteryStatusSpinner);
            CoolantExahustImage = itemView.findViewById(R.id.CoolantExahustImage);
            dgMakeImage = itemView.findViewById(R.id.dgMakeImage);
            dgLockingImage = itemView.findViewById(R.id.dgLockingImage);
            lubeOilLevelImage = itemView.findViewById(R.id.lubeOilLevelImage);
            dgNeutralEarthingImage = itemView.findViewById(R.id.dgNeutralEarthingImage);
            dgBatteryMakeImage = itemView.findViewById(R.id.dgBatteryMakeImage);
            dieselStockImage = itemView.findViewById(R.id.dieselStockImage);
            lastPmDateTvDg = itemView.findViewById(R.id.lastPmDateTvDg);
            uploadImageTvDGMake = itemView.findViewById(R.id.uploadImageTvDGMake);
            uploadImageTvDGLocking = itemView.findViewById(R.id.uploadImageTvDGLocking);
            uploadImageTvLubeOilLevel = itemView.findViewById(R.id.uploadImageTvLubeOilLevel);
            uploadImageTvDGNeutralEarthing = itemView.findViewById(R.id.uploadImageTvDGNeutralEarthing);
            uploadImageTvDGBatteryMake = itemView.findViewById(R.id.uploadImageTvDGBatteryMake);
            uploadImageTvDieselStock = itemView.findViewById(R.id.uploadImageTvDieselStock);
            uploadImageTvCoolantExahust = (TextView) itemView.findViewById(R.id.uploadImageTvCoolantExahust);
            outputVoltageValueDg = itemView.findViewById(R.id.outputVoltageValueDg);
            dieselStockValueDg = itemView.findViewById(R.id.dieselStockValueDg);
            dgBatterySLNoValue = itemView.findViewById(R.id.dgBatterySLNoValue);
            DGLockingRGDg = itemView.findViewById(R.id.DGLockingRGDg);
            LubeOilLevelRGDg = itemView.findViewById(R.id.LubeOilLevelRGDg);
            dgTypeRGDg = itemView.findViewById(R.id.dgTypeRGDg);
            DGConditionStatusRGDg = itemView.findViewById(R.id.DGConditionStatusRGDg);
            dgNeutralEarthingRGDg = itemView.findViewById(R.id.dgNeutralEarthingRGDg);
            dgBatteryStatusRGDg = itemView.findViewById(R.id.dgBatteryStatusRGDg);
            dgTypeAircooledRBDg = itemView.findViewById(R.id.dgTypeAircooledRBDg);
            dgTypeWaterCooledRBDg = itemView.findViewById(R.id.dgTypeWaterCooledRBDg);
            dgConditionStatusOkRBDg = itemView.findViewById(R.id.dgConditionStatusOkRBDg);
            dgConditionStatusNotOkRBDg = itemView.findViewById(R.id.dgConditionStatusNotOkRBDg);
            DGLockingYesRBDg = itemView.findViewById(R.id.DGLockingYesRBDg);
            DGLockingNoRBDg = itemView.findViewById(R.id.DGLockingNoRBDg);
            LubeOilLevelHighRBDg = itemView.findViewById(R.id.LubeOilLevelHighRBDg);
            LubeOilLevelMedRBDg = itemView.findViewById(R.id.LubeOilLevelMedRBDg);
            LubeOilLevelLowRBDg = itemView.findViewById(R.id.LubeOilLevelLowRBDg);
            dgNeutralEarthingOkRBDg = itemView.findViewById(R.id.dgNeutralEarthingOkRBDg);
            dgNeutralEarthingNotOkRBDg = itemView.findViewById(R.id.dgNeutralEarthingNotOkRBDg);
            dgBatteryStatusOkRBDg = itemView.findViewById(R.id.dgBatteryStatusOkRBDg);
            dgBatteryStatusFaultyRBDg = itemView.findViewById(R.id.dgBatteryStatusFaultyRBDg);
            dgBatteryStatusNaRBDg = itemView.findViewById(R.id.dgBatteryStatusNaRBDg);
            dgConditionStatusNotOkRel = itemView.findViewById(R.id.dgConditionStatusNotOkRel);
            dgBatteryStatusRel = itemView.findViewById(R.id.dgBatteryStatusRel);
            imageRelativeDGLocking = itemView.findViewById(R.id.imageRelativeDGLocking);
            imageRelativeLubeOilLevel = itemView.findViewById(R.id.imageRelativeLubeOilLevel);
            imageRelativeDGNeutralEarthing = itemView.findViewById(R.id.imageRelativeDGNeutralEarthing);
            imageRelativeDGBatteryMake = itemView.findViewById(R.id.imageRelativeDGBatteryMake);
            dgTypeAircooledLinearLy = itemView.findViewById(R.id.dgTypeAircooledLinearLy);
            coolantLevelLinearLy = itemView.findViewById(R.id.coolantLevelLinearLy);
        }


    }

    /**
     * Moves each model's seven multipart parts into the adapter arrays by row index, then clears
     * them in the models along with five of the path strings. For two rows, each array has length
     * 2. Until setMultipart runs, isValidate sees no new parts and falls back to imageList.
     */
    public void setNullMultipart() {
        // A null or empty list leaves the arrays as they were, which is null if this has never
        // run.
        if (dgDetailsList != null && dgDetailsList.size() > 0) {
            MultipartBody.Part[] setUploadImageTvDGMakeM = new MultipartBody.Part[dgDetailsList.size()];
            MultipartBody.Part[] setUploadImageTvDGLockingM = new MultipartBody.Part[dgDetailsList.size()];
            MultipartBody.Part[] setUploadImageTvLubeOilLevelM = new MultipartBody.Part[dgDetailsList.size()];
            MultipartBody.Part[] setUploadImageTvDGNeutralEarthingM = new MultipartBody.Part[dgDetailsList.size()];
            MultipartBody.Part[] setUploadImageTvDGBatteryMakeM = new MultipartBody.Part[dgDetailsList.size()];
            MultipartBody.Part[] setDieselStockImageM = new MultipartBody.Part[dgDetailsList.size()];
            MultipartBody.Part[] setCoolantExahustImageM = new MultipartBody.Part[dgDetailsList.size()];

            for (int i = 0; i < dgDetailsList.size(); i++) {
                DGDetailsModel DeailList = dgDetailsList.get(i);
                setUploadImageTvDGMakeM[i] = DeailList.getDgMakeImageM();
                setUploadImageTvDGLockingM[i] = DeailList.getDgLockingImageM();
                setUploadImageTvLubeOilLevelM[i] = DeailList.getLubeOilLevelImageM();
                setUploadImageTvDGNeutralEarthingM[i] = DeailList.getDgNeutralEarthingImageM();
                setUploadImageTvDGBatteryMakeM[i] = DeailList.getDgBatteryMakeImageM();
                setCoolantExahustImageM[i] = DeailList.getCoolantExahustImageM();
                setDieselStockImageM[i] = DeailList.getDieselStockImageM();
                DeailList.setDgMakeImageM(null);
                DeailList.setDgLockingImageM(null);
                DeailList.setLubeOilLevelImageM(null);
                DeailList.setDgNeutralEarthingImageM(null);
                DeailList.setDgBatteryMakeImageM(null);
                DeailList.setDieselStockImageM(null);
                DeailList.setCoolantExahustImageM(null);
                DeailList.setDgMakeImageS(null);
                DeailList.setDgLockingImageS(null);
                DeailList.setLubeOilLevelImageS(null);
                DeailList.setDgNeutralEarthingImageS(null);
                DeailList.setDgBatteryMakeImageS(null);
            }
            setUploadImageTvDGMakeM(setUploadImageTvDGMakeM);
            setUploadImageTvDGLockingM(setUploadImageTvDGLockingM);
            setUploadImageTvLubeOilLevelM(setUploadImageTvLubeOilLevelM);
            setUploadImageTvDGBatteryMakeM(setUploadImageTvDGBatteryMakeM);
            setUploadImageTvDGNeutralEarthingM(setUploadImageTvDGNeutralEarthingM);
            setDieselStockImageM(setDieselStockImageM);
            setCoolantExahustImageM(setCoolantExahustImageM);
        }
    }

    // Locking and lube oil parts are taken from the arrays stored by setNullMultipart.
    public void setMultipart(MultipartBody.Part[] setUploadImageTvDGMakeM, MultipartBody.Part[] setUploadImageTvDGNeutralEarthingM, MultipartBody.Part[] setUploadImageTvDGBatteryMakeM, MultipartBody.Part[] setDieselStockImageM, MultipartBody.Part[] setCoolantExahustImageM) {
        // Every argument array needs at least dgDetailsList.size() entries, and entry i goes back
        // to row i.
        if (dgDetailsList != null && dgDetailsList.size() > 0) {

            for (int i = 0; i < dgDetailsList.size(); i++) {
                DGDetailsModel DeailList = dgDetailsList.get(i);
                DeailList.setDgMakeImageM(setUploadImageTvDGMakeM[i]);
                DeailList.setDgLockingImageM(dgLockingImageM[i]);
                DeailList.setLubeOilLevelImageM(lubeOilLevelImageM[i]);
                DeailList.setDgNeutralEarthingImageM(setUploadImageTvDGNeutralEarthingM[i]);
                DeailList.setDgBatteryMakeImageM(setUploadImageTvDGBatteryMakeM[i]);
                DeailList.setDieselStockImageM(setDieselStockImageM[i]);
                DeailList.setCoolantExahustImageM(setCoolantExahustImageM[i]);
                dgDetailsList.set(i, DeailList);
            }
        }

    }

    /**
     * Requires mainHolder from an earlier onClick. It shows the bitmap, focuses the image,
     * resolves a file through a content URI, and falls back to saving into internal storage when
     * that file is missing. The part is then stored on mainHolder's row, and the old imageList
     * entry is cleared.
     */
    public void uploadImageTvDGMake(Bitmap imageBitmap) {
        if (imageBitmap != null) {
            mainHolder.dgMakeImage.setImageBitmap(imageBitmap);
            mainHolder.dgMakeImage.setFocusableInTouchMode(true);
            mainHolder.dgMakeImage.requestFocus();
            removeFocus(mainHolder);
            String imagePath = ImageFilePath.getPath(((PMTechnicianActivity) context), Utils.getImageUri((PMTechnicianActivity) context, imageBitmap));
            File file = new File(imagePath);
            // The fallback runs only when the URI-derived path does not exist. If neither file
            // exists, the bitmap stays on screen but the model is not changed.
            if (!file.exists()) {
                String imagePathurl = Utils.saveToInternalStorage((PMTechnicianActivity) context, imageBitmap);
                file = new File(imagePathurl);
            }
            if (file.exists()) {
                int CurrentItemPosition = (int) mainHolder.outputVoltageValueDg.getTag(R.id.outputVoltageValueDg);
                RequestBody requestFile;
                requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                // Field names are numbered from 1, so row 0 sends "make_image1" and row 2 sends
                // "make_image3".
                MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("make_image" + (CurrentItemPosition + 1), file.getName(), requestFile);
                DGDetailsModel dgValues = dgDetailsList.get(CurrentItemPosition);
                dgValues.setDgMakeImageM(multipartBody);
                // Stores the string recorded by the last make upload click, or "" when that is
                // null or empty.
                if (dgMakeImageS != null && dgMakeImageS.length() > 0) {
                    dgValues.setDgMakeImageS(dgMakeImageS);
                } else {
                    dgValues.setDgMakeImageS("");
                }
                dgDetailsList.set(CurrentItemPosition, dgValues);
                try {
                    // Clearing the old reference makes isValidate depend on the new part. The try
                    // covers an imageList shorter than the row index.
                    imageList.get(CurrentItemPosition).setMake_image(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

    }

    /**
     * Same flow as the make photo, with field name "dgLockingImage"+(row+1). This one leaves
     * imageList unchanged, since imageList holds no locking entry.
     */
    public void uploadImageTvDGLocking(Bitmap imageBitmap) {
        if (imageBitmap != null) {
            mainHolder.dgLockingImage.setImageBitmap(imageBitmap);
            mainHolder.dgLockingImage.setFocusableInTouchMode(true);
            mainHolder.dgLockingImage.requestFocus();
            removeFocus(mainHolder);
            String imagePath = ImageFilePath.getPath(((PMTechnicianActivity) context), Utils.getImageUri((PMTechnicianActivity) context, imageBitmap));
            File file = new File(imagePath);
            if (!file.exists()) {
                String imagePathurl = Utils.saveToInternalStorage((PMTechnicianActivity) context, imageBitmap);
                file = new File(imagePathurl);
            }
            if (file.exists()) {
                int CurrentItemPosition = (int) mainHolder.outputVoltageValueDg.getTag(R.id.outputVoltageValueDg);
                RequestBody requestFile;
                requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("dgLockingImage" + (CurrentItemPosition + 1), file.getName(), requestFile);
                DGDetailsModel dgValues = dgDetailsList.get(CurrentItemPosition);
                dgValues.setDgLockingImageM(multipartBody);
                if (dgLockingImageS != null && dgLockingImageS.length() > 0) {
                    dgValues.setDgLockingImageS(dgLockingImageS);
                } else {
                    dgValues.setDgLockingImageS("");
                }
                dgDetailsList.set(CurrentItemPosition, dgValues);
            }
        }
    }

    /**
     * Same flow, with field name "lubeOilLevelImage"+(row+1). The keyboard is hidden before the
     * image takes focus, and imageList is not touched.
     */
    public void uploadImageTvLubeOilLevel(Bitmap imageBitmap) {
        if (imageBitmap != null) {
            removeFocus(mainHolder);
            mainHolder.lubeOilLevelImage.setImageBitmap(imageBitmap);
            mainHolder.lubeOilLevelImage.setFocusableInTouchMode(true);
            mainHolder.lubeOilLevelImage.requestFocus();
            String imagePath = ImageFilePath.getPath(((PMTechnicianActivity) context), Utils.getImageUri((PMTechnicianActivity) context, imageBitmap));
            File file = new File(imagePath);
            if (!file.exists()) {
                String imagePathurl = Utils.saveToInternalStorage((PMTechnicianActivity) context, imageBitmap);
                file = new File(imagePathurl);
            }
            if (file.exists()) {
                int CurrentItemPosition = (int) mainHolder.outputVoltageValueDg.getTag(R.id.outputVoltageValueDg);
                RequestBody requestFile;
                requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("lubeOilLevelImage" + (CurrentItemPosition + 1), file.getName(), requestFile);
                DGDetailsModel dgValues = dgDetailsList.get(CurrentItemPosition);
                dgValues.setLubeOilLevelImageM(multipartBody);
                if (lubeOilLevelImageS != null && lubeOilLevelImageS.length() > 0) {
                    dgValues.setLubeOilLevelImageS(lubeOilLevelImageS);
                } else {
                    dgValues.setLubeOilLevelImageS("");
                }
                dgDetailsList.set(CurrentItemPosition, dgValues);

            }
        }
    }

    /**
     * Same flow, with field name "dg_neutral_earthing_image"+(row+1). The row's neutral earthing
     * entry in imageList is cleared afterwards.
     */
    public void uploadImageTvDGNeutralEarthing(Bitmap imageBitmap) {
        if (imageBitmap != null) {
            removeFocus(mainHolder);
            mainHolder.dgNeutralEarthingImage.setImageBitmap(imageBitmap);
            mainHolder.dgNeutralEarthingImage.setFocusableInTouchMode(true);
            mainHolder.dgNeutralEarthingImage.requestFocus();
            String imagePath = ImageFilePath.getPath(((PMTechnicianActivity) context), Utils.getImageUri((PMTechnicianActivity) context, imageBitmap));
            File file = new File(imagePath);
            if (!file.exists()) {
                String imagePathurl = Utils.saveToInternalStorage((PMTechnicianActivity) context, imageBitmap);
                file = new File(imagePathurl);
            }
            if (file.exists()) {
                int CurrentItemPosition = (int) mainHolder.outputVoltageValueDg.getTag(R.id.outputVoltageValueDg);
                RequestBody requestFile;
                requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("dg_neutral_earthing_image" + (CurrentItemPosition + 1), file.getName(), requestFile);
                DGDetailsModel dgValues = dgDetailsList.get(CurrentItemPosition);
                dgValues.setDgNeutralEarthingImageM(multipartBody);
                if (dgNeutralEarthingImageS != null && dgNeutralEarthingImageS.length() > 0) {
                    dgValues.setDgNeutralEarthingImageS(dgNeutralEarthingImageS);
                } else {
                    dgValues.setDgNeutralEarthingImageS("");
                }
                dgDetailsList.set(CurrentItemPosition, dgValues);
                try {
                    imageList.get(CurrentItemPosition).setDg_neutral_earthing_image(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Same flow, with field name "dg_battery_make_image"+(row+1). Clearing the imageList entry
     * makes validation of row i depend on this new part.
     */
    public void uploadImageTvDGBatteryMake(Bitmap imageBitmap) {
        if (imageBitmap != null) {
            mainHolder.dgBatteryMakeImage.setImageBitmap(imageBitmap);
            mainHolder.dgBatteryMakeImage.setFocusableInTouchMode(true);
            mainHolder.dgBatteryMakeImage.requestFocus();
            removeFocus(mainHolder);
            String imagePath = ImageFilePath.getPath(((PMTechnicianActivity) context), Utils.getImageUri((PMTechnicianActivity) context, imageBitmap));
            File file = new File(imagePath);
            if (!file.exists()) {
                String imagePathurl = Utils.saveToInternalStorage((PMTechnicianActivity) context, imageBitmap);
                file = new File(imagePathurl);
            }
            if (file.exists()) {
                int CurrentItemPosition = (int) mainHolder.outputVoltageValueDg.getTag(R.id.outputVoltageValueDg);
                RequestBody requestFile;
                requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("dg_battery_make_image" + (CurrentItemPosition + 1), file.getName(), requestFile);
                DGDetailsModel dgValues = dgDetailsList.get(CurrentItemPosition);
                dgValues.setDgBatteryMakeImageM(multipartBody);
                if (dgBatteryMakeImageS != null && dgBatteryMakeImageS.length() > 0) {
                    dgValues.setDgBatteryMakeImageS(dgBatteryMakeImageS);
                } else {
                    dgValues.setDgBatteryMakeImageS("");
                }
                dgDetailsList.set(CurrentItemPosition, dgValues);
                try {
                    imageList.get(CurrentItemPosition).setDg_battery_make_image(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * The getters return the arrays stored by setNullMultipart; each is null until that method has
     * run with a non-empty list.
     */
    public MultipartBody.Part[] getUploadImageTvDGMakeM() {
        return dgMakeImageM;
    }

    public void setUploadImageTvDGMakeM(MultipartBody.Part[] uploadImageTvDGMakeM) {
        this.dgMakeImageM = uploadImageTvDGMakeM;
    }

    public MultipartBody.Part[] getUploadImageTvDGLockingM() {
        return dgLockingImageM;
    }

    public void setUploadImageTvDGLockingM(MultipartBody.Part[] uploadImageTvDGLockingM) {
        this.dgLockingImageM = uploadImageTvDGLockingM;
    }

    public MultipartBody.Part[] getCoolantExahustImageM() {
        return CoolantExahustImageM;
    }

    public void setCoolantExahustImageM(MultipartBody.Part[] CoolantExahustImageM) {
        this.CoolantExahustImageM = CoolantExahustImageM;
    }

    public MultipartBody.Part[] getDieselStockImageM() {
        return dieselStockImageM;
    }

    public void setDieselStockImageM(MultipartBody.Part[] dieselStockImageM) {
        this.dieselStockImageM = dieselStockImageM;
    }

    public MultipartBody.Part[] getUploadImageTvLubeOilLevelM() {
        return lubeOilLevelImageM;
    }

    public void setUploadImageTvLubeOilLevelM(MultipartBody.Part[] uploadImageTvLubeOilLevelM) {
        this.lubeOilLevelImageM = uploadImageTvLubeOilLevelM;
    }

    public MultipartBody.Part[] getUploadImageTvDGNeutralEarthingM() {
        return dgNeutralEarthingImageM;
    }

    public void setUploadImageTvDGNeutralEarthingM(MultipartBody.Part[] uploadImageTvDGNeutralEarthingM) {
        this.dgNeutralEarthingImageM = uploadImageTvDGNeutralEarthingM;
    }

    public MultipartBody.Part[] getUploadImageTvDGBatteryMakeM() {
        return dgBatteryMakeImageM;
    }

    public void setUploadImageTvDGBatteryMakeM(MultipartBody.Part[] uploadImageTvDGBatteryMakeM) {
        this.dgBatteryMakeImageM = uploadImageTvDGBatteryMakeM;
    }


    /**
     * Same flow, with field name "diesel_stock_image"+(row+1). Only the part is stored; no path
     * string is written into the model.
     */
    public void uploadImageTvDieselStock(Bitmap imageBitmap) {
        if (imageBitmap != null) {
            removeFocus(mainHolder);
            mainHolder.dieselStockImage.setImageBitmap(imageBitmap);
            mainHolder.dieselStockImage.setFocusableInTouchMode(true);
            mainHolder.dieselStockImage.requestFocus();
            String imagePath = ImageFilePath.getPath(((PMTechnicianActivity) context), Utils.getImageUri((PMTechnicianActivity) context, imageBitmap));
            File file = new File(imagePath);
            if (!file.exists()) {
                String imagePathurl = Utils.saveToInternalStorage((PMTechnicianActivity) context, imageBitmap);
                file = new File(imagePathurl);
            }
            if (file.exists()) {
                int CurrentItemPosition = (int) mainHolder.outputVoltageValueDg.getTag(R.id.outputVoltageValueDg);
                RequestBody requestFile;
                requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("diesel_stock_image" + (CurrentItemPosition + 1), file.getName(), requestFile);
                DGDetailsModel dgValues = dgDetailsList.get(CurrentItemPosition);
                dgValues.setDieselStockImageM(multipartBody);
                dgDetailsList.set(CurrentItemPosition, dgValues);
                try {
                    imageList.get(CurrentItemPosition).setDiesel_stock_image(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Same flow, with field name "coolant_level_exahust_fan_image"+(row+1), and the row's coolant
     * entry in imageList is cleared.
     */
    public void uploadImageTvCoolantExahust(Bitmap imageBitmap) {
        if (imageBitmap != null) {
            removeFocus(mainHolder);
            mainHolder.CoolantExahustImage.setImageBitmap(imageBitmap);
            mainHolder.CoolantExahustImage.setFocusableInTouchMode(true);
            mainHolder.CoolantExahustImage.requestFocus();
            String imagePath = ImageFilePath.getPath(((PMTechnicianActivity) context), Utils.getImageUri((PMTechnicianActivity) context, imageBitmap));
            File file = new File(imagePath);
            if (!file.exists()) {
                String imagePathurl = Utils.saveToInternalStorage((PMTechnicianActivity) context, imageBitmap);
                file = new File(imagePathurl);
            }
            if (file.exists()) {
                int CurrentItemPosition = (int) mainHolder.outputVoltageValueDg.getTag(R.id.outputVoltageValueDg);
                RequestBody requestFile;
                requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("coolant_level_exahust_fan_image" + (CurrentItemPosition + 1), file.getName(), requestFile);
                DGDetailsModel dgValues = dgDetailsList.get(CurrentItemPosition);
                dgValues.setCoolantExahustImageM(multipartBody);
                dgDetailsList.set(CurrentItemPosition, dgValues);
                try {
                    imageList.get(CurrentItemPosition).setCoolant_level_exahust_fan_image(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Returns the live list, which includes the null entries left by the upload methods.
     */
    public List<DGRequestModel.Image> getImages() {
        return imageList;
    }

    /**
     * Checks rows in order and stops at the first problem, showing a toast or a field error,
     * focusing the view, and returning false. An image counts as present when the model holds a
     * part or imageList has a non-empty entry. Text is read from the bound holders, so every model
     * row needs a non-null holder in viewHolders.
     */
    public boolean isValidate() {
        for (int i = 0; dgDetailsList.size() > i; i++
        ) {
            if (dgDetailsList.get(i).getDgMakeImageM() == null) {
                if (imageList == null || imageList.get(i).getMake_image() == null || imageList.get(i).getMake_image().length() == 0) {
                    ViewHolder holder = viewHolders.get(i);
                    holder.dgMakeImage.setFocusableInTouchMode(true);
                    holder.dgMakeImage.requestFocus();
                    Utils.showToast(context, context.getString(R.string.error_dg_make_image));
                    return false;
                }
            }
            if (dgDetailsList.get(i).getCoolantExahustImageM() == null) {
                if (imageList == null || imageList.get(i).getCoolant_level_exahust_fan_image() == null || imageList.get(i).getCoolant_level_exahust_fan_image().length() == 0) {
                    ViewHolder holder = viewHolders.get(i);
                    holder.CoolantExahustImage.setFocusableInTouchMode(true);
                    holder.CoolantExahustImage.requestFocus();
                    Utils.showToast(context, context.getString(R.string.error_coolant_exahust_image));
                    return false;
                }
            }
            // Empty text fails. For example, a blank voltage on row 1 sets the error on row 1's
            // field after row 0 has passed.
            if (viewHolders.get(i).outputVoltageValueDg.getText().length() == 0) {
                ViewHolder holder = viewHolders.get(i);
                holder.outputVoltageValueDg.setError(context.getString(R.string.error_output_voltage_value));
                holder.outputVoltageValueDg.requestFocus();
                return false;
            }
            if (viewHolders.get(i).dieselStockValueDg.getText().length() == 0) {
                ViewHolder holder = viewHolders.get(i);
                holder.dieselStockValueDg.setError(context.getString(R.string.error_diesel_value));
                holder.dieselStockValueDg.requestFocus();
                return false;
            }

            if (dgDetailsList.get(i).getDieselStockImageM() == null) {
                if (imageList == null || imageList.get(i).getDiesel_stock_image() == null || imageList.get(i).getDiesel_stock_image().length() == 0) {
                    ViewHolder holder = viewHolders.get(i);
                    holder.dieselStockImage.setFocusableInTouchMode(true);
                    holder.dieselStockImage.requestFocus();
                    Utils.showToast(context, context.getString(R.string.error_diesel_image));

                    return false;
                }
            }
            if (dgDetailsList.get(i).getDgBatteryMakeImageM() == null) {
                if (imageList == null || imageList.get(i).getDg_battery_make_image() == null || imageList.get(i).getDg_battery_make_image().length() == 0) {
                    ViewHolder holder = viewHolders.get(i);
                    holder.dgBatteryMakeImage.setFocusableInTouchMode(true);
                    holder.dgBatteryMakeImage.requestFocus();
                    Utils.showToast(context, context.getString(R.string.error_battery_bank_image));
                    return false;
                }
            }
            if (viewHolders.get(i).dgBatterySLNoValue.getText().length() == 0) {
                ViewHolder holder = viewHolders.get(i);
                holder.dgBatterySLNoValue.setError(context.getString(R.string.error_battery_slno_value));
                holder.dgBatterySLNoValue.requestFocus();
                return false;
            }
            // The placeholder test uses contains, so any text that includes the R.string.pic_date
            // string still counts as no date picked.
            if (viewHolders.get(i).lastPmDateTvDg.getText().toString().contains(context.getString(R.string.pic_date))) {
                ViewHolder holder = viewHolders.get(i);
                Utils.showToast(context, context.getString(R.string.error_pick_date));
                holder.lastPmDateTvDg.requestFocus();
                return false;
            }
            // Runs only for rows that passed every check. If row 2 fails, rows 0 and 1 already
            // hold their dates in their models.
            dgDetailsList.get(i).setLastPmDateTvDg(viewHolders.get(i).lastPmDateTvDg.getText().toString());
        }
        return true;
    }

    /**
     * Hides the soft keyboard through Utils.hideKeyboard; the upload methods call it around moving
     * focus to the new image.
     */
    private void removeFocus(ViewHolder holder) {
        Utils.hideKeyboard(context);
    }
}
