/*
 * Drives a RecyclerView form with one row per SMPS unit: make and capacity spinners, typed setting
 * and channel readings, working-status and LVD radios, and a photo per reading. Each bind fills a
 * row from smpsDetailsList and imageList, or appends default entries to both. It then installs
 * listeners that write edits back into that row's SMPSDetailsModel. A photo button records its
 * holder in mainHolder and starts a capture whose path goes into a static string. A later call to
 * the matching bitmap method turns the picture into a multipart part for that row, and isValidate
 * then checks the rows in order.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torretra.airtel.R;
import com.torretra.airtel.model.requestModel.SMPSDetailsModel;
import com.torretra.airtel.model.requestModel.SMPSRequestModel;
import com.torretra.airtel.utility.ImageFilePath;
import com.torretra.airtel.utility.MultiSelectionSpinner;
import com.torretra.airtel.utility.Utils;
import com.torretra.airtel.view.ViewClass.ViewSMPS;
import com.torretra.airtel.view.activity.PMTechnicianActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Acts as its own click listener: every radio button and photo button in every row routes to
 * onClick, which tells rows apart by the holder stored as a view tag under the button's own id.
 * onClick and the bitmap methods find the row index through the integer tag that binding sets on
 * NonCriticalSettingValueSmps, so that tag must be set before any click or photo result is
 * handled. Spinner and text listeners instead capture the position of the bind that created them.
 */
