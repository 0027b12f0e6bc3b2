// Stand-in for the QuickBlox Android SDK (com.quickblox.chat.QBChatService): the chat (XMPP) connection, here carried over HTTP
// (login, send, long-poll) to the stand-in chat server in stubs/qbserver.
package com.quickblox.chat;

import android.os.Bundle;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quickblox.auth.session.QBSettings;
import com.quickblox.chat.exception.QBChatException;
import com.quickblox.chat.listeners.QBChatDialogTypingListener;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.RestMethod;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.rest.RestRequest;
import com.quickblox.core.rest.RestResponse;
import com.quickblox.users.model.QBUser;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.SmackException;

public class QBChatService {

    private static final int RECONNECT_DELAY_SECONDS = 2;
    private static QBChatService instance;

    private final Set<ConnectionListener> connectionListeners = new CopyOnWriteArraySet<>();
    private final Map<String, Set<QBChatDialogTypingListener>> dialogTypingListeners = new ConcurrentHashMap<>();
    private final QBMessageStatusesManager messageStatusesManager = new QBMessageStatusesManager();
    /** Sends go out one at a time, in call order, off the caller's thread. */
    private final ExecutorService writer = Executors.newSingleThreadExecutor(daemon("qb-chat-writer"));
    private final ScheduledExecutorService presence = Executors.newSingleThreadScheduledExecutor(daemon("qb-chat-presence"));

    private volatile String connection;
    private volatile QBUser user;
    private volatile QBPrivateChatManager privateChatManager;
    private volatile boolean reconnectionAllowed;
    private boolean useStreamManagement;
    private boolean useStreamManagementResumption;

    /** The app's shared connection. */
    public static synchronized QBChatService getInstance() {
        if (instance == null) {
            instance = new QBChatService();
        }
        return instance;
    }

    /** A further, separate connection (e.g. a second user in the same process). */
    public QBChatService() {
    }

    /**
     * The flag is only stored and nothing in this stub reads it, whereas in the SDK it turns on
     * XMPP stream management for the connection.
     */
    public void setUseStreamManagement(boolean useStreamManagement) {
        this.useStreamManagement = useStreamManagement;
    }

    /**
     * The flag is only stored and nothing in this stub reads it, whereas in the SDK it lets a
     * dropped stream be resumed under stream management.
     */
    public void setUseStreamManagementResumption(boolean useStreamManagementResumption) {
        this.useStreamManagementResumption = useStreamManagementResumption;
    }

    /** When allowed, a dropped connection is retried and the queued messages are picked up again. */
    public void setReconnectionAllowed(boolean reconnectionAllowed) {
        this.reconnectionAllowed = reconnectionAllowed;
    }

