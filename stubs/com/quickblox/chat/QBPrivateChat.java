// Stand-in for the QuickBlox Android SDK (com.quickblox.chat.QBPrivateChat): one-to-one chat with another user over the chat connection.
package com.quickblox.chat;

import com.google.gson.JsonObject;
import com.quickblox.chat.exception.QBChatException;
import com.quickblox.chat.listeners.QBIsTypingListener;
import com.quickblox.chat.listeners.QBMessageListener;
import com.quickblox.chat.listeners.QBMessageSentListener;
import com.quickblox.chat.model.QBChatMessage;

import java.security.SecureRandom;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;

/**
 * Keeps one chat per participant, each with its own sets of message, sent and typing listeners.
 * Unlike the SDK, which writes XMPP stanzas on its Smack connection, this stub turns each outgoing
 * message and receipt into a JSON object and passes it to QBChatService.send. Incoming traffic
 * reaches the listeners through the package-private process methods.
 */
public class QBPrivateChat extends QBChat {

    private static final int RANDOM = new SecureRandom().nextInt();
    private static final AtomicInteger COUNTER = new AtomicInteger(new SecureRandom().nextInt());

    private final QBChatService service;
    private final int participant;
    private final Set<QBMessageListener<QBPrivateChat>> messageListeners = new CopyOnWriteArraySet<>();
    private final Set<QBMessageSentListener<QBPrivateChat>> sentListeners = new CopyOnWriteArraySet<>();
    private final Set<QBIsTypingListener<QBPrivateChat>> typingListeners = new CopyOnWriteArraySet<>();

    QBPrivateChat(QBChatService service, int participant) {
        this.service = service;
        this.participant = participant;
    }

    public int getParticipant() {
        return participant;
    }

    public void addMessageListener(QBMessageListener<QBPrivateChat> listener) {
        if (listener != null) {
            messageListeners.add(listener);
        }
    }

    public void addMessageSentListener(QBMessageSentListener<QBPrivateChat> listener) {
        if (listener != null) {
            sentListeners.add(listener);
        }
    }

    public void addIsTypingListener(QBIsTypingListener<QBPrivateChat> listener) {
        if (listener != null) {
            typingListeners.add(listener);
        }
    }

    public void removeIsTypingListener(QBIsTypingListener<QBPrivateChat> listener) {
        typingListeners.remove(listener);
    }

    /**
     * Fills in what the message lacks (id, sender, recipient, dialog, date) at once, then sends it
     * in the background; the sent listeners hear the outcome.
     */
    public void sendMessage(final QBChatMessage message) throws SmackException.NotConnectedException {
        service.checkConnected();
        if (message.getId() == null) {
            message.setId(String.format("%08x%08x%08x", (int) (System.currentTimeMillis() / 1000), RANDOM, COUNTER.incrementAndGet()));
        }
        if (message.getSenderId() == null) {
            message.setSenderId(service.getUser().getId());
        }
        if (message.getRecipientId() == null) {
            message.setRecipientId(participant);
        }
        if (message.getDialogId() == null) {
            message.setDialogId(getDialogId());
        }
        if (message.getDateSent() == 0) {
            message.setDateSent(System.currentTimeMillis() / 1000);
        }
        JsonObject stanza = ChatJson.message(message);
        stanza.addProperty("kind", "message");
        stanza.addProperty("to", participant);
        service.send(stanza, new QBChatService.Ack() {
            @Override
            public void onAck(JsonObject answer) {
                String dialogId = ChatJson.string(answer, "dialog_id");
                setDialogId(dialogId);
                message.setDialogId(dialogId);
                for (QBMessageSentListener<QBPrivateChat> listener : sentListeners) {
                    listener.processMessageSent(QBPrivateChat.this, message);
                }
            }

            @Override
            public void onFailure(Exception e) {
                for (QBMessageSentListener<QBPrivateChat> listener : sentListeners) {
                    listener.processMessageFailed(QBPrivateChat.this, message);
                }
            }
        });
    }

    @Override
    public void deliverMessage(QBChatMessage message) throws SmackException.NotConnectedException {
        sendReceipt("delivered", message);
    }

    public void readMessage(QBChatMessage message) throws SmackException.NotConnectedException {
        sendReceipt("read", message);
    }

    public void sendIsTypingNotification() throws XMPPException, SmackException.NotConnectedException {
        service.sendTyping(participant, getDialogId(), true);
    }

    public void sendStopTypingNotification() throws XMPPException, SmackException.NotConnectedException {
        service.sendTyping(participant, getDialogId(), false);
    }

    private void sendReceipt(String kind, QBChatMessage message) throws SmackException.NotConnectedException {
        service.checkConnected();
        JsonObject stanza = new JsonObject();
        stanza.addProperty("kind", kind);
        stanza.addProperty("to", participant);
        stanza.addProperty("id", message.getId());
        stanza.addProperty("dialog_id", message.getDialogId() != null ? message.getDialogId() : getDialogId());
        service.send(stanza, null);
    }

    void processMessage(QBChatMessage message) {
        setDialogId(message.getDialogId());
        for (QBMessageListener<QBPrivateChat> listener : messageListeners) {
            listener.processMessage(this, message);
        }
    }

    void processError(QBChatException error, QBChatMessage message) {
        for (QBMessageListener<QBPrivateChat> listener : messageListeners) {
            listener.processError(this, error, message);
        }
    }

    void processTyping(boolean typing, String dialogId, Integer userId) {
        setDialogId(dialogId);
        for (QBIsTypingListener<QBPrivateChat> listener : typingListeners) {
            if (typing) {
                listener.processUserIsTyping(this, userId);
            } else {
                listener.processUserStopTyping(this, userId);
            }
        }
    }
}
