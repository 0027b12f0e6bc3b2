/*
 * A chat row holder whose message type is always UNZIP_REVOKE.
 */
package com.cyrabex.quickblox.chat.ui.privatechat.viewholders;

import android.view.View;

import com.cyrabex.quickblox.chat.entity.CyrabexMessageType;

class UnzipRevokeMessageViewHolder extends BaseMessageViewHolder {

    public UnzipRevokeMessageViewHolder(View itemView, boolean isMessageOutgoing) {
        // Only the view and the outgoing flag vary, and both go to the base class.
        super(itemView, CyrabexMessageType.UNZIP_REVOKE, isMessageOutgoing);
    }
}
