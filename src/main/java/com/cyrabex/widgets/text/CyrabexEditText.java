package com.cyrabex.widgets.text;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * An edit text in the app's font; setHintRef shows the localised text of a ConfigStrings key as
 * the hint.
 */
public class CyrabexEditText extends AppCompatEditText {

    public CyrabexEditText(Context context) {
        this(context, null);
    }

    public CyrabexEditText(Context context, AttributeSet attrs) {
        this(context, attrs, com.cyrabex.R.attr.editTextStyle);
    }

    public CyrabexEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FontManager.getInstance().apply(this, attrs, defStyle);
    }

    public void setHintRef(String key) {
        setHint(FontManager.getInstance().getString(key));
    }
}
