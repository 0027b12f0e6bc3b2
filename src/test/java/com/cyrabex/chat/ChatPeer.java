package com.cyrabex.chat;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.cyrabex.host.AppHost;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quickblox.chat.QBChatService;
import com.quickblox.chat.QBPrivateChat;
import com.quickblox.chat.exception.QBChatException;
import com.quickblox.chat.listeners.QBMessageListener;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The other user's phone: signs up on the app-server stand-in with a location (which makes its
 * chat user in the QuickBlox stand-in), posts a profile picture, and talks over its own chat
 * connection; signInOnThisPhone signs it in on the phone under test instead.
 */
final class ChatPeer {

    private static final OkHttpClient HTTP = new OkHttpClient();

    final int id;
    final String email;
    final String password = "secret42";
    final QBUser chatUser;
    final String token;
    final List<QBChatMessage> received = new CopyOnWriteArrayList<>();
    QBChatService chat;

    private ChatPeer(int id, String email, String token, QBUser chatUser) {
        this.id = id;
        this.email = email;
        this.token = token;
        this.chatUser = chatUser;
    }

    static ChatPeer signUp(String name) throws IOException {
        String email = name.toLowerCase() + System.nanoTime() + "@example.org";
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        body.addProperty("email", email);
        body.addProperty("password", "secret42");
        JsonObject location = new JsonObject();
        location.addProperty("lat", 52.52);
        location.addProperty("lon", 13.40);
        body.add("location", location);
        JsonObject reply = call("POST", "users", null, body);
        JsonObject qb = reply.getAsJsonObject("quickblox").getAsJsonObject("user");
        QBUser chatUser = new QBUser(qb.get("login").getAsString(), qb.get("password").getAsString());
        chatUser.setId(qb.get("id").getAsInt());
        ChatPeer peer = new ChatPeer(reply.getAsJsonObject("user").get("user_id").getAsInt(), email,
                reply.get("token").getAsString(), chatUser);
        JsonObject picture = new JsonObject();
        picture.addProperty("file_name", "p" + peer.id + ".jpg");
        picture.addProperty("type", 201201);
        call("POST", "users/" + peer.id + "/pictures", peer.token, picture);
        return peer;
    }

    /** Signs this user in on the phone under test through its log-in screen. */
    ChatPeer signInOnThisPhone() throws Exception {
        AppHost.signIn(email, password);
        return this;
    }

    /** Launches the app, which opens the main screen for the signed-in user. */
    static com.cyrabex.main.MainActivity mainScreen() throws Exception {
        return (com.cyrabex.main.MainActivity) AppHost.follow(AppHost.launch().get());
    }

    /** Logs this user's own chat connection in; incoming messages are kept in {@link #received}. */
    ChatPeer connect() throws InterruptedException {
        chat = new QBChatService();
        CountDownLatch done = new CountDownLatch(1);
        chat.login(chatUser, new QBEntityCallback<Void>() {
            @Override
            public void onSuccess(Void result, Bundle params) {
                done.countDown();
            }

            @Override
            public void onError(QBResponseException e) {
            }
        });
        assertTrue("peer chat login", done.await(10, TimeUnit.SECONDS));
        chat.getPrivateChatManager().addPrivateChatManagerListener((privateChat, local) ->
                privateChat.addMessageListener(new QBMessageListener<QBPrivateChat>() {
                    @Override
                    public void processMessage(QBPrivateChat c, QBChatMessage message) {
                        received.add(message);
                    }

                    @Override
                    public void processError(QBPrivateChat c, QBChatException e, QBChatMessage message) {
                    }
                }));
        return this;
    }

    /** A text as the app's PrivateChatManager sends one (kept in history, typed as text). */
    void sendText(int toChatUserId, String text) throws Exception {
        send(toChatUserId, 0, text);
    }

    /** A shared picture (type 1) of this user's bucket, as PrivateChatManager.sendPhoto sends it. */
    void sendPhoto(int toChatUserId, String fileName) throws Exception {
        send(toChatUserId, 1, "_cyrabex_photo", "cyrabex_picture", fileName);
    }

    /** A location (type 2), as PrivateChatManager.sendLocation sends it. */
    void sendLocation(int toChatUserId, double latitude, double longitude) throws Exception {
        send(toChatUserId, 2, "_cyrabex_location", "cyrabex_location_latitude", String.valueOf(latitude),
                "cyrabex_location_longitude", String.valueOf(longitude));
    }

    /** Sends a message of the given type with extra properties (name, value, ...) and waits until the server has it. */
    void send(int toChatUserId, int type, String body, String... properties) throws Exception {
        QBChatMessage message = new QBChatMessage();
        message.setBody(body);
        message.setProperty("save_to_history", "1");
        message.setProperty("cyrabex_msg_type", String.valueOf(type));
        message.setProperty("cyrabex_sender_user_id", String.valueOf(id));
        for (int i = 0; i < properties.length; i += 2) {
            message.setProperty(properties[i], properties[i + 1]);
        }
        QBPrivateChat privateChat = chat.getPrivateChatManager().getChat(toChatUserId);
        if (privateChat == null) {
            privateChat = chat.getPrivateChatManager().createChat(toChatUserId, null);
        }
        CountDownLatch sent = new CountDownLatch(1);
        privateChat.addMessageSentListener(new com.quickblox.chat.listeners.QBMessageSentListener<QBPrivateChat>() {
            @Override
            public void processMessageSent(QBPrivateChat c, QBChatMessage m) {
                if (m == message) {
                    sent.countDown();
                }
            }

            @Override
            public void processMessageFailed(QBPrivateChat c, QBChatMessage m) {
            }
        });
        privateChat.sendMessage(message);
        assertTrue("peer message stored", sent.await(10, TimeUnit.SECONDS));
    }

    /** This user's unread messages over all chats, as the chat server's REST API counts them. */
    int serverUnreadTotal() throws Exception {
        new com.quickblox.auth.session.QueryCreateSession(new QBUser(chatUser.getLogin(), chatUser.getPassword())).perform();
        return com.quickblox.chat.QBRestChatService.getTotalUnreadMessagesCount(null, null).perform();
    }

    /** The dialogs this user has on the chat server. */
    int serverDialogCount() throws Exception {
        new com.quickblox.auth.session.QueryCreateSession(new QBUser(chatUser.getLogin(), chatUser.getPassword())).perform();
        return com.quickblox.chat.QBRestChatService.getChatDialogs(com.quickblox.chat.model.QBDialogType.PRIVATE, null).perform().size();
    }

    /** This user's relationships of a type (e.g. block 200901) on the app server. */
    JsonObject relationships(int type) throws IOException {
        return call("GET", "users/" + id + "/relationships?type=" + type, token, null);
    }

    /** This user's push subscriptions on the chat server (GET /subscriptions.json with a session of its own). */
    com.google.gson.JsonArray serverPushSubscriptions() throws Exception {
        String token = new com.quickblox.auth.session.QueryCreateSession(
                new QBUser(chatUser.getLogin(), chatUser.getPassword())).perform().getToken();
        Request request = new Request.Builder().header("QB-Token", token).url(org.robolectric.RuntimeEnvironment
                .getApplication().getString(com.cyrabex.R.string.qb_server_api_domain_with_protocol) + "subscriptions.json").build();
        try (Response response = HTTP.newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonArray();
        }
    }

    void disconnect() throws Exception {
        if (chat != null && chat.isLoggedIn()) {
            chat.logout();
        }
    }

    private static JsonObject call(String method, String path, String token, JsonObject body) throws IOException {
        return AppHost.serverCall(method, "v1/" + path, token, body);
    }
}
