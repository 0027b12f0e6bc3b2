/*
 * Binds a plain-text message and turns web addresses, emails, phone numbers and map addresses in
 * it into tappable links.
 */
package com.cyrabex.quickblox.chat.ui.privatechat.viewholders;

import android.text.util.Linkify;
import android.view.View;

import com.cyrabex.objects.User;
import com.cyrabex.quickblox.chat.entity.CyrabexMessageType;

class TextMessageViewHolder extends BaseMessageViewHolder {

    public TextMessageViewHolder(View itemView, boolean isMessageOutgoing) {
        super(itemView, CyrabexMessageType.TEXT, isMessageOutgoing);
    }

    @Override
    protected void bindMessageText(User user) {
        // Text must be set first because Linkify scans the view's current text and replaces it
        // with the linked version.
        messageTextView.setText(chatMessage.getMessage());
        try {
            Linkify.addLinks(messageTextView, Linkify.ALL);
        } catch (Exception e) {
            // linkify failures are ignored, the plain text stays
        }
    }
}
