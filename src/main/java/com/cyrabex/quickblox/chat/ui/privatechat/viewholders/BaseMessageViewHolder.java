/*
 * Binds one chat message row in a RecyclerView. The constructor injects dependencies, inflates the
 * message type's own content layout into ltMessageContent, binds the views, and then sets the
 * bubble background and side from the outgoing flag. bind stores the message and the remote user,
 * then fills in the time, the formatted text and the status icon. For an incoming message whose
 * sender does not pass the internal-sender check, it also asks the private chat to mark the
 * message read. Subclasses call super.bind first and then read the stored chatMessage, user and
 * outgoing fields for their own views.
 */
package com.cyrabex.quickblox.chat.ui.privatechat.viewholders;

import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.objects.User;
import com.cyrabex.quickblox.chat.entity.ChatMessage;
import com.cyrabex.quickblox.chat.entity.CyrabexMessageType;
import com.cyrabex.quickblox.chat.manager.ChatManager;
import com.cyrabex.quickblox.chat.manager.PrivateChatManager2;
import com.cyrabex.user.manager.UserSession2;
import com.cyrabex.users.model.UsersManager;
import com.cyrabex.users.profile.UserProfilePresenter;

import javax.inject.Inject;

public abstract class BaseMessageViewHolder extends RecyclerView.ViewHolder {

    /**
     * Private chat taken from chatManager in the constructor; it is used only in bind, to mark
     * incoming messages read.
     */
    private PrivateChatManager2 messageSaver;

    /**
     * Set from outside through setUnzipRequestHandler and null until then; subclasses call it from
     * their click handlers.
     */
    protected UserProfilePresenter unzipRequestHandler;

    /**
     * Fixed at construction; it decides the bubble side, whether the status icon shows, which text
     * key is used and whether bind marks the message read.
     */
    protected boolean outgoing;

    protected ChatMessage chatMessage;
    /**
     * The remote user from the last bind call, not the local user.
     */
    protected User user;

    @Inject
    protected ConfigStrings localizer;

    @Inject
    protected UsersManager usersManager;

    @Inject
    protected UserSession2 userStore;

    @Inject
    protected ChatManager chatManager;

    @BindView(R.id.content)
    protected ViewGroup content;

    @BindView(R.id.contentWithBackground)
    protected ViewGroup contentWithBG;

    @BindView(R.id.tvMessageTime)
    protected TextView tvMessageTime;

    /**
     * Optional, because a content layout may lack tvMessage; in that case bindMessageText does
     * nothing.
     */
    @Nullable
    @BindView(R.id.tvMessage)
    TextView messageTextView;

    @BindView(R.id.status)
    ImageView statusIcon;

    @BindView(R.id.ltMessageContent)
    protected ViewGroup ltMessageContent;

    private CyrabexMessageType messageType;

    public BaseMessageViewHolder(View itemView, CyrabexMessageType messageType, boolean outgoing) {
        super(itemView);
        // Injection has to come first because the next line reads chatManager, which stays null
        // until the component fills it.
        AppCyrabex.getInstance().getComponent().inject(this);
        messageSaver = chatManager.getPrivateChat();

        this.messageType = messageType;
        this.outgoing = outgoing;

        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());

        // The container is looked up by hand because ButterKnife binding happens only after the
        // inflate below; the type's layout must be inflated before binding so that ids inside it,
        // such as tvMessage or ivPicture, are found.
        ltMessageContent = (ViewGroup) itemView.findViewById(R.id.ltMessageContent);
        inflater.inflate(messageType.getLayoutIncludeForChat(), ltMessageContent, true);
        ButterKnife.bind(this, itemView);

        // Runs after binding because it reads content and contentWithBG.
        applyBackgroundLayout(outgoing);
    }

    public void setUnzipRequestHandler(UserProfilePresenter unzipRequestHandler) {
        this.unzipRequestHandler = unzipRequestHandler;
    }

    /**
     * Outgoing bubbles sit on the right with the big padding on the left, and incoming bubbles
     * mirror this; the cast requires contentWithBG to sit inside a FrameLayout.
     */
    private void applyBackgroundLayout(boolean outgoing) {
        Resources resources = content.getResources();

        int smallMargin = resources.getDimensionPixelSize(R.dimen.chat_small_margin);
        int bigMargin = resources.getDimensionPixelSize(R.dimen.chat_big_margin);

        if (outgoing) {
            contentWithBG.setBackgroundResource(R.drawable.bg_outgoing_message);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentWithBG.getLayoutParams();
            layoutParams.gravity = Gravity.RIGHT;
            contentWithBG.setLayoutParams(layoutParams);
            content.setPadding(bigMargin, 0, smallMargin, 0);

        } else {
            contentWithBG.setBackgroundResource(R.drawable.bg_incoming_message);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentWithBG.getLayoutParams();
            layoutParams.gravity = Gravity.LEFT;
            contentWithBG.setLayoutParams(layoutParams);
            content.setPadding(smallMargin, 0, bigMargin, 0);
        }
    }

    /**
     * localUser is not read here, only by subclasses; remoteUser must not be null because its name
     * and id are read.
     */
    public void bind(ChatMessage chatMessage, User localUser, User remoteUser) {
        this.chatMessage = chatMessage;
        this.user = remoteUser;

        updateMessageTime();
        bindMessageText(remoteUser);
        updateStatusIcon();

        // Only incoming messages are marked read, and senders whose id passes the internal-sender
        // check are skipped; this runs on every bind, including rebinds of a recycled holder.
        if (!outgoing && !AccengageManager.isInternalSender(remoteUser.getUserId())) {
            messageSaver.markRead(remoteUser, chatMessage);
        }
    }

    protected void bindMessageText(User remoteUser) {
        if (messageTextView != null) {
            // The localized template takes the remote user name as its one argument: with a
            // template such as "%s sent a photo", the name replaces %s, and String.format ignores
            // the name if the template has no specifier.
            String messageText = String.format(getMessageTemplate(), remoteUser.getUserName());
            messageTextView.setText(messageText);
            // Linkify turns web addresses, emails, phone numbers and the like in the final text
            // into clickable spans.
            Linkify.addLinks(messageTextView, Linkify.ALL);
        }
    }

    private void updateStatusIcon() {
        if (outgoing) {
            statusIcon.setVisibility(View.VISIBLE);
            // The icon resource comes from the message status, so getStatus must not return null
            // for an outgoing message.
            statusIcon.setImageResource(chatMessage.getStatus().getIcon());

        } else {
            statusIcon.setVisibility(View.GONE);
        }
    }

    private String getMessageTemplate() {
        // Each message type carries separate string keys for the outgoing and the incoming
        // wording.
        String key = outgoing ? messageType.getKeyForOutgoingChatMessages() : messageType.getKeyForIncomingChatMessages();
        return localizer.getString(key);
    }

    private void updateMessageTime() {
        tvMessageTime.setText(chatMessage.getTimeFormatted());
    }
}
