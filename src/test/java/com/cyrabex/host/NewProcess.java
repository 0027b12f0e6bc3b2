package com.cyrabex.host;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * What a new app process starts from, for what the JVM keeps between Robolectric tests: the app's
 * bus is EventBus.getDefault() (process-wide). Its main-thread poster would keep waiting for a
 * message the previous test's looper dropped, and deliver no MAIN event again. The app takes its bus
 * as it starts, before the test's setUp; dropping the default then gives the next test's app a new
 * bus. Glide's instance is dropped too: it keeps the image client of the app that made it, whose
 * HTTP cache is in that test's folder.
 */
public final class NewProcess {

    private NewProcess() {
    }

    public static void start() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Method glide = Glide.class.getDeclaredMethod("tearDown");
        glide.setAccessible(true);
        glide.invoke(null);
    }
}
