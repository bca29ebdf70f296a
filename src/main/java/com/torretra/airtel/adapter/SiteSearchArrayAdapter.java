/*
 * Supplies site suggestions for an autocomplete-style list by matching typed text against the
 * start of each site id, ignoring case. The adapter keeps a full copy of all sites and a second
 * list holding only the current matches. getCount, getItem and getView read the matches list,
 * while the Filter rebuilds that list from the full copy and publishes it back. A chosen
 * suggestion is shown in the text field as its site id.
 */
package com.torretra.airtel.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.torretra.airtel.model.responceModel.SiteSearchResponceModel;

import java.util.ArrayList;
import java.util.List;

public class SiteSearchArrayAdapter extends ArrayAdapter<SiteSearchResponceModel.Result> {

    /**
     * Full site list. It is only read, as the source for every search.
     */
    private List<SiteSearchResponceModel.Result> mAllSiteDate;
    /**
     * Rows currently shown. publishResults clears and refills this list.
     */
    private List<SiteSearchResponceModel.Result> mSiteDate;
    private int mLayoutResourceId;
    private Context mContext;

    public SiteSearchArrayAdapter(Context context, int layoutResourceId,
                                  List<SiteSearchResponceModel.Result> data) {
        super(context, layoutResourceId, data);
        mContext = context;
        mLayoutResourceId = layoutResourceId;
        // Both lists are separate copies of data, so filtering can clear and refill the shown list
        // without changing the caller's list or the full list.
        mSiteDate = new ArrayList<SiteSearchResponceModel.Result>(data);
        mAllSiteDate = new ArrayList<SiteSearchResponceModel.Result>(data);
    }

    @Override
    public int getCount() {
        return mSiteDate.size();
    }

    @Override
    public SiteSearchResponceModel.Result getItem(int position) {
        return mSiteDate.get(position);
    }

    /**
     * Ids are positions in the current matches list, so they change whenever the filter runs.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            if (convertView == null) {
                // Inflation uses the Activity's inflater, so the context must be an Activity. Any
                // failure is printed, and convertView is returned unchanged, possibly null.
                LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
                convertView = inflater.inflate(mLayoutResourceId, parent, false);
            }

            SiteSearchResponceModel.Result item = getItem(position);

            // The row layout must contain a TextView with id android.R.id.text1.
            TextView name = (TextView) convertView.findViewById(android.R.id.text1);
            name.setText(item.getSiteId());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public String convertResultToString(Object resultValue) {
                return ((SiteSearchResponceModel.Result) (resultValue)).getSiteId();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                List<SiteSearchResponceModel.Result> suggestions = new ArrayList<SiteSearchResponceModel.Result>();
                // A null constraint leaves the results empty with count 0. For input "ab", the
                // site id "AB102" matches because both sides are lower-cased, while "XAB1" does
                // not because only the start is compared.
                if (constraint != null) {
                    for (SiteSearchResponceModel.Result site : mAllSiteDate) {
                        if (site.getSiteId().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                            suggestions.add(site);
                        }
                    }
                    filterResults.values = suggestions;
                    filterResults.count = suggestions.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                mSiteDate.clear();
                // Any matches replace the shown list. With no matches and a null constraint, the
                // full list is restored. With no matches for typed text, the list stays empty.
                // Both of these no-match cases call notifyDataSetInvalidated instead of
                // notifyDataSetChanged.
                if (results != null && results.count > 0) {
                    for (Object object : (List<?>) results.values) {
                        if (object instanceof SiteSearchResponceModel.Result) {
                            mSiteDate.add((SiteSearchResponceModel.Result) object);
                        }
                    }
                    notifyDataSetChanged();
                } else if (constraint == null) {
                    mSiteDate.addAll(mAllSiteDate);
                    notifyDataSetInvalidated();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }
}
