/*
 * Feeds a RecyclerView of user accounts from an in-memory list, drawing each entry as a user card
 * and, while another page loads, turning the last entry into a progress or retry footer. The
 * footer is an empty placeholder Result that addLoadingFooter appends. getItemViewType reports
 * LOADING for the last position only while isLoadingAdded is true, so the flag and the placeholder
 * must be added and removed together through addLoadingFooter and removeLoadingFooter. The hosting
 * Context is cast to PaginationAdapterCallback for retries and to ManageUserActivity for edits, so
 * it must be both. showRetry switches the footer between spinner and error text, and a tap on the
 * retry footer asks the host to reload the page.
 */
package com.torretra.airtel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torretra.airtel.R;
import com.torretra.airtel.model.responceModel.ManageUserResponceModel;
import com.torretra.airtel.utility.PaginationAdapterCallback;
import com.torretra.airtel.view.activity.ManageUserActivity;

import java.util.ArrayList;
import java.util.List;

public class ManageUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType; only ITEM and LOADING are ever produced, so the
     * switch in onCreateViewHolder covers every type it receives.
     */
    private static final int LOADING = 1;
    private static final int ITEM = 0;
    private static final int HERO = 2;
    private static final String BASE_URL_IMG = "https://image.tmdb.org/t/p/w150";
    /**
     * Backing list shared by binding, paging and edits; when the loading footer is present it
     * takes the last slot.
     */
    private List<ManageUserResponceModel.Result> mMangeUserlist;

    private Context context;

    /**
     * True while the last list entry is the loading placeholder; getItemViewType reads it on every
     * bind.
     */
    private boolean isLoadingAdded = false;
    /**
     * When true, the footer shows the error layout with a retry button instead of the spinner.
     */
    private boolean retryPageLoad = false;

    /**
     * Last non-null message passed to showRetry; while it is still null the footer falls back to
     * R.string.error_msg_unknown.
     */
    private String errorMsg;

    private PaginationAdapterCallback mCallback;


    public ManageUserAdapter(Context context) {
        this.context = context;
        // Throws ClassCastException unless the context implements PaginationAdapterCallback; the
        // footer's retry click depends on this callback.
        this.mCallback = (PaginationAdapterCallback) context;
        mMangeUserlist = new ArrayList<>();
    }

    public List<ManageUserResponceModel.Result> getMovies() {
        return mMangeUserlist;
    }

    /**
     * Swaps the list reference without any notify call, so the caller must refresh the
     * RecyclerView afterwards; later edits then change the given list in place.
     */
    public void setMovies(List<ManageUserResponceModel.Result> mMangeUserlist) {
        this.mMangeUserlist = mMangeUserlist;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                View v1 = inflater.inflate(R.layout.manage_user_recycler_child, parent, false);
                viewHolder = new UserVH(v1);
                break;
            case LOADING:
                View v2 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(v2);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ManageUserResponceModel.Result result = mMangeUserlist.get(position);

        // Example: 10 users plus a footer make 11 entries; positions 0 to 9 bind as ITEM and
        // position 10 binds as LOADING.
        switch (getItemViewType(position)) {
            case ITEM:
                UserVH userVH = (UserVH) holder;
                userVH.userNameTv.setText(mMangeUserlist.get(position).getUsername());
                userVH.userMobileTv.setText(mMangeUserlist.get(position).getPhone());
                userVH.passwordTv.setText(mMangeUserlist.get(position).getPhone());
                // Only a status of "1" counts as active; null or any other value shows the
                // deactive string.
                if ( mMangeUserlist.get(position).getStatus()!=null && mMangeUserlist.get(position).getStatus().equalsIgnoreCase("1")) {
                    userVH.userStatusTv.setText(context.getResources().getString(R.string.active));
                }else{
                    userVH.userStatusTv.setText(context.getResources().getString(R.string.deactive));
                }
                userVH.assignedSiteTv.setText(mMangeUserlist.get(position).getSiteName());
                // Alternating stripes: even positions 0, 2, 4 get a white card and odd positions a
                // transparent one.
                if (position % 2 != 0) {
                    userVH.mCardView.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    userVH.mCardView.setBackgroundColor(Color.WHITE);
                }

                // The edit button shows only for entries with a non-empty id; INVISIBLE still
                // reserves its layout space.
                if (mMangeUserlist.get(position).getId()!=null &&  mMangeUserlist.get(position).getId().length()>0) {
                    userVH.editIv.setVisibility(View.VISIBLE);
                }else{
                    userVH.editIv.setVisibility(View.INVISIBLE);
                }

                userVH.editIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id is checked again at click time, then the entry and its position
                        // go to ManageUserActivity.launchManageUserDlg with true as the third
                        // argument; the context must be that activity or the cast fails.
                        if ( mMangeUserlist.get(position).getId()!=null &&  mMangeUserlist.get(position).getId().length()>0) {

                            ((ManageUserActivity)context).launchManageUserDlg(mMangeUserlist.get(position), position,true);
                        }
                    }
                });
                break;
            case LOADING:
                LoadingVH loadingVH = (LoadingVH) holder;
                // In retry state the error layout replaces the spinner, and the message falls back
                // to R.string.error_msg_unknown when no error text was ever given.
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


    @Override
    public int getItemCount() {
        return mMangeUserlist == null ? 0 : mMangeUserlist.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is found only by its position and the flag, never by the entry's contents;
        // with an empty list the index -1 never matches.
        if (position == mMangeUserlist.size() - 1 && isLoadingAdded) {
            return LOADING;
        } else {
            return ITEM;
        }
    }

    private DrawableRequestBuilder<String> loadImage(@NonNull String posterPath) {

        return Glide
                .with(context)
                .load(BASE_URL_IMG + posterPath)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .crossFade();
    }

    private String formatYearLabel(ManageUserResponceModel.Result result) {
        return "";
    }


    /**
     * Adds a single item to the end of the list
     *
     * @param mc
     */
    public void add(ManageUserResponceModel.Result mc) {
        mMangeUserlist.add(mc);
        // Notifies only the new last index; for example, adding to a list of 5 announces an insert
        // at index 4.
        notifyItemInserted(mMangeUserlist.size() - 1);
    }

    public void addNew(ManageUserResponceModel.Result mc) {
        // Inserting at the top shifts every position by one, so the whole list is refreshed
        // instead of sending a single insert notice.
        mMangeUserlist.add(0,mc);
        notifyDataSetChanged();
    }

    public void updateItem(int position,ManageUserResponceModel.Result mc) {
        // Replaces the entry in place; a position outside the list makes the list throw
        // IndexOutOfBoundsException.
        mMangeUserlist.set(position,mc);
        notifyDataSetChanged();
    }

    public void addAll(List<ManageUserResponceModel.Result> moveResults) {
        // Each result goes through add and gets its own insert notice. New entries land after
        // whatever is last, so remove the footer first, or it ends up mid-list where
        // getItemViewType no longer finds it.
        for (ManageUserResponceModel.Result result : moveResults) {
            add(result);
        }
    }

    public void remove(ManageUserResponceModel.Result r) {
        // indexOf matches by equals, so only the first equal entry is removed; an entry that is
        // not in the list is ignored.
        int position = mMangeUserlist.indexOf(r);
        if (position > -1) {
            mMangeUserlist.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        isLoadingAdded = false;
        // Removes from the front one entry at a time, each with a removal notice, then refreshes
        // everything; clearAll reaches the same empty state in a single step.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
        notifyDataSetChanged();
    }
    public void clearAll() {
        isLoadingAdded = false;
        mMangeUserlist.clear();
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    public void addLoadingFooter() {
        // The flag is set before the placeholder is appended, so the new last row is reported as
        // LOADING when it is bound.
        isLoadingAdded = true;
        add(new ManageUserResponceModel.Result());
    }


    public void removeLoadingFooter() {
        isLoadingAdded = false;


        int position = mMangeUserlist.size() - 1;

        // These checks only require a non-empty list and a non-null last entry. The last entry is
        // removed whatever it holds, so call this only while the footer is present.
        if (position != -1 && mMangeUserlist.size() > position) {
            ManageUserResponceModel.Result result = getItem(position);

            if (result != null) {
                mMangeUserlist.remove(position);
                notifyItemRemoved(position);
            }
        }

    }


    public ManageUserResponceModel.Result getItem(int position) {
        return mMangeUserlist.get(position);
    }

    /**
     * Displays pagination retry footer view along with appropriate errorCOntent
     *
     * @param show whether the retry footer is shown
     * @param errorMsg to display if page load fails
     */
    public void showRetry(boolean show, @Nullable String errorMsg) {
        retryPageLoad = show;
        // The footer is taken to be the last entry, so only that position is rebound; a null
        // errorMsg keeps the earlier message instead of clearing it.
        notifyItemChanged(mMangeUserlist.size() - 1);

        if (errorMsg != null) {
            this.errorMsg = errorMsg;
        }
    }

    /**
     * Main list's content ViewHolder
     */
    protected class UserVH extends RecyclerView.ViewHolder {
        public TextView userNameTv;
        public ImageView editIv;
        public TextView userMobileTv;
        public TextView passwordTv;
        public TextView userStatusTv;
        public TextView assignedSiteTv;
        public CardView mCardView;

        public UserVH(View itemView) {
            super(itemView);

           userNameTv = (TextView) itemView.findViewById(R.id.userNameTv);
            editIv = (ImageView) itemView.findViewById(R.id.editIv);
            userMobileTv = (TextView) itemView.findViewById(R.id.userMobileTv);
            passwordTv = (TextView) itemView.findViewById(R.id.passwordTv);
            userStatusTv = (TextView) itemView.findViewById(R.id.userStatusTv);
            assignedSiteTv = (TextView) itemView.findViewById(R.id.assignedSiteTv);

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

            // The retry button and the whole error layout both start a retry: the footer first
            // goes back to its spinner, then the host reloads the page.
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
