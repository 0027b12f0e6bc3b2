/*
 * Shows a date header row in the chat list. create inflates date_header_item without attaching it,
 * since RecyclerView attaches item views itself, and bind writes the container's formatted date
 * into the single TextView.
 */
package com.cyrabex.quickblox.chat.ui.privatechat.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrabex.R;
import com.cyrabex.quickblox.chat.entity.DateTimeContainer;

public class DateHeaderViewHolder extends RecyclerView.ViewHolder {

    public static DateHeaderViewHolder create(ViewGroup parent) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.date_header_item, parent, false);
        return new DateHeaderViewHolder(rootView);
    }

    @BindView(R.id.date)
    TextView date;

    public DateHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(DateTimeContainer dateTimeContainer) {
        date.setText(dateTimeContainer.getDateFormatted());
    }
}
