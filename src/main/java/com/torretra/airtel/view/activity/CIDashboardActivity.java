/*
 * Shows a dashboard screen for one site and loads the user's role permissions from the server to
 * build its tile grid. onCreate binds the views and reads optional site data from the launching
 * intent. It then posts a first permission request, or shows a retry dialog if there is no
 * network. A successful response stores two permission strings and fills a two-column
 * RecyclerView. Click handlers open other screens, forwarding those strings and the site data
 * where needed. Pull-to-refresh repeats the same request, and a forced-logout reply clears
 * HomeActivity.mSiteDate before calling Utils.logOut.
 */
package com.torretra.airtel.view.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.torretra.airtel.R;
import com.torretra.airtel.adapter.CiDashBrordAdapter;
import com.torretra.airtel.model.requestModel.TokenRequestModel;
import com.torretra.airtel.model.responceModel.RolePremissionResponceModel;
import com.torretra.airtel.model.responceModel.SiteSearchResponceModel;
import com.torretra.airtel.network.ServiceGenerator;
import com.torretra.airtel.utility.AppPreferences;
import com.torretra.airtel.utility.Utils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnRefreshListener so the swipe layout calls onRefresh on a pull gesture once this
 * activity is registered in inislisation.
 */
public class CIDashboardActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener{
    private RecyclerView mRecyclerRoleList;
    /**
     * Several of these are declared as CardView but assigned MaterialCardView instances, which
     * works because MaterialCardView extends CardView.
     */
    private CardView mSiteEstateCv, mSiteEnergyCv, logBookMC, mLerCv, mSurveilanceCv, mangUserMC, preventiveMC, pm_technicianCv, approveMC;
    private TextView mSiteEnergyTv, mLerTv, mSiteEstateTv, mSurveilanceTv, mCIdDashboardId;
    private ImageView mUserIm, mLogoutIm;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ProgressDialog mProgressDialog;
    private Dialog mDialogNetworkError, mServerError;
    private AppPreferences mAppPreferences;
    private CiDashBrordAdapter mCiDashBrordAdapter;
    private List<RolePremissionResponceModel.Permisson> mSuggestionList;
    /**
     * Both stay null until a successful permission response arrives, so a tap before then launches
     * the target screen with a null extra.
     */
    private String mSiteEstatePremission, mSurveilancePremission;
    /**
     * Null when the launching intent carried no "site_data" extra; it is forwarded unchanged to
     * the surveillance and manage-user screens.
     */
    private SiteSearchResponceModel mSearchResponceModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cidashboard);
        // Must run before listner(), because listner() dereferences the views bound here and would
        // throw a NullPointerException on unset fields.
        inislisation();
        listner();
        // Turns on automatic Firebase Cloud Messaging initialisation for the app.
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        getResources().getString(R.string.airtelvenderapp);
        getResources().getString(R.string.gcm);
    }

    private void inislisation() {
        Intent intent = getIntent();
        // getSerializableExtra returns null when the key is absent, so the field may legitimately
        // stay null.
        if (intent != null) { mSearchResponceModel = (SiteSearchResponceModel) intent.getSerializableExtra("site_data") ; }
        mRecyclerRoleList = (RecyclerView) findViewById(R.id.ciDeshBord);
        mSiteEnergyTv = (TextView) findViewById(R.id.siteEnergyTv);
        mLerTv = (TextView) findViewById(R.id.lerTv);
        mSiteEstateTv = (TextView) findViewById(R.id.siteEstateTv);
        mSurveilanceTv = (TextView) findViewById(R.id.surveilanceTv);
        mSiteEnergyCv = (CardView) findViewById(R.id.siteEnergyCv);
        logBookMC = (MaterialCardView) findViewById(R.id.logBookMC);
        preventiveMC = (MaterialCardView) findViewById(R.id.preventiveMC);
        mangUserMC = (MaterialCardView) findViewById(R.id.mangUserMC);
        approveMC = (MaterialCardView) findViewById(R.id.approveMC);
        mLerCv = (CardView) findViewById(R.id.lerCv);
        pm_technicianCv = (CardView) findViewById(R.id.pm_technicianCv);
        mSiteEstateCv = (CardView) findViewById(R.id.siteEstateCv);
        mSurveilanceCv = (CardView) findViewById(R.id.surveilanceCv);
        mUserIm = (ImageView) findViewById(R.id.userIm);
        mLogoutIm = (ImageView) findViewById(R.id.logoutIm);
        mAppPreferences = AppPreferences.getPrefs(this);
        mProgressDialog = Utils.getProgressDialog(this);
        mCIdDashboardId = findViewById(R.id.cIdDashboardId);
        // The label is the localized prefix, a space, then the "site_id_show" preference value,
        // for example prefix "Site ID" and value "S12" give "Site ID S12".
        mCIdDashboardId.setText(getResources().getString(R.string.dashboard_site_id) + " " + mAppPreferences.getStringValue("site_id_show"));
        // Built once and reused by both the first load and onRefresh, so its button listener is
        // simply replaced on each offline attempt.
        mDialogNetworkError = Utils.showInternetConnectionErrorDialog(this, getResources().getString(R.string.internet_connection_error));
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeManageUserLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Configure the refreshing colors
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        // Deferred with post so the refreshing indicator and first request start after the layout
        // has been attached and laid out.
        mSwipeRefreshLayout.post(new Runnable() {
                                     @Override
                                     public void run() {
                                         if (Utils.isNetworkConnected(CIDashboardActivity.this, true)) {
                                             mSwipeRefreshLayout.setRefreshing(true);
                                             rolePermissionApi();
                                         } else {
                                             mDialogNetworkError.show();
                                             // The retry button dismisses the dialog only if the
                                             // network is now connected; otherwise a tap does
                                             // nothing and the dialog stays open.
                                             Button btn_dialog = mDialogNetworkError.findViewById(R.id.btn_dialog);
                                             btn_dialog.setOnClickListener(new View.OnClickListener() {
                                                 @Override
                                                 public void onClick(View view) {
                                                     if (Utils.isNetworkConnected(CIDashboardActivity.this, true)) {
                                                         mDialogNetworkError.dismiss();
                                                         rolePermissionApi();
                                                     }
                                                 }
                                             });
                                         }
                                     }
                                 }
        );
    }

    /**
     * Builds the request body for rolePermission, putting the stored "user_id" preference value
     * into the token field.
     */
    private void rolePermissionApi() {
        TokenRequestModel tokenRequestModel = new TokenRequestModel();
        tokenRequestModel.setToken(mAppPreferences.getStringValue("user_id"));
        rolePermission(tokenRequestModel);
    }

    /**
     * Opens the same screen with the same extra as the site-estate text handler in listner, so
     * both entry points behave identically.
     */
    public void callSiteEstate() {
        Intent intent = new Intent(CIDashboardActivity.this, SiteEstateActivity.class);
        intent.putExtra("site_estate_permission", mSiteEstatePremission);
        startActivity(intent);
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    public void callSurveilance() {
        Intent intent = new Intent(CIDashboardActivity.this, SurveillanceActivity.class);
        intent.putExtra("surveillance_permission", mSurveilancePremission);
        intent.putExtra("site_data", mSearchResponceModel);
        startActivity(intent);
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    public void callManage() {
        Intent intent = new Intent(CIDashboardActivity.this, ManageUserActivity.class);
        intent.putExtra("site_data", mSearchResponceModel);
        startActivity(intent);
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    private void listner() {
        // Opens the PM technician screen with the string extra pm_type "1".
        pm_technicianCv.setOnClickListener((v) -> {
                startActivity(new Intent(CIDashboardActivity.this, PMTechnicianActivity.class).putExtra("pm_type", "1"));
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
            });

        mLogoutIm.setOnClickListener(v -> {
                // Clears the shared static site list on HomeActivity before logging out, so no
                // previous site data survives the session.
                HomeActivity.mSiteDate.clear();
                Utils.logOut(CIDashboardActivity.this);
            });
        mSiteEnergyTv.setOnClickListener(V -> {
                startActivity(new Intent(CIDashboardActivity.this, SiteEnergyActivity.class));
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
            });
        mLerTv.setOnClickListener(V -> {
                startActivity(new Intent(CIDashboardActivity.this, LERActivity.class));
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
            });
        // Reads mSiteEstatePremission at tap time, so it carries whatever the latest successful
        // response stored.
        mSiteEstateTv.setOnClickListener(V -> {
                Intent intent = new Intent(CIDashboardActivity.this, SiteEstateActivity.class);
                intent.putExtra("site_estate_permission", mSiteEstatePremission);
                startActivity(intent);
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
            });
        mSurveilanceTv.setOnClickListener(V -> {
                Intent intent = new Intent(CIDashboardActivity.this, SurveillanceActivity.class);
                intent.putExtra("surveillance_permission", mSurveilancePremission);
                intent.putExtra("site_data", mSearchResponceModel);
                startActivity(intent);
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
            });
        mUserIm.setOnClickListener(v -> {
                startActivity(new Intent(CIDashboardActivity.this, MyProfileActivity.class));
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
            });
        logBookMC.setOnClickListener(v -> {
                startActivity(new Intent(CIDashboardActivity.this,LogBookActivity.class));
                overridePendingTransition(R.anim.left_to_right,R.anim.right_to_left);
            });
        // Passes the site data received by this activity through to ManageUserActivity unchanged,
        // the same as callManage.
        mangUserMC.setOnClickListener(v -> {
                Intent intent = new Intent(CIDashboardActivity.this, ManageUserActivity.class);
                intent.putExtra("site_data", mSearchResponceModel);
                startActivity(intent);
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
            });
        approveMC.setOnClickListener(v -> {
                startActivity(new Intent(CIDashboardActivity.this, ApprovalsActivity.class));
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
            });
        preventiveMC.setOnClickListener(v -> {
                startActivity(new Intent(CIDashboardActivity.this,PreventiveMaintenanceActivity.class));
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
            });
    }



    /**
     * Shows both the swipe spinner and the progress dialog; every response branch and onFailure
     * hide both again.
     */
    private void rolePermission(TokenRequestModel tokenRequestModel) {
        mSwipeRefreshLayout.setRefreshing(true);
        mProgressDialog.show();
        ServiceGenerator.getInstance().getClientService().rolePermission(tokenRequestModel).enqueue(new Callback<RolePremissionResponceModel>() {
            @Override
            public void onResponse(Call<RolePremissionResponceModel> call, Response<RolePremissionResponceModel> response) {
                // On a success status, the two permission strings are saved and a new adapter,
                // grid layout manager and animator are set, so each refresh rebuilds the list from
                // scratch.
                if (response.body() != null && response.body().isStatus()) {
                    mSiteEstatePremission = response.body().getResult().getSiteEstatePermission();
                    mSurveilancePremission = response.body().getResult().getSurveillancePermission();
                    mCiDashBrordAdapter = new CiDashBrordAdapter(CIDashboardActivity.this, response.body().getResult().getPermissons());
                    mRecyclerRoleList.setLayoutManager(new GridLayoutManager(CIDashboardActivity.this, 2));
                    mRecyclerRoleList.setItemAnimator(new DefaultItemAnimator());
                    mRecyclerRoleList.setAdapter(mCiDashBrordAdapter);
                } else if (response.body() != null && !response.body().isStatus() && (response.body().getChange() != null && response.body().getChange() == 1)) {
                    HomeActivity.mSiteDate.clear();
                    Utils.logOut(CIDashboardActivity.this);
                } else if (response.body() != null && !response.body().isStatus()) {
                    String error = response.body().getMessage();
                    mServerError = Utils.showErrorDialog(CIDashboardActivity.this, error);
                    mServerError.show();
                    Button btnOk = mServerError.findViewById(R.id.btn_dialog);
                    btnOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                            startActivity(new Intent(CIDashboardActivity.this, LoginActivity.class));
                            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                            mServerError.dismiss();
                        }
                    });
                } else if (mServerError != null) {
                    mServerError = Utils.showErrorDialog(CIDashboardActivity.this, response.message());
                    mServerError.show();
                }
                // Runs after whichever branch was taken, including the logout branch, so the
                // loading indicators never stay visible after a response.
                mProgressDialog.dismiss();
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<RolePremissionResponceModel> call, Throwable t) {
                mProgressDialog.dismiss();
                mSwipeRefreshLayout.setRefreshing(false);
                Utils.showErrorDialog(CIDashboardActivity.this, getResources().getString(R.string.internet_connection_error)).show();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity by default; the explicit finish is
        // followed by an exit-only slide, with no enter animation for the screen below.
        super.onBackPressed();
        finish();
        this.overridePendingTransition(0, R.anim.right_to_left);
    }

    @Override
    public void onRefresh() {
        // The swipe layout has already set refreshing when this runs, so the online path relies on
        // rolePermission to clear it.
        if (Utils.isNetworkConnected(CIDashboardActivity.this, true)) {
            rolePermissionApi();
        } else {
            // Clears the spinner that the pull gesture started, because no request will be made to
            // clear it.
            mSwipeRefreshLayout.setRefreshing(false);
            mDialogNetworkError.show();
            Button btn_dialog = mDialogNetworkError.findViewById(R.id.btn_dialog);
            btn_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Utils.isNetworkConnected(CIDashboardActivity.this, true)) {
                        // Unlike the first-load retry, the request is started before the dialog is
                        // dismissed; both run only after connectivity is confirmed.
                        rolePermissionApi();
                        mDialogNetworkError.dismiss();
                    }
                }
            });
        }
    }
}
