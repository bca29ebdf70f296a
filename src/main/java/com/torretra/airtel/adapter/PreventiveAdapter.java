/*
 * Shows one row per preventive checklist type, each with three radio buttons for option 0, 1 or 2,
 * and keeps each row's chosen option in checklistData, a list that runs parallel to
 * mPreventiveTypeList. addDefaultEntries creates entries lazily, either as rows are bound or all
 * at once when getCheckList is called. Each entry starts at option 0 and takes its id parsed from
 * the type's id. The selection is drawn by swapping button drawables, and each click handler both
 * updates the drawables and stores the option in the matching entry.
 */
package com.torretra.airtel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torretra.airtel.R;
import com.torretra.airtel.model.requestModel.PreventiveDataSaveRequestModel.ChecklistDatum;
import com.torretra.airtel.model.responceModel.PreventiveTypeListResponseModel;

import java.util.LinkedList;
import java.util.List;

public class PreventiveAdapter extends RecyclerView.Adapter<PreventiveAdapter.MyViewHolder>{

    private Context context;
    private List<PreventiveTypeListResponseModel.Result> mPreventiveTypeList;
    /**
     * Index i holds the answer for mPreventiveTypeList item i; the list only grows and is never
     * cleared here.
     */
    private List<ChecklistDatum> checklistData = new LinkedList<>();


    public PreventiveAdapter(Context context,List<PreventiveTypeListResponseModel.Result> mPreventiveTypeList) {
        this.context=context;
        this.mPreventiveTypeList = mPreventiveTypeList;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.preventive_recycler_child, parent, false);
        MyViewHolder vh = new MyViewHolder(v); // pass the view to View Holder
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Entries are created once per row, in row order. The click
        // handlers read entries by this row's position.
        addDefaultEntries(position + 1);

        holder.mCheckListTv.setText(mPreventiveTypeList.get(position).getName().toString());

        // Drawables are set from the stored option on every bind, so a recycled holder shows this
        // row's answer and not the previous row's.
        int option = checklistData.get(position).getOption();
        holder.mCheckListNa.setButtonDrawable(option == 0 ? R.drawable.radio_selected : R.drawable.radio);
        holder.mCheckListOk.setButtonDrawable(option == 1 ? R.drawable.radio_selected : R.drawable.radio);
        holder.mCheckListNotOk.setButtonDrawable(option == 2 ? R.drawable.radio_selected : R.drawable.radio);

        holder.mCheckListNa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The selection is shown through drawables alone, so each click must set all three
                // buttons.
                holder.mCheckListNa.setButtonDrawable(R.drawable.radio_selected);
                holder.mCheckListOk.setButtonDrawable(R.drawable.radio);
                holder.mCheckListNotOk.setButtonDrawable(R.drawable.radio);

                ChecklistDatum c = checklistData.get(position);
                c.setOption(0);
                // set writes back the same object that setOption already changed, so the entry
                // holds the new option either way.
                checklistData.set(position, c);


            }
        });

        holder.mCheckListOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                holder.mCheckListOk.setButtonDrawable(R.drawable.radio_selected);
                holder.mCheckListNa.setButtonDrawable(R.drawable.radio);
                holder.mCheckListNotOk.setButtonDrawable(R.drawable.radio);

                ChecklistDatum c = checklistData.get(position);
                c.setOption(1);
                checklistData.set(position,c);

            }
        });

        holder.mCheckListNotOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                holder.mCheckListNotOk.setButtonDrawable(R.drawable.radio_selected);
                holder.mCheckListOk.setButtonDrawable(R.drawable.radio);
                holder.mCheckListNa.setButtonDrawable(R.drawable.radio);

                ChecklistDatum c = checklistData.get(position);
                c.setOption(2);
                checklistData.set(position,c);
            }
        });

    }

    public List<ChecklistDatum> getCheckList(){
        // Adds defaults for rows never scrolled into view, so the returned list has one entry per
        // type. For example, with 8 types and only rows 0 to 4 bound, entries 5 to 7 are added
        // here with option 0.
        addDefaultEntries(mPreventiveTypeList.size());
        return checklistData;
    }

    private void addDefaultEntries(int count) {
        while (checklistData.size() < count) {
            ChecklistDatum checklistDatum = new ChecklistDatum();
            // Each new entry's id comes from the type at the same index; Integer.parseInt throws
            // NumberFormatException if that id is not a decimal integer.
            checklistDatum.setId(Integer.parseInt(mPreventiveTypeList.get(checklistData.size()).getId()));
            checklistDatum.setOption(0);          // 0 default first check
            checklistData.add(checklistDatum);
        }
    }

    @Override
    public int getItemCount() {
        return mPreventiveTypeList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView mCheckListTv;
        private RadioButton mCheckListNa, mCheckListOk, mCheckListNotOk;
        private RadioGroup mCheckListRg;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            mCheckListTv = itemView.findViewById(R.id.checkListTv);
            mCheckListNa = itemView.findViewById(R.id.checkListNa);
            mCheckListOk = itemView.findViewById(R.id.checkListOk);
            mCheckListNotOk = itemView.findViewById(R.id.checkListNotOk);
            mCheckListRg = itemView.findViewById(R.id.checkListRg);
        }
    }
}
