/*
 * Shows surveillance issues in two tabs, open and closed, and lets the user add a new issue or
 * change an issue's status through a chain of dialogs that send requests to the server. On start
 * it reads a permission string and a cached site search result from the intent, builds the tabs
 * and a reusable add-issue dialog, then fills the dialog's site autocomplete, fetching sites from
 * the server when the intent carried none. For status changes, launchIssueDlg opens a menu,
 * changeStatus asks for confirmation, dateTimeDialog collects the end date, time, RCA text and
 * closure bucket, and changeSurveilanceIssueStatus sends the update and moves the row between the
 * two fragments. Site and closure bucket lists are shared through static fields on HomeActivity,
 * and each server callback clears HomeActivity.mSiteDate and logs out when the body reports a
 * failed status with change equal to 1.
 */
package com.torretra.airtel.view.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torretra.airtel.R;
import com.torretra.airtel.adapter.CustomAdapter;
import com.torretra.airtel.adapter.CustomCloserAdapter;
import com.torretra.airtel.adapter.SiteSearchArrayAdapter;
import com.torretra.airtel.adapter.SuveilanceOpenCloseAdapter;
import com.torretra.airtel.model.requestModel.SiteSearchRequestModel;
import com.torretra.airtel.model.requestModel.SurveilanceIsuueAddRequestModel;
import com.torretra.airtel.model.requestModel.UpdateSiteIsueStatusRequestModel;
import com.torretra.airtel.model.responceModel.SiteSearchResponceModel;
import com.torretra.airtel.model.responceModel.StatusAndMessageResponceModel;
import com.torretra.airtel.model.responceModel.SurveilanceIsuueListResponceModel;
import com.torretra.airtel.model.responceModel.SurveilanceOpenCloseResponceModel;
import com.torretra.airtel.network.ServiceGenerator;
import com.torretra.airtel.utility.AppPreferences;
import com.torretra.airtel.utility.PaginationAdapterCallback;
import com.torretra.airtel.utility.Utils;
import com.torretra.airtel.view.fragment.SurveilanceCloseFragment;
import com.torretra.airtel.view.fragment.SurveilanceOpenFragment;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Host for the issue screens: the public methods launchIssueDlg, surveillanceChangeStatus,
 * callGrouActitvity and getSelectSiteData take calls from outside this class, while the rest runs
 * from click listeners wired in listener() and inislisation().
 */
public class SurveillanceActivity extends AppCompatActivity implements PaginationAdapterCallback {

    private ImageView mUserIm, mLogoutIm, mAddIssueIm;
    private AppPreferences mAppPreferences;
    private ProgressDialog mProgressDialog;
    private TabLayout tabLayout;
    private ViewPager mViewPager;
    public ViewPagerAdapter adapter;
    /**
     * Permission text from the intent; it decides whether the add-issue button is visible and is
     * handed to both fragments when they are created.
     */
    private String mSurveilancePremission;
    /**
     * Status menu built by launchIssueDlg; changeStatus and dateTimeDialog also dismiss it, so
     * launchIssueDlg must have run before either of them.
     */
    public Dialog mDialog;

    /**
     * These two instances are the only pages ViewPagerAdapter hands out, and the status and save
     * callbacks add rows to them directly.
     */
    SurveilanceCloseFragment surveilanceClosefragment;
    SurveilanceOpenFragment surveilanceOpenfragment;


    private Dialog mDialogNetworkError;
    /**
     * Built once in inislisation and reused each time the add button succeeds, so its fields keep
     * their values between openings unless a step clears them.
     */
    private Dialog mDialogAddIssue;
    private ImageView closeIv;
    private AutoCompleteTextView mSearchET;
    private Spinner mIssueTypeSp;
    private EditText mDescriptionET;
    private Button mSaveIssueBtn;
    /**
     * Backs the issue type spinner; surveilanceIssueList puts a placeholder with id "-1" at index
     * 0, so spinner positions match list indexes.
     */
    private List<SurveilanceIsuueListResponceModel.Result> mSurveilanceIssueList;
    private SiteSearchArrayAdapter mSiteSearchArrayAdapter;
    /**
     * The site chosen for a new issue, set by the autocomplete item click or by getSelectSiteData;
     * saving is refused unless the search text still equals this site's id.
     */
    private SiteSearchResponceModel.Result mSelectedSiteData;
    /**
     * Comes from the intent's "site_data" extra, or is replaced by a successful searchSite
     * response.
     */
    private SiteSearchResponceModel mSearchResponceModel;


