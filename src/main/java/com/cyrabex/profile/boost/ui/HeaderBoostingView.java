/*
 * Shows a boost's remaining time in a header item and keeps it refreshed through a handler tick
 * loop. A caller pushes the text and the remaining milliseconds through showTime, then hands over
 * a refresh callback with setUpdateTextRunnable, which starts the loop at once. Each tick runs the
 * callback and reschedules itself, with a delay chosen from the last value given to showTime, so
 * the callback is expected to call showTime again. Detaching from the window removes the pending
 * tick.
 */
package com.cyrabex.profile.boost.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyrabex.R;

public class HeaderBoostingView extends FrameLayout {

    /**
     * The no-argument Handler is tied to the looper of the thread that builds the view, so ticks
     * run on that thread.
     */
    private final Handler handler = new Handler();

    private TextView timeView;

    private Runnable updateTextRunnable;
    /**
     * Only showTime changes this value, and only the tick loop reads it, to choose its next delay.
     */
    private long remainingMillis;

    public HeaderBoostingView(Context context) {
        super(context);
        initView(context);
    }

    public HeaderBoostingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HeaderBoostingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public HeaderBoostingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.user_feed_discovery_header_item_boosting_content, this);

        timeView = findViewById(R.id.boost_header_item_time);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (tickRunnable != null) {
            // Without this removal the pending tick would keep the view and the callback alive and
            // keep firing after the view leaves the screen.
            handler.removeCallbacks(tickRunnable);
        }
    }

    public void showTime(String text, long millis) {
        remainingMillis = millis;
        timeView.setText(text);
    }

    public void setUpdateTextRunnable(Runnable runnable) {
        updateTextRunnable = runnable;
        // Runs the first tick at once, so the callback fires during this call and later ticks
        // follow through the handler.
        tickRunnable.run();
    }

    // Refreshes every second during the last minute, otherwise every 30 seconds
    private final Runnable tickRunnable = new Runnable() {

        @Override
        public void run() {
            // With no callback set, the tick returns without rescheduling, so the loop stops.
            if (updateTextRunnable != null) {
                // Example: 45,000 ms left gives a 1,000 ms delay and 90,000 ms gives 30,000 ms;
                // exactly 60,000 ms already counts as the last minute.
                int delay = remainingMillis <= 60 * 1000L ? 1000 : 30 * 1000;
                updateTextRunnable.run();
                handler.postDelayed(this, delay);
            }
        }
    };
}
