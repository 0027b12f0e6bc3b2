/*
 * Checked exception declared by the chat service operations, carrying a message or a cause.
 */
package com.cyrabex.messaging.api;

public class ChatException extends Exception {
    public ChatException() {
        super();
    }

    public ChatException(Throwable throwable) {
        super(throwable);
    }

    public ChatException(String s) {
        super(s);
    }
}
