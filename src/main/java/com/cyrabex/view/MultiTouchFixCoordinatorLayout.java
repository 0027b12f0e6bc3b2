/*
 * A CoordinatorLayout whose touch methods catch IllegalArgumentException from the base class and
 * report the event as not handled, so the exception does not leave touch dispatch. Exceptions of
 * any other type still propagate.
 */
package com.cyrabex.view;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MultiTouchFixCoordinatorLayout extends CoordinatorLayout {
    private static final String TAG = MultiTouchFixCoordinatorLayout.class.getSimpleName();


    public MultiTouchFixCoordinatorLayout(Context context) {
        super(context);
    }

    public MultiTouchFixCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false on failure means the event counts as not consumed.
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException ignored) {
            return false;
        }
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // For interception, false lets the event carry on to the children.
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ignored) {
            return false;
        }
    }

}
