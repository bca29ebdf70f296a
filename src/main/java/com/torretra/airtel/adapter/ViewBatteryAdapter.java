/*
 * Backs a RecyclerView form that shows one block of battery-bank inspection inputs per row: three
 * spinners, three yes/no radio pairs, a faulty-cell count and up to five photos. Each row's
 * answers live in a BatteryDetail at the same index of batteryDetailList. The row's photo paths
 * from earlier data sit in the matching imageList entry. onBindViewHolder creates or restores both
 * and wires listeners that write back by row index. Tapping an upload label records that row's
 * holder in mainHolder and starts a picture intent; the matching image method, called later with
 * the bitmap, wraps the photo file as a multipart part stored on that row. isValidate walks every
 * row through the holders kept in viewHolders, and the array, clear and restore methods move parts
 * out of and back into the rows.
 */
package com.torretra.airtel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torretra.airtel.R;
import com.torretra.airtel.model.requestModel.BatteryBankRequestModel;
import com.torretra.airtel.model.requestModel.BatteryDetail;
import com.torretra.airtel.utility.ImageFilePath;
import com.torretra.airtel.utility.Utils;
import com.torretra.airtel.view.ViewClass.ViewBattery;
import com.torretra.airtel.view.activity.PMTechnicianActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Acts as its own click listener for every upload label and radio button in every row. onClick
 * tells them apart by view id and finds the row through the holder stored in the view's tag.
 */
