/*
 * Builds the dashboard grid from a role's permission list, with one labelled icon per permission.
 * Each permission's string id, from "1" to "10", picks both the top icon and the click action.
 * Some ids start a new activity with a slide transition. Others call methods on the hosting
 * CIDashboardActivity. The click handler casts the context to CIDashboardActivity for every id, so
 * the adapter is meant to be created with that activity as its context.
 */
package com.torretra.airtel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torretra.airtel.R;
import com.torretra.airtel.model.responceModel.RolePremissionResponceModel;
import com.torretra.airtel.utility.AppPreferences;
import com.torretra.airtel.view.activity.ApprovalsActivity;
import com.torretra.airtel.view.activity.CIDashboardActivity;
import com.torretra.airtel.view.activity.LERActivity;
import com.torretra.airtel.view.activity.LogBookActivity;
import com.torretra.airtel.view.activity.PMTechnicianActivity;
import com.torretra.airtel.view.activity.PreventiveMaintenanceActivity;
import com.torretra.airtel.view.activity.SiteEnergyActivity;

import java.util.List;

public class CiDashBrordAdapter extends RecyclerView.Adapter<CiDashBrordAdapter.MyViewHolder> {
	/**
	 * Permissions in display order; each entry's id is compared as a string, ignoring case,
	 * against "1" through "10".
	 */
	private List<RolePremissionResponceModel.Permisson> mSuggestionList;
	private Context context;
	private AppPreferences mAppPreferences;

	/**
	 * The list is kept by reference, so the caller must call a notify method after changing it.
	 */
	public CiDashBrordAdapter(Context context, List<RolePremissionResponceModel.Permisson> dataList) {
		this.context = context;
		mSuggestionList = dataList;
		mAppPreferences = AppPreferences.getPrefs(context);
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_main_recycler_row, parent, false);
		return new MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final MyViewHolder holder, final int position) {
		// The name is shown in upper case with an icon above it; an id outside "1" to "10" sets
		// neither, so a recycled row keeps its previous text and icon.
		if (mSuggestionList.get(position).getId().equalsIgnoreCase("1")) {
			holder.mText.setText(mSuggestionList.get(position).getName().toString().toUpperCase());
			holder.mText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.siteenergy, 0, 0);
		} else if (mSuggestionList.get(position).getId().equalsIgnoreCase("2")) {
			holder.mText.setText(mSuggestionList.get(position).getName().toString().toUpperCase());
			holder.mText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.site_estates, 0, 0);
		} else if (mSuggestionList.get(position).getId().equalsIgnoreCase("3")) {
			holder.mText.setText(mSuggestionList.get(position).getName().toString().toUpperCase());
			holder.mText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.survilance, 0, 0);
		} else if (mSuggestionList.get(position).getId().equalsIgnoreCase("4")) {
			holder.mText.setText(mSuggestionList.get(position).getName().toString().toUpperCase());
			holder.mText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ler, 0, 0);
		} else if (mSuggestionList.get(position).getId().equalsIgnoreCase("5")) {
			holder.mText.setText(mSuggestionList.get(position).getName().toString().toUpperCase());
			holder.mText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.manage_user, 0, 0);
		} else if (mSuggestionList.get(position).getId().equalsIgnoreCase("6")) {
			holder.mText.setText(mSuggestionList.get(position).getName().toString().toUpperCase());
			holder.mText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.log_book, 0, 0);
		} else if (mSuggestionList.get(position).getId().equalsIgnoreCase("7")) {
			holder.mText.setText(mSuggestionList.get(position).getName().toString().toUpperCase());
			holder.mText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.preventive_maintenance, 0, 0);
		} else if (mSuggestionList.get(position).getId().equalsIgnoreCase("8")) {
			holder.mText.setText(mSuggestionList.get(position).getName().toString().toUpperCase());
			holder.mText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.approval, 0, 0);
		}else if (mSuggestionList.get(position).getId().equalsIgnoreCase("9")) {
			// Ids "9" and "10" reuse the same icon as id "1".
			holder.mText.setText(mSuggestionList.get(position).getName().toString().toUpperCase());
			holder.mText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.siteenergy, 0, 0);
		} else if (mSuggestionList.get(position).getId().equalsIgnoreCase("10")) {
			holder.mText.setText(mSuggestionList.get(position).getName().toString().toUpperCase());
			holder.mText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.siteenergy, 0, 0);
		}
		// The listener checks the id again when tapped, using the position captured at bind time.
		holder.mText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mSuggestionList.get(position).getId().equalsIgnoreCase("1")) {
					// Starts the screen first, then sets the activity's enter and exit animations
					// for that transition.
					context.startActivity(new Intent(context, SiteEnergyActivity.class));
					((CIDashboardActivity) context).overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
				} else if (mSuggestionList.get(position).getId().equalsIgnoreCase("2")) {
					((CIDashboardActivity) context).callSiteEstate();
				} else if (mSuggestionList.get(position).getId().equalsIgnoreCase("3")) {
					((CIDashboardActivity) context).callSurveilance();
				} else if (mSuggestionList.get(position).getId().equalsIgnoreCase("4")) {
					context.startActivity(new Intent(context, LERActivity.class));
					((CIDashboardActivity) context).overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
				} else if (mSuggestionList.get(position).getId().equalsIgnoreCase("5")) {
					((CIDashboardActivity) context).callManage();
				} else if (mSuggestionList.get(position).getId().equalsIgnoreCase("6")) {
					context.startActivity(new Intent(context, LogBookActivity.class));
					((CIDashboardActivity) context).overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
				} else if (mSuggestionList.get(position).getId().equalsIgnoreCase("7")) {
					context.startActivity(new Intent(context, PreventiveMaintenanceActivity.class));
					((CIDashboardActivity) context).overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
				} else if (mSuggestionList.get(position).getId().equalsIgnoreCase("8")) {
					context.startActivity(new Intent(context, ApprovalsActivity.class));
					((CIDashboardActivity) context).overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
				}else if (mSuggestionList.get(position).getId().equalsIgnoreCase("9")) {
					// Ids "9" and "10" open the same screen and differ only in the "pm_type"
					// extra, "1" or "2".
					context.startActivity(new Intent(context, PMTechnicianActivity.class).putExtra("pm_type","1"));
					((CIDashboardActivity) context).overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
				}
				else if (mSuggestionList.get(position).getId().equalsIgnoreCase("10")) {
					// Any id other than "1" to "10" makes a tap do nothing.
					context.startActivity(new Intent(context, PMTechnicianActivity.class).putExtra("pm_type","2"));
					((CIDashboardActivity) context).overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		// Row count follows the permission list directly, including entries whose ids match no
		// case above.
		return mSuggestionList.size();
	}

	/**
	 * Holds the single TextView that carries both the label and its top compound icon.
	 */
	public class MyViewHolder extends RecyclerView.ViewHolder {
		private TextView mText;


		public MyViewHolder(View itemView) {
			super(itemView);
			mText = (TextView) itemView.findViewById(R.id.userRoleTv);
		}
	}

}
