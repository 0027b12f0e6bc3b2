package com.cyrabex.quickblox.chat.manager;

import com.cyrabex.objects.User;
import com.cyrabex.quickblox.chat.entity.ChatMessage;
import com.cyrabex.quickblox.chat.entity.UserDialog;

import java.util.Collection;

/**
 * Receives ChatManager's chat events on the main thread. Every callback is empty, so a listener
 * overrides only the events it cares about.
 */
public class ChatListener {

    /** A message to user was sent, or the status of a message with user changed. */
    public void onMessageSent(User user, ChatMessage message) {
    }

    /** A page of user's history arrived, oldest first. */
    public void onMessagesLoaded(User user, Collection<ChatMessage> messages) {
    }

    public void onMessageReceived(User user, ChatMessage message) {
    }

    public void onLoadingChanged(boolean loading) {
    }

    public void onError(Exception error) {
    }

    /** The dialog's unread count, last message or user changed. */
    public void onDialogUpdated(UserDialog dialog) {
    }
}
