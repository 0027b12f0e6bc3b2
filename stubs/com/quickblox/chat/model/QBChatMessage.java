// Stand-in for the QuickBlox Android SDK (com.quickblox.chat.model.QBChatMessage): a chat message with its custom properties.
package com.quickblox.chat.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the id, dialog, body, sender, recipient, send time in seconds, a markable flag and string
 * properties kept in insertion order. The SDK's message also carries attachments and a
 * save-to-history flag, which this stub lacks.
 */
public class QBChatMessage {

    private String id;
    private String dialogId;
    private String body;
    private Integer senderId;
    private Integer recipientId;
    private long dateSent;
    private boolean markable;
    private final Map<String, String> properties = new LinkedHashMap<>();

    public QBChatMessage() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDialogId() {
        return dialogId;
    }

    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public Integer getSenderId() {
        return senderId;
    }

    public void setSenderId(Integer senderId) {
        this.senderId = senderId;
    }

    public Integer getRecipientId() {
        return recipientId;
    }

    public void setRecipientId(Integer recipientId) {
        this.recipientId = recipientId;
    }

    /** Seconds since the epoch. */
    public long getDateSent() {
        return dateSent;
    }

    public void setDateSent(long dateSent) {
        this.dateSent = dateSent;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public Object getProperty(String name) {
        return properties.get(name);
    }

    public void setProperty(String name, String value) {
        properties.put(name, value);
    }

    /** A markable message asks the receiver for delivered/read receipts. */
    public boolean isMarkable() {
        return markable;
    }

    public void setMarkable(boolean markable) {
        this.markable = markable;
    }

    @Override
    public String toString() {
        return "QBChatMessage{id=" + id + ", dialogId=" + dialogId + ", senderId=" + senderId
                + ", recipientId=" + recipientId + ", body=" + body + ", properties=" + properties + "}";
    }
}