    public void addConnectionListener(ConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public boolean isLoggedIn() {
        return connection != null;
    }

    public QBUser getUser() {
        return user;
    }

    /**
     * Logs the user in (by id, else login, with the password or a session token) in the
     * background; the callback runs on the connection's thread.
     */
    public void login(final QBUser qbUser, final QBEntityCallback callback) {
        writer.submit(() -> {
            try {
                if (connection != null) {
                    throw new QBResponseException("You have already logged in chat");
                }
                RestRequest request = request(RestMethod.POST, "/xmpp/login");
                request.getParameters().put("user_id", qbUser.getId());
                request.getParameters().put("login", qbUser.getLogin());
                request.getParameters().put("password", qbUser.getPassword());
                JsonObject answer = call(request).getAsJsonObject();
                if (qbUser.getId() == null) {
                    qbUser.setId(answer.get("user_id").getAsInt());
                }
                user = qbUser;
                privateChatManager = new QBPrivateChatManager(this);
                connection = answer.get("connection").getAsString();
                startReader(connection);
                if (callback != null) {
                    callback.onSuccess(null, new Bundle());
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onError(e instanceof QBResponseException ? (QBResponseException) e
                            : new QBResponseException(String.valueOf(e.getMessage()), e));
                }
            }
        });
    }

    public void logout() throws SmackException.NotConnectedException {
        String closing = checkConnected();
        connection = null;
        privateChatManager = null;
        user = null;
        try {
            RestRequest request = request(RestMethod.POST, "/xmpp/logout");
            request.getParameters().put("connection", closing);
            call(request);
        } catch (Exception e) {
            // the server drops the connection anyway once it is no longer polled
        }
        for (ConnectionListener listener : connectionListeners) {
            listener.connectionClosed();
        }
    }

    /** Copies of messages this user sends from another connection are delivered here too. */
    public void enableCarbons() throws SmackException {
        RestRequest request = request(RestMethod.POST, "/xmpp/carbons");
        request.getParameters().put("connection", checkConnected());
        request.getParameters().put("enabled", true);
        try {
            call(request);
        } catch (Exception e) {
            throw new SmackException(e);
        }
    }

    /** Tells the server this client is in active use. */
    public void enterActiveState() throws SmackException.NotConnectedException {
        // This stub sends an ordinary presence report over HTTP, whereas the SDK's active state is
        // a client-state indication on the XMPP stream.
        sendPresence(checkConnected());
    }

    public QBMessageStatusesManager getMessageStatusesManager() {
        return messageStatusesManager;
    }

    /** Reports presence every `seconds` while logged in. */
    public void startAutoSendPresence(int seconds) {
        presence.scheduleWithFixedDelay(() -> {
            String current = connection;
            if (current != null) {
                sendPresence(current);
            }
        }, seconds, seconds, TimeUnit.SECONDS);
    }

    /** Null until logged in. */
    public QBPrivateChatManager getPrivateChatManager() {
        return privateChatManager;
    }

    // ---- used by the chat objects of this package and QBChatDialog ----

    interface Ack {
        void onAck(JsonObject answer);

        void onFailure(Exception e);
    }

    String checkConnected() throws SmackException.NotConnectedException {
        String current = connection;
        if (current == null) {
            throw new SmackException.NotConnectedException("Not logged in to chat");
        }
        return current;
    }

    void send(final JsonObject stanza, final Ack ack) {
        final String current = connection;
        writer.submit(() -> {
            try {
                if (current == null) {
                    throw new SmackException.NotConnectedException();
                }
                RestRequest request = request(RestMethod.POST, "/xmpp/send");
                request.getParameters().put("connection", current);
                request.getParameters().put("stanza", stanza.toString());
                JsonElement answer = call(request);
                if (ack != null) {
                    ack.onAck(answer.isJsonObject() ? answer.getAsJsonObject() : new JsonObject());
                }
            } catch (Exception e) {
                if (ack != null) {
                    ack.onFailure(e);
                }
            }
        });
    }

    public void sendTyping(Integer recipientId, String dialogId, boolean typing) throws SmackException.NotConnectedException {
        checkConnected();
        JsonObject stanza = new JsonObject();
        stanza.addProperty("kind", typing ? "typing" : "stop_typing");
        stanza.addProperty("to", recipientId);
        stanza.addProperty("dialog_id", dialogId);
        send(stanza, null);
    }

    public void addDialogTypingListener(String dialogId, QBChatDialogTypingListener listener) {
        dialogTypingListeners.computeIfAbsent(dialogId, k -> new CopyOnWriteArraySet<>()).add(listener);
    }

    public void removeDialogTypingListener(String dialogId, QBChatDialogTypingListener listener) {
        dialogTypingListeners.getOrDefault(dialogId, Collections.emptySet()).remove(listener);
    }

    // ---- connection internals ----

    private void startReader(final String readerConnection) {
        Thread reader = new Thread(() -> {
            boolean reconnecting = false;
            while (readerConnection.equals(connection)) {
                try {
                    RestRequest request = request(RestMethod.GET, "/xmpp/poll");
                    request.getParameters().put("connection", readerConnection);
                    JsonArray stanzas = call(request).getAsJsonArray();
                    if (reconnecting) {
                        reconnecting = false;
                        for (ConnectionListener listener : connectionListeners) {
                            listener.reconnectionSuccessful();
                        }
                    }
                    for (JsonElement stanza : stanzas) {
                        if (readerConnection.equals(connection)) {
                            dispatch(stanza.getAsJsonObject());
                        }
                    }
                } catch (IOException e) {
                    if (!readerConnection.equals(connection)) {
                        break;
                    }
                    if (!reconnectionAllowed) {
                        dropConnection(readerConnection, e);
                        break;
                    }
                    reconnecting = true;
                    for (ConnectionListener listener : connectionListeners) {
                        listener.reconnectingIn(RECONNECT_DELAY_SECONDS);
                    }
                    try {
                        Thread.sleep(RECONNECT_DELAY_SECONDS * 1000L);
                    } catch (InterruptedException ie) {
                        break;
                    }
                } catch (Exception e) {
                    // the server no longer knows this connection
                    dropConnection(readerConnection, e);
                    break;
                }
            }
        }, "qb-chat-reader");
        reader.setDaemon(true);
        reader.start();
    }

    private void dropConnection(String dropped, Exception cause) {
        if (dropped.equals(connection)) {
            connection = null;
            privateChatManager = null;
            for (ConnectionListener listener : connectionListeners) {
                listener.connectionClosedOnError(cause);
            }
        }
    }

    /** Stanzas: message, typing, stop_typing, delivered, read, error; "from" is the other user. */
    private void dispatch(JsonObject stanza) {
        String kind = ChatJson.string(stanza, "kind");
        Integer from = ChatJson.integer(stanza, "from");
        String dialogId = ChatJson.string(stanza, "dialog_id");
        QBPrivateChatManager chats = privateChatManager;
        if (kind == null || from == null || chats == null) {
            return;
        }
        switch (kind) {
            case "message": {
                QBChatMessage message = ChatJson.message(stanza);
                // a carbon copy of this user's own message belongs to the chat with its recipient
                int participant = from.equals(user.getId()) ? ChatJson.integer(stanza, "to") : from;
                chats.chatWith(participant).processMessage(message);
                break;
            }
            case "typing":
            case "stop_typing": {
                boolean typing = "typing".equals(kind);
                QBPrivateChat chat = chats.getChat(from);
                if (chat != null) {
                    chat.processTyping(typing, dialogId, from);
                }
                if (dialogId != null) {
                    for (QBChatDialogTypingListener listener : dialogTypingListeners.getOrDefault(dialogId, Collections.emptySet())) {
                        if (typing) {
                            listener.processUserIsTyping(dialogId, from);
                        } else {
                            listener.processUserStopTyping(dialogId, from);
                        }
                    }
                }
                break;
            }
            case "delivered":
            case "read":
                messageStatusesManager.process("read".equals(kind), ChatJson.string(stanza, "id"), dialogId, from);
                break;
            case "error": {
                QBPrivateChat chat = chats.getChat(from);
                if (chat != null) {
                    chat.processError(new QBChatException(ChatJson.string(stanza, "error")), ChatJson.message(stanza));
                }
                break;
            }
            default:
                break;
        }
    }

    private void sendPresence(String current) {
        try {
            RestRequest request = request(RestMethod.POST, "/xmpp/presence");
            request.getParameters().put("connection", current);
            call(request);
        } catch (Exception e) {
            // the reader notices a lost connection
        }
    }

    private static RestRequest request(RestMethod method, String path) {
        RestRequest request = new RestRequest();
        request.setMethod(method);
        request.setUrl(QBSettings.getInstance().getChatEndpoint() + path);
        return request;
    }

    private static JsonElement call(RestRequest request) throws IOException, QBResponseException {
        RestResponse response = request.send();
        if (!response.isSuccess()) {
            throw new QBResponseException(response.getStatusCode(), response.getRawBody());
        }
        return new JsonParser().parse(response.getRawBody());
    }

    private static java.util.concurrent.ThreadFactory daemon(final String name) {
        return runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        };
    }
}
