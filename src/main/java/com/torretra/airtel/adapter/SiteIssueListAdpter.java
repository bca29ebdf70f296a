/*
 * Displays a list of site issue names in a RecyclerView and lets the user pick one at a time. Each
 * row is drawn from its result's selected flag, so the selection survives rebinds. A tap sets the
 * flag on the tapped row, clears it on all the others, notifies the hosting SiteEstateActivity and
 * redraws the whole list.
 */
package com.torretra.airtel.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torretra.airtel.R;
import com.torretra.airtel.model.responceModel.SiteIssueListResponceModel;
import com.torretra.airtel.utility.Utils;
import com.torretra.airtel.view.activity.SiteEstateActivity;

import java.util.List;

public class SiteIssueListAdpter extends RecyclerView.Adapter<SiteIssueListAdpter.SiteIssueViewHolder> {
    Context context;
    private List<SiteIssueListResponceModel.Result> mResults;
    /**
     * Position of the last tapped row. It stays -1 until a row is tapped and is only updated by
     * clicks, not by the selected flags in the data.
     */
    private int mSelectedIndex = -1;
    private ProgressDialog progressDialog;

    /**
     * The context is used for inflating rows and reading resources, and it is cast to
     * SiteEstateActivity on every tap, so it has to be that activity.
     */
    public SiteIssueListAdpter(Context context, List<SiteIssueListResponceModel.Result> results) {
        this.context = context;
        mResults = results;
        progressDialog = Utils.getProgressDialog(context);
    }

    @NonNull
    @Override
    public SiteIssueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SiteIssueViewHolder(LayoutInflater.from(context).inflate(R.layout.site_issue_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SiteIssueViewHolder holder, final int position) {
        // Appending an empty string turns a null name into the text "null" rather than passing
        // null to setText.
        holder.issue.setText(mResults.get(position).getName() + "");
        // Selected rows get white text on the heading colour with a check icon at the right end.
        // Other rows get the drawable background and no icon, which must be set explicitly because
        // holders are recycled.
        if (mResults.get(position).isSelected()) {
            holder.issue.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.issue.setBackgroundColor(context.getResources().getColor(R.color.test_heading));
            holder.issue.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check, 0);
        } else {
            holder.issue.setTextColor(context.getResources().getColor(R.color.black_transparent));
            holder.issue.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            holder.issue.setBackground(context.getResources().getDrawable(R.drawable.textview_background));
            holder.issue.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // Because the loop clears every other flag, at most one row is selected after a tap. The
        // full redraw then repaints both the old and the new selection.
        holder.issue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedIndex = position;
                for (int i = 0; i < mResults.size(); i++) {
                    if (i==position) {
                        mResults.get(i).setSelected(true);
                    } else {
                        mResults.get(i).setSelected(false);
                    }
                }
                ((SiteEstateActivity) context).setUnSelectIssue(null);
                notifyDataSetChanged();
            }
        });

    }

    /**
     * Returns the last tapped position, or -1 before any tap.
     */
    public int getIndex() {
        return mSelectedIndex;
    }

    @Override
    public int getItemCount() {
        return mResults.size();
    }

    class SiteIssueViewHolder extends RecyclerView.ViewHolder {
        private TextView issue;

        public SiteIssueViewHolder(View itemView) {
            super(itemView);
            issue = (TextView) itemView.findViewById(R.id.issueNameTV);

        }
    }
}
