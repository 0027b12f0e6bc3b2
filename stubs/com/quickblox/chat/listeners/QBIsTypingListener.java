// Stand-in for the QuickBlox Android SDK (com.quickblox.chat.listeners.QBIsTypingListener): typing notifications of a chat.
package com.quickblox.chat.listeners;

import com.quickblox.chat.QBChat;

public interface QBIsTypingListener<T extends QBChat> {

    void processUserIsTyping(T chat, Integer userId);

    void processUserStopTyping(T chat, Integer userId);
}
