/*
 * Describes one text row of the drawer list: it inflates a layout, fills its text view and
 * attaches the click listener, and click can also run that listener directly. The two-argument
 * constructor uses the default drawer_text layout.
 */
package com.cyrabex.main;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrabex.R;

class DrawerTextItem implements DrawerAdapter.Item {
    private String text;
    private View.OnClickListener clickListener;
    private int layoutId;

    DrawerTextItem(String text, View.OnClickListener clickListener) {
        this(R.layout.drawer_text, text, clickListener);
    }

    DrawerTextItem(int layoutId, String text, View.OnClickListener clickListener) {
        this.layoutId = layoutId;
        this.text = text;
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false so the RecyclerView, not this call, adds the view to
        // the parent; any layout passed in must contain a view with id text.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        TextView textView = ButterKnife.findById(view, R.id.text);
        textView.setText(text);
        view.setOnClickListener(clickListener);
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void release() {}

    void click(View view) {
        clickListener.onClick(view);
    }

    int getLayoutId() {
        return layoutId;
    }

    protected String getText() {
        return text;
    }
}
