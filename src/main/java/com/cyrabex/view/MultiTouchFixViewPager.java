/*
 * A ViewPager whose touch methods catch any Exception thrown by the base class and report the
 * event as not handled instead of letting it propagate. Every Exception subtype is swallowed here,
 * not only IllegalArgumentException.
 */
package com.cyrabex.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MultiTouchFixViewPager extends ViewPager {
    private static final String TAG = MultiTouchFixViewPager.class.getSimpleName();


    public MultiTouchFixViewPager(Context context) {
        super(context);
    }

    public MultiTouchFixViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (Exception ignored) {
            return false;
        }
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // False here means the pager does not intercept, so the touch goes on to the page
            // content.
            return super.onInterceptTouchEvent(ev);
        } catch (Exception ignored) {
            return false;
        }
    }

}
