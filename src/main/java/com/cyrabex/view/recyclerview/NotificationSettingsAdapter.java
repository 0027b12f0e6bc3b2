/*
 * Adapts a list of NotificationSetting items to checkbox rows in a RecyclerView. The list is kept
 * by reference, so later changes to it show on the next bind. Every created holder gets the same
 * change listener, which receives the row position and checked state.
 */
package com.cyrabex.view.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrabex.R;

import java.util.List;

public class NotificationSettingsAdapter extends RecyclerView.Adapter<NotificationSettingsViewHolder> {

    private final List<NotificationSetting> items;
    private NotificationSettingsViewHolder.OnSettingChangedListener listener;

    public NotificationSettingsAdapter(List<NotificationSetting> items,
                                       NotificationSettingsViewHolder.OnSettingChangedListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public NotificationSettingsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_settings, parent, false);
        // The holder wires the listener once at creation; binding only sets the text and the check
        // state.
        return new NotificationSettingsViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(NotificationSettingsViewHolder holder, int position) {
        holder.notificationType.setText(items.get(position).getTitle());
        // setChecked fires the holder's checked-change listener when the state differs, so binding
        // a recycled row can report a change.
        holder.checkBox.setChecked(items.get(position).isEnabled());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
