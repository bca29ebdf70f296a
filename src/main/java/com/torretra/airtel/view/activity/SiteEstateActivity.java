/*
 * Manages a site's estate issues on one screen: two swipeable tabs list open and closed issues, an
 * add dialog files a new issue, and an options dialog changes an existing issue's status. Adding
 * starts with siteIssueList, which fetches issue types, fills the dialog's list and shows it;
 * saving builds a request from the chosen item or the "Other" text and addSiteIssue posts it,
 * inserting a local row into the open tab on success. Status changes go launchIssueDlg, then
 * changeStatus to confirm, then callSiteIssueChangeStatus and changeSiteIssueStatus, which relabel
 * the row or move it to the closed tab. Every server reply takes one of four paths: success,
 * logout when the change flag is 1, the server's message, or a generic server error.
 */
package com.torretra.airtel.view.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torretra.airtel.R;
import com.torretra.airtel.adapter.SiteEstateOpenCloseAdapter;
import com.torretra.airtel.adapter.SiteIssueListAdpter;
import com.torretra.airtel.model.requestModel.SiteIssueAddRequestModel;
import com.torretra.airtel.model.requestModel.UpdateSiteIsueStatusRequestModel;
import com.torretra.airtel.model.responceModel.SiteIssueListResponceModel;
import com.torretra.airtel.model.responceModel.SiteIssueTrackerResponceModel;
import com.torretra.airtel.model.responceModel.StatusAndMessageResponceModel;
import com.torretra.airtel.network.ServiceGenerator;
import com.torretra.airtel.utility.AppPreferences;
import com.torretra.airtel.utility.PaginationAdapterCallback;
import com.torretra.airtel.utility.Utils;
import com.torretra.airtel.view.fragment.CloseIssueFragment;
import com.torretra.airtel.view.fragment.OpenIssueFragment;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Status changes enter through the public methods launchIssueDlg and callSiteIssueChangeStatus.
 * Both take the calling list adapter and a row position so the server's answer can be applied to
 * that exact row.
 */
public class SiteEstateActivity extends AppCompatActivity implements PaginationAdapterCallback {


