/*
 * Shows group chat messages in a paginated RecyclerView, all held in one list whose last entry
 * becomes a loading/retry footer while isLoadingAdded is set. addLoadingFooter appends a blank
 * Result as that footer and removeLoadingFooter takes the last entry off again. showRetry turns
 * the footer into an error view, and tapping it calls retryPageLoad on the hosting context.
 * getItemViewType picks the holder type per position. onBindViewHolder shows either the outgoing
 * or the incoming half of a chat row, depending on isMyMessage, and colours a leading @mention.
 */
package com.torretra.airtel.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torretra.airtel.R;
import com.torretra.airtel.model.responceModel.GroupChatAllMessageResponseModel;
import com.torretra.airtel.utility.AppPreferences;
import com.torretra.airtel.utility.PaginationAdapterCallback;

import java.util.ArrayList;
import java.util.List;

public class GroupChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // View Types
    private static final int ITEM = 0;
    /**
     * View type for the pagination footer; only the last position can have it, and only while
     * isLoadingAdded is true.
     */
    private static final int LOADING = 1;
    private static final int HERO = 2;
    private static final String BASE_URL_IMG = "https://image.tmdb.org/t/p/w150";
    private Context context;

    private List<GroupChatAllMessageResponseModel.Result> mMessageList;
    /**
     * True between addLoadingFooter and removeLoadingFooter (or clear/clearList), meaning the last
     * list entry is a placeholder rather than a message.
     */
    private boolean isLoadingAdded = false;
    /**
     * When true, the footer binds as an error row with a retry button instead of a spinner; set
     * through showRetry.
     */
    private boolean retryPageLoad = false;

    /**
     * Last non-null message passed to showRetry; it persists across later calls that pass null.
     */
    private String errorMsg;
    private PaginationAdapterCallback mCallback;
    private AppPreferences mAppPreferences;

    public GroupChatAdapter(Context context) {
        this.context = context;
        // The context must implement PaginationAdapterCallback, otherwise this cast throws
        // ClassCastException at construction.
        mCallback = (PaginationAdapterCallback) context;
        mMessageList = new ArrayList<>();
    }

    public List<GroupChatAllMessageResponseModel.Result> getMessages() {
        return mMessageList;
    }

    /**
     * Replaces the backing list reference without notifying the adapter, so later add/remove calls
     * mutate the caller's list directly.
     */
    public void setMessages(List<GroupChatAllMessageResponseModel.Result> messages) {
        mMessageList = messages;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v1;
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Any type other than ITEM or LOADING leaves viewHolder null.
        switch (viewType) {
            case ITEM:
                v1 = inflater.inflate(R.layout.layout_group_chat_row_item, parent, false);
                viewHolder = new ChatVH(v1);
                break;
            case LOADING:
                View v2 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(v2);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Fetched before the type switch, so for the footer position this is the blank placeholder
        // Result.
        final GroupChatAllMessageResponseModel.Result result = mMessageList.get(position);

        switch (getItemViewType(position)) {
            case ITEM:
                final ChatVH chatVH = (ChatVH) holder;

                if (result.isMyMessage()) {
                    chatVH.outgoingLy.setVisibility(View.VISIBLE);
                    chatVH.textImageMessageOutgoing.setVisibility(View.VISIBLE);
                    chatVH.incomingLv.setVisibility(View.GONE);
                    chatVH.textImageMessageIncoming.setVisibility(View.GONE);

                    // A message starting with "@" is split at its first space into a mention and
                    // the rest. For "@alice see you", showUserName is "alice" and remainingMessage
                    // is " see you", keeping its leading space. For "@bob" with no space,
                    // showUserName is "bob" and remainingMessage is "".
                    if (mMessageList.get(position).getMessage().startsWith("@")) {
                        // Highlight the mentioned user name (text up to the first space)
                        String userName = mMessageList.get(position).getMessage();
                        String showUserName = userName.substring(1);
                        String remainingMessage = "";
                        if (userName.contains(" "))
                            showUserName = userName.substring(1, userName.indexOf(" "));

                        if (userName.contains(" ")) {
                            remainingMessage = userName.substring(userName.indexOf(" "), userName.length());
                        }

                        // Both parts are HTML-escaped before Html.fromHtml, so any markup typed in
                        // a message shows as literal text; only the font tag built here is
                        // interpreted.
                        String richText = "<font color='#2fb2de'>" + TextUtils.htmlEncode(showUserName) + "</font>";
                        Spanned formattedMessage = Html.fromHtml("@" + richText + " " + TextUtils.htmlEncode(remainingMessage));
                        chatVH.textImageMessageOutgoing.setText(formattedMessage);
                    } else {
                        chatVH.textImageMessageOutgoing.setText(mMessageList.get(position).getMessage());
                    }

                    chatVH.createAtTimeOutgoingTv.setText(mMessageList.get(position).getCreatedAt());
                    chatVH.userNameOutgoingTv.setText(mMessageList.get(position).getUserIdWithName());

                } else {
                    // Mirror of the outgoing branch, toggling the opposite pair of views so a
                    // recycled holder never shows both halves.
                    chatVH.incomingLv.setVisibility(View.VISIBLE);
                    chatVH.textImageMessageIncoming.setVisibility(View.VISIBLE);
                    chatVH.outgoingLy.setVisibility(View.GONE);
                    chatVH.textImageMessageOutgoing.setVisibility(View.GONE);

                    // Same mention split as the outgoing branch, rendered into the incoming text
                    // view.
                    if (mMessageList.get(position).getMessage().startsWith("@")) {
                        String userName = mMessageList.get(position).getMessage();
                        String showUserName = userName.substring(1);
                        String remainingMessage = "";
                        if (userName.contains(" "))
                            showUserName = userName.substring(1, userName.indexOf(" "));

                        if (userName.contains(" ")) {
                            remainingMessage = userName.substring(userName.indexOf(" "), userName.length());
                        }

                        String richText = "<font color='#2fb2de'>" + TextUtils.htmlEncode(showUserName) + "</font>";
                        Spanned formattedMessage = Html.fromHtml("@" + richText + " " + TextUtils.htmlEncode(remainingMessage));
                        chatVH.textImageMessageIncoming.setText(formattedMessage);


                    } else {
                        chatVH.textImageMessageIncoming.setText(mMessageList.get(position).getMessage());
                    }

                    chatVH.createAtTimeIncomingTv.setText(mMessageList.get(position).getCreatedAt());
                    chatVH.userNameIncomingTv.setText(mMessageList.get(position).getUserIdWithName());
                }

                break;
            case LOADING:
                LoadingVH loadingVH = (LoadingVH) holder;

                // The footer's look depends only on the adapter-wide retryPageLoad flag, not on
                // the placeholder Result.
                if (retryPageLoad) {
                    loadingVH.mErrorLayout.setVisibility(View.VISIBLE);
                    loadingVH.mProgressBar.setVisibility(View.GONE);

                    // Falls back to the generic unknown-error string only if showRetry has never
                    // received a non-null message.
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
        return mMessageList == null ? 0 : mMessageList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 entries and the footer added, position 4 is LOADING and positions 0 to 3 are
        // ITEM; without the footer, all five are ITEM.
        return (position == mMessageList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }


    private DrawableRequestBuilder<String> loadImage(@NonNull String posterPath) {
        return Glide
                .with(context)
                .load(BASE_URL_IMG + posterPath)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .crossFade();
    }

    public void add(GroupChatAllMessageResponseModel.Result r) {
        mMessageList.add(r);
        // Notifies only the new last position, so addAll produces one insertion notice per
        // element.
        notifyItemInserted(mMessageList.size() - 1);
    }

    public void addNew(GroupChatAllMessageResponseModel.Result r) {
        // Puts the entry at index 0, ahead of all existing entries; no change notification is sent
        // here.
        mMessageList.add(0, r);
    }

    public void addAll(List<GroupChatAllMessageResponseModel.Result> moveResults) {
        for (GroupChatAllMessageResponseModel.Result result : moveResults) {
            add(result);
        }
    }

    public void remove(GroupChatAllMessageResponseModel.Result r) {
        // indexOf uses Result.equals, so the first matching entry is removed; an entry not in the
        // list is ignored.
        int position = mMessageList.indexOf(r);
        if (position > -1) {
            mMessageList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        isLoadingAdded = false;
        // Removes from the front one entry at a time, each with its own removal notice; clearList
        // does the same in one step with notifyDataSetChanged.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public void clearList() {
        isLoadingAdded = false;
        mMessageList.clear();
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    /**
     * The footer is an empty Result appended to the list, so getItemCount includes it.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new GroupChatAllMessageResponseModel.Result());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // Takes off whatever entry is last, so this relies on the footer having been the most
        // recent addition; on an empty list position is -1 and nothing happens.
        int position = mMessageList.size() - 1;

        if (position != -1) {
            GroupChatAllMessageResponseModel.Result result = getItem(position);
            if (result != null && mMessageList.size() > position) {
                mMessageList.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    public GroupChatAllMessageResponseModel.Result getItem(int position) {
        return mMessageList.get(position);
    }

    /**
     * Displays pagination retry footer view along with appropriate errorMsg
     *
     * @param show     whether the retry view is shown
     * @param errorMsg to display if page load fails
     */
    public void showRetry(boolean show, @Nullable String errorMsg) {
        retryPageLoad = show;
        // Rebinds the last position so the footer switches between spinner and error view.
        notifyItemChanged(mMessageList.size() - 1);

        // A null errorMsg keeps the previously stored message instead of clearing it.
        if (errorMsg != null) this.errorMsg = errorMsg;
    }

    private String formatYearLabel(GroupChatAllMessageResponseModel.Result result) {
        return "";
    }


    /**
     * Main list's content ViewHolder
     */
    protected class ChatVH extends RecyclerView.ViewHolder {

        public ImageView imgEventAudioIncoming;
        public ImageView imgPlayAudioIncoming;
        public ImageView imgReceivedVideoPlayIm;
        public TextView textImageMessageIncoming;
        public TextView createAtTimeIncomingTv;
        public TextView userNameIncomingTv;
        public ImageView incomingAttachmentImageView;
        public ProgressBar incomingProgressAudio;
        public RelativeLayout relAudioIcomingRv;
        public TextView textImageMessageOutgoing;
        public TextView createAtTimeOutgoingTv;
        public TextView userNameOutgoingTv;
        public ImageView outgoingAttachmentImageView;
        public ImageView imgPlayAudioOutgoing;
        public ImageView imgEventAudioOutgoing;
        public VideoView receivedVideoVV;
        public TextView textMessageTimeOutgoing;
        public RelativeLayout incomingLv;
        public ProgressBar incomingProgressMessageAttachment;
        public VideoView sentVideo;
        public ImageView imgSentVideoPlay;
        public RelativeLayout relAudioOutgoing;
        public ImageView imgSenderImage;
        public ProgressBar outgoingProgressMessageAttachment;
        public LinearLayout outgoingLy;

        /**
         * Looks up every view of both the incoming and outgoing halves of the row layout once, so
         * binding only toggles visibility and sets text.
         */
        public ChatVH(View itemView) {
            super(itemView);
            imgEventAudioIncoming = (ImageView) itemView.findViewById(R.id.imgEventAudioIncoming);
            incomingProgressAudio = (ProgressBar) itemView.findViewById(R.id.incomingProgressAudio);
            imgPlayAudioIncoming = (ImageView) itemView.findViewById(R.id.imgPlayAudioIncoming);
            relAudioIcomingRv = (RelativeLayout) itemView.findViewById(R.id.relAudioIcomingRv);
            incomingProgressMessageAttachment = (ProgressBar) itemView.findViewById(R.id.incomingProgressMessageAttachment);
            imgReceivedVideoPlayIm = (ImageView) itemView.findViewById(R.id.imgReceivedVideoPlayIm);
            receivedVideoVV = (VideoView) itemView.findViewById(R.id.receivedVideoVV);
            textImageMessageIncoming = (TextView) itemView.findViewById(R.id.textImageMessageIncoming);
            userNameIncomingTv = (TextView) itemView.findViewById(R.id.userNameIncomingTv);
            createAtTimeIncomingTv = (TextView) itemView.findViewById(R.id.createAtTimeIncomingTv);
            userNameOutgoingTv = (TextView) itemView.findViewById(R.id.userNameOutgoingTv);
            createAtTimeOutgoingTv = (TextView) itemView.findViewById(R.id.createAtTimeOutgoingTv);
            incomingAttachmentImageView = (ImageView) itemView.findViewById(R.id.incomingAttachmentImageView);
            imgPlayAudioOutgoing = (ImageView) itemView.findViewById(R.id.imgPlayAudioOutgoing);
            imgEventAudioOutgoing = (ImageView) itemView.findViewById(R.id.imgEventAudioOutgoing);
            sentVideo = (VideoView) itemView.findViewById(R.id.sentVideo);
            imgSenderImage = (ImageView) itemView.findViewById(R.id.imgSenderImage);
            imgSentVideoPlay = (ImageView) itemView.findViewById(R.id.imgSentVideoPlay);
            outgoingAttachmentImageView = (ImageView) itemView.findViewById(R.id.outgoingAttachmentImageView);
            textImageMessageOutgoing = (TextView) itemView.findViewById(R.id.textImageMessageOutgoing);
            textMessageTimeOutgoing = (TextView) itemView.findViewById(R.id.textMessageTimeOutgoing);
            incomingLv = (RelativeLayout) itemView.findViewById(R.id.incomingLv);
            outgoingLy = (LinearLayout) itemView.findViewById(R.id.outgoingLy);
            outgoingProgressMessageAttachment = (ProgressBar) itemView.findViewById(R.id.outgoingProgressMessageAttachment);
            relAudioOutgoing = (RelativeLayout) itemView.findViewById(R.id.relAudioOutgoing);
            // Each new holder reassigns the adapter-level mAppPreferences field from the outer
            // context.
            mAppPreferences = AppPreferences.getPrefs(context);
        }

    }

    /**
     * ViewHolder for pagination loader view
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

            // Both the retry button and the whole error layout share this click handler.
            mRetryBtn.setOnClickListener(this);
            mErrorLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.loadmore_retry:
                case R.id.loadmore_errorlayout:

                    // Hides the error view before asking the host to reload, so the footer shows
                    // the spinner again while the retry runs.
                    showRetry(false, null);
                    mCallback.retryPageLoad();

                    break;
            }
        }
    }

}
