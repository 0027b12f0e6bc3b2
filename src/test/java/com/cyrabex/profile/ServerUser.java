package com.cyrabex.profile;

import com.cyrabex.host.AppHost;
import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Another user's app, as far as the tests need it: it signs up on the stand-in server and sends
 * the v1 calls that app would send (pictures, relationships, profile views).
 */
final class ServerUser {

    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    final int id;
    final String email;
    final String password = "secret42";
    private final String token;

    private ServerUser(int id, String email, String token) {
        this.id = id;
        this.email = email;
        this.token = token;
    }

    /** Signs up a new account with a unique email and an approved profile picture. */
    static ServerUser signUp(String name) throws IOException {
        String email = name.toLowerCase() + System.nanoTime() + "@example.org";
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        body.addProperty("email", email);
        body.addProperty("password", "secret42");
        JsonObject reply = call("POST", "users", null, body);
        ServerUser user = new ServerUser(reply.getAsJsonObject("user").get("user_id").getAsInt(), email,
                reply.get("token").getAsString());
        JsonObject picture = new JsonObject();
        picture.addProperty("file_name", "p" + user.id + ".jpg");
        picture.addProperty("type", 201201);
        user.send("POST", "users/" + user.id + "/pictures", picture);
        return user;
    }

    /**
     * Adds a picture or video as that app would: POST users/{me}/pictures or video, then the file
     * goes to the storage address the server names for it. Returns the server's media JSON.
     */
    JsonObject upload(boolean video, int type, byte[] data) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("file_name", (video ? "v" : "p") + System.nanoTime() + (video ? ".mp4" : ".jpg"));
        body.addProperty("type", type);
        JsonObject media = send("POST", "users/" + id + (video ? "/video" : "/pictures"), body)
                .getAsJsonObject(video ? "video" : "picture");
        String url = video ? media.getAsJsonObject("sproutVideo").getAsJsonObject("assets")
                .getAsJsonObject("videos").get("720p").getAsString() : media.get("original").getAsString();
        HTTP.newCall(new Request.Builder().url(url).put(RequestBody.create(null, data)).build()).execute().close();
        return media;
    }

    /** POST users/{me}/relationships with the given type towards {@code other}. */
    JsonObject relate(ServerUser other, int type) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("user_id", other.id);
        body.addProperty("type", type);
        return send("POST", "users/" + id + "/relationships", body);
    }

    JsonObject send(String method, String path, JsonObject body) throws IOException {
        return call(method, path, token, body);
    }

    private static JsonObject call(String method, String path, String token, JsonObject body) throws IOException {
        return AppHost.serverCall(method, "v1/" + path, token, body);
    }
}
