/*
 * A chat row holder fixed to the UNBLOCK message type; the caller chooses only the view and
 * whether the message is outgoing.
 */
package com.cyrabex.quickblox.chat.ui.privatechat.viewholders;

import android.view.View;

import com.cyrabex.quickblox.chat.entity.CyrabexMessageType;

class UnblockMessageViewHolder extends BaseMessageViewHolder {

    public UnblockMessageViewHolder(View itemView, boolean isMessageOutgoing) {
        super(itemView, CyrabexMessageType.UNBLOCK, isMessageOutgoing);
    }
}
