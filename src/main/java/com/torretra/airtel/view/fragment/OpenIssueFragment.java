/*
 * Shows the open issues of the site stored in preferences as a paged list. The first page is
 * fetched once the view is attached or on a swipe refresh, and later pages are fetched as the list
 * scrolls to its end. Every fetch builds a request with status type 0 and goes through
 * siteIssueTracker, whose Retrofit callback fills the adapter, switches the empty-state text and
 * decides between a loading footer and the last-page flag. The scroll listener and that callback
 * share currentPage, TOTAL_PAGES, isLoading and isLastPage, and a refresh resets them to the first
 * page.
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
import com.torretra.airtel.view.activity.SiteEstateActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OpenIssueFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, PaginationAdapterCallback {

    /**
     * Argument keys. The value under the second key becomes mSiteEstatePremissionString, which is
     * handed to the adapter.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mSiteEstatePremissionString;
    private View mView;
    private RecyclerView mSiteEstateOpenIssueRV;
    private SiteEstateOpenCloseAdapter mSiteEstateOpenCloseAdapter;
    
    private List<SiteIssueTrackerResponceModel.Result> mSiteEstateOpenIssueList;
    private AppPreferences mAppPreferences;
    private LinearLayoutManager linearLayoutManager;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Pages are counted from 0, so with TOTAL_PAGES equal to 3 the pages requested are 0, 1 and 2.
     */
    private static final int PAGE_START = 0;
    private ProgressDialog mProgressDialog;
    /**
     * isLoading is set by the scroll listener just before a later page is requested, and cleared
     * when that request succeeds or fails; the listener reads it and isLastPage back through its
     * overrides.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int currentPage = PAGE_START;
    /**
     * Overwritten from pageNo on every successful response; it stays 0 until the first reply
     * arrives.
     */
    private int TOTAL_PAGES = 0;
    Context context;
    private TextView mDataNotFoundTv;
    /**
     * Built once and reused by every offline path; each path sets a new listener on the OK button,
     * so only the latest retry action runs.
     */
    private Dialog mDialogNetworkError;

    public OpenIssueFragment() {

    }


    /**
     * Only the second argument reaches the adapter; the first is stored in mParam1.
     */
    public static OpenIssueFragment newInstance(String param1,String param2) {
        OpenIssueFragment fragment = new OpenIssueFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both strings stay null, and the adapter is then built with a null
        // permission string.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mSiteEstatePremissionString = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_open_issue, container, false);
        // Must run first: it creates the adapter, dialogs and preferences that the posted fetch
        // and the network callbacks use.
        inislisation();
        listener();
        return mView;
    }

    private void inislisation() {
        mDataNotFoundTv=(TextView)mView.findViewById(R.id.dataNotFoundTv);
        mSiteEstateOpenCloseAdapter=new SiteEstateOpenCloseAdapter(getActivity(),mSiteEstatePremissionString);
        linearLayoutManager=new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        // Created here, but shown only when a connectivity check fails.
        mDialogNetworkError= Utils.showInternetConnectionErrorDialog(getActivity(),this.getResources().getString(R.string.internet_connection_error));
        mSiteEstateOpenIssueRV=(RecyclerView)mView.findViewById(R.id.siteEstateOpenIssueRV);
        mSiteEstateOpenIssueRV.setLayoutManager(linearLayoutManager);
        mSiteEstateOpenIssueRV.setItemAnimator(new DefaultItemAnimator());
        mSiteEstateOpenIssueRV.setAdapter(mSiteEstateOpenCloseAdapter);

        mProgressDialog = Utils.getProgressDialog(getActivity());
        mAppPreferences = AppPreferences.getPrefs(getActivity());
        mSwipeRefreshLayout=(SwipeRefreshLayout) mView.findViewById(R.id.swipeOpenIssueLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        // Posting defers the first fetch until the view is attached, after onCreateView has
        // returned, so setRefreshing(true) can show the spinner.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (Utils.isNetworkConnected(getActivity(),true)){
                    mSwipeRefreshLayout.setRefreshing(true);
                    siteIssueTrackerApi();
                }else{
                    mDialogNetworkError.show();
                    // The OK button dismisses the dialog and fetches only if a connection is now
                    // present; otherwise the dialog stays open.
                    Button ok = (Button) mDialogNetworkError.findViewById(R.id.btn_dialog);
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (Utils.isNetworkConnected(getActivity(),true)){
                                mDialogNetworkError.dismiss();
                                siteIssueTrackerApi();
                            }
                        }
                    });
                }
            }
        });

        mSiteEstateOpenIssueRV.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // With TOTAL_PAGES equal to 1 nothing more is ever loaded. With TOTAL_PAGES 3 and
                // currentPage 0, isLoading goes true, currentPage becomes 1 and page 1 is
                // requested. isLoading is set before the request so it reads true while the call
                // is in flight.
                if (TOTAL_PAGES != 1) {
                    if (TOTAL_PAGES > currentPage) {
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
     * The first-page request sets no page number. The token comes from the "user_id" string, and
     * the user id is the int "user_id_send" turned into text.
     */
    private void siteIssueTrackerApi() {
        SiteIssueTrackerRequestModel mSiteIssueTrackerRequestModel = new SiteIssueTrackerRequestModel();
        mSiteIssueTrackerRequestModel.setSiteId(mAppPreferences.getStringValue("site_id"));
        mSiteIssueTrackerRequestModel.setToken(mAppPreferences.getStringValue("user_id"));
        mSiteIssueTrackerRequestModel.setStatusType(0);
        mSiteIssueTrackerRequestModel.setUserId(String.valueOf(mAppPreferences.getIntValue("user_id_send")));
        siteIssueTracker(mSiteIssueTrackerRequestModel);
    }
    /**
     * Appends one row through the adapter and forces the list visible, even if the empty-state
     * text was showing before.
     */
    public void addNewIssue(SiteIssueTrackerResponceModel.Result  siteIssueTracker){
        mDataNotFoundTv.setVisibility(View.GONE);
        mSiteEstateOpenIssueRV.setVisibility(View.VISIBLE);
        mSiteEstateOpenCloseAdapter.addNew(siteIssueTracker);
    }
    public void showDataNotFound(){
        mDataNotFoundTv.setVisibility(View.VISIBLE);
        mSiteEstateOpenIssueRV.setVisibility(View.GONE);
    }
    /**
     * Only the first page shows the blocking progress dialog; later pages rely on the adapter's
     * loading footer instead. Retrofit delivers both callbacks on the Android main thread, so they
     * may touch views directly.
     */
    private void siteIssueTracker(SiteIssueTrackerRequestModel mSiteIssueTrackerRequestModel) {
        mSwipeRefreshLayout.setRefreshing(true);
        if (currentPage == PAGE_START) {
            mProgressDialog.show();
        }
        ServiceGenerator.getInstance().getClientService().siteIssueTracker(mSiteIssueTrackerRequestModel).enqueue(new Callback<SiteIssueTrackerResponceModel>() {
            @Override
            public void onResponse(Call<SiteIssueTrackerResponceModel> call, Response<SiteIssueTrackerResponceModel> response) {
                // A reply that comes after the user has left has no screen to show it in.
                if (!isAdded()) return;
                if (response.body()!=null&&response.body().getStatus()) {
                    // The footer from the previous page is removed before new rows are added, so
                    // it never ends up between two pages.
                    mSiteEstateOpenCloseAdapter.removeLoadingFooter();
                    isLoading = false;
                    // Holds only this page's rows; the adapter keeps the running total.
                    mSiteEstateOpenIssueList=response.body().getResult();
                    if (currentPage == PAGE_START) {
                        TOTAL_PAGES = response.body().getPageNo();
                        mSiteEstateOpenIssueRV.setHasFixedSize(true);
                    }
                    TOTAL_PAGES=response.body().getPageNo();
                    //................................................set data to recycler view...............................................................
                    if (mSiteEstateOpenIssueList.size()>0){
                        mSiteEstateOpenCloseAdapter.addAll(mSiteEstateOpenIssueList);
                    }
                    if (mSiteEstateOpenCloseAdapter.getItemCount()==0){
                        mDataNotFoundTv.setVisibility(View.VISIBLE);
                        mSiteEstateOpenIssueRV.setVisibility(View.GONE);
                    }else{
                        mDataNotFoundTv.setVisibility(View.GONE);
                        mSiteEstateOpenIssueRV.setVisibility(View.VISIBLE);
                    }
                    // Show a loading footer while further pages remain, otherwise mark the last page
                    if (TOTAL_PAGES > 1) {
                        // In this branch currentPage is 0, so both inner checks pass (0 differs
                        // from 1, and 0 is at most TOTAL_PAGES). A first page with more than one
                        // page in total therefore always gets a footer.
                        if (currentPage == PAGE_START) {
                            if (currentPage != 1) {
                                if (currentPage <= TOTAL_PAGES) {
                                    mSiteEstateOpenCloseAdapter.addLoadingFooter();
                                } else {
                                    isLastPage = true;
                                }
                            }
                        } else {
                            // With TOTAL_PAGES 3, page 1 gives 2, which differs from 3, so a
                            // footer is added. Page 2 gives 3, so isLastPage becomes true and no
                            // footer is added.
                            if (currentPage + 1 != TOTAL_PAGES){
                                mSiteEstateOpenCloseAdapter.addLoadingFooter();
                            }else{
                                isLastPage = true;
                            }
                        }
                    }
                } else if (response.body()!=null&&!response.body().getStatus()&&response.body().getChange()==1){
                    HomeActivity.mSiteDate.clear();
                    Utils.logOut((SiteEstateActivity)getActivity());
                } else if (response.body()!=null&&!response.body().getStatus()) {
                    // Any other false status shows the server's own message.
                    String message = response.body().getMessage();
                    Utils.showErrorDialog(getActivity(), message).show();
                }else {
                    // Retrofit gives a null body for non-2xx replies, which lands here with a
                    // generic server error.
                    Utils.showErrorDialog(getActivity(), OpenIssueFragment.this.getResources().getString(R.string.server_error)).show();
                }
                // The progress dialog is dismissed under the same first-page condition used to
                // show it, whatever the outcome above.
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

    private void listener() {
    }

    @Override
    public void onRefresh() {
        // The list is cleared before the connectivity check, so an offline refresh leaves it empty
        // until a retry succeeds.
        mSiteEstateOpenCloseAdapter.clearAll();
        if (Utils.isNetworkConnected(getActivity(),true)){
            isLastPage=false;
            // Resetting to page 0 makes siteIssueTracker show the progress dialog again and
            // recompute TOTAL_PAGES and the footer from scratch.
            currentPage=0;
            mSwipeRefreshLayout.setRefreshing(true);
            siteIssueTrackerApi();
        }else{
            mDialogNetworkError.show();
            Button ok = (Button) mDialogNetworkError.findViewById(R.id.btn_dialog);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Utils.isNetworkConnected(getActivity(),true)){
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


    @Override
    public void retryPageLoad() {
        // Uses the currentPage field as it stands at the moment of the retry.
        loadNextPage(currentPage);
    }
    /**
     * The parameter shadows the field, and the OK-button listener captures the parameter's value
     * from this call.
     */
    private void loadNextPage(int currentPage) {
        if (Utils.isNetworkConnected(getActivity(),true)){

            SiteIssueTrackerRequestModel mSiteIssueTrackerRequestModel = new SiteIssueTrackerRequestModel();
            mSiteIssueTrackerRequestModel.setSiteId(mAppPreferences.getStringValue("site_id"));
            mSiteIssueTrackerRequestModel.setToken(mAppPreferences.getStringValue("user_id"));
            // The page number is sent as text and is set only on these later-page requests.
            mSiteIssueTrackerRequestModel.setPageCurrent(String.valueOf(currentPage));
            mSiteIssueTrackerRequestModel.setStatusType(0);
            mSiteIssueTrackerRequestModel.setUserId(String.valueOf(mAppPreferences.getIntValue("user_id_send")));
            siteIssueTracker(mSiteIssueTrackerRequestModel);
        }else{
            mDialogNetworkError.show();
            Button ok = (Button) mDialogNetworkError.findViewById(R.id.btn_dialog);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Utils.isNetworkConnected(getActivity(),true)){
                        mDialogNetworkError.dismiss();
                        // The request is rebuilt with the same fields as above, so the retry asks
                        // for the same page.
                        SiteIssueTrackerRequestModel mSiteIssueTrackerRequestModel = new SiteIssueTrackerRequestModel();
                        mSiteIssueTrackerRequestModel.setSiteId(mAppPreferences.getStringValue("site_id"));
                        mSiteIssueTrackerRequestModel.setToken(mAppPreferences.getStringValue("user_id"));
                        mSiteIssueTrackerRequestModel.setPageCurrent(String.valueOf(currentPage));
                        mSiteIssueTrackerRequestModel.setStatusType(0);
                        mSiteIssueTrackerRequestModel.setUserId(String.valueOf(mAppPreferences.getIntValue("user_id_send")));
                        siteIssueTracker(mSiteIssueTrackerRequestModel);
                    }
                }
            });
        }
    }

}
