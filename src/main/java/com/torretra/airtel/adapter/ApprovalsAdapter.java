/*
 * Shows a paged list of approval rows in a RecyclerView, where each row can be approved or
 * rejected and has a loading or retry row at the end. mApprovalList holds what is on screen, while
 * dataSetcopy keeps a snapshot of the item rows that filter rebuilds the screen list from. The
 * footer is an empty Result added to the end of the screen list and marked by isLoadingAdded, and
 * getItemViewType uses that flag to bind the last row as LOADING. Approve and reject clicks build
 * a status request and pass it, with the row position, to the hosting ApprovalsActivity. The retry
 * row calls back into that same activity through PaginationAdapterCallback.
 */
package com.torretra.airtel.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.torretra.airtel.model.requestModel.ChangeBeatValueApproveStatusRequestModel;
import com.torretra.airtel.model.responceModel.BpvApprovarListResponseModel;
import com.torretra.airtel.utility.AppPreferences;
import com.torretra.airtel.utility.PaginationAdapterCallback;
import com.torretra.airtel.utility.Utils;
import com.torretra.airtel.view.activity.ApprovalsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The Context given to either constructor must be an ApprovalsActivity that implements
 * PaginationAdapterCallback, because both constructors cast it to each type and the click handlers
 * cast it again.
 */
