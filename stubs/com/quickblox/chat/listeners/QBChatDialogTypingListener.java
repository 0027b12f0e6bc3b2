// Stand-in for the QuickBlox Android SDK (com.quickblox.chat.listeners.QBChatDialogTypingListener): typing notifications of a dialog.
package com.quickblox.chat.listeners;

public interface QBChatDialogTypingListener {

    void processUserIsTyping(String dialogId, Integer userId);

    void processUserStopTyping(String dialogId, Integer userId);
}
