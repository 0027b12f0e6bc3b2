package com.cyrabex.settings;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cyrabex.host.AppHost;
import com.cyrabex.main.MainActivity;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The signed-in person of the settings tests: an account with a profile picture on the stand-in
 * server, signed in on the log-in screen; the app then starts on the main screen.
 */
final class Me {

    private static int counter;

    final int id;
    final String email;
    final String password = "secret42";
    /** The sign-up session's token, for looking at the server's records. */
    final String token;

    private Me(int id, String email, String token) {
        this.id = id;
        this.email = email;
        this.token = token;
    }

    static Me create(String name) throws Exception {
        String email = "settings" + System.nanoTime() + "-" + (++counter) + "@example.org";
        JsonObject account = new JsonObject();
        account.addProperty("name", name);
        account.addProperty("email", email);
        account.addProperty("password", "secret42");
        JsonObject location = new JsonObject();
        location.addProperty("lat", 52.52);
        location.addProperty("lon", 13.40);
        account.add("location", location);
        JsonObject reply = call("POST", "users", null, account);
        Me me = new Me(reply.getAsJsonObject("user").get("user_id").getAsInt(), email, reply.get("token").getAsString());
        JsonObject picture = new JsonObject();
        picture.addProperty("file_name", "p" + me.id + ".jpg");
        picture.addProperty("type", 201201);
        call("POST", "users/" + me.id + "/pictures", reply.get("token").getAsString(), picture);
        return me;
    }

    /** Signs in on the log-in screen, then launches the app: the launcher leads to the main screen. */
    MainActivity signInAndStart() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AppHost.signIn(email, password);
        // The log-in screen's next screen is left unfollowed: the app is started again instead.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        // The log-in screen's sign-in has filled the profile session (UserSession2) too.
        com.cyrabex.user.manager.UserSession2 session = com.cyrabex.AppCyrabex.getComponent().getUserSession();
        AppHost.waitUntil(() -> session.getCurrentUser() != null && email.equals(session.getCurrentUser().getEmail()));
        MainActivity main = (MainActivity) AppHost.follow(AppHost.launch().get());
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** This user's record as the server holds it (GET v1/users/{me}). */
    JsonObject server(String path) throws IOException {
        return call("GET", path, token, null);
    }

    static JsonObject call(String method, String path, String token, JsonObject body) throws IOException {
        return AppHost.serverCall(method, "v1/" + path, token, body);
    }

    /** Taps the first shown view whose text is {@code text}. */
    static void tapText(Activity activity, String text) {
        tapText(activity.getWindow().getDecorView(), text);
    }

    /** Taps the first shown view under {@code root} whose text is {@code text}. */
    static void tapText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            fail("no \"" + text + "\" shown");
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the row of {@code list} that shows {@code label}, as a finger on the list would. */
    static void tapRow(android.widget.ListView list, String label) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (find(row, label) != null) {
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        fail("no row \"" + label + "\"");
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
