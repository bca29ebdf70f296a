/*
 * Feeds a RecyclerView of site-estate issues, binding each entry as an issue row and, while
 * another page loads, turning the last entry into a progress or retry footer. addLoadingFooter
 * sets isLoadingAdded and appends an empty placeholder. getItemViewType reports the last position
 * as LOADING only while that flag holds, and removeLoadingFooter undoes both. The hosting Context
 * is cast to PaginationAdapterCallback for retries and to SiteEstateActivity when a row's recheck
 * link is tapped. Site codes are looked up in the static list HomeActivity.mSiteDate.
 */
package com.torretra.airtel.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.torretra.airtel.R;
import com.torretra.airtel.model.responceModel.SiteIssueTrackerResponceModel;
import com.torretra.airtel.utility.PaginationAdapterCallback;
import com.torretra.airtel.view.activity.HomeActivity;
import com.torretra.airtel.view.activity.SiteEstateActivity;

import java.util.ArrayList;
import java.util.List;

public class SiteEstateOpenCloseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int LOADING = 1;
    private static final int ITEM = 0;
    private static final int HERO = 2;
    /**
     * Backing list for rows and paging; when the loading footer is present it takes the last slot.
     */
    private List<SiteIssueTrackerResponceModel.Result> mResults;

    Context context;

    private boolean isLoadingAdded = false;
    private boolean retryPageLoad = false;

    private String errorMsg;

    private PaginationAdapterCallback mCallback;
    /**
     * Permission text that is searched for the character "2" to decide whether the recheck link
     * appears.
     */
    private String mSiteEstatePremissionString;


    private ProgressDialog progressDialog;

    public SiteEstateOpenCloseAdapter(Context context,String mSiteEstatePremissionString) {
        this.context = context;
        mResults = new ArrayList<>();
        // Throws ClassCastException unless the context implements PaginationAdapterCallback, which
        // the footer's retry click calls.
        this.mCallback = (PaginationAdapterCallback) context;
        this.mSiteEstatePremissionString = mSiteEstatePremissionString;
    }




    public List<SiteIssueTrackerResponceModel.Result> getMovies() {
        return mResults;
    }

    /**
     * Replaces the list reference without notifying, so the caller must refresh the RecyclerView
     * afterwards.
     */
    public void setMovies(List<SiteIssueTrackerResponceModel.Result> mResults) {
        this.mResults = mResults;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                View v1 = inflater.inflate(R.layout.site_estate_row, parent, false);
                viewHolder = new UserVH(v1);
                break;
            case LOADING:
                View v3 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(v3);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        SiteIssueTrackerResponceModel.Result result = mResults.get(position);

        switch (getItemViewType(position)) {

            case ITEM:
                UserVH userVH = (UserVH) holder;

                // Rows need a non-null name and status because both are compared directly. An
                // "Other" issue also shows its free-text detail; for example, name "Other" with
                // other "Leak" reads "Other (Leak)".
                if (mResults.get(position).getName().equalsIgnoreCase("Other")) {
                    userVH.issue.setText(mResults.get(position).getName() + " (" + mResults.get(position).getOther() + ")");
                } else {
                    userVH.issue.setText("" + mResults.get(position).getName());
                }
                // Concatenating with "" turns any value into text, and a null value becomes
                // "null".
                userVH.status.setText("" + mResults.get(position).getStatus());
                userVH.age.setText("" + mResults.get(position).getAge());
                // Cleared first because holders are recycled; otherwise a row whose site id has no
                // match would keep the previous row's code.
                userVH.siteId.setText("");
                try {

                    // Maps the stored site id to its display site code through
                    // HomeActivity.mSiteDate. Any exception is only printed, and siteId stays
                    // empty.
                    for (int i = 0; i < HomeActivity.mSiteDate.size(); i++) {
                        // Case-insensitive match on the stored id; the first match wins and the
                        // loop stops there.
                        if (HomeActivity.mSiteDate.get(i).getId().equalsIgnoreCase(mResults.get(position).getSiteId())) {
                            userVH.siteId.setText("" + HomeActivity.mSiteDate.get(i).getSiteId());
                            break;
                        } //if close

                    }//for close

                } catch (Exception e) {
                    e.printStackTrace();
                }


                // The recheck link shows only when the status equals R.string.recheck_text,
                // ignoring case, and the permission text contains "2". For example, "1,2" and "12"
                // both qualify but "1,3" does not.
                if (mResults.get(position).getStatus().equalsIgnoreCase(context.getResources().getString(R.string.recheck_text)) && mSiteEstatePremissionString.contains("2")) {
                    userVH.reCheck.setVisibility(View.VISIBLE);
                }else{
                    userVH.reCheck.setVisibility(View.GONE);
                }

                // Passes this adapter, the issue id and the row position to
                // SiteEstateActivity.launchIssueDlg; the context must be that activity or the cast
                // fails.
                userVH.reCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ((SiteEstateActivity) context).launchIssueDlg(SiteEstateOpenCloseAdapter.this,mResults.get(position).getId(), position);

                    }
                });
                // Alternating stripes: even positions get a white card and odd positions a
                // transparent one.
                if (position % 2 != 0) {
                    userVH.mCardView.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    userVH.mCardView.setBackgroundColor(Color.WHITE);
                }

                break;
            case LOADING:
                LoadingVH loadingVH = (LoadingVH) holder;
                // In retry state the error layout replaces the spinner, and the text falls back to
                // R.string.error_msg_unknown when no message was ever given.
                if (retryPageLoad) {
                    loadingVH.mErrorLayout.setVisibility(View.VISIBLE);
                    loadingVH.mProgressBar.setVisibility(View.GONE);

                    loadingVH.mErrorTxt.setText(
                            errorMsg != null ?
                                    errorMsg :
                                    context.getString(R.string.error_msg_unknown));

                } else {
                    loadingVH.mErrorLayout.setVisibility(View.GONE);
                    loadingVH.mProgressBar.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
    /**
     * Removes by index and refreshes the whole list; pos must lie inside the list or the list
     * throws IndexOutOfBoundsException.
     */
    public void removeItemFromLsi(int pos){
        mResults.remove(pos);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return mResults == null ? 0 : mResults.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is found only by last position plus the flag; for example, 20 issues plus a
        // footer make position 20 LOADING.
        if (position == mResults.size() - 1 && isLoadingAdded) {
            return LOADING;
        } else {
            return ITEM;
        }
    }



    public void add(SiteIssueTrackerResponceModel.Result mc) {
        mResults.add(mc);
        // Notifies only the new last index, so a list of 7 announces an insert at index 7 after
        // the add.
        notifyItemInserted(mResults.size() - 1);
    }
    public void addNew(SiteIssueTrackerResponceModel.Result mc) {
        // Inserting at the top shifts every later position, so the whole list is refreshed.
        mResults.add(0,mc);
        notifyDataSetChanged();
    }


    public void addAll(List<SiteIssueTrackerResponceModel.Result> moveResults) {
        // Appends after whatever is last, so remove the footer first or it stays mid-list, where
        // getItemViewType no longer sees it.
        for (SiteIssueTrackerResponceModel.Result result : moveResults) {
            add(result);
        }
    }

    public void remove(SiteIssueTrackerResponceModel.Result r) {
        // indexOf matches by equals and removes only the first equal entry; an entry that is not
        // in the list changes nothing.
        int position = mResults.indexOf(r);
        if (position > -1) {
            mResults.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        isLoadingAdded = false;
        // Empties the list from the front with one removal notice per entry, then refreshes
        // everything; clearAll does the same in a single step.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
        notifyDataSetChanged();
    }
    public void clearAll() {
        isLoadingAdded = false;
        mResults.clear();
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    public void addLoadingFooter() {
        // Sets the flag before appending, so the placeholder is already reported as LOADING when
        // its row is bound.
        isLoadingAdded = true;
        add(new SiteIssueTrackerResponceModel.Result());
    }


    public void removeLoadingFooter() {
        isLoadingAdded = false;


        int position = mResults.size() - 1;

        // These checks only require a non-empty list and a non-null last entry, so the last entry
        // is removed whatever it holds; call this only while the footer is present.
        if (position != -1 && mResults.size() > position) {
            SiteIssueTrackerResponceModel.Result result = getItem(position);

            if (result != null) {
                mResults.remove(position);
                notifyItemRemoved(position);
            }
        }

    }


    public SiteIssueTrackerResponceModel.Result getItem(int position) {
        return mResults.get(position);
    }

    /**
     * Displays pagination retry footer view along with appropriate errorCOntent
     *
     * @param show whether the retry footer is shown
     * @param errorMsg to display if page load fails
     */
    public void showRetry(boolean show, @Nullable String errorMsg) {
        retryPageLoad = show;
        // Rebinds only the last position, where the footer is expected; a null errorMsg keeps the
        // earlier message.
        notifyItemChanged(mResults.size() - 1);

        if (errorMsg != null) {
            this.errorMsg = errorMsg;
        }
    }


    /**
     * Main list's content ViewHolder
     */
    protected class UserVH extends RecyclerView.ViewHolder {
        private TextView issue, siteId, status, age, reCheck;
        private RelativeLayout relativeLayout;
        private CardView mCardView;

        public UserVH(View itemView) {
            super(itemView);

            issue = (TextView) itemView.findViewById(R.id.issue);
            siteId = (TextView) itemView.findViewById(R.id.siteId);
            status = (TextView) itemView.findViewById(R.id.status);
            age = (TextView) itemView.findViewById(R.id.age);
            reCheck = (TextView) itemView.findViewById(R.id.reCheck);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.relativeLayout);
            mCardView = (CardView) itemView.findViewById(R.id.cardCV);
        }
    }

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
        public void onClick(View v) {

            // A tap on either the retry button or the error layout puts the footer back to its
            // spinner, then asks the host through mCallback to reload the page.
            switch (v.getId()) {
                case R.id.loadmore_retry:
                case R.id.loadmore_errorlayout:
                    showRetry(false, null);
                    mCallback.retryPageLoad();

                    break;
            }
        }
    }

}
