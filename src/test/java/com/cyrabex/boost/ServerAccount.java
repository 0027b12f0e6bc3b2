package com.cyrabex.boost;

import com.cyrabex.host.AppHost;
import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * An account made on the stand-in server as the app's sign-up would make it (unique email, an
 * approved profile picture), for the paid and background jobs' tests, and the v1 calls they check
 * the server with.
 */
public final class ServerAccount {

    public final int id;
    public final String email;
    public final String password = "secret42";
    private final String token;

    private ServerAccount(int id, String email, String token) {
        this.id = id;
        this.email = email;
        this.token = token;
    }

    /** Signs up with a unique email, a profile picture and, when given, a location. */
    public static ServerAccount signUp(String name, Double lat, Double lon) throws IOException {
        String email = name.toLowerCase() + System.nanoTime() + "@example.org";
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        body.addProperty("email", email);
        body.addProperty("password", "secret42");
        if (lat != null) {
            JsonObject location = new JsonObject();
            location.addProperty("lat", lat);
            location.addProperty("lon", lon);
            body.add("location", location);
        }
        JsonObject reply = call("POST", "users", null, body);
        ServerAccount account = new ServerAccount(reply.getAsJsonObject("user").get("user_id").getAsInt(), email,
                reply.get("token").getAsString());
        JsonObject picture = new JsonObject();
        picture.addProperty("file_name", "p" + account.id + ".jpg");
        picture.addProperty("type", 201201);
        account.send("POST", "users/" + account.id + "/pictures", picture);
        return account;
    }

    /** Signs up, then signs in on the app's log-in screen, so a launch opens the main screen. */
    public static ServerAccount signUpAndSignIn(String name, Double lat, Double lon) throws Exception {
        ServerAccount account = signUp(name, lat, lon);
        AppHost.signIn(account.email, account.password);
        return account;
    }

    public JsonObject send(String method, String path, JsonObject body) throws IOException {
        return call(method, path, token, body);
    }

    private static JsonObject call(String method, String path, String token, JsonObject body) throws IOException {
        return AppHost.serverCall(method, "v1/" + path, token, body);
    }
}
