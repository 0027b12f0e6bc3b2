/*
 * Builds the view holder for one chat row: it inflates the shared item_chat layout and picks the
 * holder class by message type. Every type uses the same layout, so holders differ only in how
 * they bind data onto it. The text formatter and image loader reach only the CYRABEX_TEXT holder;
 * every other branch ignores them.
 */
package com.cyrabex.quickblox.chat.ui.privatechat.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrabex.R;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.messaging.ChatMessageHelper;
import com.cyrabex.quickblox.chat.entity.CyrabexMessageType;

public class MessageViewHolderFactory {

    /**
     * Never returns null, because the default branch always yields a holder.
     */
    public static BaseMessageViewHolder createViewHolder(
            ViewGroup parent, CyrabexMessageType messageType, boolean isMessageOutgoing,
            ChatMessageHelper textFormatter, ImageLoader imageLoader) {

        // The parent supplies layout params only; the row is not attached here, and each call
        // inflates a fresh view.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chat, parent, false);
        BaseMessageViewHolder result;
        switch (messageType) {
            case PHOTO:
                result = new PhotoMessageViewHolder(view, isMessageOutgoing);
                break;
            case BLOCK:
                result = new BlockMessageViewHolder(view, isMessageOutgoing);
                break;
            case UNBLOCK:
                result = new UnblockMessageViewHolder(view, isMessageOutgoing);
                break;
            case FLAME:
                result = new FlameMessageViewHolder(view, isMessageOutgoing);
                break;
            case LOCATION:
                result = new LocationMessageViewHolder(view, isMessageOutgoing);
                break;
            case UNZIP_REQUEST:
                result = new UnziipRequestMessageViewHolder(view, isMessageOutgoing);
                break;
            case UNZIP_ACCEPT:
                result = new UnziipAcceptMessageViewHolder(view, isMessageOutgoing);
                break;
            case UNZIP_REJECT:
                result = new UnzipRejectMessageViewHolder(view, isMessageOutgoing);
                break;
            case UNZIP_REVOKE:
                result = new UnzipRevokeMessageViewHolder(view, isMessageOutgoing);
                break;
            case UNZIP_ACTION:
                result = new UnziipActionMessageViewHolder(view, isMessageOutgoing);
                break;
            case DELETE_CHAT:
                result = new DeleteChatMessageViewHolder(view, isMessageOutgoing);
                break;
            case CYRABEX_TEXT:
                result = new CyrabexTextMessageViewHolder(view, isMessageOutgoing,
                        textFormatter, imageLoader);
                break;
            // TEXT and any type not listed above both land here, so a new enum value renders as
            // plain text until it gets its own case.
            case TEXT:
            default:
                result = new TextMessageViewHolder(view, isMessageOutgoing);
        }
        return result;
    }

}