    /**
     * Built with a page count of 2. Its getItem hands out the two fragment fields below rather
     * than creating new fragments.
     */
    public ViewPagerAdapter adapter;
    /**
     * Both fragments are created at the end of inislisation and are reused for the whole screen.
     * Network callbacks push new rows straight into them.
     */
    private OpenIssueFragment openIssueFragment;
    private CloseIssueFragment closeIssueFragment;
    private TabLayout tabLayout;
    private ViewPager mViewPager;
    private ImageView mAddIssue, mCloseIM;
    /**
     * Both dialogs are built once in inislisation and shown again as needed. The add dialog's
     * child views are looked up only once, so the listeners set in listener() stay attached across
     * shows.
     */
    private Dialog mDialogNetworkError, mDialogAddIssue;
    private ProgressDialog mProgressDialog;
    private AppPreferences mAppPreferences;
    /**
     * Read from the intent extra "site_estate_permission". It decides whether the add button is
     * visible and is passed unchanged to both fragments.
     */
    private String mSiteEstatePremissionString;
    private Button mSaveIssueBT;
    private EditText mOtherIssueET;
    private RecyclerView mSiteissueRV;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private SiteIssueListAdpter mSiteIssueListAdpter;
    /**
     * Replaced by siteIssueList on each successful fetch, and siteIssueList shows the add dialog
     * only after setting it. The save handler and addSiteIssue index into it with the list
     * adapter's selected index.
     */
    private List<SiteIssueListResponceModel.Result> mSiteIssueLlist = null;
    private TextView mOtherTV;
    /**
     * Set to true when the "Other" option is tapped and reset only by setUnSelectIssue(null). The
     * save handler branches on it to send either free text or a list item id.
     */
    public boolean isOtherIssueSelected = false;
    /**
     * Holds the most recent options dialog from launchIssueDlg. changeStatus dismisses it on both
     * Yes and No, so launchIssueDlg must have run first.
     */
    public Dialog mDialog;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_estate);
        // Must run before listener(), which attaches handlers to the views and dialogs looked up
        // here.
        inislisation();
        listener();

    }


    private void listener() {
        mAddIssue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetches issue types only when a connection exists. Otherwise the network error
                // dialog appears, and its button checks the connection again, dismissing the
                // dialog and fetching only once the check passes.
                if (Utils.isNetworkConnected(SiteEstateActivity.this, true)) {
                    siteIssueList();
                } else {
                    mDialogNetworkError.show();
                    Button dialogButton = (Button) mDialogNetworkError.findViewById(R.id.btn_dialog);
                    // Setting a new click listener replaces the previous one, so repeated taps
                    // while offline do not stack handlers.
                    dialogButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Utils.isNetworkConnected(SiteEstateActivity.this, true)) {
                                mDialogNetworkError.dismiss();
                                siteIssueList();
                            }

                        }
                    });
                }
            }
        });
        findViewById(R.id.backIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gives the same exit animation as onBackPressed.
                finish();
                overridePendingTransition(0, R.anim.right_to_left);

            }
        });
        mOtherTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called with mOtherTV, this resets the look, hides the text field and then
                // highlights "Other". The text field is made visible again below because that
                // reset hides it.
                setUnSelectIssue(mOtherTV);
                isOtherIssueSelected = true;
                // Clears the selection flag on every fetched item so only "Other" appears chosen;
                // notifyDataSetChanged redraws all rows.
                for (int i = 0; i < mSiteIssueLlist.size(); i++) {
                    mSiteIssueLlist.get(i).setSelected(false);
                }
                if (mSiteIssueListAdpter != null) {
                    mSiteIssueListAdpter.notifyDataSetChanged();
                }
                mOtherIssueET.setVisibility(View.VISIBLE);
            }
        });
        mCloseIM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogAddIssue.dismiss();
            }
        });
        mSaveIssueBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each request carries the token from the stored "user_id" value, plus the user
                // type and site id from preferences.
                SiteIssueAddRequestModel siteIssueAddRequestModel = new SiteIssueAddRequestModel();
                siteIssueAddRequestModel.setToken(mAppPreferences.getStringValue("user_id"));
                siteIssueAddRequestModel.setUserTypeId(mAppPreferences.getIntValue("user_type"));
                siteIssueAddRequestModel.setSiteId(mAppPreferences.getStringValue("site_id"));
                SiteIssueListResponceModel.Result selectdItem = null;
                if (isOtherIssueSelected) {
                    // Empty "Other" text stops the save: the field shows an error and takes focus,
                    // and the dialog stays open.
                    if (mOtherIssueET == null || mOtherIssueET.getText().toString().length() <= 0) {
                        mOtherIssueET.setError(getResources().getString(R.string.other_issue_error));
                        mOtherIssueET.requestFocus();
                        return;
                    }
                    // An "Other" issue is sent with type id "1" together with the typed text.
                    siteIssueAddRequestModel.setSiteEstateIssueTypeId("1");
                    siteIssueAddRequestModel.setOther(mOtherIssueET.getText().toString());

                } else {
                    // Otherwise the adapter's current index picks the item. selectdItem stays null
                    // in the "Other" case, which addSiteIssue uses to tell the two cases apart.
                    int position = mSiteIssueListAdpter.getIndex();
                    selectdItem = mSiteIssueLlist.get(position);
                    siteIssueAddRequestModel.setSiteEstateIssueTypeId(selectdItem.getId());
                    siteIssueAddRequestModel.setOther("");
                }

                // addSiteIssue closes the add dialog before sending, and reopens it only if the
                // request fails to reach the server.
                addSiteIssue(siteIssueAddRequestModel, selectdItem);
            }
        });
    }

    /**
     * First puts mOtherTV back to its unselected style and hides the text field; the reset touches
     * only mOtherTV. A non-null v is then styled as selected with a check icon. Passing null
     * leaves nothing highlighted and clears isOtherIssueSelected.
     */
    public void setUnSelectIssue(TextView v) {
        mOtherTV.setTextColor(getResources().getColor(R.color.black_transparent));
        mOtherTV.setBackgroundColor(getResources().getColor(R.color.transparent));
        mOtherTV.setBackground(getResources().getDrawable(R.drawable.textview_background));
        mOtherTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mOtherIssueET.setVisibility(View.GONE);
        if (v != null) {
            v.setTextColor(getResources().getColor(R.color.colorWhite));
            v.setBackgroundColor(getResources().getColor(R.color.test_heading));
            v.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check, 0);
        } else {
            isOtherIssueSelected = false;
        }

    }

    /**
     * Reads the permission extra, builds the dialogs and looks up the add dialog's views, wires
     * the pager and tabs, then creates the two fragments. getItem returns the fragment fields,
     * which are assigned only at the end of this method.
     */
    private void inislisation() {
        Intent intent = getIntent();
        if (intent != null) {
            mSiteEstatePremissionString = intent.getStringExtra("site_estate_permission");
        }
        mDialogNetworkError = Utils.showInternetConnectionErrorDialog(SiteEstateActivity.this, getResources().getString(R.string.internet_connection_error));
        mAppPreferences = AppPreferences.getPrefs(this);
        mProgressDialog = Utils.getProgressDialog(this);
        tabLayout = findViewById(R.id.tabs);
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), 2);
        mViewPager = (ViewPager) findViewById(R.id.container);
        mAddIssue = findViewById(R.id.addIssue);
        mDialogAddIssue = Utils.getAddIssueDailog(this);
        mCloseIM = mDialogAddIssue.findViewById(R.id.closeIM);
        mSaveIssueBT = mDialogAddIssue.findViewById(R.id.saveIssueBT);
        mOtherTV = mDialogAddIssue.findViewById(R.id.otherTV);
        mOtherIssueET = mDialogAddIssue.findViewById(R.id.otherIssueET);
        mSiteissueRV = mDialogAddIssue.findViewById(R.id.siteissueRV);
        mViewPager.setAdapter(adapter);
        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(mViewPager);
        // setupWithViewPager builds tabs from the adapter. Those tabs are removed and replaced by
        // two labelled tabs, open then close, matching getItem positions 0 and 1.
        tabLayout.removeAllTabs();
        tabLayout.setSelectedTabIndicatorColor(android.graphics.Color.WHITE);
        tabLayout.addTab(tabLayout.newTab().setText(Html.fromHtml(getString(R.string.open))));
        tabLayout.addTab(tabLayout.newTab().setText(Html.fromHtml(getString(R.string.close))));
        // Set TabSelectedListeners
        mViewPager.setOffscreenPageLimit(1);
        // The two listeners keep tab and page in step both ways: a swipe moves the tab indicator,
        // and a tab tap sets the page.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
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
        // This is a substring test, so any string containing the character 1 shows the button. For
        // example, "1,2" shows it and "2,3" hides it.
        if (mSiteEstatePremissionString.contains("1")) {
            mAddIssue.setVisibility(View.VISIBLE);
        } else {
            mAddIssue.setVisibility(View.GONE);
        }
        openIssueFragment = OpenIssueFragment.newInstance("open Isuue", mSiteEstatePremissionString);
        closeIssueFragment = CloseIssueFragment.newInstance("close Issue", mSiteEstatePremissionString);
    }

    @Override
    public void retryPageLoad() {

    }

    /**
     * Status codes follow launchIssueDlg: 0 is open, 1 is recheck and 2 is close. The adapter and
     * position are passed through so the response updates that row.
     */
    public void callSiteIssueChangeStatus(int status, String id, SiteEstateOpenCloseAdapter mSiteEstateOpenCloseAdapter, int position) {
        UpdateSiteIsueStatusRequestModel updateSiteIsueStatusRequestModel = new UpdateSiteIsueStatusRequestModel();
        updateSiteIsueStatusRequestModel.setIssueId(id);
        updateSiteIsueStatusRequestModel.setStatus(status);
        updateSiteIsueStatusRequestModel.setToken(mAppPreferences.getStringValue("user_id"));
        changeSiteIssueStatus(updateSiteIsueStatusRequestModel, mSiteEstateOpenCloseAdapter, position);
    }

    @Override
    public void onBackPressed() {
        // finish() runs after the default back handling, followed by the same exit animation as
        // the back icon.
        super.onBackPressed();
        finish();
        overridePendingTransition(0, R.anim.right_to_left);
    }

    /**
     * Positions 0 and 1 give the open and closed fragments, and any other position falls back to
     * the open fragment. The count comes from the constructor argument, replacing the default of
     * 2.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {

        int tabCount = 2;

        public ViewPagerAdapter(FragmentManager fm, int count) {
            super(fm);
            tabCount = count;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return openIssueFragment;
                case 1:
                    return closeIssueFragment;
                default:
                    return openIssueFragment;
            }
        }

        @Override
        public int getCount() {
            return tabCount;
        }

    }

    /**
     * Shows progress and fetches issue types. On success it builds a new list and a new adapter
     * each time, so the dialog always shows the latest types, and it clears leftover "Other" text
     * before showing the dialog.
     */
    private void siteIssueList() {
        mProgressDialog.show();
        ServiceGenerator.getInstance()
                .getClientService()
                .siteIssueList()
                .enqueue(new Callback<SiteIssueListResponceModel>() {
                    @Override
                    public void onResponse(Call<SiteIssueListResponceModel> call, Response<SiteIssueListResponceModel> response) {
                        if (response.body() != null && response.body().isStatus()) {
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SiteEstateActivity.this);
                            mSiteIssueLlist = response.body().getResult();
                            mSiteissueRV.setLayoutManager(linearLayoutManager);
                            mSiteIssueListAdpter = new SiteIssueListAdpter(SiteEstateActivity.this, mSiteIssueLlist);
                            mSiteissueRV.setAdapter(mSiteIssueListAdpter);
                            mOtherIssueET.setText("");
                            mDialogAddIssue.show();
                        } else if (response.body() != null && !response.body().isStatus() && response.body().getChange() == 1) {
                            // A false status with change equal to 1 ends the session. Cached site
                            // data in HomeActivity is cleared and the user is logged out instead
                            // of being shown a message.
                            HomeActivity.mSiteDate.clear();
                            Utils.logOut(SiteEstateActivity.this);
                        } else if (response.body() != null && !response.body().isStatus()) {
                            String responceString = response.body().getMessage();
                            Utils.showErrorDialog(SiteEstateActivity.this, responceString).show();
                        } else {
                            Utils.showErrorDialog(SiteEstateActivity.this, getResources().getString(R.string.server_error)).show();
                        }
                        // The progress dialog is dismissed after every response branch. onFailure
                        // dismisses it and shows the server error message.
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<SiteIssueListResponceModel> call, Throwable t) {
                        mProgressDialog.dismiss();
                        Utils.showErrorDialog(SiteEstateActivity.this, getResources().getString(R.string.server_error)).show();
                    }
                });
    }

    /**
     * The add dialog is dismissed first so the progress dialog is visible. It is shown again only
     * on transport failure, with the earlier input still in place.
     */
    private void addSiteIssue(SiteIssueAddRequestModel siteIssueAddRequestModel, SiteIssueListResponceModel.Result selectionItem) {
        if (mDialogAddIssue != null) {
            mDialogAddIssue.dismiss();
        }
        mProgressDialog.show();
        ServiceGenerator.getInstance()
                .getClientService()
                .addSiteIssue(siteIssueAddRequestModel)
                .enqueue(new Callback<StatusAndMessageResponceModel>() {
                    @Override
                    public void onResponse(Call<StatusAndMessageResponceModel> call, Response<StatusAndMessageResponceModel> response) {
                        if (response.body() != null && response.body().isStatus()) {
                            Utils.showToast(SiteEstateActivity.this, response.body().getMessage());
                            // Instead of reloading, a local row is built from what was sent: a
                            // name, age "0 day", the stored site id and status "Open". It is then
                            // added to the open tab.
                            SiteIssueTrackerResponceModel.Result result = new SiteIssueTrackerResponceModel.Result();
                            // No selected list item means the "Other" issue was submitted
                            if (selectionItem == null && mOtherIssueET != null && mOtherIssueET.getText().toString().length() > 0) {
                                result.setName("Other");
                                result.setOther(mOtherIssueET.getText().toString());
                            } else {
                                // For a list choice, the name is read using the adapter's current
                                // index. This matches the item sent only if the selection has not
                                // changed while the request was running.
                                int position = mSiteIssueListAdpter.getIndex();
                                result.setName(mSiteIssueLlist.get(position).getName());
                            }
                            result.setAge("0 day");
                            result.setSiteId(mAppPreferences.getStringValue("site_id"));
                            result.setStatus("Open");
                            openIssueFragment.addNewIssue(result);
                        } else if (response.body() != null && !response.body().isStatus() && response.body().getChange() == 1) {
                            HomeActivity.mSiteDate.clear();
                            Utils.logOut(SiteEstateActivity.this);
                        } else if (response.body() != null && !response.body().isStatus()) {
                            String responceString = response.body().getMessage();
                            Utils.showErrorDialog(SiteEstateActivity.this, responceString).show();
                        } else {
                            Utils.showErrorDialog(SiteEstateActivity.this, getResources().getString(R.string.server_error)).show();
                        }
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<StatusAndMessageResponceModel> call, Throwable t) {
                        mProgressDialog.dismiss();
                        // A transport failure reopens the add dialog with the earlier entries and
                        // then shows the server error.
                        mDialogAddIssue.show();
                        Utils.showErrorDialog(SiteEstateActivity.this, getResources().getString(R.string.server_error)).show();
                    }
                });
    }

    /**
     * Sends the status change. On success the row at the given position in the caller's adapter is
     * either relabelled in place or moved to the closed tab.
     */
    private void changeSiteIssueStatus(UpdateSiteIsueStatusRequestModel updateSiteIsueStatusRequestModel, SiteEstateOpenCloseAdapter mSiteEstateOpenCloseAdapter, int position) {
        mProgressDialog.show();
        ServiceGenerator.getInstance()
                .getClientService()
                .changeSiteIssueStatus(updateSiteIsueStatusRequestModel)
                .enqueue(new Callback<StatusAndMessageResponceModel>() {
                    @Override
                    public void onResponse(Call<StatusAndMessageResponceModel> call, Response<StatusAndMessageResponceModel> response) {
                        if (response.body() != null && response.body().isStatus()) {
                            // On success a closed row (status 2) is relabelled "Closed", added to
                            // the closed tab and then removed from the open adapter at the same
                            // position; status 0 or 1 relabels the row in place.
                            SiteIssueTrackerResponceModel.Result resultItem = mSiteEstateOpenCloseAdapter.getItem(position);
                            // Example: closing row 0 of a single-row open list moves it to the
                            // closed tab. The adapter count then drops to 0, so the open fragment
                            // shows its empty state.
                            if (updateSiteIsueStatusRequestModel.getStatus() == 2) {
                                resultItem.setStatus("Closed");
                                closeIssueFragment.addNewIssue(resultItem);
                                mSiteEstateOpenCloseAdapter.removeItemFromLsi(position);
                                if (mSiteEstateOpenCloseAdapter.getItemCount() == 0) {
                                    openIssueFragment.showDataNotFound();
                                }
                            } else {
                                // Status 0 sets the label from R.string.open and status 1 from
                                // R.string.recheck_text. notifyItemChanged redraws only that row.
                                resultItem.setStatus(getResources().getString(updateSiteIsueStatusRequestModel.getStatus() == 0 ? R.string.open : R.string.recheck_text));
                                mSiteEstateOpenCloseAdapter.notifyItemChanged(position);
                            }
                        } else if (response.body() != null && !response.body().isStatus() && response.body().getChange() == 1) {
                            HomeActivity.mSiteDate.clear();
                            Utils.logOut(SiteEstateActivity.this);
                        } else if (response.body() != null && !response.body().isStatus()) {
                            String responceString = response.body().getMessage();
                            Utils.showErrorDialog(SiteEstateActivity.this, responceString).show();
                        } else {
                            Utils.showErrorDialog(SiteEstateActivity.this, getResources().getString(R.string.server_error)).show();

                        }
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<StatusAndMessageResponceModel> call, Throwable t) {
                        // Only the progress dialog is closed here; the row keeps its earlier
                        // status.
                        mProgressDialog.dismiss();
                    }
                });
    }

    /**
     * Builds a new options dialog on each call and stores it in mDialog so changeStatus can close
     * it. The open, close and recheck options map to statuses 0, 2 and 1, and the cancel icon and
     * header both dismiss the dialog.
     */
    public void launchIssueDlg(final SiteEstateOpenCloseAdapter mSiteEstateOpenCloseAdapter, final String issueId, final int position) {
        mDialog = new Dialog(this);

        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.issue_edit_dialog_layout);
        mDialog.setCanceledOnTouchOutside(true);
        TextView openTv = (TextView) mDialog.findViewById(R.id.openTv);
        TextView closeTv = (TextView) mDialog.findViewById(R.id.closeTv);
        TextView reCheckTv = (TextView) mDialog.findViewById(R.id.reCheckTv);
        ImageView cancelIv = (ImageView) mDialog.findViewById(R.id.cancelIv);
        RelativeLayout header = mDialog.findViewById(R.id.header);

        cancelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        openTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeStatus(0, issueId, mSiteEstateOpenCloseAdapter, position);
            }
        });
        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeStatus(2, issueId, mSiteEstateOpenCloseAdapter, position);
            }
        });
        reCheckTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeStatus(1, issueId, mSiteEstateOpenCloseAdapter, position);
            }
        });


        // This later call overrides the earlier true setting, so touching outside no longer closes
        // the dialog.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // A transparent window background lets the layout's own background show. The width fills
        // the screen and the height wraps the content.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.show();
    }

    /**
     * Asks for confirmation before any request is sent. Yes sends the status change; both Yes and
     * No close the confirmation and options dialogs.
     */
    private void changeStatus(final int status, final String issueId, final SiteEstateOpenCloseAdapter mSiteEstateOpenCloseAdapter, final int position) {
        final Dialog dialog = Utils.showConfirmationDialog(this);
        Button mButtonYes = dialog.findViewById(R.id.btn_yes);
        Button mButtonNo = dialog.findViewById(R.id.btn_no);
        mButtonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call is only enqueued here, and its callback runs later on the main thread.
                // Dismissing the dialogs right after therefore does not affect how the row is
                // updated.
                callSiteIssueChangeStatus(status, issueId, mSiteEstateOpenCloseAdapter, position);
                dialog.dismiss();
                mDialog.dismiss();
            }
        });
        mButtonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mDialog.dismiss();
            }
        });
        dialog.show();

    }
}
