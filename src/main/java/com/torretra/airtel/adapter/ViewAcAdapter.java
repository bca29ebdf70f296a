/*
 * A RecyclerView adapter that shows a fixed number of AC inspection rows: make and capacity
 * spinners, an Ok/Not Ok choice with a multi-select fault list, two load ampere readings and three
 * photos per row. Each row's state is an AcDetailsModel kept in acDetailsList at the row's
 * position, with saved image names in imageList at the same index. Listeners attached at bind time
 * write spinner, fault and text edits back into that model. Taking a photo has two steps: onClick
 * remembers the tapped row in mainholder and launches the camera with a slot's request code, and
 * the matching check...Image method is then called with the bitmap, which builds a multipart part
 * and stores it on that row's model. Before submitting, isValidate walks every row, while
 * getFillList and the three ...MArray methods hand the data out, and setNullMultipart and
 * setMultipart clear and reassign the parts.
 */
package com.torretra.airtel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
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
import com.torretra.airtel.model.requestModel.ACRequestModel;
import com.torretra.airtel.model.requestModel.AcDetailsModel;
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
 * Implements View.OnClickListener so one listener serves the upload and radio views of every row;
 * onClick tells them apart by view id and finds the row through the holder stored as a tag under
 * that same id.
 */
public class ViewAcAdapter extends RecyclerView.Adapter<ViewAcAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * Number of rows shown, set at construction and returned by getItemCount whatever the size of
     * acDetailsList; binding a position past the list's end appends a new model.
     */
    private int itemCount;
    private Context context;
    /**
     * Request codes passed to Utils.dispatchTakePictureIntent, one per photo slot, so the three
     * camera results can be told apart when they come back.
     */
    public static final int acMakeImage_REQUEST = 1026;
    public static final int unit1LoadAmpereImage_REQUEST = 1027;
    public static final int unit2LoadAmpereImage_REQUEST = 2028;

    /**
     * Choice arrays for the spinners; saved values are matched against these entries ignoring
     * case, and the spinner listeners store the chosen entry's text, so editing an entry changes
     * both what is saved and which saved values can be restored.
     */
    String[] acMake = {"Hitachi", "Acme"};
    String[] acCapacity = {"0.9 TR", "2.0 TR", "3.0 TR", "3.5 TR", "4.0 TR"};
    String[] checkforAcNotOk = {"Compressor Faulty", "Less Cooling", "Overload Alarm", "Grill High Alarm"};
    /**
     * One model per row, indexed by adapter position; with the second constructor this is the
     * caller's own list object, so edits made here show in the caller's list.
     */
    List<AcDetailsModel> acDetailsList = new ArrayList<>();
    /**
     * With the first constructor this list stays empty.
     */
    List<AcDetailsModel> ODTAcDetailsList = new ArrayList<>();
    /**
     * Saved image names per row at the same index as acDetailsList; a non-empty name lets
     * isValidate accept a row without a newly captured photo, and capturing a photo clears the
     * name for that slot.
     */
    private List<ACRequestModel.Images> imageList = new ArrayList<>();
    /**
     * Holders indexed by position, filled in onBindViewHolder, so isValidate can focus the field
     * of the row that fails.
     */
    public List<ViewHolder> viewHolders = new ArrayList<>();

    /**
     * Holder of the row whose upload button was tapped last; the check...Image methods act on this
     * row, so onClick must run for a row before its photo result is handled.
     */
    private ViewHolder mainholder;
    /**
     * Set from the return of Utils.dispatchTakePictureIntent in onClick and then replaced by the
     * string passed to the matching check...Image method; the getters return these.
     */
    public String acMakeImageS;
    public String unit1LoadAmpereImageS;
    public String unit2LoadAmpereImageS;

    /**
     * Last multipart part built for each slot; each is also copied into the row's model, which is
     * what the ...MArray methods read.
     */
    MultipartBody.Part acMakeImageM;
    MultipartBody.Part unit1LoadAmpereImageM;
    MultipartBody.Part unit2LoadAmpereImageM;

    /**
     * Starts with empty lists, so each row gets a default model the first time it is bound.
     */
    public ViewAcAdapter(Context context, int itemCount) {
        this.itemCount = itemCount;
        this.context = context;

    }

    /**
     * Prefills rows from existing data: acDetailsList and ODTAcDetailsList both refer to the given
     * list, and a non-empty imageList must have an entry for every prefilled row, since binding
     * reads it by position.
     */
    public ViewAcAdapter(Context context, int itemCount, List<AcDetailsModel> acDetailsList, List<ACRequestModel.Images> imageList) {
        this.itemCount = itemCount;
        this.context = context;
        this.ODTAcDetailsList = acDetailsList;
        this.acDetailsList = acDetailsList;
        this.imageList = imageList;
    }

    @NonNull
    @Override
    public ViewAcAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates with attachToRoot false because the RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_ac_recycler_child, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewAcAdapter.ViewHolder holder, int position) {
        // Each holder is stored at its row's position. isValidate reads viewHolders.get(i) for row
        // i, so this assumes every row has been bound.
        while (viewHolders.size() <= position) {
            viewHolders.add(null);
        }
        viewHolders.set(position, holder);
        // A recycled holder still carries the watchers attached for its previous row; removing
        // them before any setText keeps the new row's text from being written into the old row's
        // model.
        if (holder.unit1Watcher != null) {
            holder.unit1LoadAmpereValueAc.removeTextChangedListener(holder.unit1Watcher);
        }
        if (holder.unit2Watcher != null) {
            holder.unit2LoadAmpereValueAc.removeTextChangedListener(holder.unit2Watcher);
        }
        // Spinner adapters are rebuilt on every bind, and the saved selection is applied only
        // after the adapter is in place.
        ArrayAdapter accepsetAdapter = new ArrayAdapter<String>(context, R.layout.layout_spinner_item, acMake);
        accepsetAdapter.setDropDownViewResource(R.layout.layout_spinner_items);
        holder.acMakeSpinnerAc.setAdapter(accepsetAdapter);

        ArrayAdapter acCapacityAdapter = new ArrayAdapter<String>(context, R.layout.layout_spinner_item, acCapacity);
        acCapacityAdapter.setDropDownViewResource(R.layout.layout_spinner_items);
        holder.acCapacitySpinnerAc.setAdapter(acCapacityAdapter);

        holder.checkforAcNotOkSpinnerAc.setItems(checkforAcNotOk);
        AcDetailsModel acDetailsModel = null;
        // Prefill a row already held, saved or bound before. imageList is indexed by the same
        // position and assumed to line up with it.
        if (position < acDetailsList.size()) {
            acDetailsModel = acDetailsList.get(position);
            // Images are set only when imageList has entries; each of the three views gets this
            // row's saved name through Utils.setImage.
            if (imageList.size() > 0) {
                Utils.setImage(holder.acMakeImage, imageList.get(position).getMake_image());
                Utils.setImage(holder.unit1LoadAmpereImage, imageList.get(position).getUnit1_image());
                Utils.setImage(holder.unit2LoadAmpereImage, imageList.get(position).getUnit2_image());
            }
            // Looks up the saved make in acMake ignoring case; with no match the spinner is left
            // at its default item.
            if (acDetailsModel.getAcMake() != null && acDetailsModel.getAcMake().length() > 0) {
                for (int i = 0; i < acMake.length; i++) {
                    if (acMake[i].equalsIgnoreCase(acDetailsModel.getAcMake())) {
                        holder.acMakeSpinnerAc.setSelection(i);
                        break;
                    }
                }
            }
            if (acDetailsModel.getAcCapacity() != null && acDetailsModel.getAcCapacity().length() > 0) {
                for (int i = 0; i < acCapacity.length; i++) {
                    if (acCapacity[i].equalsIgnoreCase(acDetailsModel.getAcCapacity())) {
                        holder.acCapacitySpinnerAc.setSelection(i);
                        break;
                    }
                }
            }
            // The status is stored as the text "Ok" or "Not Ok"; any value other than "Ok" (in any
            // case) is shown as Not Ok and reveals the fault list.
            if (acDetailsModel.isCheckforAc().equalsIgnoreCase("Ok")) {
                holder.checkforAcOkRBAc.setChecked(true);
                holder.checkforAcNotOkRelAc.setVisibility(View.GONE);
            } else {
                holder.checkforAcNotOkRBAc.setChecked(true);
                holder.checkforAcNotOkRelAc.setVisibility(View.VISIBLE);
                // A stored value such as "Less Cooling,Overload Alarm" splits into two entries to
                // preselect; a value without a comma is wrapped in a one-element array instead.
                if (acDetailsModel.getCheckforAcRGAc().length() > 0) {
                    if (acDetailsModel.getCheckforAcRGAc().contains(",")) {
                        String str = acDetailsModel.getCheckforAcRGAc();
                        String arr[] = str.split(",");
                        holder.checkforAcNotOkSpinnerAc.setSelection(arr);
                    } else {
                        String arr[] = {acDetailsModel.getCheckforAcRGAc()};
                        holder.checkforAcNotOkSpinnerAc.setSelection(arr);
                    }
                }
            }
            holder.unit1LoadAmpereValueAc.setText(acDetailsModel.getUnit1LoadAmpereValueAc());
            holder.unit2LoadAmpereValueAc.setText(acDetailsModel.getUnit2LoadAmpereValueAc());
        }
        else {
            // A row past the saved data starts with both readings at "0", status Ok and no faults.
            // add appends at the end, so the model lands at this position only when every lower
            // position already has one.
            acDetailsModel = new AcDetailsModel();
            acDetailsModel.setUnit1LoadAmpereValueAc("0");
            acDetailsModel.setUnit2LoadAmpereValueAc("0");
            acDetailsModel.setCheckforAc("Ok");
            acDetailsModel.setCheckforAcRGAc("");
            acDetailsList.add(acDetailsModel);

            // A matching empty image entry keeps imageList the same length as acDetailsList, so
            // later lookups by position find an entry.
            ACRequestModel.Images images = new ACRequestModel.Images();
            images.setUnit1_image(null);
            images.setMake_image(null);
            imageList.add(images);
        }

        // The holder is stored under the view's own id, which is the key onClick reads back, so
        // the shared listener knows which row was tapped.
        holder.uploadImageTvAcMake.setTag(holder.uploadImageTvAcMake.getId(), holder);
        holder.uploadImageTvAcMake.setOnClickListener(this);

        holder.uploadImageTvUnit1LoadAmpere.setTag(holder.uploadImageTvUnit1LoadAmpere.getId(), holder);
        holder.uploadImageTvUnit1LoadAmpere.setOnClickListener(this);

        holder.uploadImageTvUnit2LoadAmpere.setTag(holder.uploadImageTvUnit2LoadAmpere.getId(), holder);
        holder.uploadImageTvUnit2LoadAmpere.setOnClickListener(this);

        holder.checkforAcOkRBAc.setTag(holder.checkforAcOkRBAc.getId(), holder);
        holder.checkforAcOkRBAc.setOnClickListener(this);

        holder.checkforAcNotOkRBAc.setTag(holder.checkforAcNotOkRBAc.getId(), holder);
        holder.checkforAcNotOkRBAc.setOnClickListener(this);

        // This position tag on the unit 1 field is how onClick and checkAcMakeImage and
        // checkUnit1LoadAmpereImage map a holder back to its row in acDetailsList.
        holder.unit1LoadAmpereValueAc.setTag(R.id.unit1LoadAmpereValueAc, position);
        // The text is set before this bind's watcher is attached, so prefilling does not trigger a
        // model write.
        holder.unit1LoadAmpereValueAc.setText(acDetailsModel.getUnit1LoadAmpereValueAc());

        holder.unit2LoadAmpereValueAc.setTag(R.id.unit2LoadAmpereValueAc, position);
        holder.unit2LoadAmpereValueAc.setText(acDetailsModel.getUnit2LoadAmpereValueAc());

        // Every listener below captures this model and the bind-time position; each write changes
        // the model and puts it back at that position.
        AcDetailsModel finalAcDetailsModel = acDetailsModel;
        holder.acMakeSpinnerAc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads the outer field explicitly because the local name acMake hides the array.
                String acMake = ViewAcAdapter.this.acMake[i];
                finalAcDetailsModel.setAcMake(acMake);
                acDetailsList.set(position, finalAcDetailsModel);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        holder.acCapacitySpinnerAc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String acCapacity = ViewAcAdapter.this.acCapacity[i];
                finalAcDetailsModel.setAcCapacity(acCapacity);
                acDetailsList.set(position, finalAcDetailsModel);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // MultiSelectionSpinner hands the selected faults back as one string, stored as given in
        // checkforAcRGAc, the field the prefill code above reads.
        holder.checkforAcNotOkSpinnerAc.setOnItemSelectedListener(new MultiSelectionSpinner.MultiCheckListener() {
            @Override
            public void multiChec(String textcHK) {
                finalAcDetailsModel.setCheckforAcRGAc(textcHK);
                acDetailsList.set(position, finalAcDetailsModel);
            }
        });
        holder.unit1Watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The read is deferred 10 ms through a Handler and takes the field's text at that
                // moment rather than the Editable passed in; a no-argument Handler posts to the
                // current thread's Looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String unit1LoadAmpereValueAc = holder.unit1LoadAmpereValueAc.getText().toString();
                        finalAcDetailsModel.setUnit1LoadAmpereValueAc(unit1LoadAmpereValueAc);
                        acDetailsList.set(position, finalAcDetailsModel);

                    }
                }, 10);
            }
        };
        // Kept on the holder so the next bind of this holder can detach it.
        holder.unit1LoadAmpereValueAc.addTextChangedListener(holder.unit1Watcher);
        holder.unit2Watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String ss = holder.unit2LoadAmpereValueAc.getText().toString();
                        finalAcDetailsModel.setUnit2LoadAmpereValueAc(ss);
                        acDetailsList.set(position, finalAcDetailsModel);

                    }
                }, 10);
            }
        };
        holder.unit2LoadAmpereValueAc.addTextChangedListener(holder.unit2Watcher);
    }

    /**
     * Handles a captured make photo for the row in mainholder. The bitmap is shown, then a file is
     * found through the path of Utils.getImageUri, falling back to Utils.saveToInternalStorage
     * when that path has no file. With a file, the part is named make_image plus the one-based
     * row, so position 2 gives make_image3, and is stored on the row's model; clearing the saved
     * name in imageList leaves isValidate relying on the new part. A null bitmap changes nothing.
     */
    public void checkAcMakeImage(Bitmap bitmap, String acMakeImageS) {
        if (bitmap != null) {
            this.acMakeImageS = acMakeImageS;
            mainholder.acMakeImage.setImageBitmap(bitmap);
            mainholder.acMakeImage.setFocusableInTouchMode(true);
            mainholder.acMakeImage.requestFocus();
            removeFocus(mainholder);

            // The cast requires the adapter's context to be a PMTechnicianActivity.
            Uri uri = Utils.getImageUri((PMTechnicianActivity) context, bitmap);
            String realPath = ImageFilePath.getPath((PMTechnicianActivity) context, uri);
            File file = new File(realPath);
            if (!file.exists()) {
                String realPaths = Utils.saveToInternalStorage((PMTechnicianActivity) context, bitmap);
                file = new File(realPaths);
            }
            if (file.exists()) {
                // Row position comes from the tag set on the unit 1 field in onBindViewHolder.
                int position = (int) mainholder.unit1LoadAmpereValueAc.getTag(R.id.unit1LoadAmpereValueAc);
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                acMakeImageM = MultipartBody.Part.createFormData("make_image" + (position + 1), file.getName(), requestBody);

                AcDetailsModel acDetailsModel = acDetailsList.get(position);
                acDetailsModel.setAcMakeImageM(acMakeImageM);
                acDetailsModel.setAcMakeImageS(acMakeImageS);
                if (acMakeImageS != null && acMakeImageS.length() > 0) {
                    acDetailsModel.setAcMakeImageS(acMakeImageS);
                } else {
                    acDetailsModel.setAcMakeImageS("");
                }
                acDetailsList.set(position, acDetailsModel);
                // The try guards the lookup in imageList; if it throws, the trace is printed and
                // the new part stays on the model.
                try {
                    imageList.get(position).setMake_image(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }



    public String getAcMakeImageString() {
        return acMakeImageS;
    }

    /**
     * Same flow as checkAcMakeImage for the unit 1 load photo, with the part named unit1_image
     * plus the one-based row, so position 0 gives unit1_image1; a null or empty string is stored
     * on the model as empty text.
     */
    public void checkUnit1LoadAmpereImage(Bitmap bitmap, String unit1LoadAmpereImageS) {
        if (bitmap != null) {
            this.unit1LoadAmpereImageS = unit1LoadAmpereImageS;
            mainholder.unit1LoadAmpereImage.setImageBitmap(bitmap);
            mainholder.unit1LoadAmpereImage.setFocusableInTouchMode(true);
            mainholder.unit1LoadAmpereImage.requestFocus();
            removeFocus(mainholder);

            Uri uri = Utils.getImageUri((PMTechnicianActivity) context, bitmap);
            String realPath = ImageFilePath.getPath((PMTechnicianActivity) context, uri);
            File file = new File(realPath);
            if (!file.exists()) {
                String realPaths = Utils.saveToInternalStorage((PMTechnicianActivity) context, bitmap);
                file = new File(realPaths);
            }

            if (file.exists()) {

                int position = (int) mainholder.unit1LoadAmpereValueAc.getTag(R.id.unit1LoadAmpereValueAc);
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                unit1LoadAmpereImageM = MultipartBody.Part.createFormData("unit1_image" + (position + 1), file.getName(), requestBody);

                AcDetailsModel acDetailsModel = acDetailsList.get(position);
                acDetailsModel.setUnit1LoadAmpereImageM(unit1LoadAmpereImageM);

                if (unit1LoadAmpereImageS != null && unit1LoadAmpereImageS.length() > 0) {
                    acDetailsModel.setUnit1LoadAmpereImageS(unit1LoadAmpereImageS);
                } else {
                    acDetailsModel.setUnit1LoadAmpereImageS("");
                }

                acDetailsList.set(position, acDetailsModel);
                try {
                    imageList.get(position).setUnit1_image(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same flow for the unit 2 load photo, with parts named unit2_image plus the one-based row,
     * e.g. unit2_image2 for position 1.
     */
    public void checkUnit2LoadAmpereImage(Bitmap bitmap, String unit2LoadAmpereImageS) {
        if (bitmap != null) {
            this.unit2LoadAmpereImageS = unit2LoadAmpereImageS;
            mainholder.unit2LoadAmpereImage.setImageBitmap(bitmap);
            mainholder.unit2LoadAmpereImage.setFocusableInTouchMode(true);
            mainholder.unit2LoadAmpereImage.requestFocus();
            removeFocus(mainholder);

            Uri uri = Utils.getImageUri((PMTechnicianActivity) context, bitmap);
            String realPath = ImageFilePath.getPath((PMTechnicianActivity) context, uri);
            File file = new File(realPath);
            if (!file.exists()) {
                String realPaths = Utils.saveToInternalStorage((PMTechnicianActivity) context, bitmap);
                file = new File(realPaths);
            }
            if (file.exists()) {
                // Position is read from the unit 2 field, which carries the same position tag as
                // the unit 1 field.
                int position = (int) mainholder.unit2LoadAmpereValueAc.getTag(R.id.unit2LoadAmpereValueAc);
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                unit2LoadAmpereImageM = MultipartBody.Part.createFormData("unit2_image" + (position + 1), file.getName(), requestBody);


                AcDetailsModel acDetailsModel = acDetailsList.get(position);
                acDetailsModel.setUnit2LoadAmpereImageM(unit2LoadAmpereImageM);

                if (unit2LoadAmpereImageS != null && unit2LoadAmpereImageS.length() > 0) {
                    acDetailsModel.setUnit2LoadAmpereImageS(unit2LoadAmpereImageS);
                } else {
                    acDetailsModel.setUnit2LoadAmpereImageS("");
                }

                acDetailsList.set(position, acDetailsModel);

                try {
                    imageList.get(position).setUnit2_image(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public String getUnit1LoadAmpereImageS() {
        return unit1LoadAmpereImageS;
    }

    public String getUnit2LoadAmpereImageS() {
        return unit2LoadAmpereImageS;
    }

    /**
     * Returns the adapter's own list, so callers see the live row models and changes they make
     * reach the adapter.
     */
    public List<AcDetailsModel> getFillList() {
        return acDetailsList;
    }

    /**
     * One slot per row with index matching the row; rows without a captured make photo leave null,
     * so three rows with a photo only on the second give [null, part, null].
     */
    public MultipartBody.Part[] checkAcMakeImageMArray() {
        MultipartBody.Part[] acMakeImageMArray = new MultipartBody.Part[acDetailsList.size()];
        for (int i = 0; acDetailsList.size() > i; i++) {
            if (acDetailsList.get(i).getAcMakeImageM() != null) {
                acMakeImageMArray[i] = acDetailsList.get(i).getAcMakeImageM();
            }
        }
        return acMakeImageMArray;
    }

    /**
     * Same layout for unit 1 photos: index i holds row i's part or null.
     */
    public MultipartBody.Part[] checkUnit1LoadAmpereImageMArray() {
        MultipartBody.Part[] unit1ImageMArray = new MultipartBody.Part[acDetailsList.size()];
        for (int i = 0; acDetailsList.size() > i; i++) {
            if (acDetailsList.get(i).getUnit1LoadAmpereImageM() != null) {
                unit1ImageMArray[i] = acDetailsList.get(i).getUnit1LoadAmpereImageM();
            }
        }
        return unit1ImageMArray;
    }

    /**
     * Same layout for unit 2 photos: index i holds row i's part or null.
     */
    public MultipartBody.Part[] checkUnit2LoadAmpereImageMArray() {
        MultipartBody.Part[] unit1ImageMArray = new MultipartBody.Part[acDetailsList.size()];
        for (int i = 0; acDetailsList.size() > i; i++) {
            if (acDetailsList.get(i).getUnit2LoadAmpereImageM() != null) {
                unit1ImageMArray[i] = acDetailsList.get(i).getUnit2LoadAmpereImageM();
            }
        }
        return unit1ImageMArray;
    }

    /**
     * Clears the three parts and the three photo strings on every row model; setMultipart
     * reassigns only the parts.
     */
    public void setNullMultipart() {
        for (int i = 0; acDetailsList.size() > i; i++) {
            acDetailsList.get(i).setAcMakeImageM(null);
            acDetailsList.get(i).setUnit1LoadAmpereImageM(null);
            acDetailsList.get(i).setUnit2LoadAmpereImageM(null);
            acDetailsList.get(i).setAcMakeImageS(null);
            acDetailsList.get(i).setUnit1LoadAmpereImageS(null);
            acDetailsList.get(i).setUnit2LoadAmpereImageS(null);
        }
    }

    /**
     * Reassigns parts row by row from arrays laid out like those of the ...MArray methods; each
     * array needs at least as many entries as acDetailsList, or an ArrayIndexOutOfBoundsException
     * is thrown.
     */
    public void setMultipart(MultipartBody.Part[] acMakeImageMArray, MultipartBody.Part[] unit1ImageMArray,
                             MultipartBody.Part[] unit2ImageMArray) {
        for (int i = 0; acDetailsList.size() > i; i++) {
            acDetailsList.get(i).setAcMakeImageM(acMakeImageMArray[i]);
            acDetailsList.get(i).setUnit1LoadAmpereImageM(unit1ImageMArray[i]);
            acDetailsList.get(i).setUnit2LoadAmpereImageM(unit2ImageMArray[i]);
        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * The three upload cases remember the tapped row in mainholder and launch the camera with that
     * slot's request code; the two radio cases show or hide the fault panel and store "Not Ok" or
     * "Ok" on the row's model, the value onBindViewHolder reads when prefilling.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.uploadImageTvAcMake:
                mainholder = (ViewHolder) view.getTag(R.id.uploadImageTvAcMake);
                acMakeImageS = Utils.dispatchTakePictureIntent((PMTechnicianActivity) context, acMakeImage_REQUEST);
                break;
            case R.id.uploadImageTvUnit1LoadAmpere:
                mainholder = (ViewHolder) view.getTag(R.id.uploadImageTvUnit1LoadAmpere);
                unit1LoadAmpereImageS = Utils.dispatchTakePictureIntent((PMTechnicianActivity) context, unit1LoadAmpereImage_REQUEST);
                break;
            case R.id.uploadImageTvUnit2LoadAmpere:
                mainholder = (ViewHolder) view.getTag(R.id.uploadImageTvUnit2LoadAmpere);
                unit2LoadAmpereImageS = Utils.dispatchTakePictureIntent((PMTechnicianActivity) context, unit2LoadAmpereImage_REQUEST);
                break;
            case R.id.checkforAcNotOkRBAc:
                mainholder = (ViewHolder) view.getTag(R.id.checkforAcNotOkRBAc);
                mainholder.checkforAcNotOkRelAc.setVisibility(View.VISIBLE);

                // The row is found through the position tag on the same holder's unit 1 field.
                int position = (int) mainholder.unit1LoadAmpereValueAc.getTag(R.id.unit1LoadAmpereValueAc);
                AcDetailsModel acDetailsModel = acDetailsList.get(position);
                acDetailsModel.setCheckforAc("Not Ok");
                acDetailsList.set(position, acDetailsModel);
                break;
            case R.id.checkforAcOkRBAc:
                mainholder = (ViewHolder) view.getTag(R.id.checkforAcOkRBAc);
                mainholder.checkforAcNotOkRelAc.setVisibility(View.GONE);

                int pos = (int) mainholder.unit1LoadAmpereValueAc.getTag(R.id.unit1LoadAmpereValueAc);
                AcDetailsModel acDetailsModels = acDetailsList.get(pos);
                acDetailsModels.setCheckforAc("Ok");
                acDetailsList.set(pos, acDetailsModels);
                break;
        }
    }

    /**
     * Looks up the row's views once per inflated row; the two watcher fields are set by
     * onBindViewHolder so that a later bind can remove the previous row's listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        Spinner acMakeSpinnerAc;

        Spinner acCapacitySpinnerAc;

        MultiSelectionSpinner checkforAcNotOkSpinnerAc;

        ImageView acMakeImage;

        ImageView unit1LoadAmpereImage;

        ImageView unit2LoadAmpereImage;

        TextView uploadImageTvAcMake;

        TextView uploadImageTvUnit1LoadAmpere;

        TextView uploadImageTvUnit2LoadAmpere;

        EditText unit1LoadAmpereValueAc;

        EditText unit2LoadAmpereValueAc;

        RadioGroup checkforAcRGAc;

        RadioButton checkforAcOkRBAc;

        RadioButton checkforAcNotOkRBAc;

        RelativeLayout checkforAcNotOkRelAc;

        TextWatcher unit1Watcher;

        TextWatcher unit2Watcher;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);


            acMakeSpinnerAc = itemView.findViewById(R.id.acMakeSpinnerAc);

            acCapacitySpinnerAc = itemView.findViewById(R.id.acCapacitySpinnerAc);

            checkforAcNotOkSpinnerAc = itemView.findViewById(R.id.checkforAcNotOkSpinnerAc);

            acMakeImage = itemView.findViewById(R.id.acMakeImage);

            unit1LoadAmpereImage = itemView.findViewById(R.id.unit1LoadAmpereImage);

            unit2LoadAmpereImage = itemView.findViewById(R.id.unit2LoadAmpereImage);

            uploadImageTvAcMake = itemView.findViewById(R.id.uploadImageTvAcMake);

            uploadImageTvUnit1LoadAmpere = itemView.findViewById(R.id.uploadImageTvUnit1LoadAmpere);

            uploadImageTvUnit2LoadAmpere = itemView.findViewById(R.id.uploadImageTvUnit2LoadAmpere);

            unit1LoadAmpereValueAc = itemView.findViewById(R.id.unit1LoadAmpereValueAc);

            unit2LoadAmpereValueAc = itemView.findViewById(R.id.unit2LoadAmpereValueAc);

            checkforAcRGAc = itemView.findViewById(R.id.checkforAcRGAc);

            checkforAcOkRBAc = itemView.findViewById(R.id.checkforAcOkRBAc);

            checkforAcNotOkRBAc = itemView.findViewById(R.id.checkforAcNotOkRBAc);

            checkforAcNotOkRelAc = itemView.findViewById(R.id.checkforAcNotOkRelAc);
        }
    }

    /**
     * Returns the adapter's own image-name list, where captured photos have cleared the names they
     * replace.
     */
    public List<ACRequestModel.Images> getImages() {
        return imageList;
    }

    /**
     * Checks rows in order and stops at the first failure, focusing the field and showing a toast
     * or a field error. Per row the order is make photo, unit 1 reading, unit 1 photo, unit 2
     * reading, unit 2 photo. A photo passes when the model holds a captured part or imageList has
     * a non-empty name for that row; a reading passes when its text is non-empty, so the default
     * "0" passes. Returns true only when every row passes.
     */
    public boolean isValidate() {
        for (int i = 0; acDetailsList.size() > i; i++) {

            if (acDetailsList.get(i).getAcMakeImageM() == null) {
                if (imageList == null || imageList.get(i).getMake_image() == null || imageList.get(i).getMake_image().length() == 0) {
                    ViewHolder holder = viewHolders.get(i);
                    holder.acMakeImage.setFocusableInTouchMode(true);
                    holder.acMakeImage.requestFocus();
                    Utils.showToast(context, context.getString(R.string.errror_ac_make_image));
                    return false;
                }
            }

            if (acDetailsList.get(i).getUnit1LoadAmpereValueAc().length() == 0) {
                ViewHolder holder = viewHolders.get(i);
                holder.unit1LoadAmpereValueAc.setError(context.getString(R.string.error_unit_load1_ampere_value));
                holder.unit1LoadAmpereValueAc.requestFocus();
                return false;
            }

            if (acDetailsList.get(i).getUnit1LoadAmpereImageM() == null) {
                if (imageList == null || imageList.get(i).getUnit1_image() == null ||
                        imageList.get(i).getUnit1_image().length() == 0) {
                    ViewHolder holder = viewHolders.get(i);
                    holder.unit1LoadAmpereImage.setFocusableInTouchMode(true);
                    holder.unit1LoadAmpereImage.requestFocus();
                    Utils.showToast(context, context.getString(R.string.error_unit1_load_image));
                    return false;
                }
            }
            // The unit 1 error is cleared only after both unit 1 checks for this row pass.
            ViewHolder holder = viewHolders.get(i);
            holder.unit1LoadAmpereValueAc.setError(null);

            if (acDetailsList.get(i).getUnit2LoadAmpereValueAc().length() == 0) {
                ViewHolder holder2 = viewHolders.get(i);
                holder2.unit2LoadAmpereValueAc.setError(context.getString(R.string.error_unit_load2_ampere_value));
                holder2.unit2LoadAmpereValueAc.requestFocus();
                return false;
            }
            if (acDetailsList.get(i).getUnit2LoadAmpereImageM() == null) {
                if (imageList == null || imageList.get(i).getUnit2_image() == null ||
                        imageList.get(i).getUnit2_image().length() == 0) {
                    ViewHolder holder2 = viewHolders.get(i);
                    holder2.unit2LoadAmpereImage.setFocusableInTouchMode(true);
                    holder2.unit2LoadAmpereImage.requestFocus();
                    Utils.showToast(context, context.getString(R.string.error_unit2_load_image));
                    return false;
                }
            }
            // Cleared once the row has passed all five checks.
            viewHolders.get(i).unit2LoadAmpereValueAc.setError(null);
        }

        return true;
    }

    /**
     * Hides the soft keyboard through Utils after a captured photo is shown.
     */
    private void removeFocus(ViewHolder holder) {
        Utils.hideKeyboard(context);
    }
}