public class ApprovalsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private static final int HERO = 2;

    /**
     * Rows on screen in display order, with the loading row last while isLoadingAdded is set;
     * every position-based method indexes into this list.
     */
    private List<BpvApprovarListResponseModel.Result> mApprovalList;
    Context mContext;

    /**
     * True while the last entry of mApprovalList is the loading placeholder; getItemViewType,
     * filter and clear depend on it matching the list.
     */
    private boolean isLoadingAdded = false;
    /**
     * When true the loading row shows the error text and retry controls instead of the spinner;
     * showRetry sets it.
     */
    private boolean retryPageLoad = false;

    /**
     * Last error text given to showRetry; a null message there leaves the old one in place, and a
     * null here falls back to the unknown-error string.
     */
    private String errorMsg;

    private PaginationAdapterCallback mCallback;
    /**
     * Snapshot of the unfiltered rows; filter restores from it, so each method that adds or
     * replaces rows must keep it in step with mApprovalList.
     */
    public List<BpvApprovarListResponseModel.Result> dataSetcopy;
    private Activity activity;
    private static final String BASE_URL_IMG = "https://image.tmdb.org/t/p/w150";

    /**
     * One dialog is built per adapter and reused by every row's reject button, and its yes and no
     * listeners are replaced each time it opens.
     */
    private Dialog mShowConfirmationDialog;

    /**
     * Starts with empty display and snapshot lists; rows arrive later through addAll, add or
     * addNew.
     */
    public ApprovalsAdapter(Context context) {
        this.mContext = context;
        mCallback = (PaginationAdapterCallback) context;
        dataSetcopy = new ArrayList<>();
        mApprovalList = new ArrayList<>();
        mShowConfirmationDialog = Utils.showConfirmationDialog((ApprovalsActivity) mContext);
    }

    /**
     * The caller's list is used directly as the display list, so changes made here also change it,
     * while the snapshot gets its own copy of the starting rows.
     */
    public ApprovalsAdapter(Context context, List<BpvApprovarListResponseModel.Result> approvalList) {
        this.mContext = context;
        mCallback = (PaginationAdapterCallback) context;
        this.mApprovalList = approvalList;
        dataSetcopy = new ArrayList<>();
        dataSetcopy.addAll(approvalList);
        mShowConfirmationDialog = Utils.showConfirmationDialog((ApprovalsActivity) mContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only ITEM and LOADING are inflated; any other view type returns null.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case ITEM:
                View v2 = inflater.inflate(R.layout.approvals_recycler_child, parent, false);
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
        int viewType = getItemViewType(position);

        switch (viewType) {
            case ITEM:            //Default content for all users

                final UserVH userVH = (UserVH) holder;

                // Alternating stripe: even positions get opaque white and odd ones transparent, so
                // position 0 is white, 1 is clear, 2 is white.
                if (position % 2 != 0) {
                    userVH.mCardView.setBackgroundColor(0x00000000);
                } else {
                    userVH.mCardView.setBackgroundColor(0xFFFFFFFF);
                }

                // Binding stops here for a row with no CI name, so the text, buttons and approver
                // slots below keep what the recycled holder last showed.
                if (mApprovalList.get(position).getCiName() == null) {
                    break;
                }

                userVH.ciNameTv.setText(mApprovalList.get(position).getCiName().toString());
                userVH.siteIdTv.setText(mApprovalList.get(position).getsName().toString());
                userVH.dieselFilledTv.setText(mApprovalList.get(position).getDieselFilled().toString() + " Ltr.");
                userVH.extraTv.setText(mApprovalList.get(position).getExtraDieselFilled().toString() + " Ltr.");
                userVH.beatPlanValueTv.setText(mApprovalList.get(position).getBpv().toString() + " Ltr.");

                // The user's own decision sets both labels: 1 shows Approved with the highlight
                // colour, 2 shows Rejected, and any other value shows the plain Approve and Reject
                // labels.
                if (mApprovalList.get(position).getAlreadyUserApproved() == 1) {
                    userVH.approveBtn.setText(R.string.approved);
                    userVH.approveBtn.setBackgroundColor(mContext.getResources().getColor(R.color.colorGradientEnd1));
                    userVH.rejectBtn.setText(R.string.reject);
                } else if (mApprovalList.get(position).getAlreadyUserApproved() == 2) {
                    userVH.rejectBtn.setText(R.string.rejected);
                    userVH.approveBtn.setText(R.string.approve);
                    userVH.approveBtn.setBackgroundColor(mContext.getResources().getColor(R.color.colorTextPrimary));
                } else {
                    userVH.approveBtn.setText(R.string.approve);
                    userVH.rejectBtn.setText(R.string.reject);
                    userVH.approveBtn.setBackgroundColor(mContext.getResources().getColor(R.color.colorTextPrimary));
                }


                //---------To following approvers have approval--------------------
                if (mApprovalList.get(position).getApprover().equalsIgnoreCase("1")) {
                    userVH.approveBtn.setVisibility(View.VISIBLE);
                    userVH.rejectBtn.setVisibility(View.VISIBLE);
                } else {
                    userVH.approveBtn.setVisibility(View.GONE);
                    userVH.rejectBtn.setVisibility(View.GONE);
                }

                // The approver list fills up to four fixed slots in order, index 0 to 3, and each
                // slot is shown only if the list reaches it. For example, two approvers show the
                // first two slots and hide the last two. In each slot "1" draws the checked icon,
                // "2" the rejected icon and anything else the unchecked one.
                if (mApprovalList.get(position).getBpvApprovar().size() > 0) {
                    userVH.zomTv.setVisibility(View.VISIBLE);
                    userVH.zomCheck.setVisibility(View.VISIBLE);
                    userVH.zomView.setVisibility(View.VISIBLE);
                    userVH.zomTv.setText(mApprovalList.get(position).getBpvApprovar().get(0).getName());
                    if (mApprovalList.get(position).getBpvApprovar().get(0).getIsApproved().equalsIgnoreCase("1")) {
                        userVH.zomCheck.setBackground(mContext.getResources().getDrawable(R.drawable.checked));
                    } else if (mApprovalList.get(position).getBpvApprovar().get(0).getIsApproved().equalsIgnoreCase("2")) {
                        userVH.zomCheck.setBackground(mContext.getResources().getDrawable(R.drawable.rejected_approval));
                    } else {
                        userVH.zomCheck.setBackground(mContext.getResources().getDrawable(R.drawable.unchecked));
                    }
                } else {
                    userVH.zomTv.setVisibility(View.GONE);
                    userVH.zomCheck.setVisibility(View.GONE);
                    userVH.zomView.setVisibility(View.GONE);
                }

                if (mApprovalList.get(position).getBpvApprovar().size() > 1) {
                    userVH.emTv.setVisibility(View.VISIBLE);
                    userVH.emCheck.setVisibility(View.VISIBLE);
                    userVH.emView.setVisibility(View.VISIBLE);
                    userVH.emTv.setText(mApprovalList.get(position).getBpvApprovar().get(1).getName());
                    if (mApprovalList.get(position).getBpvApprovar().get(1).getIsApproved().equalsIgnoreCase("1")) {
                        userVH.emCheck.setBackground(mContext.getResources().getDrawable(R.drawable.checked));
                    } else if (mApprovalList.get(position).getBpvApprovar().get(1).getIsApproved().equalsIgnoreCase("2")) {
                        userVH.emCheck.setBackground(mContext.getResources().getDrawable(R.drawable.rejected_approval));
                    } else {
                        userVH.emCheck.setBackground(mContext.getResources().getDrawable(R.drawable.unchecked));
                    }
                } else {
                    userVH.emTv.setVisibility(View.GONE);
                    userVH.emCheck.setVisibility(View.GONE);
                    userVH.emView.setVisibility(View.GONE);
                }

                if (mApprovalList.get(position).getBpvApprovar().size() > 2) {
                    userVH.omTv.setVisibility(View.VISIBLE);
                    userVH.omCheck.setVisibility(View.VISIBLE);
                    userVH.omView.setVisibility(View.VISIBLE);
                    userVH.omTv.setText(mApprovalList.get(position).getBpvApprovar().get(2).getName());
                    if (mApprovalList.get(position).getBpvApprovar().get(2).getIsApproved().equalsIgnoreCase("1")) {
                        userVH.omCheck.setBackground(mContext.getResources().getDrawable(R.drawable.checked));
                    } else if (mApprovalList.get(position).getBpvApprovar().get(2).getIsApproved().equalsIgnoreCase("2")) {
                        userVH.omCheck.setBackground(mContext.getResources().getDrawable(R.drawable.rejected_approval));
                    } else {
                        userVH.omCheck.setBackground(mContext.getResources().getDrawable(R.drawable.unchecked));
                    }
                } else {
                    userVH.omTv.setVisibility(View.GONE);
                    userVH.omCheck.setVisibility(View.GONE);
                    userVH.omView.setVisibility(View.GONE);
                }

                // The fourth slot has no divider view, so only its text and icon are toggled.
                if (mApprovalList.get(position).getBpvApprovar().size() > 3) {
                    userVH.toCoTv.setVisibility(View.VISIBLE);
                    userVH.toCoCheck.setVisibility(View.VISIBLE);
                    userVH.toCoTv.setText(mApprovalList.get(position).getBpvApprovar().get(3).getName());
                    if (mApprovalList.get(position).getBpvApprovar().get(3).getIsApproved().equalsIgnoreCase("1")) {
                        userVH.toCoCheck.setBackground(mContext.getResources().getDrawable(R.drawable.checked));
                    } else if (mApprovalList.get(position).getBpvApprovar().get(3).getIsApproved().equalsIgnoreCase("2")) {
                        userVH.toCoCheck.setBackground(mContext.getResources().getDrawable(R.drawable.rejected_approval));
                    } else {
                        userVH.toCoCheck.setBackground(mContext.getResources().getDrawable(R.drawable.unchecked));
                    }
                } else {
                    userVH.toCoTv.setVisibility(View.GONE);
                    userVH.toCoCheck.setVisibility(View.GONE);
                }

                // The listener reads the holder's current adapter position when clicked and reads
                // the row at that index.
                userVH.approveBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read again at click time because rows can be inserted or
                        // removed after binding, which would make the bound position point at
                        // another row; NO_POSITION means the holder is no longer laid out, so the
                        // click is ignored.
                        final int position = userVH.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // An approve click on a row already approved (1) only shows a toast;
                        // otherwise a request with status 1 is built from the stored user_id and
                        // user_type preferences and the row's id. The id string is parsed as an
                        // int, so a non-numeric id throws NumberFormatException.
                        if (mApprovalList.get(position).getAlreadyUserApproved() == 1) {
                            Utils.showToast(mContext, mContext.getResources().getString(R.string.already_approved));
                        } else {
                            ChangeBeatValueApproveStatusRequestModel requestModel = new ChangeBeatValueApproveStatusRequestModel();
                            requestModel.setToken(AppPreferences.getPrefs(mContext).getStringValue("user_id"));
                            requestModel.setLogbookId(Integer.parseInt(mApprovalList.get(position).getId()));
                            requestModel.setUserTypeId(AppPreferences.getPrefs(mContext).getIntValue("user_type"));
                            requestModel.setStatus(1);
                            ((ApprovalsActivity) mContext).callUpateStats(position, requestModel);
                        }
                    }
                });

                userVH.rejectBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int position = userVH.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // A reject click on a row already rejected (2) only shows a toast;
                        // otherwise the shared confirmation dialog opens, and a status 2 request
                        // is sent only after yes is pressed.
                        if (mApprovalList.get(position).getAlreadyUserApproved() == 2) {
                            Utils.showToast(mContext, mContext.getResources().getString(R.string.already_rejected));
                        } else {
                            mShowConfirmationDialog.show();
                            Button yesBtnDialog = (Button) mShowConfirmationDialog.findViewById(R.id.btn_yes);
                            Button noBtnDialog = (Button) mShowConfirmationDialog.findViewById(R.id.btn_no);
                            // The yes listener is replaced on each open, so it captures the
                            // position of the row that opened the dialog this time.
                            yesBtnDialog.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ChangeBeatValueApproveStatusRequestModel requestModel = new ChangeBeatValueApproveStatusRequestModel();
                                    requestModel.setToken(AppPreferences.getPrefs(mContext).getStringValue("user_id"));
                                    requestModel.setLogbookId(Integer.parseInt(mApprovalList.get(position).getId()));
                                    requestModel.setUserTypeId(AppPreferences.getPrefs(mContext).getIntValue("user_type"));
                                    requestModel.setStatus(2);
                                    ((ApprovalsActivity) mContext).callUpateStats(position, requestModel);
                                    mShowConfirmationDialog.dismiss();
                                }
                            });
                            noBtnDialog.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mShowConfirmationDialog.dismiss();
                                }
                            });
                        }
                    }
                });

                if (position % 2 != 0) {
                    userVH.mCardView.setBackgroundColor(0x00000000);
                } else {
                    userVH.mCardView.setBackgroundColor(0xFFFFFFFF);
                }
                break;

            case LOADING:
                LoadingVH loadingVH = (LoadingVH) holder;

                // Retry mode hides the spinner and shows the error layout with the stored message;
                // otherwise only the spinner shows.
                if (retryPageLoad) {
                    loadingVH.mErrorLayout.setVisibility(View.VISIBLE);
                    loadingVH.mProgressBar.setVisibility(View.GONE);

                    loadingVH.mErrorTxt.setText(
                            errorMsg != null ?
                                    errorMsg :
                                    mContext.getString(R.string.error_msg_unknown));

                } else {
                    loadingVH.mErrorLayout.setVisibility(View.GONE);
                    loadingVH.mProgressBar.setVisibility(View.VISIBLE);
                }
                break;
        }

    }

    /**
     * Rebuilds the display list from the snapshot. Non-empty text keeps rows whose site name
     * contains it, ignoring case, so "ab" matches "LAB-07". Empty or null text restores every
     * snapshot row. The result replaces the display list and the whole list is refreshed.
     */
    public void filter(CharSequence text) {
        ArrayList<BpvApprovarListResponseModel.Result> array = new ArrayList<>();
        // TextUtils.isEmpty treats both null and "" as empty, so either one restores the full
        // snapshot.
        if (!TextUtils.isEmpty(text)) {
            mApprovalList.clear();
            mApprovalList.addAll(dataSetcopy);
            for (BpvApprovarListResponseModel.Result data : mApprovalList) {
                if (data.getsName().toString().toLowerCase().contains(text.toString().toLowerCase())) {
                    array.add(data);
                }
            }
        } else {
            array.addAll(dataSetcopy);
        }
        mApprovalList.clear();
        mApprovalList.addAll(array);
        // The snapshot holds no loading row, so it is put back while more pages are to come.
        if (isLoadingAdded) {
            addLoadingFooter();
        }
        notifyDataSetChanged();
        // The matches were already copied into mApprovalList, so clearing this temporary list does
        // not touch the displayed rows.
        array.clear();
    }

    @Override
    public int getItemCount() {
        // A null display list counts as zero rows, so RecyclerView never indexes into it.
        return mApprovalList == null ? 0 : mApprovalList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the final position can be LOADING, and only while the flag is set; with five
        // entries and a footer, position 4 is LOADING and positions 0 to 3 are ITEM.
        return (position == mApprovalList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }


    /*
     Helpers
    _________________________________________________________________________________________________
     */

    private DrawableRequestBuilder<String> loadImage(@NonNull String posterPath) {
        // Builds a Glide request for the base image URL plus the given path, caching both source
        // and result on disk, centre-cropping and cross-fading in.
        return Glide
                .with(mContext)
                .load(BASE_URL_IMG + posterPath)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .crossFade();

    }

    /**
     * Appends to the display list only and announces a single insertion at the new last index; the
     * snapshot is left unchanged, so callers that need filtering must update it too.
     */
    public void add(BpvApprovarListResponseModel.Result r) {
        mApprovalList.add(r);
        notifyItemInserted(mApprovalList.size() - 1);
    }

    /**
     * Prepends to both the display list and the snapshot so the new row survives a later filter;
     * the whole list is refreshed because every position shifts.
     */
    public void addNew(BpvApprovarListResponseModel.Result r) {
        mApprovalList.add(0, r);
        dataSetcopy.add(0, r);
        notifyDataSetChanged();
    }

    public void updateItem(int position, BpvApprovarListResponseModel.Result item) {
        // Finds the displayed row in the snapshot with List.indexOf, which relies on equals, and
        // replaces it there as well; if no match is found, only the display list changes.
        int copyIndex = dataSetcopy.indexOf(mApprovalList.get(position));
        if (copyIndex > -1) {
            dataSetcopy.set(copyIndex, item);
        }
        mApprovalList.set(position, item);
        notifyDataSetChanged();
    }


    /**
     * Rows with a null CI name are skipped, and each kept row is announced through add. The
     * snapshot is then rebuilt from the whole display list, so calling this while the loading
     * placeholder is absent keeps it out of the snapshot.
     */
    public void addAll(List<BpvApprovarListResponseModel.Result> moveResults) {
        for (BpvApprovarListResponseModel.Result result : moveResults) {
            if (result.getCiName() != null) {
                add(result);
            }
        }
        dataSetcopy.clear();
        dataSetcopy.addAll(mApprovalList);
    }

    /**
     * Removes the first equal row and announces that single removal; a row not in the list is
     * ignored.
     */
    public void remove(BpvApprovarListResponseModel.Result r) {
        int position = mApprovalList.indexOf(r);
        if (position > -1) {
            mApprovalList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Empties only the display list, one removal notice per row taken from the front, then does a
     * full refresh; the snapshot keeps its rows.
     */
    public void clear() {
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
        notifyDataSetChanged();
    }


    /**
     * Same result as clear, in one step with a single refresh; the snapshot is left as it was.
     */
    public void clearAll() {
        isLoadingAdded = false;
        mApprovalList.clear();
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * The flag is set before the placeholder is added, so when the inserted last position is
     * bound, getItemViewType already reports it as LOADING.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new BpvApprovarListResponseModel.Result());
    }

    /**
     * Clears the flag and removes whatever is at the last index when the list is not empty, so it
     * relies on the placeholder being the last row.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = mApprovalList.size() - 1;

        if (position != -1) {
            BpvApprovarListResponseModel.Result result = getItem(position);

            if (result != null) {
                mApprovalList.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    public BpvApprovarListResponseModel.Result getItem(int position) {
        return mApprovalList.get(position);
    }


    /**
     * Switches the last row between retry and spinner mode and asks for it to be rebound. A null
     * message keeps the previous one, so the retry row's call with null keeps the old text for the
     * next failure.
     */
    public void showRetry(boolean show, @Nullable String errorMsg) {
        retryPageLoad = show;
        notifyItemChanged(mApprovalList.size() - 1);

        if (errorMsg != null) this.errorMsg = errorMsg;
    }

    private String formatYearLabel(BpvApprovarListResponseModel.Result result) {
        StringBuilder sb = new StringBuilder();
        return sb.toString();
    }


    /*
    View Holders
    _________________________________________________________________________________________________
     */

    protected class UserVH extends RecyclerView.ViewHolder {

        /**
         * Views from the approval row layout; each approver slot has a text, a status icon and,
         * for the first three, a divider view that binding shows or hides together.
         */
        private CardView mCardView;
        public TextView siteIdTv, ciNameTv, beatPlanValueTv, dieselFilledTv, extraTv;
        public TextView zomTv, emTv, omTv, toCoTv;
        public ImageView zomCheck, emCheck, omCheck, toCoCheck;
        public View zomView, emView, omView;

        public Button approveBtn, rejectBtn;

        public UserVH(View itemView) {
            super(itemView);
            mCardView = (CardView) itemView.findViewById(R.id.cardApproval);
            siteIdTv = (TextView) itemView.findViewById(R.id.siteIdTv);
            ciNameTv = (TextView) itemView.findViewById(R.id.ciNameTv);
            beatPlanValueTv = (TextView) itemView.findViewById(R.id.beatPlanValueTv);
            dieselFilledTv = (TextView) itemView.findViewById(R.id.dieselFilledTv);
            extraTv = (TextView) itemView.findViewById(R.id.extraTv);

            approveBtn = (Button) itemView.findViewById(R.id.approveBtn);
            rejectBtn = (Button) itemView.findViewById(R.id.rejectBtn);

            zomTv = (TextView) itemView.findViewById(R.id.zomTv);
            zomView = (View) itemView.findViewById(R.id.zomView);
            zomCheck = (ImageView) itemView.findViewById(R.id.zomCheck);

            emTv = (TextView) itemView.findViewById(R.id.emTv);
            emView = (View) itemView.findViewById(R.id.emView);
            emCheck = (ImageView) itemView.findViewById(R.id.emCheck);

            omTv = (TextView) itemView.findViewById(R.id.omTv);
            omView = (View) itemView.findViewById(R.id.omView);
            omCheck = (ImageView) itemView.findViewById(R.id.omCheck);

            toCoTv = (TextView) itemView.findViewById(R.id.toCoTv);
            toCoCheck = (ImageView) itemView.findViewById(R.id.toCoCheck);
        }
    }

    /**
     * Footer row that shows a spinner while a page loads, or an error layout with a retry button
     * after a failure.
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

            // The retry button and the whole error layout share one handler, so tapping anywhere
            // on the error area retries.
            mRetryBtn.setOnClickListener(this);
            mErrorLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.loadmore_retry:
                case R.id.loadmore_errorlayout:
                    // The row goes back to spinner mode before the host activity is asked to load
                    // the page again, so the spinner shows while the request runs.
                    showRetry(false, null);
                    mCallback.retryPageLoad();
                    break;
            }
        }
    }

}
