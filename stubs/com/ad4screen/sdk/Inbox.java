// Stand-in for the Accengage SDK's Inbox (com.ad4screen.sdk), not served by any registry. It holds
// the messages it was given (A4S hands out an empty one).
package com.ad4screen.sdk;

import java.util.List;

public class Inbox {

    private final List<Message> messages;

    Inbox(List<Message> messages) {
        this.messages = messages;
    }

    public int countMessages() {
        return messages.size();
    }

    public int countUnReadMessages() {
        int unread = 0;
        for (Message message : messages) {
            if (!message.isRead()) {
                unread++;
            }
        }
        return unread;
    }

    public void getMessage(int index, A4S.MessageCallback callback) {
        if (index < 0 || index >= messages.size()) {
            callback.onError(index, "No message at index " + index);
        } else {
            callback.onResult(messages.get(index), index);
        }
    }
}
