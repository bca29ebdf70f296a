/*
 * Shows a site's surveillance issues of status type 2 in a paged list with pull-to-refresh. The
 * first page loads once the view is set up and again on each refresh. When the list scrolls to its
 * end, the scroll listener advances currentPage and loadNextPage asks for that page. Every request
 * goes through surveilanceIssueTracker, whose callback appends the results, takes the page count
 * from the reply, and then either adds a loading footer or marks the last page. currentPage,
 * isLoading, isLastPage and TOTAL_PAGES are shared by the scroll listener, the callback, and the
 * refresh and failure paths.
 */
package com.torretra.airtel.view.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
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
import com.torretra.airtel.adapter.SuveilanceOpenCloseAdapter;
import com.torretra.airtel.model.requestModel.SiteIssueTrackerRequestModel;
import com.torretra.airtel.model.responceModel.SurveilanceOpenCloseResponceModel;
import com.torretra.airtel.network.ServiceGenerator;
import com.torretra.airtel.utility.AppPreferences;
import com.torretra.airtel.utility.PaginationAdapterCallback;
import com.torretra.airtel.utility.PaginationScrollListener;
import com.torretra.airtel.utility.Utils;
import com.torretra.airtel.view.activity.HomeActivity;
import com.torretra.airtel.view.activity.SurveillanceActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as its own swipe-refresh listener and as a PaginationAdapterCallback, so both a pull-down
 * and retryPageLoad lead into this class's request methods.
 */
public class SurveilanceCloseFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,PaginationAdapterCallback {
    
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Pages are counted from zero, and page zero is requested without a page number; only
     * loadNextPage sets one.
     */
    private static final int PAGE_START = 0;
    Context context;
    private String mParam1;
    private String mParam2;
    /**
     * Filled from ARG_PARAM2 and handed unchanged to the adapter's constructor.
     */
    private String mSurveilancePremission;

    private View mView;
    private AppPreferences mAppPreferences;
    private Dialog mDialogNetworkError;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ProgressDialog mProgressDialog;
    private LinearLayoutManager linearLayoutManager;
    private SuveilanceOpenCloseAdapter mSuveilanceOpenCloseAdapter;
    private TextView mDataNotFoundTv;
    /**
     * Holds only the latest reply's results and is replaced on each successful response.
     */
    private List<SurveilanceOpenCloseResponceModel.Result> mSuveilanceOpenIssueList;
    private RecyclerView surveilanceCloseIssueRv;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int currentPage = PAGE_START;
    /**
     * Stays 0 until the first successful reply. With 0 or 1, loadMoreItems never requests another
     * page.
     */
    private int TOTAL_PAGES = 0;

    public SurveilanceCloseFragment() {
        // Required empty public constructor
    }

    /**
     * Both strings travel in the arguments Bundle, so they survive the fragment being recreated
     * from its default constructor.
     */
    public static SurveilanceCloseFragment newInstance(String param1, String param2) {
        SurveilanceCloseFragment fragment = new SurveilanceCloseFragment();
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
            // onCreate runs before onCreateView, so this value is already set when inislisation
            // builds the adapter.
            mSurveilancePremission = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        mView = inflater.inflate(R.layout.fragment_surveilance_close, container, false);
            // Must come after the inflate, because every view lookup in inislisation goes through
            // mView.
            inislisation();
            listener();
        return mView;
    }



