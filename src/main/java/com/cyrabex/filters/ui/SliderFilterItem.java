/*
 * Shows a seek bar for one numeric filter, together with a label that moves to sit over the thumb.
 * Values are kept relative to a Range: the bar runs from 0 to max minus min, the label shows
 * progress plus min, and the listener gets raw progress. On the first layout pass the bar is moved
 * to the range's from value and the label is placed once. After that, each progress change updates
 * the label and notifies the listener.
 */
package com.cyrabex.filters.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.api.entity.Range;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.user.manager.UserSession2;
import com.cyrabex.widgets.text.CyrabexTextView;

/**
 * Custom seek bar for a user filter item.
 * Composed of a horizontal seek bar, with a text label
 * that follows the seek bar's thumb.
 */
public class SliderFilterItem extends LinearLayout {

    /**
     * Package-private so SliderFilterItemInjector can assign it; it is filled during initialize
     * through the application component.
     */
    ConfigStrings settings;
    UserSession2 userPrefs;
    private void initialize(Context context) {
        // Injection runs first, then a default Range is set before inflating, because the seek bar
        // listeners read range and may fire before setRange is called.
        AppCyrabex.getInstance().getAppComponent().inject(this);
        range = new Range();
        inflateLayout(context);
    }

    private Range range;
    private SeekBar seekBar;
    private CyrabexTextView label;
    private OnSliderUpdatedListener sliderListener;

    public SliderFilterItem(Context context) {
        super(context);
        initialize(context);
    }

    public SliderFilterItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public SliderFilterItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    @TargetApi(21)
    public SliderFilterItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context);
    }

    public void setOnSliderUpdatedListener(OnSliderUpdatedListener listener) {
        sliderListener = listener;
    }

    public void setRange(Range range) {
        this.range = range;
        // The bar starts at 0, so its maximum is the width of the range; for min 18 and max 99 the
        // bar runs from 0 to 81.
        int max = range.getMax() - range.getMin();
        seekBar.setMax(max);
    }

    /**
     * Takes raw bar progress, not a value in the range; to show 25 with min 18, pass 7.
     */
    public void setProgress(int value) {
        seekBar.setProgress(value);
    }

    private void inflateLayout(Context context) {

        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_filter_item_filter, this, true);
        final int keyline = getResources().getDimensionPixelSize(R.dimen.keyline_4);
        seekBar = (SeekBar) findViewById(R.id.filter_item_seek);
        label = (CyrabexTextView) findViewById(R.id.filter_item_seek_label);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // The label shows the value in range units while the listener receives raw
                // progress: with min 18 and progress 7, the label reads 25 and onSliderUpdated
                // gets 7.
                updateLabel(seekBar, label, progress + range.getMin(), keyline);
                if (sliderListener != null)
                    sliderListener.onSliderUpdated(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // When filter view is first loaded, we automatically
        // update the label and position the slider bar
        // according to the range's current value.

        seekBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @TargetApi(16)
            @Override
            public void onGlobalLayout() {

                // Removed on the first call so the initial placement runs only once; this removal
                // method needs API 16, hence the annotation.
                seekBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Uses the range set at that moment, so a setRange call after the first layout
                // does not move the bar through this path.
                final int progress = range.getFrom() - range.getMin();
                seekBar.setProgress(progress);
                updateLabel(seekBar, label, range.getFrom(), keyline);
            }
        });
    }

    private void updateLabel(SeekBar seekBar, CyrabexTextView label, int value, int keyline) {

        // Update the label value with the current seek value

        String display = sliderListener!=null ? sliderListener.formatLabel(value) : String.valueOf(value);
        label.setText(display);

        // Slide label along the slider bar (relative to current value).
        // We do this by modifying the label's left margin.

        float labelWidth = label.getMeasuredWidth();
        // Before the label has been laid out its measured width is 0, so it is measured
        // unconstrained to get a usable width.
        if (labelWidth <= 0) {
            label.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            labelWidth = label.getMeasuredWidth();
        }

        float padding = labelWidth * 0.5f;

        Rect thumbBounds = seekBar.getThumb().getBounds();
        // The expression reduces to thumb left plus twice the thumb width minus half the label
        // width; with a label of 40, thumb left 100 and thumb width 30, it gives 20 + 100 + 30 -
        // 10 = 140.
        int labelX = (int) (padding + thumbBounds.left + thumbBounds.width() - (labelWidth - thumbBounds.width()));

        // The cast requires the label's layout params to be LinearLayout params; setting them
        // again applies the new margin.
        LayoutParams layout = (LayoutParams) label.getLayoutParams();
        layout.leftMargin = labelX;
        label.setLayoutParams(layout);
    }

    public interface OnSliderUpdatedListener {
        /**
         * Called with raw progress on every change, including changes made through setProgress.
         */
        void onSliderUpdated(int newValue);
        /**
         * Called with the range value, which is progress plus min; without a listener the plain
         * number is shown.
         */
        String formatLabel(int newValue);
    }
}
