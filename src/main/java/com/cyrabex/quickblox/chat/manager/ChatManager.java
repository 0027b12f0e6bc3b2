package com.cyrabex.quickblox.chat.manager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.quickblox.chat.QBChatService;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.users.model.QBUser;
import com.cyrabex.AppPreferences;
import com.cyrabex.ExecutorProvider;
import com.cyrabex.HandlerUtils;
import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.common.CyrabexException;
import com.cyrabex.common.storage.CommonSerializer;
import com.cyrabex.functional.ValueConsumer;
import com.cyrabex.objects.Notification;
import com.cyrabex.objects.User;
import com.cyrabex.quickblox.chat.entity.ChatMessage;
import com.cyrabex.quickblox.chat.entity.ChatMessage.Status;
import com.cyrabex.quickblox.chat.entity.CyrabexMessageType;
import com.cyrabex.quickblox.chat.entity.QBDialog;
import com.cyrabex.quickblox.chat.entity.QBSessionEntity;
import com.cyrabex.quickblox.chat.entity.UserDialog;
import com.cyrabex.quickblox.chat.rest.QBRestServiceWrapper;
import com.cyrabex.session2.SessionHolder;
import com.cyrabex.user.entity.Quickblox;
import com.cyrabex.user.manager.UserSession2;
import com.cyrabex.users.model.UsersManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;

/**
 * The QuickBlox chat of the signed-in user: opens the REST session and the chat connection, keeps
 * dialogs, message histories and unread counts in the ChatDialogCache, and tells its ChatListeners
 * (on the main thread) about every change. Network work runs on the shared executor.
 */
public class ChatManager {

    private static final String TAG = ChatManager.class.getSimpleName();

    private final ChatDialogCache cache;
    private final UserSession2 userSession;
    private final UsersManager usersManager;
    private final UserRepositoryFacade userRepository;
    private final QBRestServiceWrapper restService;
    private final SessionHolder sessionHolder;
    private final ExecutorService executor;
    private final CommonSerializer dialogStore;
    private final AppPreferences errorMapper;
    private final AnalyticsTracker tracker;
    private final AccengageManager accengageManager;

    private final PrivateChatManager2 privateChat;
    private final Set<ChatListener> listeners = new CopyOnWriteArraySet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** History messages loaded per user so far, the skip of the next page. */
    private final Map<User, Integer> loadedCounts = new ConcurrentHashMap<>();
    private final Set<User> historyComplete = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private volatile boolean loading;
    private long sessionExpiry;
    /** Set by PushNotificationHandler, which takes this manager in its constructor. */
    private volatile PushNotificationHandler pushHandler;

    public ChatManager(ChatDialogCache cache, UserSession2 userSession, UsersManager usersManager,
                       UserRepositoryFacade userRepository, QBRestServiceWrapper restService,
                       SessionHolder sessionHolder, ExecutorProvider executorProvider,
                       CommonSerializer dialogStore, AppPreferences errorMapper,
                       AnalyticsTracker tracker, AccengageManager accengageManager) {
        this.cache = cache;
        this.userSession = userSession;
        this.usersManager = usersManager;
        this.userRepository = userRepository;
        this.restService = restService;
        this.sessionHolder = sessionHolder;
        this.executor = executorProvider.getExecutor();
        this.dialogStore = dialogStore;
        this.errorMapper = errorMapper;
        this.tracker = tracker;
        this.accengageManager = accengageManager;
        this.privateChat = new PrivateChatManager2(this);
    }

    void setPushNotificationHandler(PushNotificationHandler pushHandler) {
        this.pushHandler = pushHandler;
    }

    public PrivateChatManager2 getPrivateChat() {
        return privateChat;
    }

    public UsersManager getUserCache() {
        return usersManager;
    }

    public void addListener(ChatListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ChatListener listener) {
        listeners.remove(listener);
    }

    // ------------------------------------------------------------------ session

