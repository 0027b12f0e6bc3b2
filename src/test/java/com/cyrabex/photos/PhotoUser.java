package com.cyrabex.photos;

import android.Manifest;
import android.app.Activity;

import com.cyrabex.host.AppHost;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/**
 * The person of the photo tests: an account on the app server stand-in (with a location, so the
 * log-in fills the profile session), signed in on the log-in screen; the S3 stand-in read as the
 * app's image loader would.
 */
public final class PhotoUser {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static int counter;

    final int id;
    final String email;
    final String token;

    private PhotoUser(int id, String email, String token) {
        this.id = id;
        this.email = email;
        this.token = token;
    }

    /** A new account near Berlin with the given pictures (type ids, e.g. 201201 profile, 201202 public). */
    public static PhotoUser create(String name, int... pictureTypes) throws IOException {
        String email = "photos" + System.nanoTime() + "-" + (++counter) + "@example.org";
        JsonObject account = new JsonObject();
        account.addProperty("name", name);
        account.addProperty("email", email);
        account.addProperty("password", "secret42");
        JsonObject location = new JsonObject();
        location.addProperty("lat", 52.52);
        location.addProperty("lon", 13.40);
        account.add("location", location);
        JsonObject reply = call("POST", "v1/users", null, account);
        PhotoUser user = new PhotoUser(reply.getAsJsonObject("user").get("user_id").getAsInt(), email,
                reply.get("token").getAsString());
        for (int i = 0; i < pictureTypes.length; i++) {
            JsonObject picture = new JsonObject();
            picture.addProperty("file_name", "p" + user.id + "_" + i + ".jpg");
            picture.addProperty("type", pictureTypes[i]);
            call("POST", "v1/users/" + user.id + "/pictures", user.token, picture);
        }
        return user;
    }

    /** Signs in on the log-in screen, then launches the app; returns the screen the launcher leads to. */
    public Activity signInAndStart() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AppHost.signIn(email, "secret42");
        // The log-in screen's next screen is left: the app is started again instead.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        return AppHost.follow(AppHost.launch().get());
    }

    /** This user's record as the server holds it. */
    public JsonObject server() throws IOException {
        return call("GET", "v1/users/" + id, token, null).getAsJsonObject("user");
    }

    static JsonObject call(String method, String path, String token, JsonObject body) throws IOException {
        return AppHost.serverCall(method, path, token, body);
    }

    /** The bytes at a media URL (the S3 stand-in), or null when nothing is stored there. */
    public static byte[] fetch(String url) throws IOException {
        try (Response response = HTTP.newCall(new Request.Builder().url(url).build()).execute()) {
            return response.isSuccessful() ? response.body().bytes() : null;
        }
    }

    /** Stores bytes at a media URL of the S3 stand-in, as the user's earlier upload did. */
    public static void store(String url, byte[] data) throws IOException {
        HTTP.newCall(new Request.Builder().url(url).put(RequestBody.create(MediaType.parse("image/jpeg"), data)).build())
                .execute().close();
    }
}