public class ViewSMPSAdapter extends RecyclerView.Adapter<ViewSMPSAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Row count reported to the RecyclerView. It is fixed by the constructor and does not follow
     * the size of smpsDetailsList, so binds for positions the list does not yet cover create new
     * default rows.
     */
    private int itemCount;
    private Context context;
    /**
     * Camera request codes, one per photo field, passed to Utils.dispatchTakePictureIntent; the
     * eleven values run from 1015 to 1025 with no repeats. Each code has a static String partner
     * that receives whatever the capture call returns. Because those strings are static they are
     * shared by every adapter instance and every row, and each holds only the most recent capture
     * for its field.
     */
    public static final int uploadImageTvSmpsCapacity_REQUEST = 1020;
    public static String uploadImageTvSmpsCapacityS;
    public static final int uploadImageTvNonCriticalSetting_REQUEST = 1021;
    public static String uploadImageTvNonCriticalSettingS;
    public static final int uploadImageTvCriticalSetting_REQUEST = 1022;
    public static String uploadImageTvCriticalSettingS;
    public static final int uploadImageTvLowBatterySetting_REQUEST = 1023;
    public static String uploadImageTvLowBatterySettingS;
    public static final int uploadImageTvBatteryBankChargingCurrentLimit_REQUEST = 1024;
    public static String uploadImageTvBatteryBankChargingCurrentLimitS;
    public static final int uploadImageTvDCLoad_REQUEST = 1025;
    public static String uploadImageTvDCLoadS;
    public static final int uploadImageTvNoOfRectfiier_REQUEST = 1015;
    public static String uploadImageTvNoOfRectfiierS;
    public static final int uploadImageTvChannelOne_REQUEST = 1016;
    public static String uploadImageTvChannelOneS;
    public static final int uploadImageTvChannelTwo_REQUEST = 1017;
    public static String uploadImageTvChannelTwoS;
    public static final int uploadImageTvChannelThree_REQUEST = 1018;
    public static String uploadImageTvChannelThreeS;
    public static final int uploadImageTvChannelFour_REQUEST = 1019;
    public static String uploadImageTvChannelFourS;
    /**
     * Labels for the make spinner. Binding restores a saved make by a case-insensitive match
     * against these entries, and the selection listener stores the entry text itself, so changing
     * a label here changes both what is saved and what older saved values can match.
     */
    String[] smpsMake = {"Eltek", "Delta", "Emerson", "Lineage ", "others"};
    String[] smpsCapacity = {"1500 W", "1800 W", "2000 W", "2700 W","3000 W", "3100 W", "3200 W", "4000 W"};
    /**
     * Choices for the multi-select faulty-rules spinner. The listener stores whatever string
     * MultiSelectionSpinner hands back, and binding splits a stored value on commas to reselect,
     * so a stored "Display,SPD" is passed back as two labels.
     */
    String[] faultyRules = {"Display", "Alarm", "Backpane", "SPD","MCB"};
    /**
     * Row models, one per shown row, indexed by adapter position. Every listener writes back with
     * set(position, ...), so an entry must already exist at that index; binding appends a default
     * model when a position has none. With the five-argument constructor this is the same list
     * object as ODTsmpsDetailsList and as the caller's list, so edits made here are visible to the
     * caller.
     */
    List<SMPSDetailsModel> smpsDetailsList = new ArrayList<>();
    /**
     * Saved rows to show. If it is non-empty, rows are filled from it. If it is empty, the first
     * bind of each row creates a fresh default row instead.
     */
    List<SMPSDetailsModel> ODTsmpsDetailsList = new ArrayList<>();

    /**
     * Per-field arrays of multipart parts, one slot per row. They are filled only by
     * setNullMultipart through the setters below and handed out by the getters; slot i holds row
     * i's part for that field, or null when that row had none.
     */
    private MultipartBody.Part[] uploadImageTvSmpsCapacityM;
    private MultipartBody.Part[] uploadImageTvNonCriticalSettingM;
    private MultipartBody.Part[] uploadImageTvCriticalSettingM;
    private MultipartBody.Part[] uploadImageTvLowBatterySettingM;
    private MultipartBody.Part[] uploadImageTvBatteryBankChargingCurrentLimitM;
    private MultipartBody.Part[] uploadImageTvDCLoadM;
    private MultipartBody.Part[] uploadImageTvNoOfRectfiierM;
    private MultipartBody.Part[] uploadImageTvChannelOneM;
    private MultipartBody.Part[] uploadImageTvChannelTwoM;
    private MultipartBody.Part[] uploadImageTvChannelThreeM;
    private MultipartBody.Part[] uploadImageTvChannelFourM;

    /**
     * Saved image references per row, kept index-aligned with smpsDetailsList because binding
     * appends an all-null entry whenever it appends a model. Utils.setImage shows these entries,
     * and isValidate accepts a non-empty entry in place of a new multipart part. A bitmap method
     * clears the matching entry once a new photo is recorded for that row, so the new part becomes
     * the only evidence of that photo.
     */
    private List<SMPSRequestModel.imageList> imageList = new ArrayList<>();

    /**
     * Static getters returning the latest value a capture call produced for each field, or null
     * before any capture of that field; they read shared static state, not the state of a
     * particular row.
     */
    public static String getSmpsCapacityImageString() {
        return uploadImageTvSmpsCapacityS;
    }

    public static String getNonCriticalSettingImageString() {
        return uploadImageTvNonCriticalSettingS;
    }

    public static String getCriticalSettingImageString() {
        return uploadImageTvCriticalSettingS;
    }

    public static String getLowBatterySettingString() {
        return uploadImageTvLowBatterySettingS;
    }

    public static String getBatteryBankChargingCurrentLimit() {
        return uploadImageTvBatteryBankChargingCurrentLimitS;
    }

    public static String getNoOfRectfiier() {
        return uploadImageTvNoOfRectfiierS;
    }

    public static String getDCLoad() {
        return uploadImageTvDCLoadS;
    }

    public static String getChannelOne() {
        return uploadImageTvChannelOneS;
    }

    public static String getChannelTwo() {
        return uploadImageTvChannelTwoS;
    }
    public static String getChannelThree() {
        return uploadImageTvChannelThreeS;
    }

    public static String getChannelFour() {
        return uploadImageTvChannelFourS;
    }

    /**
     * Returns the live row list, not a copy, so callers see every edit and can change the
     * adapter's models directly.
     */
    public List<SMPSDetailsModel> getFillList() {
        return smpsDetailsList;
    }

    /**
     * Starts an empty form: smpsDetailsList and imageList begin empty, so the first bind of each
     * position creates a default row and a matching all-null image entry. viewSMPS may be null,
     * since every use of it below is guarded.
     */
    public ViewSMPSAdapter(Context context, int count, ViewSMPS viewSMPS) {
        this.itemCount = count;
        this.context = context;
        this.viewSMPS = viewSMPS;

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates one row without attaching it; the parent is passed only so the row's layout
        // parameters resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_smps_recycler_child, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Receives listScrollControl(true) when a photo capture starts in onClick and
     * listScrollControl(false) after a bitmap method finishes; it may be null, and each call is
     * skipped then.
     */
    ViewSMPS viewSMPS;
    /**
     * The last holder bound to each row index. isValidate reads holder i as row i.
     */
    public List<ViewHolder> viewHolders = new ArrayList<>();
    /**
     * Starts from saved data. list becomes both ODTsmpsDetailsList and smpsDetailsList, and
     * imageList is kept as given, so a saved row i needs entries in both at index i. Positions
     * past the end of smpsDetailsList are created by binding. The lists are assigned, not copied,
     * so binding and later edits change the caller's lists as well.
     */
    public ViewSMPSAdapter(Context context, int count, List<SMPSDetailsModel> list, List<SMPSRequestModel.imageList> imageList, ViewSMPS viewSMPS) {
        this.itemCount = count;
        this.context = context;
        this.ODTsmpsDetailsList = list;
        smpsDetailsList = list;
        this.imageList = imageList;
        this.viewSMPS = viewSMPS;


    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The holder is recorded at its row index, replacing the holder of an earlier bind.
        while (viewHolders.size() <= position) {
            // Padding slots for positions not yet bound reuse this holder, so until those rows
            // bind, isValidate reads this row's fields in their place.
            viewHolders.add(holder);
        }
        viewHolders.set(position, holder);
        // Watchers from an earlier bind of this holder are removed before any text is set.
        for (Map.Entry<EditText, TextWatcher> entry : holder.watchers.entrySet()) {
            entry.getKey().removeTextChangedListener(entry.getValue());
        }
        // Clearing the map after detaching lets addWatcher below start from an empty record for
        // this bind, so the next bind removes exactly the watchers added now.
        holder.watchers.clear();
        // Spinner adapters are rebuilt on every bind so a recycled holder shows the full option
        // set; the saved selection is restored further down.
        ArrayAdapter adapter = new ArrayAdapter(context, R.layout.layout_spinner_item, smpsMake);
        adapter.setDropDownViewResource(R.layout.layout_spinner_items);
        holder.smpsMakeSpinnerBatB.setAdapter(adapter);

        ArrayAdapter adapter1 = new ArrayAdapter(context, R.layout.layout_spinner_item, smpsCapacity);
        adapter1.setDropDownViewResource(R.layout.layout_spinner_items);
        holder.smpsCapacitySpinnerBatB.setAdapter(adapter1);

        // The faulty-rules spinner gets its labels on every bind; earlier picks are set again only
        // in the faulty branch below.
        holder.faultyRulesSpinnerBatB.setItems(faultyRules);

        SMPSDetailsModel smpsDetailsModel;

        // A row already held, saved or bound before, is shown from its model. Otherwise build a
        // default row for this position.
        if (position < smpsDetailsList.size()) {

            // Requires both smpsDetailsList and imageList to hold an entry at this position.
            smpsDetailsModel = smpsDetailsList.get(position);

            // Text is set after the old watchers were removed and before new ones are attached
            // further down, so filling the fields from the model does not echo back into any
            // model. The photo slots below are filled from the row's imageList entry through
            // Utils.setImage.
            holder.NonCriticalSettingValueSmps.setText(smpsDetailsModel.getNonCriticalSettingValueSmps());

            holder.CriticalSettingValueSmps.setText(smpsDetailsModel.getCriticalSettingValueSmps());

            holder.lowBatteryValueSmps.setText(smpsDetailsModel.getLowBatteryValueSmps());

            holder.batteryBankChargingCurrentLimitValueSmps.setText(smpsDetailsModel.getBatteryBankChargingCurrentLimitValueSmps());

            holder.DCLoadValueSmps.setText(smpsDetailsModel.getDCLoadValueSmps());

            holder.noOfRectfiierValueSmps.setText(smpsDetailsModel.getNoOfRectfiierValueSmps());

            holder.channelOneValueSmps.setText(smpsDetailsModel.getChannelOneValueSmps());

            holder.channelTwoValueSmps.setText(smpsDetailsModel.getChannelTwoValueSmps());


            holder.channelThreeValueSmps.setText(smpsDetailsModel.getChannelThreeValueSmps());

            holder.channelFourValueSmps.setText(smpsDetailsModel.getChannelFourValueSmps());



            /*set image*/
            Utils.setImage(holder.smpsCapacityImage, imageList.get(position).getCapacity_image());
            Utils.setImage(holder.NonCriticalSettingImage, imageList.get(position).getNon_critical_setting_image());
            Utils.setImage(holder.CriticalSettingImage, imageList.get(position).getCritical_setting_image());
            Utils.setImage(holder.LowBatterySettingImage, imageList.get(position).getLow_battery_setting_image());
            Utils.setImage(holder.makeImage, imageList.get(position).getMake_image());
            Utils.setImage(holder.DCLoadImage, imageList.get(position).getDc_load_image());
            Utils.setImage(holder.noOfRectfiierImage, imageList.get(position).getNo_of_rectfiier_image());
            Utils.setImage(holder.channelOneImage, imageList.get(position).getChannel1_image());
            Utils.setImage(holder.channelTwoImage, imageList.get(position).getChannel2_image());
            Utils.setImage(holder.channelThreeImage, imageList.get(position).getChannel3_image());
            Utils.setImage(holder.channelFourImage, imageList.get(position).getChannel4_image());



            // A saved make selects the first case-insensitive match. A null, empty or unmatched
            // value leaves the spinner at its current selection, and the selection listener
            // installed below then writes whichever entry is showing into the model.
            if (smpsDetailsModel.getSmpsMakeSpinnerBatB() != null && smpsDetailsModel.getSmpsMakeSpinnerBatB().length()>0) {
                for (int i = 0; i < smpsMake.length; i++) {
                    if (smpsMake[i].equalsIgnoreCase(smpsDetailsModel.getSmpsMakeSpinnerBatB())) {
                        holder.smpsMakeSpinnerBatB.setSelection(i);
                        break;
                    }
                }
            }

            // Capacity is restored the same way; for example a saved "2000 w" selects index 2,
            // since the match ignores case.
            if (smpsDetailsModel.getSmpsCapacitySpinnerBatB() != null && smpsDetailsModel.getSmpsCapacitySpinnerBatB().length()>0) {
                for (int i = 0; i < smpsCapacity.length; i++) {
                    if (smpsCapacity[i].equalsIgnoreCase(smpsDetailsModel.getSmpsCapacitySpinnerBatB())) {
                        holder.smpsCapacitySpinnerBatB.setSelection(i);
                        break;
                    }
                }
            }


            // Any status other than "Ok", compared ignoring case, is shown as faulty and opens the
            // faulty-rules section, so "Faulty" and an empty string both take the second branch.
            if (smpsDetailsModel.getWorkingStatusOkayRBSmps().equalsIgnoreCase("Ok")) {
                holder.workingStatusOkayRBSmps.setChecked(true);
                holder.faultyRulesRelBatB.setVisibility(View.GONE);
            } else {
                holder.workingStatusFaultyRBSmps.setChecked(true);
                holder.faultyRulesRelBatB.setVisibility(View.VISIBLE);

                if (smpsDetailsModel != null && smpsDetailsModel.getFaultyRulesSpinnerBatB() != null && smpsDetailsModel.getFaultyRulesSpinnerBatB().length() > 0) {
                    // A comma-separated value is split without trimming, so "Display,SPD" yields
                    // two labels while "Display, SPD" yields "Display" and " SPD" with a leading
                    // space. A single value is wrapped in a one-element array instead.
                    if (smpsDetailsModel.getFaultyRulesSpinnerBatB().contains(",")) {
                        holder.faultyRulesSpinnerBatB.setSelection(smpsDetailsModel.getFaultyRulesSpinnerBatB().split(","));
                    } else {
                        String strFaultyRules[] = new String[1];
                        strFaultyRules[0] = smpsDetailsModel.getFaultyRulesSpinnerBatB();
                        holder.faultyRulesSpinnerBatB.setSelection(strFaultyRules);
                    }
                }


            }

            // LVD shows Yes only for "Yes" in any letter case; every other value checks No.
            if (smpsDetailsModel.getLvd_working().equalsIgnoreCase("Yes")) {
                holder.LVDWorkingYesRBSmps.setChecked(true);
            } else {
                holder.LVDWorkingNoRBSmps.setChecked(true);
            }


        } else {

            // New rows start with LVD "Yes" and status "Ok", matching what the radio buttons show.
            // The model is appended, so it lands at index position only when rows are first bound
            // in order 0, 1, 2 and so on, which the listeners below rely on when they call
            // set(position, ...).
            smpsDetailsModel = new SMPSDetailsModel();
            smpsDetailsModel.setLvd_working("Yes");
            smpsDetailsModel.setWorkingStatusOkayRBSmps("Ok");
            smpsDetailsList.add(smpsDetailsModel);

            // A matching all-null image entry keeps imageList the same length as smpsDetailsList,
            // so imageList.get(i) in binding, the bitmap methods and isValidate refers to row i.
            SMPSRequestModel.imageList images = new SMPSRequestModel.imageList();

            images.setChannel1_image(null);
            images.setChannel2_image(null);
            images.setChannel3_image(null);
            images.setChannel4_image(null);
            images.setDc_load_image(null);
            images.setNo_of_rectfiier_image(null);
            images.setMake_image(null);
            images.setLow_battery_setting_image(null);
            images.setNon_critical_setting_image(null);
            images.setCritical_setting_image(null);
            images.setCapacity_image(null);
            imageList.add(images);
        }


        // Each radio and photo button carries its holder under its own id as the tag key, because
        // onClick receives only the clicked view; the holder then leads to the row position stored
        // on NonCriticalSettingValueSmps.
        holder.workingStatusOkayRBSmps.setTag(R.id.workingStatusOkayRBSmps, holder);
        holder.workingStatusOkayRBSmps.setOnClickListener(this);
        holder.workingStatusFaultyRBSmps.setTag(R.id.workingStatusFaultyRBSmps, holder);
        holder.workingStatusFaultyRBSmps.setOnClickListener(this);
        holder.LVDWorkingNoRBSmps.setTag(R.id.LVDWorkingNoRBSmps, holder);
        holder.LVDWorkingNoRBSmps.setOnClickListener(this);
        holder.LVDWorkingYesRBSmps.setTag(R.id.LVDWorkingYesRBSmps, holder);
        holder.LVDWorkingYesRBSmps.setOnClickListener(this);


        /*image tag*/
        holder.uploadImageTvSmpsCapacity.setTag(R.id.uploadImageTvSmpsCapacity, holder);
        holder.uploadImageTvSmpsCapacity.setOnClickListener(this);
        holder.uploadImageTvNonCriticalSetting.setTag(R.id.uploadImageTvNonCriticalSetting, holder);
        holder.uploadImageTvNonCriticalSetting.setOnClickListener(this);
        holder.uploadImageTvCriticalSetting.setTag(R.id.uploadImageTvCriticalSetting, holder);
        holder.uploadImageTvCriticalSetting.setOnClickListener(this);
        holder.uploadImageTvLowBatterySetting.setTag(R.id.uploadImageTvLowBatterySetting, holder);
        holder.uploadImageTvLowBatterySetting.setOnClickListener(this);
        holder.uploadImageTvMake.setTag(R.id.uploadImageTvMake, holder);
        holder.uploadImageTvMake.setOnClickListener(this);
        holder.uploadImageTvDCLoad.setTag(R.id.uploadImageTvDCLoad, holder);
        holder.uploadImageTvDCLoad.setOnClickListener(this);
        holder.uploadImageTvNoOfRectfiier.setTag(R.id.uploadImageTvNoOfRectfiier, holder);
        holder.uploadImageTvNoOfRectfiier.setOnClickListener(this);
        holder.uploadImageTvChannelOne.setTag(R.id.uploadImageTvChannelOne, holder);
        holder.uploadImageTvChannelOne.setOnClickListener(this);
        holder.uploadImageTvChannelTwo.setTag(R.id.uploadImageTvChannelTwo, holder);
        holder.uploadImageTvChannelTwo.setOnClickListener(this);
        holder.uploadImageTvChannelThree.setTag(R.id.uploadImageTvChannelThree, holder);
        holder.uploadImageTvChannelThree.setOnClickListener(this);
        holder.uploadImageTvChannelFour.setTag(R.id.uploadImageTvChannelFour, holder);
        holder.uploadImageTvChannelFour.setOnClickListener(this);


        /*spinner select*/
        SMPSDetailsModel finalSmpsDetailsModel = smpsDetailsModel;
        // Each listener captures this bind's model and position. Whenever the spinner reports a
        // selection, including one restored above, the chosen label is written into the model and
        // the model is put back at position, which needs an existing entry there.
        holder.smpsMakeSpinnerBatB.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {


                // The index maps straight into smpsMake because the spinner's adapter was built
                // from that same array in the same order.
                String str = smpsMake[i];
                finalSmpsDetailsModel.setSmpsMakeSpinnerBatB(str);
                smpsDetailsList.set(position, finalSmpsDetailsModel);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        SMPSDetailsModel finalSmpsDetailsModel1 = smpsDetailsModel;
        holder.smpsCapacitySpinnerBatB.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                String str = smpsCapacity[i];
                finalSmpsDetailsModel1.setSmpsCapacitySpinnerBatB(str);
                smpsDetailsList.set(position, finalSmpsDetailsModel1);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        SMPSDetailsModel finalSmpsDetailsModel2 = smpsDetailsModel;
        holder.faultyRulesSpinnerBatB.setOnItemSelectedListener(new MultiSelectionSpinner.MultiCheckListener() {
            @Override
            public void multiChec(String spinnerSelectedItem) {
                // Receives the combined selection string from MultiSelectionSpinner and stores it
                // unchanged; binding later splits it on commas to restore the picks.
                finalSmpsDetailsModel2.setFaultyRulesSpinnerBatB(spinnerSelectedItem);
                smpsDetailsList.set(position, finalSmpsDetailsModel2);
            }
        });


        /*edittext*/
        SMPSDetailsModel finalSmpsDetailsModel4 = smpsDetailsModel;

        // This tag is the row index that onClick and every bitmap method read back. It is
        // rewritten on each bind, so a recycled holder reports the row it currently shows.
        holder.NonCriticalSettingValueSmps.setTag(R.id.NonCriticalSettingValueSmps, position);
        addWatcher(holder, holder.NonCriticalSettingValueSmps, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The write is posted 10 ms later on a Handler for the current thread's looper,
                // and each posted runnable rereads the field when it runs, so quick typing posts
                // several runnables that each store the text present at their run time. The
                // captured model and position belong to the bind that added this watcher; the next
                // bind of this holder removes the watcher.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // Reading the view here, rather than the editable passed in, picks up any
                        // text typed during the delay.
                        String str = holder.NonCriticalSettingValueSmps.getText().toString();
                        finalSmpsDetailsModel4.setNonCriticalSettingValueSmps(str);
                        // set puts the same model object back at position, so the list entry
                        // already carries the new value from the setter; the call throws if the
                        // list has no entry at position.
                        smpsDetailsList.set(position, finalSmpsDetailsModel4);
                    }
                }, 10);
            }
        });

        SMPSDetailsModel finalSmpsDetailsModel3 = smpsDetailsModel;
        // Same deferred write as above for the critical setting. The remaining watchers repeat
        // this pattern for low battery, charging current limit, DC load, rectifier count and the
        // four channels, each writing one field of the captured model.
        addWatcher(holder, holder.CriticalSettingValueSmps, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        String str = holder.CriticalSettingValueSmps.getText().toString();
                        finalSmpsDetailsModel3.setCriticalSettingValueSmps(str);
                        smpsDetailsList.set(position, finalSmpsDetailsModel3);
                    }
                }, 10);
            }
        });


        SMPSDetailsModel finalSmpsDetailsModel6 = smpsDetailsModel;
        addWatcher(holder, holder.lowBatteryValueSmps, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        String str = holder.lowBatteryValueSmps.getText().toString();
                        finalSmpsDetailsModel6.setLowBatteryValueSmps(str);
                        smpsDetailsList.set(position, finalSmpsDetailsModel6);
                    }
                }, 10);
            }
        });


        SMPSDetailsModel finalSmpsDetailsModel7 = smpsDetailsModel;
        addWatcher(holder, holder.batteryBankChargingCurrentLimitValueSmps, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        String str = holder.batteryBankChargingCurrentLimitValueSmps.getText().toString();
                        finalSmpsDetailsModel7.setBatteryBankChargingCurrentLimitValueSmps(str);
                        smpsDetailsList.set(position, finalSmpsDetailsModel7);

                    }
                }, 10);
            }
        });

        SMPSDetailsModel finalSmpsDetailsModel8= smpsDetailsModel;
        addWatcher(holder, holder.DCLoadValueSmps, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        String str = holder.DCLoadValueSmps.getText().toString();
                        finalSmpsDetailsModel8.setDCLoadValueSmps(str);
                        smpsDetailsList.set(position, finalSmpsDetailsModel8);

                    }
                }, 10);
            }
        });


        SMPSDetailsModel finalSmpsDetailsModel9= smpsDetailsModel;
        addWatcher(holder, holder.noOfRectfiierValueSmps, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        String str = holder.noOfRectfiierValueSmps.getText().toString();
                        finalSmpsDetailsModel9.setNoOfRectfiierValueSmps(str);
                        smpsDetailsList.set(position, finalSmpsDetailsModel9);

                    }
                }, 10);
            }
        });

        SMPSDetailsModel finalSmpsDetailsModel10= smpsDetailsModel;
        addWatcher(holder, holder.channelOneValueSmps, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        String str = holder.channelOneValueSmps.getText().toString();
                        finalSmpsDetailsModel10.setChannelOneValueSmps(str);
                        smpsDetailsList.set(position, finalSmpsDetailsModel10);

                    }
                }, 10);
            }
        });

        SMPSDetailsModel finalSmpsDetailsModel11= smpsDetailsModel;
        addWatcher(holder, holder.channelTwoValueSmps, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        String str = holder.channelTwoValueSmps.getText().toString();
                        finalSmpsDetailsModel11.setChannelTwoValueSmps(str);
                        smpsDetailsList.set(position, finalSmpsDetailsModel11);

                    }
                }, 10);
            }
        });

        SMPSDetailsModel finalSmpsDetailsModel12= smpsDetailsModel;
        addWatcher(holder, holder.channelThreeValueSmps, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        String str = holder.channelThreeValueSmps.getText().toString();
                        finalSmpsDetailsModel12.setChannelThreeValueSmps(str);
                        smpsDetailsList.set(position, finalSmpsDetailsModel12);

                    }
                }, 10);
            }
        });

        SMPSDetailsModel finalSmpsDetailsModel13= smpsDetailsModel;
        addWatcher(holder, holder.channelFourValueSmps, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        String str = holder.channelFourValueSmps.getText().toString();
                        finalSmpsDetailsModel13.setChannelFourValueSmps(str);
                        smpsDetailsList.set(position, finalSmpsDetailsModel13);

                    }
                }, 10);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns the constructor's count, not the size of smpsDetailsList.
        return itemCount;
    }


    /**
     * Holder of the row whose photo button was clicked last. onClick sets it and the bitmap
     * methods read it to find the image view and row position to use, so a photo click must come
     * before its bitmap method. A later click on another row replaces it.
     */
    private ViewHolder mainHolder;

    @Override
    public void onClick(View view) {
        // Dispatch is by view id. Photo buttons record the holder, ask viewSMPS to change
        // scrolling, and store the value returned for the capture in the field's static string;
        // radio buttons update the row model at once.
        switch (view.getId()) {
            case R.id.uploadImageTvSmpsCapacity:
                mainHolder = (ViewHolder) view.getTag(R.id.uploadImageTvSmpsCapacity);
                if (viewSMPS!=null) {
                    // listScrollControl(true) here is paired with listScrollControl(false) at the
                    // end of each bitmap method.
                    viewSMPS.listScrollControl(true);
                }
                // The context must be a PMTechnicianActivity, since it is cast for the capture
                // call; the returned string is later copied into the row model by
                // uploadImageTvSmpsCapacity.
                uploadImageTvSmpsCapacityS = Utils.dispatchTakePictureIntent((PMTechnicianActivity) context,uploadImageTvSmpsCapacity_REQUEST);
                break;
            // Each remaining photo case repeats the same three steps with its own request code and
            // static string.
            case R.id.uploadImageTvNonCriticalSetting:
                mainHolder = (ViewHolder) view.getTag(R.id.uploadImageTvNonCriticalSetting);
                if (viewSMPS!=null) {
                    viewSMPS.listScrollControl(true);
                }
                uploadImageTvNonCriticalSettingS= Utils.dispatchTakePictureIntent((PMTechnicianActivity) context,uploadImageTvNonCriticalSetting_REQUEST);
                break;
            case R.id.uploadImageTvCriticalSetting:
                mainHolder = (ViewHolder) view.getTag(R.id.uploadImageTvCriticalSetting);
                if (viewSMPS!=null) {
                    viewSMPS.listScrollControl(true);
                }
                uploadImageTvCriticalSettingS= Utils.dispatchTakePictureIntent((PMTechnicianActivity) context,uploadImageTvCriticalSetting_REQUEST);
                break;
            case R.id.uploadImageTvLowBatterySetting:
                mainHolder = (ViewHolder) view.getTag(R.id.uploadImageTvLowBatterySetting);
                if (viewSMPS!=null) {
                    viewSMPS.listScrollControl(true);
                }
                uploadImageTvLowBatterySettingS= Utils.dispatchTakePictureIntent((PMTechnicianActivity) context,uploadImageTvLowBatterySetting_REQUEST);
                break;
            case R.id.uploadImageTvMake:
                mainHolder = (ViewHolder) view.getTag(R.id.uploadImageTvMake);
                if (viewSMPS!=null) {
                    viewSMPS.listScrollControl(true);
                }
                // The Make button uses the battery-bank charging current limit request code and
                // static string; BatteryBankChargingCurrentLimit then shows the result in
                // makeImage and stores it under the make_image form name.
                uploadImageTvBatteryBankChargingCurrentLimitS = Utils.dispatchTakePictureIntent((PMTechnicianActivity) context,uploadImageTvBatteryBankChargingCurrentLimit_REQUEST);
                break;
            case R.id.uploadImageTvNoOfRectfiier:
                mainHolder = (ViewHolder) view.getTag(R.id.uploadImageTvNoOfRectfiier);
                if (viewSMPS!=null) {
                    viewSMPS.listScrollControl(true);
                }
                uploadImageTvNoOfRectfiierS = Utils.dispatchTakePictureIntent((PMTechnicianActivity) context,uploadImageTvNoOfRectfiier_REQUEST);
                break;
            case R.id.uploadImageTvDCLoad:
                mainHolder = (ViewHolder) view.getTag(R.id.uploadImageTvDCLoad);
                if (viewSMPS!=null) {
                    viewSMPS.listScrollControl(true);
                }
                 uploadImageTvDCLoadS= Utils.dispatchTakePictureIntent((PMTechnicianActivity) context,uploadImageTvDCLoad_REQUEST);
                break;
            case R.id.uploadImageTvChannelOne:
                mainHolder = (ViewHolder) view.getTag(R.id.uploadImageTvChannelOne);
                if (viewSMPS!=null) {
                    viewSMPS.listScrollControl(true);
                }
                uploadImageTvChannelOneS = Utils.dispatchTakePictureIntent((PMTechnicianActivity) context,uploadImageTvChannelOne_REQUEST);
                break;
            case R.id.uploadImageTvChannelTwo:
                mainHolder = (ViewHolder) view.getTag(R.id.uploadImageTvChannelTwo);
                if (viewSMPS!=null) {
                    viewSMPS.listScrollControl(true);
                }
                uploadImageTvChannelTwoS = Utils.dispatchTakePictureIntent((PMTechnicianActivity) context,uploadImageTvChannelTwo_REQUEST);
                break;
            case R.id.uploadImageTvChannelThree:
                mainHolder = (ViewHolder) view.getTag(R.id.uploadImageTvChannelThree);
                if (viewSMPS!=null) {
                    viewSMPS.listScrollControl(true);
                }
                uploadImageTvChannelThreeS = Utils.dispatchTakePictureIntent((PMTechnicianActivity) context,uploadImageTvChannelThree_REQUEST);
                break;
            case R.id.uploadImageTvChannelFour:
                mainHolder = (ViewHolder) view.getTag(R.id.uploadImageTvChannelFour);
                if (viewSMPS!=null) {
                    viewSMPS.listScrollControl(true);
                }
                uploadImageTvChannelFourS = Utils.dispatchTakePictureIntent((PMTechnicianActivity) context,uploadImageTvChannelFour_REQUEST);
                break;
            case R.id.workingStatusOkayRBSmps:

                mainHolder = (ViewHolder) view.getTag(R.id.workingStatusOkayRBSmps);
                // Choosing Ok hides the faulty-rules section at once, and the row's model gets
                // status "Ok"; any faulty rules already stored stay in the model.
                mainHolder.faultyRulesRelBatB.setVisibility(View.GONE);
                /*get position from tag*/
                int position = (int) mainHolder.NonCriticalSettingValueSmps.getTag(R.id.NonCriticalSettingValueSmps);

                // The position comes from the holder's tag rather than from the clicked view, so
                // Ok on row 2 updates entry 2 even when the holder was recycled from another row.
                SMPSDetailsModel smpsDetailsModel = smpsDetailsList.get(position);
                String readydata = "Ok";
                smpsDetailsModel.setWorkingStatusOkayRBSmps(readydata);
                smpsDetailsList.set(position, smpsDetailsModel);
                break;
            case R.id.workingStatusFaultyRBSmps:

                mainHolder = (ViewHolder) view.getTag(R.id.workingStatusFaultyRBSmps);
                // Choosing Faulty shows the section so rules can be picked, and the model status
                // becomes "Faulty", which binding later shows through its not-Ok branch.
                mainHolder.faultyRulesRelBatB.setVisibility(View.VISIBLE);
                /*get position from tag*/
                int position1 = (int) mainHolder.NonCriticalSettingValueSmps.getTag(R.id.NonCriticalSettingValueSmps);

                SMPSDetailsModel smpsDetailsModel1 = smpsDetailsList.get(position1);
                String readydata1 = "Faulty";
                smpsDetailsModel1.setWorkingStatusOkayRBSmps(readydata1);
                smpsDetailsList.set(position1, smpsDetailsModel1);
                break;

            case R.id.LVDWorkingNoRBSmps:
                mainHolder = (ViewHolder) view.getTag(R.id.LVDWorkingNoRBSmps);

                /*get position from tag*/
                int position2 = (int) mainHolder.NonCriticalSettingValueSmps.getTag(R.id.NonCriticalSettingValueSmps);

                SMPSDetailsModel smpsDetailsModel2 = smpsDetailsList.get(position2);
                String readydata2 = "No";
                // Besides setting LVD to No, the row model also receives the current static
                // capacity string, which is shared across rows and is null before any capacity
                // capture.
                smpsDetailsModel2.setLvd_working(readydata2);

                smpsDetailsModel2.setSmpsCapacityImage(uploadImageTvSmpsCapacityS);

                smpsDetailsList.set(position2, smpsDetailsModel2);
                break;
            case R.id.LVDWorkingYesRBSmps:
                mainHolder = (ViewHolder) view.getTag(R.id.LVDWorkingYesRBSmps);

                /*get position from tag*/
                int position3 = (int) mainHolder.NonCriticalSettingValueSmps.getTag(R.id.NonCriticalSettingValueSmps);

                SMPSDetailsModel smpsDetailsModel3 = smpsDetailsList.get(position3);
                String readydata3 = "Yes";
                // The Yes case mirrors the No case, copying the same static capacity string into
                // the row model.
                smpsDetailsModel3.setLvd_working(readydata3);

                smpsDetailsModel3.setSmpsCapacityImage(uploadImageTvSmpsCapacityS);

                smpsDetailsList.set(position3, smpsDetailsModel3);
                break;
        }
    }

    /**
     * Holds the views of one row, looked up once in the constructor, plus the text watchers the
     * latest bind attached so the next bind can remove them. RecyclerView reuses a holder for
     * different positions, which is why onBindViewHolder reinstalls every listener and tag.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /*spinner*/
        Spinner smpsMakeSpinnerBatB, smpsCapacitySpinnerBatB;

        MultiSelectionSpinner faultyRulesSpinnerBatB;

        /*ed text*/
        EditText NonCriticalSettingValueSmps, CriticalSettingValueSmps, lowBatteryValueSmps, batteryBankChargingCurrentLimitValueSmps, DCLoadValueSmps, noOfRectfiierValueSmps, channelOneValueSmps, channelTwoValueSmps, channelThreeValueSmps, channelFourValueSmps;

        /*watchers added by the last bind*/
        Map<EditText, TextWatcher> watchers = new HashMap<>();

        /*radiogroup*/
        RadioGroup LVDWorkingRGSmps, workingStatusRGSmps;

        RadioButton workingStatusOkayRBSmps, workingStatusFaultyRBSmps, LVDWorkingNoRBSmps, LVDWorkingYesRBSmps;

        /*image relative*/
        RelativeLayout imageRelativeNonCriticalSetting, imageRelativeCriticalSetting, imageRelativeLowBatterySetting, imageRelativeDCLoad, imageRelativeSmpsCapacity, imageRelativeNoOfRectfiier, imageRelativeChannelOne, imageRelativeChannelTwo, imageRelativeChannelThree, imageRelativeChannelFour,faultyRulesRelBatB;

        /*Image View*/
        ImageView NonCriticalSettingImage, CriticalSettingImage, LowBatterySettingImage, makeImage, DCLoadImage, smpsCapacityImage, noOfRectfiierImage, channelOneImage, channelTwoImage, channelThreeImage, channelFourImage;

        /*image textview*/
        TextView uploadImageTvNonCriticalSetting, uploadImageTvCriticalSetting, uploadImageTvLowBatterySetting, uploadImageTvMake, uploadImageTvDCLoad, uploadImageTvSmpsCapacity, uploadImageTvNoOfRectfiier, uploadImageTvChannelOne, uploadImageTvChannelTwo, uploadImageTvChannelThree, uploadImageTvChannelFour;

        /**
         * Every view is found by id in the inflated row; an id missing from the layout leaves its
         * field null.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            smpsMakeSpinnerBatB = itemView.findViewById(R.id.smpsMakeSpinnerBatB);
            smpsCapacitySpinnerBatB = itemView.findViewById(R.id.smpsCapacitySpinnerBatB);

            faultyRulesSpinnerBatB = itemView.findViewById(R.id.faultyRulesSpinnerBatB);

            NonCriticalSettingValueSmps = itemView.findViewById(R.id.NonCriticalSettingValueSmps);
            CriticalSettingValueSmps = itemView.findViewById(R.id.CriticalSettingValueSmps);
            lowBatteryValueSmps = itemView.findViewById(R.id.lowBatteryValueSmps);
            batteryBankChargingCurrentLimitValueSmps = itemView.findViewById(R.id.batteryBankChargingCurrentLimitValueSmps);
            DCLoadValueSmps = itemView.findViewById(R.id.DCLoadValueSmps);
            noOfRectfiierValueSmps = itemView.findViewById(R.id.noOfRectfiierValueSmps);
            channelOneValueSmps = itemView.findViewById(R.id.channelOneValueSmps);
            channelTwoValueSmps = itemView.findViewById(R.id.channelTwoValueSmps);
            channelThreeValueSmps = itemView.findViewById(R.id.channelThreeValueSmps);
            channelFourValueSmps = itemView.findViewById(R.id.channelFourValueSmps);

            LVDWorkingRGSmps = itemView.findViewById(R.id.LVDWorkingRGSmps);
            workingStatusRGSmps = itemView.findViewById(R.id.workingStatusRGSmps);

            workingStatusOkayRBSmps = itemView.findViewById(R.id.workingStatusOkayRBSmps);
            workingStatusFaultyRBSmps = itemView.findViewById(R.id.workingStatusFaultyRBSmps);
            LVDWorkingNoRBSmps = itemView.findViewById(R.id.LVDWorkingNoRBSmps);
            LVDWorkingYesRBSmps = itemView.findViewById(R.id.LVDWorkingYesRBSmps);

            imageRelativeNonCriticalSetting = itemView.findViewById(R.id.imageRelativeNonCriticalSetting);
            imageRelativeCriticalSetting = itemView.findViewById(R.id.imageRelativeCriticalSetting);
            imageRelativeLowBatterySetting = itemView.findViewById(R.id.imageRelativeLowBatterySetting);
            imageRelativeDCLoad = itemView.findViewById(R.id.imageRelativeDCLoad);
            imageRelativeSmpsCapacity = itemView.findViewById(R.id.imageRelativeSmpsCapacity);
            imageRelativeNoOfRectfiier = itemView.findViewById(R.id.imageRelativeNoOfRectfiier);
            imageRelativeChannelOne = itemView.findViewById(R.id.imageRelativeChannelOne);
            imageRelativeChannelTwo = itemView.findViewById(R.id.imageRelativeChannelTwo);
            imageRelativeChannelThree = itemView.findViewById(R.id.imageRelativeChannelThree);
            imageRelativeChannelFour = itemView.findViewById(R.id.imageRelativeChannelFour);

            faultyRulesRelBatB = itemView.findViewById(R.id.faultyRulesRelBatB);

            NonCriticalSettingImage = itemView.findViewById(R.id.NonCriticalSettingImage);
            CriticalSettingImage = itemView.findViewById(R.id.CriticalSettingImage);
            LowBatterySettingImage = itemView.findViewById(R.id.LowBatterySettingImage);
            makeImage = itemView.findViewById(R.id.makeImage);
            DCLoadImage = itemView.findViewById(R.id.DCLoadImage);
            smpsCapacityImage = itemView.findViewById(R.id.smpsCapacityImage);
            noOfRectfiierImage = itemView.findViewById(R.id.noOfRectfiierImage);
            channelOneImage = itemView.findViewById(R.id.channelOneImage);
            channelTwoImage = itemView.findViewById(R.id.channelTwoImage);
            channelThreeImage = itemView.findViewById(R.id.channelThreeImage);
            channelFourImage = itemView.findViewById(R.id.channelFourImage);


            uploadImageTvNonCriticalSetting = itemView.findViewById(R.id.uploadImageTvNonCriticalSetting);
            uploadImageTvCriticalSetting = itemView.findViewById(R.id.uploadImageTvCriticalSetting);
            uploadImageTvLowBatterySetting = itemView.findViewById(R.id.uploadImageTvLowBatterySetting);
            uploadImageTvMake = itemView.findViewById(R.id.uploadImageTvMake);
            uploadImageTvDCLoad = itemView.findViewById(R.id.uploadImageTvDCLoad);
            uploadImageTvSmpsCapacity = itemView.findViewById(R.id.uploadImageTvSmpsCapacity);
            uploadImageTvNoOfRectfiier = itemView.findViewById(R.id.uploadImageTvNoOfRectfiier);
            uploadImageTvChannelOne = itemView.findViewById(R.id.uploadImageTvChannelOne);
            uploadImageTvChannelTwo = itemView.findViewById(R.id.uploadImageTvChannelTwo);
            uploadImageTvChannelThree = itemView.findViewById(R.id.uploadImageTvChannelThree);
            uploadImageTvChannelFour = itemView.findViewById(R.id.uploadImageTvChannelFour);
        }
    }

    /**
     * Moves every row's multipart parts into the adapter's per-field arrays, then clears the parts
     * and image strings in each model. For three rows each array gets length 3, and slot 1 of the
     * DC load array receives row 1's DC load part, or null if it had none. An empty list leaves
     * the adapter arrays unchanged. setMultipart can write the parts back from such arrays, but
     * the image strings are not restored.
     */
    public void setNullMultipart() {
        if (smpsDetailsList != null && smpsDetailsList.size() > 0) {
            // These locals share the names of the adapter fields; the fields change only through
            // the setter calls after the loop.
            MultipartBody.Part[] uploadImageTvSmpsCapacityM = new MultipartBody.Part[smpsDetailsList.size()];
            MultipartBody.Part[] uploadImageTvNonCriticalSettingM = new MultipartBody.Part[smpsDetailsList.size()];
            MultipartBody.Part[] uploadImageTvCriticalSettingM = new MultipartBody.Part[smpsDetailsList.size()];
            MultipartBody.Part[] uploadImageTvLowBatterySettingM = new MultipartBody.Part[smpsDetailsList.size()];
            MultipartBody.Part[] uploadImageTvBatteryBankChargingCurrentLimitM = new MultipartBody.Part[smpsDetailsList.size()];
            MultipartBody.Part[] uploadImageTvDCLoadM = new MultipartBody.Part[smpsDetailsList.size()];
            MultipartBody.Part[] uploadImageTvNoOfRectfiierM = new MultipartBody.Part[smpsDetailsList.size()];
            MultipartBody.Part[] uploadImageTvChannelOneM = new MultipartBody.Part[smpsDetailsList.size()];
            MultipartBody.Part[] uploadImageTvChannelTwoM = new MultipartBody.Part[smpsDetailsList.size()];
            MultipartBody.Part[] uploadImageTvChannelThreeM = new MultipartBody.Part[smpsDetailsList.size()];
            MultipartBody.Part[] uploadImageTvChannelFourM = new MultipartBody.Part[smpsDetailsList.size()];

            // Each pass reads all of a row's parts before clearing them, so the arrays keep the
            // values.
            for (int i = 0; i < smpsDetailsList.size(); i++) {
                SMPSDetailsModel smpsDetailsModel = smpsDetailsList.get(i);

                uploadImageTvSmpsCapacityM[i] = smpsDetailsModel.getUploadImageTvSmpsCapacityM();
                uploadImageTvNonCriticalSettingM[i] = smpsDetailsModel.getUploadImageTvNonCriticalSettingM();
                uploadImageTvCriticalSettingM[i] = smpsDetailsModel.getUploadImageTvCriticalSettingM();
                uploadImageTvLowBatterySettingM[i] = smpsDetailsModel.getUploadImageTvLowBatterySettingM();
                // The row's make part goes into the charging-current-limit array, and setMultipart
                // reads it back from the same slot.
                uploadImageTvBatteryBankChargingCurrentLimitM[i] = smpsDetailsModel.getmakeImageM();
                uploadImageTvDCLoadM[i] = smpsDetailsModel.getUploadImageTvDCLoadM();
                uploadImageTvNoOfRectfiierM[i] = smpsDetailsModel.getUploadImageTvNoOfRectfiierM();
                uploadImageTvChannelOneM[i] = smpsDetailsModel.getUploadImageTvChannelOneM();
                uploadImageTvChannelTwoM[i] = smpsDetailsModel.getUploadImageTvChannelTwoM();
                uploadImageTvChannelThreeM[i] = smpsDetailsModel.getUploadImageTvChannelThreeM();
                uploadImageTvChannelFourM[i] = smpsDetailsModel.getUploadImageTvChannelFourM();

                smpsDetailsModel.setmakeImageM(null);
                smpsDetailsModel.setUploadImageTvChannelFourM(null);
                smpsDetailsModel.setUploadImageTvChannelThreeM(null);
                smpsDetailsModel.setUploadImageTvChannelTwoM(null);
                smpsDetailsModel.setUploadImageTvChannelOneM(null);
                smpsDetailsModel.setUploadImageTvDCLoadM(null);
                smpsDetailsModel.setUploadImageTvSmpsCapacityM(null);
                smpsDetailsModel.setUploadImageTvCriticalSettingM(null);
                smpsDetailsModel.setUploadImageTvNonCriticalSettingM(null);
                smpsDetailsModel.setUploadImageTvLowBatterySettingM(null);
                smpsDetailsModel.setUploadImageTvNoOfRectfiierM(null);

                // The image strings are cleared too, so they are gone from the models after this
                // call.
                smpsDetailsModel.setSmpsCapacityImage(null);
                smpsDetailsModel.setCriticalSettingImage(null);
                smpsDetailsModel.setNonCriticalSettingImage(null);
                smpsDetailsModel.setCriticalSettingImage(null);
                smpsDetailsModel.setLowBatterySettingImage(null);
                smpsDetailsModel.setBatteryBankChargingCurrentLimitImage(null);
                smpsDetailsModel.setNoOfRectfiierImage(null);
                smpsDetailsModel.setDCLoadImage(null);
                smpsDetailsModel.setChannelOneImage(null);
                smpsDetailsModel.setChannelTwoImage(null);
                smpsDetailsModel.setChannelThreeImage(null);
                smpsDetailsModel.setChannelFourImage(null);

            }

            // The setters publish the filled arrays to the adapter fields read by the getters.
            setUploadImageTvSmpsCapacityM(uploadImageTvSmpsCapacityM);
            setUploadImageTvNonCriticalSettingM(uploadImageTvNonCriticalSettingM);
            setUploadImageTvCriticalSettingM(uploadImageTvCriticalSettingM);
            setUploadImageTvLowBatterySettingM(uploadImageTvLowBatterySettingM);
            setUploadImageTvBatteryBankChargingCurrentLimitM(uploadImageTvBatteryBankChargingCurrentLimitM);
            setUploadImageTvDCLoadM(uploadImageTvDCLoadM);
            setUploadImageTvNoOfRectfiierM(uploadImageTvNoOfRectfiierM);
            setUploadImageTvChannelOneM(uploadImageTvChannelOneM);
            setUploadImageTvChannelTwoM(uploadImageTvChannelTwoM);
            setUploadImageTvChannelThreeM(uploadImageTvChannelThreeM);
            setUploadImageTvChannelFourM(uploadImageTvChannelFourM);
        }
    }

    /**
     * Writes slot i of each array into row i's model for every row. Each array needs at least as
     * many slots as there are rows, or indexing throws ArrayIndexOutOfBoundsException; extra slots
     * are ignored. A null slot clears that part in the model.
     */
    public void setMultipart(MultipartBody.Part[] uploadImageTvSmpsCapacityM, MultipartBody.Part[] uploadImageTvNonCriticalSettingM, MultipartBody.Part[] uploadImageTvCriticalSettingM, MultipartBody.Part[] uploadImageTvLowBatterySettingM, MultipartBody.Part[] uploadImageTvBatteryBankChargingCurrentLimitM, MultipartBody.Part[] uploadImageTvDCLoadM, MultipartBody.Part[] uploadImageTvNoOfRectfiierM, MultipartBody.Part[] uploadImageTvChannelOneM, MultipartBody.Part[] uploadImageTvChannelTwoM, MultipartBody.Part[] uploadImageTvChannelThreeM, MultipartBody.Part[] uploadImageTvChannelFourM) {
        if (smpsDetailsList != null && smpsDetailsList.size() > 0) {
            for (int i = 0; i < smpsDetailsList.size(); i++) {
                SMPSDetailsModel smpsDetailsModel = smpsDetailsList.get(i);

                smpsDetailsModel.setmakeImageM(uploadImageTvBatteryBankChargingCurrentLimitM[i]);
                smpsDetailsModel.setUploadImageTvChannelFourM(uploadImageTvChannelFourM[i]);
                smpsDetailsModel.setUploadImageTvChannelThreeM(uploadImageTvChannelThreeM[i]);
                smpsDetailsModel.setUploadImageTvChannelTwoM(uploadImageTvChannelTwoM[i]);
                smpsDetailsModel.setUploadImageTvChannelOneM(uploadImageTvChannelOneM[i]);
                smpsDetailsModel.setUploadImageTvDCLoadM(uploadImageTvDCLoadM[i]);
                smpsDetailsModel.setUploadImageTvSmpsCapacityM(uploadImageTvSmpsCapacityM[i]);
                smpsDetailsModel.setUploadImageTvCriticalSettingM(uploadImageTvCriticalSettingM[i]);
                smpsDetailsModel.setUploadImageTvNonCriticalSettingM(uploadImageTvNonCriticalSettingM[i]);
                smpsDetailsModel.setUploadImageTvLowBatterySettingM(uploadImageTvLowBatterySettingM[i]);
                smpsDetailsModel.setUploadImageTvNoOfRectfiierM(uploadImageTvNoOfRectfiierM[i]);

                smpsDetailsList.set(i, smpsDetailsModel);
            }
        }
    }

    /**
     * Handles a captured capacity photo for the row in mainHolder. A null bitmap skips all storing
     * but still clears focus and calls listScrollControl(false). Otherwise the bitmap is shown and
     * focused, written to a file, wrapped as an image part and stored in the row model together
     * with the static capture string.
     */
    public void uploadImageTvSmpsCapacity(Bitmap pictureBitmap) {

        if (pictureBitmap != null) {
            removeFocus(mainHolder);
            mainHolder.smpsCapacityImage.setImageBitmap(pictureBitmap);
            mainHolder.smpsCapacityImage.setFocusableInTouchMode(true);
            mainHolder.smpsCapacityImage.requestFocus();
            // The path is first resolved from the URI that Utils.getImageUri makes for the bitmap;
            // if no file exists there, the bitmap is saved to internal storage and that path is
            // used.
            String path = ImageFilePath.getPath((PMTechnicianActivity) context, Utils.getImageUri((PMTechnicianActivity) context, pictureBitmap));
            File file = new File(path);

            if (!file.exists()) {
                path = Utils.saveToInternalStorage((PMTechnicianActivity) context, pictureBitmap);
                file = new File(path);
            }

            // When neither path yields a file, nothing is recorded for the row and only the focus
            // and scroll steps below run.
            if (file.exists()) {
                /*Get position*/
                int position1 = (int) mainHolder.NonCriticalSettingValueSmps.getTag(R.id.NonCriticalSettingValueSmps);

                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);

                MultipartBody.Part body = MultipartBody.Part.createFormData("capacity_image" + (position1 + 1), file.getName(), requestFile);

                /*set data in smps model*/
                SMPSDetailsModel smpsDetailsModel = smpsDetailsList.get(position1);
                smpsDetailsModel.setUploadImageTvSmpsCapacityM(body);

                // The model keeps the static capture string when it is non-empty, otherwise an
                // empty string rather than null.
                if (uploadImageTvSmpsCapacityS != null && uploadImageTvSmpsCapacityS.length() > 0) {
                    smpsDetailsModel.setSmpsCapacityImage(uploadImageTvSmpsCapacityS);
                } else {
                    smpsDetailsModel.setSmpsCapacityImage("");
                }

                smpsDetailsList.set(position1, smpsDetailsModel);

                try {
                    // Clearing the saved reference makes isValidate depend on the new part. If
                    // imageList has no entry at this index the exception is printed and ignored,
                    // and the model is already updated by then.
                    imageList.get(position1).setCapacity_image(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        // Focus is cleared again even when no bitmap arrived, and listScrollControl(false) closes
        // the pair started in onClick.
        removeFocus(mainHolder);
        if (viewSMPS!=null) {
            viewSMPS.listScrollControl(false);
        }

    }



    //uploadImageTvNonCriticalSetting//

    public void NonCriticalSetting(Bitmap pictureBitmap) {

        // Same flow as uploadImageTvSmpsCapacity for the non-critical setting photo, with form
        // name non_critical_setting_image plus the 1-based row, for example
        // non_critical_setting_image2 for row 1, and clearing that field's saved reference in
        // imageList.
        if (pictureBitmap != null) {
            removeFocus(mainHolder);
            mainHolder.NonCriticalSettingImage.setImageBitmap(pictureBitmap);
            mainHolder.NonCriticalSettingImage.setFocusableInTouchMode(true);
            mainHolder.NonCriticalSettingImage.requestFocus();
            String path = ImageFilePath.getPath((PMTechnicianActivity) context, Utils.getImageUri((PMTechnicianActivity) context, pictureBitmap));
            File file = new File(path);

            if (!file.exists()) {
                path = Utils.saveToInternalStorage((PMTechnicianActivity) context, pictureBitmap);
                file = new File(path);
            }

            if (file.exists()) {
                /*Get position*/
                int position1 = (int) mainHolder.NonCriticalSettingValueSmps.getTag(R.id.NonCriticalSettingValueSmps);

                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);

                MultipartBody.Part body = MultipartBody.Part.createFormData("non_critical_setting_image" + (position1 + 1), file.getName(), requestFile);

                /*set data in smps model*/
                SMPSDetailsModel smpsDetailsModel = smpsDetailsList.get(position1);
                smpsDetailsModel.setUploadImageTvNonCriticalSettingM(body);

                if (uploadImageTvNonCriticalSettingS != null && uploadImageTvNonCriticalSettingS.length() > 0) {
                    smpsDetailsModel.setNonCriticalSettingImage(uploadImageTvNonCriticalSettingS);
                } else {
                    smpsDetailsModel.setNonCriticalSettingImage("");
                }

                smpsDetailsList.set(position1, smpsDetailsModel);

                try {
                    imageList.get(position1).setNon_critical_setting_image(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        removeFocus(mainHolder);
        if (viewSMPS!=null) {
            viewSMPS.listScrollControl(false);
        }

    }


    //CriticalSetting//
        public void CriticalSetting(Bitmap pictureBitmap) {

            // Same flow for the critical setting photo, with form name critical_setting_image plus
            // the 1-based row and the critical setting entry cleared in imageList.
            if (pictureBitmap != null) {
                removeFocus(mainHolder);
                mainHolder.CriticalSettingImage.setImageBitmap(pictureBitmap);
                mainHolder.CriticalSettingImage.setFocusableInTouchMode(true);
                mainHolder.CriticalSettingImage.requestFocus();
                String path = ImageFilePath.getPath((PMTechnicianActivity) context, Utils.getImageUri((PMTechnicianActivity) context, pictureBitmap));
                File file = new File(path);

                if (!file.exists()) {
                    path = Utils.saveToInternalStorage((PMTechnicianActivity) context, pictureBitmap);
                    file = new File(path);
                }

                if (file.exists()) {
                    /*Get position*/
                    int position1 = (int) mainHolder.NonCriticalSettingValueSmps.getTag(R.id.NonCriticalSettingValueSmps);

                    RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);

                    MultipartBody.Part body = MultipartBody.Part.createFormData("critical_setting_image" + (position1 + 1), file.getName(), requestFile);

                    /*set data in smps model*/
                    SMPSDetailsModel smpsDetailsModel = smpsDetailsList.get(position1);
                    smpsDetailsModel.setUploadImageTvCriticalSettingM(body);

                    if (uploadImageTvCriticalSettingS != null && uploadImageTvCriticalSettingS.length() > 0) {
                        smpsDetailsModel.setCriticalSettingImage(uploadImageTvCriticalSettingS);
                    } else {
                        smpsDetailsModel.setCriticalSettingImage("");
                    }

                    smpsDetailsList.set(position1, smpsDetailsModel);

                    try {
                        imageList.get(position1).setCritical_setting_image(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
            removeFocus(mainHolder);
            if (viewSMPS!=null) {
                viewSMPS.listScrollControl(false);
            }

        }

        //LowBatterySetting//

            public void LowBatterySetting(Bitmap pictureBitmap) {

                // Same flow for the low battery setting photo, with form name
                // low_battery_setting_image plus the 1-based row.
                if (pictureBitmap != null) {
                    removeFocus(mainHolder);
                    mainHolder.LowBatterySettingImage.setImageBitmap(pictureBitmap);
                    mainHolder.LowBatterySettingImage.setFocusableInTouchMode(true);
                    mainHolder.LowBatterySettingImage.requestFocus();
                    String path = ImageFilePath.getPath((PMTechnicianActivity) context, Utils.getImageUri((PMTechnicianActivity) context, pictureBitmap));
                    File file = new File(path);

                    if (!file.exists()) {
                        path = Utils.saveToInternalStorage((PMTechnicianActivity) context, pictureBitmap);
                        file = new File(path);
                    }

                    if (file.exists()) {
                        /*Get position*/
                        int position1 = (int) mainHolder.NonCriticalSettingValueSmps.getTag(R.id.NonCriticalSettingValueSmps);

                        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);

                        MultipartBody.Part body = MultipartBody.Part.createFormData("low_battery_setting_image" + (position1 + 1), file.getName(), requestFile);

                        /*set data in smps model*/
                        SMPSDetailsModel smpsDetailsModel = smpsDetailsList.get(position1);
                        smpsDetailsModel.setUploadImageTvLowBatterySettingM(body);

                        if (uploadImageTvLowBatterySettingS != null && uploadImageTvLowBatterySettingS.length() > 0) {
                            smpsDetailsModel.setLowBatterySettingImage(uploadImageTvLowBatterySettingS);
                        } else {
                            smpsDetailsModel.setLowBatterySettingImage("");
                        }

                        smpsDetailsList.set(position1, smpsDetailsModel);

                        try {
                            imageList.get(position1).setLow_battery_setting_image(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
                removeFocus(mainHolder);
                if (viewSMPS!=null) {
                    viewSMPS.listScrollControl(false);
                }

            }

    //BatteryBankChargingCurrentLimit//

    public void BatteryBankChargingCurrentLimit(Bitmap pictureBitmap) {

        // Shows the picture in makeImage and stores it as the row's make part, with form name
        // make_image plus the 1-based row. The model's charging-current-limit image string
        // receives the static string, and imageList's make entry is cleared; the make part is the
        // first thing isValidate checks for each row.
        if (pictureBitmap != null) {
            removeFocus(mainHolder);
            mainHolder.makeImage.setImageBitmap(pictureBitmap);
            mainHolder.makeImage.setFocusableInTouchMode(true);
            mainHolder.makeImage.requestFocus();
            String path = ImageFilePath.getPath((PMTechnicianActivity) context, Utils.getImageUri((PMTechnicianActivity) context, pictureBitmap));
            File file = new File(path);

            if (!file.exists()) {
                path = Utils.saveToInternalStorage((PMTechnicianActivity) context, pictureBitmap);
                file = new File(path);
            }

            if (file.exists()) {
                /*Get position*/
                int position1 = (int) mainHolder.NonCriticalSettingValueSmps.getTag(R.id.NonCriticalSettingValueSmps);

                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);

                MultipartBody.Part body = MultipartBody.Part.createFormData("make_image" + (position1 + 1), file.getName(), requestFile);

                /*set data in smps model*/
                SMPSDetailsModel smpsDetailsModel = smpsDetailsList.get(position1);
                smpsDetailsModel.setmakeImageM(body);

                if (uploadImageTvBatteryBankChargingCurrentLimitS != null && uploadImageTvBatteryBankChargingCurrentLimitS.length() > 0) {
                    smpsDetailsModel.setBatteryBankChargingCurrentLimitImage(uploadImageTvBatteryBankChargingCurrentLimitS);
                } else {
                    smpsDetailsModel.setBatteryBankChargingCurrentLimitImage("");
                }

                smpsDetailsList.set(position1, smpsDetailsModel);

                try {
                    imageList.get(position1).setMake_image(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        removeFocus(mainHolder);
        if (viewSMPS!=null) {
            viewSMPS.listScrollControl(false);
        }

    }

    //NoOfRectfiier//


    public void NoOfRectfiier(Bitmap pictureBitmap) {

        // Same flow for the rectifier count photo, with form name no_of_rectfiier_image plus the
        // 1-based row.
        if (pictureBitmap != null) {
            removeFocus(mainHolder);
            mainHolder.noOfRectfiierImage.setImageBitmap(pictureBitmap);
            mainHolder.noOfRectfiierImage.setFocusableInTouchMode(true);
            mainHolder.noOfRectfiierImage.requestFocus();
            String path = ImageFilePath.getPath((PMTechnicianActivity) context, Utils.getImageUri((PMTechnicianActivity) context, pictureBitmap));
            File file = new File(path);

            if (!file.exists()) {
                path = Utils.saveToInternalStorage((PMTechnicianActivity) context, pictureBitmap);
                file = new File(path);
            }

            if (file.exists()) {
                /*Get position*/
                int position1 = (int) mainHolder.NonCriticalSettingValueSmps.getTag(R.id.NonCriticalSettingValueSmps);

                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);

                MultipartBody.Part body = MultipartBody.Part.createFormData("no_of_rectfiier_image" + (position1 + 1), file.getName(), requestFile);

                /*set data in smps model*/
                SMPSDetailsModel smpsDetailsModel = smpsDetailsList.get(position1);
                smpsDetailsModel.setUploadImageTvNoOfRectfiierM(body);

                if (uploadImageTvNoOfRectfiierS != null && uploadImageTvNoOfRectfiierS.length() > 0) {
                    smpsDetailsModel.setNoOfRectfiierImage(uploadImageTvNoOfRectfiierS);
                } else {
                    smpsDetailsModel.setNoOfRectfiierImage("");
                }

                smpsDetailsList.set(position1, smpsDetailsModel);

                try {
                    imageList.get(position1).setNo_of_rectfiier_image(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        removeFocus(mainHolder);
        if (viewSMPS!=null) {
            viewSMPS.listScrollControl(false);
        }

    }

    //DCLoad//

    public void DCLoad(Bitmap pictureBitmap) {

        // Same flow for the DC load photo, with form name dc_load_image plus the 1-based row.
        if (pictureBitmap != null) {
            removeFocus(mainHolder);
            mainHolder.DCLoadImage.setImageBitmap(pictureBitmap);
            mainHolder.DCLoadImage.setFocusableInTouchMode(true);
            mainHolder.DCLoadImage.requestFocus();
            String path = ImageFilePath.getPath((PMTechnicianActivity) context, Utils.getImageUri((PMTechnicianActivity) context, pictureBitmap));
            File file = new File(path);

            if (!file.exists()) {
                path = Utils.saveToInternalStorage((PMTechnicianActivity) context, pictureBitmap);
                file = new File(path);
            }

            if (file.exists()) {
                /*Get position*/
                int position1 = (int) mainHolder.NonCriticalSettingValueSmps.getTag(R.id.NonCriticalSettingValueSmps);

                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);

                MultipartBody.Part body = MultipartBody.Part.createFormData("dc_load_image" + (position1 + 1), file.getName(), requestFile);

                /*set data in smps model*/
                SMPSDetailsModel smpsDetailsModel = smpsDetailsList.get(position1);
                smpsDetailsModel.setUploadImageTvDCLoadM(body);

                if (uploadImageTvDCLoadS != null && uploadImageTvDCLoadS.length() > 0) {
                    smpsDetailsModel.setDCLoadImage(uploadImageTvDCLoadS);
                } else {
                    smpsDetailsModel.setDCLoadImage("");
                }

                smpsDetailsList.set(position1, smpsDetailsModel);

                try {
                    imageList.get(position1).setDc_load_image(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        removeFocus(mainHolder);
        if (viewSMPS!=null) {
            viewSMPS.listScrollControl(false);
        }

    }

    //ChannelOne//


    public void ChannelOne(Bitmap pictureBitmap) {

        // Same flow for channel one, with form name channel1_image plus the 1-based row; the
        // channel two to four methods follow with channel2_image, channel3_image and
        // channel4_image.
        if (pictureBitmap != null) {
            removeFocus(mainHolder);
            mainHolder.channelOneImage.setImageBitmap(pictureBitmap);
            mainHolder.channelOneImage.setFocusableInTouchMode(true);
            mainHolder.channelOneImage.requestFocus();
            String path = ImageFilePath.getPath((PMTechnicianActivity) context, Utils.getImageUri((PMTechnicianActivity) context, pictureBitmap));
            File file = new File(path);

            if (!file.exists()) {
                path = Utils.saveToInternalStorage((PMTechnicianActivity) context, pictureBitmap);
                file = new File(path);
            }

            if (file.exists()) {
                /*Get position*/
                int position1 = (int) mainHolder.NonCriticalSettingValueSmps.getTag(R.id.NonCriticalSettingValueSmps);

                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);

                MultipartBody.Part body = MultipartBody.Part.createFormData("channel1_image" + (position1 + 1), file.getName(), requestFile);

                /*set data in smps model*/
                SMPSDetailsModel smpsDetailsModel = smpsDetailsList.get(position1);
                smpsDetailsModel.setUploadImageTvChannelOneM(body);

                if (uploadImageTvChannelOneS != null && uploadImageTvChannelOneS.length() > 0) {
                    smpsDetailsModel.setChannelOneImage(uploadImageTvChannelOneS);
                } else {
                    smpsDetailsModel.setChannelOneImage("");
                }

                smpsDetailsList.set(position1, smpsDetailsModel);

                try {
                    imageList.get(position1).setChannel1_image(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        removeFocus(mainHolder);
        if (viewSMPS!=null) {
            viewSMPS.listScrollControl(false);
        }

    }


    //ChannelTwo//


    public void ChannelTwo(Bitmap pictureBitmap) {

        // Channel two photo, same flow, form name channel2_image plus the 1-based row.
        if (pictureBitmap != null) {
            removeFocus(mainHolder);
            mainHolder.channelTwoImage.setImageBitmap(pictureBitmap);
            mainHolder.channelTwoImage.setFocusableInTouchMode(true);
            mainHolder.channelTwoImage.requestFocus();
            String path = ImageFilePath.getPath((PMTechnicianActivity) context, Utils.getImageUri((PMTechnicianActivity) context, pictureBitmap));
            File file = new File(path);

            if (!file.exists()) {
                path = Utils.saveToInternalStorage((PMTechnicianActivity) context, pictureBitmap);
                file = new File(path);
            }

            if (file.exists()) {
                /*Get position*/
                int position1 = (int) mainHolder.NonCriticalSettingValueSmps.getTag(R.id.NonCriticalSettingValueSmps);

                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);

                MultipartBody.Part body = MultipartBody.Part.createFormData("channel2_image" + (position1 + 1), file.getName(), requestFile);

                /*set data in smps model*/
                SMPSDetailsModel smpsDetailsModel = smpsDetailsList.get(position1);
                smpsDetailsModel.setUploadImageTvChannelTwoM(body);

                if (uploadImageTvChannelTwoS != null && uploadImageTvChannelTwoS.length() > 0) {
                    smpsDetailsModel.setChannelTwoImage(uploadImageTvChannelTwoS);
                } else {
                    smpsDetailsModel.setChannelTwoImage("");
                }

                smpsDetailsList.set(position1, smpsDetailsModel);

                try {
                    imageList.get(position1).setChannel2_image(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        removeFocus(mainHolder);
        if (viewSMPS!=null) {
            viewSMPS.listScrollControl(false);
        }

    }


    //ChannelThree//


    public void ChannelThree(Bitmap pictureBitmap) {

        // Channel three photo; here the model's image string is set before the part, and both are
        // set before the entry is put back, so the order does not change the result.
        if (pictureBitmap != null) {
            removeFocus(mainHolder);
            mainHolder.channelThreeImage.setImageBitmap(pictureBitmap);
            mainHolder.channelThreeImage.setFocusableInTouchMode(true);
            mainHolder.channelThreeImage.requestFocus();
            String path = ImageFilePath.getPath((PMTechnicianActivity) context, Utils.getImageUri((PMTechnicianActivity) context, pictureBitmap));
            File file = new File(path);

            if (!file.exists()) {
                path = Utils.saveToInternalStorage((PMTechnicianActivity) context, pictureBitmap);
                file = new File(path);
            }

            if (file.exists()) {
                /*Get position*/
                int position1 = (int) mainHolder.NonCriticalSettingValueSmps.getTag(R.id.NonCriticalSettingValueSmps);

                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);

                MultipartBody.Part body = MultipartBody.Part.createFormData("channel3_image" + (position1 + 1), file.getName(), requestFile);

                /*set data in smps model*/
                SMPSDetailsModel smpsDetailsModel = smpsDetailsList.get(position1);

                if (uploadImageTvChannelThreeS != null && uploadImageTvChannelThreeS.length() > 0) {
                    smpsDetailsModel.setChannelThreeImage(uploadImageTvChannelThreeS);
                } else {
                    smpsDetailsModel.setChannelThreeImage("");
                }

                smpsDetailsModel.setUploadImageTvChannelThreeM(body);
                smpsDetailsList.set(position1, smpsDetailsModel);

                try {
                    imageList.get(position1).setChannel3_image(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        removeFocus(mainHolder);
        if (viewSMPS!=null) {
            viewSMPS.listScrollControl(false);
        }

    }

    //ChannelFour//


    public void ChannelFour(Bitmap pictureBitmap) {

        if (pictureBitmap != null) {
            // Here the picture is shown and focused before removeFocus runs; removeFocus touches
            // only the keyboard and five setting fields, so the image keeps its focus request.
            mainHolder.channelFourImage.setImageBitmap(pictureBitmap);
            mainHolder.channelFourImage.setFocusableInTouchMode(true);
            mainHolder.channelFourImage.requestFocus();
            removeFocus(mainHolder);
            String path = ImageFilePath.getPath((PMTechnicianActivity) context, Utils.getImageUri((PMTechnicianActivity) context, pictureBitmap));
            File file = new File(path);

            if (!file.exists()) {
                path = Utils.saveToInternalStorage((PMTechnicianActivity) context, pictureBitmap);
                file = new File(path);
            }

            if (file.exists()) {
                /*Get position*/
                int position1 = (int) mainHolder.NonCriticalSettingValueSmps.getTag(R.id.NonCriticalSettingValueSmps);

                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);

                MultipartBody.Part body = MultipartBody.Part.createFormData("channel4_image" + (position1 + 1), file.getName(), requestFile);

                /*set data in smps model*/
                SMPSDetailsModel smpsDetailsModel = smpsDetailsList.get(position1);
                smpsDetailsModel.setUploadImageTvChannelFourM(body);

                if (uploadImageTvChannelFourS != null && uploadImageTvChannelFourS.length() > 0) {
                    smpsDetailsModel.setChannelFourImage(uploadImageTvChannelFourS);
                } else {
                    smpsDetailsModel.setChannelFourImage("");
                }

                smpsDetailsList.set(position1, smpsDetailsModel);

                try {
                    imageList.get(position1).setChannel4_image(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        removeFocus(mainHolder);
        if (viewSMPS!=null) {
            viewSMPS.listScrollControl(false);
        }

    }

    /**
     * Getters and setters for the per-field part arrays. The arrays are handed over as they are,
     * not copied, and they stay null until setNullMultipart runs with at least one row.
     */
    public MultipartBody.Part[] getUploadImageTvSmpsCapacityM() {
        return uploadImageTvSmpsCapacityM;
    }

    public void setUploadImageTvSmpsCapacityM(MultipartBody.Part[] uploadImageTvSmpsCapacityM) {
        this.uploadImageTvSmpsCapacityM = uploadImageTvSmpsCapacityM;
    }

    public MultipartBody.Part[] getUploadImageTvNonCriticalSettingM() {
        return uploadImageTvNonCriticalSettingM;
    }

    public void setUploadImageTvNonCriticalSettingM(MultipartBody.Part[] uploadImageTvNonCriticalSettingM) {
        this.uploadImageTvNonCriticalSettingM = uploadImageTvNonCriticalSettingM;
    }

    public MultipartBody.Part[] getUploadImageTvCriticalSettingM() {
        return uploadImageTvCriticalSettingM;
    }

    public void setUploadImageTvCriticalSettingM(MultipartBody.Part[] uploadImageTvCriticalSettingM) {
        this.uploadImageTvCriticalSettingM = uploadImageTvCriticalSettingM;
    }

    public MultipartBody.Part[] getUploadImageTvLowBatterySettingM() {
        return uploadImageTvLowBatterySettingM;
    }

    public void setUploadImageTvLowBatterySettingM(MultipartBody.Part[] uploadImageTvLowBatterySettingM) {
        this.uploadImageTvLowBatterySettingM = uploadImageTvLowBatterySettingM;
    }

    public MultipartBody.Part[] getUploadImageTvBatteryBankChargingCurrentLimitM() {
        return uploadImageTvBatteryBankChargingCurrentLimitM;
    }

    public void setUploadImageTvBatteryBankChargingCurrentLimitM(MultipartBody.Part[] uploadImageTvBatteryBankChargingCurrentLimitM) {
        this.uploadImageTvBatteryBankChargingCurrentLimitM = uploadImageTvBatteryBankChargingCurrentLimitM;
    }

    public MultipartBody.Part[] getUploadImageTvDCLoadM() {
        return uploadImageTvDCLoadM;
    }

    public void setUploadImageTvDCLoadM(MultipartBody.Part[] uploadImageTvDCLoadM) {
        this.uploadImageTvDCLoadM = uploadImageTvDCLoadM;
    }

    public MultipartBody.Part[] getUploadImageTvNoOfRectfiierM() {
        return uploadImageTvNoOfRectfiierM;
    }

    public void setUploadImageTvNoOfRectfiierM(MultipartBody.Part[] uploadImageTvNoOfRectfiierM) {
        this.uploadImageTvNoOfRectfiierM = uploadImageTvNoOfRectfiierM;
    }

    public MultipartBody.Part[] getUploadImageTvChannelOneM() {
        return uploadImageTvChannelOneM;
    }

    public void setUploadImageTvChannelOneM(MultipartBody.Part[] uploadImageTvChannelOneM) {
        this.uploadImageTvChannelOneM = uploadImageTvChannelOneM;
    }

    public MultipartBody.Part[] getUploadImageTvChannelTwoM() {
        return uploadImageTvChannelTwoM;
    }

    public void setUploadImageTvChannelTwoM(MultipartBody.Part[] uploadImageTvChannelTwoM) {
        this.uploadImageTvChannelTwoM = uploadImageTvChannelTwoM;
    }

    public MultipartBody.Part[] getUploadImageTvChannelThreeM() {
        return uploadImageTvChannelThreeM;
    }

    public void setUploadImageTvChannelThreeM(MultipartBody.Part[] uploadImageTvChannelThreeM) {
        this.uploadImageTvChannelThreeM = uploadImageTvChannelThreeM;
    }

    public MultipartBody.Part[] getUploadImageTvChannelFourM() {
        return uploadImageTvChannelFourM;
    }

    public void setUploadImageTvChannelFourM(MultipartBody.Part[] uploadImageTvChannelFourM) {
        this.uploadImageTvChannelFourM = uploadImageTvChannelFourM;
    }

    /**
     * Returns the live image reference list, including the all-null entries appended by binding.
     */
    public List<SMPSRequestModel.imageList> getImages() {
        return imageList;
    }

    /**
     * Checks rows in index order and stops at the first gap, focusing that field or image and
     * either showing a toast for a missing photo or setting an error on an empty field; it returns
     * true only when every row passes. A photo counts as present when the model holds a part or
     * imageList has a non-empty saved reference. Field text is read from viewHolders, so every row
     * index needs a holder recorded by a bind. With no rows it returns true.
     */
    public boolean isValidate() {
        for (int i = 0; smpsDetailsList.size() > i; i++) {


            // The make photo is checked first; a null imageList counts as a missing photo for
            // every photo check.
            if (smpsDetailsList.get(i).getmakeImageM() == null) {
                if ((imageList == null || imageList.get(i).getMake_image() == null) || imageList.get(i).getMake_image().length() == 0) {
                    ViewSMPSAdapter.ViewHolder holder = viewHolders.get(i);
                    holder.makeImage.setFocusableInTouchMode(true);
                    holder.makeImage.requestFocus();
                    Utils.showToast(context,context.getString(R.string.error_battery_bank_charging_image));
                    return false;
                }
            }

            // Capacity photo follows, under the same rule of part or non-empty saved reference.
            if (smpsDetailsList.get(i).getUploadImageTvSmpsCapacityM() == null) {
                if ((imageList == null || imageList.get(i).getCapacity_image() == null) || imageList.get(i).getCapacity_image().length() == 0) {
                    ViewSMPSAdapter.ViewHolder holder = viewHolders.get(i);
                    holder.smpsCapacityImage.setFocusableInTouchMode(true);
                    holder.smpsCapacityImage.requestFocus();
                    Utils.showToast(context,context.getString(R.string.error_smps_capacity_image));
                    return false;
                }
            }


            // Text is read from the holder's EditText rather than the model, so typing not yet
            // written by the 10 ms deferred watcher still counts.
            if (viewHolders.get(i).NonCriticalSettingValueSmps.getText().length() == 0) {
                ViewSMPSAdapter.ViewHolder holder = viewHolders.get(i);
                holder.NonCriticalSettingValueSmps.setError(context.getString(R.string.error_non_critical_value));
                holder.NonCriticalSettingValueSmps.requestFocus();
                return false;
            }

            if (smpsDetailsList.get(i).getUploadImageTvNonCriticalSettingM() == null) {
                if ((imageList == null || imageList.get(i).getNon_critical_setting_image() == null) || imageList.get(i).getNon_critical_setting_image().length() == 0) {
                    ViewSMPSAdapter.ViewHolder holder = viewHolders.get(i);
                    holder.NonCriticalSettingImage.setFocusableInTouchMode(true);
                    holder.NonCriticalSettingImage.requestFocus();
                    Utils.showToast(context,context.getString(R.string.error_non_critical_image));
                    return false;
                }
            }
            // An error is cleared only after the field and its photo both pass, so a failure
            // leaves the error visible on that field.
            viewHolders.get(i).NonCriticalSettingValueSmps.setError(null);

            if (viewHolders.get(i).CriticalSettingValueSmps.getText().length() == 0) {
                ViewSMPSAdapter.ViewHolder holder = viewHolders.get(i);
                holder.CriticalSettingValueSmps.setError(context.getString(R.string.error_critical_value));
                holder.CriticalSettingValueSmps.requestFocus();
                return false;
            }

            if (smpsDetailsList.get(i).getUploadImageTvCriticalSettingM() == null) {
                if ((imageList == null || imageList.get(i).getCritical_setting_image() == null) || imageList.get(i).getCritical_setting_image().length() == 0) {
                    ViewSMPSAdapter.ViewHolder holder = viewHolders.get(i);
                    holder.CriticalSettingImage.setFocusableInTouchMode(true);
                    holder.CriticalSettingImage.requestFocus();
                    Utils.showToast(context,context.getString(R.string.error_critical_image));
                    return false;
                }
            }
            viewHolders.get(i).CriticalSettingValueSmps.setError(null);


            if (viewHolders.get(i).lowBatteryValueSmps.getText().length() == 0) {
                ViewSMPSAdapter.ViewHolder holder = viewHolders.get(i);
                holder.lowBatteryValueSmps.setError(context.getString(R.string.error_low_battery_setting_value));
                holder.lowBatteryValueSmps.requestFocus();
                return false;
            }

            if (smpsDetailsList.get(i).getUploadImageTvLowBatterySettingM() == null) {
                if ((imageList == null || imageList.get(i).getLow_battery_setting_image() == null) || imageList.get(i).getLow_battery_setting_image().length() == 0) {
                    ViewSMPSAdapter.ViewHolder holder = viewHolders.get(i);
                    holder.LowBatterySettingImage.setFocusableInTouchMode(true);
                    holder.LowBatterySettingImage.requestFocus();
                    Utils.showToast(context,context.getString(R.string.error_low_battery_image));
                    return false;
                }
            }
            viewHolders.get(i).lowBatteryValueSmps.setError(null);

            // The charging current limit is checked for text only; no photo check follows this
            // field.
            if (viewHolders.get(i).batteryBankChargingCurrentLimitValueSmps.getText().length() == 0) {
                ViewSMPSAdapter.ViewHolder holder = viewHolders.get(i);
                holder.batteryBankChargingCurrentLimitValueSmps.setError(context.getString(R.string.error_battery_bank_charging_current_limit_value));
                holder.batteryBankChargingCurrentLimitValueSmps.requestFocus();
                return false;
            }
            viewHolders.get(i).batteryBankChargingCurrentLimitValueSmps.setError(null);

            if (viewHolders.get(i).noOfRectfiierValueSmps.getText().length() == 0) {
                ViewSMPSAdapter.ViewHolder holder = viewHolders.get(i);
                holder.noOfRectfiierValueSmps.setError(context.getString(R.string.error_no_of_rectifier));
                holder.noOfRectfiierValueSmps.requestFocus();
                return false;
            }

            if (smpsDetailsList.get(i).getUploadImageTvNoOfRectfiierM() == null) {
                if ((imageList == null || imageList.get(i).getNo_of_rectfiier_image() == null) || imageList.get(i).getNo_of_rectfiier_image().length() == 0) {
                    ViewSMPSAdapter.ViewHolder holder = viewHolders.get(i);
                    holder.noOfRectfiierImage.setFocusableInTouchMode(true);
                    holder.noOfRectfiierImage.requestFocus();
                    Utils.showToast(context,context.getString(R.string.error_no_of_rectfiier_image));
                    return false;
                }
            }

            viewHolders.get(i).noOfRectfiierValueSmps.setError(null);

            if (viewHolders.get(i).DCLoadValueSmps.getText().length() == 0) {
                ViewSMPSAdapter.ViewHolder holder = viewHolders.get(i);
                holder.DCLoadValueSmps.setError(context.getString(R.string.error_dc_load_value));
                holder.DCLoadValueSmps.requestFocus();
                return false;
            }

            if (smpsDetailsList.get(i).getUploadImageTvDCLoadM() == null) {
                if ((imageList == null || imageList.get(i).getDc_load_image() == null) || imageList.get(i).getDc_load_image().length() == 0) {
                    ViewSMPSAdapter.ViewHolder holder = viewHolders.get(i);
                    holder.DCLoadImage.setFocusableInTouchMode(true);
                    holder.DCLoadImage.requestFocus();
                    Utils.showToast(context,context.getString(R.string.error_dc_load_image));
                    return false;
                }
            }

            viewHolders.get(i).DCLoadValueSmps.setError(null);

            // Each channel is checked as value then photo, in order one to four, before the next
            // row starts.
            if (viewHolders.get(i).channelOneValueSmps.getText().length() == 0) {
                ViewSMPSAdapter.ViewHolder holder = viewHolders.get(i);
                holder.channelOneValueSmps.setError(context.getString(R.string.error_channel_one));
                holder.channelOneValueSmps.requestFocus();
                return false;
            }

            if (smpsDetailsList.get(i).getUploadImageTvChannelOneM() == null) {
                if ((imageList == null || imageList.get(i).getChannel1_image() == null) || imageList.get(i).getChannel1_image().length() == 0) {
                    ViewSMPSAdapter.ViewHolder holder = viewHolders.get(i);
                    holder.channelOneImage.setFocusableInTouchMode(true);
                    holder.channelOneImage.requestFocus();
                    Utils.showToast(context,context.getString(R.string.error_channel_one_image));
                    return false;
                }
            }

            viewHolders.get(i).channelOneValueSmps.setError(null);

            if (viewHolders.get(i).channelTwoValueSmps.getText().length() == 0) {
                ViewSMPSAdapter.ViewHolder holder = viewHolders.get(i);
                holder.channelTwoValueSmps.setError(context.getString(R.string.error_channel_two));
                holder.channelTwoValueSmps.requestFocus();
                return false;
            }

            if (smpsDetailsList.get(i).getUploadImageTvChannelTwoM() == null) {
                if ((imageList == null || imageList.get(i).getChannel2_image() == null) || imageList.get(i).getChannel2_image().length() == 0) {
                    ViewSMPSAdapter.ViewHolder holder = viewHolders.get(i);
                    holder.channelTwoImage.setFocusableInTouchMode(true);
                    holder.channelTwoImage.requestFocus();
                    Utils.showToast(context,context.getString(R.string.error_channel_two_image));
                    return false;
                }
            }

            viewHolders.get(i).channelTwoValueSmps.setError(null);

            if (viewHolders.get(i).channelThreeValueSmps.getText().length() == 0) {
                ViewSMPSAdapter.ViewHolder holder = viewHolders.get(i);
                holder.channelThreeValueSmps.setError(context.getString(R.string.error_channel_three));
                holder.channelThreeValueSmps.requestFocus();
                return false;
            }

            if (smpsDetailsList.get(i).getUploadImageTvChannelThreeM() == null) {
                if ((imageList == null || imageList.get(i).getChannel3_image() == null) || imageList.get(i).getChannel3_image().length() == 0) {
                    ViewSMPSAdapter.ViewHolder holder = viewHolders.get(i);
                    holder.channelThreeImage.setFocusableInTouchMode(true);
                    holder.channelThreeImage.requestFocus();
                    Utils.showToast(context,context.getString(R.string.error_channel_three_image));
                    return false;
                }
            }

            viewHolders.get(i).channelThreeValueSmps.setError(null);

            if (viewHolders.get(i).channelFourValueSmps.getText().length() == 0) {
                ViewSMPSAdapter.ViewHolder holder = viewHolders.get(i);
                holder.channelFourValueSmps.setError(context.getString(R.string.error_channel_four));
                holder.channelFourValueSmps.requestFocus();
                return false;
            }

            if (smpsDetailsList.get(i).getUploadImageTvChannelFourM() == null) {
                if ((imageList == null || imageList.get(i).getChannel4_image() == null) || imageList.get(i).getChannel4_image().length() == 0) {
                    ViewSMPSAdapter.ViewHolder holder = viewHolders.get(i);
                    holder.channelFourImage.setFocusableInTouchMode(true);
                    holder.channelFourImage.requestFocus();
                    Utils.showToast(context,context.getString(R.string.error_channel_four_image));
                    return false;
                }
            }
            viewHolders.get(i).channelFourValueSmps.setError(null);

        }
        // Reached only when every row passed, or when there are no rows at all.
        return true;
    }

    /**
     * Attaches the watcher and records it in the holder under its field, so the next bind of this
     * holder can detach it before setting text.
     */
    private void addWatcher(ViewHolder holder, EditText editText, TextWatcher watcher) {
        holder.watchers.put(editText, watcher);
        editText.addTextChangedListener(watcher);
    }

    //removing focus from edittext//
    private void removeFocus(ViewHolder holder){
        // Hides the keyboard, then makes five setting fields unfocusable so clearFocus cannot hand
        // focus back to one of them, then restores focusability and touch focusability. The
        // rectifier and channel fields are not touched.
        Utils.hideKeyboard(context);
        holder.NonCriticalSettingValueSmps.setFocusable(false);
        holder.NonCriticalSettingValueSmps.clearFocus();
        holder.CriticalSettingValueSmps.setFocusable(false);
        holder.CriticalSettingValueSmps.clearFocus();
        holder.lowBatteryValueSmps.setFocusable(false);
        holder.lowBatteryValueSmps.clearFocus();
        holder.batteryBankChargingCurrentLimitValueSmps.setFocusable(false);
        holder.batteryBankChargingCurrentLimitValueSmps.clearFocus();
        holder.DCLoadValueSmps.setFocusable(false);
        holder.DCLoadValueSmps.clearFocus();
        holder.NonCriticalSettingValueSmps.setFocusable(true);
        holder.CriticalSettingValueSmps.setFocusable(true);
        holder.lowBatteryValueSmps.setFocusable(true);
        holder.batteryBankChargingCurrentLimitValueSmps.setFocusable(true);
        holder.DCLoadValueSmps.setFocusable(true);
        Utils.hideKeyboard(context);
        holder.NonCriticalSettingValueSmps.setFocusableInTouchMode(true);
        holder.CriticalSettingValueSmps.setFocusableInTouchMode(true);
        holder.lowBatteryValueSmps.setFocusableInTouchMode(true);
        holder.batteryBankChargingCurrentLimitValueSmps.setFocusableInTouchMode(true);
        holder.DCLoadValueSmps.setFocusableInTouchMode(true);
    }
}
