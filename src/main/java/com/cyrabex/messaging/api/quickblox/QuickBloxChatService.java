package com.cyrabex.messaging.api.quickblox;

import android.text.TextUtils;

import com.quickblox.auth.session.QBSession;
import com.quickblox.chat.QBRestChatService;
import com.quickblox.chat.listeners.QBChatDialogTypingListener;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.chat.utils.DialogUtils;
import com.quickblox.core.helper.StringifyArrayList;
import com.quickblox.core.request.QBRequestGetBuilder;
import com.quickblox.users.model.QBUser;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.entity.AppCredentials;
import com.cyrabex.api.entity.User;
import com.cyrabex.api.entity.UserCredentials;
import com.cyrabex.api.response.LoginResponse;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.session2.AuthPolicy;
import com.cyrabex.common.storage.ServerClock;
import com.cyrabex.messaging.api.AbstractChatService;
import com.cyrabex.messaging.api.ChatException;
import com.cyrabex.messaging.api.TypingListener;
import com.cyrabex.messaging.api.session.SessionService;
import com.cyrabex.messaging.entity.Chat;
import com.cyrabex.messaging.entity.Message2;
import com.cyrabex.messaging.storage.ChatRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;

/**
 * QuickBlox backend. Dialogs are kept in memory under the key they were stored with, and the
 * QuickBlox session is created on first use.
 */
public class QuickBloxChatService extends AbstractChatService<QBChatDialog, QBChatMessage> {
    private static final String TAG = QuickBloxChatService.class.getSimpleName();
    private final Map<String, QBChatDialog> dialogCache;
    private AuthPolicy sessionProvider;
    private TypingListener typingListener;
    private QBSession session;
    private ServerClock config;
    /**
     * One shared instance, so setTypingListener can remove it before adding it again. The dialog
     * id is dropped, so events from every dialog it is attached to reach the single current
     * typingListener.
     */
    private final QBChatDialogTypingListener dialogTypingListener
            = new QBChatDialogTypingListener() {
        @Override
        public void processUserIsTyping(String dialogId, Integer userId) {
            if (typingListener != null) {
                typingListener.onUserTyping(String.valueOf(userId));
            }
        }

        @Override
        public void processUserStopTyping(String dialogId, Integer userId) {
            if (typingListener != null) {
                typingListener.onUserStoppedTyping(String.valueOf(userId));
            }
        }
    };


    public QuickBloxChatService(UserRepositoryFacade repository,
                                ChatRepository storage,
                                UserDisplayHelper service,
                                ServerClock config) {
        super(repository, storage, service);
        this.config = config;
        dialogCache = new HashMap<>();

    }

    @Override
    protected void sendTyping(String dialogId) throws ChatException {
        ensureSession();
        // Only cached dialogs are used; notifyTyping fills the cache through getDialog first.
        QBChatDialog dialog = getCachedDialog(dialogId);
        try {
            dialog.sendIsTypingNotification();
        } catch (XMPPException | SmackException.NotConnectedException e) {
            throw new ChatException(e);
        }
    }

    @Override
    protected void sendStopTyping(String dialogId) throws ChatException {
        ensureSession();
        QBChatDialog dialog = getCachedDialog(dialogId);
        try {
            dialog.sendStopTypingNotification();
        } catch (XMPPException | SmackException.NotConnectedException e) {
            throw new ChatException(e);
        }
    }

    @Override
    public void setTypingListener(String dialogId, TypingListener typingListener) {
        ensureSession();
        // There is one listener field, so this replaces the listener for every dialog, even when
        // the dialog below is not cached.
        this.typingListener = typingListener;
        QBChatDialog dialog = getCachedDialog(dialogId);
        if (dialog != null) {
            // Removing first keeps repeated calls from registering the listener twice on the same
            // dialog.
            dialog.removeIsTypingListener(dialogTypingListener);
            dialog.addIsTypingListener(dialogTypingListener);
        }
    }

    @Override
    public int getUnreadCount() throws ChatException {
        ensureSession();
        int unreadCount = 0;
        try {
            unreadCount = QBRestChatService.getTotalUnreadMessagesCount(null,
                    null).perform();
        } catch (Exception e) {
            throw new ChatException(e);
        }
        return unreadCount;
    }

    @Override
    public QBChatDialog getDialog(String id) throws ChatException {
        return getOrCreateDialog(id);
    }

