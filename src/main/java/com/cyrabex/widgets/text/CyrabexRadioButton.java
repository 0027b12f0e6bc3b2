package com.cyrabex.widgets.text;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

/**
 * A radio button in the app's font; setTextRef shows the localised text of a ConfigStrings key.
 */
public class CyrabexRadioButton extends AppCompatRadioButton {

    public CyrabexRadioButton(Context context) {
        this(context, null);
    }

    public CyrabexRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, com.cyrabex.R.attr.radioButtonStyle);
    }

    public CyrabexRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FontManager.getInstance().apply(this, attrs, defStyle);
    }

    public void setTextRef(String key) {
        setText(FontManager.getInstance().getString(key));
    }
}
