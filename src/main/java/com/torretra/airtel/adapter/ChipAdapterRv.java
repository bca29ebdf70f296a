/*
 * Shows a list of site labels as removable chips. Tapping a chip's text inside HomeActivity looks
 * up that site by its label and opens the next screen. Tapping its cancel icon removes the chip
 * from the list. In HomeActivity the removal also deletes the label from the comma-separated
 * recent-sites preference. Elsewhere the chip is dropped only if its label matches a site id in
 * the held search response.
 */
package com.torretra.airtel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torretra.airtel.R;
import com.torretra.airtel.model.responceModel.SiteSearchResponceModel;
import com.torretra.airtel.utility.AppPreferences;
import com.torretra.airtel.view.activity.HomeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

public class ChipAdapterRv extends RecyclerView.Adapter<ChipAdapterRv.MyViewHolder> {
    /**
     * Stored by reference, not copied, so removing a chip also changes the list the caller passed
     * in.
     */
    private List<String> mSiteDate;
    private Context context;
    private AppPreferences mAppPreferences;
    /**
     * Set only by the three-argument constructor; the remove handler reads it when the context is
     * not a HomeActivity.
     */
    private SiteSearchResponceModel mSearchResponceModel;

    public ChipAdapterRv(Context context, List<String> mSiteDate) {
        this.mSiteDate = mSiteDate;
        this.context = context;
        mAppPreferences = AppPreferences.getPrefs(context);
    }

    public ChipAdapterRv(Context context, List<String> mSiteDate, SiteSearchResponceModel mSearchResponceModel) {
        this.mSiteDate = mSiteDate;
        this.context = context;
        mAppPreferences = AppPreferences.getPrefs(context);
        this.mSearchResponceModel = mSearchResponceModel;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_chips_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        String site = mSiteDate.get(position);
        holder.mCheckListTv.setText(site);
        holder.mCheckListTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof HomeActivity) {
                    // Uses the position captured when the row was bound to fetch the label that
                    // HomeActivity resolves to a site result.
                    SiteSearchResponceModel.Result modelResult = ((HomeActivity) context).getSiteDataByName(mSiteDate.get(position));
                    ((HomeActivity) context).callNextActivity(modelResult);
                }
            }
        });
        holder.mCheckRemoveIM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's live position because earlier removals shift items; a
                // detached holder or a position past the list end does nothing.
                final int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION || pos >= mSiteDate.size()) {
                    return;
                }
                String recentSite = mAppPreferences.getStringValue("site_recent_site");
                if (context instanceof HomeActivity) {
                    List<String> listbox = Arrays.asList(recentSite.split(","));
                    // Splits the stored value on commas and drops duplicates while keeping
                    // first-seen order: "A,B,A,C" becomes [A, B, C].
                    List<String> resultList = new ArrayList<>(new LinkedHashSet<>(listbox));
                    for (int i = 0; i < resultList.size(); i++) {
                        // Only the first case-insensitive match is removed, from both the
                        // preference list and the chips; if no match exists, neither list loses an
                        // entry.
                        if (mSiteDate.get(pos).equalsIgnoreCase(resultList.get(i))) {
                            resultList.remove(i);
                            mSiteDate.remove(pos);
                            break;
                        }
                    }
                    // Rejoins the remaining entries with commas, with no trailing comma: [A, C]
                    // becomes "A,C", and an empty list gives "".
                    String resultStr = "";
                    if (resultList.size() > 0) {
                        for (int i = 0; i < resultList.size(); i++) {
                            if (resultStr.length() > 0) {
                                resultStr = resultStr + "," + (resultList.get(i));

                            } else {
                                resultStr = resultList.get(i);

                            }
                        }

                    }

                    // Written even when nothing matched, so the stored value is at least left
                    // without duplicates.
                    mAppPreferences.setStringValue("site_recent_site", resultStr);
                } else {
                    for (int i = 0; i < mSearchResponceModel.getResult().size(); i++) {
                        // A chip is removed only when its label equals, ignoring case, some
                        // result's site id; an unmatched chip stays.
                        if (mSiteDate.get(pos).equalsIgnoreCase(mSearchResponceModel.getResult().get(i).getSiteId())) {
                            mSiteDate.remove(pos);
                            break;
                        }
                    }
                }
                // Rebinds every row, which also refreshes the positions captured by the text-click
                // listeners.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSiteDate.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView mCheckListTv;
        private ImageView mCheckRemoveIM;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Both views are looked up once per holder and reused for every item bound to it.
            mCheckListTv = (TextView) itemView.findViewById(R.id.chipText);
            mCheckRemoveIM = (ImageView) itemView.findViewById(R.id.chipCancelIv);

        }
    }
}