    /**
     * Returns the cached dialog, otherwise fetches it from the server and
     * creates it there if it doesn't exist yet.
     */
    public QBChatDialog getOrCreateDialog(String recipientId) throws ChatException {
        ensureSession();
        // The same id string is the dialog id for the server lookup and, when nothing is found,
        // the opponent's integer user id for a new private dialog; on that path it must be
        // numeric.
        QBChatDialog dialog = getCachedDialog(recipientId);
        if (dialog == null) {
            try {
                dialog = QBRestChatService.getChatDialogById(recipientId).perform();
            } catch (Exception e) {
                throw new ChatException(e);
            }
            if (dialog != null) {
                cacheDialog(recipientId, dialog);
            } else {
                // create server-side dialog if not exists
                QBChatDialog createdWrapperDialog =
                        DialogUtils.buildPrivateDialog(Integer.parseInt(recipientId));

                try {
                    dialog = QBRestChatService.createChatDialog(createdWrapperDialog).perform();
                } catch (Exception e) {
                    throw new ChatException(e);
                }

                // The new dialog is cached under the caller's id, so later calls make no server
                // request.
                cacheDialog(recipientId, dialog);
            }
        }
        return dialog;
    }

    @Override
    public List<Message2> loadMessages(Chat chat, int from, int limit) throws ChatException {
        ensureSession();
        // The dialog comes from the cache only; the chat id must have been cached by loadDialogs
        // or getDialog.
        QBChatDialog dialog = getCachedDialog(chat.getId());
        QBRequestGetBuilder customObjectRequestBuilder = new QBRequestGetBuilder();
        // Newest first, with from as the number skipped: from 20 and limit 20 return the 21st to
        // 40th newest messages.
        customObjectRequestBuilder.sortDesc("date_sent");
        customObjectRequestBuilder.setSkip(from);
        customObjectRequestBuilder.setLimit(limit);
        ArrayList<QBChatMessage> messages = null;
        try {
            messages = QBRestChatService.getDialogMessages(dialog,
                    customObjectRequestBuilder).perform();
        } catch (Exception e) {
            throw new ChatException(e);
        }
        int messageCount = messages.size();

        ArrayList<Message2> messageList = new ArrayList<Message2>();
        // iterate over messages, to convert to standard message
        for (int i = 0; i < messageCount; i++) {
            messageList.add(toMessage(messages.get(i)));
        }
        return messageList;
    }

    @Override
    public List<String> deleteChats(List<Chat> chats) throws ChatException {
        // An empty list returns at once, with no session setup and no request.
        if (chats.size() == 0) {
            return new ArrayList<>();
        }
        ensureSession();
        StringifyArrayList<String> dialogIds = collectDialogIds(chats);
        List<String> outcome = null;
        try {
            outcome = QBRestChatService.deleteDialogs(dialogIds, false, null).perform();
        } catch (Exception e) {
            throw new ChatException(e);
        }
        return outcome;
    }

    /**
     * Asks the service to set unread messages of the dialogs as read.
     *
     * @param chats the chats whose messages are marked as read.
     */
    @Override
    public List<String> markAsRead(List<Chat> chats) throws ChatException {
        ensureSession();
        StringifyArrayList<String> dialogIds = collectDialogIds(chats);
        int dialogCount = dialogIds.size();
        // One request per dialog. If one fails the loop stops and throws, and the dialogs before
        // it stay marked as read.
        for (int i = 0; i < dialogCount; i++) {
            try {
                QBRestChatService.markMessagesAsRead(dialogIds.get(i), null).perform();
            } catch (Exception e) {
                throw new ChatException(e);
            }
        }
        // Returns every requested id, not a list confirmed by the server.
        return dialogIds;
    }

