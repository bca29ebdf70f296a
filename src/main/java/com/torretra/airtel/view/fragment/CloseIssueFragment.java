/*
 * Shows the paged list of closed site issues for the site and user stored in AppPreferences,
 * inside a pull-to-refresh RecyclerView. The first page is requested from a posted runnable when
 * the view is built, and again on each swipe refresh. Later pages are requested by the scroll
 * listener through loadNextPage, and again by retryPageLoad. Every request goes through
 * siteIssueTracker, whose callback appends rows to the adapter, toggles the empty-state text and
 * updates the paging fields currentPage, TOTAL_PAGES, isLoading and isLastPage, which the scroll
 * listener reads. onCreateView must run before any request, because the views, preferences and
 * dialogs are created in inislisation.
 */
package com.torretra.airtel.view.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torretra.airtel.R;
import com.torretra.airtel.adapter.SiteEstateOpenCloseAdapter;
import com.torretra.airtel.model.requestModel.SiteIssueTrackerRequestModel;
import com.torretra.airtel.model.responceModel.SiteIssueTrackerResponceModel;
import com.torretra.airtel.network.ServiceGenerator;
import com.torretra.airtel.utility.AppPreferences;
import com.torretra.airtel.utility.PaginationAdapterCallback;
import com.torretra.airtel.utility.PaginationScrollListener;
import com.torretra.airtel.utility.Utils;
import com.torretra.airtel.view.activity.HomeActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link CloseIssueFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CloseIssueFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, PaginationAdapterCallback {
    private static final String ARG_PARAM1 = "param1";
    /**
     * Argument key whose value onCreate stores in mSiteEstatePremissionString, not in mParam2, and
     * which is then handed to the adapter.
     */
    private static final String ARG_PARAM2 = "param2";


    private String mParam1;
    private String mParam2;
    /**
     * Holds every row loaded across all pages; only onRefresh clears it, and addNewIssue and each
     * successful page add to it.
     */
    private SiteEstateOpenCloseAdapter mSiteEstateOpenCloseAdapter;
    private RecyclerView mSiteEstateCloseIssueRV;
    /**
     * One dialog is shared by the initial load, onRefresh and loadNextPage, and each of them
     * replaces its button's click listener, so the retry that runs is the one set by the most
     * recent caller.
     */
    private Dialog mDialogNetworkError;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ProgressDialog mProgressDialog;
    private AppPreferences mAppPreferences;
    /**
     * Result list of the latest successful page; its rows are passed on to the adapter through
     * addAll.
     */
    private List<SiteIssueTrackerResponceModel.Result> mSiteEstateOpenIssueList;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Set in loadMoreItems before a later page is requested; cleared on any successful response,
     * or when a later page fails. The scroll listener reads it through isLoading().
     */
    private boolean isLoading = false;
    /**
     * Set only when a later page's index plus one equals TOTAL_PAGES, and reset to false by
     * onRefresh.
     */
    private boolean isLastPage = false;
    /**
     * Zero-based index of the page last requested. 0 is the first page, which is sent without a
     * page number.
     */
    private int currentPage = PAGE_START;
    /**
     * Page count taken from the server's pageNo. It stays 0 until the first successful response,
     * so loadMoreItems requests nothing before then.
     */
    private int TOTAL_PAGES = 0;
    private View mView;
    private static final int PAGE_START = 0;
    private TextView mDataNotFoundTv;
    private String mSiteEstatePremissionString;

    Context context;

    public CloseIssueFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CloseIssueFragment.
     */
    public static CloseIssueFragment newInstance(String param1, String param2) {
        CloseIssueFragment fragment = new CloseIssueFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mSiteEstatePremissionString = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_close_issue, container, false);

        // Initialize
        inislisation();
        // Call Listener
        listener();

        return mView;
    }

    /**
     * Finds the views, builds the helpers the request methods use and starts the first load; every
     * lookup goes through mView, so this must run after inflation.
     */
    private void inislisation() {
        mDataNotFoundTv = mView.findViewById(R.id.dataNotFoundTv);
        // The adapter is given the permission string read from the fragment arguments in onCreate.
        mSiteEstateOpenCloseAdapter = new SiteEstateOpenCloseAdapter(getActivity(), mSiteEstatePremissionString);
        linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL,
                false);
        mDialogNetworkError = Utils.showInternetConnectionErrorDialog(getActivity(), getResources().getString(R.string.internet_connection_error));
        mSiteEstateCloseIssueRV = mView.findViewById(R.id.siteEstateCloseIssueRV);
        mSiteEstateCloseIssueRV.setLayoutManager(linearLayoutManager);
        mSiteEstateCloseIssueRV.setItemAnimator(new DefaultItemAnimator());
        mSiteEstateCloseIssueRV.setAdapter(mSiteEstateOpenCloseAdapter);
        mProgressDialog = Utils.getProgressDialog(getActivity());
        mAppPreferences = AppPreferences.getPrefs(getActivity());
        mSwipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swipeCloseIssueLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark
        );
        // Posting puts the first request on the view's message queue, so it starts after
        // onCreateView has returned rather than during inflation.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (Utils.isNetworkConnected(getActivity(), true)) {
                    mSwipeRefreshLayout.setRefreshing(true);
                    siteIssueTrackerApi();
                } else {
                    mDialogNetworkError.show();
                    Button dialogButton = (Button) mDialogNetworkError.findViewById(R.id.btn_dialog);
                    dialogButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog closes only when the network is back; otherwise it stays
                            // open for another tap.
                            if (Utils.isNetworkConnected(getActivity(), true)) {
                                mDialogNetworkError.dismiss();
                                siteIssueTrackerApi();
                            }
                        }
                    });
                }
            }
        });


        /**
         * add scroll listener while user reach in bottom load more will call
         */
        mSiteEstateCloseIssueRV.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Example: with TOTAL_PAGES 3 and currentPage 0, both checks pass, currentPage
                // becomes 1 and page "1" is requested. A one-page result, or a count still at 0,
                // requests nothing.
                if (TOTAL_PAGES != 1) {
                    if(TOTAL_PAGES>currentPage) {
                        isLoading = true;
                        currentPage += 1;

                        loadNextPage(currentPage);
                    }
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
     * call site Estate Close Issue Tracker Api
     */
    private void siteIssueTrackerApi() {
        // Requests the first page: unlike loadNextPage, it sets no page number, and it sends the
        // same status type 2.
        SiteIssueTrackerRequestModel mSiteIssueTrackerRequestModel = new SiteIssueTrackerRequestModel();
        mSiteIssueTrackerRequestModel.setSiteId(mAppPreferences.getStringValue("site_id"));
        // The token comes from the "user_id" string preference, while the user id below comes from
        // the separate int preference "user_id_send".
        mSiteIssueTrackerRequestModel.setToken(mAppPreferences.getStringValue("user_id"));
        mSiteIssueTrackerRequestModel.setStatusType(2);
        // Concatenating with an empty string turns the stored int into the string that the model
        // takes.
        mSiteIssueTrackerRequestModel.setUserId("" + mAppPreferences.getIntValue("user_id_send"));
        siteIssueTracker(mSiteIssueTrackerRequestModel);
    }

    /**
     * add new Issue
     */
    public void addNewIssue(SiteIssueTrackerResponceModel.Result result) {

        // The empty-state text is hidden first because the list is about to hold at least one row.
        mDataNotFoundTv.setVisibility(View.GONE);
        mSiteEstateCloseIssueRV.setVisibility(View.VISIBLE);
        mSiteEstateOpenCloseAdapter.addNew(result);

    }

    /**
     * getting site estate close Issue Tracker
     */
    private void siteIssueTracker(SiteIssueTrackerRequestModel mSiteIssueTrackerRequestModel) {
        // The swipe spinner runs for every page, while the blocking progress dialog appears only
        // for the first page.
        mSwipeRefreshLayout.setRefreshing(true);
        if (currentPage == PAGE_START) {
            mProgressDialog.show();
        }
        Call<SiteIssueTrackerResponceModel> call = ServiceGenerator.getInstance().getClientService().siteIssueTracker(mSiteIssueTrackerRequestModel);

        // Retrofit delivers these callbacks on the Android main thread, so views are touched
        // directly inside them.
        call.enqueue(new Callback<SiteIssueTrackerResponceModel>() {
            @Override
            public void onResponse(Call<SiteIssueTrackerResponceModel> call, Response<SiteIssueTrackerResponceModel> response) {
                // A reply that comes after the user has left has no screen to show it in.
                if (!isAdded()) return;
                if (response.body() != null && response.body().getStatus()) {
                    // Any loading row left from the previous page is removed before new rows are
                    // appended, so it never sits between two pages.
                    mSiteEstateOpenCloseAdapter.removeLoadingFooter();
                    isLoading = false;
                    mSiteEstateOpenIssueList = response.body().getResult();

                    // setHasFixedSize is applied only when the first page arrives; the page count
                    // is refreshed on every successful page.
                    if (currentPage == PAGE_START) {
                        TOTAL_PAGES = response.body().getPageNo();
                        mSiteEstateCloseIssueRV.setHasFixedSize(true);

                    }
                    TOTAL_PAGES = response.body().getPageNo();


                    // An empty page adds nothing; visibility below is decided by the adapter's
                    // total count, so an empty later page still leaves the earlier rows shown.
                    if (mSiteEstateOpenIssueList.size() > 0) {
                        mSiteEstateOpenCloseAdapter.addAll(mSiteEstateOpenIssueList);

                    }

                    if (mSiteEstateOpenCloseAdapter.getItemCount() == 0) {
                        mDataNotFoundTv.setVisibility(View.VISIBLE);
                        mSiteEstateCloseIssueRV.setVisibility(View.GONE);
                    } else {
                        mDataNotFoundTv.setVisibility(View.GONE);
                        mSiteEstateCloseIssueRV.setVisibility(View.VISIBLE);

                    }
                    // Trace with TOTAL_PAGES 3: on page 0 the inner test (0 != 1 and 0 <= 3)
                    // holds, so a loading row is added. On page 1, 1 + 1 != 3 adds another. On
                    // page 2, 2 + 1 == 3 sets isLastPage and adds no row. With a count of 1 or 0,
                    // neither happens.
                    if (TOTAL_PAGES > 1) {
                        if (currentPage == PAGE_START) {
                            if(currentPage!=1 && currentPage<=TOTAL_PAGES) {
                                mSiteEstateOpenCloseAdapter.addLoadingFooter();
                            }else {
                                isLastPage = true;
                            }

                        }
                        else {
                            if ((currentPage + 1) != TOTAL_PAGES)
                                mSiteEstateOpenCloseAdapter.addLoadingFooter();
                            else{
                                isLastPage= true;
                            }
                        }

                    }

                } else if (response.body() != null && !response.body().getStatus() && response.body().getChange() == 1) {
                    // status false with change 1 clears the shared site data and logs out.
                    HomeActivity.mSiteDate.clear();
                    Utils.logOut(getActivity());
                } else if (response.body() != null && !response.body().getStatus()) {
                    // The server's own message is shown as the error text.
                    String error = response.body().getMessage();
                    Utils.showErrorDialog(getActivity(), error).show();
                } else {
                    Utils.showErrorDialog(getActivity(), getResources().getString(R.string.server_error)).show();
                }
                // Matches the show in siteIssueTracker, which happens only for the first page.
                if (currentPage == PAGE_START) {
                    mProgressDialog.dismiss();
                }
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<SiteIssueTrackerResponceModel> call, Throwable t) {
                if (!isAdded()) return;
                // A later page that failed keeps its loading row and steps back, so the next
                // scroll to the end asks for it again.
                if (currentPage == PAGE_START) {
                    mProgressDialog.dismiss();
                } else {
                    isLoading = false;
                    currentPage -= 1;
                }
                mSwipeRefreshLayout.setRefreshing(false);
                Utils.showErrorDialog(getActivity(), getResources().getString(R.string.server_error)).show();
            }
        });
    }

    /**
     * on refresh list
     */
    @Override
    public void onRefresh() {
        // The adapter is cleared before the network check, so an offline refresh leaves the list
        // empty until the dialog's retry succeeds.
        mSiteEstateOpenCloseAdapter.clearAll();
        if (Utils.isNetworkConnected(getActivity(), true)) {
            mSwipeRefreshLayout.setRefreshing(true);
            // Paging is reset before the first-page request, so later scrolls count again from
            // page 1.
            isLastPage = false;
            currentPage = PAGE_START;

            siteIssueTrackerApi();
        } else {
            mDialogNetworkError.show();
            Button dialogButton = (Button) mDialogNetworkError.findViewById(R.id.btn_dialog);
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isNetworkConnected(getActivity(), true)) {
                        mDialogNetworkError.dismiss();
                        // The list was cleared, so paging starts over as on an online refresh.
                        isLastPage = false;
                        currentPage = PAGE_START;
                        siteIssueTrackerApi();
                    }
                }
            });
        }
    }

    /**
     * retry call after error
     */
    @Override
    public void retryPageLoad() {
        // Re-requests currentPage without advancing it, so the page that loadMoreItems last moved
        // to is fetched again.
        loadNextPage(currentPage);
    }

    /**
     * load next page
     */
    private void loadNextPage(int pageNo) {
        // pageNo is the already-incremented currentPage. The offline branch captures it, so a
        // retry asks for that same page even if currentPage changes in the meantime.
        if (Utils.isNetworkConnected(getActivity(), true)) {
            SiteIssueTrackerRequestModel mSiteIssueTrackerRequestModel = new SiteIssueTrackerRequestModel();
            mSiteIssueTrackerRequestModel.setSiteId(mAppPreferences.getStringValue("site_id"));
            mSiteIssueTrackerRequestModel.setToken(mAppPreferences.getStringValue("user_id"));
            // The page number is sent as a string built from the int index.
            mSiteIssueTrackerRequestModel.setPageCurrent("" + pageNo);
            mSiteIssueTrackerRequestModel.setStatusType(2);
            mSiteIssueTrackerRequestModel.setUserId("" + mAppPreferences.getIntValue("user_id_send"));

            siteIssueTracker(mSiteIssueTrackerRequestModel);

        } else {
            mDialogNetworkError.show();
            Button dialogButton = (Button) mDialogNetworkError.findViewById(R.id.btn_dialog);
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isNetworkConnected(getActivity(), true)) {
                        mDialogNetworkError.dismiss();
                        SiteIssueTrackerRequestModel mSiteIssueTrackerRequestModel = new SiteIssueTrackerRequestModel();
                        mSiteIssueTrackerRequestModel.setSiteId(mAppPreferences.getStringValue("site_id"));
                        mSiteIssueTrackerRequestModel.setToken(mAppPreferences.getStringValue("user_id"));
                        mSiteIssueTrackerRequestModel.setPageCurrent("" + pageNo);
                        mSiteIssueTrackerRequestModel.setStatusType(2);
                        mSiteIssueTrackerRequestModel.setUserId("" + mAppPreferences.getIntValue("user_id_send"));
                        siteIssueTracker(mSiteIssueTrackerRequestModel);
                    }
                }
            });
        }
    }

    // Listener set
    private void listener() {

    }
}
