/*
 * Binds a fixed number of rows, each a form for one MCU unit, and keeps the answers in two lists,
 * MCU details and stored images, matched by row index. Binding restores a row's form from its
 * existing detail, or appends a default detail and an empty image entry. Radio clicks, spinner
 * listeners and the camera callback then write each change into the detail at the row's position,
 * which is read from a tag set at bind time. A row's upload click records its holder in
 * mainHolder, and uploadImageTvSupplyFromCritical must come after it so the captured bitmap
 * becomes that row's multipart image part. Before submit, isValidate checks that every row has an
 * image, and SupplyFromCriticalMImageMArray collects the parts by row.
 */
package com.torretra.airtel.adapter;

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
import com.torretra.airtel.model.requestModel.MCURequestModel;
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
 * One click listener serves every radio button and upload view in all rows. Each of those views
 * carries its holder as a tag under its own id, and onClick switches on the view id to read it
 * back.
 */
public class ViewMcuAdapter extends RecyclerView.Adapter<ViewMcuAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * Request code passed with the camera launch that a row's upload click starts.
     */
    public static final int supplyFromCriticalImage_REQUEST = 1045;

    /**
     * Choices for the make and capacity spinners. Binding selects the entry that equals the stored
     * value, ignoring case, and a spinner selection stores the entry text, so editing an entry
     * changes what is saved.
     */
    String[] mcuMake = {"Delta", "Hitachi", "Emerson", "Others"};
    String[] mcuCapacity = {"800", "1000", "1500", "2000", "Others"};
    /**
     * Choices for the two multi-select spinners. onClick stores the first entry of each as the
     * default rule when Not Working or alarm No is picked.
     */
    String[] workingNotWorkingNo = {"AC Faulty", "Fan Faulty", "Lock Faulty"};
    String[] alarmExtendedNo = {"Alarm Cable N/A", "Ericsson issue", "MCU issue"};

    private Context context;
    /**
     * Row count reported to the RecyclerView. It is not tied to the size of mCUDetail, which grows
     * as new positions are bound.
     */
    private int itemCount;
    /**
     * Holder of the row whose radio or upload view was clicked last. The camera callback writes
     * its image into this row.
     */
    private ViewHolder mainHolder;
    /**
     * Answers per row, indexed by adapter position. Listeners and onClick update the entry at the
     * row's position, either in place or with set.
     */
    private List<MCURequestModel.MCUDetail> mCUDetail = new ArrayList<>();
    private List<MCURequestModel.MCUDetail> mODTCUDetail = new ArrayList<>();
    /**
     * Stored image per row, at the same index as mCUDetail. Binding calls images.get(position) for
     * every existing detail, so this list needs an entry for each of them.
     */
    private List<MCURequestModel.Image> images = new ArrayList<>();

    private MultipartBody.Part[] supplyFromCriticalImageM;
    /**
     * Every holder passed to onBindViewHolder, each kept once. isValidate looks a row up here by
     * the holder's adapter position.
     */
    public List<ViewHolder> viewHolders = new ArrayList<>();
    /**
     * Starts with empty lists, so each row gets a new default detail and an empty image entry the
     * first time it is bound.
     */
    public ViewMcuAdapter(Context context, int itemCount) {
        this.itemCount = itemCount;
        this.context = context;
    }

    /**
     * Keeps the passed lists themselves, so edits made by the adapter are seen by whoever holds
     * those lists. images must have an entry at every index that mCUDetail has.
     */
    public ViewMcuAdapter(Context context, int itemCount, List<MCURequestModel.MCUDetail> mCUDetail, List<MCURequestModel.Image> images){
        this.itemCount = itemCount;
        this.context = context;
        this.mCUDetail = mCUDetail;
        this.mODTCUDetail = mCUDetail;
        this.images = images;
    }

    /**
     * Returns the live list the adapter edits. It may hold fewer entries than getItemCount until
     * every row has been bound.
     */
    public List<MCURequestModel.MCUDetail> getFillList(){
        return mCUDetail;
    }

    public List<MCURequestModel.Image> getImages(){
        return images;
    }

    /**
     * Shared by all instances: the value returned by the most recent camera launch from any row,
     * replaced on each upload click.
     */
    public static String supplyFromCriticalImageS ;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_mcu_recycler_child, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Holders are reused across positions, so each is added only once. findHolder matches rows
        // by current adapter position, not by when a holder was added.
        if (!viewHolders.contains(holder)) {
            viewHolders.add(holder);
        }
        // New spinner adapters are set on every bind, before the stored selection below is
        // applied.
        ArrayAdapter mcuMakeAdapter = new ArrayAdapter(context, R.layout.layout_spinner_item, mcuMake);
        mcuMakeAdapter.setDropDownViewResource(R.layout.layout_spinner_items);
        holder.mcuMakeSpinnerBatB.setAdapter(mcuMakeAdapter);

        ArrayAdapter mcuCapacityAdapter = new ArrayAdapter(context, R.layout.layout_spinner_item, mcuCapacity);
        mcuCapacityAdapter.setDropDownViewResource(R.layout.layout_spinner_items);
        holder.mcuCapacitySpinnerBatB.setAdapter(mcuCapacityAdapter);

        // The items are set on every bind, before any stored rule selection is applied.
        holder.statusMCUSpinner.setItems(workingNotWorkingNo);
        holder.alarmExtendedNoSpinner.setItems(alarmExtendedNo);
        MCURequestModel.MCUDetail mcuDetail;
        // A position not yet in the list is a new row. Otherwise make, capacity, status, both rule strings and
        // the alarm flag must be non-null, since their length() or equalsIgnoreCase is called.
        if (position < mCUDetail.size()) {
            mcuDetail = mCUDetail.get(position);
            // The search ignores case, so a stored make of delta selects index 0. A value that
            // matches no entry leaves the spinner at the item setAdapter gave it.
            if (mcuDetail.getMake().length() > 0) {
                for (int i = 0; i < mcuMake.length; i++) {
                    if (mcuMake[i].equalsIgnoreCase(mcuDetail.getMake())) {
                        holder.mcuMakeSpinnerBatB.setSelection(i);
                        break;
                    }
                }
            }
            // The search works the same way as for make: a stored capacity of 1500 selects index
            // 2.
            if (mcuDetail.getCapacity().length() > 0) {
                for (int i = 0; i < mcuCapacity.length; i++) {
                    if (mcuCapacity[i].equalsIgnoreCase(mcuDetail.getCapacity())) {
                        holder.mcuCapacitySpinnerBatB.setSelection(i);
                        break;
                    }
                }
            }
            // Status sets both the radio and whether the fault-rules spinner is shown. Any value
            // other than Working or Not Working, such as NA, checks the NA radio.
            if (mcuDetail.getStatus().equalsIgnoreCase("Working")) {
                holder.statusMCUSpinnerRel.setVisibility(View.GONE);
                holder.statusMCUWorkingRB.setChecked(true);

            } else if (mcuDetail.getStatus().equalsIgnoreCase("Not Working")) {

                holder.statusMCUSpinnerRel.setVisibility(View.VISIBLE);
                holder.statusMCUNotWorkinRB.setChecked(true);
                if (mcuDetail.getStatusRules().length()>0){
                    // A comma-separated value such as AC Faulty,Fan Faulty becomes two selections.
                    // A single rule is wrapped in a one-element array.
                    if (mcuDetail.getStatusRules().contains(",")) {
                        String str = mcuDetail.getStatusRules();
                        holder.statusMCUSpinner.setSelection(str.split(","));
                    } else {
                        String array[] = {mcuDetail.getStatusRules()};
                        holder.statusMCUSpinner.setSelection(array);
                    }
                }
            } else {
                holder.statusMCUSpinnerRel.setVisibility(View.GONE);
                holder.statusMCUNaRB.setChecked(true);
            }

            // Same three-way mapping as status. Only No shows the alarm rules spinner, and any
            // value other than Yes or No checks NA.
            if (mcuDetail.getHrtAlarmExtended().equalsIgnoreCase("Yes")) {
                holder.alarmExtendedNoRel.setVisibility(View.GONE);
                holder.alarmExtendedYesRBMCU.setChecked(true);

            } else if (mcuDetail.getHrtAlarmExtended().equalsIgnoreCase("No")) {
                holder.alarmExtendedNoRel.setVisibility(View.VISIBLE);
                holder.alarmExtendedNoRBMCU.setChecked(true);
            } else {
                holder.alarmExtendedNoRel.setVisibility(View.GONE);
                holder.alarmExtendedNaRBMCU.setChecked(true);
            }

            // Shows this row's stored image. uploadImageTvSupplyFromCritical sets that stored
            // string to null once a new photo is attached.
            Utils.setImage(holder.supplyFromCriticalImage, images.get(position).getSupply_from_critical_image());

            if (mcuDetail.getHrtAlarmExtendedRules().length()>0){
                if (mcuDetail.getHrtAlarmExtendedRules().contains(",")) {
                    String str = mcuDetail.getHrtAlarmExtendedRules();
                    holder.alarmExtendedNoSpinner.setSelection(str.split(","));
                } else {
                    String[] array = {mcuDetail.getHrtAlarmExtendedRules()};
                    holder.alarmExtendedNoSpinner.setSelection(array);
                }
            }
            } else {
            // Defaults for a row with no detail: Working, supply Yes, alarm Yes, and empty strings
            // elsewhere so the non-null reads above hold on the next bind. The detail is appended,
            // so it lands at index position only when every earlier position was bound first.
            mcuDetail = new MCURequestModel.MCUDetail();
            mcuDetail.setStatus("Working");
            mcuDetail.setSupplyFromCritical("Yes");
            mcuDetail.setHrtAlarmExtended("Yes");
            mcuDetail.setStatusRules("");
            mcuDetail.setMake("");
            mcuDetail.setCapacity("");
            mcuDetail.setHrtAlarmExtendedRules("");
            mCUDetail.add(mcuDetail);
            // A matching empty image entry keeps images the same length as mCUDetail, so
            // images.get(position) works when this row is bound again.
            MCURequestModel.Image image = new MCURequestModel.Image();
            image.setSupply_from_critical_image(null);
            images.add(image);
        }
        // Only No, ignoring case, checks the No radio. Yes, null or any other value checks Yes.
        if ("No".equalsIgnoreCase(mcuDetail.getSupplyFromCritical())) {
            holder.supplyFromCriticalNoRBMCU.setChecked(true);
        } else {
            holder.supplyFromCriticalYesRBMCU.setChecked(true);
        }
        // Each radio and the upload view hold this holder under their own id as the key. onClick
        // reads it back with the id it switched on.
        holder.statusMCUWorkingRB.setTag(R.id.statusMCUWorkingRB, holder);
        holder.statusMCUWorkingRB.setOnClickListener(this);
        holder.statusMCUNotWorkinRB.setTag(R.id.statusMCUNotWorkinRB, holder);
        holder.statusMCUNotWorkinRB.setOnClickListener(this);
        holder.statusMCUNaRB.setTag(R.id.statusMCUNaRB, holder);
        holder.statusMCUNaRB.setOnClickListener(this);

        holder.uploadImageTvSupplyFromCritical.setTag(R.id.uploadImageTvSupplyFromCritical, holder);
        holder.uploadImageTvSupplyFromCritical.setOnClickListener(this);

        // The row position is kept on this view so click handlers can find the matching detail
        holder.mcuMakeTvBatB.setTag(R.id.mcuMakeTvBatB, position);

        holder.alarmExtendedYesRBMCU.setTag(R.id.alarmExtendedYesRBMCU, holder);
        holder.alarmExtendedYesRBMCU.setOnClickListener(this);
        holder.alarmExtendedNoRBMCU.setTag(R.id.alarmExtendedNoRBMCU, holder);
        holder.alarmExtendedNoRBMCU.setOnClickListener(this);
        holder.alarmExtendedNaRBMCU.setTag(R.id.alarmExtendedNaRBMCU, holder);
        holder.alarmExtendedNaRBMCU.setOnClickListener(this);

        holder.supplyFromCriticalYesRBMCU.setTag(R.id.supplyFromCriticalYesRBMCU, holder);
        holder.supplyFromCriticalYesRBMCU.setOnClickListener(this);
        holder.supplyFromCriticalNoRBMCU.setTag(R.id.supplyFromCriticalNoRBMCU, holder);
        holder.supplyFromCriticalNoRBMCU.setOnClickListener(this);

        // The listener captures this bind's position, so the text is stored as that row's status
        // rules. A holder rebound to another position gets a new listener.
        holder.statusMCUSpinner.setOnItemSelectedListener(new MultiSelectionSpinner.MultiCheckListener() {
            @Override
            public void multiChec(String text) {
                MCURequestModel.MCUDetail mcuDetail;
                mcuDetail = mCUDetail.get(position);
                mcuDetail.setStatusRules(text);
                mCUDetail.set(position, mcuDetail);
            }
        });

        // Both spinner listeners write into this object, which is the same instance stored at
        // mCUDetail index position in either branch above.
        MCURequestModel.MCUDetail finalMcuDetail = mcuDetail;
        holder.mcuMakeSpinnerBatB.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position1, long id) {
                // position1 is the spinner item index, not the row index. For example, item 1
                // stores Hitachi as the make.
                String make = mcuMake[position1];
                finalMcuDetail.setMake(make);
                mCUDetail.set(position, finalMcuDetail);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        holder.mcuCapacitySpinnerBatB.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position1, long id) {
                // Item 3 stores 2000 as the capacity of the row captured at bind time.
                String make = mcuCapacity[position1];
                finalMcuDetail.setCapacity(make);
                mCUDetail.set(position, finalMcuDetail);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Stores the alarm rules text for the row captured at bind time, in the same way as the
        // status rules listener.
        holder.alarmExtendedNoSpinner.setOnItemSelectedListener(new MultiSelectionSpinner.MultiCheckListener() {
            @Override
            public void multiChec(String text) {
                MCURequestModel.MCUDetail mcuDetail;
                mcuDetail = mCUDetail.get(position);
                mcuDetail.setHrtAlarmExtendedRules(text);
                mCUDetail.set(position, mcuDetail);
            }
        });

    }

    @Override
    public int getItemCount() {
        // itemCount has no setter, so the row count stays fixed for this adapter.
        return itemCount;
    }

    @Override
    public void onClick(final View v) {
        // Every case first stores the clicked row's holder in mainHolder. It then reads the row
        // index from the tag on mcuMakeTvBatB, which binding set.
        switch (v.getId()) {
            case R.id.statusMCUWorkingRB:
                mainHolder = (ViewHolder) v.getTag(R.id.statusMCUWorkingRB);
                mainHolder.statusMCUSpinnerRel.setVisibility(View.GONE);
                int mcuPostitionStatus = (int) mainHolder.mcuMakeTvBatB.getTag(R.id.mcuMakeTvBatB);
                MCURequestModel.MCUDetail itemModel = mCUDetail.get(mcuPostitionStatus);
                itemModel.setStatus("Working");
                // Leaving Not Working clears the fault rules, so rules picked earlier are not
                // saved with a Working status.
                itemModel.setStatusRules("");
                mCUDetail.set(mcuPostitionStatus, itemModel);
                break;
            case R.id.statusMCUNotWorkinRB:
                mainHolder = (ViewHolder) v.getTag(R.id.statusMCUNotWorkinRB);
                mainHolder.statusMCUSpinnerRel.setVisibility(View.VISIBLE);
                mcuPostitionStatus = (int) mainHolder.mcuMakeTvBatB.getTag(R.id.mcuMakeTvBatB);
                itemModel = mCUDetail.get(mcuPostitionStatus);
                itemModel.setStatus("Not Working");
                // Picking Not Working seeds the first fault choice as the rule. The multi-select
                // spinner's own selection is not changed here.
                itemModel.setStatusRules("AC Faulty");
                mCUDetail.set(mcuPostitionStatus, itemModel);
                break;
            case R.id.statusMCUNaRB:
                mainHolder = (ViewHolder) v.getTag(R.id.statusMCUNaRB);
                mainHolder.statusMCUSpinnerRel.setVisibility(View.GONE);
                mcuPostitionStatus = (int) mainHolder.mcuMakeTvBatB.getTag(R.id.mcuMakeTvBatB);
                itemModel = mCUDetail.get(mcuPostitionStatus);
                itemModel.setStatus("NA");
                itemModel.setStatusRules("");
                mCUDetail.set(mcuPostitionStatus, itemModel);
                break;

            case R.id.uploadImageTvSupplyFromCritical:
                mainHolder = (ViewHolder) v.getTag(R.id.uploadImageTvSupplyFromCritical);
                // No result is handled here. The returned value goes into the static field, and
                // mainHolder records which row the later bitmap belongs to.
                supplyFromCriticalImageS = Utils.dispatchTakePictureIntent((PMTechnicianActivity) context, supplyFromCriticalImage_REQUEST);
                break;

            case R.id.alarmExtendedYesRBMCU:
                mainHolder = (ViewHolder) v.getTag(R.id.alarmExtendedYesRBMCU);
                mainHolder.alarmExtendedNoRel.setVisibility(View.GONE);
                int mcuPosition = (int) mainHolder.mcuMakeTvBatB.getTag(R.id.mcuMakeTvBatB);
                itemModel = mCUDetail.get(mcuPosition);
                itemModel.setHrtAlarmExtended("Yes");
                itemModel.setHrtAlarmExtendedRules("");
                mCUDetail.set(mcuPosition, itemModel);
                break;
            case R.id.alarmExtendedNoRBMCU:
                mainHolder = (ViewHolder) v.getTag(R.id.alarmExtendedNoRBMCU);
                mainHolder.alarmExtendedNoRel.setVisibility(View.VISIBLE);
                mcuPosition = (int) mainHolder.mcuMakeTvBatB.getTag(R.id.mcuMakeTvBatB);
                itemModel = mCUDetail.get(mcuPosition);
                itemModel.setHrtAlarmExtended("No");
                // Picking No seeds the first alarm choice, Alarm Cable N/A, as the default rule.
                itemModel.setHrtAlarmExtendedRules("Alarm Cable N/A");
                mCUDetail.set(mcuPosition, itemModel);
                break;
            case R.id.alarmExtendedNaRBMCU:
                mainHolder = (ViewHolder) v.getTag(R.id.alarmExtendedNaRBMCU);
                mainHolder.alarmExtendedNoRel.setVisibility(View.GONE);
                mcuPosition = (int) mainHolder.mcuMakeTvBatB.getTag(R.id.mcuMakeTvBatB);
                itemModel = mCUDetail.get(mcuPosition);
                itemModel.setHrtAlarmExtended("NA");
                itemModel.setHrtAlarmExtendedRules("");
                mCUDetail.set(mcuPosition, itemModel);
                break;
            case R.id.supplyFromCriticalYesRBMCU:
                mainHolder = (ViewHolder) v.getTag(R.id.supplyFromCriticalYesRBMCU);
                mcuPosition = (int) mainHolder.mcuMakeTvBatB.getTag(R.id.mcuMakeTvBatB);
                // The detail is changed in place. The list holds this same object, so no set back
                // is needed.
                itemModel = mCUDetail.get(mcuPosition);
                itemModel.setSupplyFromCritical("Yes");
                break;
            case R.id.supplyFromCriticalNoRBMCU:
                mainHolder = (ViewHolder) v.getTag(R.id.supplyFromCriticalNoRBMCU);
                mcuPosition = (int) mainHolder.mcuMakeTvBatB.getTag(R.id.mcuMakeTvBatB);
                itemModel = mCUDetail.get(mcuPosition);
                itemModel.setSupplyFromCritical("No");
                break;

        }
    }

    /**
     * Looks up every form view once when a row is inflated. Binding and click handling then use
     * these fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout statusMCUSpinnerRel, alarmExtendedNoRel, imageRelativeSupplyFromCritical;
        Spinner mcuMakeSpinnerBatB, mcuCapacitySpinnerBatB;
        MultiSelectionSpinner statusMCUSpinner,alarmExtendedNoSpinner;
        RadioButton statusMCUWorkingRB, statusMCUNotWorkinRB, statusMCUNaRB,
                alarmExtendedYesRBMCU, alarmExtendedNoRBMCU,
                alarmExtendedNaRBMCU,
                supplyFromCriticalYesRBMCU, supplyFromCriticalNoRBMCU;
        RadioGroup statusMCUWorkingRG, supplyFromCriticalRGMCU, alarmExtendedRGMCU;
        ImageView supplyFromCriticalImage;
        TextView uploadImageTvSupplyFromCritical, mcuMakeTvBatB;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            Utils.hideKeyboard(context);
            mcuMakeSpinnerBatB = itemView.findViewById(R.id.mcuMakeSpinnerBatB);
            mcuCapacitySpinnerBatB = itemView.findViewById(R.id.mcuCapacitySpinnerBatB);
            statusMCUSpinner = itemView.findViewById(R.id.statusMCUSpinner);
            alarmExtendedNoSpinner = itemView.findViewById(R.id.alarmExtendedNoSpinner);
            statusMCUWorkingRB = itemView.findViewById(R.id.statusMCUWorkingRB);
            statusMCUNotWorkinRB = itemView.findViewById(R.id.statusMCUNotWorkinRB);
            statusMCUNaRB = itemView.findViewById(R.id.statusMCUNaRB);

            alarmExtendedYesRBMCU = itemView.findViewById(R.id.alarmExtendedYesRBMCU);
            alarmExtendedNoRBMCU = itemView.findViewById(R.id.alarmExtendedNoRBMCU);
            alarmExtendedNaRBMCU = itemView.findViewById(R.id.alarmExtendedNaRBMCU);

            supplyFromCriticalYesRBMCU = itemView.findViewById(R.id.supplyFromCriticalYesRBMCU);
            supplyFromCriticalNoRBMCU = itemView.findViewById(R.id.supplyFromCriticalNoRBMCU);
            statusMCUWorkingRG = itemView.findViewById(R.id.statusMCUWorkingRG);
            supplyFromCriticalRGMCU = itemView.findViewById(R.id.supplyFromCriticalRGMCU);
            alarmExtendedRGMCU = itemView.findViewById(R.id.alarmExtendedRGMCU);
            statusMCUSpinnerRel = itemView.findViewById(R.id.statusMCUSpinnerRel);
            alarmExtendedNoRel = itemView.findViewById(R.id.alarmExtendedNoRel);
            imageRelativeSupplyFromCritical = itemView.findViewById(R.id.imageRelativeSupplyFromCritical);
            supplyFromCriticalImage = itemView.findViewById(R.id.supplyFromCriticalImage);
            uploadImageTvSupplyFromCritical = itemView.findViewById(R.id.uploadImageTvSupplyFromCritical);
            mcuMakeTvBatB = itemView.findViewById(R.id.mcuMakeTvBatB);
        }
    }

    /**
     * Static, so it returns the value from the most recent camera launch in any instance.
     */
    public static String getSupplyFromCriticalImageString(){
        return supplyFromCriticalImageS;
    }


    /**
     * One slot per detail, with null for a row without a new photo. For example, three rows where
     * only row 1 has a part give null, part, null.
     */
    public MultipartBody.Part[] SupplyFromCriticalMImageMArray(){
        MultipartBody.Part[] fillListImages = new MultipartBody.Part[mCUDetail.size()];
        for (int i = 0; mCUDetail.size() > i; i++) {
            if (mCUDetail.get(i).getSupplyFromCriticalM() != null) {
                fillListImages[i] = mCUDetail.get(i).getSupplyFromCriticalM();
            }
        }
        return fillListImages;

    }

    /**
     * Drops every row's image part. After this, SupplyFromCriticalMImageMArray returns all nulls
     * and isValidate relies only on the stored image strings.
     */
    public void setNull(){
        for (int i = 0; mCUDetail.size() > i; i++){
            MCURequestModel.MCUDetail model = mCUDetail.get(i);
            mCUDetail.get(i).setSupplyFromCriticalM(null);
            mCUDetail.set(i,model);

        }

    }

    /**
     * Separate from the per-row parts held in mCUDetail. SupplyFromCriticalMImageMArray does not
     * read this array.
     */
    public MultipartBody.Part[] getUploadImageTvSupplyFromCriticalM() {
        return supplyFromCriticalImageM;
    }

    public void setUploadImageTvSupplyFromCriticalM(MultipartBody.Part[] supplyFromCriticalImageM) {
        this.supplyFromCriticalImageM = supplyFromCriticalImageM;
    }

    /**
     * Must follow an upload click, because mainHolder picks the row. If a radio in another row is
     * clicked in between, the photo is attached to that row instead.
     */
    public void uploadImageTvSupplyFromCritical(Bitmap bitmap) {
        if (bitmap != null) {
            File imageFile;
            mainHolder.supplyFromCriticalImage.setImageBitmap(bitmap);
            // An ImageView must be focusable in touch mode before requestFocus can give it focus.
            mainHolder.supplyFromCriticalImage.setFocusableInTouchMode(true);
            mainHolder.supplyFromCriticalImage.requestFocus();

            // First uses the file path behind a content URI made from the bitmap. If no file
            // exists there, the bitmap is saved to internal storage instead.
            String path = ImageFilePath.getPath((PMTechnicianActivity) context, Utils.getImageUri((PMTechnicianActivity) context, bitmap));
            imageFile = new File(path);
            if (!imageFile.exists()) {
                path = Utils.saveToInternalStorage((PMTechnicianActivity) context, bitmap);
                imageFile = new File(path);
            }
            // Nothing is stored unless a file exists by this point, so the row keeps its earlier
            // image part or stored image.
            if (imageFile.exists()) {
                int mcuPosition = (int) mainHolder.mcuMakeTvBatB.getTag(R.id.mcuMakeTvBatB);
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), imageFile);
                // Form field names are numbered from 1. Row 0 sends supply_from_critical_image1
                // and row 2 sends supply_from_critical_image3.
                MultipartBody.Part imagePart = MultipartBody.Part.createFormData("supply_from_critical_image" + (mcuPosition + 1), imageFile.getName(), requestFile);
                mcuPosition = (int) mainHolder.mcuMakeTvBatB.getTag(R.id.mcuMakeTvBatB);
                MCURequestModel.MCUDetail mcuDetail = mCUDetail.get(mcuPosition);
                mcuDetail.setSupplyFromCriticalM(imagePart);
                mCUDetail.set(mcuPosition, mcuDetail);
                // The old stored image string is cleared because the new part replaces it. An
                // exception here, such as a missing images entry, is only printed, and the new
                // part stays set.
                try {
                    images.get(mcuPosition).setSupply_from_critical_image(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Checks rows in order and stops at the first row that has neither a new image part nor a
     * non-empty stored image string. For example, if row 0 has a stored image and row 1 has
     * nothing, row 1 gets focus, the error toast shows, and the result is false. An empty list
     * returns true.
     */
    public boolean isValidate() {
        for (int i = 0; mCUDetail.size() > i; i++) {
            if (mCUDetail.get(i).getSupplyFromCriticalM() == null) {
                if (images==null || images.get(i).getSupply_from_critical_image()==null || images.get(i).getSupply_from_critical_image().length()==0) {
                    // The holder may be missing if no holder currently sits at this row. The toast
                    // still shows either way.
                    ViewHolder messageHolder = findHolder(i);
                    if (messageHolder != null) {
                        messageHolder.supplyFromCriticalImage.setFocusableInTouchMode(true);
                        messageHolder.supplyFromCriticalImage.requestFocus();
                    }
                    Utils.showToast(context, context.getString(R.string.errror_critical_image));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Searches every holder ever bound, in order. Returns the first one whose current adapter
     * position matches, or null if none does.
     */
    private ViewHolder findHolder(int position) {
        for (ViewHolder h : viewHolders) {
            if (h.getAdapterPosition() == position) {
                return h;
            }
        }
        return null;
    }
}
