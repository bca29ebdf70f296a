/*
 * Collects one logbook reading: a dozen typed meter and run-hour values plus up to five photos,
 * taken with the camera or picked from the gallery. When submitted, it checks every field, builds
 * multipart image parts and a field map, and passes both to the hosting LogBookActivity for
 * upload. If the device is offline, it shows a retry dialog instead. Photo results come back
 * through onActivityResult into imagesUriArrayList, which the DataAdapter strip displays from the
 * same list instance. mCurrentPhotoPath links the camera launch to its result. The fragment casts
 * its activity to LogBookActivity in several places, so it only works when hosted there.
 */
package com.torretra.airtel.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torretra.airtel.R;
import com.torretra.airtel.adapter.DataAdapter;
import com.torretra.airtel.utility.AppPreferences;
import com.torretra.airtel.utility.ImageFilePath;
import com.torretra.airtel.utility.Utils;
import com.torretra.airtel.view.activity.LogBookActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ReadingFragment extends Fragment {
        /**
         * Bundle keys that newInstance writes and onCreate reads back into mParam1 and mParam2.
         */
        private static final String ARG_PARAM1 = "param1";
        private static final String ARG_PARAM2 = "param2";
        public Dialog mDialog;
        /**
         * Absolute path of the file handed to the camera. createImageFile sets it before launch,
         * and onActivityResult decodes from it, because the camera writes the full image there
         * rather than returning it in the result intent.
         */
        String mCurrentPhotoPath;
        private String mParam1;
        private String mParam2;
        private View mView;
        private ImageView mUploadIv;
        /**
         * Request codes that onActivityResult uses to tell a camera result (1337) from a gallery
         * result (1338).
         */
        private static final int CAMERA_PIC_REQUEST = 1337;
        private static final int SELECT_IMAGE = 1338;
        private Button mBackBtn, mSubmitBtn;
        private RecyclerView mImageDataRv;
        /**
         * Holds the selected image Uris. The same instance is given to DataAdapter, so every
         * change here must be followed by notifyDataSetChanged. onActivityResult keeps it at five
         * entries or fewer.
         */
        private ArrayList<Uri> imagesUriArrayList = new ArrayList<>();
        private DataAdapter adapter;
        private EditText ebMeterReadingValue, ebRunHrsPIUValue, batteryRunHrsValue, dgRunHrsManualValue, dgRunHrsAutoValue, solarRunHrsPIUValue, totalDGRunHrsValue,
                totalEBSolarDGRunValue, totalDGRunPerPIUValue, dgHourMeterReadingValue, meterMDIValue, bbChargingValue;
        private TextView ebMeterReadingText, ebRunHrsPIUText, batteryRunHrsText, dgRunHrsManualText, dgRunHrsAutoText, solarRunHrsPIUText,
                totalDGRunHrsText, totalEBSolarDGRunText, totalDGRunPerPIUText, dgHourMeterReadingText, meterMDIText, bbChargingText;
        private AppPreferences mAppPreferences;
        private ProgressDialog mProgressDialog;
        private Dialog mDialogNetworkError;

        public ReadingFragment() {
                // Required empty public constructor
        }


        /**
         * Passes values through the arguments Bundle rather than the constructor, because the
         * framework re-creates fragments with the empty constructor and restores only the
         * arguments.
         */
        public static ReadingFragment newInstance(String param1, String param2) {
                ReadingFragment fragment = new ReadingFragment();
                Bundle args = new Bundle();
                args.putString(ARG_PARAM1, param1);
                args.putString(ARG_PARAM2, param2);
                fragment.setArguments(args);
                return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // Arguments are null when the fragment was built with the plain constructor
                // instead of newInstance.
                if (getArguments() != null) {
                        mParam1 = getArguments().getString(ARG_PARAM1);
                        mParam2 = getArguments().getString(ARG_PARAM2);
                }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
                // attachToRoot is false because the fragment manager attaches the returned view to
                // the container itself.
                mView = inflater.inflate(R.layout.fragment_reading, container, false);
                // Must run before listener(), since the click handlers dereference the view and
                // preference fields assigned here.
                initialisation();
                listener();
                return mView;
        }

        private void listener() {
                mUploadIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // Before Android 6.0, the camera permission is granted at install
                                // time, so the camera is launched directly.
                                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        if (checkPermission(getContext())) {
                                                dispatchTakePictureIntent();
                                        } else {
                                                // Only asks for the permission; this tap does not
                                                // launch the camera, so the user has to tap again
                                                // after granting.
                                                requestPhoneStatePermission(getContext());
                                        }

                                } else {
                                        dispatchTakePictureIntent();
                                }
                        }
                });

                mBackBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                ((LogBookActivity) getActivity()).setCurrentItem(true);
                        }
                });

                mSubmitBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                                // isValidate stops at the first empty field, so nothing is built
                                // or sent until every value is present and diesel has been filled.
                                if (isValidate()) {
                                        Utils.hideKeyboard(getContext());
                                        // The array has one slot per selected Uri, keeping indexes
                                        // aligned with the list. A slot stays null when its file
                                        // does not exist on disk.
                                        final MultipartBody.Part[] surveyImagesParts = new MultipartBody.Part[imagesUriArrayList.size()];

                                        for (int index = 0; index < imagesUriArrayList.size(); index++) {
                                                // Resolves the content or file Uri to a filesystem
                                                // path so that a File can be streamed into the
                                                // request body.
                                                String actualPath = ImageFilePath.getPath(getActivity(), imagesUriArrayList.get(index));
                                                File file = new File(actualPath);

                                                if (file.exists()) {
                                                        RequestBody surveyBody = RequestBody.create(MediaType.parse("image/*"), file);
                                                        // Each part gets its own form field name from its
                                                        // list position; for example, the third image is
                                                        // sent as "image2" with the file's own name.
                                                        surveyImagesParts[index] = MultipartBody.Part.createFormData("image" + index, file.getName(), surveyBody);
                                                }
                                        }




                                        final HashMap<String, Object> objectHashMap = new HashMap<>();
                                        // The "token" entry carries the string preference user_id,
                                        // while "user_id" carries the separate int preference
                                        // user_id_send.
                                        objectHashMap.put("token", mAppPreferences.getStringValue("user_id"));
                                        // site_id is included only when the stored preference is
                                        // not blank, and it is sent as an Integer rather than as
                                        // text.
                                        if (mAppPreferences.getStringValue("site_id").trim().length() > 0) {
                                                objectHashMap.put("site_id", Integer.parseInt(mAppPreferences.getStringValue("site_id")));
                                        }
                                        objectHashMap.put("user_id", mAppPreferences.getIntValue("user_id_send"));
                                        // The diesel values are not entered on this screen; they
                                        // are read from fields on the host activity.
                                        objectHashMap.put("diesel_filled", ((LogBookActivity) getActivity()).dieselFill);
                                        objectHashMap.put("balance_diesel", ((LogBookActivity) getActivity()).balanceDiesel);
                                        // All readings are sent trimmed of surrounding spaces, as
                                        // strings, with no numeric conversion.
                                        objectHashMap.put("eb_meter_reading", ebMeterReadingValue.getText().toString().trim());
                                        objectHashMap.put("eb_runs_hrs_as_per_piu", ebRunHrsPIUValue.getText().toString().trim());
                                        objectHashMap.put("battery_run_hrs_as_per_piu", batteryRunHrsValue.getText().toString().trim());
                                        objectHashMap.put("dg_run_hrs_in_manual", dgRunHrsManualValue.getText().toString().trim());
                                        objectHashMap.put("dg_run_hrs_in_auto", dgRunHrsAutoValue.getText().toString().trim());
                                        objectHashMap.put("solor_run_hrs_piu", solarRunHrsPIUValue.getText().toString().trim());
                                        objectHashMap.put("total_dg_run_hrs", totalDGRunHrsValue.getText().toString().trim());
                                        objectHashMap.put("total_eb_solar_dg", totalEBSolarDGRunValue.getText().toString().trim());
                                        objectHashMap.put("total_dg_hrs_as_per_piu", totalDGRunPerPIUValue.getText().toString().trim());
                                        objectHashMap.put("dg_hour_meter_reading", dgHourMeterReadingValue.getText().toString().trim());
                                        objectHashMap.put("meter_mdi", meterMDIValue.getText().toString().trim());
                                        objectHashMap.put("bb_charging_current_set_smps", bbChargingValue.getText().toString().trim());

                                        if (Utils.isNetworkConnected(getActivity(), true)) {
                                                ((LogBookActivity) getActivity()).uploadLogBookData(surveyImagesParts, objectHashMap);
                                        } else {
                                                // The error dialog is created once in initialisation
                                                // and reused on every offline submit.
                                                mDialogNetworkError.show();
                                                Button buttonOk = mDialogNetworkError.findViewById(R.id.btn_dialog);
                                                // The OK listener is replaced on each offline
                                                // submit. It captures the final parts array and map,
                                                // so a retry sends exactly the values from the tap
                                                // that failed.
                                                buttonOk.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                                // If the device is still offline, the dialog stays
                                                                // open and nothing is sent, so the user can press OK
                                                                // again later.
                                                                if (Utils.isNetworkConnected(getActivity(), true)) {
                                                                        mDialogNetworkError.dismiss();
                                                                        ((LogBookActivity) getActivity()).uploadLogBookData(surveyImagesParts, objectHashMap);
                                                                }
                                                        }
                                                });
                                        }
                                }
                        }
                });
        }


        private void initialisation() {
                mImageDataRv = mView.findViewById(R.id.imageDataRv);
                mProgressDialog = Utils.getProgressDialog(getActivity());
                mAppPreferences = AppPreferences.getPrefs(getActivity());
                mUploadIv = mView.findViewById(R.id.uploadIv);
                mBackBtn = mView.findViewById(R.id.backBtn);
                mSubmitBtn = mView.findViewById(R.id.submitBtn);
                // Built once per view creation so that the submit handler only has to show it.
                mDialogNetworkError = Utils.showInternetConnectionErrorDialog(getActivity(), "Internet Connection Not Found");

                ebMeterReadingText = mView.findViewById(R.id.ebMeterReadingText);
                ebRunHrsPIUText = mView.findViewById(R.id.ebRunHrsPIUText);
                batteryRunHrsText = mView.findViewById(R.id.batteryRunHrsText);
                dgRunHrsManualText = mView.findViewById(R.id.dgRunHrsManualText);
                dgRunHrsAutoText = mView.findViewById(R.id.dgRunHrsAutoText);
                solarRunHrsPIUText = mView.findViewById(R.id.solarRunHrsPIUText);
                totalDGRunHrsText = mView.findViewById(R.id.totalDGRunHrsText);
                totalEBSolarDGRunText = mView.findViewById(R.id.totalEBSolarDGRunText);
                totalDGRunPerPIUText = mView.findViewById(R.id.totalDGRunPerPIUText);
                dgHourMeterReadingText = mView.findViewById(R.id.dgHourMeterReadingText);
                meterMDIText = mView.findViewById(R.id.meterMDIText);
                bbChargingText = mView.findViewById(R.id.bbChargingText);

                ebMeterReadingValue = mView.findViewById(R.id.ebMeterReadingValue);
                ebRunHrsPIUValue = mView.findViewById(R.id.ebRunHrsPIUValue);
                batteryRunHrsValue = mView.findViewById(R.id.batteryRunHrsValue);
                dgRunHrsManualValue = mView.findViewById(R.id.dgRunHrsManualValue);
                dgRunHrsAutoValue = mView.findViewById(R.id.dgRunHrsAutoValue);
                solarRunHrsPIUValue = mView.findViewById(R.id.solarRunHrsPIUValue);
                totalDGRunHrsValue = mView.findViewById(R.id.totalDGRunHrsValue);
                totalEBSolarDGRunValue = mView.findViewById(R.id.totalEBSolarDGRunValue);
                totalDGRunPerPIUValue = mView.findViewById(R.id.totalDGRunPerPIUValue);
                dgHourMeterReadingValue = mView.findViewById(R.id.dgHourMeterReadingValue);
                meterMDIValue = mView.findViewById(R.id.meterMDIValue);
                bbChargingValue = mView.findViewById(R.id.bbChargingValue);
                // The adapter shares imagesUriArrayList itself, not a copy, which is why
                // onActivityResult only needs to notify it.
                adapter = new DataAdapter(getContext(), imagesUriArrayList);
                // Selected images are laid out as a horizontal, left-to-right strip.
                mImageDataRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                mImageDataRv.setAdapter(adapter);
        }

        public void onButtonPressed(Uri uri) {

        }

        @Override
        public void onAttach(Context context) {
                super.onAttach(context);

        }

        @Override
        public void onDetach() {
                super.onDetach();

        }

        /**
         * this function is use to create a file for capturing image from camera
         */
        private File createImageFile() throws IOException {
                // The name prefix has the form JPEG_yyyyMMdd_HHmmss_ using the device's current
                // time and default locale.
                String timeStamp = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";

                // The app-specific external pictures directory, which belongs to the app and is
                // removed with it.
                File directory = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                if (!directory.exists()) {
                        // mkdir creates only the final directory level, not any missing parents.
                        directory.mkdir();
                }
                // createTempFile inserts random digits between the prefix and ".jpg", so two
                // captures in the same second still get distinct files.
                File image = File.createTempFile(timeStamp, ".jpg", directory);
                // Stored so that onActivityResult can find the photo after the camera app returns.
                mCurrentPhotoPath = image.getAbsolutePath();

                return image;
        }

        /**
         * dispatch intent  for capture image from camera
         */
        private void dispatchTakePictureIntent() {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // When no installed app handles image capture, the method returns without any
                // message.
                if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                        // Create the File where the photo should go
                        File photoFile = null;
                        // A failure to create the file is swallowed, which leaves photoFile null,
                        // so the camera is not launched.
                        try {
                                photoFile = createImageFile();
                        } catch (IOException ex) {
                                // Error occurred while creating the File
                        }
                        // Continue only if the File was successfully created
                        if (photoFile != null) {

                                // The authority string must match the FileProvider declared in the
                                // app manifest. The content Uri lets the camera app write into
                                // this app's private file.
                                Uri photoURI = FileProvider.getUriForFile((LogBookActivity) getActivity(), "com.torretra.airtel.provider", photoFile);
                                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                                // Started from the fragment rather than the activity, so the
                                // result is routed back to this fragment's onActivityResult.
                                startActivityForResult(takePictureIntent, CAMERA_PIC_REQUEST);
                        }
                }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
                // Cancelled or failed captures and picks are ignored without touching the list.
                if (resultCode != Activity.RESULT_OK) {
                        return;
                }
                // Camera results are taken only while fewer than five images are held.
                if (requestCode == CAMERA_PIC_REQUEST && imagesUriArrayList.size() < 5) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // The first decode reads only the dimensions, without allocating pixels,
                        // so the sample size can be chosen before the real decode.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(mCurrentPhotoPath, options);
                        int imageHeight = options.outHeight;
                        int imageWidth = options.outWidth;

                        int REQUIRED_WIDTH = 400;
                        int REQUIRED_HEIGHT = 500;

                        // Picks a downscale factor that still keeps both sides at about 400 by 500
                        // or more. For example, a 4000x3000 photo gives min(10, 6) = 6, which the
                        // decoder rounds down to a power of two, 4, producing 1000x750. An image
                        // smaller than 400x500 gives 0, which the decoder treats as 1.
                        int newSample = Math.min(imageWidth / REQUIRED_WIDTH, imageHeight / REQUIRED_HEIGHT);

                        options.inJustDecodeBounds = false;
                        options.inSampleSize = newSample;
                        options.inPurgeable = true;
                        Bitmap photo = BitmapFactory.decodeFile(mCurrentPhotoPath, options);

                        if (photo != null) {
                                // The downsampled bitmap is inserted into the MediaStore, and its
                                // Uri is added instead of the original file path. A failed insert
                                // adds nothing.
                                Uri photoUri = getImageUri(getContext(), photo);
                                if (photoUri != null) {
                                        imagesUriArrayList.add(photoUri);
                                        adapter.notifyDataSetChanged();
                                }
                        }
                } else if (requestCode == SELECT_IMAGE && data != null && imagesUriArrayList.size() < 5) {
                        // A single pick arrives as getData with no ClipData, while a multiple pick
                        // arrives as ClipData.
                        if (data.getClipData() == null && imagesUriArrayList.size() < 5) {
                                Uri uriSelected = data.getData();
                                imagesUriArrayList.add(uriSelected);
                                adapter.notifyDataSetChanged();
                        } else {
                                if (imagesUriArrayList.size() < 5) {
                                        // Adds picked items in order until the list reaches five;
                                        // then it shows the limit message and drops the rest. For
                                        // example, with three already held and four picked, two
                                        // are added.
                                        for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                                                if (imagesUriArrayList.size() < 5) {
                                                        Uri tempSelected = data.getClipData().getItemAt(i).getUri();
                                                        imagesUriArrayList.add(tempSelected);

                                                } else {
                                                        Utils.showToast(getActivity(), getResources().getString(R.string.max_five_images_allowed));
                                                        break;
                                                }
                                        }
                                        // One notify after the loop covers every item it added.
                                        adapter.notifyDataSetChanged();
                                } else {
                                        Utils.showToast(getActivity(), getResources().getString(R.string.max_five_images_allowed));
                                }
                        }
                } else {
                        // Reached when the list is already full, and also for any other OK result
                        // the branches above do not take, such as a gallery result with no data.
                        Utils.showToast(getActivity(), getResources().getString(R.string.max_five_images_allowed));
                }
        }

        /**
         * Offers a choice between camera and gallery in a title-less dialog. The dialog is stored
         * in mDialog so each option's handler can dismiss it before starting its intent.
         */
        public void cameraDialog() {
                mDialog = new Dialog(getActivity());
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Not cancellable, so the back key does not close it; only the cancel icon, the
                // header or an option dismisses it.
                mDialog.setCancelable(false);
                mDialog.setContentView(R.layout.dialog_image_selection);

                // A transparent window background lets the layout's own background and shape show.
                // The width fills the screen and the height follows the content.
                mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                final TextView cameraTv = mDialog.findViewById(R.id.cameraTv);
                final TextView galleryTv = mDialog.findViewById(R.id.galleryTv);
                ImageView cancelIv = mDialog.findViewById(R.id.cancelIv);
                RelativeLayout header = mDialog.findViewById(R.id.header);

                cameraTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                mDialog.dismiss();
                                dispatchTakePictureIntent();
                        }
                });

                galleryTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                                mDialog.dismiss();
                                Intent intent = new Intent();
                                intent.setType("image/*");
                                // Allows several images to be picked at once; onActivityResult
                                // then reads them from ClipData.
                                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                                intent.setAction(Intent.ACTION_GET_CONTENT);
                                // The chooser lets the user pick which gallery or file app serves
                                // the request, and its result comes back tagged SELECT_IMAGE.
                                startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_IMAGE);
                        }
                });

                cancelIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                mDialog.dismiss();
                        }
                });

                header.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                mDialog.dismiss();
                        }
                });
                mDialog.show();
        }

        /**
         * Saves the bitmap as a new MediaStore image titled "Title" and returns its content Uri,
         * or null when insertImage returns null.
         */
        public Uri getImageUri(Context inContext, Bitmap inImage) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
                return path == null ? null : Uri.parse(path);
        }

        /**
         * Reports only whether the CAMERA permission is currently granted; it does not request it.
         */
        public static boolean checkPermission(Context context) {
                return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        }

        public static void requestPhoneStatePermission(Context context) {
                String[] permission = {Manifest.permission.CAMERA};
                // The context must be an Activity, or the cast throws. Because the request goes
                // through the activity with code 100, the activity's permission callback receives
                // the answer, not this fragment.
                ActivityCompat.requestPermissions(((Activity) context), permission, 100);
        }

        /**
         * Checks the fields in screen order and stops at the first problem, marking that field
         * with an error and moving focus to it. Emptiness is tested on the untrimmed text, so a
         * field holding only spaces passes here.
         */
        private boolean isValidate() {
                // A zero diesel value makes the same setCurrentItem(true) call as the back button
                // and fails validation without marking any field.
                if (((LogBookActivity) getActivity()).dieselFill == 0) {
                        ((LogBookActivity) getActivity()).setCurrentItem(true);
                        return false;
                } else if (TextUtils.isEmpty(ebMeterReadingValue.getText().toString())) {
                        ebMeterReadingValue.setError(getResources().getString(R.string.value_required));
                        ebMeterReadingValue.requestFocus();
                        return false;
                } else {
                        // Clearing the error on each pass removes a marker left from an earlier
                        // failed submit once the field has been filled.
                        ebMeterReadingValue.setError(null);
                }
                if (TextUtils.isEmpty(ebRunHrsPIUValue.getText().toString())) {
                        ebRunHrsPIUValue.setError(getResources().getString(R.string.value_required));
                        ebRunHrsPIUValue.requestFocus();
                        return false;
                } else {
                        ebRunHrsPIUValue.setError(null);
                }
                if (TextUtils.isEmpty(batteryRunHrsValue.getText().toString())) {
                        batteryRunHrsValue.setError(getResources().getString(R.string.value_required));
                        batteryRunHrsValue.requestFocus();
                        return false;
                } else {
                        batteryRunHrsValue.setError(null);
                }
                if (TextUtils.isEmpty(ebRunHrsPIUValue.getText().toString())) {
                        ebRunHrsPIUValue.setError(getResources().getString(R.string.value_required));
                        ebRunHrsPIUValue.requestFocus();
                        return false;
                } else {
                        ebRunHrsPIUValue.setError(null);
                }
                if (TextUtils.isEmpty(dgRunHrsManualValue.getText().toString())) {
                        dgRunHrsManualValue.setError(getResources().getString(R.string.value_required));
                        dgRunHrsManualValue.requestFocus();
                        return false;
                } else {
                        dgRunHrsManualValue.setError(null);
                }
                if (TextUtils.isEmpty(dgRunHrsAutoValue.getText().toString())) {
                        dgRunHrsAutoValue.setError(getResources().getString(R.string.value_required));
                        dgRunHrsAutoValue.requestFocus();
                        return false;
                } else {
                        dgRunHrsAutoValue.setError(null);
                }
                if (TextUtils.isEmpty(solarRunHrsPIUValue.getText().toString())) {
                        solarRunHrsPIUValue.setError(getResources().getString(R.string.value_required));
                        solarRunHrsPIUValue.requestFocus();
                        return false;
                } else {
                        solarRunHrsPIUValue.setError(null);
                }
                if (TextUtils.isEmpty(totalDGRunHrsValue.getText().toString())) {
                        totalDGRunHrsValue.setError(getResources().getString(R.string.value_required));
                        totalDGRunHrsValue.requestFocus();
                        return false;
                } else {
                        totalDGRunHrsValue.setError(null);
                }
                if (TextUtils.isEmpty(totalEBSolarDGRunValue.getText().toString())) {
                        totalEBSolarDGRunValue.setError(getResources().getString(R.string.value_required));
                        totalEBSolarDGRunValue.requestFocus();
                        return false;
                } else {
                        totalEBSolarDGRunValue.setError(null);
                }
                if (TextUtils.isEmpty(totalDGRunPerPIUValue.getText().toString())) {
                        totalDGRunPerPIUValue.setError(getResources().getString(R.string.value_required));
                        totalDGRunPerPIUValue.requestFocus();
                        return false;
                } else {
                        totalDGRunPerPIUValue.setError(null);
                }
                if (TextUtils.isEmpty(dgHourMeterReadingValue.getText().toString())) {
                        dgHourMeterReadingValue.setError(getResources().getString(R.string.value_required));
                        dgHourMeterReadingValue.requestFocus();
                        return false;
                } else {
                        dgHourMeterReadingValue.setError(null);
                }
                if (TextUtils.isEmpty(meterMDIValue.getText().toString())) {
                        meterMDIValue.setError(getResources().getString(R.string.value_required));
                        meterMDIValue.requestFocus();
                        return false;
                } else {
                        meterMDIValue.setError(null);
                }
                if (TextUtils.isEmpty(bbChargingValue.getText().toString())) {
                        bbChargingValue.setError(getResources().getString(R.string.value_required));
                        bbChargingValue.requestFocus();
                        return false;
                } else {
                        bbChargingValue.setError(null);
                }

                // Reached only when diesel is non-zero and every reading field holds some text.
                return true;
        }

        /**
         * Declares a callback that receives a Uri. Nothing in this fragment calls it.
         */
        public interface OnFragmentInteractionListener {
                void onFragmentInteraction(Uri uri);
        }
}
