/*
 * Shows surveillance event results in a RecyclerView, with an optional last row that acts as a
 * pagination footer. Callers fill the list through add, addAll and addNew. addLoadingFooter
 * appends a blank placeholder and sets isLoadingAdded, so the last position binds as a progress
 * row. showRetry switches that footer to an error layout, and tapping it calls back into the
 * hosting context to reload. Each result row looks up its display site id in
 * HomeActivity.mSiteDate and shows closure details and a computed duration only when the adapter
 * was built for closed events. Row clicks cast the context to SurveillanceActivity to open dialogs
 * and screens.
 */
package com.torretra.airtel.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.torretra.airtel.R;
import com.torretra.airtel.model.responceModel.SurveilanceOpenCloseResponceModel;
import com.torretra.airtel.utility.AppPreferences;
import com.torretra.airtel.utility.PaginationAdapterCallback;
import com.torretra.airtel.utility.Utils;
import com.torretra.airtel.view.activity.HomeActivity;
import com.torretra.airtel.view.activity.SurveillanceActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Rows and the footer share one list, so every position-based method below counts the placeholder
 * when it is present.
 */
public class SuveilanceOpenCloseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * onCreateViewHolder inflates a holder only for ITEM and LOADING, and getItemViewType returns
     * only these two.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private static final int HERO = 2;

    /**
     * While true, the last entry of mResults is the blank footer placeholder rather than a real
     * result.
     */
    private boolean isLoadingAdded = false;
    /**
     * While true, the footer shows the error layout and message instead of the progress bar.
     */
    private boolean retryPageLoad = false;
    /**
     * True hides the closure, RCA, duration and cluster sections; false shows them and fills them
     * from the result.
     */
    private boolean isOpenFrg = false;

    private List<SurveilanceOpenCloseResponceModel.Result> mResults;
    private Context context;

    private PaginationAdapterCallback mCallback;

    /**
     * Holds the last non-null message passed to showRetry and is kept across later calls that pass
     * null.
     */
    private String errorMsg;

    /**
     * Holds the most recently opened site dialog so its close button can dismiss it.
     */
    private Dialog dialog;


    private AppPreferences appPreferences;

    /**
     * When this contains "2", every bound row shows the reCheck button.
     */
    private String surveilanceString;
    private ProgressDialog progressDialog;

    /**
     * The context is cast to PaginationAdapterCallback here, so a context that does not implement
     * it makes construction throw ClassCastException.
     */
    public SuveilanceOpenCloseAdapter(Context context, String surveilanceString, boolean isOpenFrg) {
        this.context = context;
        this.mResults = new ArrayList <>();

        this.mCallback = (PaginationAdapterCallback) context;
        this.surveilanceString = surveilanceString;
        this.isOpenFrg = isOpenFrg;

    }

    public List<SurveilanceOpenCloseResponceModel.Result> getMovies() {
        return mResults;
    }

    /**
     * Replaces the list reference without notifying observers, so the display changes only after a
     * later notify call.
     */
    public void setMovies(List<SurveilanceOpenCloseResponceModel.Result> results) {
        mResults = results;
    }


    @NonNull

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null for any viewType other than ITEM or LOADING.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {

            case ITEM:
                View v2 = inflater.inflate(R.layout.surveilance_row, parent, false);
                viewHolder = new UserVH(v2);
                break;

            case LOADING:
                View v3 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(v3);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SurveilanceOpenCloseResponceModel.Result result = mResults.get(position);
        switch (getItemViewType(position)) {


            case ITEM:
                final UserVH userVH = (UserVH) holder;

                // Cleared first because holders are recycled, so a row with no match in mSiteDate
                // would otherwise keep the previous row's site id.
                userVH.siteId.setText("");
                try {
                    // Linear scan that matches the site list entry's getId against this result's
                    // getSiteId, case-insensitively, and shows the first match's getSiteId. A null
                    // list or field ends up in the catch, and the text stays empty.
                    for (int m = 0; m < HomeActivity.mSiteDate.size(); m++) {
                        if (HomeActivity.mSiteDate.get(m).getId().equalsIgnoreCase(mResults.get(position).getSiteId())) {
                            userVH.siteId.setText("" + HomeActivity.mSiteDate.get(m).getSiteId());
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The listener captures the position this row was bound at and opens the site
                // dialog for that index.
                userVH.siteId.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        siteDetailDialog(position);
                    }
                });

                userVH.status.setText("" + mResults.get(position).getStatus());
                userVH.siteIssue.setText(mResults.get(position).getName());

                // With a start time, the issue name opens a dialog with its full text. Without
                // one, the dates and listener are reset so a recycled view does not keep an
                // earlier row's values.
                if (mResults.get(position).getStartDateTime() != null) {
                    userVH.startDate.setText(mResults.get(position).getStartDateTime());

                    userVH.siteIssue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Utils.showTextDialog(context, context.getString(R.string.alarm_type), mResults.get(position).getName()).show();
                        }
                    });
                } else {
                    userVH.startDate.setText("");
                    userVH.startTime.setText("");
                    userVH.siteIssue.setOnClickListener(null);
                }

                // Closed-event view: shows the closure sections and makes the bucket and RCA texts
                // open full-text dialogs.
                if (!isOpenFrg) {
                    userVH.durationTimeLy.setVisibility(View.VISIBLE);
                    userVH.rcaLy.setVisibility(View.VISIBLE);
                    userVH.closeEventDateTimeLy.setVisibility(View.VISIBLE);
                    userVH.clusterLy. setVisibility(View.VISIBLE);
                    userVH.closerBucketTv.setText(mResults.get(position).getClosureBucket());
                    userVH.rcaTv.setText(mResults.get(position).getRca());
                    userVH.eventStopDateTimeTv.setText(mResults.get(position).getEndDateTime());

                    userVH.closerBucketTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Utils.showTextDialog(context, context.getString(R.string.closure_bucket), mResults.get(position).getClosureBucket()).show();
                        }
                    });

                    userVH.rcaTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Utils.showTextDialog(context, context.getString(R.string.rca), mResults.get(position).getRca()).show();
                        }
                    });

                    String Stime = mResults.get(position).getStartDateTime();
                     String Etime = mResults.get(position).getEndDateTime();

                    // Both times must match this pattern. A null or unparseable value throws, is
                    // caught below, and leaves the duration text empty for this bind.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                    // Reset before parsing so a failed parse leaves the text empty rather than
                    // showing a recycled row's duration.
                    userVH.eventDurationTv.setText("");

                    try {

                        // Parsing the time String into Date object
                        Date d1 = simpleDateFormat.parse(Stime);
                        Date d2 = simpleDateFormat.parse(Etime);

                        // The difference between dates in milliseconds
                        long difference = d2.getTime() - d1.getTime();


                        // Hours are not wrapped at 24 and minutes are zero-padded to two digits.
                        // For example, 9,000,000 ms gives 2 h and 30 min, shown as "2:30".
                        // 3,900,000 ms shows as "1:05", and 93,600,000 ms shows as "26:00".
                        long differenceSeconds = difference / 1000 % 60;
                        long differenceMinutes = difference / (60 * 1000) % 60;
                        long differenceHours = difference / (60 * 60 * 1000);

                        System.out.println("Time in seconds: " + differenceSeconds + " seconds.");
                        System.out.println("Time in minutes: " + differenceMinutes + " minutes.");
                        System.out.println("Time in hours: " + differenceHours + " hours.");

                        userVH.eventDurationTv.setText(differenceHours + ":" + (differenceMinutes < 10 ? "0" : "") + differenceMinutes);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // Open-event view hides every closure section. Only visibility changes, so the
                    // hidden texts keep whatever they last held.
                    userVH.durationTimeLy.setVisibility(View.GONE);
                    userVH.rcaLy.setVisibility(View.GONE);
                    userVH.closeEventDateTimeLy.setVisibility(View.GONE);
                    userVH.clusterLy. setVisibility(View.GONE);

                }

                if (surveilanceString.contains("2")) {
                    userVH.reCheck.setVisibility(View.VISIBLE);
                } else {
                    userVH.reCheck.setVisibility(View.GONE);
                }

                // A missing or empty id shows the pull-to-refresh toast instead. Otherwise a
                // status of "Closed" (any case) passes false to launchIssueDlg and any other
                // status passes true, along with this adapter and the row position.
                userVH.reCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mResults.get(position).getId() != null && mResults.get(position).getId().length() > 0) {
                            if (mResults.get(position).getStatus().equalsIgnoreCase("Closed")) {
                                ((SurveillanceActivity) context).launchIssueDlg(SuveilanceOpenCloseAdapter.this, mResults.get(position).getId(), position, false);

                            } else {
                                ((SurveillanceActivity) context).launchIssueDlg(SuveilanceOpenCloseAdapter.this, mResults.get(position).getId(), position, true);

                            }
                        } else {
                            Utils.showToast(context, context.getResources().getString(R.string.pull_to_refresh));
                        }
                    }
                });

                userVH.action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Needs a non-empty id, like reCheck. The activity receives the event id,
                        // the open/closed flag, and both the shown and the internal site id.
                        if (mResults.get(position).getId() != null && mResults.get(position).getId().length() > 0) {
                            ((SurveillanceActivity) context).callGrouActitvity(mResults.get(position).getId(), isOpenFrg, mResults.get(position).getSiteIdShow(), mResults.get(position).getSiteId());
                        } else {
                            Utils.showToast(context, context.getResources().getString(R.string.pull_to_refresh));
                        }
                    }
                });

                // Alternating background: position 0 is white, 1 is transparent, 2 is white, and
                // so on.
                if (position % 2 != 0) {
                    userVH.mCardView.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    userVH.mCardView.setBackgroundColor(Color.WHITE);
                }

                break;
            case LOADING:
                LoadingVH loadingVH = (LoadingVH) holder;

                // The footer's state is decided at bind time, so showRetry must cause a rebind of
                // the last position for a change to appear.
                if (retryPageLoad) {
                    loadingVH.mErrorLayout.setVisibility(View.VISIBLE);
                    loadingVH.mProgressBar.setVisibility(View.GONE);
                    // Falls back to the generic unknown-error string when no message was ever
                    // supplied.
                    loadingVH.mErrorTxt.setText(errorMsg != null ? errorMsg : context.getString(R.string.error_msg_unknown));
                } else {
                    loadingVH.mErrorLayout.setVisibility(View.GONE);
                    loadingVH.mProgressBar.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Removes by index and redraws the whole list, so positions captured by earlier bindings are
     * refreshed as well.
     */
    public void removeItemFromLsi(int pos) {
        mResults.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts the footer placeholder when present and treats a null list as empty.
        return mResults == null ? 0 : mResults.size();
    }

    public int size() {
        return mResults.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be LOADING, and only while the footer flag is set. For
        // example, with 10 results plus the footer, the size is 11 and position 10 binds as
        // LOADING.
        return (position == mResults.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }


    public void add(SurveilanceOpenCloseResponceModel.Result r) {
        mResults.add(r);
        // Notifies just the new last index, so earlier rows are not rebound.
        notifyItemInserted(mResults.size() - 1);
    }

    public void addNew(SurveilanceOpenCloseResponceModel.Result r) {
        // Inserting at index 0 shifts every position, so the whole list is redrawn.
        mResults.add(0, r);
        notifyDataSetChanged();
    }

    public void addAll(List<SurveilanceOpenCloseResponceModel.Result> moveResults) {
        // Each element goes through add, so observers get one insertion notice per item.
        for (SurveilanceOpenCloseResponceModel.Result result : moveResults) {
            add(result);
        }
    }

    public void remove(SurveilanceOpenCloseResponceModel.Result r) {
        // indexOf uses equals, so only the first matching entry is removed; an absent entry
        // changes nothing.
        int position = mResults.indexOf(r);
        if (position > -1) {
            mResults.remove(position);
            notifyItemRemoved(position);

        }
    }

    /**
     * The flag is reset before removal so no row is treated as the footer while entries are
     * removed one at a time from the front, each with its own removal notice.
     */
    public void clear() {
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the list in one step with a single full refresh.
     */
    public void clearAll() {
        isLoadingAdded = false;
        mResults.clear();
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    public void addLoadingFooter() {
        // The flag is set before the add so the inserted last position already binds as LOADING.
        isLoadingAdded = true;
        add(new SurveilanceOpenCloseResponceModel.Result());
    }

    /**
     * Removes the last non-null entry whatever it is, so a call with no footer present drops the
     * last real result.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = mResults.size() - 1;
        if (position != -1) {
            SurveilanceOpenCloseResponceModel.Result result = getItem(position);
            if (result != null) {
                mResults.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    public SurveilanceOpenCloseResponceModel.Result getItem(int position) {
        return mResults.get(position);
    }

    /**
     * An index at or beyond the size is ignored, but observers are notified of a full change in
     * every case.
     */
    public void updateValue(int position, SurveilanceOpenCloseResponceModel.Result result) {
        if (mResults.size() > 0) {
            if (mResults.size() > position) {
                mResults.set(position, result);
            }
        }
        notifyDataSetChanged();

    }


    /**
     * Displays Pagination retry footer view along with appropriate errorMsg
     *
     * @param show     whether the retry footer is shown
     * @param errorMsg to display if page load fails
     */
    public void showRetry(boolean show, @Nullable String errorMsg) {
        // Rebinds only the last position, which is the footer when one is present.
        retryPageLoad = show;
        notifyItemChanged(mResults.size() - 1);

        // A null message keeps the previous one, so showRetry(false, null) does not erase it.
        if (errorMsg != null) this.errorMsg = errorMsg;
    }

    /**
     * Footer holder: the retry button and the error layout share one click handler.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ProgressBar mProgressBar;
        private ImageButton mRetryBtn;
        private TextView mErrorTxt;
        private LinearLayout mErrorLayout;

        public LoadingVH(View itemView) {
            super(itemView);

            mProgressBar = (ProgressBar) itemView.findViewById(R.id.loadmore_progress);
            mRetryBtn = (ImageButton) itemView.findViewById(R.id.loadmore_retry);
            mErrorTxt = (TextView) itemView.findViewById(R.id.loadmore_errortxt);
            mErrorLayout = (LinearLayout) itemView.findViewById(R.id.loadmore_errorlayout);

            mRetryBtn.setOnClickListener(this);
            mErrorLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Either view hides the error state first, then asks the callback to load the page
            // again.
            switch (view.getId()) {
                case R.id.loadmore_retry:
                case R.id.loadmore_errorlayout:

                    showRetry(false, null);
                    mCallback.retryPageLoad();

                    break;
            }
        }
    }


    /**
     * Holds the views of one result row. The four LinearLayouts are the sections toggled by
     * isOpenFrg.
     */
    protected class UserVH extends RecyclerView.ViewHolder {
        private TextView siteId, status, reCheck, action, siteIssue;
        private RelativeLayout relativeLayout;
        private CardView mCardView;
        private TextView startDate;
        private TextView startTime;

        private TextView eventStopDateTimeTv, eventDurationTv, rcaTv, closerBucketTv;
        LinearLayout closeEventDateTimeLy, durationTimeLy, rcaLy, clusterLy;

        public UserVH(View itemView) {
            super(itemView);
            siteId = itemView.findViewById(R.id.siteId);
            status = itemView.findViewById(R.id.status);
            reCheck = itemView.findViewById(R.id.reCheck);
            action = itemView.findViewById(R.id.action);
            siteIssue = itemView.findViewById(R.id.siteIssue);
            relativeLayout = itemView.findViewById(R.id.relativeLayout);
            mCardView = (CardView) itemView.findViewById(R.id.cardCV);
            // Each holder creation reassigns the adapter-wide preferences field.
            appPreferences = AppPreferences.getPrefs(context);
            startDate = itemView.findViewById(R.id.startDate);
            startTime = itemView.findViewById(R.id.startTime);


            eventStopDateTimeTv = itemView.findViewById(R.id.eventStopDateTimeTv);
            eventDurationTv = itemView.findViewById(R.id.eventDurationTv);
            rcaTv = itemView.findViewById(R.id.rcaTv);
            closerBucketTv = itemView.findViewById(R.id.closerBucketTv);

            closeEventDateTimeLy = itemView.findViewById(R.id.closeEventDateTimeLy);
            durationTimeLy = itemView.findViewById(R.id.durationTimeLy);
            rcaLy = itemView.findViewById(R.id.rcaLy);
            clusterLy      =  itemView.findViewById(R.id.clusterLy);

        }
    }


    /**
     * Builds a full-width dialog showing the site type, partner, cluster and zone of the result at
     * this position. The dialog is stored in a field so its close icon can dismiss it.
     */
    public void siteDetailDialog(final int position) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.site_detail_dialog);
        dialog.setCanceledOnTouchOutside(true);

        TextView siteType = (TextView) dialog.findViewById(R.id.siteType);

        TextView partner = (TextView) dialog.findViewById(R.id.partner);

        TextView cluster = (TextView) dialog.findViewById(R.id.cluster);

        TextView zone = (TextView) dialog.findViewById(R.id.zone);

        ImageView cancelIv = dialog.findViewById(R.id.cancelIv);

        siteType.setText(mResults.get(position).getSiteType());

        partner.setText(mResults.get(position).getPartner());

        cluster.setText(mResults.get(position).getCluster());

        zone.setText(mResults.get(position).getZone());

        cancelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Overrides the earlier true, so taps outside do not close the dialog and only the close
        // icon dismisses it.
        dialog.setCanceledOnTouchOutside(false);

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The transparent window background lets the layout's own shape show, and the width fills
        // the screen while the height wraps its content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();


    }


}
