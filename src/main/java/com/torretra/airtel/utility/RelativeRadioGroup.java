/*
 * Registers RadioButtons once inflation finishes, walking the view tree and putting one shared
 * CompoundButton listener on each. That listener unchecks the other buttons when one is checked,
 * records the id and reports it to the group listener. A guard flag keeps those unchecks from
 * re-entering the listener. Buttons added after inflation are not registered.
 */
package com.torretra.airtel.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A RelativeLayout that acts as a RadioGroup for the RadioButtons inside it, at any depth:
 * checking one (by a tap or by setChecked(true)) unchecks the others and reports the checked id.
 * Like RadioGroup, a listener set before a button is checked in code hears that check too.
 */
public class RelativeRadioGroup extends RelativeLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(RelativeRadioGroup group, int checkedId);
    }

    private final List<RadioButton> mButtons = new ArrayList<>();
    private int mCheckedId = View.NO_ID;
    /**
     * True while the listener itself unchecks buttons, so those changes are ignored and mCheckedId
     * is not touched by them.
     */
    private boolean mProtectFromCheckedChange = false;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (mProtectFromCheckedChange) {
                return;
            }
            if (isChecked) {
                mProtectFromCheckedChange = true;
                for (RadioButton button : mButtons) {
                    if (button != buttonView && button.isChecked()) {
                        // setChecked(false) calls back into this listener, which returns at once
                        // because of the guard.
                        button.setChecked(false);
                    }
                }
                mProtectFromCheckedChange = false;
                // The group listener hears only checks, never unchecks.
                setCheckedId(buttonView.getId());
            } else if (buttonView.getId() == mCheckedId) {
                mCheckedId = View.NO_ID;
            }
        }
    };

    public RelativeRadioGroup(Context context) {
        super(context);
    }

    public RelativeRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        register(this);
    }

    private void register(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            if (mButtons.contains(button)) {
                return;
            }
            // Each button gets an id so that checks can be recorded, reported and compared by id.
            if (button.getId() == View.NO_ID) {
                button.setId(View.generateViewId());
            }
            mButtons.add(button);
            button.setOnCheckedChangeListener(mChildListener);
            // A button checked in the layout goes through the listener now, so the last such
            // button wins and mCheckedId records it.
            if (button.isChecked()) {
                mChildListener.onCheckedChanged(button, true);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                register(group.getChildAt(i));
            }
        }
    }

    private void setCheckedId(int id) {
        mCheckedId = id;
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, mCheckedId);
        }
    }

    /**
     * The id of the checked RadioButton, or -1 when none is checked.
     */
    public int getCheckedRadioButtonId() {
        return mCheckedId;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }
}
