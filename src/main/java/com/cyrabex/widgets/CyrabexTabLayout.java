/*
 * A TabLayout with no added behaviour. Its constructors pass their arguments unchanged, so it
 * works from code or XML.
 */
package com.cyrabex.widgets;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * The app's tab bar.
 */
public class CyrabexTabLayout extends TabLayout {

    public CyrabexTabLayout(Context context) {
        super(context);
    }

    public CyrabexTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CyrabexTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
