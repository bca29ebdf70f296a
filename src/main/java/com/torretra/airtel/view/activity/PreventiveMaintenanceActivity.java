/*
 * Shows a preventive-maintenance checklist loaded from the server, lets the user attach up to five
 * photos from the camera or gallery, and submits the checklist, two free-text fields and the
 * photos as one multipart upload. onCreate builds the views and then requests the checklist.
 * Camera and gallery results add URIs to a list that the horizontal image adapter also holds. The
 * submit button turns each URI into a file part and adds IDs read from AppPreferences. Submitting
 * needs the checklist adapter to exist, so it waits until the checklist response has arrived, and
 * a server reply with change == 1 logs the user out.
 */
package com.torretra.airtel.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torretra.airtel.R;
import com.torretra.airtel.adapter.DataAdapter;
import com.torretra.airtel.adapter.PreventiveAdapter;
import com.torretra.airtel.model.responceModel.PreventiveTypeListResponseModel;
import com.torretra.airtel.model.responceModel.StatusAndMessageResponceModel;
import com.torretra.airtel.network.ServiceGenerator;
import com.torretra.airtel.utility.AppPreferences;
import com.torretra.airtel.utility.ImageFilePath;
import com.torretra.airtel.utility.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreventiveMaintenanceActivity extends AppCompatActivity {
    /**
     * Request codes that let onActivityResult tell a gallery-chooser result from a camera result;
     * the two values only need to differ.
     */
    private static final int SELECT_IMAGE = 1338;
    private static final int CAMERA_PIC_REQUEST = 1337;
    private Button mBackBtn, mSubmitBtn;
    private TextView mTitlePrevMaintenance, mTimeTv;
    private AppPreferences mAppPreferences;
    public Dialog mDialog;
    private Dialog mDialogNetworkError;
    private Bitmap bitmap;
    private RecyclerView mRecyclerView, mImageDataRv;
    private ImageView mBackIv, mUploadIv;
    /**
     * Absolute path of the file the camera was told to write to. createImageFile sets it just
     * before the camera starts and onActivityResult reads it back, so nothing may overwrite it
     * between the two.
     */
    String mCurrentPhotoPath;
    private PreventiveAdapter mAdapter;
    private EditText mAnyAdverseET, mRecommendationET;
    private ProgressDialog mProgressDialog;
    /**
     * Checklist rows from the last successful checklist response; the same list is passed to
     * PreventiveAdapter.
     */
    private List<PreventiveTypeListResponseModel.Result> mPreventiveTypeList;
    private LinearLayoutManager linearLayoutManager;
    private DataAdapter adapter;
    private String mAnyAdverseText, mRecommendationText;
    /**
     * Attached photo URIs, kept to at most five by onActivityResult. DataAdapter receives this
     * same list instance, so adding to it and calling notifyDataSetChanged is how the thumbnails
     * refresh.
     */
    private ArrayList<Uri> imagesUriArrayList = new ArrayList<Uri>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preventive_maintenance);
        // Views and adapters must exist before listeners are attached and before the checklist
        // request, because its callback writes into mTimeTv and mRecyclerView.
        initialisation();
        listeners();
        if (Utils.isNetworkConnected(this, true)) {
            preventiveTypeList();
        } else {
            // When offline at start, the retry button dismisses the dialog and loads the checklist
            // only if a connection is now found; otherwise the dialog stays open.
            mDialogNetworkError.show();
            final Button btn_dialog = mDialogNetworkError.findViewById(R.id.btn_dialog);
            btn_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isNetworkConnected(PreventiveMaintenanceActivity.this, true)) {
                        mDialogNetworkError.dismiss();
                        preventiveTypeList();
                    }
                }
            });
        }
    }

    private void initialisation() {
        mDialogNetworkError = Utils.showInternetConnectionErrorDialog(this, "Internet Connection Not Found");
        mRecyclerView = findViewById(R.id.preventiveRv);
        mImageDataRv = findViewById(R.id.imageDataRv);
        mTitlePrevMaintenance = findViewById(R.id.titlePrevMaintenanceTv);
        mTimeTv = findViewById(R.id.timeTv);
        mBackIv = findViewById(R.id.backIv);
        mUploadIv = findViewById(R.id.uploadIv);
        mBackBtn = findViewById(R.id.backBtn);
        mSubmitBtn = findViewById(R.id.submitBtn);
        mAnyAdverseET = findViewById(R.id.anyAdverseET);
        mRecommendationET = findViewById(R.id.recommendationET);
        mAppPreferences = AppPreferences.getPrefs(this);
        mProgressDialog = Utils.getProgressDialog(this);
        // The vertical manager is kept for the checklist list but is attached only when the
        // checklist response arrives.
        linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        adapter = new DataAdapter(this, imagesUriArrayList);
        mImageDataRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mImageDataRv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void listeners() {
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // 0 gives the screen being revealed no enter animation, while the closing screen
                // plays right_to_left.
                overridePendingTransition(0, R.anim.right_to_left);
            }
        });
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, R.anim.right_to_left);
            }
        });
        mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The field text is read at the moment of sending, so on the offline path the
                // retry picks up any edits made while the dialog was showing.
                if (Utils.isNetworkConnected(PreventiveMaintenanceActivity.this, true)) {
                    mAnyAdverseText = mAnyAdverseET.getText().toString();
                    mRecommendationText = mRecommendationET.getText().toString();
                    requestUploadSurvey(mAnyAdverseText, mRecommendationText);
                } else {
                    mDialogNetworkError.show();
                    final Button btn_dialog = mDialogNetworkError.findViewById(R.id.btn_dialog);
                    btn_dialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Utils.isNetworkConnected(PreventiveMaintenanceActivity.this, true)) {
                                mDialogNetworkError.dismiss();
                                mAnyAdverseText = mAnyAdverseET.getText().toString();
                                mRecommendationText = mRecommendationET.getText().toString();
                                requestUploadSurvey(mAnyAdverseText, mRecommendationText);
                            }
                        }
                    });
                }
            }
        });


        mUploadIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Camera permission is requested at runtime from Android 6.0 (API 23); older
                // versions grant it at install, so the camera opens directly.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkPermission(PreventiveMaintenanceActivity.this)) {
                        dispatchTakePictureIntent();
                    } else {
                        // Asks for CAMERA with request code 100. This tap does not open the
                        // camera, so the user taps the icon again once the permission is granted.
                        requestPhoneStatePermission(PreventiveMaintenanceActivity.this);
                    }
                } else {
                    dispatchTakePictureIntent();
                }
            }
        });
    }

    /**
     * Fetches the checklist and the server date-time. The progress dialog is shown while waiting
     * and dismissed in every branch of both callbacks.
     */
    private void preventiveTypeList() {
        mProgressDialog.show();
        ServiceGenerator.getInstance().getClientService().preventiveTypeList().enqueue(new Callback<PreventiveTypeListResponseModel>() {
            @Override
            public void onResponse(Call<PreventiveTypeListResponseModel> call, Response<PreventiveTypeListResponseModel> response) {
                // Four outcomes are told apart: a true status, a false status with change == 1,
                // any other false status, and a missing body, which Retrofit returns for non-2xx
                // responses.
                if (response.body() != null && response.body() != null && response.body().getStatus()) {

                    String splitDateAndTime = response.body().getDate();
                    // split takes a regex, so the pipe is escaped. The text before the first '|'
                    // is shown as the day, and the text after it is shown on the next line.
                    String day = splitDateAndTime.split("\\|")[0];
                    String time = splitDateAndTime.split("\\|")[1];
                    mTimeTv.setText(day + "\n " + time);
                    mPreventiveTypeList = response.body().getResult();
                    // mAdapter is created only here. requestUploadSurvey refuses to submit while
                    // it is still null.
                    mAdapter = new PreventiveAdapter(PreventiveMaintenanceActivity.this, mPreventiveTypeList);
                    mRecyclerView.setLayoutManager(linearLayoutManager);
                    mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                    mRecyclerView.setAdapter(mAdapter);
                } else if (response.body() != null && !response.body().getStatus() && response.body().getChange() == 1) {
                    // change == 1 is handled as a forced logout: the site data held in
                    // HomeActivity is cleared before Utils.logOut runs.
                    HomeActivity.mSiteDate.clear();
                    Utils.logOut(PreventiveMaintenanceActivity.this);
                } else if (response.body() != null && !response.body().getStatus()) {
                    String Message = response.body().getMessage();
                    Dialog mDialog1 = Utils.showErrorDialog(PreventiveMaintenanceActivity.this, Message);
                    mDialog1.show();
                } else {
                    Dialog mDialog1 = Utils.showErrorDialog(PreventiveMaintenanceActivity.this, getResources().getString(R.string.server_error));
                    mDialog1.show();
                }
                mProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<PreventiveTypeListResponseModel> call, Throwable t) {
                // A transport failure only hides the progress dialog. The checklist stays empty,
                // and a later submit reports that it is not loaded.
                mProgressDialog.dismiss();
            }
        });
    }

    private File createImageFile() throws IOException {

        // The timestamp gives each second its own prefix. createTempFile then adds random
        // characters before the .jpg suffix, so two shots in the same second still get separate
        // files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        String imageFileName = "JPEG_" + timeStamp + "_";

        // This is the app's own external pictures directory. It is created if absent so
        // createTempFile has a place to write.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists()) {
            storageDir.mkdir();
        }

        File image = File.createTempFile(imageFileName, ".jpg", storageDir);

        // Kept for onActivityResult, which decodes this file, because with EXTRA_OUTPUT the camera
        // writes the full image here instead of returning it in the result Intent.
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no installed app handles image capture, nothing happens and no file is created.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                Utils.showToast(PreventiveMaintenanceActivity.this, "Unable to create image file");
            }

            if (photoFile != null) {
                // The file is shared as a content URI through FileProvider. The authority string
                // must match the provider the app declares, or getUriForFile throws.
                Uri photoURI = FileProvider.getUriForFile(this,
                        "com.torretra.airtel.provider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, CAMERA_PIC_REQUEST);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera shot or gallery pick leaves the list unchanged and shows no message.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The camera path adds at most one image, so it only needs the list to have fewer than
        // five entries on entry.
        if (requestCode == CAMERA_PIC_REQUEST && imagesUriArrayList.size() < 5) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Read in bounds only first
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(mCurrentPhotoPath, options);
            int width = options.outWidth;
            int height = options.outHeight;
            int reqWidth = 400;
            int reqHeight = 500;
            // The first decode reads only the size. For example, a 4000x3000 photo gives
            // min(4000/400, 3000/500) = min(10, 6) = 6. BitmapFactory rounds this down to a power
            // of two, 4, and decodes at 1000x750. A photo smaller than 400x500 gives 0, which the
            // decoder treats as 1 (full size).
            int inSampleSize = Math.min(width / reqWidth, height / reqHeight);
            // Read in with options, it will fit into memory!
            options.inJustDecodeBounds = false;
            options.inSampleSize = inSampleSize;
            options.inPurgeable = true;
            Bitmap bitmap = BitmapFactory.decodeFile(mCurrentPhotoPath, options);
            if (bitmap != null) {
                // CALL THIS METHOD TO GET THE URI FROM THE BITMAP
                Uri tempUri = getImageUri(PreventiveMaintenanceActivity.this, bitmap);
                if (tempUri != null) {
                    imagesUriArrayList.add(tempUri);
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == SELECT_IMAGE && data != null && imagesUriArrayList.size() < 5) {

            // Without clip data the chooser returned a single image in getData, which is added
            // without a further size check because the outer condition already ensured fewer than
            // five.
            if (data.getClipData() == null) {
                Uri selectedImageUri = data.getData();
                imagesUriArrayList.add(selectedImageUri);
                adapter.notifyDataSetChanged();

            } else if (imagesUriArrayList.size() < 5) {
                // Fills only the free slots. With three images already attached and four picked,
                // two are added; at the third pick the size is 5, so the limit toast is shown and
                // the rest are dropped.
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    if (imagesUriArrayList.size() >= 5) {
                        Utils.showToast(PreventiveMaintenanceActivity.this, getResources().getString(R.string.max_five_images_allowed));
                        break;
                    }
                    imagesUriArrayList.add(data.getClipData().getItemAt(i).getUri());
                }
                adapter.notifyDataSetChanged();
            } else {
                Utils.showToast(PreventiveMaintenanceActivity.this, getResources().getString(R.string.max_five_images_allowed));
            }
        } else {
            Utils.showToast(PreventiveMaintenanceActivity.this, getResources().getString(R.string.max_five_images_allowed));
        }
    }

    /**
     * Builds one multipart part per attached URI plus a field map, then hands both to
     * uploadPreventiveData. The image parts are built before the checklist check, so nothing is
     * sent if that check fails.
     */
    private void requestUploadSurvey(String anyAdverseText, String recommendationText) {
        MultipartBody.Part[] surveyImagesParts = new MultipartBody.Part[imagesUriArrayList.size()];
        for (int index = 0; index < imagesUriArrayList.size(); index++) {
            // Each URI is resolved to a filesystem path by ImageFilePath. If no file exists at
            // that path, its slot in the array stays null.
            String mImagePath = ImageFilePath.getPath(PreventiveMaintenanceActivity.this, imagesUriArrayList.get(index));
            File file = new File(mImagePath);
            if (file.exists()) {
                RequestBody surveyBody = RequestBody.create(MediaType.parse("image/*"), file);
                // Parts are named image0, image1, … in list order, so the index both numbers the
                // field and places it in the array.
                surveyImagesParts[index] = MultipartBody.Part.createFormData("image" + index, file.getName(), surveyBody);
            }
        }

        HashMap<String, Object> map = new HashMap<>();
        // The value stored under "user_id" in preferences is sent as the token. The numeric user
        // ID comes from a separate int preference.
        map.put("token", mAppPreferences.getStringValue("user_id"));
        // site_id is sent as a parsed integer only when the stored string is not blank; otherwise
        // the key is left out.
        if (mAppPreferences.getStringValue("site_id").trim().length() > 0) {
            map.put("site_id", Integer.parseInt(mAppPreferences.getStringValue("site_id")));
        }
        map.put("user_id", mAppPreferences.getIntValue("user_id_send"));
        map.put("observation", anyAdverseText);
        map.put("recommendation", recommendationText);
        if (mAdapter == null) {
            Utils.showToast(PreventiveMaintenanceActivity.this, "Checklist not loaded yet");
            return;
        }
        // The checklist answers come from PreventiveAdapter, which holds the rows shown in
        // mRecyclerView.
        map.put("checklist_data", mAdapter.getCheckList());
        uploadPreventiveData(surveyImagesParts, map);
    }

    private void uploadPreventiveData(MultipartBody.Part[] surveyImagesParts, HashMap<String, Object> map) {
        mProgressDialog.show();
        ServiceGenerator.getInstance().getClientService().uploadPreventiveData(surveyImagesParts, map).enqueue(new Callback<StatusAndMessageResponceModel>() {
            @Override
            public void onResponse(Call<StatusAndMessageResponceModel> call, Response<StatusAndMessageResponceModel> response) {
                // Success shows the server message and closes the screen. The other branches match
                // the checklist request: change == 1 logs out, other false statuses show the
                // server message, and a missing body shows the generic server error.
                if (response.body() != null && response.body().isStatus()) {
                    Utils.showToast(PreventiveMaintenanceActivity.this, response.body().getMessage().toString());
                    finish();
                    overridePendingTransition(0, R.anim.right_to_left);
                } else if (response.body() != null && !response.body().isStatus() && response.body().getChange() == 1) {
                    HomeActivity.mSiteDate.clear();
                    Utils.logOut(PreventiveMaintenanceActivity.this);
                } else if (response.body() != null && !response.body().isStatus()) {
                    String message = response.body().getMessage();
                    Dialog mDialog = Utils.showErrorDialog(PreventiveMaintenanceActivity.this, message);
                    mDialog.show();
                } else {
                    Dialog mDialog = Utils.showErrorDialog(PreventiveMaintenanceActivity.this, getResources().getString(R.string.server_error));
                    mDialog.show();
                }
                mProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<StatusAndMessageResponceModel> call, Throwable t) {
                mProgressDialog.dismiss();
                // Unlike the checklist request, a failed upload shows a server-error dialog, and
                // the screen stays open so the user can submit again.
                Utils.showErrorDialog(PreventiveMaintenanceActivity.this, getResources().getString(R.string.server_error)).show();
            }
        });
    }

    /**
     * Builds a title-less, non-cancelable chooser dialog that offers the camera or the gallery.
     * Each option starts its activity and then dismisses the dialog. The cancel icon and the
     * header also dismiss it, since back-press cancelling is turned off.
     */
    public void cameraDialog() {
        mDialog = new Dialog(this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCancelable(false);
        mDialog.setContentView(R.layout.dialog_image_selection);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final TextView cameraTv = mDialog.findViewById(R.id.cameraTv);
        final TextView galleryTv = mDialog.findViewById(R.id.galleryTv);
        final ImageView cancel = mDialog.findViewById(R.id.cancelIv);
        final RelativeLayout header = mDialog.findViewById(R.id.header);
        cameraTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchTakePictureIntent();
                mDialog.dismiss();
            }
        });
        galleryTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                // EXTRA_ALLOW_MULTIPLE lets the gallery return several images as ClipData, which
                // onActivityResult handles separately from a single getData result.
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_IMAGE);
                mDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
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

    public void removeImage(int position) {

    }

    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // insertImage stores the bitmap in the shared image collection and returns its URI as a
        // string, or null on failure. The caller skips a null URI, so a failed save adds nothing
        // to the list.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return path == null ? null : Uri.parse(path);
    }

    public static boolean checkPermission(final Context context) {
        // Only checks CAMERA; the gallery path in cameraDialog does not pass through this check.
        return ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPhoneStatePermission(Context context) {
        String[] PERMISSIONS = {android.Manifest.permission.CAMERA};
        ActivityCompat.requestPermissions((Activity) context, PERMISSIONS, 100);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses the same exit animation as the back icon and back button.
        finish();
        overridePendingTransition(0, R.anim.right_to_left);
    }
}
