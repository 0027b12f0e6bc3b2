/*
 * Callback set through setTypingListener, told when a user starts or stops typing.
 */
package com.cyrabex.messaging.api;

public interface TypingListener {
    void onUserTyping(String userId);
    void onUserStoppedTyping(String userId);
}