    /**
     * Hands the current QuickBlox session to the callback on a background thread, creating it
     * first (and logging in to chat) when there is none or it has expired. A failure goes to the
     * listeners' onError with the cause attached.
     */
    public void requestSession(ValueConsumer<QBSessionEntity> callback) {
        executor.submit(() -> {
            try {
                callback.accept(ensureSession());
            } catch (Exception e) {
                onError(new CyrabexException(e));
            }
        });
    }

    private synchronized QBSessionEntity ensureSession() throws Exception {
        QBSessionEntity session = sessionHolder.getSession();
        if (session == null || System.currentTimeMillis() > sessionExpiry) {
            Quickblox credentials = userSession.getQuickblox();
            QBUser user = new QBUser(credentials.getUser().getLogin(), credentials.getUser().getPassword());
            session = restService.createSession(user);
            sessionHolder.setSession(session);
            sessionExpiry = System.currentTimeMillis() + QBSessionEntity.EXPIRATION_HOURS * 3600 * 1000L;
            user.setId(session.getUserId());
            privateChat.setCurrentUser(user);
            if (pushHandler != null) {
                pushHandler.updateToken(session);
                pushHandler.subscribeToPush();
            }
        }
        if (!QBChatService.getInstance().isLoggedIn()) {
            privateChat.loginWithToken(session.getToken(), new Date(sessionExpiry));
        }
        return session;
    }

    /** Server time in milliseconds, as synchronised when the session was made. */
    public long getServerTime() {
        return restService.getTimeSynchronized();
    }

    /**
     * Runs after each chat login: loads every dialog of the user, with its unread count, and
     * keeps the list for when the server cannot be reached.
     */
    public void start() {
        executor.submit(() -> {
            List<QBDialog> dialogs = new ArrayList<>();
            QBRestServiceWrapper.DialogsRestIterator pages = restService.newDialogsRestIterator(0, this::onError);
            while (pages.hasNext()) {
                List<QBDialog> page = pages.next();
                if (page != null) {
                    dialogs.addAll(page);
                }
            }
            boolean loaded = !dialogs.isEmpty();
            if (!loaded) {
                dialogs = dialogStore.getAll(QBDialog.class);
            }
            for (QBDialog dialog : dialogs) {
                User user = partnerOf(dialog);
                if (user != null) {
                    attach(user, dialog);
                }
            }
            if (loaded) {
                dialogStore.putAll(dialogs, QBDialog::getDialogId);
            }
        });
    }

    /** Leaves the signed-in user's chat: closes the connection and forgets the session and cache. */
    public void reset() {
        cache.clear();
        executor.submit(dialogStore::clear);
        loadedCounts.clear();
        historyComplete.clear();
        sessionHolder.clear();
        synchronized (this) {
            sessionExpiry = 0;
        }
        if (QBChatService.getInstance().isLoggedIn()) {
            privateChat.logout();
        }
    }

    /**
     * Called while a chat screen is in front: the chat notifications shown so far are cancelled
     * and their message groups dropped.
     */
    public void logout() {
        if (pushHandler != null) {
            for (CyrabexMessageType type : CyrabexMessageType.values()) {
                pushHandler.cancelNotification(type);
            }
        }
    }

    /** Push extras handed over by GcmIntentService. */
    public void restoreState(Bundle extras) {
        if (pushHandler != null && extras != null) {
            pushHandler.handlePush(extras);
        }
    }

    /** Sends the push that tells an offline recipient about a message. */
    public void sendNotification(int quickbloxUserId, Notification notification) {
        executor.submit(() -> {
            try {
                if (pushHandler != null) {
                    pushHandler.sendPushNotification(quickbloxUserId, notification);
                }
            } catch (Exception e) {
                Log.w(TAG, "push not sent", e);
            }
        });
    }