    private void inislisation() {

        mDataNotFoundTv = (TextView) mView.findViewById(R.id.dataNotFoundTv);
        mSuveilanceOpenCloseAdapter=new SuveilanceOpenCloseAdapter(getActivity(),mSurveilancePremission,false);
        linearLayoutManager=new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Built once here and reused by every offline path in this class.
        mDialogNetworkError= Utils.showInternetConnectionErrorDialog(getActivity(),getResources().getString(R.string.internet_connection_error));
        surveilanceCloseIssueRv=(RecyclerView) mView.findViewById(R.id.surveilanceCloseIssueRv);
        surveilanceCloseIssueRv.setLayoutManager(linearLayoutManager);
        surveilanceCloseIssueRv.setItemAnimator(new DefaultItemAnimator());
        surveilanceCloseIssueRv.setAdapter(mSuveilanceOpenCloseAdapter);
        mProgressDialog = Utils.getProgressDialog(getActivity());
        mAppPreferences = AppPreferences.getPrefs(getActivity());
        mSwipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swipeSurveilanceCloseLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        // Posting delays the first load until after onCreateView has returned and the layout is
        // attached, so the refresh spinner has a view to show on.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {

                if (Utils.isNetworkConnected(getActivity(), true)) {

                    mSwipeRefreshLayout.setRefreshing(true);
                    surveilanceIssueTrackerApi();

                } else {

                    mDialogNetworkError.show();
                    // Each time the dialog is shown, a new click listener replaces the old one. If
                    // the device is still offline, a click does nothing and the dialog stays open.
                    Button mBtnDialogRetry= (Button) mDialogNetworkError.findViewById(R.id.btn_dialog);
                    mBtnDialogRetry.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (Utils.isNetworkConnected(getActivity(), true)) {

                                mDialogNetworkError.dismiss();
                                surveilanceIssueTrackerApi();

                            }
                        }
                    });

                }
            }
        });
        // With TOTAL_PAGES 3, the scroll triggers move currentPage from 0 to 1 and then to 2. The
        // callback marks page 2 as the last, and a further trigger fails TOTAL_PAGES >
        // currentPage.
        surveilanceCloseIssueRv.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                if (TOTAL_PAGES!=1) {
                    if (TOTAL_PAGES>currentPage) {
                        isLoading = true;
                        // currentPage and isLoading change before the request is sent, so they
                        // already describe the page in flight.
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
     * This request carries no page number, unlike the ones built in loadNextPage. It sends the
     * same site, token, user and status type.
     */
    private void surveilanceIssueTrackerApi() {
        SiteIssueTrackerRequestModel mIssueTrackerRequestModel=new SiteIssueTrackerRequestModel();
        mIssueTrackerRequestModel.setSiteId(mAppPreferences.getStringValue("site_id"));
        mIssueTrackerRequestModel.setToken(mAppPreferences.getStringValue("user_id"));
        mIssueTrackerRequestModel.setStatusType(2);
        mIssueTrackerRequestModel.setUserId(String.valueOf(mAppPreferences.getIntValue("user_id_send")));
        surveilanceIssueTracker(mIssueTrackerRequestModel);
    }


    public void onButtonPressed(Uri uri) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);


    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onRefresh() {
        // The list is emptied before the network check, so an offline refresh leaves an empty list
        // behind the error dialog until a retry succeeds.
        mSuveilanceOpenCloseAdapter.clearAll();
        if (Utils.isNetworkConnected(getActivity(), true)) {

            mSwipeRefreshLayout.setRefreshing(true);
            isLastPage=false;
            // Fetching data from server
            currentPage = PAGE_START;
            surveilanceIssueTrackerApi();

        } else {
            mDialogNetworkError.show();
            Button mBtnDialogRetry= (Button) mDialogNetworkError.findViewById(R.id.btn_dialog);
            mBtnDialogRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (Utils.isNetworkConnected(getActivity(), true)) {

                        mDialogNetworkError.dismiss();
                        // The list was cleared, so paging starts over as on an online refresh.
                        isLastPage = false;
                        currentPage = PAGE_START;
                        surveilanceIssueTrackerApi();

                    }
                }
            });


        }
    }

    @Override
    public void retryPageLoad() {
        // Asks for currentPage again as it stands, without changing any page counter.
        loadNextPage(currentPage);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Adds one result through the adapter and shows the list even if the empty-state text was
     * showing.
     */
    public void addClosedIssue(SurveilanceOpenCloseResponceModel.Result result) {
        mDataNotFoundTv.setVisibility(View.GONE);
        surveilanceCloseIssueRv.setVisibility(View.VISIBLE);
        mSuveilanceOpenCloseAdapter.addNew(result);
    }

    /**
     * Every request turns on the swipe spinner, but the blocking progress dialog appears only for
     * page zero. The callback dismisses it under the same check.
     */
    private void surveilanceIssueTracker(SiteIssueTrackerRequestModel mIssueTrackerRequestModel) {

        mSwipeRefreshLayout.setRefreshing(true);
        if (currentPage==PAGE_START) {
            mProgressDialog.show();
        }

        ServiceGenerator.getInstance().getClientService().surveillanceIssueTracker(mIssueTrackerRequestModel).enqueue(new Callback<SurveilanceOpenCloseResponceModel>() {
            @Override
            public void onResponse(Call<SurveilanceOpenCloseResponceModel> call, Response<SurveilanceOpenCloseResponceModel> response) {
                // A reply that comes after the user has left has no screen to show it in.
                if (!isAdded()) return;
                // Only a reply with a body whose status is true reaches this branch. It removes
                // the footer and clears isLoading before adding rows.
                if (response.body()!=null&&response.body().getStatus()){
                    mSuveilanceOpenCloseAdapter.removeLoadingFooter();
                    isLoading=false;
                    mSuveilanceOpenIssueList=response.body().getResult();
                    // On page zero the list is also given a fixed size. The page count is then
                    // taken from every successful reply, not just the first one.
                    if (currentPage==PAGE_START){
                        TOTAL_PAGES=response.body().getPageNo();

                        surveilanceCloseIssueRv.setHasFixedSize(true);

                    }
                    TOTAL_PAGES=response.body().getPageNo();
                    if (mSuveilanceOpenIssueList.size()>0){

                        mSuveilanceOpenCloseAdapter.addAll(mSuveilanceOpenIssueList);

                    }
                    // The empty check uses the adapter's total count, not this page's size, so an
                    // empty later page keeps earlier rows visible.
                    if (((SuveilanceOpenCloseAdapter) mSuveilanceOpenCloseAdapter).getItemCount()==0){

                        mDataNotFoundTv.setVisibility(View.VISIBLE);
                        surveilanceCloseIssueRv.setVisibility(View.GONE);
                    }else {

                        mDataNotFoundTv.setVisibility(View.GONE);
                        surveilanceCloseIssueRv.setVisibility(View.VISIBLE);
                    }
                    // With TOTAL_PAGES 3: on page 0 the footer is added, since 0 is not 1 and 0 is
                    // at most 3. On page 1, 1+1 is not 3, so the footer is added again. On page 2,
                    // 2+1 equals 3, so isLastPage becomes true. With 0 or 1 pages, nothing changes
                    // here.
                    if (TOTAL_PAGES>1) {
                        if (currentPage == PAGE_START) {
                            if (currentPage!=1&&currentPage <= TOTAL_PAGES) mSuveilanceOpenCloseAdapter.addLoadingFooter();
                            else isLastPage = true;
                        } else {
                            if ((currentPage+1) != TOTAL_PAGES) mSuveilanceOpenCloseAdapter.addLoadingFooter();
                            else isLastPage = true;
                        }
                    }

                }
                else if(response.body()!=null&&response.body().getStatus()==false&&response.body().getChange()==1)
                {

                    // A false status with change equal to 1 clears the shared site list and logs
                    // the user out. The cast requires the host activity to be a
                    // SurveillanceActivity.
                    HomeActivity.mSiteDate.clear();
                    Utils.logOut((SurveillanceActivity) getActivity());
                }
                else if (response.body()!=null&&response.body().getStatus()==false) {
                    // Any other false status shows the server's own message.
                    String mMessage = response.body().getMessage();
                    Utils.showErrorDialog(getActivity(), mMessage).show();

                }
                else {
                    // Reached when there is no body, which Retrofit also gives for non-2xx
                    // responses.
                    Utils.showErrorDialog(getActivity(), getResources().getString(R.string.server_error)).show();
                }

                // This check matches the one that showed the dialog, because currentPage does not
                // change while a request is in flight.
                if (currentPage==PAGE_START) {
                    mProgressDialog.dismiss();
                }
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<SurveilanceOpenCloseResponceModel> call, Throwable t) {
                if (!isAdded()) return;
                // A later page that failed keeps its loading row and steps back, so the next
                // scroll to the end asks for it again.
                if (currentPage==PAGE_START) {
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
     * mPage is already the page to fetch, since loadMoreItems has advanced currentPage. With
     * currentPage at 1, this sends page current "1".
     */
    private void loadNextPage(int mPage) {
        if (Utils.isNetworkConnected(getActivity(), true)) {
            SiteIssueTrackerRequestModel mSiteIssueTrackerRequestModel=new SiteIssueTrackerRequestModel();
            mSiteIssueTrackerRequestModel.setSiteId(mAppPreferences.getStringValue("site_id"));
            mSiteIssueTrackerRequestModel.setToken(mAppPreferences.getStringValue("user_id"));
            mSiteIssueTrackerRequestModel.setPageCurrent(String.valueOf(mPage));
            mSiteIssueTrackerRequestModel.setStatusType(2);
            mSiteIssueTrackerRequestModel.setUserId(String.valueOf(mAppPreferences.getIntValue("user_id_send")));
            surveilanceIssueTracker(mSiteIssueTrackerRequestModel);
        } else {
            // When offline, currentPage stays advanced and isLoading stays true until the retry's
            // request gets a reply.
            mDialogNetworkError.show();
            Button mBtnDialogRetry= (Button) mDialogNetworkError.findViewById(R.id.btn_dialog);
            mBtnDialogRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (Utils.isNetworkConnected(getActivity(), true)) {

                        mDialogNetworkError.dismiss();
                        // The retry rebuilds the same request with the captured mPage, so it
                        // fetches the page that was asked for even if currentPage has changed
                        // since.
                        SiteIssueTrackerRequestModel mIssueTrackerRequestModel=new SiteIssueTrackerRequestModel();
                        mIssueTrackerRequestModel.setSiteId(mAppPreferences.getStringValue("site_id"));
                        mIssueTrackerRequestModel.setToken(mAppPreferences.getStringValue("user_id"));
                        mIssueTrackerRequestModel.setPageCurrent(String.valueOf(mPage));
                        mIssueTrackerRequestModel.setStatusType(2);
                        mIssueTrackerRequestModel.setUserId(String.valueOf(mAppPreferences.getIntValue("user_id_send")));
                        surveilanceIssueTracker(mIssueTrackerRequestModel);

                    }
                }
            });

        }
    }

    private void listener() {



    }
}
