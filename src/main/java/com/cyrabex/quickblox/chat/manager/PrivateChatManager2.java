/*
 * Wraps the QuickBlox chat service for one-to-one chats. loginWithToken sets up the REST session,
 * reconnection and the connection listener, then logs in the current user; on success it activates
 * the session, registers the status and chat-creation listeners, and replays any openChat requests
 * queued before login. Incoming messages go to a single-thread executor, which files them in the
 * ChatManager store as received (with a delivery receipt and a dialog load) or, when the sender is
 * the current user, as sent. Sent, delivered and read events update message status in the store,
 * and connection events reach ChatStateListeners on the main thread. Login does nothing until
 * setCurrentUser has been called.
 */
package com.cyrabex.quickblox.chat.manager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.quickblox.auth.session.BaseService;
import com.quickblox.chat.QBChat;
import com.quickblox.chat.QBChatService;
import com.quickblox.chat.QBPrivateChat;
import com.quickblox.chat.QBPrivateChatManager;
import com.quickblox.chat.exception.QBChatException;
import com.quickblox.chat.listeners.QBMessageListener;
import com.quickblox.chat.listeners.QBMessageSentListener;
import com.quickblox.chat.listeners.QBMessageStatusListener;
import com.quickblox.chat.listeners.QBPrivateChatManagerListener;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;
import com.cyrabex.HandlerUtils;
import com.cyrabex.objects.User;
import com.cyrabex.quickblox.chat.entity.ChatMessage;
import com.cyrabex.quickblox.chat.entity.ChatMessage.Status;

import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;

/**
 * Sets up QuickBlox chat connection and provides chat messaging operations
 */
public class PrivateChatManager2 {

    /**
     * Process-wide chat singleton, fetched once in the constructor and used for login, listeners
     * and chat lookup.
     */
    private QBChatService chatService;
    /**
     * Copy-on-write, so a listener can be added or removed while a posted notify runnable is
     * looping over the set.
     */
    private Set<ChatStateListener> stateListeners;
    private Handler mainHandler;
    /**
     * One worker thread, so incoming-message handling and markRead work run one at a time in
     * submission order and their store updates never interleave.
     */
    private ExecutorService executor;
    private QBUser currentUser;
    /**
     * Receives every message and status change, and has its loading flag set around login.
     */
    private ChatManager messageStore;
    /**
     * Holds only the most recent openChat callback, so a later openChat replaces it;
     * privateChatListener reports every chat it sees to it.
     */
    private PrivateChatCallback chatCreatedCallback;
    /** The chats openChat was asked for before login, each with its callback; opened once logged in. */
    private final List<Runnable> pendingOpens = new CopyOnWriteArrayList<>();

    /**
     * Told that a private chat with userId is ready, either at once from openChat or later from
     * privateChatListener.
     */
    interface PrivateChatCallback {
        void onChatReady(QBPrivateChat chat, int userId);
    }

    /**
     * The empty defaults let a subclass override only the events it needs; the notify methods call
     * them on the main thread.
     */
    public static abstract class ChatStateListener {
        void onReconnecting(int seconds) {
        }

        public void onDisconnected() {
        }

        public void onReconnected() {
        }
    }

    /**
     * Registered in activateSession; for each chat the manager reports, whether created locally or
     * not, it fires the current callback and attaches the shared message and sent listeners.
     */
    private QBPrivateChatManagerListener privateChatListener = new QBPrivateChatManagerListener() {
        @Override
        public void chatCreated(final QBPrivateChat privateChat, final boolean createdLocally) {
            int userId = privateChat.getParticipant();
            if (chatCreatedCallback != null)
                chatCreatedCallback.onChatReady(privateChat, userId);
            privateChat.addMessageListener(messageListener);
            privateChat.addMessageSentListener(messageSentListener);
        }
    };

    /**
     * Does no work on the calling thread: each message is submitted to the executor and handled
     * there in arrival order.
     */
    private QBMessageListener messageListener = new QBMessageListener() {
        @Override
        public void processMessage(final QBChat qbChat, final QBChatMessage chatMessage) {
            executor.submit(() -> {
                // A message carrying the current user's own id is stored as sent; a message from
                // anyone else is stored as received, acknowledged and its dialog loaded.
                if (!isCurrentUser(chatMessage.getSenderId())) {
                    messageStore.onMessageReceived(ChatMessage.fromRealtimeQBChatMessage(chatMessage));
                    try {
                        // A failed delivery receipt goes to handleError and does not stop the
                        // dialog load that follows.
                        qbChat.deliverMessage(chatMessage);
                    } catch (Exception e) {
                        handleError(e);
                    }
                    messageStore.loadUserDialog(chatMessage.getSenderId(), qbChat.getDialogId());
                }
                else {
                    messageStore.onMessageSent(ChatMessage.fromRealtimeQBChatMessage(chatMessage));
                }
            });
        }

        @Override
        public void processError(final QBChat qbChat, final QBChatException e, final QBChatMessage qbChatMessage) {
        }
    };

