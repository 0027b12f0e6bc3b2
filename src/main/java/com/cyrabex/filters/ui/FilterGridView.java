package com.cyrabex.filters.ui;

import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.cyrabex.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Grid of filters of a given category (e.g. communities).
 * Each grid cell is a check button with a text label.
 * <p/>
 * Filters are added as a map of ids to titles - the grid will
 * automatically create a CallbackCheckedTextView for each one.
 * <p/>
 * Implements a callback interface so users of this view
 * can be notified when a filter is checked/un-checked.
 */
public class FilterGridView extends GridLayout {

    private HashMap<String, String> filters; // maps id to label
    private OnFilterCheckedListener listener;

    public FilterGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FilterGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterGridView(Context context) {
        super(context);
    }

    public void setOnFilterGridCheckedListener(OnFilterCheckedListener listener) {
        this.listener = listener;
    }

    /**
     * Passing null clears the grid. The map is kept by reference and read only here, so later
     * changes to it show up only on the next setFilters.
     */
    public void setFilters(HashMap<String, String> filters) {
        this.filters = filters;
        rebuildGrid();
    }

    private void rebuildGrid() {

        removeAllViews();

        if (filters != null) {

            // Add a new check text view for each filter
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // HashMap iteration order is unspecified, so cells need not appear in insertion order.
            // Every key must parse as an int, or NumberFormatException is thrown partway through
            // the build.
            for (Map.Entry<String, String> filter : filters.entrySet()) {

                CallbackCheckedTextView cell = (CallbackCheckedTextView) inflater.inflate(R.layout.filter_grid_item, this, false);
                int id = Integer.parseInt(filter.getKey());
                cell.setText(filter.getValue());

                // Inform callback when cell is checked/unchecked
                cell.setOnCheckedListener((item, checked) -> listener.onFilterChecked(id));

                addView(cell);
            }
        }
    }

    public interface OnFilterCheckedListener {
        void onFilterChecked(int id);
    }
}
