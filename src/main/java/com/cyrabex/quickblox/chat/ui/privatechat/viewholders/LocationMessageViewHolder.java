/*
 * Holder for location messages that opens a fullscreen map on tap, centred for the sender: the
 * current user when outgoing, the bound user otherwise.
 */
package com.cyrabex.quickblox.chat.ui.privatechat.viewholders;

import android.view.View;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.cyrabex.R;
import com.cyrabex.objects.User;
import com.cyrabex.quickblox.chat.entity.CyrabexMessageType;
import com.cyrabex.quickblox.chat.errors.SntpException;
import com.cyrabex.quickblox.chat.ui.map.FullscreenMapActivity;

class LocationMessageViewHolder extends BaseMessageViewHolder {

    public LocationMessageViewHolder(View itemView, boolean isMessageOutgoing) {
        super(itemView, CyrabexMessageType.LOCATION, isMessageOutgoing);
        // Registered once per holder; the handler reads chatMessage at tap time, so it follows
        // whichever message is bound.
        itemView.setOnClickListener(v -> {
            openLocation();
        });
    }

    private void openLocation() {
        User user = outgoing ? userStore.getCurrentUser() : this.user;
        if (chatMessage.getLocation() == null) {
            // A missing location is logged as a non-fatal and a short toast replaces the map.
            Crashlytics.logException(new SntpException(chatMessage.toString()));
            Toast.makeText(itemView.getContext(),
                    itemView.getResources().getString(R.string.location_missing),
                    Toast.LENGTH_SHORT).show();
        } else {
            FullscreenMapActivity.start(itemView.getContext(),
                    chatMessage.getLocation(), user);
        }
    }

}