    private QBMessageSentListener messageSentListener = new QBMessageSentListener() {
        @Override
        public void processMessageSent(QBChat qbChat, QBChatMessage message) {
            // The store keys status by message id plus the recipient id.
            messageStore.updateMessageStatus(message.getId(), message.getRecipientId(), Status.SENT);
        }

        @Override
        public void processMessageFailed(QBChat qbChat, QBChatMessage qbChatMessage) {
        }
    };

    private QBMessageStatusListener messageStatusListener = new QBMessageStatusListener() {
        @Override
        public void processMessageDelivered(String messageId, String dialogId, Integer senderId) {
            // Passes the event's senderId in the slot where the sent listener passes the recipient
            // id.
            messageStore.updateMessageStatus(messageId, senderId, Status.DELIVERED);
        }

        @Override
        public void processMessageRead(String messageId, String dialogId, Integer senderId) {
            messageStore.updateMessageStatus(messageId, senderId, Status.READ);
        }
    };

    /**
     * Registered in configureFromToken; a normal close, a close on error and a failed reconnection
     * all become onDisconnected, so listeners cannot tell them apart, and connected/authenticated
     * are ignored.
     */
    private ConnectionListener connectionListener = new ConnectionListener() {
        @Override
        public void connected(XMPPConnection connection) {
        }

        @Override
        public void authenticated(XMPPConnection connection, boolean resumed) {
        }

        @Override
        public void connectionClosed() {
            notifyDisconnected();
        }

        @Override
        public void connectionClosedOnError(Exception e) {
            notifyDisconnected();
        }

        @Override
        public void reconnectingIn(int seconds) {
            notifyReconnecting(seconds);
        }

        @Override
        public void reconnectionSuccessful() {
            notifyReconnected();
        }

        @Override
        public void reconnectionFailed(Exception e) {
            notifyDisconnected();
        }
    };

    PrivateChatManager2(ChatManager messageStore) {
        // Bound to the main looper, so every state notification runs on the main thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.chatService = QBChatService.getInstance();
        this.stateListeners = new CopyOnWriteArraySet<ChatStateListener>();

        // Single thread
        this.executor = Executors.newSingleThreadExecutor();

        this.messageStore = messageStore;
    }

    void setCurrentUser(QBUser user) {
        currentUser = user;
    }

    /**
     * Configuration runs first, so reconnection settings and the connection listener are in place
     * before login; a token error goes to handleError and login still runs.
     */
    public void loginWithToken(String oauthToken, Date expirationDate) {
        configureFromToken(oauthToken, expirationDate);
        login();
    }

    private void configureFromToken(String sessionToken, Date expirationDate) {
        try {
            BaseService.createFromExistentToken(sessionToken, expirationDate);
        } catch (Exception e) {
            handleError(e);
        }

        // Stream management with resumption plus reconnection lets the connection recover by
        // itself, and connectionListener reports each stage of that.
        chatService.setUseStreamManagement(true);
        chatService.setUseStreamManagementResumption(true);
        chatService.setReconnectionAllowed(true);
        chatService.addConnectionListener(connectionListener);
    }

    /**
     * Always sends the read receipt, but updates the store only when the status changes: a
     * DELIVERED message becomes READ there, while one already READ is left alone. Runs on the
     * executor.
     */
    public void markRead(final User user, final ChatMessage message) {
        executor.submit(() -> {
            try {
                final boolean changed = !message.getStatus().equals(Status.READ);
                QBPrivateChat chat = getChat2(user.getQuickbloxUserId());
                chat.readMessage(message.toEmptyQBChatMessage());
                if (changed) {
                    messageStore.setStatusAndSend(user, message, Status.READ);
                }
            } catch (Exception e) {
                handleError(e);
            }
        });
    }

    /**
     * Same steps as markRead with DELIVERED, but runs synchronously on the caller's thread.
     */
    void markDelivered(final User user, final ChatMessage message) {
        try {
            final boolean changed = !message.getStatus().equals(Status.DELIVERED);
            QBPrivateChat chat = getChat2(user.getQuickbloxUserId());
            chat.deliverMessage(message.toEmptyQBChatMessage());
            if (changed) {
                messageStore.setStatusAndSend(user, message, Status.DELIVERED);
            }
        } catch (Exception e) {
            handleError(e);
        }
    }

