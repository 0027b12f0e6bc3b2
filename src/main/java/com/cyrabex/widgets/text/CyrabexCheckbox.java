package com.cyrabex.widgets.text;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

/**
 * A check box in the app's font; setTextRef shows the localised text of a ConfigStrings key.
 */
public class CyrabexCheckbox extends AppCompatCheckBox {

    public CyrabexCheckbox(Context context) {
        this(context, null);
    }

    public CyrabexCheckbox(Context context, AttributeSet attrs) {
        this(context, attrs, com.cyrabex.R.attr.checkboxStyle);
    }

    public CyrabexCheckbox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FontManager.getInstance().apply(this, attrs, defStyle);
    }

    public void setTextRef(String key) {
        setText(FontManager.getInstance().getString(key));
    }
}
