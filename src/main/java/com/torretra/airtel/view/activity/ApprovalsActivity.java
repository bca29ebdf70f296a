/*
 * Shows a paginated, searchable list of approval items fetched from the server, and lets the user
 * change the approval status of one item in place. onCreate wires the RecyclerView,
 * swipe-to-refresh and a scroll listener, then loads page 0. Scrolling, refreshing and the
 * network-retry buttons all go through getBpvApprovarListApi into getBpvApprovarList, whose
 * Retrofit callback fills the adapter and updates the shared paging fields currentPage,
 * TOTAL_PAGES, isLoading and isLastPage. callUpateStats sends a status change and, on success,
 * patches that one adapter item instead of reloading the list. The search menu filters the adapter
 * as the text changes and animates the toolbar on expand and collapse.
 */
package com.torretra.airtel.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torretra.airtel.R;
import com.torretra.airtel.adapter.ApprovalsAdapter;
import com.torretra.airtel.model.requestModel.BpvApprovarListRequestModel;
import com.torretra.airtel.model.requestModel.ChangeBeatValueApproveStatusRequestModel;
import com.torretra.airtel.model.responceModel.BpvApprovarListResponseModel;
import com.torretra.airtel.model.responceModel.StatusAndMessageResponceModel;
import com.torretra.airtel.network.ServiceGenerator;
import com.torretra.airtel.utility.AppPreferences;
import com.torretra.airtel.utility.PaginationAdapterCallback;
import com.torretra.airtel.utility.PaginationScrollListener;
import com.torretra.airtel.utility.Utils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApprovalsActivity extends AppCompatActivity implements PaginationAdapterCallback, SwipeRefreshLayout.OnRefreshListener {

    private Toolbar mToolbar;
    private ProgressDialog mProgressDialog;

    /**
     * Set just before a next-page request starts, and cleared when a response succeeds or the call
     * fails; the scroll listener reads it through isLoading().
     */
    private boolean isLoading = false;
    /**
     * Set once the final page has been appended and reset on refresh; the scroll listener reads it
     * through isLastPage().
     */
    private boolean isLastPage = false;
    private MenuItem mSearchItem;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private LinearLayoutManager linearLayoutManager;

    /**
     * Pages are counted from 0. Page 0 is treated as the first load, which shows the progress
     * dialog and replaces the adapter contents.
     */
    private static final int PAGE_START = 0;
    private int currentPage = PAGE_START;
    /**
     * Page count taken from every successful list response; it stays 0 until the first response
     * arrives.
     */
    private int TOTAL_PAGES = 0;
    private RecyclerView mApprovalsRv;
    private TextView mDataNotFoundTv;
    private AppPreferences mAppPreferences;
    private ApprovalsAdapter mApprovalsAdapter;
    private List<BpvApprovarListResponseModel.Result> mApprovalList;
    /**
     * One dialog is shared by every offline path, and each path replaces its button's click
     * listener, so the retry action is that of whichever path showed the dialog last.
     */
    private Dialog mDialogNetworkError;
    private SearchView searchView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approvals);
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mProgressDialog = Utils.getProgressDialog(ApprovalsActivity.this);
        mDataNotFoundTv = findViewById(R.id.dataNotFoundTv);
        mAppPreferences = AppPreferences.getPrefs(this);
        mApprovalsRv = findViewById(R.id.approvalsRv);
        mDialogNetworkError = Utils.showInternetConnectionErrorDialog(this, getResources().getString(R.string.internet_connection_error));
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        mSwipeRefreshLayout = findViewById(R.id.swipeApprovalsLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        //Set Layout Manager
        mApprovalsRv.setLayoutManager(linearLayoutManager);
        mApprovalsRv.setItemAnimator(new DefaultItemAnimator());

        //Adapter
        mApprovalsAdapter = new ApprovalsAdapter(this);
        mApprovalsRv.setHasFixedSize(true);
        mApprovalsRv.setAdapter(mApprovalsAdapter);

        // Posted so it runs after the layout is attached, which lets the refresh indicator appear
        // for the first load. When offline, the dialog button retries only once a connection
        // exists; otherwise the dialog stays open.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (Utils.isNetworkConnected(ApprovalsActivity.this, true)) {
                    mSwipeRefreshLayout.setRefreshing(true);
                    getBpvApprovarListApi(currentPage);
                } else {
                    mDialogNetworkError.show();
                    final Button button = mDialogNetworkError.findViewById(R.id.btn_dialog);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (Utils.isNetworkConnected(ApprovalsActivity.this, true)) {
                                mDialogNetworkError.dismiss();
                                getBpvApprovarListApi(currentPage);
                            }
                        }
                    });
                }
            }
        });

        mApprovalsRv.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // No request is made when the server reported a single page, and requests stop
                // once currentPage reaches TOTAL_PAGES. With TOTAL_PAGES = 3 and currentPage = 2,
                // 3 > 2 holds, so currentPage becomes 3 and page 3 is requested; after that the
                // test fails.
                if (!(TOTAL_PAGES == 1)) {
                    if (TOTAL_PAGES > currentPage) {
                        // Set before the request, and reported through isLoading() until the
                        // response or failure callback clears it.
                        isLoading = true;
                        currentPage += 1;
                        loadNextPage(currentPage);
                    } else {
                        return;
                    }
                } else {
                    return;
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
     * The parameter shadows the currentPage field. The retry button captures this value, so a
     * retry asks for the same page even if the field changes in the meantime.
     */
    private void loadNextPage(int currentPage) {
        if (Utils.isNetworkConnected(this, true)) {
            getBpvApprovarListApi(currentPage);
        } else {
            mDialogNetworkError.show();
            final Button button = mDialogNetworkError.findViewById(R.id.btn_dialog);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Utils.isNetworkConnected(ApprovalsActivity.this, true)) {
                        mDialogNetworkError.dismiss();
                        getBpvApprovarListApi(currentPage);
                    }
                }
            });

        }
    }

    @Override
    public void retryPageLoad() {

    }

    /**
     * Builds the list request from stored preferences, then sends it: the token carries the saved
     * user_id value, alongside the saved site_id and the requested page.
     */
    public void getBpvApprovarListApi(int currentPage) {
        BpvApprovarListRequestModel mBpvApprovarListRequestModel = new BpvApprovarListRequestModel();
        mBpvApprovarListRequestModel.setToken(mAppPreferences.getStringValue("user_id"));
        mBpvApprovarListRequestModel.setSiteId(mAppPreferences.getStringValue("site_id"));
        mBpvApprovarListRequestModel.setPageCurrent(currentPage);
        getBpvApprovarList(mBpvApprovarListRequestModel);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate menu to add items to action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search_approvals, menu);

        mSearchItem = menu.findItem(R.id.m_search);

        searchView = (SearchView) mSearchItem.getActionView();

        if (searchView != null) {
            searchView.setQueryHint(getString(R.string.search_hint));
            //some random huge value so searchview can take entire width

            searchView.setMaxWidth(2129960);
            // Each text change filters the adapter at once. Returning false from submit leaves
            // submit handling to the SearchView itself.
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String newText) {
                    mApprovalsAdapter.filter(newText);
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }
            });

        }


        // Both callbacks return true so the item may expand and collapse. Collapse animates only
        // while the action view is still expanded, and it passes containsOverflow false, so the
        // hide reveal is centred one overflow-button width to the right of the show reveal.
        MenuItemCompat.setOnActionExpandListener(mSearchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                if (mSearchItem.isActionViewExpanded()) {
                    animateSearchToolbar(1, false, false);
                }
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                animateSearchToolbar(1, true, true);
                return true;
            }
        });

        return true;
    }

    public void animateSearchToolbar(int numberOfMenuIcon, boolean containsOverflow, boolean show) {

        // The toolbar is painted white first so the reveal shows over it. colorPrimary is restored
        // only when the hide animation ends, so the toolbar stays white while search is open.
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white));

        if (show) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                // The reveal centre is the toolbar width, minus the overflow button width when
                // containsOverflow is true, minus half of the action-button width times
                // numberOfMenuIcon. For example, a 1000 px toolbar with a 100 px overflow button
                // and one 96 px icon gives 1000 − 100 − 48 = 852; in RTL the x becomes 1000 − 852
                // = 148. The same value is used as the final radius.
                int width = mToolbar.getWidth() -
                        (containsOverflow ? getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material) : 0) -
                        ((getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) * numberOfMenuIcon) / 2);
                Animator createCircularReveal = ViewAnimationUtils.createCircularReveal(mToolbar,
                        isRtl(getResources()) ? mToolbar.getWidth() - width : width, mToolbar.getHeight() / 2, 0.0f, (float) width);
                createCircularReveal.setDuration(250);
                createCircularReveal.start();
            } else {
                // ViewAnimationUtils circular reveal needs API 21, so older devices slide the
                // toolbar down from one toolbar height above its place instead.
                TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, (float) (-mToolbar.getHeight()), 0.0f);
                translateAnimation.setDuration(220);
                mToolbar.clearAnimation();
                mToolbar.startAnimation(translateAnimation);
            }
        } else {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                // Uses the same centre formula as the show path, but the radius shrinks from width
                // to 0.
                int width = mToolbar.getWidth() -
                        (containsOverflow ? getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material) : 0) -
                        ((getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) * numberOfMenuIcon) / 2);
                Animator createCircularReveal = ViewAnimationUtils.createCircularReveal(mToolbar,
                        isRtl(getResources()) ? mToolbar.getWidth() - width : width, mToolbar.getHeight() / 2, (float) width, 0.0f);
                createCircularReveal.setDuration(250);
                createCircularReveal.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mToolbar.setBackgroundColor(getThemeColor(ApprovalsActivity.this, R.attr.colorPrimary));
                    }
                });
                createCircularReveal.start();
            } else {
                // The fade-out and the slide-up run together in one set and share its 220 ms
                // duration.
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, (float) (-mToolbar.getHeight()));
                AnimationSet animationSet = new AnimationSet(true);
                animationSet.addAnimation(alphaAnimation);
                animationSet.addAnimation(translateAnimation);
                animationSet.setDuration(220);
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mToolbar.setBackgroundColor(getThemeColor(ApprovalsActivity.this, R.attr.colorPrimary));
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                mToolbar.startAnimation(animationSet);
            }

        }

    }

    private boolean isRtl(Resources resources) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Layout direction is only available from API 17; older devices are always treated as
            // left-to-right.
            return resources.getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        } else {
            return false;
        }
    }

    private static int getThemeColor(Context context, int id) {
        // Resolves a theme attribute to a colour, falling back to 0 (fully transparent) when it
        // holds none. The TypedArray is recycled because the framework pools it.
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{id});
        int result = a.getColor(0, 0);
        a.recycle();
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    private void getBpvApprovarList(BpvApprovarListRequestModel mBpvApprovarListRequestModel) {
        // The blocking progress dialog appears only for the first page; later pages load without
        // it.
        if (currentPage == PAGE_START)
            mProgressDialog.show();

        Call<BpvApprovarListResponseModel> mBpvApprovarListResponseModelCall = ServiceGenerator.getInstance().getClientService().getBpvApprovarList(mBpvApprovarListRequestModel);

        // Runs asynchronously. The callback reads the currentPage field as it is when the response
        // arrives, not the page number that was sent.
        mBpvApprovarListResponseModelCall.enqueue(new Callback<BpvApprovarListResponseModel>() {
            @Override
            public void onResponse(Call<BpvApprovarListResponseModel> call, Response<BpvApprovarListResponseModel> response) {
                if (response.body() != null && response.body().getStatus()) {
                    // The previous loading footer is removed before new rows are appended, so a
                    // footer can only ever sit at the end of the list.
                    mApprovalsAdapter.removeLoadingFooter();
                    isLoading = false;
                    // A first-page response empties the adapter, so a refresh replaces the list
                    // rather than appending to it.
                    if (currentPage == PAGE_START) {
                        TOTAL_PAGES = response.body().getPageNo();
                        mApprovalsRv.setHasFixedSize(true);
                    }
                    if (currentPage == PAGE_START)
                        mApprovalsAdapter.clearAll();
                    mApprovalList = response.body().getResult();
                    // TOTAL_PAGES is refreshed from every successful response, not only from page
                    // 0.
                    TOTAL_PAGES = response.body().getPageNo();
                    if (mApprovalList.size() > 0) {
                        mApprovalsAdapter.addAll(mApprovalList);
                    }
                    // Footer handling applies only when there is more than one page. On page 0 the
                    // inner test always holds (0 is not 1, and 0 ≤ TOTAL_PAGES), so a footer is
                    // added. Later pages add a footer unless currentPage + 1 equals TOTAL_PAGES:
                    // with TOTAL_PAGES = 3, page 1 adds one (2 ≠ 3) and page 2 sets isLastPage (3
                    // = 3).
                    if (TOTAL_PAGES > 1) {
                        if (currentPage == PAGE_START) {
                            if (!(currentPage == 1) && currentPage <= TOTAL_PAGES) {
                                mApprovalsAdapter.addLoadingFooter();
                            } else {
                                isLastPage = true;
                            }
                        } else {
                            if ((currentPage + 1) != TOTAL_PAGES) {
                                mApprovalsAdapter.addLoadingFooter();
                            } else {
                                isLastPage = true;
                            }
                        }
                    }
                    // The empty-state text replaces the list whenever the adapter reports no items
                    // after this response.
                    if (mApprovalsAdapter.getItemCount() == 0) {
                        mDataNotFoundTv.setVisibility(View.VISIBLE);
                        mApprovalsRv.setVisibility(View.GONE);
                    } else {
                        mDataNotFoundTv.setVisibility(View.GONE);
                        mApprovalsRv.setVisibility(View.VISIBLE);
                    }
                } else if ((response.body() != null && !response.body().getStatus() && response.body().getChange() == 1)) {
                    // A failed status whose change value is 1 clears HomeActivity's shared site
                    // list and logs the user out, instead of showing an error.
                    HomeActivity.mSiteDate.clear();
                    Utils.logOut(ApprovalsActivity.this);
                } else if (response.body() != null && !response.body().getStatus()) {
                    String errorMessage = response.body().getMessage();
                    Utils.showErrorDialog(ApprovalsActivity.this, errorMessage).show();
                } else {
                    // A null body, which Retrofit gives for a non-2xx HTTP response, gets the
                    // generic server error message.
                    Utils.showErrorDialog(ApprovalsActivity.this, getResources().getString(R.string.server_error)).show();
                }
                // Both indicators are cleared after every response branch, including logout and
                // errors.
                mProgressDialog.dismiss();
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<BpvApprovarListResponseModel> call, Throwable t) {
                mProgressDialog.dismiss();
                mSwipeRefreshLayout.setRefreshing(false);
                // Undoes the page increment made by loadMoreItems, so the next scroll asks for the
                // same page again; the count never drops below the start page.
                if (currentPage > PAGE_START) {
                    currentPage -= 1;
                }
                isLoading = false;
                Utils.showErrorDialog(ApprovalsActivity.this, getResources().getString(R.string.internet_connection_error)).show();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Closes with no enter animation and the right_to_left exit animation.
        overridePendingTransition(0, R.anim.right_to_left);
    }

    public void callUpateStats(int position, ChangeBeatValueApproveStatusRequestModel mChangeBeatValueApproveStatusRequestModel) {
        // The token is taken from the stored user_id before sending. When offline, the retry
        // button resends the same request object for the same position once a connection exists.
        mChangeBeatValueApproveStatusRequestModel.setToken(mAppPreferences.getStringValue("user_id"));
        if (Utils.isNetworkConnected(this, true)) {
            changeBeatValueApproveStatus(position, mChangeBeatValueApproveStatusRequestModel);
        } else {
            mDialogNetworkError.show();
            final Button button = mDialogNetworkError.findViewById(R.id.btn_dialog);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Utils.isNetworkConnected(ApprovalsActivity.this, true)) {
                        mDialogNetworkError.dismiss();
                        changeBeatValueApproveStatus(position, mChangeBeatValueApproveStatusRequestModel);

                    }
                }
            });
        }
    }

    public void changeBeatValueApproveStatus(int position, ChangeBeatValueApproveStatusRequestModel mChangeBeatValueApproveStatusRequestModel) {
        mProgressDialog.show();
        Call<StatusAndMessageResponceModel> mStatusAndMessageResponceModelCall = ServiceGenerator.getInstance().getClientService().changeBeatValueApproveStatus(mChangeBeatValueApproveStatusRequestModel);
        mStatusAndMessageResponceModelCall.enqueue(new Callback<StatusAndMessageResponceModel>() {
            @Override
            public void onResponse(Call<StatusAndMessageResponceModel> call, Response<StatusAndMessageResponceModel> response) {
                if (response.body() != null && response.body().isStatus()) {

                    // On success the item at position is updated locally rather than by reloading
                    // the list. Status 2 sets alreadyApproved to 0 and alreadyUserApproved to 2;
                    // any other status sets both to 1. Only the first approver whose name matches
                    // the stored user_type_post, ignoring case, gets the matching isApproved
                    // string.
                    BpvApprovarListResponseModel.Result itemResponceModel = mApprovalsAdapter.getItem(position);

                    if (mChangeBeatValueApproveStatusRequestModel.getStatus() == 2) {
                        itemResponceModel.setAlreadyApproved(0);
                        itemResponceModel.setAlreadyUserApproved(2);
                        for (int i = 0; i < itemResponceModel.getBpvApprovar().size(); i++) {
                            if (mAppPreferences.getStringValue("user_type_post").equalsIgnoreCase(itemResponceModel.getBpvApprovar().get(i).getName())) {
                                itemResponceModel.getBpvApprovar().get(i).setIsApproved("2");
                                break;
                            }
                        }
                    } else {
                        itemResponceModel.setAlreadyApproved(1);
                        itemResponceModel.setAlreadyUserApproved(1);
                        for (int i = 0; i < itemResponceModel.getBpvApprovar().size(); i++) {
                            if (mAppPreferences.getStringValue("user_type_post").equalsIgnoreCase(itemResponceModel.getBpvApprovar().get(i).getName())) {
                                itemResponceModel.getBpvApprovar().get(i).setIsApproved("1");
                                break;
                            }
                        }
                    }

                    mApprovalsAdapter.updateItem(position, itemResponceModel);
                    // Redraws the whole list after the item is replaced.
                    mApprovalsAdapter.notifyDataSetChanged();
                    Utils.showToast(ApprovalsActivity.this, response.body().getMessage());
                } else if ((response.body() != null && !response.body().isStatus() && response.body().getChange() == 1)) {
                    HomeActivity.mSiteDate.clear();
                    Utils.logOut(ApprovalsActivity.this);
                } else if (response.body() != null && !response.body().isStatus()) {
                    String errorMessage = response.body().getMessage();
                    Utils.showErrorDialog(ApprovalsActivity.this, errorMessage).show();
                } else {
                    Utils.showErrorDialog(ApprovalsActivity.this, getResources().getString(R.string.server_error)).show();
                }

                mProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<StatusAndMessageResponceModel> call, Throwable t) {
                mProgressDialog.dismiss();
                Utils.showErrorDialog(ApprovalsActivity.this, getResources().getString(R.string.internet_connection_error)).show();
            }
        });

    }

    @Override
    public void onRefresh() {
        if (Utils.isNetworkConnected(this, true)) {
            // Resets paging to page 0 and clears isLastPage before reloading, so the first-page
            // response empties the adapter and recomputes TOTAL_PAGES.
            currentPage = PAGE_START;
            isLastPage = false;
            getBpvApprovarListApi(currentPage);
        } else {
            // When offline, the spinner is stopped at once because no callback will clear it. The
            // retry button performs the same reset before reloading.
            mSwipeRefreshLayout.setRefreshing(false);
            mDialogNetworkError.show();
            final Button button = mDialogNetworkError.findViewById(R.id.btn_dialog);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Utils.isNetworkConnected(ApprovalsActivity.this, true)) {
                        currentPage = PAGE_START;
                        isLastPage = false;
                        getBpvApprovarListApi(currentPage);
                        mDialogNetworkError.dismiss();
                    }
                }
            });
        }
    }
}
