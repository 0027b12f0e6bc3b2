/*
 * A toolbar title view built around a Spinner: it inflates its layout into itself, binds the
 * spinner to a String adapter that starts empty, and lets callers replace the items, attach a
 * selection listener and pick the selected position. Call setItems before setSelectedSpinnerItem,
 * since the position indexes the adapter's current list.
 */
package com.cyrabex.inbox.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;

import com.cyrabex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner that can behave like a ToolbarTitle
 */
public class SpinnerToolbarTitle extends FrameLayout {

    private final Spinner spinner;
    private final ArrayAdapter<String> adapter;

    public SpinnerToolbarTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_spinner_toolbar_title, this, true);
        // The adapter starts with an empty list, so the spinner shows nothing until setItems is
        // called.
        adapter = new ArrayAdapter<>(getContext(), R.layout.view_spinner_toolbar_item, new ArrayList<String>());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Lookup works only after the inflate above has attached the layout to this view.
        spinner = (Spinner) findViewById(R.id.spinner_title);
        spinner.setAdapter(adapter);
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener){
        spinner.setOnItemSelectedListener(listener);
    }

    public void setItems(List<String> items){
        // Clearing first makes this a full replacement rather than an append; duplicates in items
        // are kept.
        adapter.clear();
        adapter.addAll(items);
        adapter.notifyDataSetChanged();
    }

    public void setSelectedSpinnerItem(int position){
        spinner.setSelection(position);
    }
}