    /**
     * "-1" means no issue type chosen; isValidateUser rejects it, and picking the spinner
     * placeholder sets it back to "-1".
     */
    private String getmSurveilanceIssueId = "-1";
    private String getmSurveilanceIssueName = "";
    private TextView mPicDate, mPicTime;
    /**
     * mDate holds the day/month/year text and mTime the hour:minute text; on save they are joined
     * with one space into mEventStartDateTime.
     */
    String mDate, mTime, mEventStartDateTime;
    String mEventDate = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // inislisation must run first: listener and setAdapterFilter use the views, dialogs and
        // preferences it creates.
        setContentView(R.layout.activity_surveillance);

        inislisation();
        listener();
        setAdapterFilter();


    }

    /*set Adapter*/
    private void setAdapterFilter() {
        // A non-empty site list from the intent is used as is; an empty or missing one leads to a
        // server search instead.
        if (mSearchResponceModel != null && mSearchResponceModel.getResult() != null && mSearchResponceModel.getResult().size() > 0) {
            mSiteSearchArrayAdapter = new SiteSearchArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, mSearchResponceModel.getResult());
            mSearchET.setAdapter(mSiteSearchArrayAdapter);
            mSiteSearchArrayAdapter.notifyDataSetChanged();
        } else {
            /*check network connection*/
            if (Utils.isNetworkConnected(SurveillanceActivity.this, true)) {
                // The search request carries the stored user_id as its token, an empty keyword and
                // this device's Android ID.
                String androidID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                SiteSearchRequestModel siteSearchRequestModel = new SiteSearchRequestModel();
                siteSearchRequestModel.setToken(mAppPreferences.getStringValue("user_id"));
                siteSearchRequestModel.setKeyword("");
                siteSearchRequestModel.setDeviceId(androidID);

                searchSite(siteSearchRequestModel);

            } else {
                // While offline the network error dialog stays up; its button re-checks the
                // connection and only dismisses the dialog and starts the search once a connection
                // is found, otherwise it does nothing.
                mDialogNetworkError.show();
                Button btn = (Button) mDialogNetworkError.findViewById(R.id.btn_dialog);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Utils.isNetworkConnected(SurveillanceActivity.this, true)) {
                            mDialogNetworkError.dismiss();
                            String androidID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                            SiteSearchRequestModel siteSearchRequestModel = new SiteSearchRequestModel();
                            siteSearchRequestModel.setToken(mAppPreferences.getStringValue("user_id"));
                            siteSearchRequestModel.setKeyword("");
                            siteSearchRequestModel.setDeviceId(androidID);
                            searchSite(siteSearchRequestModel);

                        }
                    }
                });
            }

        }
    }

    /*Liastener for date and time and other click listener*/
    private void listener() {

        /*date listener for scheduler event*/
        mPicDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "00" pattern pads single digits, so day 5 formats as "05".
                final DecimalFormat dcf = new DecimalFormat("00");

                Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog datePickerDialog = new DatePickerDialog(SurveillanceActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // The picker's month is zero-based, hence the +1 in both strings.
                                mEventDate = year + "/" + (monthOfYear + 1) + "/" + dayOfMonth;
                                // Worked example: dayOfMonth 5 and monthOfYear 2 give "05/03/"
                                // followed by the year, the text later sent as the start date.
                                mDate = dcf.format(dayOfMonth) + "/" + dcf.format((monthOfYear + 1)) + "/" + year;
                                mPicDate.setText(mDate);
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }

        });
        /*time listener for scheduler event*/
        mPicTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimePickerDialog mTimePicker;
                // Opens at 00:00 in 24-hour mode; picking hour 9 and minute 7 yields "09:07".
                mTimePicker = new TimePickerDialog(SurveillanceActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                        DecimalFormat dcf = new DecimalFormat("00");
                        mTime = dcf.format(selectedHour) + ":" + dcf.format(selectedMinute);
                        mPicTime.setText(mTime);
                    }
                }, 0, 0, true);//Yes 24 hour time
                mTimePicker.show();

            }
        });

        /*Logout click listener*/
        mLogoutIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared site list is cleared before logging out so a later session does not
                // reuse it.
                HomeActivity.mSiteDate.clear();
                Utils.logOut(SurveillanceActivity.this);
            }
        });

        /*profile  click listener*/
        mUserIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SurveillanceActivity.this, MyProfileActivity.class));
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
            }
        });

        /*site search result*/
        mSearchET.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // The selection is found by matching the field's current text against each site
                // id, ignoring case, not by the clicked position i; if no id matches, the previous
                // selection is kept.
                for (int position = 0; position < mSearchResponceModel.getResult().size(); position++) {
                    if (mSearchET.getText().toString().equalsIgnoreCase(mSearchResponceModel.getResult().get(position).getSiteId())) {

                        mSelectedSiteData = mSearchResponceModel.getResult().get(position);
                        break;
                    }
                }

            }
        });

        /*tablayout selection listerner*/
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // This handles tab-to-page; the page listener added in inislisation handles
                // page-to-tab.
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        /*back button*/
        findViewById(R.id.backIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, R.anim.right_to_left);
            }
        });

        /*open add new issue dialog*/
        mAddIssueIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Issue types are fetched again on every tap, and the add dialog only opens from
                // that request's success callback.
                if (Utils.isNetworkConnected(SurveillanceActivity.this, true)) {
                    surveilanceIssueList();
                }

            }
        });
       /*Issue type spinner listener*/
        mIssueTypeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Index i counts the placeholder at 0, so selecting it restores the "-1" id and
                // the prompt text as the name.
                getmSurveilanceIssueId = mSurveilanceIssueList.get(i).getId();
                getmSurveilanceIssueName = mSurveilanceIssueList.get(i).getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        /*save issue listener*/
        mSaveIssueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Guards against the user editing the site text after choosing from the dropdown:
                // a mismatch with the chosen site's id shows a toast instead of saving.
                if (mSelectedSiteData == null || !mSearchET.getText().toString().equalsIgnoreCase(mSelectedSiteData.getSiteId())) {
                    Utils.showToast(SurveillanceActivity.this, getResources().getString(R.string.site_not_available));
                } else {
                    /*check validation*/
                    if (isValidateUser()) {

                        // For example "05/03/" plus year, a space, then "09:07".
                        mEventStartDateTime = mDate + " " + mTime;
                        SurveilanceIsuueAddRequestModel surveilanceIsuueAddRequestModel = new SurveilanceIsuueAddRequestModel();
                        // The request sends the site's internal id from the search result, not the
                        // site id text shown in the field.
                        surveilanceIsuueAddRequestModel.setSiteId(mSelectedSiteData.getId());
                        surveilanceIsuueAddRequestModel.setToken(mAppPreferences.getStringValue("user_id"));
                        surveilanceIsuueAddRequestModel.setSurveillanceIssueTypeId(getmSurveilanceIssueId);
                        surveilanceIsuueAddRequestModel.setDescription(mDescriptionET.getText().toString());
                        surveilanceIsuueAddRequestModel.setStartDateTime(mEventStartDateTime);
                        surveilanceIsuueAddRequestModel.setOther("");

                        saveSurveillanceIssue(surveilanceIsuueAddRequestModel);
                        // The dialog closes before the request answers; the new row reaches the
                        // open tab in saveSurveillanceIssue's callback. The date and time labels
                        // are then reset to their prompt strings, which isValidateUser compares
                        // against to detect a missing date or time.
                        mDialogAddIssue.dismiss();

                        /*set date and time value after save data*/
                        mPicDate.setText(getResources().getString(R.string.pic_date));
                        mPicTime.setText(getResources().getString(R.string.pic_time));

                    }
                }
            }
        });
    }


    /*inislisation method*/
    private void inislisation() {

        /*get value of intent*/
        Intent intentItems = getIntent();
        if (intentItems != null) {
            // Either extra may be absent, in which case the field is left null.
            mSurveilancePremission = intentItems.getStringExtra("surveillance_permission");
            mSearchResponceModel = (SiteSearchResponceModel) intentItems.getSerializableExtra("site_data");
        }

        /*network error dialog*/
        mDialogNetworkError = Utils.showInternetConnectionErrorDialog(this, getResources().getString(R.string.internet_connection_error));

        /*get preferences*/
        mAppPreferences = AppPreferences.getPrefs(this);

        /*progress dialog*/
        mProgressDialog = Utils.getProgressDialog(this);

        /*id of tab layout*/
        tabLayout = (TabLayout) findViewById(R.id.tabs);

        /*profile image*/
        mUserIm = (ImageView) findViewById(R.id.userIm);
        /*loguot image*/
        mLogoutIm = (ImageView) findViewById(R.id.logoutIm);
        /*add issue image*/
        mAddIssueIm = (ImageView) findViewById(R.id.addIssue);

        /*check surveillance premission */
        if (mSurveilancePremission.contains("1")) {
            // The add-issue button is visible when the permission text contains the character "1"
            // anywhere in it.
            mAddIssueIm.setVisibility(View.VISIBLE);

        } else {
            mAddIssueIm.setVisibility(View.GONE);
        }

        /*set fragment to tablayout*/
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), 2);
        // The adapter is given a tab count of 2, matching the open and closed fragments in
        // getItem.
        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(adapter);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // setupWithViewPager fills the tabs from the pager, but they are then removed and replaced
        // by two tabs with HTML-parsed labels; their order, open then closed, matches getItem's
        // positions 0 and 1.
        tabLayout.setupWithViewPager(mViewPager);
        tabLayout.removeAllTabs();
        tabLayout.setSelectedTabIndicatorColor(Color.WHITE);
        tabLayout.addTab(tabLayout.newTab().setText(Html.fromHtml(getString(R.string.open))));
        tabLayout.addTab(tabLayout.newTab().setText(Html.fromHtml(getString(R.string.close))));
        // With two pages and a limit of 1, the page not on screen is kept alive as well.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        /*add new issue dialog*/
        mDialogAddIssue = Utils.getSurveilanceAddIssueDailog(this);
        // These views live in the add-issue dialog, not in the activity layout, so they are looked
        // up on the dialog.
        mSearchET = (AutoCompleteTextView) mDialogAddIssue.findViewById(R.id.searchET);
        mIssueTypeSp = (Spinner) mDialogAddIssue.findViewById(R.id.issueTypeSp);
        mDescriptionET = (EditText) mDialogAddIssue.findViewById(R.id.descriptionET);
        mPicDate = (TextView) mDialogAddIssue.findViewById(R.id.pic_date);
        mPicTime = (TextView) mDialogAddIssue.findViewById(R.id.pic_time);
        mSaveIssueBtn = (Button) mDialogAddIssue.findViewById(R.id.saveIssueBtn);
        closeIv = (ImageView) mDialogAddIssue.findViewById(R.id.closeIv);

        /*close dialog*/
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing also restores the prompt text in the date and time labels, so the next
                // opening starts without a chosen date or time.
                mDialogAddIssue.dismiss();
                /*set date and time value after hid dialog*/
                mPicDate.setText(getResources().getString(R.string.pic_date));
                mPicTime.setText(getResources().getString(R.string.pic_time));
            }
        });

        // Created after the pager adapter is set; the adapter returns these references from
        // getItem rather than building new fragments.
        surveilanceOpenfragment = SurveilanceOpenFragment.newInstance("Surveilance open Isuue", mSurveilancePremission);
        surveilanceClosefragment = SurveilanceCloseFragment.newInstance("Surveilance close Issue", mSurveilancePremission);


    }

    /**
     * Required by PaginationAdapterCallback; this activity takes no action on a retry.
     */
    @Override
    public void retryPageLoad() {

    }

    /*Get selected site data*/
    public void getSelectSiteData(SiteSearchResponceModel.Result mSelectedSiteData) {
        // Lets outside code set the chosen site; saving still requires the search text to match
        // its site id.
        this.mSelectedSiteData = mSelectedSiteData;
    }


    /**
     * Returns the activity's two stored fragment instances instead of creating fragments per
     * position.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * The default of 2 is replaced by whatever count the constructor receives.
         */
        int tabCount = 2;

        public ViewPagerAdapter(FragmentManager fragmentManager, int tabCount) {
            super(fragmentManager);
            this.tabCount = tabCount;
        }

        @Override
        public Fragment getItem(int position) {

            // Position 0 is the open list and 1 the closed list; any other position also gets the
            // open fragment.
            switch (position) {
                case 0:
                    return surveilanceOpenfragment;
                case 1:
                    return surveilanceClosefragment;
                default:
                    return surveilanceOpenfragment;
            }

        }

        @Override
        public int getCount() {
            return tabCount;
        }
    }

    /*call group activity*/
    public void callGrouActitvity(String issueID, boolean isOpenFrg, String siteIDDis, String siteID) {
        // GroupChatActivity receives the issue id, which tab the row came from, and both the site
        // id and the site id text used for display.
        Intent groupIntent = new Intent(this, GroupChatActivity.class);
        groupIntent.putExtra("issueId", issueID);
        groupIntent.putExtra("isOpenFrg", isOpenFrg);
        groupIntent.putExtra("siteId", siteID);
        groupIntent.putExtra("siteIdShow", siteIDDis);
        startActivity(groupIntent);
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    /**
     * Set by the first back press and cleared two seconds later, for the double-press exit below.
     */
    boolean doubleBackToExitPressedOnce = false;

    /*on Back press*/
    @Override
    public void onBackPressed() {
        // When the stored user_type is 5, back must be pressed twice within 2 seconds: the first
        // press sets the flag and shows a toast, the delayed task clears it after 2000 ms, and
        // only a press while it is set exits.
        if (mAppPreferences.getIntValue("user_type") == 5) {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                return;
            }
            this.doubleBackToExitPressedOnce = true;
            Utils.showToast(SurveillanceActivity.this, getResources().getString(R.string.double_back));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2 * 1000);
        } else {
            // Other users leave on the first press, with a slide-out animation.
            super.onBackPressed();
            finish();
            overridePendingTransition(0, R.anim.right_to_left);
        }
    }

    /*CHhange surveilance issue status*/
    public void surveillanceChangeStatus(int status, String issueID, SuveilanceOpenCloseAdapter suveilanceOpenCloseAdapter, int pos, String rcaET, String dateVal, String timeVal,String closureBucket) {
        // This request carries the issue id, the new status, the closure bucket id, the RCA text
        // and an end time built from date and time; a recheck passes empty strings, so its end
        // time is "" + " " + "", a single space.
        UpdateSiteIsueStatusRequestModel updateSiteIsueStatusRequestModel = new UpdateSiteIsueStatusRequestModel();
        updateSiteIsueStatusRequestModel.setIssueId(issueID);
        updateSiteIsueStatusRequestModel.setStatus(status);
        updateSiteIsueStatusRequestModel.setclosureBucket(closureBucket);
        updateSiteIsueStatusRequestModel.setRcaEt(rcaET);
        updateSiteIsueStatusRequestModel.setEndDateTime(dateVal + " " + timeVal);
        updateSiteIsueStatusRequestModel.setToken(mAppPreferences.getStringValue("user_id"));
        changeSurveilanceIssueStatus(updateSiteIsueStatusRequestModel, suveilanceOpenCloseAdapter, pos);
    }

    /*change surveillance issue status */
    private void changeSurveilanceIssueStatus(final UpdateSiteIsueStatusRequestModel updateSiteIsueStatusRequestModel, final SuveilanceOpenCloseAdapter suveilanceOpenCloseAdapter, final int pos) {
        // The progress dialog is dismissed in both onResponse and onFailure.
        mProgressDialog.show();
        ServiceGenerator.getInstance().getClientService().changeSurveilanceIssueStatus(updateSiteIsueStatusRequestModel)
                .enqueue(new Callback<StatusAndMessageResponceModel>() {
                    @Override
                    public void onResponse(Call<StatusAndMessageResponceModel> call, Response<StatusAndMessageResponceModel> response) {

                        if (response.body() != null && response.body().isStatus()) {
                            // Status 2 closes the issue: the row is taken from the adapter, given
                            // the closed label, RCA text, bucket name and end time, added to the
                            // closed tab and then removed at pos; reading it before the removal
                            // keeps pos pointing at the right row.
                            if (updateSiteIsueStatusRequestModel.getStatus() == 2) {
                                SurveilanceOpenCloseResponceModel.Result closeSiteResult = suveilanceOpenCloseAdapter.getItem(pos);
                                closeSiteResult.setStatus(getResources().getString(R.string.close));
                                closeSiteResult.setRca(updateSiteIsueStatusRequestModel.getRcaEt());
                                // The row shows the name of the closure bucket whose id was sent.
                                for (SiteSearchResponceModel.ClosureBucket bucket : HomeActivity.mCloserList) {
                                    // Every bucket is checked and the loop does not stop at a
                                    // match; if no id matches, the row keeps whatever closure
                                    // bucket value it already had.
                                    if (bucket.getId().equals(updateSiteIsueStatusRequestModel.getclosureBucket())) closeSiteResult.setClosureBucket(bucket.getName());
                                }
                                closeSiteResult.setEndDateTime(updateSiteIsueStatusRequestModel.getEndDateTime());
                                surveilanceClosefragment.addClosedIssue(closeSiteResult);
                                suveilanceOpenCloseAdapter.removeItemFromLsi(pos);
                            } else {
                                SurveilanceOpenCloseResponceModel.Result result = suveilanceOpenCloseAdapter.getItem(pos);
                                // Status 0 reopens the issue: the row moves from this adapter to
                                // the open tab.
                                if (updateSiteIsueStatusRequestModel.getStatus() == 0) {
                                    result.setStatus(getResources().getString(R.string.open));
                                    surveilanceOpenfragment.addNewIssue(result);
                                    suveilanceOpenCloseAdapter.removeItemFromLsi(pos);
                                }
                                if (updateSiteIsueStatusRequestModel.getStatus() == 1) {
                                    // Status 1 marks the row for recheck and updates it in place
                                    // in the same adapter.
                                    result.setStatus(getResources().getString(R.string.recheck_text));
                                    suveilanceOpenCloseAdapter.updateValue(pos, result);
                                }
                            }

                        } else if (response.body() != null && !response.body().isStatus() && response.body().getChange() == 1) {
                            // A failed status with change equal to 1 clears the shared site list
                            // and logs the user out.
                            HomeActivity.mSiteDate.clear();
                            Utils.logOut(SurveillanceActivity.this);
                        } else if (response.body() != null && !response.body().isStatus()) {
                            // Any other failed status shows the server's own message.
                            String msg = response.body().getMessage();
                            Utils.showErrorDialog(SurveillanceActivity.this, msg).show();
                        } else {
                            // No body at all, such as an HTTP error, shows the generic server
                            // error text.
                            Utils.showErrorDialog(SurveillanceActivity.this, getResources().getString(R.string.server_error)).show();
                        }
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<StatusAndMessageResponceModel> call, Throwable t) {
                        // A network failure only hides the progress dialog; no message is shown.
                        mProgressDialog.dismiss();

                    }
                });

    }


    /*Surveilance status update dailog*/
    public void launchIssueDlg(final SuveilanceOpenCloseAdapter suveilanceOpenCloseAdapter, final String issueID, final int pos, final boolean isOpenIssue) {

        // A new dialog is built on every call and replaces the reference in mDialog.
        mDialog = new Dialog(SurveillanceActivity.this);

        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.issue_edit_dialog_layout);
        mDialog.setCanceledOnTouchOutside(true);
        TextView openTv = (TextView) mDialog.findViewById(R.id.openTv);
        TextView closeTv = (TextView) mDialog.findViewById(R.id.closeTv);
        final TextView reCheckTv = (TextView) mDialog.findViewById(R.id.reCheckTv);
        ImageView cancelIv = (ImageView) mDialog.findViewById(R.id.cancelIv);
        RelativeLayout header = (RelativeLayout) mDialog.findViewById(R.id.header);

        cancelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();

            }
        });

        /*close dialog*/
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });

        /*open event*/
        openTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // isOpenIssue tells which tab the row came from: reopening is only offered for
                // closed rows, and closing only for open rows.
                if (!isOpenIssue) {
                    changeStatus(0, issueID, suveilanceOpenCloseAdapter, pos);

                    mDialog.dismiss();
                } else {
                    Utils.showToast(SurveillanceActivity.this, getResources().getString(R.string.this_issue_already_open));
                }

            }
        });

        /*close event*/
        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isOpenIssue) {
                    changeStatus(2, issueID, suveilanceOpenCloseAdapter, pos);
                    mDialog.dismiss();
                } else {
                    Utils.showToast(SurveillanceActivity.this, getResources().getString(R.string.this_issue_already_closed));
                }

            }
        });

        /*recheck listener*/
        reCheckTv.setVisibility(View.GONE);
        // The recheck option is hidden, but its listener would send status 1 directly, with no
        // confirmation and no date, time, RCA or bucket.
        reCheckTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                surveillanceChangeStatus(1, issueID, suveilanceOpenCloseAdapter, pos, "", "", "", "");
                mDialog.dismiss();
            }
        });


        // This overrides the earlier setCanceledOnTouchOutside(true), so touches outside leave the
        // dialog open.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A transparent window background and full-width layout let the dialog's own layout draw
        // its frame.
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.show();
    }

    /*confirm status change, then ask for date and time*/
    private void changeStatus(final int status, final String isISsueId, final SuveilanceOpenCloseAdapter suveilanceOpenCloseAdapter, final int pos) {
        // Yes moves on to dateTimeDialog and no abandons the change; both close this prompt and
        // the status menu.
        final Dialog dialog = Utils.showConfirmationDialog(SurveillanceActivity.this);
        Button yesButton = (Button) dialog.findViewById(R.id.btn_yes);
        Button noButton = (Button) dialog.findViewById(R.id.btn_no);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateTimeDialog(pos, status, isISsueId, suveilanceOpenCloseAdapter);
                dialog.dismiss();
                mDialog.dismiss();
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mDialog.dismiss();
            }
        });
        dialog.show();
    }


    /*Get surveilance issue list*/
    private void surveilanceIssueList() {
        // Loads issue types for the spinner; only a successful response opens the add-issue
        // dialog.
        mProgressDialog.show();
        ServiceGenerator.getInstance().getClientService().surveilanceIssueList()
                .enqueue(new Callback<SurveilanceIsuueListResponceModel>() {
                    @Override
                    public void onResponse(Call<SurveilanceIsuueListResponceModel> call, Response<SurveilanceIsuueListResponceModel> response) {

                        if (response.body() != null && response.body().isStatus()) {
                            // The server's list is changed in place: a placeholder with id "-1"
                            // and the select-issue prompt is inserted at index 0, shifting the
                            // real types to start at 1.
                            SurveilanceIsuueListResponceModel.Result result = new SurveilanceIsuueListResponceModel.Result();
                            mSurveilanceIssueList = response.body().getResult();

                            result.setId("-1");
                            result.setName(getResources().getString(R.string.select_issue));
                            mSurveilanceIssueList.add(0, result);
                            /*set data in spinner*/
                            CustomAdapter customAdapter = new CustomAdapter(
                                    SurveillanceActivity.this, R.layout.my_spinner_layout, android.R.id.text1, mSurveilanceIssueList);
                            mIssueTypeSp.setAdapter(customAdapter);
                            // The site text and description are cleared each time the dialog
                            // opens; the date and time labels are reset when saving or closing
                            // instead.
                            mSearchET.setText("");
                            mDescriptionET.setText("");
                            mDialogAddIssue.show();

                        } else if (response.body() != null && !response.body().isStatus() && response.body().getChange() == 1) {
                            HomeActivity.mSiteDate.clear();
                            Utils.logOut(SurveillanceActivity.this);
                        } else if (response.body() != null && !response.body().isStatus()) {
                            String msg = response.body().getMessage();
                            Utils.showErrorDialog(SurveillanceActivity.this, msg).show();


                        } else {
                            Utils.showErrorDialog(SurveillanceActivity.this, getResources().getString(R.string.server_error)).show();

                        }

                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<SurveilanceIsuueListResponceModel> call, Throwable t) {
                        mProgressDialog.dismiss();

                    }
                });

    }

    /*Search site */
    private void searchSite(SiteSearchRequestModel siteSearchRequestModel) {
        // Fills the site autocomplete; setAdapterFilter calls it with an empty keyword when the
        // intent gave no sites.
        mProgressDialog.show();
        ServiceGenerator.getInstance().getClientService().searchSite(siteSearchRequestModel)
                .enqueue(new Callback<SiteSearchResponceModel>() {
                    @Override
                    public void onResponse(Call<SiteSearchResponceModel> call, Response<SiteSearchResponceModel> response) {

                        if (response.body() != null && response.body().isStatus()) {
                            // The new result replaces the cached model used by the item click and
                            // is shared through HomeActivity; the closure bucket list stored there
                            // feeds the spinner in dateTimeDialog and the name lookup after a
                            // close.
                            mSearchResponceModel = response.body();
                            mSiteSearchArrayAdapter = new SiteSearchArrayAdapter(SurveillanceActivity.this, android.R.layout.simple_dropdown_item_1line, mSearchResponceModel.getResult());
                            mSearchET.setAdapter(mSiteSearchArrayAdapter);
                            mSiteSearchArrayAdapter.notifyDataSetChanged();
                            HomeActivity.mSiteDate = response.body().getResult();
                            HomeActivity.mCloserList = response.body().getClosureBucket();

                        } else if (response.body() != null && !response.body().isStatus() && response.body().getChange() == 1) {
                            // On forced logout both shared lists are cleared, not just the site
                            // list.
                            HomeActivity.mSiteDate.clear();
                            HomeActivity.mCloserList.clear();
                            Utils.logOut(SurveillanceActivity.this);
                        } else if (response.body() != null && !response.body().isStatus()) {

                            String msg = response.body().getMessage();
                            Utils.showErrorDialog(SurveillanceActivity.this, msg).show();

                        } else {
                            Utils.showErrorDialog(SurveillanceActivity.this, getResources().getString(R.string.server_error)).show();

                        }

                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<SiteSearchResponceModel> call, Throwable t) {
                        mProgressDialog.dismiss();

                    }
                });


    }

    /*save surveillance isuue*/
    private void saveSurveillanceIssue(SurveilanceIsuueAddRequestModel surveilanceIsuueAddRequestModel) {
        mProgressDialog.show();
        ServiceGenerator.getInstance().getClientService().saveSurveillanceIssue(surveilanceIsuueAddRequestModel)
                .enqueue(new Callback<StatusAndMessageResponceModel>() {
                    @Override
                    public void onResponse(Call<StatusAndMessageResponceModel> call, Response<StatusAndMessageResponceModel> response) {

                        if (response.body() != null && response.body().isStatus()) {
                            /*Set Model*/
                            SurveilanceOpenCloseResponceModel.Result result = new SurveilanceOpenCloseResponceModel.Result();
                            // The row shown in the open tab is built locally from the chosen issue
                            // type name and the selected site's id, read when the response arrives
                            // rather than when the request was sent.
                            result.setStatus("Open");
                            result.setName(getmSurveilanceIssueName);
                            result.setSiteId(mSelectedSiteData.getId());
                            // The null check means a save that succeeds without the open fragment
                            // skips adding the row.
                            if (surveilanceOpenfragment != null) {
                                surveilanceOpenfragment.addNewIssue(result);
                            }

                        } else if (response.body() != null && !response.body().isStatus() && response.body().getChange() == 1) {
                            HomeActivity.mSiteDate.clear();
                            Utils.logOut(SurveillanceActivity.this);
                        } else if (response.body() != null && !response.body().isStatus()) {
                            String msg = response.body().getMessage();
                            Utils.showErrorDialog(SurveillanceActivity.this, msg).show();


                        } else {
                            Utils.showErrorDialog(SurveillanceActivity.this, getResources().getString(R.string.server_error)).show();

                        }

                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<StatusAndMessageResponceModel> call, Throwable t) {
                        mProgressDialog.dismiss();

                    }
                });

    }

    /*validate add issue form*/
    private boolean isValidateUser() {

        // Checks run in this order and stop at the first failure: site text, issue type, date,
        // time, description; the first four mark or announce the problem, and passing ones clear
        // earlier errors.
        if (TextUtils.isEmpty(mSearchET.getText().toString())) {
            mSearchET.setError(getResources().getString(R.string.site_required));
            mSearchET.requestFocus();
            return false;
        } else {
            mSearchET.setError(null);

        }

        // "-1" is the spinner placeholder's id, so no real issue type has been picked.
        if (getmSurveilanceIssueId.equalsIgnoreCase("-1")) {
            Utils.showToast(SurveillanceActivity.this, getResources().getString(R.string.select_user_type));
            return false;

        }

        // A label still showing the prompt text means no date was picked; the time check below
        // works the same way.
        if (mPicDate.getText().toString().equals(getResources().getString(R.string.pic_date))) {
            mPicDate.setError(getResources().getString(R.string.date_required));
            mPicDate.requestFocus();
            return false;

        } else {
            mPicDate.setError(null);
        }
        if (mPicTime.getText().toString().equals(getResources().getString(R.string.pic_time))) {
            mPicTime.setError(getResources().getString(R.string.time_required));
            mPicTime.requestFocus();
            return false;

        } else {
            mPicTime.setError(null);
        }

        if (TextUtils.isEmpty(mDescriptionET.getText().toString())) {
            mDescriptionET.setError(getResources().getString(R.string.description_required));
            mDescriptionET.requestFocus();
            return false;
        } else {
            mDescriptionET.setError(null);

        }

        return true;
    }


    /*RCA date and tiem*/
    String closerValue = "";

    /**
     * Collects end date, time, RCA text and closure bucket for a status change, then hands them to
     * surveillanceChangeStatus; closerValue is reset to "" on every call, so a bucket from an
     * earlier dialog is not reused.
     */
    public void dateTimeDialog(final int pos, final int status, final String isISsueId, final SuveilanceOpenCloseAdapter suveilanceOpenCloseAdapter) {

        final Dialog dialog = new Dialog(SurveillanceActivity.this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.date_time_dialog);
        dialog.setCanceledOnTouchOutside(true);
        final TextView datepic = (TextView) dialog.findViewById(R.id.pic_date);
        final TextView timepic = (TextView) dialog.findViewById(R.id.pic_time);
        TextView okayTv = (TextView) dialog.findViewById(R.id.okay);
        final EditText rcaEt = (EditText) dialog.findViewById(R.id.rcaEt);
        Spinner closure_bucketSp = (Spinner) dialog.findViewById(R.id.closure_bucketSp);
        closure_bucketSp.setScrollbarFadingEnabled(true);
        closerValue = "";

        ImageView cancelIv = (ImageView) dialog.findViewById(R.id.cancelIv);

        // With no shared bucket list the spinner gets no adapter and closerValue stays "".
        if (HomeActivity.mCloserList != null) {
            CustomCloserAdapter customAdapter = new CustomCloserAdapter(
                    SurveillanceActivity.this, R.layout.my_spinner_layout, android.R.id.text1, HomeActivity.mCloserList);
            closure_bucketSp.setAdapter(customAdapter);
        }

        closure_bucketSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Spinner position i indexes the shared bucket list directly, and its id is what
                // gets sent.
                closerValue = HomeActivity.mCloserList.get(i).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        /*okay click listener*/
        okayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The date and time labels are passed exactly as they read; the "" + prefix just
                // turns the RCA text into a String. Both this dialog and the status menu are then
                // closed.
                surveillanceChangeStatus(status, isISsueId, suveilanceOpenCloseAdapter, pos, "" + rcaEt.getText().toString(), datepic.getText().toString(), timepic.getText().toString(), closerValue);
                dialog.dismiss();
                mDialog.dismiss();
                dialog.dismiss();
            }
        });

        /*date click listener*/
        datepic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final DecimalFormat dcf = new DecimalFormat("00");

                Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog datePickerDialog = new DatePickerDialog(SurveillanceActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // These locals shadow the activity's mEventDate and mDate, so
                                // picking an end date here leaves the add-issue fields untouched.
                                String mEventDate = year + "/" + (monthOfYear + 1) + "/" + dayOfMonth;
                                String mDate = dcf.format(dayOfMonth) + "/" + dcf.format((monthOfYear + 1)) + "/" + year;
                                datepic.setText(mDate);
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();

            }
        });
        /*set time*/
        timepic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(SurveillanceActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                        DecimalFormat dcf = new DecimalFormat("00");
                        // This local mTime shadows the field, so the add-issue time is not
                        // changed.
                        String mTime = dcf.format(selectedHour) + ":" + dcf.format(selectedMinute);
                        timepic.setText(mTime);
                    }
                }, 0, 0, true);//Yes 24 hour time
                mTimePicker.show();

            }
        });
        cancelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling closes only this dialog; the status menu was already closed when Yes
                // was tapped in changeStatus.
                dialog.dismiss();

            }
        });


        // This overrides the setCanceledOnTouchOutside(true) above, so the dialog can only be left
        // through its buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

}
