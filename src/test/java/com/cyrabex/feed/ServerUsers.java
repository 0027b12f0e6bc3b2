package com.cyrabex.feed;

import com.cyrabex.host.AppHost;
import com.google.gson.JsonObject;

import static org.junit.Assert.assertEquals;

/**
 * Other people of the feed tests, made on the app server stand-in as their own apps would: a
 * sign-up (v1/users) with a location, a profile update (age) and a profile picture.
 */
final class ServerUsers {

    static final String PASSWORD = "secret42";

    final int id;
    final String token;
    final String name;

    private ServerUsers(int id, String token, String name) {
        this.id = id;
        this.token = token;
        this.name = name;
    }

    /** Signs a person up at (lat, lon), aged {@code age}, with an approved profile picture. */
    static ServerUsers create(String name, String email, double lat, double lon, int age) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        body.addProperty("email", email);
        body.addProperty("password", PASSWORD);
        JsonObject location = new JsonObject();
        location.addProperty("lat", lat);
        location.addProperty("lon", lon);
        body.add("location", location);
        JsonObject login = call("POST", "v1/users", null, body);
        int id = login.getAsJsonObject("user").get("user_id").getAsInt();
        String token = login.get("token").getAsString();
        JsonObject profile = new JsonObject();
        profile.addProperty("age", age);
        call("PUT", "v1/users/" + id, token, profile);
        JsonObject picture = new JsonObject();
        picture.addProperty("file_name", "profile.jpg");
        picture.addProperty("type", 201201);
        call("POST", "v1/users/" + id + "/pictures", token, picture);
        return new ServerUsers(id, token, name);
    }

    /** A call on the server with this person's session; the reply must be a success. */
    JsonObject call(String method, String path) throws Exception {
        return call(method, path, token, null);
    }

    static JsonObject call(String method, String path, String token, JsonObject body) throws Exception {
        JsonObject reply = AppHost.serverCall(method, path, token, body);
        assertEquals(method + " " + path + ": " + reply, 0, reply.getAsJsonObject("status").get("code").getAsInt());
        return reply;
    }
}
