/*
 * Holder for FLAME messages that adds nothing beyond passing that type to the base holder.
 */
package com.cyrabex.quickblox.chat.ui.privatechat.viewholders;

import android.view.View;

import com.cyrabex.quickblox.chat.entity.CyrabexMessageType;

class FlameMessageViewHolder extends BaseMessageViewHolder {

    FlameMessageViewHolder(View itemView, boolean isMessageOutgoing) {
        super(itemView, CyrabexMessageType.FLAME, isMessageOutgoing);
    }
}
