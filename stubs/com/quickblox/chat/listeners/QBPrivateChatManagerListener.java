// Stand-in for the QuickBlox Android SDK (com.quickblox.chat.listeners.QBPrivateChatManagerListener): a private chat came into being.
package com.quickblox.chat.listeners;

import com.quickblox.chat.QBPrivateChat;

public interface QBPrivateChatManagerListener {

    /** createdLocally is true for createChat, false for a chat opened by the other user's first message. */
    void chatCreated(QBPrivateChat chat, boolean createdLocally);
}