    public void logout() {
        try {
            chatService.logout();
        } catch (SmackException.NotConnectedException e) {
            handleError(e);
        }
    }

    /**
     * Does nothing if already logged in or no current user is set. The loading flag is set before
     * the asynchronous login and cleared on both success and error.
     */
    private void login() {
        if (!chatService.isLoggedIn() && currentUser != null) {
            messageStore.setLoading(true);

            chatService.login(currentUser, new QBEntityCallback() {
                @Override
                public void onSuccess(Object o, Bundle bundle) {
                    messageStore.setLoading(false);
                    messageStore.start();
                    // The session is activated before the queued opens run, so privateChatListener
                    // is registered before any of them creates a chat.
                    activateSession();
                    // The loop walks a snapshot of the copy-on-write list, so removing entries
                    // inside it is allowed; each entry is removed before it runs, so one that
                    // queues itself again is not rerun in this pass.
                    for (Runnable open : pendingOpens) {
                        pendingOpens.remove(open);
                        open.run();
                    }

                    try {
                        // A carbons failure goes to handleError and leaves the logged-in session
                        // as it is.
                        chatService.enableCarbons();
                    } catch (Exception e) {
                        handleError(e);
                    }
                }

                @Override
                public void onError(QBResponseException e) {
                    messageStore.setLoading(false);
                }

            });
        }
    }

    /**
     * The steps share one try block, so an exception stops the rest: if enterActiveState throws,
     * neither the status listener nor the chat listener is registered.
     */
    private void activateSession() {
        try {
            chatService.enterActiveState();
            chatService.getMessageStatusesManager().addMessageStatusListener(messageStatusListener);

            chatService.startAutoSendPresence(10);

            chatService.getPrivateChatManager().addPrivateChatManagerListener(privateChatListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isCurrentUser(int userId) {
        // Unboxes the current user's id, so setCurrentUser must have been called first.
        return currentUser.getId() == userId;
    }

    /**
     * Looks up an existing chat and creates none; openChat treats a null result as no chat with
     * that user yet.
     */
    public QBPrivateChat getChat2(int userId) {
        QBPrivateChatManager manager = chatService.getPrivateChatManager();
        QBPrivateChat chat = manager.getChat(userId);
        return chat;
    }

    /**
     * The callback is stored first so privateChatListener can still fire it for a chat created
     * later. Without a chat manager this attempts login and opens the chat once logged in.
     */
    public void openChat(int userId, PrivateChatCallback callback) {
        chatCreatedCallback = callback;

        // With no chat manager yet, a closure that calls openChat again is queued and login is
        // attempted; login's success handler runs the closure.
        if (chatService.getPrivateChatManager() == null) {
            pendingOpens.add(() -> openChat(userId, callback));
            login();
        } else {
            QBPrivateChatManager manager = chatService.getPrivateChatManager();
            QBPrivateChat chat = manager.getChat(userId);

            if (chat == null) { // No chat with given user exists, create one
                // Unlike the branch below, only the message listener is attached here, and the
                // sent listener and callback are left to privateChatListener.
                manager.createChat(userId, messageListener);
            } else {
                chat.addMessageListener(messageListener);
                chat.addMessageSentListener(messageSentListener);
                if (chatCreatedCallback != null)
                    chatCreatedCallback.onChatReady(chat, userId);
            }
        }
    }

    /**
     * Afterwards chats still get their listeners, but readiness is reported to no one.
     */
    public void clearChatCreatedCallback() {
        chatCreatedCallback = null;
    }

    public void addStateListener(ChatStateListener listener) {
        this.stateListeners.add(listener);
    }

    public void removeStateListener(ChatStateListener listener) {
        this.stateListeners.remove(listener);
    }

    /**
     * Each notify method posts one runnable that loops over stateListeners on the main thread.
     */
    private void notifyReconnecting(final int seconds) {
        HandlerUtils.post(mainHandler, () -> {
            for (ChatStateListener listener : stateListeners)
                listener.onReconnecting(seconds);
        });
    }

    private void notifyReconnected() {
        HandlerUtils.post(mainHandler, () -> {
            for (ChatStateListener listener : stateListeners)
                listener.onReconnected();
        });
    }

    private void notifyDisconnected() {
        HandlerUtils.post(mainHandler, () -> {
            for (ChatStateListener listener : stateListeners)
                listener.onDisconnected();
        });
    }

    private void handleError(Exception e) {
    }


}
