// Stand-in for the QuickBlox Android SDK (com.quickblox.chat.listeners.QBMessageStatusListener): delivered/read receipts for sent messages.
package com.quickblox.chat.listeners;

public interface QBMessageStatusListener {

    /** userId is the user who received the message. */
    void processMessageDelivered(String messageId, String dialogId, Integer userId);

    /** userId is the user who read the message. */
    void processMessageRead(String messageId, String dialogId, Integer userId);
}
