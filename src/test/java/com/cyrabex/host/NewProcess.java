package com.cyrabex.host;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * What a new app process starts from, for what the JVM keeps between Robolectric tests: the app's
 * bus is EventBus.getDefault() (process-wide). Its main-thread poster would keep waiting for a
 * message the previous test's looper dropped, and deliver no MAIN event again. The app takes its bus
 * as it starts, before the test's setUp; dropping the default then gives the next test's app a new
 * bus.
 */
public final class NewProcess {

    private NewProcess() {
    }

    public static void start() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }
}
