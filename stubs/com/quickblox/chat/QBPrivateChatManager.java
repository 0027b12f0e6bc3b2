// Stand-in for the QuickBlox Android SDK (com.quickblox.chat.QBPrivateChatManager): the private chats of the logged-in chat connection.
package com.quickblox.chat;

import com.quickblox.chat.listeners.QBMessageListener;
import com.quickblox.chat.listeners.QBPrivateChatManagerListener;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class QBPrivateChatManager {

    private final QBChatService service;
    private final Map<Integer, QBPrivateChat> chats = new ConcurrentHashMap<>();
    private final Set<QBPrivateChatManagerListener> listeners = new CopyOnWriteArraySet<>();

    QBPrivateChatManager(QBChatService service) {
        this.service = service;
    }

    public void addPrivateChatManagerListener(QBPrivateChatManagerListener listener) {
        listeners.add(listener);
    }

    /** Null when there is no chat with that user yet. */
    public QBPrivateChat getChat(int userId) {
        return chats.get(userId);
    }

    /** Makes the chat and tells the listeners, with createdLocally true. */
    @SuppressWarnings("unchecked")
    public QBPrivateChat createChat(int userId, QBMessageListener listener) {
        QBPrivateChat chat = new QBPrivateChat(service, userId);
        chat.addMessageListener(listener);
        chats.put(userId, chat);
        for (QBPrivateChatManagerListener l : listeners) {
            l.chatCreated(chat, true);
        }
        return chat;
    }

    /** The chat with userId; a first message from a new user makes it, with createdLocally false. */
    QBPrivateChat chatWith(int userId) {
        QBPrivateChat chat = chats.get(userId);
        if (chat == null) {
            chat = new QBPrivateChat(service, userId);
            chats.put(userId, chat);
            for (QBPrivateChatManagerListener l : listeners) {
                l.chatCreated(chat, false);
            }
        }
        return chat;
    }
}
