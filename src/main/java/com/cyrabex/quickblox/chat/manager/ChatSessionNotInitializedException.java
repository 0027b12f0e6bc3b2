/*
 * Signals use of a chat session before it is set up; it carries no message and only this package
 * or subclasses can construct it.
 */
package com.cyrabex.quickblox.chat.manager;

import com.cyrabex.common.CyrabexException;

public class ChatSessionNotInitializedException extends CyrabexException {

    protected ChatSessionNotInitializedException() {
        //noinspection ConstantConditions
        super((String) null);
    }
}
