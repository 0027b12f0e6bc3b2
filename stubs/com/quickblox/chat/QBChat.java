// Stand-in for the QuickBlox Android SDK (com.quickblox.chat.QBChat): a conversation on the chat connection.
package com.quickblox.chat;

import com.quickblox.chat.model.QBChatMessage;

import org.jivesoftware.smack.SmackException;

public abstract class QBChat {

    private volatile String dialogId;

    /** Known once a message of this chat has been sent or received. */
    public String getDialogId() {
        return dialogId;
    }

    void setDialogId(String dialogId) {
        if (dialogId != null) {
            this.dialogId = dialogId;
        }
    }

    /** Tells the message's sender it was delivered. */
    public abstract void deliverMessage(QBChatMessage message) throws SmackException.NotConnectedException;
}