    // ------------------------------------------------------------------ loading

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyListeners(listener -> listener.onLoadingChanged(loading));
    }

    /** First page (newest messages) of the history with user. */
    public void loadMessagesForUser(User user) {
        loadedCounts.remove(user);
        historyComplete.remove(user);
        loadPage(user, 0);
    }

    /** The next older page, unless one is loading or the whole history is there. */
    public void loadMoreMessages(User user) {
        if (!loading && !historyComplete.contains(user)) {
            Integer loaded = loadedCounts.get(user);
            loadPage(user, loaded == null ? 0 : loaded);
        }
    }

    /** Loads the newest page again, picking up what arrived while the chat was not shown. */
    public void refreshHistory(User user) {
        loadPage(user, 0);
    }

    private void loadPage(User user, int skip) {
        setLoading(true);
        executor.submit(() -> {
            try {
                ensureSession();
                String dialogId = dialogIdFor(user);
                List<ChatMessage> page = new ArrayList<>(restService.loadMessages(dialogId, skip));
                // newest first from the server; kept oldest first
                Collections.reverse(page);
                if (page.size() < QBRestServiceWrapper.MESSAGES_PER_PAGE) {
                    historyComplete.add(user);
                }
                Integer loaded = loadedCounts.get(user);
                loadedCounts.put(user, Math.max(loaded == null ? 0 : loaded, skip + page.size()));
                cache.addMessages(user, page);
                notifyListeners(listener -> listener.onMessagesLoaded(user, page));
            } catch (Exception e) {
                onError(e);
            } finally {
                setLoading(false);
            }
        });
    }

    /** The dialog with user, from the cache or else from the server (which makes it if needed). */
    private String dialogIdFor(User user) throws CyrabexException {
        String dialogId = cache.getDialogId2(user.getUserId());
        if (dialogId == null) {
            QBDialog dialog = restService.createDialog(user.getQuickbloxUserId());
            attach(user, dialog);
            dialogId = dialog.getDialogId();
        }
        return dialogId;
    }

    /** Reloads the dialog with user (last message, unread count) from the server. */
    public void refreshUserDialog(User user) {
        if (user == null) {
            return;
        }
        executor.submit(() -> {
            try {
                String dialogId = cache.getDialogId2(user.getUserId());
                QBDialog dialog = dialogId == null ? null : restService.loadDialog(dialogId);
                if (dialog != null) {
                    attach(user, dialog);
                }
            } catch (Exception e) {
                onError(e);
            }
        });
    }

    /** From the chat connection: user's dialog has a new message. */
    public void loadUserDialog(int senderId, String dialogId) {
        executor.submit(() -> {
            try {
                User user = userForChatId(senderId);
                QBDialog dialog = dialogId == null ? null : restService.loadDialog(dialogId);
                if (user != null && dialog != null) {
                    attach(user, dialog);
                }
            } catch (Exception e) {
                onError(e);
            }
        });
    }

    /** The server's unread count becomes the user's unread count. */
    private void attach(User user, QBDialog dialog) {
        UserDialog userDialog = cache.attachDialog(user, dialog);
        setUnreadCount(user, dialog.getUnreadMessageCount());
        notifyListeners(listener -> listener.onDialogUpdated(userDialog));
    }

    public void onUserUpdated(User user) {
        UserDialog dialog = cache.getDialog(user);
        if (dialog != null) {
            dialog.updateUser(user);
            notifyListeners(listener -> listener.onDialogUpdated(dialog));
        }
    }

    // ------------------------------------------------------------------ messages

    /** A message from the chat partner arrived over the chat connection. */
    public void onMessageReceived(ChatMessage message) {
        User user = userForChatId(message.getSenderId());
        if (user == null) {
            return;
        }
        if (cache.addMessage(user, message)) {
            notifyListeners(listener -> listener.onMessageReceived(user, message));
            if (pushHandler != null) {
                // counts it as unread and notifies, unless the open chat claims it
                pushHandler.showIncomingNotification(userSession.getCurrentUser(), user, message);
            } else {
                setUnreadCount(user, getUnreadCountFor(user) + 1);
            }
        }
    }

    /** The user's own message, sent from another device, arrived as a copy. */
    public void onMessageSent(ChatMessage message) {
        User user = message.getRecipientId() == null ? null : userForChatId(message.getRecipientId());
        if (user != null) {
            cache.addMessage(user, message);
            notifyListeners(listener -> listener.onMessageSent(user, message));
        }
    }

    /** A message to recipient has just been handed to the chat connection: not sent until acknowledged. */
    public void onMessageSent(User recipient, QBChatMessage qbMessage) {
        ChatMessage message = ChatMessage.fromQBChatMessage(qbMessage);
        message.setStatus(Status.NOT_SENT);
        cache.addMessage(recipient, message);
        notifyListeners(listener -> listener.onMessageSent(recipient, message));
    }

    /**
     * A sent, delivered or read report for a message with the user whose chat id is given. A
     * status never goes back (a late "delivered" does not undo "read").
     */
    public void updateMessageStatus(String messageId, Integer chatUserId, Status status) {
        User user = chatUserId == null ? null : userForChatId(chatUserId);
        if (user == null || messageId == null) {
            return;
        }
        for (ChatMessage message : cache.getMessages(user)) {
            if (messageId.equals(message.getId()) && message.getStatus().ordinal() < status.ordinal()) {
                for (ChatMessage updated : cache.updateStatus(user, messageId, status)) {
                    notifyListeners(listener -> listener.onMessageSent(user, updated));
                }
                break;
            }
        }
    }

    /** This user received or read a message from user; reading one lowers the unread count. */
    public void setStatusAndSend(User user, ChatMessage message, Status status) {
        boolean wasUnread = !message.getStatus().equals(Status.READ);
        for (ChatMessage updated : cache.updateStatus(user, message.getId(), status)) {
            notifyListeners(listener -> listener.onMessageSent(user, updated));
        }
        if (status == Status.READ && wasUnread && cache.hasUnread(user)) {
            setUnreadCount(user, getUnreadCountFor(user) - 1);
        }
    }

    public void onError(Exception e) {
        Exception shown = errorMapper.mapError(e);
        notifyListeners(listener -> listener.onError(shown));
    }

    // ------------------------------------------------------------------ unread counts

    public int getTotalUnreadCount() {
        return cache.getTotalUnread();
    }

    public int getUnreadCountFor(User user) {
        return user == null ? 0 : cache.getUnreadCount(user);
    }

    public void setUnreadCount(User user, int count) {
        while (cache.getUnreadCount(user) > Math.max(count, 0)) {
            cache.decrementUnread(user);
        }
        while (cache.getUnreadCount(user) < count) {
            cache.incrementUnread(user);
        }
        UserDialog dialog = cache.getDialog(user);
        if (dialog != null) {
            dialog.getDialog().setUnreadMessageCount(cache.getUnreadCount(user));
            notifyListeners(listener -> listener.onDialogUpdated(dialog));
        }
    }

    /** The chat with user is open: nothing of it is unread any more, here and on the server. */
    public void clearUnread(User user) {
        if (user == null) {
            return;
        }
        setUnreadCount(user, 0);
        String dialogId = cache.getDialogId2(user.getUserId());
        if (dialogId != null) {
            executor.submit(() -> {
                try {
                    restService.markMessagesRead(dialogId);
                } catch (Exception e) {
                    onError(e);
                }
            });
        }
    }

    // ------------------------------------------------------------------ helpers

    /** The app user behind a QuickBlox user id, fetched from the server when not cached. */
    private User userForChatId(int chatUserId) {
        try {
            return usersManager.getUserByQuicbloxId(chatUserId);
        } catch (Exception e) {
            return null;
        }
    }

    private User partnerOf(QBDialog dialog) {
        if (dialog.getOccupants() == null || userRepository.getCurrentUser() == null) {
            return null;
        }
        int me = userRepository.getCurrentUser().getChatUserId();
        for (Integer occupant : dialog.getOccupants()) {
            if (occupant != null && occupant != me) {
                return userForChatId(occupant);
            }
        }
        return null;
    }

    private void notifyListeners(ValueConsumer<ChatListener> event) {
        HandlerUtils.post(mainHandler, () -> {
            for (ChatListener listener : listeners) {
                event.accept(listener);
            }
        });
    }
}
