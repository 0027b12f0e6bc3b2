package com.cyrabex.quickblox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.os.Bundle;

import com.quickblox.auth.session.QBSettings;
import com.quickblox.auth.session.QueryCreateSession;
import com.quickblox.chat.QBChatService;
import com.quickblox.chat.QBPrivateChat;
import com.quickblox.chat.QBRestChatService;
import com.quickblox.chat.exception.QBChatException;
import com.quickblox.chat.listeners.QBMessageListener;
import com.quickblox.chat.listeners.QBMessageStatusListener;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import qbserver.QbServer;

/**
 * Two chat connections of the QuickBlox stand-in exchange a message through the stand-in server:
 * the receiver's chat is created by the first message, the sender hears the read receipt, and the
 * REST API then shows the dialog with its last message and nothing unread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuickbloxChatExchangeTest {

    private QbServer server;

    @Before
    public void startServer() throws Exception {
        server = new QbServer(0).start();
        String domain = "127.0.0.1:" + server.getPort();
        QBSettings.getInstance().init(null, QbServer.APP_ID, QbServer.AUTH_KEY, QbServer.AUTH_SECRET)
                .setServerApiDomain(domain).setChatServerDomain(domain);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void twoClientsExchangeAMessage() throws Exception {
        QBUser alice = user(server.registerUser("alice", "pa"), "alice", "pa");
        QBUser bob = user(server.registerUser("bob", "pb"), "bob", "pb");
        QBChatService aliceChat = new QBChatService();
        QBChatService bobChat = new QBChatService();
        login(aliceChat, alice);
        login(bobChat, bob);

        BlockingQueue<String> bobSaw = new LinkedBlockingQueue<>();
        bobChat.getPrivateChatManager().addPrivateChatManagerListener((chat, createdLocally) -> {
            bobSaw.add("created by " + chat.getParticipant() + " locally=" + createdLocally);
            chat.addMessageListener(new QBMessageListener<QBPrivateChat>() {
                @Override
                public void processMessage(QBPrivateChat c, QBChatMessage message) {
                    bobSaw.add(message.getBody() + " " + message.getProperty("cyrabex_msg_type"));
                    try {
                        c.readMessage(message);
                    } catch (Exception e) {
                        bobSaw.add(e.toString());
                    }
                }

                @Override
                public void processError(QBPrivateChat c, QBChatException error, QBChatMessage message) {
                }
            });
        });
        BlockingQueue<String> aliceSaw = new LinkedBlockingQueue<>();
        aliceChat.getMessageStatusesManager().addMessageStatusListener(new QBMessageStatusListener() {
            @Override
            public void processMessageDelivered(String messageId, String dialogId, Integer userId) {
            }

            @Override
            public void processMessageRead(String messageId, String dialogId, Integer userId) {
                aliceSaw.add(messageId + " read by " + userId);
            }
        });

        QBChatMessage message = new QBChatMessage();
        message.setBody("hello");
        message.setProperty("save_to_history", "1");
        message.setProperty("cyrabex_msg_type", "0");
        aliceChat.getPrivateChatManager().createChat(bob.getId(), null).sendMessage(message);

        assertEquals("created by " + alice.getId() + " locally=false", bobSaw.poll(10, TimeUnit.SECONDS));
        assertEquals("hello 0", bobSaw.poll(10, TimeUnit.SECONDS));
        assertEquals(message.getId() + " read by " + bob.getId(), aliceSaw.poll(10, TimeUnit.SECONDS));

        new QueryCreateSession(new QBUser("bob", "pb")).perform();
        List<QBChatDialog> dialogs = QBRestChatService.getChatDialogs(QBDialogType.PRIVATE, null).perform();
        assertEquals(1, dialogs.size());
        assertEquals("hello", dialogs.get(0).getLastMessage());
        assertEquals(Integer.valueOf(0), QBRestChatService.getTotalUnreadMessagesCount(null, null).perform());
    }

    private static QBUser user(int id, String login, String password) {
        QBUser user = new QBUser(login, password);
        user.setId(id);
        return user;
    }

    private static void login(QBChatService chat, QBUser user) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        chat.login(user, new QBEntityCallback<Void>() {
            @Override
            public void onSuccess(Void result, Bundle params) {
                done.countDown();
            }

            @Override
            public void onError(QBResponseException e) {
            }
        });
        assertEquals(true, done.await(10, TimeUnit.SECONDS));
        assertNotNull(chat.getPrivateChatManager());
    }
}
