/*
 * Builds, in code, a centred vertical layout with an icon above a text, and starts it GONE. Each
 * show() makes it fully opaque and visible. After SHOW_MILLIS (1500 ms), hideTask fades the alpha
 * to zero over 300 ms and only then sets the view to GONE.
 */
package com.cyrabex.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrabex.widgets.text.CyrabexTextView;

/**
 * A short confirmation overlay of an icon and a localised text. It stays hidden until show(), then
 * fades out by itself.
 */
public class ActionAlert extends LinearLayout {
    private static final long SHOW_MILLIS = 1500;
    private static final long FADE_MILLIS = 300;

    private final ImageView iconView;
    private final CyrabexTextView textView;
    /**
     * GONE is set only when the fade ends, so the view keeps its space until then.
     */
    private final Runnable hideTask = () -> animate().alpha(0f).setDuration(FADE_MILLIS)
            .withEndAction(() -> setVisibility(GONE));

    public ActionAlert(Context context) {
        this(context, null);
    }

    public ActionAlert(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionAlert(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        textView = new CyrabexTextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    public void setAlertIcon(int drawableRes) {
        iconView.setImageResource(drawableRes);
    }

    public void setAlertTextRef(String key) {
        textView.setTextRef(key);
    }

    /**
     * Showing again while visible restarts the countdown.
     */
    public void show() {
        // Removing any pending hideTask and cancelling a running fade stops an earlier show from
        // hiding the view early. The alpha is reset because a cancelled fade leaves the view
        // partly transparent.
        removeCallbacks(hideTask);
        animate().cancel();
        setAlpha(1f);
        setVisibility(VISIBLE);
        postDelayed(hideTask, SHOW_MILLIS);
    }
}
