/*
 * Shows the open surveillance issues of the current site in a paged, pull-to-refresh list. The
 * first page is requested once the view is laid out, and again on each swipe refresh, through
 * surveilanceIssueTrackerApi; the scroll listener requests later pages through loadNextPage. Both
 * paths end in surveilanceIssueTracker, whose callback appends results to the adapter, shows or
 * hides the empty-state text and updates the shared paging fields currentPage, TOTAL_PAGES,
 * isLoading and isLastPage. One network-error dialog is built per view and reused by every offline
 * path, and each path installs its own retry listener on that dialog's button.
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
 * A simple {@link Fragment} subclass.
 * Use the {@link SurveilanceOpenFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SurveilanceOpenFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, PaginationAdapterCallback {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Holds only the result list of the most recent successful reply, not the whole list; the
     * adapter keeps all rows shown so far.
     */
    private List<SurveilanceOpenCloseResponceModel.Result> mSuveilanceOpenIssueList;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private SuveilanceOpenCloseAdapter mSuveilanceOpenCloseAdapter;
    private View mView;
    private RecyclerView surveilanceOpenIssueRv;
    private Dialog mDialogNetworkError;
    private TextView mDataNotFoundTv;
    private ProgressDialog mProgressDialog;
    Context context;
    private AppPreferences mAppPreferences;
    /**
     * Set when a later page is requested and cleared when a reply succeeds or a later page fails;
     * the scroll listener reads it through isLoading().
     */
    private boolean isLoading = false;
    /**
     * Set once the reply for the final page arrives, and reset to false on every refresh; the
     * scroll listener reads it through isLastPage().
     */
    private boolean isLastPage = false;
    /**
     * Pages are counted from zero, so page 0 is the first page and is the only one that shows the
     * progress dialog.
     */
    private static final int PAGE_START = 0;
    private int currentPage = PAGE_START;
    /**
     * The page count sent by the server as pageNo; it stays 0 until the first successful reply, so
     * no later page can be requested before then.
     */
    private int TOTAL_PAGES = 0;
    private LinearLayoutManager linearLayoutManager;
    private String mSurveilancePremission;


    public SurveilanceOpenFragment() {
        // Required empty public constructor
    }


    /**
     * Stores both strings in the fragment's arguments, which Android keeps when it recreates the
     * fragment, so onCreate can read them back.
     */
    public static SurveilanceOpenFragment newInstance(String param1, String param2) {
        SurveilanceOpenFragment fragment = new SurveilanceOpenFragment();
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
            // The second argument becomes the permission string that inislisation passes to the
            // adapter, so onCreate must run before the view is built.
            mSurveilancePremission = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_surveilance_open, container, false);


        inislisation();
        listener();


        return mView;
    }


    private void inislisation() {
        mDataNotFoundTv = mView.findViewById(R.id.dataNotFoundTv);

        // The adapter is created empty; rows reach it only through addAll in the network callback
        // or addNew in addNewIssue.
        mSuveilanceOpenCloseAdapter = new SuveilanceOpenCloseAdapter(getActivity(), mSurveilancePremission, true);

        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        // Built once per view; the initial load, a refresh and a later page all show this same
        // dialog when offline.
        mDialogNetworkError = Utils.showInternetConnectionErrorDialog(getActivity(), getResources().getString(R.string.internet_connection_error));


        surveilanceOpenIssueRv = mView.findViewById(R.id.surveilanceOpenIssueRv);
        surveilanceOpenIssueRv.setLayoutManager(linearLayoutManager);
        surveilanceOpenIssueRv.setItemAnimator(new DefaultItemAnimator());
        surveilanceOpenIssueRv.setAdapter(mSuveilanceOpenCloseAdapter);

        mProgressDialog = Utils.getProgressDialog(getActivity());

        mAppPreferences = AppPreferences.getPrefs(getActivity());

        mSwipeRefreshLayout = mView.findViewById(R.id.swipeSurveilanceOpenLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);

        // Posting defers the first load until the layout's message queue runs it, after
        // onCreateView has returned the view, so the refresh spinner is set on a view that is in
        // place.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {

                if (Utils.isNetworkConnected(getActivity(), true)) {
                    mSwipeRefreshLayout.setRefreshing(true);
                    surveilanceIssueTrackerApi();
                } else {
                    mDialogNetworkError.show();
                    Button dialogButton = mDialogNetworkError.findViewById(R.id.btn_dialog);

                    // setOnClickListener replaces any earlier listener, so the button always
                    // retries whichever request most recently found the network down.
                    dialogButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (Utils.isNetworkConnected(getActivity(), true)) {
                                mDialogNetworkError.dismiss();
                                surveilanceIssueTrackerApi();
                            }
                        }
                    });
                }
            }
        });


        surveilanceOpenIssueRv.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // With TOTAL_PAGES 3 and currentPage 0 this moves currentPage to 1 and requests
                // page 1. While TOTAL_PAGES is 0 (no reply yet) or 1 (a single page), nothing is
                // requested.
                if ((TOTAL_PAGES != 1) && (TOTAL_PAGES > currentPage)) {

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
     * Builds the first-page request; unlike loadNextPage it sets no page number, and it asks for
     * status type 0 with the site, token and user id read from preferences.
     */
    private void surveilanceIssueTrackerApi() {
        SiteIssueTrackerRequestModel siteIssueTrackerRequestModel = new SiteIssueTrackerRequestModel();
        siteIssueTrackerRequestModel.setSiteId(mAppPreferences.getStringValue("site_id"));
        siteIssueTrackerRequestModel.setToken(mAppPreferences.getStringValue("user_id"));
        siteIssueTrackerRequestModel.setStatusType(0);
        siteIssueTrackerRequestModel.setUserId(String.valueOf(mAppPreferences.getIntValue("user_id_send")));
        surveilanceIssueTracker(siteIssueTrackerRequestModel);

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


    /**
     * Clears the list and reloads the first page of open issues.
     */
    @Override
    public void onRefresh() {
        // The list is cleared before the network check, so an offline refresh leaves it empty
        // until the retry button succeeds.
        mSuveilanceOpenCloseAdapter.clearAll();
        if (Utils.isNetworkConnected(getActivity(), true)) {
            mSwipeRefreshLayout.setRefreshing(true);
            isLastPage = false;
            currentPage = 0;
            surveilanceIssueTrackerApi();
        } else {
            mDialogNetworkError.show();
            Button dialogButton = mDialogNetworkError.findViewById(R.id.btn_dialog);

            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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

    /**
     * Pagination
     */
    @Override
    public void retryPageLoad() {
        // Requests whatever page currentPage holds at the time of the call, without moving it.
        loadNextPage(currentPage);
    }


    /**
     * Swaps the list for the not-found text; it changes only visibility, not the adapter's rows.
     */
    public void showNoResult() {
        mDataNotFoundTv.setVisibility(View.VISIBLE);
        surveilanceOpenIssueRv.setVisibility(View.GONE);
    }

    /**
     * Makes the list visible before adding, so a new issue shows even when the not-found text was
     * on screen.
     */
    public void addNewIssue(SurveilanceOpenCloseResponceModel.Result mSuveilanceOpenClose) {
        mDataNotFoundTv.setVisibility(View.GONE);
        surveilanceOpenIssueRv.setVisibility(View.VISIBLE);

        mSuveilanceOpenCloseAdapter.addNew(mSuveilanceOpenClose);

    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Shared by the first-page and later-page requests; which case applies is read from
     * currentPage, which the caller must set before calling.
     */
    private void surveilanceIssueTracker(final SiteIssueTrackerRequestModel mSiteIssueTrackerRequestModel) {
        // Set here as well as by the callers, so later-page loads also show the refresh spinner
        // until the reply or failure clears it.
        mSwipeRefreshLayout.setRefreshing(true);

        // Only the first page uses the blocking progress dialog; the reply handler dismisses it
        // under the same check.
        if (currentPage == PAGE_START) {
            mProgressDialog.show();
        }

        ServiceGenerator.getInstance()
                .getClientService()
                .surveillanceIssueTracker(mSiteIssueTrackerRequestModel)
                .enqueue(new Callback<SurveilanceOpenCloseResponceModel>() {
                    @Override
                    public void onResponse(Call<SurveilanceOpenCloseResponceModel> call, Response<SurveilanceOpenCloseResponceModel> response) {
                        // A reply that comes after the user has left has no screen to show it in.
                        if (!isAdded()) return;


                        if (response.body() != null && response.body().getStatus()) {
                            // The loading row is removed before new rows are added, so it does not
                            // end up among them; it is added back below when more pages remain.
                            mSuveilanceOpenCloseAdapter.removeLoadingFooter();
                            isLoading = false;

                            mSuveilanceOpenIssueList = response.body().getResult();

                            if (currentPage == PAGE_START) {
                                TOTAL_PAGES = response.body().getPageNo();
                                surveilanceOpenIssueRv.setHasFixedSize(true);
                            }

                            TOTAL_PAGES = response.body().getPageNo();


                            // An empty page adds nothing but still runs the visibility and paging
                            // steps below.
                            if (mSuveilanceOpenIssueList.size() > 0) {
                                mSuveilanceOpenCloseAdapter.addAll(mSuveilanceOpenIssueList);
                            }


                            // Based on the adapter's total count, not this page, so an empty later
                            // page keeps earlier rows visible.
                            if (mSuveilanceOpenCloseAdapter.getItemCount() == 0) {
                                mDataNotFoundTv.setVisibility(View.VISIBLE);
                                surveilanceOpenIssueRv.setVisibility(View.GONE);
                            } else {
                                mDataNotFoundTv.setVisibility(View.GONE);
                                surveilanceOpenIssueRv.setVisibility(View.VISIBLE);
                            }

                            // Trace with TOTAL_PAGES 3: page 0 gets a loading row; page 1 gives 1
                            // + 1 != 3, so it gets a loading row; page 2 gives 2 + 1 == 3, so
                            // isLastPage becomes true. With one page or fewer, no loading row is
                            // added and isLastPage is left as it was.
                            if (TOTAL_PAGES > 1) {
                                if (currentPage == PAGE_START) {
                                    // On the first page currentPage is 0, so this test passes
                                    // whenever TOTAL_PAGES is not negative and a loading row is
                                    // added.
                                    if (currentPage != 1 && currentPage <= TOTAL_PAGES) {
                                        mSuveilanceOpenCloseAdapter.addLoadingFooter();
                                    } else {
                                        isLastPage = true;
                                    }
                                } else {
                                    if (currentPage + 1 != TOTAL_PAGES) {
                                        mSuveilanceOpenCloseAdapter.addLoadingFooter();
                                    } else {
                                        isLastPage = true;
                                    }
                                }
                            }


                        } else if (response.body() != null && !response.body().getStatus() && response.body().getChange() == 1) {
                            // A false status with change equal to 1 clears HomeActivity's site
                            // data and logs out; the cast requires the host activity to be a
                            // SurveillanceActivity.
                            HomeActivity.mSiteDate.clear();
                            Utils.logOut((SurveillanceActivity) getActivity());
                        } else if (response.body() != null && !response.body().getStatus()) {
                            // Any other false status shows the server's own message; the branch
                            // after it covers a reply with no body.
                            String error_message = response.body().getMessage();
                            Utils.showErrorDialog(getActivity(), error_message).show();
                        } else {
                            Utils.showErrorDialog(getActivity(), getResources().getString(R.string.server_error)).show();

                        }

                        // Runs after every branch above, so the dialog and spinner are cleared
                        // whatever the reply was.
                        if (currentPage == PAGE_START) {
                            mProgressDialog.dismiss();
                        }
                        mSwipeRefreshLayout.setRefreshing(false);

                    }

                    // On failure the spinners are cleared and a message is shown.
                    @Override
                    public void onFailure(Call<SurveilanceOpenCloseResponceModel> call, Throwable t) {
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
     * The page number is captured as final so the retry listener below sends the same page even if
     * currentPage changes meanwhile.
     */
    private void loadNextPage(final int page) {
        if (Utils.isNetworkConnected(getActivity(), true)) {
            SiteIssueTrackerRequestModel siteIssueTrackerRequestModel = new SiteIssueTrackerRequestModel();
            siteIssueTrackerRequestModel.setSiteId(mAppPreferences.getStringValue("site_id"));
            siteIssueTrackerRequestModel.setToken(mAppPreferences.getStringValue("user_id"));
            siteIssueTrackerRequestModel.setPageCurrent(String.valueOf(page));

            siteIssueTrackerRequestModel.setStatusType(0);
            siteIssueTrackerRequestModel.setUserId(String.valueOf(mAppPreferences.getIntValue("user_id_send")));


            surveilanceIssueTracker(siteIssueTrackerRequestModel);

        } else {
            // When offline no request is made, so currentPage stays at the value the scroll
            // listener advanced it to and isLoading stays true until the retry button succeeds.
            mDialogNetworkError.show();
            Button dialogButton = mDialogNetworkError.findViewById(R.id.btn_dialog);

            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (Utils.isNetworkConnected(getActivity(), true)) {
                        mDialogNetworkError.dismiss();
                        // Rebuilds the same request as the online branch, with the page taken from
                        // the captured parameter.
                        SiteIssueTrackerRequestModel siteIssueTrackerRequestModel = new SiteIssueTrackerRequestModel();
                        siteIssueTrackerRequestModel.setSiteId(mAppPreferences.getStringValue("site_id"));
                        siteIssueTrackerRequestModel.setToken(mAppPreferences.getStringValue("user_id"));
                        siteIssueTrackerRequestModel.setPageCurrent(String.valueOf(page));
                        siteIssueTrackerRequestModel.setStatusType(0);
                        siteIssueTrackerRequestModel.setUserId(String.valueOf(mAppPreferences.getIntValue("user_id_send")));

                        surveilanceIssueTracker(siteIssueTrackerRequestModel);
                    }
                }
            });
        }
    }

    private void listener(){

    }
}
