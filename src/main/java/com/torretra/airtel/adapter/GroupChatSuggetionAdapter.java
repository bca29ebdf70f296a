/*
 * Lists site users by name in a RecyclerView for @mention suggestions. When built with isShowOnly
 * false, tapping a name passes it to setTagName on the GroupChatActivity that is the adapter's
 * context. When isShowOnly is true, the names are only displayed.
 */
package com.torretra.airtel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torretra.airtel.R;
import com.torretra.airtel.model.responceModel.GroupChatAllMessageResponseModel;
import com.torretra.airtel.utility.AppPreferences;
import com.torretra.airtel.view.activity.GroupChatActivity;

import java.util.List;

public class GroupChatSuggetionAdapter extends RecyclerView.Adapter<GroupChatSuggetionAdapter.MyViewHolder> {

    private List<GroupChatAllMessageResponseModel.SiteUser> mSuggestionList;
    private Context context;
    private AppPreferences mAppPreferences;
    /**
     * When true, no click listener is set, so rows are display-only.
     */
    private boolean isShowOnly = false;

    public GroupChatSuggetionAdapter(Context context, List<GroupChatAllMessageResponseModel.SiteUser> mSuggestionList, boolean isShowOnly) {
        this.context = context;
        this.mSuggestionList = mSuggestionList;
        this.mAppPreferences = AppPreferences.getPrefs(context);
        this.isShowOnly = isShowOnly;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.group_chat_suggetion_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final String result = mSuggestionList.get(position).getName();
        holder.mSuggestionText.setText(result);
        // A recycled holder keeps any listener set in an earlier bind, because nothing here clears
        // it when isShowOnly is true.
        if (!isShowOnly) {
            holder.mSuggestionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((GroupChatActivity) context).setTagName(result);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must be non-null, since its size is read directly.
        return mSuggestionList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView mSuggestionText;

        public MyViewHolder(View view) {
            super(view);
            mSuggestionText = (TextView) view.findViewById(R.id.suggestionText);
        }
    }
}
