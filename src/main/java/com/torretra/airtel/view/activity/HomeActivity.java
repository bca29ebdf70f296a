/*
 * Loads the list of sites the signed-in user can search with one request at start. It feeds the
 * results to the search field's dropdown and keeps them, with the closure buckets, in static
 * lists. Choosing a dropdown entry looks the site up by the field's text, stores its ids, moves it
 * to the front of the stored recent-site string, refreshes the chips and opens the dashboard. The
 * network check in onCreate gates the first search; without a network a dialog stays up until its
 * button finds one. A rejected search with the change flag set clears the shared lists and logs
 * the user out.
 */
package com.torretra.airtel.view.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.torretra.airtel.R;
import com.torretra.airtel.adapter.ChipAdapterRv;
import com.torretra.airtel.adapter.SiteSearchArrayAdapter;
import com.torretra.airtel.model.requestModel.SiteSearchRequestModel;
import com.torretra.airtel.model.responceModel.SiteSearchResponceModel;
import com.torretra.airtel.network.ServiceGenerator;
import com.torretra.airtel.utility.AppPreferences;
import com.torretra.airtel.utility.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Site search with recent-site chips. Picking a site stores it and opens its dashboard. The sites
 * and closure buckets of the last search are kept in the static lists that other screens read.
 */
public class HomeActivity extends AppCompatActivity {
    /**
     * Replaced by reference on each successful search, so a reader that kept an older reference
     * still holds the old list.
     */
    public static List<SiteSearchResponceModel.Result> mSiteDate = new ArrayList<>();
    /**
     * Closure buckets from the same search; cleared together with mSiteDate on a forced logout.
     */
    public static List<SiteSearchResponceModel.ClosureBucket> mCloserList = new ArrayList<>();

