package com.torretra.airtel.utility;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.torretra.airtel.R;
import com.torretra.airtel.model.requestModel.RequestLogOut;
import com.torretra.airtel.model.responceModel.StatusAndMessageResponceModel;
import com.torretra.airtel.network.ServiceGenerator;
import com.torretra.airtel.view.activity.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Helpers shared by every screen: network check, dialogs, toasts, keyboard, log out, camera and
 * image files.
 */
public class Utils {

    /** Authority of the FileProvider declared in the manifest. */
    private static final String FILE_PROVIDER_AUTHORITY = "com.torretra.airtel.provider";

    /**
     * True when a network is connected. When it is not and showMessage is true, a toast says so.
     */
    public static boolean isNetworkConnected(Context context, boolean showMessage) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm == null ? null : cm.getActiveNetworkInfo();
        boolean connected = networkInfo != null && networkInfo.isConnected();
        if (!connected && showMessage) {
            showToast(context, context.getString(R.string.internet_connection_error));
        }
        return connected;
    }

    /**
     * A salted PBKDF2 hash of a password, in hex: what is kept on the device in place of the
     * password itself, to check a password typed later against. The salt is the user's id.
     */
    public static String passwordHash(String password, String salt) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt.getBytes(StandardCharsets.UTF_8), 10000, 256);
            return new BigInteger(1, SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded()).toString(16);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A "Please wait..." progress dialog that the back key cannot close; the caller shows it.
     */
    public static ProgressDialog getProgressDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    private static Dialog createDialog(Context context, int layout) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /**
     * The no-connection dialog, not shown: callers show it and set what its button (btn_dialog)
     * does. It cannot be cancelled; the button closes it by default.
     */
    public static Dialog showInternetConnectionErrorDialog(Context context, String message) {
        final Dialog dialog = createDialog(context, R.layout.dialog_internet_error);
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.text_dialog)).setText(message);
        dialog.findViewById(R.id.btn_dialog).setOnClickListener(v -> dialog.dismiss());
        return dialog;
    }

    /**
     * Shows the message with an OK button (btn_dialog) that closes it, and returns the dialog
     * (showing it again is harmless).
     */
    public static Dialog showErrorDialog(Context context, String message) {
        final Dialog dialog = createDialog(context, R.layout.dialog_error);
        ((TextView) dialog.findViewById(R.id.text_dialog)).setText(message);
        dialog.findViewById(R.id.btn_dialog).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        return dialog;
    }

    /**
     * Like showErrorDialog, but OK (btn_dialog) also finishes the activity; it cannot be
     * cancelled.
     */
    public static Dialog showErrorDialogFinish(final Activity activity, String message) {
        final Dialog dialog = createDialog(activity, R.layout.dialog_error);
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.text_dialog)).setText(message);
        dialog.findViewById(R.id.btn_dialog).setOnClickListener(v -> {
            dialog.dismiss();
            activity.finish();
        });
        dialog.show();
        return dialog;
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void hideKeyboard(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Tells the server (logout, with the token stored under "user_id"), clears the preferences and
     * goes back to the sign-in screen in a new task. It does not wait for the server's answer.
     */
    public static void logOut(Activity activity) {
        AppPreferences appPreferences = AppPreferences.getPrefs(activity);
        RequestLogOut requestLogOut = new RequestLogOut();
        requestLogOut.setToken(appPreferences.getStringValue("user_id"));
        ServiceGenerator.getInstance().getClientService().logOut(requestLogOut)
                .enqueue(new Callback<StatusAndMessageResponceModel>() {
                    @Override
                    public void onResponse(Call<StatusAndMessageResponceModel> call, Response<StatusAndMessageResponceModel> response) {
                    }

                    @Override
                    public void onFailure(Call<StatusAndMessageResponceModel> call, Throwable t) {
                    }
                });
        appPreferences.clear();
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * The Yes / No dialog (btn_yes, btn_no), not shown; callers set both buttons and show it.
     */
    public static Dialog showConfirmationDialog(Activity activity) {
        Dialog dialog = createDialog(activity, R.layout.dialog_confirmation);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Shows the picture; the close icon (closeIv) or a tap on the picture closes it.
     */
    public static void showImageDialog(Context context, Bitmap bitmap) {
        final Dialog dialog = createDialog(context, R.layout.dialog_image);
        ImageView imageView = dialog.findViewById(R.id.imageIv);
        imageView.setImageBitmap(bitmap);
        imageView.setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.closeIv).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * A title (titleTv) and a text (textTv) with an OK button (btn_dialog) that closes it; not
     * shown.
     */
    public static Dialog showTextDialog(Context context, String title, String text) {
        final Dialog dialog = createDialog(context, R.layout.dialog_text);
        ((TextView) dialog.findViewById(R.id.titleTv)).setText(title);
        ((TextView) dialog.findViewById(R.id.textTv)).setText(text);
        dialog.findViewById(R.id.btn_dialog).setOnClickListener(v -> dialog.dismiss());
        return dialog;
    }

    /**
     * A server date, "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd", shown as "dd MMM yyyy" (e.g.
     * "2024-03-05 10:20:00" gives "05 Mar 2024"). Any other text is returned as it is.
     */
    public static String covertDate(String date) {
        SimpleDateFormat output = new SimpleDateFormat("dd MMM yyyy");
        String[] inputs = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};
        for (String input : inputs) {
            try {
                Date parsed = new SimpleDateFormat(input).parse(date);
                if (parsed != null) {
                    return output.format(parsed);
                }
            } catch (ParseException e) {
                // try the next format
            }
        }
        return date;
    }

    /**
     * The site-estate add-issue dialog (closeIM, siteissueRV, otherTV, otherIssueET, saveIssueBT),
     * not shown.
     */
    public static Dialog getAddIssueDailog(Activity activity) {
        Dialog dialog = createDialog(activity, R.layout.dialog_add_issue);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * The surveillance add-issue dialog (closeIv, searchET, issueTypeSp, descriptionET, pic_date,
     * pic_time, saveIssueBtn), not shown.
     */
    public static Dialog getSurveilanceAddIssueDailog(Activity activity) {
        Dialog dialog = createDialog(activity, R.layout.dialog_surveilance_add_issue);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Starts the camera for a result with the given request code. The camera writes the photo to
     * a new file in the app's external Pictures folder, handed over through the FileProvider;
     * returns that file's path, or null when the file could not be made.
     */
    public static String dispatchTakePictureIntent(Activity activity, int requestCode) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile;
        try {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (!storageDir.exists()) {
                storageDir.mkdirs();
            }
            photoFile = File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", storageDir);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        Uri photoUri = FileProvider.getUriForFile(activity, FILE_PROVIDER_AUTHORITY, photoFile);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(takePictureIntent, requestCode);
        return photoFile.getAbsolutePath();
    }

    /**
     * Decodes the photo at path, scaled down for a photo much larger than 400x500; null when
     * nothing can be decoded there.
     */
    public static Bitmap getImageBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = Math.max(1, Math.min(options.outWidth / 400, options.outHeight / 500));
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes the bitmap as a JPEG file in the app's external Pictures folder and returns its file
     * Uri (null when it cannot be written).
     */
    public static Uri getImageUri(Context context, Bitmap bitmap) {
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (storageDir == null) {
            storageDir = context.getFilesDir();
        }
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        File file = writeJpeg(bitmap, storageDir);
        return file == null ? null : Uri.fromFile(file);
    }

    /**
     * Writes the bitmap as a JPEG file in the app's private "imageDir" and returns the file's
     * path ("" when it cannot be written).
     */
    public static String saveToInternalStorage(Context context, Bitmap bitmap) {
        File directory = new ContextWrapper(context).getDir("imageDir", Context.MODE_PRIVATE);
        File file = writeJpeg(bitmap, directory);
        return file == null ? "" : file.getAbsolutePath();
    }

    private static File writeJpeg(Bitmap bitmap, File directory) {
        OutputStream out = null;
        try {
            File file = File.createTempFile("IMG_", ".jpg", directory);
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Loads the picture at url (a server address) into the view with Glide.
     */
    public static void setImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    /**
     * A date picker, starting today, that writes the chosen date into the TextView as dd/MM/yyyy
     * (zero-padded, e.g. "05/03/2024"). Until then the TextView keeps its R.string.pic_date text.
     */
    public static void picDate(Activity activity, final TextView textView) {
        final DecimalFormat dcf = new DecimalFormat("00");
        Calendar c = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                textView.setText(dcf.format(dayOfMonth) + "/" + dcf.format(monthOfYear + 1) + "/" + year);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }
}
