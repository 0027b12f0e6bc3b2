/*
 * A radio button with one addition, uncheck(). The three constructors pass their arguments
 * unchanged to AppCompatRadioButton, for code or layout inflation.
 */
package com.cyrabex.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

/**
 * A radio button that can also be cleared from code.
 */
public class CheckableRadioButton extends AppCompatRadioButton {

    public CheckableRadioButton(Context context) {
        super(context);
    }

    public CheckableRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * It goes through setChecked, so any checked-change listener hears it, even though a click on
     * a checked radio button cannot clear it.
     */
    public void uncheck() {
        setChecked(false);
    }
}