    private AutoCompleteTextView mSearchET;
    private RecyclerView mRecentSiteRv;
    private AppPreferences mAppPreferences;
    private ProgressDialog mProgressDialog;
    private Dialog mDialogNetworkError;
    private SiteSearchArrayAdapter mSiteSearchArrayAdapter;
    /**
     * Whole body of the last successful search; callNextActivity hands all of it to the dashboard
     * as site_data, not just the chosen site.
     */
    private SiteSearchResponceModel mSearchResponceModel;
    private ChipAdapterRv mChipAdapterRv;
    /**
     * This is the list handed to ChipAdapterRv at setup, so it is refilled in place rather than
     * replaced.
     */
    private List<String> mRecentSiteList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Views, preferences and dialogs must exist before listener attaches to mSearchET and
        // before searchSite shows mProgressDialog.
        inislisation();
        listener();
        if (Utils.isNetworkConnected(this, true)) {
            searchSite(getSearchRequest());
        } else {
            // Offline: the retry button dismisses the dialog and searches only once a network is
            // found; otherwise the dialog stays and a later tap tries again.
            mDialogNetworkError.show();
            Button button = mDialogNetworkError.findViewById(R.id.btn_dialog);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isNetworkConnected(HomeActivity.this, true)) {
                        mDialogNetworkError.dismiss();
                        searchSite(getSearchRequest());
                    }
                }
            });
        }
    }

    private void inislisation() {
        mDialogNetworkError = Utils.showInternetConnectionErrorDialog(this, getResources().getString(R.string.internet_connection_error));
        mAppPreferences = AppPreferences.getPrefs(this);
        mProgressDialog = Utils.getProgressDialog(this);
        mSearchET = (AutoCompleteTextView) findViewById(R.id.searchSiteEt);
        mRecentSiteRv = (RecyclerView) findViewById(R.id.recentSiteRv);

        // Recent sites are kept as one comma-joined string of site ids, as ChipAdapterRv reads it.
        mRecentSiteList.addAll(getRecentSites());
        mChipAdapterRv = new ChipAdapterRv(HomeActivity.this, mRecentSiteList);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(HomeActivity.this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mRecentSiteRv.setLayoutManager(layoutManager);
        mRecentSiteRv.setAdapter(mChipAdapterRv);
    }

    private void listener() {
        mSearchET.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Utils.hideKeyboard(HomeActivity.this);
                // Matches on the field's text after the pick, not on position i. An entry whose
                // text is not a listed site id yields null, and callNextActivity then shows the
                // not-available toast.
                callNextActivity(getSiteDataByName(mSearchET.getText().toString()));
            }
        });
    }

    private List<String> getRecentSites() {
        String recentSite = mAppPreferences.getStringValue("site_recent_site");
        List<String> resultList = new ArrayList<>();
        // Guards the empty string: "".split(",") would give a list holding one empty id.
        if (recentSite.trim().length() > 0) {
            // LinkedHashSet drops exact repeats but keeps first-seen order, so "B12,A7,B12" gives
            // [B12, A7]; the comparison here is case-sensitive.
            resultList = new ArrayList<>(new LinkedHashSet<>(Arrays.asList(recentSite.split(","))));
        }
        return resultList;
    }

    private SiteSearchRequestModel getSearchRequest() {
        String androidID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        SiteSearchRequestModel siteSearchRequestModel = new SiteSearchRequestModel();
        siteSearchRequestModel.setToken(mAppPreferences.getStringValue("user_id"));
        // The keyword is always empty, so the single search does not depend on anything typed; the
        // dropdown then works from its result.
        siteSearchRequestModel.setKeyword("");
        siteSearchRequestModel.setDeviceId(androidID);
        return siteSearchRequestModel;
    }

    /**
     * Finds the searched site whose site id equals the given text, ignoring case. Returns null
     * when no such site is in the list.
     */
    public SiteSearchResponceModel.Result getSiteDataByName(String name) {
        for (int i = 0; i < mSiteDate.size(); i++) {
            // The first match wins, ignoring case, so "b12" finds site "B12".
            if (mSiteDate.get(i).getSiteId().equalsIgnoreCase(name)) {
                return mSiteDate.get(i);
            }
        }
        return null;
    }

    /**
     * Stores the site, puts it first in the recent sites and opens its dashboard.
     */
    public void callNextActivity(SiteSearchResponceModel.Result result) {
        // Null comes from getSiteDataByName when nothing matched; nothing is stored and no screen
        // opens.
        if (result == null) {
            Utils.showToast(this, getResources().getString(R.string.site_not_available));
            return;
        }
        mAppPreferences.setStringValue("site_id", result.getId());
        mAppPreferences.setStringValue("site_id_show", result.getSiteId());

        // Rebuilds from the stored string. With "A7,B12" stored, picking B12 removes it at index 1
        // and inserts it at 0, saving "B12,A7".
        List<String> recentSites = getRecentSites();
        for (int i = 0; i < recentSites.size(); i++) {
            // Removes at most one entry, matched ignoring case, so a code stored in a different
            // case is replaced by this spelling.
            if (recentSites.get(i).equalsIgnoreCase(result.getSiteId())) {
                recentSites.remove(i);
                break;
            }
        }
        recentSites.add(0, result.getSiteId());
        // Joins with commas and no leading separator, the format getRecentSites splits.
        String resultStr = "";
        for (int i = 0; i < recentSites.size(); i++) {
            if (resultStr.length() > 0) {
                resultStr = resultStr + "," + recentSites.get(i);
            } else {
                resultStr = recentSites.get(i);
            }
        }
        mAppPreferences.setStringValue("site_recent_site", resultStr);
        mRecentSiteList.clear();
        mRecentSiteList.addAll(recentSites);
        // Redraws the chips in the new order from the refilled list.
        mChipAdapterRv.notifyDataSetChanged();

        Intent intent = new Intent(HomeActivity.this, CIDashboardActivity.class);
        // The whole last search response travels as the extra, so the model must be Parcelable or
        // Serializable for putExtra to accept it.
        intent.putExtra("site_data", mSearchResponceModel);
        startActivity(intent);
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    private void searchSite(SiteSearchRequestModel siteSearchRequestModel) {
        // Shown before the asynchronous call; every onResponse branch and onFailure dismiss it.
        mProgressDialog.show();
        ServiceGenerator.getInstance().getClientService().searchSite(siteSearchRequestModel)
                .enqueue(new Callback<SiteSearchResponceModel>() {
                    @Override
                    public void onResponse(Call<SiteSearchResponceModel> call, Response<SiteSearchResponceModel> response) {
                        // Retrofit gives a null body for non-2xx replies, which falls through to
                        // the last branch and its generic server error.
                        if (response.body() != null && response.body().isStatus()) {
                            mSearchResponceModel = response.body();
                            // The static fields now point at the response's own lists.
                            mSiteDate = response.body().getResult();
                            mCloserList = response.body().getClosureBucket();
                            // A new adapter per response binds the dropdown to the new mSiteDate.
                            mSiteSearchArrayAdapter = new SiteSearchArrayAdapter(HomeActivity.this, android.R.layout.simple_dropdown_item_1line, mSiteDate);
                            mSearchET.setAdapter(mSiteSearchArrayAdapter);
                            mSiteSearchArrayAdapter.notifyDataSetChanged();
                        } else if (response.body() != null && !response.body().isStatus() && response.body().getChange() == 1) {
                            // Clears whichever lists the statics now reference, so no screen reads
                            // sites after logout.
                            mSiteDate.clear();
                            mCloserList.clear();
                            Utils.logOut(HomeActivity.this);
                        } else if (response.body() != null && !response.body().isStatus()) {
                            Utils.showErrorDialog(HomeActivity.this, response.body().getMessage()).show();
                        } else {
                            Utils.showErrorDialog(HomeActivity.this, getResources().getString(R.string.server_error)).show();
                        }
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<SiteSearchResponceModel> call, Throwable t) {
                        // Transport failure gives only a toast; the dropdown is left without sites
                        // and no retry is offered.
                        Utils.showToast(HomeActivity.this, getResources().getString(R.string.api_failure));
                        mProgressDialog.dismiss();
                    }
                });
    }
}
