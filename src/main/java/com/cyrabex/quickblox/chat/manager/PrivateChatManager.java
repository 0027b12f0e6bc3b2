/*
 * Sends messages and typing notifications to one recipient over a QuickBlox private chat. connect
 * asks the chat manager for a session and then opens the chat. Until the chat object arrives,
 * whenConnected queues each send or listener change, and onChatReady runs the queue in order.
 * Outgoing messages are built with sender and type properties, sent, reported to the chat manager,
 * and followed by a push notification when one can be made from the message. The chat manager and
 * config fields are filled by dependency injection in the constructor.
 */
package com.cyrabex.quickblox.chat.manager;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.quickblox.chat.QBPrivateChat;
import com.quickblox.chat.listeners.QBIsTypingListener;
import com.quickblox.chat.model.QBChatMessage;
import com.cyrabex.AppCyrabex;
import com.cyrabex.api.entity.CurrentUser;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.objects.Notification;
import com.cyrabex.objects.User;
import com.cyrabex.photos.entity.Media;
import com.cyrabex.quickblox.chat.entity.CyrabexMessageType;
import com.cyrabex.user.entity.MeUser;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;

public class PrivateChatManager {

    /**
     * Package-private so the members injector can assign it; this happens during the constructor.
     */
    ChatManager chatService;
    ConfigStrings config;
    private CurrentUser currentUser;
    private User recipient;
    private PrivateChatManager2 chatSession;
    private QBPrivateChat privateChat;
    /**
     * Tasks waiting for the chat; every access synchronizes on the list itself.
     */
    private final List<Runnable> pendingTasks = new ArrayList<>();

    public PrivateChatManager(CurrentUser currentUser, User recipient) {
        this.currentUser = currentUser;
        this.recipient = recipient;

        // Fills chatService and config; both are null before this call.
        AppCyrabex.getInstance().getComponent().inject(this);
    }

    public void disconnect() {
        // Clears the chat-created callback on the shared private-chat helper; queued tasks and the
        // stored chat are left as they are.
        chatService.getPrivateChat().clearChatCreatedCallback();
    }

    public void connect() {
        chatService.requestSession(entity -> {
            // chatSession is taken from the chat manager only after the session request completes,
            // so the chat is opened from inside this callback.
            chatSession = chatService.getPrivateChat();
            fetchPrivateChat();
        });
    }

    private void fetchPrivateChat() {
        chatSession.openChat(recipient.getQuickbloxUserId(), this::onChatReady);
    }

    /** The chat with the recipient exists: the tasks queued for it run, in order. */
    private void onChatReady(QBPrivateChat chat, int id) {
        // Callbacks for chats with other users are ignored and leave the queue untouched.
        if (id == recipient.getQuickbloxUserId()) {
            this.privateChat = chat;
            List<Runnable> tasks;
            synchronized (pendingTasks) {
                // The queue is copied and emptied under the lock and then run outside it. Any task
                // that reaches whenConnected then finds privateChat set and runs at once.
                tasks = new ArrayList<>(pendingTasks);
                pendingTasks.clear();
            }
            for (Runnable task : tasks) {
                task.run();
            }
        }
    }

    public void sendTypedMessage(CyrabexMessageType type) {
        QBChatMessage message = buildMessage(type, null);
        sendChatMessage(message);
    }

    public void sendPhoto(Media media) {
        QBChatMessage message = buildMessage(CyrabexMessageType.PHOTO, null);
        message.setProperty("cyrabex_picture", media.getFilename());
        sendChatMessage(message);
    }

    public void sendLocation(LatLng location) {
        QBChatMessage message = buildMessage(CyrabexMessageType.LOCATION, null);
        message.setProperty("cyrabex_location_latitude",
                String.valueOf(location.latitude));
        message.setProperty("cyrabex_location_longitude",
                String.valueOf(location.longitude));
        sendChatMessage(message);
    }

    public void sendText(String messageText) {
        sendChatMessage(buildMessage(CyrabexMessageType.TEXT, messageText));
    }