    /**
     * Leaves session null when there is no login response, no QuickBlox credentials, or creation
     * fails. The exception is dropped, so the next ensureSession tries again.
     */
    private void initSession() {
        // sessionProvider must be set through setSessionProvider before the first call that needs
        // a session.
        LoginResponse loginResponse = sessionProvider.getLoginResponse();
        if (loginResponse != null) {
            AppCredentials quickblox = loginResponse.getQuickblox();
            if (quickblox != null) {
                UserCredentials user = quickblox.getUser();
                QBUser qbUser = new QBUser(user.getLogin(), user.getPassword());

                try {
                    session = SessionService.createSession(qbUser, config).perform();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Ensures a session exists.
     */
    public void ensureSession() {
        // After a successful start no further session is made. Callers go on even if session is
        // still null.
        if (session == null) {
            initSession();
        }
    }

    public void setSessionProvider(AuthPolicy sessionProvider) {
        this.sessionProvider = sessionProvider;

    }

    @Override
    protected List<QBChatDialog> loadDialogs(int from, int limit) throws ChatException {
        ensureSession();
        QBRequestGetBuilder customObjectRequestBuilder = new QBRequestGetBuilder();
        customObjectRequestBuilder.setSkip(from);
        customObjectRequestBuilder.setLimit(limit);
        ArrayList<QBChatDialog> dialogs = null;
        try {
            dialogs = QBRestChatService.getChatDialogs(QBDialogType.PRIVATE, customObjectRequestBuilder)
                    .perform();
        } catch (Exception e) {
            throw new ChatException(e);
        }
        int dialogCount = dialogs.size();
        for (int i = 0; i < dialogCount; i++) {
            // Loaded dialogs are cached by their dialog id.
            cacheDialog(dialogs.get(i).getDialogId(), dialogs.get(i));
        }
        return dialogs;
    }

    @Override
    protected String getOpponentId(QBChatDialog dialog) throws ChatException {
        // Returns the first non-null occupant other than the current user, or null if there is
        // none.
        String opponentId = null;
        List<Integer> occupants = dialog.getOccupants();
        User currentUser = getUserDirectory().getCurrentUser();
        if (currentUser == null) {
            // Without the current user's id the opponent cannot be picked.
            throw new ChatException("current user is null");
        }
        int currentUserId = currentUser.getChatUserId();
        for (Integer occupantId : occupants) {
            // Comparing Integer with int unboxes, so this compares values, not references.
            if (occupantId != null && occupantId != currentUserId) {
                opponentId = String.valueOf(occupantId);
                break;
            }
        }
        return opponentId;
    }

    @Override
    protected Chat buildChat(QBChatDialog dialog, User recipient) {
        Chat build;
        // Dialogs with no last message or no id are dropped, so empty conversations do not appear.
        if (!TextUtils.isEmpty(dialog.getLastMessage())
                && !TextUtils.isEmpty(dialog.getDialogId())) {
            build = new Chat(
                    dialog.getDialogId(),
                    String.valueOf(dialog.getUserId())
                    , String.valueOf(dialog.getRecipientId()), dialog.getLastMessage(),
                    dialog.getLastMessageDateSent(),
                    String.valueOf(dialog.getLastMessageUserId()),
                    dialog.getPhoto(), dialog.getRoomJid(),
                    dialog.getUnreadMessageCount(),
                    dialog.getName(),
                    dialog.getOccupants());
            // The second constructor attaches the recipient profile to the chat built above.
            build = new Chat(build, recipient);
        } else {
            build = null;
        }
        return build;
    }

    protected Message2 toMessage(QBChatMessage message) {

        // The sender comes from a custom message property. If it is absent the sender stays null;
        // if present it must be a decimal integer.
        String senderUserId = (String) message.getProperty("cyrabex_sender_user_id");
        User sender = null;
        if (senderUserId != null) {
            sender = getUserDirectory().getUser(Integer.parseInt(senderUserId));
        }

        Message2 processed = new Message2(
                message.getId(),
                message.getDialogId(),
                sender, message.getBody(),
                String.valueOf(message.getRecipientId()),
                null,
                null,
                message.getDateSent());

        return processed;
    }

    /**
     * Keeps chat order and duplicates.
     */
    private StringifyArrayList<String> collectDialogIds(List<Chat> chats) {
        StringifyArrayList<String> dialogIds = new StringifyArrayList<String>();
        int chatCount = chats.size();
        for (int i = 0; i < chatCount; i++) {
            dialogIds.add(chats.get(i).getId());
        }
        return dialogIds;
    }

    /**
     * The key is whatever id the caller used; a later put under the same key replaces the entry.
     */
    private void cacheDialog(String recipientId, QBChatDialog chatDialog) {
        dialogCache.put(recipientId, chatDialog);
    }

    private QBChatDialog getCachedDialog(String recipientId) {
        return dialogCache.get(recipientId);
    }
}
