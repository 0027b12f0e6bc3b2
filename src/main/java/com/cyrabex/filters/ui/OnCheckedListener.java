package com.cyrabex.filters.ui;

import android.view.View;

/**
 * Interface contract for value checked (or unchecked) listeners.
 */
public interface OnCheckedListener {
    /**
     * button is the clicked view; value is its check state after the toggle.
     */
    void onChecked(View button, boolean value);
}