    // Opens the private chat first if needed, then runs the task
    private void whenConnected(Runnable task) {
        chatSession = chatService.getPrivateChat();

        // Once privateChat is set, tasks run directly on the calling thread without being queued.
        if (privateChat == null) {
            // Tasks wait in order until the chat is ready; a later openChat replaces the single
            // callback PrivateChatManager2 keeps, so every callback drains the whole queue.
            synchronized (pendingTasks) {
                pendingTasks.add(task);
            }
            chatSession.openChat(recipient.getQuickbloxUserId(), this::onChatReady);
        } else {
            task.run();
        }
    }

    public void sendStartTyping() {
        whenConnected(() -> {
            try {
                // Send failures are dropped without any callback or retry.
                privateChat.sendIsTypingNotification();
            } catch (XMPPException | SmackException.NotConnectedException e) {
                // ignore
            }
        });
    }

    public void sendStopTyping() {
        whenConnected(() -> {
            try {
                privateChat.sendStopTypingNotification();
            } catch (XMPPException | SmackException.NotConnectedException e) {
                // ignore
            }
        });
    }

    public void addTypingListener(QBIsTypingListener<QBPrivateChat> listener) {
        whenConnected(() -> privateChat.addIsTypingListener(listener));
    }

    public void removeTypingListener(QBIsTypingListener<QBPrivateChat> listener) {
        whenConnected(() -> privateChat.removeIsTypingListener(listener));
    }

    private QBChatMessage buildMessage(CyrabexMessageType messageType,
                                       String messageText) {
        QBChatMessage chatMessage = new QBChatMessage();

        // Marks the message for server-side history and makes it markable for read and delivery
        // markers.
        chatMessage.setProperty("save_to_history", "1");
        chatMessage.setMarkable(true);

        // Media and typed messages carry no text, so the body falls back to the type's key; an
        // empty string counts as no text.
        if (!TextUtils.isEmpty(messageText)) {
            chatMessage.setBody(messageText);
        } else {
            chatMessage.setBody(messageType.getKey());
        }

        chatMessage.setProperty("cyrabex_sender_username", currentUser
                .getProfileMetaData().getName());
        chatMessage.setProperty("cyrabex_sender_bucket_folder",
                currentUser.getBucketFolder());
        if (currentUser.getProfilePicture() != null) {
            chatMessage.setProperty("cyrabex_sender_profile_picture",
                    currentUser.getProfilePicture());
        }
        chatMessage.setProperty("cyrabex_msg_type",
                String.valueOf(messageType.getIndex()));
        // Server time in milliseconds is sent in whole seconds, e.g. 1700000000999 becomes
        // 1700000000.
        chatMessage.setDateSent(chatService.getServerTime() / 1000);

        // The sender uses the current user's chat id and the recipient uses the recipient's
        // QuickBlox id; the app's own user id travels separately as a property.
        chatMessage.setSenderId(currentUser.getChatUserId());
        chatMessage.setRecipientId(recipient.getQuickbloxUserId());
        chatMessage.setProperty("cyrabex_sender_user_id",
                String.valueOf(currentUser.getUserId()));

        return chatMessage;
    }

    private void sendChatMessage(QBChatMessage message) {
        whenConnected(() -> {
            // Set inside the task, so the property is added just before sending rather than when
            // the message is built.
            message.setProperty("type_id", "201104");
            try {
                privateChat.sendMessage(message);
            } catch (Exception e) {
                // Execution stops after the error. onMessageSent and the push notification
                // below do not run.
                chatService.onError(e);
                return;
            }

            chatService.onMessageSent(recipient, message);

            // fromMessage may return null, and in that case no push is sent.
            Notification notification = Notification.fromMessage(new MeUser(
                    currentUser), recipient, message, config);
            if (notification != null) {
                sendNotification(notification);
            }
        });
    }

    private void sendNotification(Notification notification) {
        chatService.sendNotification(recipient.getQuickbloxUserId(),
                notification);
    }
}
