/*
 * Message row of the BLOCK type that adds nothing to the base holder; its content layout and text
 * keys come from CyrabexMessageType.BLOCK.
 */
package com.cyrabex.quickblox.chat.ui.privatechat.viewholders;

import android.view.View;

import com.cyrabex.quickblox.chat.entity.CyrabexMessageType;

class BlockMessageViewHolder extends BaseMessageViewHolder {

    public BlockMessageViewHolder(View itemView, boolean outgoing) {
        super(itemView, CyrabexMessageType.BLOCK, outgoing);
    }
}
