/*
 * Holds one notification-settings row and turns taps into setting changes. A tap anywhere on the
 * row flips the checkbox. Every checkbox state change, from a tap or from setChecked, goes to the
 * listener with the holder's current adapter position.
 */
package com.cyrabex.view.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrabex.R;

public class NotificationSettingsViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_notification_type) TextView notificationType;
    @BindView(R.id.chk_notification) CheckBox checkBox;

    public NotificationSettingsViewHolder(View view, OnSettingChangedListener listener) {
        super(view);

        // Must run before the listeners are set, since both use the bound checkBox, which is null
        // until then.
        ButterKnife.bind(this, view);
        view.setOnClickListener(v -> checkBox.setChecked(!checkBox.isChecked()));
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) ->
                listener.onSettingChanged(getAdapterPosition(), isChecked));
    }

    public interface OnSettingChangedListener {
        void onSettingChanged(int position, boolean enabled);
    }
}
