package com.torretra.airtel.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.torretra.airtel.R;
import com.torretra.airtel.constant.Constants;
import com.torretra.airtel.model.responceModel.SiteSearchResponceModel;
import com.torretra.airtel.utility.AppPreferences;

/**
 * Launcher. After the splash time it opens the sign-in screen, the surveillance screen for user
 * type 5 or the home screen. Opened from a tray notification by a signed-in user, it goes on to
 * the group chat with the notification's extras.
 */
public class SplashActivity extends AppCompatActivity {
    private AppPreferences mAppPreferences;
    private final Handler mHandler = new Handler();
    private final Runnable mNextRunnable = new Runnable() {
        @Override
        public void run() {
            callNextActivity();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mAppPreferences = AppPreferences.getPrefs(this);
        mHandler.postDelayed(mNextRunnable, Constants.SplashPage.SPLASH_TIME_OUT);
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(mNextRunnable);
        super.onDestroy();
    }

    private void callNextActivity() {
        Intent intentItems = getIntent();
        if (!mAppPreferences.getBooleanValue("is_login")) {
            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
        } else if (intentItems != null && intentItems.getBooleanExtra("isOpenFrg", false)) {
            // The messaging services put these extras on the tray notification's intent.
            Intent mIntent = new Intent(SplashActivity.this, GroupChatActivity.class);
            mIntent.putExtra("siteId", intentItems.getStringExtra("siteId"));
            mIntent.putExtra("issueId", intentItems.getStringExtra("issueId"));
            mIntent.putExtra("siteIdShow", intentItems.getStringExtra("siteIdShow"));
            mIntent.putExtra("isOpenFrg", true);
            startActivity(mIntent);
        } else if (mAppPreferences.getIntValue("user_type") == 5) {
            // Same extras as LoginActivity passes for user type 5.
            Intent mIntent = new Intent(SplashActivity.this, SurveillanceActivity.class);
            mIntent.putExtra("surveillance_permission", "1,2,3");
            SiteSearchResponceModel mSiteSearchResponceModel = new SiteSearchResponceModel();
            mIntent.putExtra("site_data", mSiteSearchResponceModel);
            startActivity(mIntent);
        } else {
            startActivity(new Intent(SplashActivity.this, HomeActivity.class));
        }
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        finish();
    }
}
