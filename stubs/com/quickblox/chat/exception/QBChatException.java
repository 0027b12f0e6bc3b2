// Stand-in for the QuickBlox Android SDK (com.quickblox.chat.exception.QBChatException): an error the chat server sent back for a message.
package com.quickblox.chat.exception;

public class QBChatException extends Exception {

    public QBChatException(String message) {
        super(message);
    }
}
