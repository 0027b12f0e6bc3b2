// Stand-in for the QuickBlox Android SDK (com.quickblox.chat.QBMessageStatusesManager): hands delivered/read receipts to its listeners.
package com.quickblox.chat;

import com.quickblox.chat.listeners.QBMessageStatusListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class QBMessageStatusesManager {

    private final Set<QBMessageStatusListener> listeners = new CopyOnWriteArraySet<>();

    QBMessageStatusesManager() {
    }

    public void addMessageStatusListener(QBMessageStatusListener listener) {
        listeners.add(listener);
    }

    public void removeMessageStatusListener(QBMessageStatusListener listener) {
        listeners.remove(listener);
    }

    void process(boolean read, String messageId, String dialogId, Integer userId) {
        for (QBMessageStatusListener listener : listeners) {
            if (read) {
                listener.processMessageRead(messageId, dialogId, userId);
            } else {
                listener.processMessageDelivered(messageId, dialogId, userId);
            }
        }
    }
}
