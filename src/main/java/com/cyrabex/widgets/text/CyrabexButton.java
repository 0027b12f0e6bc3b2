package com.cyrabex.widgets.text;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * A button in the app's font; setTextRef shows the localised text of a ConfigStrings key.
 */
public class CyrabexButton extends AppCompatButton {

    public CyrabexButton(Context context) {
        this(context, null);
    }

    public CyrabexButton(Context context, AttributeSet attrs) {
        this(context, attrs, com.cyrabex.R.attr.buttonStyle);
    }

    public CyrabexButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FontManager.getInstance().apply(this, attrs, defStyle);
    }

    public void setTextRef(String key) {
        setText(FontManager.getInstance().getString(key));
    }
}
