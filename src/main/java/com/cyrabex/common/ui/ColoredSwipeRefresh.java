/*
 * Applies a three-colour resource scheme to the refresh spinner in both constructors, so views
 * created in code and views inflated from XML look the same. All three swipe_refresh colour
 * resources must exist.
 */
package com.cyrabex.common.ui;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.cyrabex.R;

/**
 * SwipeRefreshLayout preset with the swipe_refresh color scheme.
 */
public class ColoredSwipeRefresh extends SwipeRefreshLayout {

    public ColoredSwipeRefresh(Context context) {
        super(context);
        setupColors();
    }

    public ColoredSwipeRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupColors();
    }

    private void setupColors() {
        setColorSchemeResources(R.color.swipe_refresh_1, R.color.swipe_refresh_2, R.color.swipe_refresh_3);
    }
}
