// Stand-in for the QuickBlox Android SDK (com.quickblox.chat.listeners.QBMessageSentListener): outcome of each message sent in a chat.
package com.quickblox.chat.listeners;

import com.quickblox.chat.QBChat;
import com.quickblox.chat.model.QBChatMessage;

public interface QBMessageSentListener<T extends QBChat> {

    void processMessageSent(T chat, QBChatMessage message);

    void processMessageFailed(T chat, QBChatMessage message);
}
