/*
 * Feeds a grid-style AdapterView from a list of TouchItem objects, inflating the layout resource
 * given to the constructor for each cell. getView reuses cells through a ViewHolder kept in the
 * view tag, then writes the item's caption and checked state into it. The caption font is semibold
 * when the item is checked and regular otherwise. getItems returns the same list the constructor
 * stored, so edits made through it show up on the next redraw.
 */
package com.cyrabex.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrabex.R;
import com.cyrabex.objects.TouchItem;
import com.cyrabex.view.CheckableRelativeLayout;
import com.cyrabex.view.SquareTextView;
import com.cyrabex.widgets.text.FontManager;

import java.util.List;

public class GridMultipleChoiceAdapter extends BaseAdapter {

    private final LayoutInflater inflater;

    static class ViewHolder {
        @BindView(R.id.tvGridViewItem)
        SquareTextView tvCaption;
        @BindView(R.id.checkable_layout)
        CheckableRelativeLayout checkableLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private List<TouchItem> items;
    private int layoutResId;

    public GridMultipleChoiceAdapter(Context context, List<TouchItem> items, int layout) {
        this.inflater = LayoutInflater.from(context);
        layoutResId = layout;
        this.items = items;
    }

    public List<TouchItem> getItems() {
        return this.items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TouchItem rowItem = items.get(position);
        ViewHolder holder;

        // A null convertView means no recycled cell is available. A fresh one is then inflated
        // with attachToRoot false, because the AdapterView adds it itself, and its holder is
        // cached in the tag. Recycled cells reuse the cached holder and skip the view lookups.
        if (convertView == null) {

            convertView = inflater.inflate(layoutResId, parent, false);
            holder = new ViewHolder(convertView);
            holder.tvCaption.buildLayer();

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Caption, check state and font are all rewritten on every call, because a recycled cell
        // still shows the previous item's values.
        holder.tvCaption.setText(rowItem.getCaption());
        holder.checkableLayout.setChecked(rowItem.isChecked());
        FontManager.FontStyle style = FontManager.FontStyle.REGULAR;
        if (rowItem.isChecked())
            style = FontManager.FontStyle.SEMIBOLD;
        FontManager.getInstance().applyFont(holder.tvCaption, style);
        return convertView;

    }

}
