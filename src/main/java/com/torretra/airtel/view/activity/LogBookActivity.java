/*
 * Hosts a two-page screen with a diesel page and a reading page, and posts log book data to the
 * server. onCreate builds the pager and tabs and creates the diesel fragment. The adapter hands
 * out that same instance for page 0, then points the field at whatever instance the fragment
 * manager really attaches. The public methods let other code drive the screen. A month pick
 * becomes a history request for the held diesel fragment, setCurrentItem flips pages, setDateTime
 * writes the header time, and uploadLogBookData sends a multipart upload and closes the screen on
 * success.
 */
package com.torretra.airtel.view.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torretra.airtel.R;
import com.torretra.airtel.model.requestModel.DieselHistoryRequestModel;
import com.torretra.airtel.model.responceModel.StatusAndMessageResponceModel;
import com.torretra.airtel.network.ServiceGenerator;
import com.torretra.airtel.utility.AppPreferences;
import com.torretra.airtel.utility.MonthYearPickerDialog;
import com.torretra.airtel.utility.Utils;
import com.torretra.airtel.view.fragment.DieselFragment;
import com.torretra.airtel.view.fragment.ReadingFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogBookActivity extends AppCompatActivity {
    private AppPreferences mAppPreferences;
    private ProgressDialog mProgressDialog;
    private ViewPager mViewPager;
    public ViewPagerAdapter adapter;
    private TabLayout tabLayout;
    public Float dieselFill=0f,balanceDiesel=0f;
    private TextView timeTv;
    String monthYearStr;
    private TextView mEBMeterReadingValue;
    /**
     * Output format for the header text: an abbreviated month name, a space and the four-digit
     * year, e.g. month 7 of year Y shows as "Jul Y".
     */
    SimpleDateFormat sdf = new SimpleDateFormat("MMM yyyy");
    /**
     * Parses the "year-month-day" string built in callMonthPickerDialog. Unpadded fields such as a
     * month written as "7" still parse because the fields are separated by dashes.
     */
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The diesel page that month picks are forwarded to; set in onCreate and replaced by the
     * adapter's instantiateItem with the instance actually attached.
     */
    DieselFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_book);
        Utils.hideKeyboard(this);
        mAppPreferences = AppPreferences.getPrefs(this);
        mProgressDialog = Utils.getProgressDialog(this);
        tabLayout = findViewById(R.id.tabs);
        timeTv=findViewById(R.id.timeTv);
        // The page count is fixed at 2 to match the two tabs added by hand below.
        adapter = new ViewPagerAdapter(getSupportFragmentManager(),2);
        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(adapter);
        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(mViewPager);
        tabLayout.setSelectedTabIndicatorColor(-1);
        // setupWithViewPager fills tabs from the adapter's page titles. They are cleared here and
        // the two tabs are added with HTML-formatted string resources.
        tabLayout.removeAllTabs();
        tabLayout.addTab(tabLayout.newTab().setText(Html.fromHtml(getString(R.string.diesel))));
        tabLayout.addTab(tabLayout.newTab().setText(Html.fromHtml(getString(R.string.reading))));
        // With only two pages, a limit of one keeps both fragments alive while either is shown.
        mViewPager.setOffscreenPageLimit(1);

        findViewById(R.id.backIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {finish();overridePendingTransition(0, R.anim.right_to_left);}
        });
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Tab taps move the pager to the same index. Together with the page listener added just
        // above, tabs and pages stay in step both ways.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // getItem(0) returns this field, so the instance must exist before the pager first builds
        // its pages.
        fragment=DieselFragment.newInstance("open Isuue", "1");

    }

    /**
     * Remembers the target TextView and opens the month-year picker. On a pick it writes the
     * formatted month into that view and asks the held diesel fragment to load that month's
     * history.
     */
    public void callMonthPickerDialog(final TextView mEBMeterReadingValue) {
        this.mEBMeterReadingValue = mEBMeterReadingValue;
        MonthYearPickerDialog pd = new MonthYearPickerDialog();
        pd.setListener(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, so picking index 6 with day 15 in year Y builds
                // "Y-7-15", which formatMonthYear shows as "Jul Y".
                monthYearStr = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                LogBookActivity.this.mEBMeterReadingValue.setText(formatMonthYear(monthYearStr));
                DieselHistoryRequestModel mDieselHistoryRequestModel=new DieselHistoryRequestModel();
                // The token comes from the "user_id" preference, which LoginActivity fills with
                // the server's login token rather than the numeric user id.
                mDieselHistoryRequestModel.setToken(mAppPreferences.getStringValue("user_id"));
                mDieselHistoryRequestModel.setSiteId(mAppPreferences.getStringValue("site_id"));
                // Unlike the display string, the month sent to the server is padded to two digits:
                // index 6 becomes "07".
                mDieselHistoryRequestModel.setMonth(""+String.format("%02d",monthOfYear + 1));
                mDieselHistoryRequestModel.setYear(""+year);
                // Only the fragment held in the field gets the request; if it is null, the pick
                // changes the displayed text alone.
                if(fragment!=null){fragment.getDieselHistory(mDieselHistoryRequestModel);}
            }
        });
        pd.show(getSupportFragmentManager(), getResources().getString(R.string.month_year_picker_dialog));
    }

    /**
     * Turns the picker's "year-month-day" string into an abbreviated month and year by parsing it
     * with input and formatting it with sdf.
     */
    String formatMonthYear(String mon_yearString) {
        Date date = null;
        try {
            date = input.parse(mon_yearString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdf.format(date);
    }
    /**
     * Serves the two pages. Page 0 and any other position return the shared diesel instance, and
     * page 1 returns a new reading fragment each time it is requested.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {

        int tabCount=2;
        public ViewPagerAdapter(FragmentManager fm,int mTabCount) {
            super(fm);
            this.tabCount=mTabCount;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0: return fragment;
                case 1: return ReadingFragment.newInstance("close Issue", "2");
                default: return fragment;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            // The fragment manager can reattach a saved DieselFragment without calling getItem.
            // Pointing the field at the attached instance keeps month picks going to the page on
            // screen.
            if (position == 0 && item instanceof DieselFragment) { fragment = (DieselFragment) item; }
            return item;
        }

        @Override
        public int getCount() { return tabCount; }
    }
    public void setDateTime(String time) {
        timeTv.setText(time);
    }

    /**
     * true selects page 0 (diesel) and false selects page 1 (reading).
     */
    public void setCurrentItem(boolean isSelected) {
        if(isSelected){mViewPager.setCurrentItem(0);}
        else {mViewPager.setCurrentItem(1);}
    }

    /**
     * Shows the progress dialog and posts the file parts and form fields. Success closes the
     * screen and toasts the server message. A failed status with change equal to 1 clears
     * HomeActivity's site data and logs out. Any other failed status shows the server message, and
     * a null body or a transport failure shows the generic server error.
     */
    public void uploadLogBookData(MultipartBody.Part[] merged, HashMap<String, Object> filds) {
        mProgressDialog.show();
        Call<StatusAndMessageResponceModel> call = ServiceGenerator.getInstance().getClientService().uploadLogBookData(merged,filds);

        call.enqueue(new Callback<StatusAndMessageResponceModel>() {
            @Override
            public void onResponse(Call<StatusAndMessageResponceModel> call, Response<StatusAndMessageResponceModel> response) {
                if (response.body() != null && response.body().isStatus()) {
                    // finish() only schedules the close, so the toast that follows still appears
                    // with this activity as its context.
                    finish();
                    Utils.showToast(LogBookActivity.this,response.body().getMessage().toString());
                    overridePendingTransition(0, R.anim.right_to_left);
                } else if (response.body() != null && !response.body().isStatus() && response.body().getChange()==1) {
                    HomeActivity.mSiteDate.clear();
                    Utils.logOut(LogBookActivity.this);
                } else if (response.body() != null && !response.body().isStatus()) {
                    String mErrorMessage = response.body().getMessage();
                    Utils.showErrorDialog(LogBookActivity.this, mErrorMessage).show();
                } else {
                    Utils.showErrorDialog(LogBookActivity.this, getResources().getString(R.string.server_error)).show();
                }
                mProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<StatusAndMessageResponceModel> call, Throwable t) {
                mProgressDialog.dismiss();
                Utils.showErrorDialog(LogBookActivity.this, getResources().getString(R.string.server_error)).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();finish();overridePendingTransition(0, R.anim.right_to_left);
    }
}
