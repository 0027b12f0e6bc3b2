/*
 * A RelativeLayout that holds a checked flag and reports android:state_checked in its drawable
 * state, so state-list drawables on it follow the flag. setChecked stores the flag and asks for a
 * drawable-state refresh. The refresh calls onCreateDrawableState, which adds the state or leaves
 * it out. toggle flips the flag through setChecked.
 */
package com.cyrabex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RelativeLayout;

public class CheckableRelativeLayout extends RelativeLayout implements Checkable {
    private boolean checked = false;
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    public CheckableRelativeLayout(Context context) {
        super(context);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override protected int[] onCreateDrawableState(int extraSpace) {
        // Asks the base for one extra slot so mergeDrawableStates has room to add state_checked
        // without overflowing the array.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override public boolean isChecked() {
        return checked;
    }

    @Override public void setChecked(boolean checked) {
        this.checked = checked;
        // Without this refresh, the drawn state would stay stale until something else rebuilt the
        // drawable state.
        refreshDrawableState();
    }

    @Override public void toggle() {
        setChecked(!checked);
    }
}
