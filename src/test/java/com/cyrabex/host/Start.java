package com.cyrabex.host;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/**
 * README's start command (`mvn -B test -Dtest=Start`): starts the stand-in servers, creates the
 * Application named in the manifest, launches its LAUNCHER activity, prints the screen's text and
 * writes a PNG of it. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        AppHost.startServers();
        Activity activity = AppHost.launch().get();
        ShadowLooper.idleMainLooper();
        File png = new File(System.getProperty("start.png", "target/start.png"));
        AppHost.writePng(activity, png);
        System.out.println("Screen: " + activity.getClass().getName());
        for (String text : AppHost.visibleText(activity)) {
            System.out.println("  " + text);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
