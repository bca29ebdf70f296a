/*
 * Keeps two parallel arrays: the item labels and a tick flag for each item. setItems sizes them
 * together, the tick dialog from performClick writes the flags through onClick, and each change
 * rebuilds the one-string display adapter from the ticked items.
 */
package com.torretra.airtel.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

/**
 * A Spinner that opens a multi-choice list. The spinner shows the chosen items, and after each
 * tick the listener gets them in list order joined by "," with no space (e.g. "Display,SPD").
 */
public class MultiSelectionSpinner extends Spinner implements DialogInterface.OnMultiChoiceClickListener {

    public interface MultiCheckListener {
        void multiChec(String selected);
    }

    /**
     * Both arrays start empty, so a tap or a display update before setItems shows an empty list
     * instead of failing.
     */
    private String[] mItems = new String[0];
    private boolean[] mSelection = new boolean[0];
    private final ArrayAdapter<String> mDisplayAdapter;
    private MultiCheckListener mListener;

    public MultiSelectionSpinner(Context context) {
        super(context);
        mDisplayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item);
        // super.setAdapter installs the one-entry adapter that shows the joined selection as the
        // spinner's text.
        super.setAdapter(mDisplayAdapter);
    }

    public MultiSelectionSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDisplayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item);
        super.setAdapter(mDisplayAdapter);
    }

    public void setOnItemSelectedListener(MultiCheckListener listener) {
        mListener = listener;
    }

    /**
     * Sets the choices; nothing is selected afterwards.
     */
    public void setItems(String[] items) {
        mItems = items;
        // A new flag array of the same length clears every tick; mItems and mSelection must stay
        // the same length.
        mSelection = new boolean[items.length];
        updateDisplay();
    }

    /**
     * Selects exactly the items equal (ignoring case) to one of the given values. The listener is
     * not called.
     */
    public void setSelection(String[] selection) {
        // E.g. items {"Display","SPD","Power"} with selection {"spd"} ticks only SPD and shows
        // "SPD"; null values match nothing.
        for (int i = 0; i < mItems.length; i++) {
            mSelection[i] = false;
            for (String value : selection) {
                if (value != null && value.equalsIgnoreCase(mItems[i])) {
                    mSelection[i] = true;
                    break;
                }
            }
        }
        updateDisplay();
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // Positions beyond the flag array are ignored.
        if (mSelection != null && which < mSelection.length) {
            mSelection[which] = isChecked;
            updateDisplay();
            if (mListener != null) {
                mListener.multiChec(buildSelectedItemString());
            }
        }
    }

    @Override
    public boolean performClick() {
        // The dialog starts from mSelection, so it reopens with the current ticks; OK has no
        // handler and only closes it.
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(mItems, mSelection, this)
                .setPositiveButton("OK", null)
                .show();
        return true;
    }

    private String buildSelectedItemString() {
        List<String> selected = new ArrayList<>();
        for (int i = 0; i < mItems.length; i++) {
            if (mSelection[i]) {
                selected.add(mItems[i]);
            }
        }
        // Joins with "," and no space; with nothing ticked the result is an empty string.
        return android.text.TextUtils.join(",", selected);
    }

    private void updateDisplay() {
        mDisplayAdapter.clear();
        mDisplayAdapter.add(buildSelectedItemString());
        mDisplayAdapter.notifyDataSetChanged();
    }
}
