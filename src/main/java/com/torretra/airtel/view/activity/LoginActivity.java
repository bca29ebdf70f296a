/*
 * Signs a user in. onCreate wires the views, asks for a push token in the background and loads the
 * user types into a spinner; if the network is down, the shared error dialog's button retries once
 * connectivity returns. A spinner pick maps back to the loaded list for the type id and name.
 * Sign-in validates name, password and type, then posts them with the device id and push token.
 * Success stores the session in preferences and opens the surveillance screen for type 5 or the
 * home screen otherwise, and a separate dialog sends a forgot-password request for a valid email.
 */
package com.torretra.airtel.view.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.torretra.airtel.R;
import com.torretra.airtel.model.requestModel.ForgotPasswordRequestModel;
import com.torretra.airtel.model.requestModel.LoginRequest;
import com.torretra.airtel.model.responceModel.LoginResponce;
import com.torretra.airtel.model.responceModel.SiteSearchResponceModel;
import com.torretra.airtel.model.responceModel.StatusAndMessageResponceModel;
import com.torretra.airtel.model.responceModel.UserTypeResponce;
import com.torretra.airtel.network.ServiceGenerator;
import com.torretra.airtel.utility.AppPreferences;
import com.torretra.airtel.utility.Utils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends  AppCompatActivity {
    /**
     * One no-connection dialog shared by the user-type load, login and forgot-password flows. Each
     * use replaces its button's click listener with the retry for that flow.
     */
    private Dialog mDialogNetworkError;
    public Dialog mDialog;
    private TextInputEditText mName, mPassord;
    private TextView mforgotPasswordTv;
    private Spinner mUserTypeSp;
    private Button mSignInBtn;
    /**
     * 0 means no user type is chosen. isValidate rejects it, and picking the placeholder entry
     * resets it to 0.
     */
    private int mUserTypeValue = 0;
    private AppPreferences mAppPreferences;
    private ArrayAdapter<CharSequence> mUserTypeAdp;
    /**
     * Server user types in spinner order without the placeholder, so spinner position p maps to
     * index p - 1 here.
     */
    private List<UserTypeResponce.Result> mResult;
    private ProgressDialog mProgressDialog;
    /**
     * The name of the chosen type, saved to preferences after a successful login.
     */
    private String mUserTypePost = "";
    /**
     * Push token, replaced when the Firebase instance-id task succeeds. A sign-in before that
     * sends the initial empty value.
     */
    private String mToken = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        inislisation();
        listener();
        // The user types must load first, because only a loaded spinner entry gives the non-zero
        // type that validation requires.
        if (Utils.isNetworkConnected(this, true)) {
            getUserType();
        } else {
            mDialogNetworkError.show();
            Button button = mDialogNetworkError.findViewById(R.id.btn_dialog);
            // The retry dismisses the dialog and loads only when the network is back; otherwise
            // the tap does nothing and the dialog stays up.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isNetworkConnected(LoginActivity.this, true)) {
                        mDialogNetworkError.dismiss();
                        getUserType();
                    }
                }
            });
        }
    }

    private void listener() {
        mforgotPasswordTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchForgotPasswordDlg();
            }
        });
        mUserTypeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "USER TYPE" placeholder. Position 2 reads index 1 of mResult,
                // and its id must be a decimal integer string or parseInt throws
                // NumberFormatException.
                if (position > 0) {
                    String mUserTypeId = mResult.get(position - 1).getId();
                    mUserTypePost = mResult.get(position - 1).getName();
                    mUserTypeValue = Integer.parseInt(mUserTypeId);
                } else {
                    mUserTypeValue = 0;
                    mUserTypePost = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Returning false lets the spinner still handle the touch and open its dropdown after the
        // keyboard is hidden.
        mUserTypeSp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Utils.hideKeyboard(LoginActivity.this);
                return false;
            }
        });
        mSignInBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValidate()) {
                    // The device's ANDROID_ID is sent with the credentials so the server receives
                    // an identifier for this device.
                    String deviceId = Settings.Secure.getString(getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                    LoginRequest mLoginRequest = new LoginRequest();
                    mLoginRequest.setUsername(mName.getText().toString());
                    mLoginRequest.setPassword(mPassord.getText().toString());
                    mLoginRequest.setUserTypeId(mUserTypeValue);
                    mLoginRequest.setDeviceId(deviceId);
                    mLoginRequest.setFcmToken(mToken);
                    if (Utils.isNetworkConnected(LoginActivity.this, true)) {
                        login(mLoginRequest);
                    } else {
                        mDialogNetworkError.show();
                        Button button = mDialogNetworkError.findViewById(R.id.btn_dialog);
                        // The retry reuses the request captured at tap time, so it sends the
                        // values entered then, not any later edits.
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Utils.isNetworkConnected(LoginActivity.this, true)) {
                                    mDialogNetworkError.dismiss();
                                    login(mLoginRequest);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Checks the name, then the password, then the user type, and stops at the first failure by
     * marking the field or showing a toast. Only the name case also opens the keyboard.
     */
    private boolean isValidate() {
        if (mName == null || mName.getText().length() == 0) {
            mName.setError(getResources().getString(R.string.user_name_enter));
            mName.requestFocus();
            Utils.showKeyboard(this);
            return false;
        } else if (mPassord == null || mPassord.getText().length() == 0) {
            mPassord.setError(getResources().getString(R.string.password_enter));
            mPassord.requestFocus();
            return false;
        } else if (mUserTypeValue == 0) {
            Utils.showToast(this, getResources().getString(R.string.user_type_required));
            return false;
        }
        return true;
    }

    private void inislisation() {
        // Built once so every network check can show the same dialog.
        mDialogNetworkError = Utils.showInternetConnectionErrorDialog(this, "Internet Connection Not Found");
        mName = (TextInputEditText) findViewById(R.id.name);
        mPassord = (TextInputEditText) findViewById(R.id.password);
        mforgotPasswordTv = (TextView) findViewById(R.id.forgotPasswordTv);
        mUserTypeSp = (Spinner) findViewById(R.id.userTypeSp);
        mSignInBtn = (Button) findViewById(R.id.signInBtn);
        mAppPreferences = AppPreferences.getPrefs(this);
        mProgressDialog = Utils.getProgressDialog(this);
        // Turns on automatic FCM initialisation and asks for the instance id asynchronously. On
        // success the token goes into mToken; on failure it is left unchanged. Exceptions thrown
        // while starting the request are printed and ignored.
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        try {
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                        @Override
                        public void onComplete(@NonNull Task<InstanceIdResult> task) {
                            if (!task.isSuccessful()) {
                                return;
                            }
                            // Get new Instance ID token
                            mToken = task.getResult().getToken();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the login request. A true status saves the session values, then navigates. A false
     * status shows the server message, and a null body shows the generic server error. A transport
     * failure only toasts, leaving the entered values so the user can tap sign in again, and the
     * progress dialog is dismissed on every path.
     */
    private void login(final LoginRequest mLoginRequest) {
        mProgressDialog.show();
        Call<LoginResponce> call = ServiceGenerator.getInstance().getClientService().login(mLoginRequest);

        call.enqueue(new Callback<LoginResponce>() {
            @Override
            public void onResponse(Call<LoginResponce> call, Response<LoginResponce> response) {
                if (response.body() != null && response.body().isStatus()) {
                    mAppPreferences.setBooleanValue("is_login", true);
                    // The password is read from the field when the response arrives and passed to
                    // Utils.passwordHash with the server's numeric user id as the second argument.
                    mAppPreferences.setStringValue("user_password", Utils.passwordHash(mPassord.getText().toString(), "" + response.body().getUserId()));
                    // The "user_id" key holds the server token, which LogBookActivity sends as its
                    // request token; the numeric id goes under "user_id_send".
                    mAppPreferences.setStringValue("user_id", response.body().getToken());
                    mAppPreferences.setStringValue("search_type", response.body().getSearchType());
                    mAppPreferences.setStringValue("user_type_post", mUserTypePost);
                    mAppPreferences.setStringValue("userIdName", response.body().getUserIdWithName());
                    mAppPreferences.setIntValue("user_type", mUserTypeValue);
                    mAppPreferences.setIntValue("user_id_send", response.body().getUserId());
                    mAppPreferences.setStringValue("user_name", response.body().getUserName());
                    // Type 5 opens SurveillanceActivity with the fixed permission string "1,2,3"
                    // and an empty site model, and finishes only this activity. Every other type
                    // opens HomeActivity, and finishAffinity also finishes the activities below
                    // this one in the task.
                    if(mUserTypeValue==5){
                        finish();
                        Intent mIntent=new Intent(LoginActivity.this, SurveillanceActivity.class);
                        mIntent.putExtra("surveillance_permission", "1,2,3");
                        SiteSearchResponceModel mSiteSearchResponceModel=new SiteSearchResponceModel();
                        mIntent.putExtra("site_data", mSiteSearchResponceModel);
                        startActivity(mIntent);
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                    } else {
                        startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                        finishAffinity();
                    }
                } else if (response.body() != null && !response.body().isStatus()) {
                    String mErrorMessage = response.body().getMessage();
                    Utils.showErrorDialog(LoginActivity.this, mErrorMessage).show();
                } else {
                    Utils.showErrorDialog(LoginActivity.this, getResources().getString(R.string.server_error)).show();
                }
                mProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<LoginResponce> call, Throwable t) {
                Utils.showToast(LoginActivity.this, getResources().getString(R.string.api_failure));
                mProgressDialog.dismiss();
            }
        });
    }

    /**
     * Loads the user types and builds the spinner entries as the placeholder followed by each
     * name, so n types give n + 1 entries, e.g. three types give "USER TYPE" plus three names.
     * mResult is taken from the same response so its indices line up with the spinner minus one.
     */
    private void getUserType() {
        mProgressDialog.show();
        Call<UserTypeResponce> call = ServiceGenerator.getInstance().getClientService().userType();

        call.enqueue(new Callback<UserTypeResponce>() {
            @Override
            public void onResponse(Call<UserTypeResponce> call, Response<UserTypeResponce> response) {
                if (response.body() != null && response.body().isStatus()) {
                    String[] mStr = new String[response.body().getResult().size() + 1];
                    mResult = response.body().getResult();
                    mStr[0] = "USER TYPE";
                    for (int i = 0; i < response.body().getResult().size(); i++) {
                        mStr[i + 1] = response.body().getResult().get(i).getName().toString();
                    }
                    // month_view draws the closed spinner and drop_view draws each dropdown row.
                    mUserTypeAdp = new ArrayAdapter<>(LoginActivity.this, R.layout.month_view, mStr);
                    mUserTypeAdp.setDropDownViewResource(R.layout.drop_view);
                    mUserTypeSp.setAdapter(mUserTypeAdp);
                } else if (response.body() != null && !response.body().isStatus()) {
                    String mErrorMessage = response.body().getMessage();
                    Utils.showErrorDialog(LoginActivity.this, mErrorMessage).show();
                } else {
                    Utils.showErrorDialog(LoginActivity.this, getResources().getString(R.string.server_error)).show();
                }
                // Any exception from dismissing is printed rather than propagated, in both this
                // callback and onFailure.
                try {
                    mProgressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<UserTypeResponce> call, Throwable t) {
                try {
                    Utils.showToast(LoginActivity.this, getResources().getString(R.string.api_failure));
                    mProgressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds a fresh dialog on each call and stores it in mDialog; tapping the close icon or the
     * header dismisses it. Send first checks that the email is non-empty and matches
     * Patterns.EMAIL_ADDRESS, then checks the network. An invalid email only sets a field error,
     * and sending leaves the dialog open.
     */
    public void launchForgotPasswordDlg() {
        mDialog = new Dialog(this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.forgot_password_dialog);
        mDialog.setCanceledOnTouchOutside(true);
        final TextInputEditText mEmailAddress = (TextInputEditText) mDialog.findViewById(R.id.emailTIET);
        TextInputLayout mEmailAddressTIL = (TextInputLayout) mDialog.findViewById(R.id.emailTIL);
        Button mSendBtn = (Button) mDialog.findViewById(R.id.sendBtn);
        ImageView mCancelIv = (ImageView) mDialog.findViewById(R.id.cancelIv);
        RelativeLayout mHeader = (RelativeLayout) mDialog.findViewById(R.id.header);
        mCancelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks read the live field text, and an empty string fails the first check
                // before the pattern is tried.
                if (!TextUtils.isEmpty(mEmailAddress.getText().toString()) && Patterns.EMAIL_ADDRESS.matcher(mEmailAddress.getText().toString()).matches()) {
                    if (Utils.isNetworkConnected(LoginActivity.this, true)) {
                        ForgotPasswordRequestModel mForgotPasswordRequests = new ForgotPasswordRequestModel();
                        mForgotPasswordRequests.setEmail(mEmailAddress.getText().toString());
                        forgotPassword(mForgotPasswordRequests);
                    } else {
                        mDialogNetworkError.show();
                        Button button = mDialogNetworkError.findViewById(R.id.btn_dialog);
                        // The retry rebuilds the request from the field's text at the time of the
                        // retry tap, so edits made meanwhile are sent.
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Utils.isNetworkConnected(LoginActivity.this, true)) {
                                    mDialogNetworkError.dismiss();
                                    ForgotPasswordRequestModel mForgotPasswordRequests = new ForgotPasswordRequestModel();
                                    mForgotPasswordRequests.setEmail(mEmailAddress.getText().toString());
                                    forgotPassword(mForgotPasswordRequests);
                                }
                            }
                        });
                    }
                } else {
                    mEmailAddress.setError(getResources().getString(R.string.email_required));
                }
            }
        });
        // This later call overrides the earlier true, so taps outside the dialog do not close it;
        // only the icon or the header does.
        mDialog.setCanceledOnTouchOutside(false);
        // Keeps the keyboard hidden when the dialog opens. The transparent window background and
        // full-width, wrap-height layout leave the look to the dialog's layout file.
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.show();
    }

    /**
     * Posts the email. A true status toasts the server message, a false status shows it in an
     * error dialog and a null body shows the generic server error. A transport failure toasts, and
     * the progress dialog is dismissed after every branch.
     */
    private void forgotPassword(ForgotPasswordRequestModel mForgotPasswordRequests) {
        mProgressDialog.show();
        Call<StatusAndMessageResponceModel> call = ServiceGenerator.getInstance().getClientService().forgotPassword(mForgotPasswordRequests);

        call.enqueue(new Callback<StatusAndMessageResponceModel>() {
            @Override
            public void onResponse(Call<StatusAndMessageResponceModel> call, Response<StatusAndMessageResponceModel> response) {
                if (response.body() != null && response.body().isStatus()) {
                    String successMessage = response.body().getMessage().toString();
                    Utils.showToast(LoginActivity.this, successMessage);
                    mProgressDialog.dismiss();
                } else if (response.body() != null && !response.body().isStatus()) {
                    String mErrorMessage = response.body().getMessage();
                    Utils.showErrorDialog(LoginActivity.this, mErrorMessage).show();
                } else {
                    Utils.showErrorDialog(LoginActivity.this, getResources().getString(R.string.server_error)).show();
                }
                mProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<StatusAndMessageResponceModel> call, Throwable t) {
                Utils.showToast(LoginActivity.this, getResources().getString(R.string.api_failure));
                mProgressDialog.dismiss();
            }
        });
    }
}
