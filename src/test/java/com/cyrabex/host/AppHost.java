package com.cyrabex.host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrabex.R;
import com.cyrabex.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import qbserver.QbServer;
import s3server.S3StandIn;

/**
 * The host's part, as a device would do it: the stand-in servers on the ports the app's settings
 * name, the launcher activity from the manifest, what the screen shows.
 */
public final class AppHost {

    private static final okhttp3.OkHttpClient HTTP = new okhttp3.OkHttpClient();

    private static StubServer server;

    private AppHost() {
    }

    /**
     * Starts the app server, QuickBlox and S3 stand-ins once per JVM, where the settings point;
     * each test calls it first, and it drops the process-wide bus so that the next test's app starts
     * on a new one, as a new process would (NewProcess).
     */
    public static synchronized StubServer startServers() throws Exception {
        NewProcess.start();
        if (server == null) {
            Context context = RuntimeEnvironment.getApplication();
            server = StubServer.start(port(context.getString(R.string.server_url)));
            new QbServer(port(context.getString(R.string.qb_server_api_domain_with_protocol))).start();
            S3StandIn.start(port(context.getString(R.string.s3_endpoint)));
        }
        return server;
    }

    private static int port(String url) {
        return Uri.parse(url).getPort();
    }

    /** Launches the manifest's MAIN/LAUNCHER activity. */
    public static ActivityController<Activity> launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Builds and shows the activity that {@code from} started last, as the system would. */
    public static Activity follow(Activity from) throws Exception {
        Intent[] started = {shadowOf(from).getNextStartedActivity()};
        if (started[0] == null) {
            // A start that follows a background answer may come a little later.
            waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        }
        Intent next = started[0];
        @SuppressWarnings("unchecked")
        Class<Activity> type = (Class<Activity>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Runs the main looper until {@code condition} holds, while the app's background threads (its
     * request sender, OkHttp, the chat connection) talk to the stand-in servers; fails after 20 s.
     */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 20 s");
            }
            Thread.sleep(20);
        }
    }

    /**
     * Signs in on the app's log-in screen (email, password, its save button) and waits until the
     * screen moves on; a following launch() starts from the stored session.
     */
    public static void signIn(String email, String password) throws Exception {
        // Started activities are listed app-wide: an earlier one must not pass for the log-in's.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity login = Robolectric.buildActivity(com.cyrabex.onboarding.login.LoginActivity.class).setup().get();
        ((android.support.design.widget.TextInputLayout) login.findViewById(R.id.login_email_input_layout))
                .getEditText().setText(email);
        ((android.support.design.widget.TextInputLayout) login.findViewById(R.id.login_password_input_layout))
                .getEditText().setText(password);
        login.findViewById(R.id.button_save).performClick();
        waitUntil(() -> shadowOf(login).getNextStartedActivity() != null);
    }

    /**
     * Makes an account on the app server stand-in as another device would (POST v1/users), without
     * touching this app's stored session; returns the server's JSON reply.
     */
    public static String createAccount(String name, String email, String password) throws IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                RuntimeEnvironment.getApplication().getString(R.string.server_url) + "v1/users").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        com.google.gson.JsonObject body = new com.google.gson.JsonObject();
        body.addProperty("name", name);
        body.addProperty("email", email);
        body.addProperty("password", password);
        c.getOutputStream().write(body.toString().getBytes("UTF-8"));
        try (java.util.Scanner in = new java.util.Scanner(c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /**
     * Sends one call to the app server stand-in as another device would ({@code path} below
     * R.string.server_url, e.g. "v1/users"), with {@code token} as X-AUTH-TOKEN when given; returns
     * the JSON reply.
     */
    public static com.google.gson.JsonObject serverCall(String method, String path, String token,
            com.google.gson.JsonObject body) throws IOException {
        okhttp3.Request.Builder request = new okhttp3.Request.Builder()
                .url(RuntimeEnvironment.getApplication().getString(R.string.server_url) + path)
                .method(method, body == null ? null : okhttp3.RequestBody.create(
                        okhttp3.MediaType.parse("application/json; charset=utf-8"), body.toString()));
        if (token != null) {
            request.header("X-AUTH-TOKEN", token);
        }
        try (okhttp3.Response response = HTTP.newCall(request.build()).execute()) {
            return new com.google.gson.JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    /** The text of every shown TextView (buttons included), in layout order. */
    public static List<String> visibleText(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the window to a PNG (needs @GraphicsMode(NATIVE) on the caller). */
    public static void writePng(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
