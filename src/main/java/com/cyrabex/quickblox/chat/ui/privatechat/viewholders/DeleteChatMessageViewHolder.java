/*
 * Holder for delete-chat messages; it only passes the DELETE_CHAT type to the base class and adds
 * no behaviour.
 */
package com.cyrabex.quickblox.chat.ui.privatechat.viewholders;

import android.view.View;

import com.cyrabex.quickblox.chat.entity.CyrabexMessageType;

class DeleteChatMessageViewHolder extends BaseMessageViewHolder {

    public DeleteChatMessageViewHolder(View itemView, boolean isMessageOutgoing) {
        super(itemView, CyrabexMessageType.DELETE_CHAT, isMessageOutgoing);
    }
}
