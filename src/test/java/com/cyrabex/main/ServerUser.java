package com.cyrabex.main;

import com.cyrabex.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Another user of the app server stand-in, talking to its API as that user's own app would.
 */
final class ServerUser {
    private static final MediaType JSON = MediaType.parse("application/json");
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static int counter;

    final int id;
    final String name;
    final String email;
    final String password;
    final String token;

    private ServerUser(String name, String email, String password, JsonObject login) {
        this.name = name;
        this.email = email;
        this.password = password;
        this.id = login.getAsJsonObject("user").get("user_id").getAsInt();
        this.token = login.get("token").getAsString();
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
        return new ServerUser(name, email, "secret42", call("POST", "v1/users", null, body));
    }

    /** Adds a relationship of the given type (e.g. favourite 200902, block 200901) to another user. */
    JsonObject relate(int otherId, int type) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("user_id", otherId);
        body.addProperty("type", type);
        return call("POST", "v1/users/" + id + "/relationships", token, body);
    }

    /** Adds the record of an uploaded profile picture (POST v1/users/{id}/pictures). */
    ServerUser withProfilePicture() throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("file_name", "profile.jpg");
        body.addProperty("type", 201201);
        call("POST", "v1/users/" + id + "/pictures", token, body);
        return this;
    }

    JsonObject relationships(int type) throws IOException {
        return call("GET", "v1/users/" + id + "/relationships?type=" + type, token, null);
    }

    static JsonObject call(String method, String path, String token, JsonObject body) throws IOException {
        String base = RuntimeEnvironment.getApplication().getString(R.string.server_url);
        Request.Builder request = new Request.Builder().url(base + path)
                .method(method, body == null ? null : RequestBody.create(JSON, body.toString()));
        if (token != null) {
            request.header("X-AUTH-TOKEN", token);
        }
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }
}
