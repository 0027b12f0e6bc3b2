package com.cyrabex.widgets.text;

import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.config.strings.ConfigStrings;

/**
 * Gives the app's text views their font, by style, from the platform's sans-serif family, and
 * resolves the ConfigStrings keys the text widgets show.
 */
public class FontManager {

    public enum FontStyle {
        REGULAR("sans-serif"),
        SEMIBOLD("sans-serif-medium");

        private final String family;

        FontStyle(String family) {
            this.family = family;
        }
    }

    private static FontManager instance;

    ConfigStrings configStrings;

    public static synchronized FontManager getInstance() {
        if (instance == null) {
            instance = new FontManager();
            AppCyrabex.getInstance().getComponent().inject(instance);
        }
        return instance;
    }

    /**
     * Applies the style named by the view's cyrabexFont attribute, REGULAR when it has none.
     */
    public void apply(TextView view, AttributeSet attrs, int defStyle) {
        FontStyle style = FontStyle.REGULAR;
        if (attrs != null) {
            TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.CyrabexFont, defStyle, 0);
            try {
                style = FontStyle.values()[a.getInt(R.styleable.CyrabexFont_cyrabexFont, 0)];
            } finally {
                a.recycle();
            }
        }
        applyFont(view, style);
    }

    /**
     * Keeps the view's bold or italic style.
     */
    public void applyFont(TextView view, FontStyle style) {
        Typeface current = view.getTypeface();
        view.setTypeface(Typeface.create(style.family, Typeface.NORMAL), current != null ? current.getStyle() : Typeface.NORMAL);
    }

    /**
     * The localised text of a ConfigStrings key.
     */
    public String getString(String key) {
        return configStrings.getString(key);
    }
}
