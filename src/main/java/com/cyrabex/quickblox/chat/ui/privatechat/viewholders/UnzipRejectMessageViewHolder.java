/*
 * A chat row holder whose message type is always UNZIP_REJECT.
 */
package com.cyrabex.quickblox.chat.ui.privatechat.viewholders;

import android.view.View;

import com.cyrabex.quickblox.chat.entity.CyrabexMessageType;

class UnzipRejectMessageViewHolder extends BaseMessageViewHolder {

    public UnzipRejectMessageViewHolder(View itemView, boolean isMessageOutgoing) {
        // Only the view and the outgoing flag vary, and both go to the base class.
        super(itemView, CyrabexMessageType.UNZIP_REJECT, isMessageOutgoing);
    }
}
