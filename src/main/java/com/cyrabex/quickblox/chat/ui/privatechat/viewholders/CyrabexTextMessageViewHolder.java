/*
 * Binds a message whose text is rendered as HTML, plus an optional image and an optional labelled
 * action button. bind runs the base binding, wires the image's deep-link click, shows the image
 * only when the first media URL parses with a host and a path, and shows the button only when the
 * message carries one. Both click handlers end in openUri, which starts a view intent for the
 * parsed link.
 */
package com.cyrabex.quickblox.chat.ui.privatechat.viewholders;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cyrabex.R;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.messaging.ChatMessageHelper;
import com.cyrabex.messaging.entity.MessageWithInfo;
import com.cyrabex.objects.User;
import com.cyrabex.quickblox.chat.entity.ChatMessage;
import com.cyrabex.quickblox.chat.entity.CyrabexMessageType;
import com.cyrabex.widgets.text.CyrabexTextView;

import java.net.URI;

class CyrabexTextMessageViewHolder extends BaseMessageViewHolder {
    private final ImageView mediaImageView;
    private final CyrabexTextView actionButton;
    private final ChatMessageHelper textFormatter;
    /**
     * Loads the first media URL into mediaImageView.
     */
    private final ImageLoader imageLoader;

    CyrabexTextMessageViewHolder(View itemView, boolean isMessageOutgoing,
                               ChatMessageHelper textFormatter, ImageLoader imageLoader) {
        super(itemView, CyrabexMessageType.CYRABEX_TEXT, isMessageOutgoing);
        this.textFormatter = textFormatter;
        this.imageLoader = imageLoader;
        mediaImageView = ButterKnife.findById(itemView, R.id.cyrabex_message_image);
        actionButton = ButterKnife.findById(itemView, R.id.cyrabex_message_action_button);
    }

    // The message text is passed through the helper and rendered as HTML.
    @Override
    protected void bindMessageText(User user) {
        Spanned sp = Html.fromHtml(textFormatter.replaceUsername(chatMessage.getMessage()));
        messageTextView.setText(sp);
        // Without a link movement method the anchor spans from fromHtml render but do not respond
        // to taps.
        messageTextView.setMovementMethod(new LinkMovementMethod());
    }

    @Override
    public void bind(ChatMessage chatMessage, User user, User user2) {
        super.bind(chatMessage, user, user2);

        String[] mediaUrls = chatMessage.getMediaUrls();
        if (!TextUtils.isEmpty(chatMessage.getDeepLinkUrl())) {
            mediaImageView.setOnClickListener(
                    v -> {
                        Uri uri = Uri.parse(chatMessage.getDeepLinkUrl());
                        openUri(uri);
                    }
            );
        } else {
            // Holders are reused, so clearing the listener stops a previous message's deep link
            // firing on this one.
            mediaImageView.setOnClickListener(null);
        }
        if (hasValidMediaUrl(mediaUrls)) {
            mediaImageView.setVisibility(View.VISIBLE);
            imageLoader.builder()
                    .load(mediaUrls[0])
                    .build()
                    .into(mediaImageView);
        } else {
            mediaImageView.setVisibility(View.GONE);
        }
        MessageWithInfo.Info button = chatMessage.getActionButton();
        if (button != null) {
            actionButton.setText(button.getName());
            actionButton.setOnClickListener(
                    v -> {
                        Uri uri = Uri.parse(button.getValue());
                        openUri(uri);
                    }
            );
            actionButton.setVisibility(View.VISIBLE);
        } else {
            actionButton.setVisibility(View.GONE);
        }
    }

    private void openUri(Uri uri) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        // NEW_TASK lets the start succeed when the view's context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mediaImageView.getContext().startActivity(intent);
    }

    private boolean hasValidMediaUrl(String[] mediaUrls) {
        // Null, an empty array and an empty first entry return false before any parsing; later
        // entries are never checked.
        if (mediaUrls == null || mediaUrls.length == 0 || TextUtils.isEmpty(mediaUrls[0])) {
            return false;
        } else {
            try {
                URI uri = URI.create(mediaUrls[0]);
                // An absolute URL with a path passes; a bare host has an empty path and a relative
                // string has no host, so both fail.
                return !TextUtils.isEmpty(uri.getHost()) && !TextUtils.isEmpty(uri.getPath());
            } catch (IllegalArgumentException e) {
                return false;
            }
        }
    }
}
