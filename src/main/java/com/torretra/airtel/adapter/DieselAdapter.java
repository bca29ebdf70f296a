/*
 * Lists diesel history entries, showing for each a converted date, the balance diesel and the
 * diesel filled, with " Ltr." appended to both amounts. The adapter only reads the given list; it
 * never changes it or reacts to clicks.
 */
package com.torretra.airtel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torretra.airtel.R;
import com.torretra.airtel.model.responceModel.DieselHistoryResponceModel;
import com.torretra.airtel.utility.Utils;

import java.util.List;

public class DieselAdapter extends RecyclerView.Adapter<DieselAdapter.MyViewHolder> {

    /**
     * History rows in the order shown; the list is kept by reference, not copied.
     */
    private List<DieselHistoryResponceModel.Result> listitems;
    private Context context;

    public DieselAdapter(Context context, List<DieselHistoryResponceModel.Result> listitems)

    {
        this.listitems = listitems;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.diesel_recycler_child, parent, false);

        return new MyViewHolder(view);


    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        DieselHistoryResponceModel.Result currentdata = listitems.get(position);

        // The date is passed as a string through Utils.covertDate before display.
        holder.date.setText(Utils.covertDate(currentdata.getDate().toString()));
        // Values are shown as their string form plus " Ltr.", so a balance of 12.5 displays as
        // "12.5 Ltr."; a null value throws when toString is called.
        holder.label.setText(currentdata.getBalanceDiesel().toString()+" Ltr.");
        holder.value.setText(currentdata.getDieselFilled().toString()+" Ltr.");



    }

    @Override
    public int getItemCount() {
        return listitems.size();
    }

    /**
     * Caches the three text views of one history row so binding does not have to look them up
     * again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView date;
        public TextView label;
        public TextView value;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            date = (TextView) itemView.findViewById(R.id.getDateTv);
            label = (TextView) itemView.findViewById(R.id.getLabelTv);

            value = (TextView) itemView.findViewById(R.id.getValueTv);


        }
    }
}
