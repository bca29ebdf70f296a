/*
 * Lists closure buckets from a site search response, showing each bucket's name in the site-search
 * row layout.
 */
package com.torretra.airtel.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torretra.airtel.R;
import com.torretra.airtel.model.responceModel.SiteSearchResponceModel;

import java.util.List;

/**
 * getView inflates a new row on every call and ignores convertView; the superclass keeps the given
 * resource and text view ids for its default drop-down rows.
 */
public class CustomCloserAdapter extends ArrayAdapter<SiteSearchResponceModel.ClosureBucket> {
	LayoutInflater flater;

	public CustomCloserAdapter(Activity context, int resouceId, int textviewId, List<SiteSearchResponceModel.ClosureBucket> list) {

		super(context, resouceId, textviewId, list);
		flater = context.getLayoutInflater();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SiteSearchResponceModel.ClosureBucket rowItem = getItem(position);

		View rowview = flater.inflate(R.layout.site_search_view, null, true);
		TextView txtTitle = (TextView) rowview.findViewById(R.id.siteName);
		// Calls toString on the bucket name, so a null name throws here.
		txtTitle.setText(rowItem.getName().toString());
		return rowview;

	}
}
