/*
 * Shows a paged, pull-to-refresh list of users loaded from the server, plus a dialog form for
 * adding or editing one user and the sites assigned to them. On creation the activity reads the
 * site catalogue passed in the intent, sets up the list and posts a first load. Scrolling and
 * pull-to-refresh both go through manageUserList, which fills the adapter and updates the shared
 * paging fields currentPage, TOTAL_PAGES, isLastPage and isLoading. launchManageUserDlg builds the
 * form and collects site chips into siteName; isValidateUser checks the form and addUser submits
 * it, patching the list row locally on success. A reply with status false and change equal to 1
 * clears HomeActivity.mSiteDate and logs the user out.
 */
package com.torretra.airtel.view.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.textfield.TextInputEditText;
import com.torretra.airtel.R;
import com.torretra.airtel.adapter.ChipAdapterRv;
import com.torretra.airtel.adapter.ManageUserAdapter;
import com.torretra.airtel.adapter.SiteSearchArrayAdapter;
import com.torretra.airtel.model.requestModel.AddUserRequestModel;
import com.torretra.airtel.model.requestModel.TokenRequestModel;
import com.torretra.airtel.model.responceModel.ManageUserResponceModel;
import com.torretra.airtel.model.responceModel.SiteSearchResponceModel;
import com.torretra.airtel.model.responceModel.StatusAndMessageResponceModel;
import com.torretra.airtel.network.ServiceGenerator;
import com.torretra.airtel.utility.AppPreferences;
import com.torretra.airtel.utility.PaginationAdapterCallback;
import com.torretra.airtel.utility.PaginationScrollListener;
import com.torretra.airtel.utility.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManageUserActivity extends AppCompatActivity implements PaginationAdapterCallback, SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView mManageUserRv;
    private TextInputEditText mUserName;
    private TextInputEditText mName;
    private TextInputEditText mPasswordET;
    private TextInputEditText mMobileNo;
    private TextInputEditText mEmailTIET;
    /**
     * The add/edit dialog currently open. Each launchManageUserDlg call replaces it, and addUser's
     * failure handler shows it again, so it only ever refers to the most recent form.
     */
    public Dialog mDialog;
    /**
     * The pagination scroll listener reads this to avoid asking for more while a request is in
     * flight. It is set true just before a next-page request and cleared when a response or
     * failure arrives.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Zero-based page index. The value 0 (PAGE_START) marks a first load: the blocking progress
     * dialog is shown and the adapter is cleared before results are added. Higher values append to
     * the list.
     */
    private int currentPage = 0;
    /**
     * Page count taken from the server's getPageNo on every successful response. loadMoreItems
     * only advances while this is above currentPage and not exactly 1.
     */
    private int TOTAL_PAGES = 0;
    private static final int PAGE_START = 0;
    private ManageUserAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private ImageView mBackIv;
    private TextView mTitleManageUserTv;
    private ImageView mAddUser;
    private ProgressDialog mProgressDialog;
    private AppPreferences mAppPreferences;
    private List<ManageUserResponceModel.Result> mManageUserList;
    private Dialog mDialogNetworkError;
    private TextView mDataNotFoundTv;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Site catalogue from the "site_data" intent extra. It maps the site ids shown as chips to
     * internal ids. launchManageUserDlg reads it without a null check, so the form needs this
     * extra to be present.
     */
    private SiteSearchResponceModel mSearchResponceModel;
    private AutoCompleteTextView mSearchET;
    /**
     * Comma-joined internal site ids for the open dialog. It is cleared when the dialog opens and
     * rebuilt from siteName when the form is submitted.
     */
    private String mSelectedSiteId = "";
    int SpannedLength = 0;
    int chipLength = 4;
    private Spinner statusSp;
    /**
     * True when the spinner shows "Active" (position 0) and false for "DeActive". This value is
     * sent as the user's status flag.
     */
    private boolean userStatusType=false;
    private ChipAdapterRv chipAdapterRv;
    /**
     * Site ids shown as chips. chipAdapterRv is given this list, so adding to it and calling
     * notifyDataSetChanged updates the chips. The list must be growable, because the site picker
     * adds to it. addUser joins it to build the row's site name.
     */
    private List<String> siteName = new ArrayList<>();
    private boolean mIsRefresh=false;
    Editable editabl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: listeners() builds the scroll listener from linearLayoutManager and
        // mManageUserRv, and initialisation() creates both, so it must run first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_user);
        initialisation();
        listeners();
    }

    private void initialisation() {
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is absent, the field stays null. The cast needs the extra to be a
            // serialized SiteSearchResponceModel.
            mSearchResponceModel = (SiteSearchResponceModel) intent.getSerializableExtra("site_data");
        }
        mDataNotFoundTv=findViewById(R.id.dataNotFoundTv);
        mTitleManageUserTv = findViewById(R.id.titleManageUserTv);
        mBackIv = findViewById(R.id.backIv);
        mAddUser = findViewById(R.id.addUserIv);
        mManageUserRv = findViewById(R.id.manageUserRv);

        // The network-error dialog is created once and reused. Its retry button listener is
        // installed again each time the dialog is shown.
        mDialogNetworkError = Utils.showInternetConnectionErrorDialog(this, getResources().getString(R.string.internet_connection_error));

        adapter = new ManageUserAdapter(this);
        linearLayoutManager = new LinearLayoutManager(ManageUserActivity.this, RecyclerView.VERTICAL, false);
        mManageUserRv.setLayoutManager(linearLayoutManager);
        mManageUserRv.setItemAnimator(new DefaultItemAnimator());
        mManageUserRv.setAdapter(adapter);
        mProgressDialog = Utils.getProgressDialog(this);
        mAppPreferences = AppPreferences.getPrefs(this);

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeManageUserLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        // The first load is posted so it runs after the view is attached, which lets the refresh
        // spinner appear. The request sets no page number, and currentPage is still 0, so
        // manageUserList treats it as the first page.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                if (Utils.isNetworkConnected(ManageUserActivity.this, true)) {
                    TokenRequestModel tokenRequestModel = new TokenRequestModel();
                    tokenRequestModel.setToken(mAppPreferences.getStringValue("user_id"));
                    manageUserList(tokenRequestModel);
                } else {
                    // Offline branch. The retry button dismisses the dialog and repeats the
                    // first-page request only once a connection is found. Pressing it while still
                    // offline leaves the dialog up.
                    mDialogNetworkError.show();
                    Button btn_dialog = mDialogNetworkError.findViewById(R.id.btn_dialog);
                    btn_dialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (Utils.isNetworkConnected(ManageUserActivity.this, true)) {
                                mDialogNetworkError.dismiss();
                                TokenRequestModel tokenRequestModel = new TokenRequestModel();
                                tokenRequestModel.setToken(mAppPreferences.getStringValue("user_id"));
                                manageUserList(tokenRequestModel);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Requests the given page, using the stored "user_id" preference as the token. The offline
     * retry listener reads currentPage at click time instead of pageNumber. Every caller in this
     * class passes currentPage, so the two match.
     */
    private void loadNextPage(int pageNumber) {
        if (Utils.isNetworkConnected(ManageUserActivity.this, true)) {
            TokenRequestModel tokenRequestModel = new TokenRequestModel();
            tokenRequestModel.setToken(mAppPreferences.getStringValue("user_id"));
            tokenRequestModel.setPageCurrent(pageNumber);
            manageUserList(tokenRequestModel);
        } else {
            mDialogNetworkError.show();
            Button btn_dialog = mDialogNetworkError.findViewById(R.id.btn_dialog);
            btn_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Utils.isNetworkConnected(ManageUserActivity.this, true)) {
                        mDialogNetworkError.dismiss();
                        TokenRequestModel tokenRequestModel = new TokenRequestModel();
                        tokenRequestModel.setToken(mAppPreferences.getStringValue("user_id"));
                        tokenRequestModel.setPageCurrent(currentPage);
                        manageUserList(tokenRequestModel);
                    }
                }
            });
        }
    }

    private void listeners() {
        findViewById(R.id.backIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes with the right_to_left exit animation, the same as onBackPressed.
                finish();
                overridePendingTransition(0, R.anim.right_to_left);
            }
        });

        findViewById(R.id.addUserIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null result and position -1 open the form in add mode.
                launchManageUserDlg(null, -1, false);
            }
        });

        mManageUserRv.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Example: with TOTAL_PAGES 3 and currentPage 0, page 1 is requested; once
                // currentPage reaches 3, nothing more is asked for. A total of exactly 1 never
                // pages. isLoading is set before the call so the listener does not fire again
                // while the request is pending.
                if ((TOTAL_PAGES) != 1 && (TOTAL_PAGES) > currentPage) {
                    isLoading = true;
                    currentPage += 1;
                    loadNextPage(currentPage);
                }
            }

            @Override
            public int getTotalPageCount() {
                return TOTAL_PAGES;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
    }

    /**
     * Builds a new dialog on every call and binds its inputs to activity fields, which
     * isValidateUser and the submit handler read later. In edit mode, result and position identify
     * the list row. isEdit also shows the change-password text, locks the email field and skips
     * password validation.
     */
    public void launchManageUserDlg(ManageUserResponceModel.Result result, int position, boolean isEdit) {
        mDialog = new Dialog(ManageUserActivity.this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dilog_add_new_user);
        mDialog.setCanceledOnTouchOutside(true);
        // Clears any selection left over from an earlier dialog.
        mSelectedSiteId = "";
        mUserName = mDialog.findViewById(R.id.userName);
        mName = mDialog.findViewById(R.id.Name);
        mPasswordET = mDialog.findViewById(R.id.passwordET);
        mMobileNo = mDialog.findViewById(R.id.mobileNo);
        TextView changePasswordTv = mDialog.findViewById(R.id.changePasswordText);
        if (isEdit) {
            changePasswordTv.setVisibility(View.VISIBLE);
        } else {
            changePasswordTv.setVisibility(View.GONE);
        }


        mEmailTIET = mDialog.findViewById(R.id.emailTIET);
        Button mAddButton = mDialog.findViewById(R.id.addBtn);
        statusSp = mDialog.findViewById(R.id.statusSp);
        ImageView mCloseIv = mDialog.findViewById(R.id.closeIv);
        ImageView searchIv = mDialog.findViewById(R.id.searchIv);
        AppCompatEditText mPhoneET = mDialog.findViewById(R.id.phone);

        // The order of these entries matters: index 0 is read as Active, both by the spinner
        // listener and by the edit prefill.
        final String[] arrayStatus = {"Active", "DeActive"};
        final ArrayAdapter<String> adapterStatus = new ArrayAdapter<String>(ManageUserActivity.this, R.layout.month_view, arrayStatus);
        adapterStatus.setDropDownViewResource(R.layout.drop_view);
        statusSp.setAdapter(adapterStatus);

        RecyclerView recyclerViewChip = mDialog.findViewById(R.id.chipRv);
        // A new list for each dialog, so chips from an earlier form do not carry over.
        siteName=new ArrayList<>();
        if (isEdit) {
            String siteNameString = result.getSiteName();
            result.getSiteId();
            // In edit mode the sites arrive as a single comma-separated string. A trimmed length
            // of 2 or less leaves the list empty. LinkedHashSet drops duplicates but keeps
            // first-seen order, so "A1,B2,A1" becomes [A1, B2]. Copying into an ArrayList makes
            // the list growable, since Arrays.asList is fixed-size and the picker adds to it.
            // Parts are not trimmed, so " B2" and "B2" count as different.
            if (siteNameString != null && siteNameString.trim().length() > 2) {
                siteName = Arrays.asList(siteNameString.split(","));
                siteName = new ArrayList<String>(new LinkedHashSet<String>(siteName));
            }
        }

        chipAdapterRv = new ChipAdapterRv(ManageUserActivity.this, siteName, mSearchResponceModel);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(ManageUserActivity.this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerViewChip.setLayoutManager(layoutManager);
        recyclerViewChip.setAdapter(chipAdapterRv);


        // Keeps userStatusType in step with the user's choice. The setSelection calls below may
        // also trigger this listener, which sets the same value.
        statusSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                if (pos == 0) {
                    userStatusType = true;
                } else {
                    userStatusType = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        if (isEdit) {
            // The server status "1", compared case-insensitively, selects Active. Any other value
            // selects DeActive.
            if (result.getStatus().equalsIgnoreCase("1")) {
                statusSp.setSelection(0);
                userStatusType = true;

            } else {
                statusSp.setSelection(1);
                userStatusType = false;
            }
        }

        // The autocomplete lists the catalogue's entries. A threshold of 1 shows suggestions after
        // the first typed character.
        final SiteSearchArrayAdapter adapter = new SiteSearchArrayAdapter(ManageUserActivity.this,
                android.R.layout.simple_dropdown_item_1line,
                mSearchResponceModel.getResult());
        mSearchET = (AutoCompleteTextView) mDialog.findViewById(R.id.assignedSiteEt);
        mSearchET.setThreshold(1);
        mSearchET.setAdapter(adapter);

        mSearchET.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, int pos, long id) {
                // After a pick, the box's text is compared case-insensitively with each entry's
                // shown site id. The first match adds its internal id to mSelectedSiteId and its
                // site id to siteName if it is not already there. It then refreshes the chips and
                // empties the box for the next pick. If no entry matches, nothing is added.
                for (int i = 0; i < mSearchResponceModel.getResult().size(); i++) {
                    if (mSearchET.getText().toString().trim().equalsIgnoreCase(mSearchResponceModel.getResult().get(i).getSiteId())) {
                        SiteSearchResponceModel.Result result = mSearchResponceModel.getResult().get(i);
                        if (!mSelectedSiteId.contains(result.getId())) {
                            // The first id gets no leading comma: picking ids 12 and then 15 gives
                            // "12" and then "12,15".
                            if (mSelectedSiteId.length() == 0) {
                                mSelectedSiteId = result.getId();
                            } else {
                                mSelectedSiteId = mSelectedSiteId + "," + result.getId();

                            }
                        }
                        if (!siteName.contains(result.getSiteId())) {
                            siteName.add(result.getSiteId());
                        }
                        if (chipAdapterRv != null) {
                            chipAdapterRv.notifyDataSetChanged();
                        }
                        mSearchET.setText("");
                        break;
                    }
                }

            }
        });
        // Copies the email text into the user name field on every keystroke, so the user name
        // follows the email. This watcher is installed before the prefill below, so setting the
        // email there also overwrites the user name that was just filled in.
        mEmailTIET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mUserName.setText(s);
                    }
                });
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        // In edit mode the email field cannot be focused or clicked, so it cannot be changed. Add
        // mode makes it editable again.
        if (isEdit){
            mEmailTIET.setClickable(false);
            mEmailTIET.setCursorVisible(false);
            mEmailTIET.setFocusable(false);
            mEmailTIET.setFocusableInTouchMode(false);
        }else {
            mEmailTIET.setClickable(true);
            mEmailTIET.setCursorVisible(true);
            mEmailTIET.setFocusable(true);
            mEmailTIET.setFocusableInTouchMode(true);
        }
        mAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only submits after validation passes. Name and user name are trimmed; email,
                // password and phone are sent as typed.
                if (isValidateUser(isEdit)) {
                    AddUserRequestModel addUserRequestModel = new AddUserRequestModel();
                    addUserRequestModel.setToken(mAppPreferences.getStringValue("user_id"));
                    addUserRequestModel.setName(mName.getText().toString().trim());
                    addUserRequestModel.setUsername(mUserName.getText().toString().trim());
                    addUserRequestModel.setEmail(mEmailTIET.getText().toString());
                    addUserRequestModel.setPassword(mPasswordET.getText().toString());
                    addUserRequestModel.setPhone(mMobileNo.getText().toString());
                    // mSelectedSiteId is rebuilt from siteName, because chips prefilled in edit
                    // mode were never added to it. Each shown id is mapped to internal ids through
                    // the catalogue, and exact matches on the split list keep out duplicates.
                    // Example: siteName [A1, B2] with A1→7 and B2→9 gives "7,9". A shown id
                    // missing from the catalogue adds nothing.
                    mSelectedSiteId="";
                    for(int i=0;i<siteName.size();i++) {
                        for (int j = 0; j < mSearchResponceModel.getResult().size(); j++) {
                            SiteSearchResponceModel.Result result = mSearchResponceModel.getResult().get(j);
                            if (result.getSiteId().equalsIgnoreCase(siteName.get(i))) {
                                if (!Arrays.asList(mSelectedSiteId.split(",")).contains(result.getId())) {
                                    if (mSelectedSiteId.length() == 0) {
                                        mSelectedSiteId = result.getId();
                                    } else {
                                        mSelectedSiteId = mSelectedSiteId + "," + result.getId();
                                    }
                                }
                            }
                        }
                    }
                    addUserRequestModel.setSiteId(mSelectedSiteId);
                    addUserRequestModel.setStatus(userStatusType);
                    // In add mode result is null, so neither newUserId nor id is set.
                    if (result != null) {
                        addUserRequestModel.setNewUserId(result.getId());
                    }
                    // Picks the edit or the add endpoint. position is passed on so a successful
                    // edit can replace that row.
                    if (isEdit) {
                        addUserRequestModel.setId(result.getId());
                        addUser(addUserRequestModel, true, position);
                    } else {
                        addUser(addUserRequestModel, false, position);
                    }
                    // The dialog is dismissed as soon as the request is queued, before the server
                    // answers. If the request fails on the network, the form is shown again.
                    mDialog.dismiss();
                }
            }
        });

        // Edit prefill. The password is left blank, and validation does not require one in edit
        // mode.
        if (result != null) {
            mUserName.setText(result.getUsername());
            mName.setText(result.getName());
            mEmailTIET.setText(result.getEmail());
            mMobileNo.setText(result.getPhone());
            mPasswordET.setText("");
        }

        // Records the length of the assigned-site text and the last Editable it saw.
        mSearchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }


            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Once a chip's text has been erased, track the shortened length
                if (s.length() == SpannedLength - chipLength) {
                    SpannedLength = s.length();
                }
            }


            @Override
            public void afterTextChanged(Editable s) {
                editabl = s;

            }

        });

        // Overrides the earlier setCanceledOnTouchOutside(true), so touches outside the dialog no
        // longer close it.
        mDialog.setCanceledOnTouchOutside(false);
        // Keeps the keyboard hidden when the dialog opens. The transparent background lets the
        // layout's own shape show, and the dialog is set to full width.
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.show();
    }

    /**
     * Checks the fields in a fixed order: name, mobile, email, user name, then password (add mode
     * only), then sites. It stops at the first failure, puts the error and focus on that field,
     * and clears errors on fields that passed. The text is not trimmed, so a name made only of
     * spaces passes.
     */
    private boolean isValidateUser(boolean isEdit) {
        String email = mEmailTIET.getText().toString();
        if (TextUtils.isEmpty(mName.getText().toString())) {
            mName.setError(getResources().getString(R.string.name_required));
            mName.requestFocus();
            return false;
        } else {
            mName.setError(null);
            if (TextUtils.isEmpty(mMobileNo.getText().toString())) {
                mMobileNo.setError(getResources().getString(R.string.mobile_required));
                mMobileNo.requestFocus();
                return false;
            } else if (mMobileNo.getText().length() != 10) {
                mMobileNo.setError(getResources().getString(R.string.mobile_required));
                mMobileNo.requestFocus();
                return false;
            } else {
                mMobileNo.setError(null);
                if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    mEmailTIET.setError(getResources().getString(R.string.email_required));
                    mEmailTIET.requestFocus();
                    return false;
                } else {
                    mEmailTIET.setError(null);
                    if (TextUtils.isEmpty(mUserName.getText().toString())) {
                        mUserName.setError(getResources().getString(R.string.user_name_required));
                        mUserName.requestFocus();
                        return false;
                    } else {
                        mUserName.setError(null);
                        if (!isEdit) {
                            if (TextUtils.isEmpty(mPasswordET.getText().toString())) {
                                mPasswordET.setError(getResources().getString(R.string.password_required));
                                mPasswordET.requestFocus();
                                return false;
                            } else {
                                mPasswordET.setError(null);
                            }
                        }

                        // At least one site chip is required. The error is set on the site box but
                        // no focus is requested.
                        if (siteName.size() == 0) {
                            mSearchET.setError(getResources().getString(R.string.site_required));
                            return false;
                        } else {
                            mSearchET.setError(null);
                            return true;
                        }
                    }
                }
            }
        }
    }

    /**
     * Searches the catalogue by internal id (getId), ignoring case. It returns a new empty Result,
     * never null, when nothing matches or the list is null.
     */
    public SiteSearchResponceModel.Result getSiteDataByName(String id) {
        SiteSearchResponceModel.Result result = new SiteSearchResponceModel.Result();
        if (mSearchResponceModel.getResult() != null) {
            for (int i = 0; i < mSearchResponceModel.getResult().size(); i++) {
                if (mSearchResponceModel.getResult().get(i).getId().equalsIgnoreCase(id)) {
                    result = mSearchResponceModel.getResult().get(i);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Loads one page of users. The progress dialog shows only for page 0; the swipe indicator
     * shows for every page.
     */
    private void manageUserList(TokenRequestModel tokenRequestModel) {
        mSwipeRefreshLayout.setRefreshing(true);
        Call<ManageUserResponceModel> manageUserResponceModelCall = ServiceGenerator.getInstance().getClientService().manageUserList(tokenRequestModel);
        if (currentPage == PAGE_START) {
            mProgressDialog.show();
        }
        manageUserResponceModelCall.enqueue(new Callback<ManageUserResponceModel>() {
            @Override
            public void onResponse(Call<ManageUserResponceModel> call, Response<ManageUserResponceModel> response) {
                // On success the footer is removed and isLoading cleared. Page 0 clears the
                // adapter before adding, so a refresh replaces the list instead of appending to
                // it. The "no data" text shows whenever the adapter ends up empty.
                if (response.body() != null && response.body().getStatus() == true) {
                    adapter.removeLoadingFooter();
                    isLoading = false;
                    mManageUserList = response.body().getResult();
                    if (currentPage == PAGE_START){
                        TOTAL_PAGES = response.body().getPageNo();
                        mManageUserRv.setHasFixedSize(true);
                    }
                    if (currentPage == PAGE_START) {
                        adapter.clearAll();
                    }
                    TOTAL_PAGES = response.body().getPageNo();
                    if (mManageUserList.size() > 0) {
                        adapter.addAll(mManageUserList);
                    }
                    if (adapter.getItemCount() == 0) {
                        mDataNotFoundTv.setVisibility(View.VISIBLE);
                        mManageUserRv.setVisibility(View.GONE);
                    } else {
                        mDataNotFoundTv.setVisibility(View.GONE);
                        mManageUserRv.setVisibility(View.VISIBLE);
                    }
                    // Footer handling only applies when there is more than one page. On later
                    // pages, the last one is reached when currentPage + 1 equals TOTAL_PAGES. With
                    // TOTAL_PAGES 3, page 1 adds a footer and page 2 sets isLastPage. A footer
                    // means more pages remain.
                    if (TOTAL_PAGES > 1) {
                        if (currentPage == PAGE_START) {
                            if (currentPage == PAGE_START + 1 || currentPage > TOTAL_PAGES) {
                                isLastPage = true;
                            } else {
                                adapter.addLoadingFooter();
                            }
                        } else {
                            if (currentPage + 1 == TOTAL_PAGES) {
                                isLastPage = true;
                            } else {
                                adapter.addLoadingFooter();
                            }
                        }
                    }
                } else if (response.body() != null && response.body().getStatus() == false && response.body().getChange() == 1) {
                    // A change value of 1 with status false ends the session: cached site data is
                    // cleared and the user is logged out.
                    HomeActivity.mSiteDate.clear();
                    Utils.logOut(ManageUserActivity.this);
                } else if (response.body() != null && response.body().getStatus() == false) {
                    String message = response.body().getMessage();
                    Utils.showErrorDialog(ManageUserActivity.this, message).show();
                } else {
                    Utils.showErrorDialog(ManageUserActivity.this, getResources().getString(R.string.server_error)).show();
                }
                // The progress dialog is dismissed only for page 0, matching where it was shown.
                if (currentPage == PAGE_START) {
                    mProgressDialog.dismiss();
                }
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<ManageUserResponceModel> call, Throwable t) {
                // The progress dialog is reset for the first page; later pages undo the page step.
                if (currentPage == PAGE_START) {
                    mProgressDialog.dismiss();
                } else {
                    adapter.removeLoadingFooter();
                    isLoading = false;
                    // Stepping back keeps currentPage on the last page that loaded.
                    currentPage -= 1;
                }
                mSwipeRefreshLayout.setRefreshing(false);
                Utils.showErrorDialog(ManageUserActivity.this, getResources().getString(R.string.server_error)).show();
            }
        });
    }

    @Override
    public void retryPageLoad() {
        loadNextPage(currentPage);
    }

    /**
     * Sends an add or edit request. On success the list row is built locally from the request
     * instead of reloading the list: a new row is added, or the row at position is replaced.
     */
    private void addUser(final AddUserRequestModel addUserRequestModel, boolean isEdit, final int position) {
        mProgressDialog.show();
        Call<StatusAndMessageResponceModel> statusAndMessageResponceModelCall;
        if (isEdit) {
            statusAndMessageResponceModelCall = ServiceGenerator.getInstance().getClientService().editUser(addUserRequestModel);
        } else {
            statusAndMessageResponceModelCall = ServiceGenerator.getInstance().getClientService().addUser(addUserRequestModel);
        }
        statusAndMessageResponceModelCall.enqueue(new Callback<StatusAndMessageResponceModel>() {
            @Override
            public void onResponse(Call<StatusAndMessageResponceModel> call, Response<StatusAndMessageResponceModel> response) {
                if (response.body() != null && response.body().isStatus() == true) {
                    String message = response.body().getMessage().toString();
                    ManageUserResponceModel.Result result = new ManageUserResponceModel.Result();
                    result.setEmail(addUserRequestModel.getEmail());
                    result.setName(addUserRequestModel.getName());
                    result.setPhone(addUserRequestModel.getPhone());
                    result.setSiteId(addUserRequestModel.getSiteId());
                    result.setUsername(addUserRequestModel.getUsername());
                    result.setId(addUserRequestModel.getId());
                    String siteNames = "";
                    for (int i = 0; i < siteName.size(); i++) {
                        siteNames = siteNames + siteName.get(i) + ",";
                    }
                    // Site ids are joined with a trailing comma, which the substring then removes:
                    // [A1, B2] gives "A1,B2," and then "A1,B2". Validation requires at least one
                    // chip, so the string is not empty here.
                    result.setSiteName(siteNames.substring(0, siteNames.length() - 1));
                    // The boolean status is turned back into "1" or "0", the same format the edit
                    // prefill reads.
                    if (addUserRequestModel.isStatus()) {
                        result.setStatus("1");
                    } else {
                        result.setStatus("0");
                    }
                    if (!isEdit) {
                        adapter.addNew(result);
                    } else {
                        adapter.updateItem(position, result);
                    }
                    // Hides the "no data" text, because the list now has at least one row.
                    adapter.notifyDataSetChanged();
                    mDataNotFoundTv.setVisibility(View.GONE);
                    mManageUserRv.setVisibility(View.VISIBLE);
                    Utils.showToast(ManageUserActivity.this, message);

                } else if (response.body() != null && response.body().isStatus() == false && response.body().getChange() == 1) {
                    HomeActivity.mSiteDate.clear();
                    Utils.logOut(ManageUserActivity.this);
                } else if (response.body() != null && response.body().isStatus() == false) {
                    String message = response.body().getMessage();
                    Utils.showErrorDialog(ManageUserActivity.this, message).show();
                } else {
                    Utils.showErrorDialog(ManageUserActivity.this, getResources().getString(R.string.server_error)).show();
                }
                mProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<StatusAndMessageResponceModel> call, Throwable t) {
                mProgressDialog.dismiss();
                if (mDialog != null) {
                    // The submit handler only dismissed the dialog, so showing it again brings
                    // back the form with the values entered.
                    mDialog.show();
                }
                Utils.showErrorDialog(ManageUserActivity.this, getResources().getString(R.string.server_error)).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Uses the same exit animation as the back arrow.
        super.onBackPressed();
        finish();
        overridePendingTransition(0, R.anim.right_to_left);
    }

    @Override
    public void onRefresh() {
        // Resets paging to page 0 so manageUserList clears and refills the list. When offline, no
        // request is made here.
        if (Utils.isNetworkConnected(this, true)) {
            currentPage = 0;
            isLastPage = false;
            TokenRequestModel tokenRequestModel = new TokenRequestModel();
            tokenRequestModel.setToken(mAppPreferences.getStringValue("user_id"));
            tokenRequestModel.setPageCurrent(currentPage);
            mIsRefresh = true;
            manageUserList(tokenRequestModel);
        }
    }
}
