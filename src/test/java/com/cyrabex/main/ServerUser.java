/*
 * Creates an extra account on the app server through its HTTP API and then acts as that user in
 * tests. It can add and list relationships, record a profile picture, or send a chat message over
 * the user's own QuickBlox connection. signUp posts to v1/users, and the constructor reads the
 * user id, token and chat credentials from that answer. The later methods pass that token, and
 * every HTTP request goes through call to AppHost.serverCall.
 */
package com.cyrabex.main;

import android.os.Bundle;

import com.cyrabex.host.AppHost;
import com.google.gson.JsonObject;
import com.quickblox.chat.QBChatService;
import com.quickblox.chat.QBPrivateChat;
import com.quickblox.chat.listeners.QBMessageSentListener;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;

/**
 * Another user of the app server stand-in, talking to its API as that user's own app would.
 */
final class ServerUser {
    /**
     * Shared by all instances and incremented by each signUp, so emails made in one run differ
     * even before the nanoTime suffix is added.
     */
    private static int counter;

    final int id;
    final String name;
    final String email;
    final String password;
    /**
     * Token from the sign-up answer, passed by relate, withProfilePicture and relationships;
     * signUp itself sends none.
     */
    final String token;
    /** This user's chat account, made by the app server on sign-up. */
    final QBUser chatUser;

    /**
     * Expects the sign-up answer to hold user.user_id, token, and quickblox.user with login,
     * password and id.
     */
    private ServerUser(String name, String email, String password, JsonObject login) {
        this.name = name;
        this.email = email;
        this.password = password;
        this.id = login.getAsJsonObject("user").get("user_id").getAsInt();
        this.token = login.get("token").getAsString();
        JsonObject qb = login.getAsJsonObject("quickblox").getAsJsonObject("user");
        this.chatUser = new QBUser(qb.get("login").getAsString(), qb.get("password").getAsString());
        // sendChatText addresses a recipient's private chat by this id, so it must be set here.
        this.chatUser.setId(qb.get("id").getAsInt());
    }

    /** Signs a new user up (POST v1/users) near the given place. */
    static ServerUser signUp(String name, double lat, double lon) throws IOException {
        String email = "main" + (++counter) + "-" + System.nanoTime() + "@example.org";
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        body.addProperty("email", email);
        body.addProperty("password", "secret42");
        JsonObject location = new JsonObject();
        location.addProperty("lat", lat);
        location.addProperty("lon", lon);
        body.add("location", location);
        // The same password literal goes into the body and the field, so later log-ins with
        // password match the account.
        return new ServerUser(name, email, "secret42", call("POST", "v1/users", null, body));
    }

    /** Adds a relationship of the given type (e.g. favourite 200902, block 200901) to another user. */
    JsonObject relate(int otherId, int type) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("user_id", otherId);
        body.addProperty("type", type);
        // Posts to this user's own relationships path and returns the server's JSON answer as it
        // came.
        return call("POST", "v1/users/" + id + "/relationships", token, body);
    }

    /** Adds the record of an uploaded profile picture (POST v1/users/{id}/pictures). */
    ServerUser withProfilePicture() throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("file_name", "profile.jpg");
        body.addProperty("type", 201201);
        // Only the picture record is posted, with no image bytes; the answer is dropped and this
        // is returned so it can follow signUp in one chain.
        call("POST", "v1/users/" + id + "/pictures", token, body);
        return this;
    }

    /**
     * Sends a chat text to another user from this user's own chat connection, as the app's
     * PrivateChatManager does, and waits until the chat server has stored it.
     */
    void sendChatText(ServerUser to, String text) throws Exception {
        // A new chat service for each call, logged in as this user and logged out at the end.
        QBChatService chat = new QBChatService();
        CountDownLatch done = new CountDownLatch(1);
        // Login is asynchronous and the latch waits for onSuccess; onError does nothing, so a
        // failed login shows only as the 10-second await below returning false.
        chat.login(chatUser, new QBEntityCallback<Void>() {
            @Override
            public void onSuccess(Void result, Bundle params) {
                done.countDown();
            }

            @Override
            public void onError(QBResponseException e) {
            }
        });
        assertTrue("chat login", done.await(10, TimeUnit.SECONDS));
        QBChatMessage message = new QBChatMessage();
        message.setBody(text);
        message.setProperty("save_to_history", "1");
        message.setProperty("cyrabex_msg_type", "0");
        // The sender's app user id travels as a string property next to the message type.
        message.setProperty("cyrabex_sender_user_id", String.valueOf(id));
        QBPrivateChat privateChat = chat.getPrivateChatManager().createChat(to.chatUser.getId(), null);
        CountDownLatch sent = new CountDownLatch(1);
        // The listener is added before sendMessage so the sent callback cannot come before anyone
        // waits for it.
        privateChat.addMessageSentListener(new QBMessageSentListener<QBPrivateChat>() {
            @Override
            public void processMessageSent(QBPrivateChat c, QBChatMessage m) {
                sent.countDown();
            }

            @Override
            public void processMessageFailed(QBPrivateChat c, QBChatMessage m) {
            }
        });
        privateChat.sendMessage(message);
        // As with login, processMessageFailed is empty, so a failed send shows as a timeout;
        // logout runs only when both waits succeed.
        assertTrue("message stored", sent.await(10, TimeUnit.SECONDS));
        chat.logout();
    }

    /**
     * The type goes into the query string unchanged; the server's answer is returned as JSON.
     */
    JsonObject relationships(int type) throws IOException {
        return call("GET", "v1/users/" + id + "/relationships?type=" + type, token, null);
    }

    /**
     * The token is null for calls made before an account exists, as in signUp.
     */
    static JsonObject call(String method, String path, String token, JsonObject body) throws IOException {
        return AppHost.serverCall(method, path, token, body);
    }
}
