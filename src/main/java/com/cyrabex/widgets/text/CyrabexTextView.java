package com.cyrabex.widgets.text;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text view in the app's font; setTextRef shows the localised text of a ConfigStrings key.
 */
public class CyrabexTextView extends AppCompatTextView {

    public CyrabexTextView(Context context) {
        this(context, null);
    }

    public CyrabexTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CyrabexTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FontManager.getInstance().apply(this, attrs, defStyle);
    }

    public void setTextRef(String key) {
        setText(FontManager.getInstance().getString(key));
    }
}
