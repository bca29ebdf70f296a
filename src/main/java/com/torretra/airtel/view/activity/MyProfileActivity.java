/*
 * Shows the signed-in user's profile and lets the user change the password through a dialog.
 * onCreate wires up views and listeners, then loads the profile with a token read from the
 * "user_id" preference. Without a connection it instead shows a reusable network-error dialog,
 * whose button retries once a connection is found. The password dialog checks its fields locally,
 * including comparing a hash of the old password with the one stored in preferences, and then
 * sends a change request. Both server calls share one progress dialog and branch on their
 * responses the same way: use the data on success, log out when the body reports change equal to
 * 1, and otherwise show the server's message or a generic error.
 */
package com.torretra.airtel.view.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torretra.airtel.R;
import com.torretra.airtel.model.requestModel.ChangePasswordRequestModel;
import com.torretra.airtel.model.requestModel.TokenRequestModel;
import com.torretra.airtel.model.responceModel.StatusAndMessageResponceModel;
import com.torretra.airtel.model.responceModel.UserProfileResponceModel;
import com.torretra.airtel.network.ServiceGenerator;
import com.torretra.airtel.utility.AppPreferences;
import com.torretra.airtel.utility.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyProfileActivity extends AppCompatActivity {
    private Button mChangePassBtn;
    private AppPreferences mAppPreferences;
    private ProgressDialog mProgressDialog;
    /**
     * The three password fields stay null until launchCreateNewPasswordDlg runs, and then point
     * into the newest dialog; isValidateUser, the save listener and the success callback of
     * changePassword all read from them.
     */
    private TextInputEditText mName, mEmailId, mContact, mGender, mRecentPassword, mNewPassword, mReEnteredPassword;
    /**
     * Replaced by a new Dialog each time the change-password button is pressed.
     */
    public Dialog mDialog;
    /**
     * Built once in inislisation and shared by the profile-load and password-change retry paths;
     * each path sets its own click listener on the dialog's button, replacing the previous one.
     */
    private Dialog mDialogNetworkError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        Utils.hideKeyboard(this);
        // Must run before listner, which uses mChangePassBtn, and before the network check, which
        // uses mAppPreferences and mDialogNetworkError.
        inislisation();
        listner();
        if(Utils.isNetworkConnected(this,true)){

            TokenRequestModel tokenRequestModel = new TokenRequestModel();
            tokenRequestModel.setToken(mAppPreferences.getStringValue("user_id"));
            getUserProfile(tokenRequestModel);
        }
        else{
            // While offline no request is made; the dialog's button retries the load, and a tap
            // made while still offline leaves the dialog open and does nothing.
            mDialogNetworkError.show();
            Button dialogBtn = (Button) mDialogNetworkError.findViewById(R.id.btn_dialog);
            dialogBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(Utils.isNetworkConnected(MyProfileActivity.this,true)){
                        mDialogNetworkError.dismiss();
                        TokenRequestModel tokenRequestModel = new TokenRequestModel();
                        tokenRequestModel.setToken(mAppPreferences.getStringValue("user_id"));
                        getUserProfile(tokenRequestModel);

                    }

                }
            });

        }
    }

    /**
     * Sets the change-password button to open the dialog and the back icon to close the screen.
     */
    private void listner() {
        mChangePassBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchCreateNewPasswordDlg();
            }
        });

        findViewById(R.id.backIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyProfileActivity.this.finish();
                // Uses the same right_to_left exit animation as onBackPressed, so both ways out
                // look alike.
                overridePendingTransition(0,R.anim.right_to_left);
            }
        });
    }

    /**
     * Creates the shared helpers and looks up the profile views; it must run after setContentView
     * so the ids resolve against the inflated layout.
     */
    private void inislisation() {
        mDialogNetworkError = Utils.showInternetConnectionErrorDialog(this, getResources().getString(R.string.internet_connection_error));
        mAppPreferences = AppPreferences.getPrefs(this);
        mProgressDialog = Utils.getProgressDialog(MyProfileActivity.this);
        mName = (TextInputEditText) findViewById(R.id.name);
        mEmailId = (TextInputEditText) findViewById(R.id.emaidId);
        mContact = (TextInputEditText) findViewById(R.id.contactNu);
        mGender = (TextInputEditText) findViewById(R.id.gender);
        mChangePassBtn = (Button) findViewById(R.id.changePassBtn);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MyProfileActivity.this.finish();
        overridePendingTransition(0,R.anim.right_to_left);
    }
    /**
     * Loads the profile for the given token asynchronously and fills the name, email and phone
     * fields from the nested result object.
     */
    private void getUserProfile(TokenRequestModel tokenRequestModel) {
        // Shown before the request and dismissed at the end of both callbacks, whatever the
        // outcome.
        mProgressDialog.show();
        Call<UserProfileResponceModel> call = ServiceGenerator.getInstance().getClientService().getUserProfile(tokenRequestModel);
        call.enqueue(new Callback<UserProfileResponceModel>() {
            @Override
            public void onResponse(Call<UserProfileResponceModel> call, Response<UserProfileResponceModel> response) {
                if(response.body()!=null && response.body().isStatus()){
                    mName.setText(response.body().getResult().getName());
                    mEmailId.setText(response.body().getResult().getEmail());
                    mContact.setText(response.body().getResult().getPhone());


                }
                else if(response.body() != null && !response.body().isStatus() && response.body().getChange() == 1) {

                    // Reached when status is false and change equals 1; this case must be tested
                    // before the general failure branch below, which would also match it. The site
                    // list held statically on HomeActivity is cleared, and then Utils.logOut is
                    // called.
                    HomeActivity.mSiteDate.clear();
                    Utils.logOut(MyProfileActivity.this);

                }
                else if(response.body()!=null && !response.body().isStatus()) {

                    // Any other failed body shows its own message; a null body, as Retrofit gives
                    // for a non-2xx HTTP status, falls through to the generic server error.
                    String errorMessage = response.body().getMessage();
                    Utils.showErrorDialog(MyProfileActivity.this, errorMessage);
                }
                else {
                    String errorMessage = MyProfileActivity.this.getResources().getString(R.string.server_error);
                    Utils.showErrorDialog(MyProfileActivity.this, errorMessage);
                }
                mProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<UserProfileResponceModel> call, Throwable t) {
                // A network or parsing failure only shows a toast; the fields keep whatever text
                // they already held.
                Utils.showToast(MyProfileActivity.this, MyProfileActivity.this.getResources().getString(R.string.api_failure));
                mProgressDialog.dismiss();
            }
        });

    }

    public void launchCreateNewPasswordDlg() {

        // A new dialog and new field references are created on each call, so text typed in an
        // earlier dialog is not carried over.
        mDialog = new Dialog(MyProfileActivity.this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.create_new_password_dialog);
        mDialog.setCanceledOnTouchOutside(true);


        mRecentPassword = (TextInputEditText) mDialog.findViewById(R.id.recentPassTIET);
        mNewPassword = (TextInputEditText) mDialog.findViewById(R.id.newPassTIET);
        mReEnteredPassword = (TextInputEditText) mDialog.findViewById(R.id.reEnterPassTIET);
        final TextInputLayout mRecentPasswordTil = (TextInputLayout) mDialog.findViewById(R.id.recentPassTIL);
        final TextInputLayout mNewPasswordTil = (TextInputLayout) mDialog.findViewById(R.id.newPassTIL);
        final TextInputLayout mReEnteredPasswordTil = (TextInputLayout) mDialog.findViewById(R.id.reEnterPassTIL);
        Button mSaveButton = (Button) mDialog.findViewById(R.id.saveBtn);
        ImageView cancelIv = (ImageView) mDialog.findViewById(R.id.cancelIv);
        RelativeLayout header = (RelativeLayout) mDialog.findViewById(R.id.header);

        cancelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        // Tapping the header closes the dialog, just as the cancel icon does.
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });




        mSaveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Validation runs first, and only valid input leads to a request.
                if (isValidateUser()) {

                    if(Utils.isNetworkConnected(MyProfileActivity.this,true)){
                        ChangePasswordRequestModel changePasswordRequestModel = new ChangePasswordRequestModel();
                        changePasswordRequestModel.setToken(mAppPreferences.getStringValue("user_id"));
                        changePasswordRequestModel.setOpassword(mRecentPassword.getText().toString());
                        changePasswordRequestModel.setPassword(mNewPassword.getText().toString());
                        changePassword(changePasswordRequestModel);
                        // The dialog closes right after the request is queued, so the result
                        // appears as a toast or an error dialog over the activity.
                        mDialog.dismiss();
                    }
                    else{
                        mDialogNetworkError.show();
                        Button dialogBtn = (Button) mDialogNetworkError.findViewById(R.id.btn_dialog);
                        dialogBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The retry reads the password fields again at the moment of the
                                // tap, then sends the request and closes the password dialog.
                                if(Utils.isNetworkConnected(MyProfileActivity.this,true)){
                                    mDialogNetworkError.dismiss();
                                    ChangePasswordRequestModel changePasswordRequestModel = new ChangePasswordRequestModel();
                                    changePasswordRequestModel.setToken(mAppPreferences.getStringValue("user_id"));
                                    changePasswordRequestModel.setOpassword(mRecentPassword.getText().toString());
                                    changePasswordRequestModel.setPassword(mNewPassword.getText().toString());
                                    changePassword(changePasswordRequestModel);
                                    mDialog.dismiss();

                                }

                            }
                        });

                    }


                }
            }
        });

        // Set after the listeners, this is the value in effect when the dialog shows, so touches
        // outside the dialog do not dismiss it.
        mDialog.setCanceledOnTouchOutside(false);

        // Keeps the soft keyboard hidden when the dialog opens; the transparent window background
        // and match-parent width let the dialog layout span the screen width without the default
        // dialog frame.
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mDialog.getWindow().setBackgroundDrawable((new ColorDrawable(Color.TRANSPARENT)));
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.show();

    }

    /**
     * Checks the fields in order and stops at the first problem, putting an error on that field
     * and focusing it; fields that pass have their error cleared. It returns true only when all
     * five checks pass.
     */
    private boolean isValidateUser() {
        final String mRecentPasswordEnt = mRecentPassword.getText().toString();
        final String mNewPasswordEnt = mNewPassword.getText().toString();
        final String mReEnteredPasswordEnt = mReEnteredPassword.getText().toString();

        if (TextUtils.isEmpty(mRecentPasswordEnt)) {
            mRecentPassword.setError(getResources().getString(R.string.old_password_required));
            mRecentPassword.requestFocus();
            return false;
        } else
            mRecentPassword.setError(null);

        // The old password is checked offline: Utils.passwordHash gets the typed text and the
        // integer "user_id_send" preference turned into a string (for example, 42 becomes "42"),
        // and the result must equal the stored "user_password".
        if (!mAppPreferences.getStringValue("user_password").equals(Utils.passwordHash(mRecentPasswordEnt, "" + mAppPreferences.getIntValue("user_id_send")))) {
            mRecentPassword.setError(getResources().getString(R.string.old_password_not_matched));
            mRecentPassword.requestFocus();
            return false;
        } else
            mRecentPassword.setError(null);

        if (TextUtils.isEmpty(mNewPasswordEnt)) {
            mNewPassword.setError(getResources().getString(R.string.new_password_required));
            mNewPassword.requestFocus();
            return false;
        } else
            mNewPassword.setError(null);
        if (TextUtils.isEmpty(mReEnteredPasswordEnt)) {
            mReEnteredPassword.setError(getResources().getString(R.string.re_enter_password_required));
            mReEnteredPassword.requestFocus();
            return false;
        } else
            mReEnteredPassword.setError(null);

        // The comparison is exact and case-sensitive, so "Abc1" and "abc1" fail.
        if (!mReEnteredPasswordEnt.equals(mNewPasswordEnt)) {
            mReEnteredPassword.setError(getResources().getString(R.string.password_not_matched));
            mReEnteredPassword.requestFocus();
            return false;
        } else {
            mReEnteredPassword.setError(null);
        }

        return true;
    }
    /**
     * Sends the change request asynchronously; the new password field is read again only on
     * success, to store its hash.
     */
    private void changePassword(ChangePasswordRequestModel changePasswordRequestModel) {

        mProgressDialog.show();

        Call<StatusAndMessageResponceModel> call = ServiceGenerator.getInstance().getClientService().changePassword(changePasswordRequestModel);
        call.enqueue(new Callback<StatusAndMessageResponceModel>() {
            @Override
            public void onResponse(Call<StatusAndMessageResponceModel> call, Response<StatusAndMessageResponceModel> response) {
                if(response.body()!=null && response.body().isStatus()){
                    String  success = response.body().getMessage().toString();
                    // Storing the new hash with the same inputs as the check in isValidateUser
                    // makes the next local old-password check accept the new password.
                    mAppPreferences.setStringValue("user_password", Utils.passwordHash(mNewPassword.getText().toString(), "" + mAppPreferences.getIntValue("user_id_send")));
                    Utils.showToast(MyProfileActivity.this, success);
                    mProgressDialog.dismiss();
                }
                else if(response.body() != null && !response.body().isStatus() && response.body().getChange() == 1) {

                    // The same forced logout as in getUserProfile, tested before the general
                    // failure branch for the same reason.
                    HomeActivity.mSiteDate.clear();
                    Utils.logOut(MyProfileActivity.this);

                }
                else if(response.body()!=null && !response.body().isStatus()) {

                    String errorMessage = response.body().getMessage();
                    Utils.showErrorDialog(MyProfileActivity.this, errorMessage).show();
                }
                else {
                    String errorMessage = MyProfileActivity.this.getResources().getString(R.string.server_error);
                    Utils.showErrorDialog(MyProfileActivity.this, errorMessage).show();
                }
                mProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<StatusAndMessageResponceModel> call, Throwable t) {
                // As with the profile load, a failed call only shows a toast, and the stored
                // password hash stays unchanged.
                Utils.showToast(MyProfileActivity.this, MyProfileActivity.this.getResources().getString(R.string.api_failure));
                mProgressDialog.dismiss();
            }
        });

    }
}
