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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import qbserver.QbServer;
import s3server.S3StandIn;

/**
 * The host's part, as a device would do it: the stand-in servers on the ports the app's settings
 * name, the launcher activity from the manifest, what the screen shows.
 */
public final class AppHost {

    private static StubServer server;

    private AppHost() {
    }

    /** Starts the app server, QuickBlox and S3 stand-ins once per JVM, where the settings point. */
    public static synchronized StubServer startServers() throws IOException {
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