public class ViewBatteryAdapter extends RecyclerView.Adapter<ViewBatteryAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * Holder of the row whose upload label or radio button was tapped last. The image methods
     * write into this row, so onClick must have set it for the same row before they run.
     */
    private ViewHolder mainHolder;
    /**
     * Request code passed to Utils.dispatchTakePictureIntent for the backup-test photo. The codes
     * below follow the same pattern, one per photo kind handled in onClick.
     */
    public static final int BatteryBankTestDoneImage_REQUEST = 10045;

    /**
     * Spinner choices. A row stores the chosen string itself, not its index, and bind restores the
     * spinner by matching the stored string against these entries, ignoring case.
     */
    String[] batteryBankMake = {"Amararaja", "Exide", "HBL", "Liberty", "Others"};
    String[] batteryBankCapacity = {"42 AH", "50 AH", "70 AH", "77 AH", "300 AH", "400 AH", "600 AH", "1020 AH"};
    /**
     * Every entry ends with a space, so a stored rating must keep that trailing space to be
     * matched back on bind.
     */
    String[] powerCableRating = {"25 Sq. mm ", "35 Sq. mm ", "50 Sq. mm ", "70 Sq. mm ", "90 Sq. mm ", "150 Sq. mm "};

    /**
     * Most recently built part for each photo kind. Each is also copied onto the row's
     * BatteryDetail, and the array methods read from there rather than from these fields.
     */
    MultipartBody.Part checkLeakagefromBatteryCellsImageM, powerCableThighnesImageM, powerCableRatingImageM;
    MultipartBody.Part BatteryCapecityImageM, BatteryMakeImageM, BatteryBankTestDoneImageM;
    /**
     * Strings returned by Utils.dispatchTakePictureIntent in onClick, or passed to the leakage and
     * cable image methods. The make, capacity and test-done image methods copy these fields onto
     * the row.
     */
    public String BatteryMakeImageS, BatteryCapecityImageS, BatteryBAnkBackupTestDoneS, checkLeakagefromBatteryCellsImageS, powerCableThighnesImageS, powerCableRatingImageS;

    public static final int powerCableThighnes_REQUEST = 1012;
    public static final int BatteryMakeImage_REQUEST = 1044;
    public static final int BatteryCapecityImage_REQUEST = 1014;
    public static final int powerCableRating_REQUEST = 1013;
    public static final int checkLeakagefromBatteryCells_REQUEST = 1011;

    /**
     * Answers per row, indexed by adapter position. Bind and every listener read and write it by
     * that index.
     */
    List<BatteryDetail> batteryDetailList = new ArrayList<>();
    /**
     * Detail list given for editing. The second constructor makes batteryDetailList refer to this
     * same list object.
     */
    List<BatteryDetail> ODTbatteryDetailList = new ArrayList<>();
    /**
     * Server-side photo paths per row, parallel to batteryDetailList. A non-empty path counts as a
     * photo already present in isValidate.
     */
    List<BatteryBankRequestModel.imageList> imageList = new ArrayList<>();

    /**
     * Holder last bound at each position, padded with null for positions not yet bound. isValidate
     * reads it to focus the view that fails.
     */
    public List<ViewBatteryAdapter.ViewHolder> viewHolders = new ArrayList<>();

    private Context context;
    private ViewBattery viewBattery;
    /**
     * Number of rows shown. It is fixed at construction and does not follow the sizes of the
     * lists.
     */
    private int itemCount;

    /**
     * Starts with empty lists, so every row is created with default answers the first time it is
     * bound.
     */
    public ViewBatteryAdapter(Context context, int itemCount, ViewBattery viewBattery) {
        this.itemCount = itemCount;
        this.context = context;
        this.viewBattery = viewBattery;
    }

    /**
     * For editing saved data. images needs at least one entry per detail, because bind reads
     * imageList at each position that already has a detail.
     */
    public ViewBatteryAdapter(Context context, int itemCount, List<BatteryDetail> ODTbatteryDetailList, List<BatteryBankRequestModel.imageList> images, ViewBattery viewBattery) {
        this.itemCount = itemCount;
        this.context = context;
        this.ODTbatteryDetailList = ODTbatteryDetailList;
        // Plain reference assignment, so both fields and the caller share one list, and edits made
        // through the adapter appear in the caller's list.
        batteryDetailList = ODTbatteryDetailList;
        this.imageList = images;
        this.viewBattery = viewBattery;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_battery_recycler_child, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each bind stores the holder at its row position. isValidate reads this list by row
        // index.
        while (viewHolders.size() <= position) {
            // For example, binding position 2 into an empty list adds three nulls, and set then
            // replaces the third with this holder.
            viewHolders.add(null);
        }
        viewHolders.set(position, holder);
        // A recycled holder still carries the watcher from its previous row. Removing it first
        // keeps the setText calls below from writing this row's text into the old row's detail.
        if (holder.faultCellsWatcher != null) {
            holder.noOfFaultyCellsValueBatB.removeTextChangedListener(holder.faultCellsWatcher);
        }

        // New adapters on every bind reset each spinner to index 0 before the stored choice, if
        // any, is restored below.
        ArrayAdapter<String> batteryBankMakeArrayAdapter = new ArrayAdapter<>(context, R.layout.layout_spinner_item, batteryBankMake);
        batteryBankMakeArrayAdapter.setDropDownViewResource(R.layout.layout_spinner_items);
        holder.batteryBankMakeSpinnerBatB.setAdapter(batteryBankMakeArrayAdapter);

        ArrayAdapter<String> batteryBankCapacityArrayAdapter = new ArrayAdapter<>(context, R.layout.layout_spinner_item, batteryBankCapacity);
        batteryBankCapacityArrayAdapter.setDropDownViewResource(R.layout.layout_spinner_items);
        holder.batteryBankCapacitySpinnerBatB.setAdapter(batteryBankCapacityArrayAdapter);

        ArrayAdapter<String> powerCableRatingArrayAdapter = new ArrayAdapter<>(context, R.layout.layout_spinner_item, powerCableRating);
        powerCableRatingArrayAdapter.setDropDownViewResource(R.layout.layout_spinner_items);
        holder.powerCableRatingSpinnerBatB.setAdapter(powerCableRatingArrayAdapter);

        // Final so the listeners created below can capture this row's detail and write to it.
        final BatteryDetail batteryDetail;

        // A row already held in batteryDetailList, from edit data or an earlier bind, is restored.
        // Otherwise a new default row is created in the else branch.
        if (position < batteryDetailList.size()) {
            batteryDetail = batteryDetailList.get(position);

            // Each server photo is shown only when its path is non-empty. A null or empty path
            // leaves the ImageView as it was.
            if (imageList.get(position).getBattery_bank_make_image() != null &&
                    imageList.get(position).getBattery_bank_make_image().length() > 0) {
                Utils.setImage(holder.BatteryMakeImage, imageList.get(position).getBattery_bank_make_image());
            }
            if (imageList.get(position).getBattery_bank_capacity_image() != null &&
                    imageList.get(position).getBattery_bank_capacity_image().length() > 0) {
                Utils.setImage(holder.BatteryCapecityImage, imageList.get(position).getBattery_bank_capacity_image());
            }
            if (imageList.get(position).getBattery_cells_image() != null &&
                    imageList.get(position).getBattery_cells_image().length() > 0) {
                Utils.setImage(holder.CheckLeakagefromBatteryCellsImage, imageList.get(position).getBattery_cells_image());
            }
            if (imageList.get(position).getCell_connections_cables_image() != null &&
                    imageList.get(position).getCell_connections_cables_image().length() > 0) {
                Utils.setImage(holder.powerCableThighnesImage, imageList.get(position).getCell_connections_cables_image());
            }
            if (imageList.get(position).getBattery_bank_back_up_test_done_image() != null &&
                    imageList.get(position).getBattery_bank_back_up_test_done_image().length() > 0) {
                Utils.setImage(holder.batteryBankTestDoneImage, imageList.get(position).getBattery_bank_back_up_test_done_image());
            }

            holder.noOfFaultyCellsValueBatB.setText(batteryDetail.getFaultCells());

            // The tightness answer must be non-null here. "Ok", as onClick stores it, matches "OK"
            // ignoring case. Any other value checks No and shows the cable photo area.
            if (batteryDetail.isCheckInterCellConnectionsCablesforTightness().equalsIgnoreCase("OK")) {
                holder.checkInterCellConnectionsCablesforTightnessYesRBBatB.setChecked(true);
                holder.imageRelativeCheckInterConnCableTiknes.setVisibility(View.GONE);
            } else {
                holder.checkInterCellConnectionsCablesforTightnessNoRBBatB.setChecked(true);
                holder.imageRelativeCheckInterConnCableTiknes.setVisibility(View.VISIBLE);
            }

            // The leakage answer, as onClick stores it. "yes" in any case shows the leakage photo
            // area, and anything else hides it.
            if ("yes".equalsIgnoreCase(batteryDetail.isCheckLeakagefromBatteryCells())) {
                holder.checkLeakagefromBatteryCellsYesRBBatB.setChecked(true);
                holder.imageRelativeCheckLeakagefromBatteryCells.setVisibility(View.VISIBLE);
            } else {
                holder.checkLeakagefromBatteryCellsNoRBBatB.setChecked(true);
                holder.imageRelativeCheckLeakagefromBatteryCells.setVisibility(View.GONE);
            }

            // The radio button and the visibility of imageRelativeBatteryBankTestRy follow the
            // stored answer.
            if (batteryDetail.getBatteryBankDone().equalsIgnoreCase("Yes")) {
                holder.Battery_bank_back_up_test_doneYesRBBatB.setChecked(true);
                holder.imageRelativeBatteryBankTestRy.setVisibility(View.VISIBLE);
            } else {
                holder.Battery_bank_back_up_test_doneNoRBBatB.setChecked(true);
                holder.imageRelativeBatteryBankTestRy.setVisibility(View.GONE);
            }

            // The stored make must be non-null here. A value that matches no entry leaves the
            // spinner at index 0 from the fresh adapter.
            if (batteryDetail.getBatteryBankMake().length() > 0) {
                for (int i = 0; i < batteryBankMake.length; i++) {
                    if (batteryBankMake[i].equalsIgnoreCase(batteryDetailList.get(position).getBatteryBankMake())) {
                        holder.batteryBankMakeSpinnerBatB.setSelection(i);
                        break;
                    }
                }
            }
            if (batteryDetail.getBatteryBankCapacity().length() > 0) {
                for (int i = 0; i < batteryBankCapacity.length; i++) {
                    if (batteryBankCapacity[i].equalsIgnoreCase(batteryDetailList.get(position).getBatteryBankCapacity())) {
                        holder.batteryBankCapacitySpinnerBatB.setSelection(i);
                        break;
                    }
                }
            }
            // Matching needs the full text, trailing space included. For example, "25 Sq. mm "
            // restores index 0 but "25 Sq. mm" matches nothing.
            if (batteryDetail.getPowerCableRating().length() > 0) {
                for (int i = 0; i < powerCableRating.length; i++) {
                    if (powerCableRating[i].equalsIgnoreCase(batteryDetail.getPowerCableRating())) {
                        holder.powerCableRatingSpinnerBatB.setSelection(i);
                        break;
                    }
                }
            }
        } else {
            // Defaults for a new row are "0" faulty cells, leakage "No", tightness "Ok" and backup
            // test "Yes". Make, capacity and rating are filled only when the spinner listeners
            // fire.
            batteryDetail = new BatteryDetail();
            batteryDetail.setFaultCells("0");
            batteryDetail.setCheckLeakagefromBatteryCells("No");
            batteryDetail.setCheckInterCellConnectionsCablesforTightness("Ok");
            batteryDetail.setBatteryBankDone("Yes");

            // Appending puts the row at index position only when position equals the list size, so
            // rows are expected to be first bound in order.
            batteryDetailList.add(batteryDetail);
            // Parallel image entry with every path null, so isValidate asks for each required
            // photo of this row until a part is attached.
            BatteryBankRequestModel.imageList image = new BatteryBankRequestModel.imageList();
            image.setBattery_bank_make_image(null);
            image.setBattery_cells_image(null);
            image.setCell_connections_cables_image(null);
            image.setBattery_bank_capacity_image(null);
            image.setBattery_bank_done_image(null);
            imageList.add(image);
        }

        // Each clickable view carries its holder under a key equal to its own id, and onClick
        // reads it back with the same key.
        holder.uploadImageTvCheckLeakagefromBatteryCells.setTag(holder.uploadImageTvCheckLeakagefromBatteryCells.getId(), holder);
        holder.uploadImageTvCheckLeakagefromBatteryCells.setOnClickListener(this);

        holder.uploadImageTvCableThighnes.setTag(holder.uploadImageTvCableThighnes.getId(), holder);
        holder.uploadImageTvCableThighnes.setOnClickListener(this);

        holder.uploadImageTvBatteryMakeImage.setTag(holder.uploadImageTvBatteryMakeImage.getId(), holder);
        holder.uploadImageTvBatteryMakeImage.setOnClickListener(this);

        holder.uploadImageTvBatteryBankTestDone.setTag(holder.uploadImageTvBatteryBankTestDone.getId(), holder);
        holder.uploadImageTvBatteryBankTestDone.setOnClickListener(this);

        holder.checkLeakagefromBatteryCellsYesRBBatB.setTag(holder.checkLeakagefromBatteryCellsYesRBBatB.getId(), holder);
        holder.checkLeakagefromBatteryCellsYesRBBatB.setOnClickListener(this);

        holder.checkLeakagefromBatteryCellsNoRBBatB.setTag(holder.checkLeakagefromBatteryCellsNoRBBatB.getId(), holder);
        holder.checkLeakagefromBatteryCellsNoRBBatB.setOnClickListener(this);

        holder.uploadImageTvBatteryCapecity.setTag(holder.uploadImageTvBatteryCapecity.getId(), holder);
        holder.uploadImageTvBatteryCapecity.setOnClickListener(this);

        holder.checkInterCellConnectionsCablesforTightnessYesRBBatB.setTag(holder.checkInterCellConnectionsCablesforTightnessYesRBBatB.getId(), holder);
        holder.checkInterCellConnectionsCablesforTightnessYesRBBatB.setOnClickListener(this);

        holder.checkInterCellConnectionsCablesforTightnessNoRBBatB.setTag(holder.checkInterCellConnectionsCablesforTightnessNoRBBatB.getId(), holder);
        holder.checkInterCellConnectionsCablesforTightnessNoRBBatB.setOnClickListener(this);

        holder.Battery_bank_back_up_test_doneYesRBBatB.setTag(holder.Battery_bank_back_up_test_doneYesRBBatB.getId(), holder);
        holder.Battery_bank_back_up_test_doneYesRBBatB.setOnClickListener(this);

        holder.Battery_bank_back_up_test_doneNoRBBatB.setTag(holder.Battery_bank_back_up_test_doneNoRBBatB.getId(), holder);
        holder.Battery_bank_back_up_test_doneNoRBBatB.setOnClickListener(this);

        // The row index is kept on the EditText. onClick and the image methods read it from there,
        // so it is refreshed on every bind in case the holder now shows another row.
        holder.noOfFaultyCellsValueBatB.setTag(R.id.noOfFaultyCellsValueBatB, position);

        // Set before the new watcher is added below, so this write does not trigger a write-back.
        holder.noOfFaultyCellsValueBatB.setText(batteryDetail.getFaultCells());

        // An empty count, such as from a restored detail whose fault count is empty, shows the
        // error inline at once. Otherwise any earlier error is cleared.
        if (holder.noOfFaultyCellsValueBatB.getText().length() == 0) {
            holder.noOfFaultyCellsValueBatB.setError("please enter no of faulty cells");
        } else {
            holder.noOfFaultyCellsValueBatB.setError(null);
        }

        // Each spinner listener writes the chosen entry into this row's detail and stores it back
        // at position. Android spinners also report their current selection after layout, so a new
        // row takes index 0 here without a user choice.
        holder.batteryBankMakeSpinnerBatB.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {
                // For example, index 3 stores "Liberty" as the make.
                String e = batteryBankMake[index];
                batteryDetail.setBatteryBankMake(e);
                batteryDetailList.set(position, batteryDetail);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        holder.batteryBankCapacitySpinnerBatB.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {
                String e = batteryBankCapacity[index];
                batteryDetail.setBatteryBankCapacity(e);
                batteryDetailList.set(position, batteryDetail);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        holder.powerCableRatingSpinnerBatB.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {
                String e = powerCableRating[index];
                batteryDetail.setPowerCableRating(e);
                batteryDetailList.set(position, batteryDetail);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Kept on the holder so the next bind of this holder can remove it.
        holder.faultCellsWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The text is read from the field 10 ms later on the same thread rather than from
                // s, so the stored value is whatever the field holds when the post runs. Clearing
                // the field stores an empty string, which isValidate rejects.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String value = holder.noOfFaultyCellsValueBatB.getText().toString();
                        batteryDetail.setFaultCells(value);
                        batteryDetailList.set(position, batteryDetail);

                    }
                }, 10);

            }
        };
        holder.noOfFaultyCellsValueBatB.addTextChangedListener(holder.faultCellsWatcher);

        // Returns false so the EditText still handles the touch itself after being made focusable.
        holder.noOfFaultyCellsValueBatB.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                holder.noOfFaultyCellsValueBatB.setFocusable(true);
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count comes from the constructor argument, not from batteryDetailList.
        return itemCount;
    }

    @Override
    public void onClick(View v) {
        // Stays -1 for the upload labels. The radio cases replace it with the row index read from
        // the EditText tag.
        int position = -1;
        switch (v.getId()) {
            // Upload labels only record the row and start the picture intent. The photo is
            // attached later by the matching image method, which relies on mainHolder still
            // pointing at this row.
            case R.id.uploadImageTvCheckLeakagefromBatteryCells:
                mainHolder = (ViewHolder) v.getTag(R.id.uploadImageTvCheckLeakagefromBatteryCells);
                // The returned string is kept in the field for this photo kind, and the getters
                // and image methods use it.
                checkLeakagefromBatteryCellsImageS = Utils.dispatchTakePictureIntent((PMTechnicianActivity) context, checkLeakagefromBatteryCells_REQUEST);
                break;

            case R.id.uploadImageTvCableThighnes:
                mainHolder = (ViewHolder) v.getTag(R.id.uploadImageTvCableThighnes);
                powerCableThighnesImageS = Utils.dispatchTakePictureIntent((PMTechnicianActivity) context, powerCableThighnes_REQUEST);
                break;

            case R.id.uploadImageTvBatteryMakeImage:
                mainHolder = (ViewHolder) v.getTag(R.id.uploadImageTvBatteryMakeImage);
                BatteryMakeImageS = Utils.dispatchTakePictureIntent((PMTechnicianActivity) context, BatteryMakeImage_REQUEST);
                break;

            case R.id.uploadImageTvBatteryCapecity:
                mainHolder = (ViewHolder) v.getTag(R.id.uploadImageTvBatteryCapecity);
                BatteryCapecityImageS = Utils.dispatchTakePictureIntent((PMTechnicianActivity) context, BatteryCapecityImage_REQUEST);
                break;

            case R.id.uploadImageTvBatteryBankTestDone:
                mainHolder = (ViewHolder) v.getTag(R.id.uploadImageTvBatteryBankTestDone);
                BatteryBAnkBackupTestDoneS = Utils.dispatchTakePictureIntent((PMTechnicianActivity) context, BatteryBankTestDoneImage_REQUEST);
                break;

            // The radio cases change the photo area's visibility at once and store the answer in
            // the row's detail, where bind finds it if the row is shown again.
            case R.id.checkLeakagefromBatteryCellsYesRBBatB:
                mainHolder = (ViewHolder) v.getTag(R.id.checkLeakagefromBatteryCellsYesRBBatB);
                mainHolder.imageRelativeCheckLeakagefromBatteryCells.setVisibility(View.VISIBLE);
                position = (int) mainHolder.noOfFaultyCellsValueBatB.getTag(R.id.noOfFaultyCellsValueBatB);
                BatteryDetail batteryDetail = batteryDetailList.get(position);
                // Stored as "Yes", which bind matches ignoring case.
                batteryDetail.setCheckLeakagefromBatteryCells("Yes");
                batteryDetailList.set(position, batteryDetail);
                break;

            case R.id.checkLeakagefromBatteryCellsNoRBBatB:
                mainHolder = (ViewHolder) v.getTag(R.id.checkLeakagefromBatteryCellsNoRBBatB);
                mainHolder.imageRelativeCheckLeakagefromBatteryCells.setVisibility(View.GONE);
                position = (int) mainHolder.noOfFaultyCellsValueBatB.getTag(R.id.noOfFaultyCellsValueBatB);
                BatteryDetail batteryDetail2 = batteryDetailList.get(position);
                // Stored as "No". Bind treats anything other than yes as No and hides the leakage
                // area.
                batteryDetail2.setCheckLeakagefromBatteryCells("No");
                batteryDetailList.set(position, batteryDetail2);
                break;

            case R.id.checkInterCellConnectionsCablesforTightnessYesRBBatB:
                mainHolder = (ViewHolder) v.getTag(R.id.checkInterCellConnectionsCablesforTightnessYesRBBatB);
                position = (int) mainHolder.noOfFaultyCellsValueBatB.getTag(R.id.noOfFaultyCellsValueBatB);
                mainHolder.imageRelativeCheckInterConnCableTiknes.setVisibility(View.GONE);
                BatteryDetail batteryDetail3 = batteryDetailList.get(position);
                // Stored as "Ok", which bind compares with "OK" ignoring case.
                batteryDetail3.setCheckInterCellConnectionsCablesforTightness("Ok");
                batteryDetailList.set(position, batteryDetail3);
                break;

            case R.id.checkInterCellConnectionsCablesforTightnessNoRBBatB:
                mainHolder = (ViewHolder) v.getTag(R.id.checkInterCellConnectionsCablesforTightnessNoRBBatB);
                position = (int) mainHolder.noOfFaultyCellsValueBatB.getTag(R.id.noOfFaultyCellsValueBatB);
                BatteryDetail batteryDetail4 = batteryDetailList.get(position);
                mainHolder.imageRelativeCheckInterConnCableTiknes.setVisibility(View.VISIBLE);
                // Any value other than ok, such as "Not Ok", makes bind check No and show the
                // cable photo area.
                batteryDetail4.setCheckInterCellConnectionsCablesforTightness("Not Ok");
                batteryDetailList.set(position, batteryDetail4);
                break;

            // Yes shows the test-done photo area, which isValidate then checks for a photo.
            case R.id.Battery_bank_back_up_test_doneYesRBBatB:
                mainHolder = (ViewHolder) v.getTag(R.id.Battery_bank_back_up_test_doneYesRBBatB);
                position = (int) mainHolder.noOfFaultyCellsValueBatB.getTag(R.id.noOfFaultyCellsValueBatB);
                mainHolder.imageRelativeBatteryBankTestRy.setVisibility(View.VISIBLE);
                BatteryDetail batteryDetail5 = batteryDetailList.get(position);
                batteryDetail5.setBatteryBankDone("Yes");
                batteryDetailList.set(position, batteryDetail5);
                break;

            case R.id.Battery_bank_back_up_test_doneNoRBBatB:
                mainHolder = (ViewHolder) v.getTag(R.id.Battery_bank_back_up_test_doneNoRBBatB);
                position = (int) mainHolder.noOfFaultyCellsValueBatB.getTag(R.id.noOfFaultyCellsValueBatB);
                BatteryDetail batteryDetail6 = batteryDetailList.get(position);
                batteryDetail6.setBatteryBankDone("No");
                batteryDetailList.set(position, batteryDetail6);
                // No hides the test-done area and clears the shown bitmap. Any part already stored
                // on the row's detail stays there.
                mainHolder.imageRelativeBatteryBankTestRy.setVisibility(View.GONE);
                mainHolder.batteryBankTestDoneImage.setImageBitmap(null);
                break;
        }
    }

    /**
     * Expects mainHolder to be the row tapped in onClick. It shows the bitmap, finds a file for
     * it, and when a file exists stores a multipart part and the given string on that row's
     * detail. A null bitmap does nothing.
     */
    public void checkLeakagefromBatteryCellsImage(Bitmap bitmap, String imageString) {
        if (bitmap != null) {
            this.checkLeakagefromBatteryCellsImageS = imageString;
            mainHolder.CheckLeakagefromBatteryCellsImage.setImageBitmap(bitmap);
            mainHolder.CheckLeakagefromBatteryCellsImage.setFocusableInTouchMode(true);
            mainHolder.CheckLeakagefromBatteryCellsImage.requestFocus();
            // The path comes from the URI that Utils.getImageUri gives for the bitmap. When no
            // file exists there, the bitmap is saved to internal storage and that path is used
            // instead.
            String realPath = ImageFilePath.getPath((PMTechnicianActivity) context, Utils.getImageUri((PMTechnicianActivity) context, bitmap));
            File Imagefile = new File(realPath);
            if (!Imagefile.exists()) {
                realPath = Utils.saveToInternalStorage((PMTechnicianActivity) context, bitmap);
                Imagefile = new File(realPath);
            }
            // No part is built when neither path names an existing file. The bitmap still shows,
            // but the row keeps its previous part.
            if (Imagefile.exists()) {
                int position = (int) mainHolder.noOfFaultyCellsValueBatB.getTag(R.id.noOfFaultyCellsValueBatB);
                RequestBody requestbody = RequestBody.create(MediaType.parse("image/*"), Imagefile);
                // The form field name carries the row number counted from 1. For example, row 0
                // sends "battery_cells_image1".
                checkLeakagefromBatteryCellsImageM = MultipartBody.Part.createFormData("battery_cells_image" + (position + 1), Imagefile.getName(), requestbody);
                BatteryDetail batteryDetail = batteryDetailList.get(position);
                batteryDetail.setCheckLeakagefromBatteryCellsImageM(checkLeakagefromBatteryCellsImageM);
                batteryDetail.setCheckLeakagefromBatteryCellsImageS(imageString);
                batteryDetailList.set(position, batteryDetail);
                try {
                    // Clearing the server path leaves the new part as the only leakage photo
                    // isValidate counts for this row. A missing entry is only logged.
                    imageList.get(position).setBattery_cells_image(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the last leakage string, from whichever row set it.
     */
    public String getCheackLeakagImageStirn() {
        return this.checkLeakagefromBatteryCellsImageS;
    }

    /**
     * Same steps as the leakage method, for the cable-tightness photo, storing the part and string
     * in the tightness slots of the row's detail.
     */
    public void powerCableThighnesImage(Bitmap bitmap, String imageString) {
        if (bitmap != null) {
            this.powerCableThighnesImageS = imageString;
            mainHolder.powerCableThighnesImage.setImageBitmap(bitmap);
            mainHolder.powerCableThighnesImage.setFocusableInTouchMode(true);
            mainHolder.powerCableThighnesImage.requestFocus();
            String realPath = ImageFilePath.getPath((PMTechnicianActivity) context, Utils.getImageUri((PMTechnicianActivity) context, bitmap));

            File Imagefile = new File(realPath);
            if (!Imagefile.exists()) {
                realPath = Utils.saveToInternalStorage((PMTechnicianActivity) context, bitmap);
                Imagefile = new File(realPath);
            }
            if (Imagefile.exists()) {
                int position = (int) mainHolder.noOfFaultyCellsValueBatB.getTag(R.id.noOfFaultyCellsValueBatB);
                RequestBody requestbody = RequestBody.create(MediaType.parse("image/*"), Imagefile);
                // For example, row 2 sends "cell_connections_cables_image3".
                powerCableThighnesImageM = MultipartBody.Part.createFormData("cell_connections_cables_image" + (position + 1), Imagefile.getName(), requestbody);
                BatteryDetail batteryDetail = batteryDetailList.get(position);
                batteryDetail.setPowerCableThighnesImageM(powerCableThighnesImageM);
                batteryDetail.setPowerCableThighnesImageS(imageString);
                batteryDetailList.set(position, batteryDetail);
                try {
                    imageList.get(position).setCell_connections_cables_image(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public String powerCableThighnesImageStirn() {
        return this.powerCableThighnesImageS;
    }

    /**
     * Same steps as the other image methods, storing the part and string in the rating slots of
     * the row's detail.
     */
    public void powerCableRatingImage(Bitmap bitmap, String imageString) {
        if (bitmap != null) {
            this.powerCableRatingImageS = imageString;
            mainHolder.powerCableRatingImage.setImageBitmap(bitmap);
            mainHolder.powerCableRatingImage.setFocusableInTouchMode(true);
            mainHolder.powerCableRatingImage.requestFocus();
            String realPath = ImageFilePath.getPath((PMTechnicianActivity) context, Utils.getImageUri((PMTechnicianActivity) context, bitmap));
            File Imagefile = new File(realPath);
            if (!Imagefile.exists()) {
                realPath = Utils.saveToInternalStorage((PMTechnicianActivity) context, bitmap);
                Imagefile = new File(realPath);
            }
            if (Imagefile.exists()) {
                int position = (int) mainHolder.noOfFaultyCellsValueBatB.getTag(R.id.noOfFaultyCellsValueBatB);
                RequestBody requestbody = RequestBody.create(MediaType.parse("image/*"), Imagefile);
                powerCableRatingImageM = MultipartBody.Part.createFormData("cell_connections_cables_image" + (position + 1), Imagefile.getName(), requestbody);

                BatteryDetail batteryDetail = batteryDetailList.get(position);
                batteryDetail.setPowerCableRatingImageM(powerCableRatingImageM);
                batteryDetail.setPowerCableRatingImageS(imageString);
                batteryDetailList.set(position, batteryDetail);
                try {
                    imageList.get(position).setCell_connections_cables_image(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public String powerCableRatingImageStirn() {
        return powerCableRatingImageS;
    }

    /**
     * Returns the live list, not a copy, so callers see the adapter's data and can change it.
     */
    public List<BatteryDetail> getFillList() {
        return batteryDetailList;
    }

    /**
     * One slot per row, in list order. Rows without a leakage part leave null; for example, parts
     * on rows 0 and 2 of three give [p0, null, p2].
     */
    public MultipartBody.Part[] checkLeakagefromBatteryCellsImageMArray() {
        MultipartBody.Part[] abc = new MultipartBody.Part[batteryDetailList.size()];
        for (int i = 0; batteryDetailList.size() > i; i++) {
            if (batteryDetailList.get(i).getCheckLeakagefromBatteryCellsImageM() != null) {
                abc[i] = batteryDetailList.get(i).getCheckLeakagefromBatteryCellsImageM();
            }
        }
        return abc;
    }

    /**
     * Same layout as the leakage array, built from the rating parts.
     */
    public MultipartBody.Part[] powerCableRatingImageMArray() {
        MultipartBody.Part[] abc = new MultipartBody.Part[batteryDetailList.size()];
        for (int i = 0; batteryDetailList.size() > i; i++) {
            if (batteryDetailList.get(i).getPowerCableRatingImageM() != null) {
                abc[i] = batteryDetailList.get(i).getPowerCableRatingImageM();
            }
        }
        return abc;
    }

    /**
     * Same layout, built from the cable-tightness parts.
     */
    public MultipartBody.Part[] powerCableThighnesImageMArray() {
        MultipartBody.Part[] abc = new MultipartBody.Part[batteryDetailList.size()];
        for (int i = 0; batteryDetailList.size() > i; i++) {
            if (batteryDetailList.get(i).getPowerCableThighnesImageM() != null) {
                abc[i] = batteryDetailList.get(i).getPowerCableThighnesImageM();
            }
        }
        return abc;
    }

    /**
     * Same layout, built from the capacity parts.
     */
    public MultipartBody.Part[] batteyCapecityImageMArray() {
        MultipartBody.Part[] abc = new MultipartBody.Part[batteryDetailList.size()];
        for (int i = 0; batteryDetailList.size() > i; i++) {
            if (batteryDetailList.get(i).getBatteryCapecityImageM() != null) {
                abc[i] = batteryDetailList.get(i).getBatteryCapecityImageM();
            }
        }
        return abc;
    }

    /**
     * Same layout, built from the make parts.
     */
    public MultipartBody.Part[] batteyMakeImageMArray() {
        MultipartBody.Part[] abc = new MultipartBody.Part[batteryDetailList.size()];
        for (int i = 0; batteryDetailList.size() > i; i++) {
            if (batteryDetailList.get(i).getBatteryMakeImageM() != null) {
                abc[i] = batteryDetailList.get(i).getBatteryMakeImageM();
            }
        }
        return abc;
    }

    /**
     * Same layout, built from the backup-test parts.
     */
    public MultipartBody.Part[] batteyBAnkTestDoneImageMArray() {
        MultipartBody.Part[] abc = new MultipartBody.Part[batteryDetailList.size()];
        for (int i = 0; batteryDetailList.size() > i; i++) {
            if (batteryDetailList.get(i).getBatteryBankTestDoneImageM() != null) {
                abc[i] = batteryDetailList.get(i).getBatteryBankTestDoneImageM();
            }
        }
        return abc;
    }

    /**
     * Drops all six parts on each row and sets each of its six photo strings to empty. The server
     * paths in imageList are left as they are, so isValidate still counts those.
     */
    public void setNullMultipart() {
        for (int i = 0; batteryDetailList.size() > i; i++) {
            batteryDetailList.get(i).setPowerCableRatingImageM(null);
            batteryDetailList.get(i).setCheckLeakagefromBatteryCellsImageM(null);
            batteryDetailList.get(i).setPowerCableThighnesImageM(null);
            batteryDetailList.get(i).setBatteryCapecityImageM(null);
            batteryDetailList.get(i).setBatteryMakeImageM(null);
            batteryDetailList.get(i).setBatteryBankTestDoneImageM(null);

            batteryDetailList.get(i).setBatteryMakeImageS("");
            batteryDetailList.get(i).setBatteryBAnkBackupTestDoneS("");
            batteryDetailList.get(i).setBatteryCapecityImageS("");
            batteryDetailList.get(i).setCheckLeakagefromBatteryCellsImageS("");
            batteryDetailList.get(i).setPowerCableThighnesImageS("");
            batteryDetailList.get(i).setPowerCableRatingImageS("");
        }
    }

    /**
     * Puts parts back row by row from arrays indexed like the array methods' output. Each array
     * must be at least as long as batteryDetailList. Five kinds are restored, and rating parts
     * stay as they are.
     */
    public void setMultipart(MultipartBody.Part[] checkLeakagefromBatteryCellsImageM, MultipartBody.Part[] powerCableThighnesImageM, MultipartBody.Part[] batteyCapecityImageM, MultipartBody.Part[] batteryMakeImageM, MultipartBody.Part[] batteryBAnkTestDoneImageM) {
        for (int i = 0; batteryDetailList.size() > i; i++) {
            batteryDetailList.get(i).setCheckLeakagefromBatteryCellsImageM(checkLeakagefromBatteryCellsImageM[i]);
            batteryDetailList.get(i).setPowerCableThighnesImageM(powerCableThighnesImageM[i]);
            batteryDetailList.get(i).setBatteryCapecityImageM(batteyCapecityImageM[i]);
            batteryDetailList.get(i).setBatteryMakeImageM(batteryMakeImageM[i]);
            batteryDetailList.get(i).setBatteryBankTestDoneImageM(batteryBAnkTestDoneImageM[i]);
        }
    }

    /**
     * Returns the string from the last capacity tap in onClick, from any row.
     */
    public String BatteryCapecityImageStirn() {
        return this.BatteryCapecityImageS;
    }

    /**
     * Returns the string from the last backup-test tap in onClick, from any row.
     */
    public String BatteryBAnkBackupTestDoneImageStirn() {
        return this.BatteryBAnkBackupTestDoneS;
    }

    /**
     * Unlike the leakage and cable methods, it takes no string. The row gets the
     * BatteryCapecityImageS field set by the last capacity tap, or empty when that field is null
     * or empty.
     */
    public void batteryCapecityImage(Bitmap batteryCapecity) {
        if (batteryCapecity != null) {
            mainHolder.BatteryCapecityImage.setImageBitmap(batteryCapecity);
            mainHolder.BatteryCapecityImage.setFocusableInTouchMode(true);
            mainHolder.BatteryCapecityImage.requestFocus();
            removeFocus(mainHolder);
            String realPath = ImageFilePath.getPath((PMTechnicianActivity) context, Utils.getImageUri((PMTechnicianActivity) context, batteryCapecity));
            File Imagefile = new File(realPath);
            if (!Imagefile.exists()) {
                realPath = Utils.saveToInternalStorage((PMTechnicianActivity) context, batteryCapecity);
                Imagefile = new File(realPath);
            }
            if (Imagefile.exists()) {
                int position = (int) mainHolder.noOfFaultyCellsValueBatB.getTag(R.id.noOfFaultyCellsValueBatB);
                RequestBody requestbody = RequestBody.create(MediaType.parse("image/*"), Imagefile);
                // For example, row 1 sends "battery_bank_capacity_image2".
                BatteryCapecityImageM = MultipartBody.Part.createFormData("battery_bank_capacity_image" + (position + 1), Imagefile.getName(), requestbody);

                BatteryDetail batteryDetail = batteryDetailList.get(position);
                batteryDetail.setBatteryCapecityImageM(BatteryCapecityImageM);
                if (BatteryCapecityImageS != null && BatteryCapecityImageS.length() > 0) {
                    batteryDetail.setBatteryCapecityImageS(BatteryCapecityImageS);
                } else {
                    batteryDetail.setBatteryCapecityImageS("");
                }
                batteryDetailList.set(position, batteryDetail);
                try {
                    imageList.get(position).setBattery_bank_capacity_image(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Backup-test photo, with the same steps as the capacity method. It names the part
     * "battery_bank_back_up_test_done_image" plus the row number from 1, and copies
     * BatteryBAnkBackupTestDoneS or empty.
     */
    public void batteryBankkTestDoneImage(Bitmap batteryBAnkBackupTestDone) {
        if (batteryBAnkBackupTestDone != null) {
            mainHolder.batteryBankTestDoneImage.setImageBitmap(batteryBAnkBackupTestDone);
            removeFocus(mainHolder);
            String realPath = ImageFilePath.getPath((PMTechnicianActivity) context, Utils.getImageUri((PMTechnicianActivity) context, batteryBAnkBackupTestDone));
            File Imagefile = new File(realPath);
            if (!Imagefile.exists()) {
                realPath = Utils.saveToInternalStorage((PMTechnicianActivity) context, batteryBAnkBackupTestDone);
                Imagefile = new File(realPath);
            }
            if (Imagefile.exists()) {
                int position = (int) mainHolder.noOfFaultyCellsValueBatB.getTag(R.id.noOfFaultyCellsValueBatB);
                RequestBody requestbody = RequestBody.create(MediaType.parse("image/*"), Imagefile);
                BatteryBankTestDoneImageM = MultipartBody.Part.createFormData("battery_bank_back_up_test_done_image" + (position + 1), Imagefile.getName(), requestbody);
                BatteryDetail batteryDetail = batteryDetailList.get(position);
                batteryDetail.setBatteryBankTestDoneImageM(BatteryBankTestDoneImageM);
                if (BatteryBAnkBackupTestDoneS != null && BatteryBAnkBackupTestDoneS.length() > 0) {
                    batteryDetail.setBatteryBAnkBackupTestDoneS(BatteryBAnkBackupTestDoneS);
                } else {
                    batteryDetail.setBatteryBAnkBackupTestDoneS("");
                }
                batteryDetailList.set(position, batteryDetail);

                try {
                    // Clearing the server path makes the new part the only test-done photo counted
                    // for this row.
                    imageList.get(position).setBattery_bank_back_up_test_done_image(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Returns the string from the last make tap in onClick, from any row.
     */
    public String getBatteryMakeImageStirn() {
        return BatteryMakeImageS;
    }

    /**
     * Make photo, with the same steps as the capacity method. It names the part
     * "battery_bank_make_image" plus the row number from 1, and copies BatteryMakeImageS or empty.
     */
    public void BatteryMakeImageImage(Bitmap batteryMakeImage) {
        if (batteryMakeImage != null) {

            mainHolder.BatteryMakeImage.setImageBitmap(batteryMakeImage);
            mainHolder.BatteryMakeImage.setFocusableInTouchMode(true);
            mainHolder.BatteryMakeImage.requestFocus();
            removeFocus(mainHolder);
            String realPath = ImageFilePath.getPath((PMTechnicianActivity) context, Utils.getImageUri((PMTechnicianActivity) context, batteryMakeImage));
            File Imagefile = new File(realPath);
            if (!Imagefile.exists()) {
                realPath = Utils.saveToInternalStorage((PMTechnicianActivity) context, batteryMakeImage);
                Imagefile = new File(realPath);
            }
            if (Imagefile.exists()) {
                int position = (int) mainHolder.noOfFaultyCellsValueBatB.getTag(R.id.noOfFaultyCellsValueBatB);
                RequestBody requestbody = RequestBody.create(MediaType.parse("image/*"), Imagefile);
                BatteryMakeImageM = MultipartBody.Part.createFormData("battery_bank_make_image" + (position + 1), Imagefile.getName(), requestbody);
                BatteryDetail batteryDetail = batteryDetailList.get(position);
                batteryDetail.setBatteryMakeImageM(BatteryMakeImageM);
                if (BatteryMakeImageS != null && BatteryMakeImageS.length() > 0) {
                    batteryDetail.setBatteryMakeImageS(BatteryMakeImageS);
                } else {
                    batteryDetail.setBatteryMakeImageS("");
                }
                Toast.makeText(context, "multipart  " + BatteryMakeImageM + "\n\n  image " + BatteryCapecityImageS, Toast.LENGTH_SHORT).show();
                batteryDetailList.set(position, batteryDetail);
                try {
                    imageList.get(position).setBattery_bank_make_image(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Live server path list, parallel to getFillList.
     */
    public List<BatteryBankRequestModel.imageList> getImages() {
        return imageList;
    }


    /**
     * Checks rows in order and stops at the first problem, focusing its view and showing a
     * message. A photo counts as present when the row has a part or a non-empty server path. Per
     * row at most one photo branch runs: make, then capacity, then leakage and tightness only
     * while their areas are visible, then test done. Every row up to the list size must have been
     * bound, since the holder comes from viewHolders.
     */
    public boolean isValidate() {
        for (int i = 0; batteryDetailList.size() > i; i++) {

            if (batteryDetailList.get(i).getBatteryMakeImageM() == null && (imageList.get(i).getBattery_bank_make_image() == null || imageList.get(i).getBattery_bank_make_image().length() == 0)) {
                Toast.makeText(context, "Multipart  " + batteryDetailList.get(i).getBatteryMakeImageM() + "\n\nImage "+imageList.get(i).getBattery_bank_make_image(), Toast.LENGTH_SHORT).show();
                ViewHolder holder = viewHolders.get(i);
                holder.BatteryMakeImage.setFocusableInTouchMode(true);
                holder.BatteryMakeImage.requestFocus();
                Utils.showToast(context, context.getString(R.string.errror_battery_make_image));
                return false;
            } else if (batteryDetailList.get(i).getBatteryCapecityImageM() == null && (imageList.get(i).getBattery_bank_capacity_image() == null || imageList.get(i).getBattery_bank_capacity_image().length() == 0)) {
                ViewHolder holder = viewHolders.get(i);
                holder.BatteryCapecityImage.setFocusableInTouchMode(true);
                holder.BatteryCapecityImage.requestFocus();
                Utils.showToast(context, context.getString(R.string.error_battery_capacity_image));
                return false;
            } else if (batteryDetailList.get(i).getCheckLeakagefromBatteryCellsImageM() == null && (imageList.get(i).getBattery_cells_image() == null || imageList.get(i).getBattery_cells_image().length() == 0) && viewHolders.get(i).imageRelativeCheckLeakagefromBatteryCells.getVisibility() == View.VISIBLE) {
                ViewHolder holder = viewHolders.get(i);
                if (holder.imageRelativeCheckLeakagefromBatteryCells.getVisibility() == View.VISIBLE) {
                    holder.CheckLeakagefromBatteryCellsImage.setFocusableInTouchMode(true);
                    holder.CheckLeakagefromBatteryCellsImage.requestFocus();
                    Utils.showToast(context, context.getString(R.string.leakage_from_battery_cell_image));
                    return false;
                }

            } else if (batteryDetailList.get(i).getPowerCableThighnesImageM() == null && (imageList.get(i).getCell_connections_cables_image() == null || imageList.get(i).getCell_connections_cables_image().length() == 0) && viewHolders.get(i).imageRelativeCheckInterConnCableTiknes.getVisibility() == View.VISIBLE) {
                ViewHolder holder = viewHolders.get(i);
                if (holder.imageRelativeCheckInterConnCableTiknes.getVisibility() == View.VISIBLE) {
                    holder.powerCableThighnesImage.setFocusableInTouchMode(true);
                    holder.powerCableThighnesImage.requestFocus();
                    Utils.showToast(context, context.getString(R.string.error_power_cable_tightness_image));
                    return false;
                }
            } else if (batteryDetailList.get(i).getBatteryBankTestDoneImageM() == null && (imageList.get(i).getBattery_bank_back_up_test_done_image() == null || imageList.get(i).getBattery_bank_back_up_test_done_image().length() == 0)) {
                ViewHolder holder = viewHolders.get(i);
                if (holder.imageRelativeBatteryBankTestRy.getVisibility() == View.VISIBLE) {
                    holder.batteryBankTestDoneImage.setFocusableInTouchMode(true);
                    holder.batteryBankTestDoneImage.requestFocus();
                    Utils.showToast(context, context.getString(R.string.battery_backup_image));
                    return false;
                }
            }
            // Runs for every row not stopped above. An empty count puts the error on the field,
            // and a non-empty one clears any earlier error.
            if (batteryDetailList.get(i).getFaultCells().length() == 0) {
                ViewHolder holder = viewHolders.get(i);
                holder.noOfFaultyCellsValueBatB.setError(context.getString(R.string.error_no_of_fault_cells));
                holder.noOfFaultyCellsValueBatB.requestFocus();
                return false;
            } else {
                ViewHolder holder = viewHolders.get(i);
                holder.noOfFaultyCellsValueBatB.setError(null);
            }
        }
        return true;
    }

    private void removeFocus(ViewHolder holder) {
    }

    /**
     * Holds the views of one row. They are looked up once when the holder is created and reused
     * across binds.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        RadioButton checkLeakagefromBatteryCellsYesRBBatB, checkLeakagefromBatteryCellsNoRBBatB, checkInterCellConnectionsCablesforTightnessYesRBBatB;
        RadioButton checkInterCellConnectionsCablesforTightnessNoRBBatB;
        Spinner batteryBankMakeSpinnerBatB, batteryBankCapacitySpinnerBatB, powerCableRatingSpinnerBatB;
        RelativeLayout imageRelativeCheckLeakagefromBatteryCells, imageRelativeBatteryBankTestRy, imageRelativeBatteryCapecityRy;
        ImageView BatteryMakeImage, CheckLeakagefromBatteryCellsImage, powerCableThighnesImage, powerCableRatingImage, BatteryCapecityImage, batteryBankTestDoneImage;
        TextView uploadImageTvCheckLeakagefromBatteryCells, uploadImageTvCableThighnes, uploadImageTvBatteryMakeImage, uploadImageTvBatteryCapecity, uploadImageTvBatteryBankTestDone;
        RadioGroup checkLeakagefromBatteryCellsRGBatB, checkInterCellConnectionsCablesforTightnessRGBatB;
        RelativeLayout imageRelativeCheckInterConnCableTiknes, imageRelativeCheckPowerCableRating;
        EditText noOfFaultyCellsValueBatB;
        /**
         * Watcher from the last bind, kept so the next bind can detach it before rebinding.
         */
        TextWatcher faultCellsWatcher;
        RadioGroup Battery_bank_back_up_test_doneRGBatB;
        RadioButton Battery_bank_back_up_test_doneNoRBBatB, Battery_bank_back_up_test_doneYesRBBatB;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Hides the keyboard each time a holder is created.
            Utils.hideKeyboard(context);
            checkLeakagefromBatteryCellsYesRBBatB = itemView.findViewById(R.id.checkLeakagefromBatteryCellsYesRBBatB);
            checkLeakagefromBatteryCellsNoRBBatB = itemView.findViewById(R.id.checkLeakagefromBatteryCellsNoRBBatB);
            checkInterCellConnectionsCablesforTightnessYesRBBatB = itemView.findViewById(R.id.checkInterCellConnectionsCablesforTightnessYesRBBatB);
            checkInterCellConnectionsCablesforTightnessNoRBBatB = itemView.findViewById(R.id.checkInterCellConnectionsCablesforTightnessNoRBBatB);
            batteryBankMakeSpinnerBatB = itemView.findViewById(R.id.batteryBankMakeSpinnerBatB);
            batteryBankCapacitySpinnerBatB = itemView.findViewById(R.id.batteryBankCapacitySpinnerBatB);
            powerCableRatingSpinnerBatB = itemView.findViewById(R.id.powerCableRatingSpinnerBatB);
            imageRelativeBatteryCapecityRy = itemView.findViewById(R.id.imageRelativeBatteryCapecityRy);
            imageRelativeCheckLeakagefromBatteryCells = itemView.findViewById(R.id.imageRelativeCheckLeakagefromBatteryCells);
            imageRelativeBatteryBankTestRy = itemView.findViewById(R.id.imageRelativeBatteryBankTestRy);
            BatteryMakeImage = itemView.findViewById(R.id.BatteryMakeImage);
            CheckLeakagefromBatteryCellsImage = itemView.findViewById(R.id.CheckLeakagefromBatteryCellsImage);
            powerCableThighnesImage = itemView.findViewById(R.id.powerCableThighnesImage);
            BatteryCapecityImage = itemView.findViewById(R.id.BatteryCapecityImage);
            batteryBankTestDoneImage = itemView.findViewById(R.id.batteryBankTestDoneImage);
            uploadImageTvBatteryCapecity = itemView.findViewById(R.id.uploadImageTvBatteryCapecity);
            uploadImageTvCheckLeakagefromBatteryCells = itemView.findViewById(R.id.uploadImageTvCheckLeakagefromBatteryCells);
            uploadImageTvBatteryMakeImage = itemView.findViewById(R.id.uploadImageTvBatteryMakeImage);
            uploadImageTvCableThighnes = itemView.findViewById(R.id.uploadImageTvCableThighnes);
            uploadImageTvBatteryBankTestDone = itemView.findViewById(R.id.uploadImageTvBatteryBankTestDone);
            checkLeakagefromBatteryCellsRGBatB = itemView.findViewById(R.id.checkLeakagefromBatteryCellsRGBatB);
            checkInterCellConnectionsCablesforTightnessRGBatB = itemView.findViewById(R.id.checkInterCellConnectionsCablesforTightnessRGBatB);
            imageRelativeCheckInterConnCableTiknes = itemView.findViewById(R.id.imageRelativeCheckInterConnCableTiknes);
            noOfFaultyCellsValueBatB = itemView.findViewById(R.id.noOfFaultyCellsValueBatB);
            imageRelativeCheckPowerCableRating = itemView.findViewById(R.id.imageRelativeCheckInterConnCableTiknes);
            Battery_bank_back_up_test_doneRGBatB = itemView.findViewById(R.id.Battery_bank_back_up_test_doneRGBatB);
            Battery_bank_back_up_test_doneNoRBBatB = itemView.findViewById(R.id.Battery_bank_back_up_test_doneNoRBBatB);
            Battery_bank_back_up_test_doneYesRBBatB = itemView.findViewById(R.id.Battery_bank_back_up_test_doneYesRBBatB);
        }
    }
}
