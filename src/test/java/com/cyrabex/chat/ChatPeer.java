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

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The other user's phone: signs up on the app-server stand-in (which makes its chat user in the
 * QuickBlox stand-in), posts a profile picture, and talks over its own chat connection.
 */
final class ChatPeer {

    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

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

    /**
     * Signs this user in on the phone under test, as its log-in screen does (AuthPolicy gets the
     * token, UserSession2 the profile); a following AppHost.launch() starts from that session.
     */
    ChatPeer signInOnThisPhone() throws Exception {
        com.cyrabex.AppCyrabex app = com.cyrabex.AppCyrabex.getInstance();
        com.cyrabex.operation.AccountManager accounts = new com.cyrabex.operation.AccountManager();
        com.cyrabex.AppCyrabex.getComponent().inject(accounts);
        assertTrue(accounts.createSignInOperation(new com.cyrabex.api.entity.SignInRequest(
                app.getString(com.cyrabex.R.string.cyrabex_app_type_id), app.getString(com.cyrabex.R.string.cyrabex_api_key),
                email, password), true, "email", System.currentTimeMillis()).authenticate().isSuccess());
        // as the log-in screen's interactor does on success
        java.lang.reflect.Field policy = com.cyrabex.operation.AccountManager.class.getDeclaredField("authPolicy");
        policy.setAccessible(true);
        ((com.cyrabex.session2.AuthPolicy) policy.get(accounts)).onLoginSucceeded();
        com.cyrabex.user.manager.UserSession2 session = com.cyrabex.AppCyrabex.getComponent().getUserSession();
        session.loginWithAuth(new com.cyrabex.user.entity.LoginAndPasswordAuthData(email, password));
        AppHost.waitUntil(() -> session.getCurrentUser() != null && email.equals(session.getCurrentUser().getEmail()));
        return this;
    }

    /**
     * The main screen the launcher leads a signed-in user to. The launcher (TutorialActivity)
     * first needs Google Play services, which Robolectric's device lacks (onboarding area); when
     * it stops there, MainActivity is started as it would start it.
     */
    static com.cyrabex.main.MainActivity mainScreen() throws Exception {
        android.app.Activity launcher = AppHost.launch().get();
        if (org.robolectric.Shadows.shadowOf(launcher).peekNextStartedActivity() == null) {
            launcher.startActivity(new android.content.Intent(launcher, com.cyrabex.main.MainActivity.class));
        }
        return (com.cyrabex.main.MainActivity) AppHost.follow(launcher);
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
        QBChatMessage message = new QBChatMessage();
        message.setBody(text);
        message.setProperty("save_to_history", "1");
        message.setProperty("cyrabex_msg_type", "0");
        message.setProperty("cyrabex_sender_user_id", String.valueOf(id));
        QBPrivateChat privateChat = chat.getPrivateChatManager().getChat(toChatUserId);
        if (privateChat == null) {
            privateChat = chat.getPrivateChatManager().createChat(toChatUserId, null);
        }
        privateChat.sendMessage(message);
    }

    void disconnect() throws Exception {
        if (chat != null && chat.isLoggedIn()) {
            chat.logout();
        }
    }

    private static JsonObject call(String method, String path, String token, JsonObject body) throws IOException {
        Request.Builder request = new Request.Builder()
                .url(AppHost.startServers().getBaseUrl() + "v1/" + path)
                .method(method, body == null ? null : RequestBody.create(JSON, body.toString()));
        if (token != null) {
            request.header("X-AUTH-TOKEN", token);
        }
        try (Response response = HTTP.newCall(request.build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }
}
