package com.cyrabex.filters.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cyrabex.R;
import com.cyrabex.widgets.text.CyrabexTextView;

/**
 * Custom list item for a filter option where a list of options
 * are displayed, each with a title and a check button on the right.
 * The title text becomes highlighted when toggled on.
 * <p/>
 * A callback is implemented in order to respond to user checking/un-checking
 * a filter button.
 */
public class FilterButtonView extends LinearLayout {
    /**
     * The layout is inflated into this view. It must contain the filter_button_title and
     * filter_button_button ids, or titleView and checkBox stay null.
     */
    private int layoutRes;
    private CheckedTextView checkBox;
    private CyrabexTextView titleView;

    public FilterButtonView(Context context) {
        super(context);
        initialize(context, null, 0);
    }

    public FilterButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs, 0);
    }

    public FilterButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs, defStyle);
    }

    @TargetApi(21)
    public FilterButtonView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context, attrs, defStyleAttr);
    }

    private void initialize(Context context, AttributeSet attrs, int defStyle) {

        setOrientation(LinearLayout.VERTICAL);

        if (attrs != null) {
            // Index 0 is the first attribute of the FilterButtonView styleable. When it is unset,
            // the default item layout is used. The array must be recycled after reading.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FilterButtonView, defStyle, 0);
            layoutRes = a.getResourceId(0, R.layout.view_community_item);
            a.recycle();
        } else
            layoutRes = R.layout.view_community_item;

        LayoutInflater.from(context).inflate(layoutRes, this, true);

        titleView = (CyrabexTextView) ButterKnife.findById(this, R.id.filter_button_title);
        checkBox = (CheckedTextView) ButterKnife.findById(this, R.id.filter_button_button);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Flips the check state and recolours the title to match: primary when checked, the default
     * text colour otherwise. Returns the new state.
     */
    public boolean toggle() {
        checkBox.toggle();
        boolean checked = checkBox.isChecked();
        int colorId = checked ? R.color.primary : R.color.default_text_color;
        titleView.setTextColor(ContextCompat.getColor(getContext(), colorId));
        return checked;
    }

    /**
     * This replaces any earlier click handler. With a null listener, clicks still toggle the
     * button but nothing is reported.
     */
    public void setOnCheckedListener(OnCheckedListener listener) {

        // We listen to a regular click where we fire
        // our custom onChecked listener instead.

        setOnClickListener(view -> {
            boolean checked = toggle();
            if (listener != null)
                listener.onChecked(FilterButtonView.this, checked);
        });
    }
}
