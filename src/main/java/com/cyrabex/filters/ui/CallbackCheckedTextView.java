package com.cyrabex.filters.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.util.AttributeSet;

/**
 * App specific implementation of a CheckedTextView that uses a
 * app-specific listener interface.
 */
public class CallbackCheckedTextView extends AppCompatCheckedTextView {

    /**
     * Null until set. Clicks still toggle the check state when no listener is attached.
     */
    private OnCheckedListener checkedListener;

    public CallbackCheckedTextView(Context context) {
        super(context);
        setupClickListener();
    }

    public CallbackCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupClickListener();
    }

    public CallbackCheckedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupClickListener();
    }

    /**
     * Calling setOnClickListener on this view later replaces this handler, which stops both the
     * toggling and the callback.
     */
    private void setupClickListener() {

        // Toggle the check state on a regular click and notify the listener,
        // so only changes made by the user are reported (not programmatic
        // check state changes).

        setOnClickListener(view -> {

            // The view toggles first so the listener receives the new state, not the old one.
            toggle();

            boolean checked = isChecked();
            if (checkedListener != null)
                checkedListener.onChecked(CallbackCheckedTextView.this, checked);
        });
    }

    public void setOnCheckedListener(OnCheckedListener listener) {
        checkedListener = listener;
    }
}
