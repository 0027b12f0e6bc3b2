package com.cyrabex.main;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * What a new app process starts from, for what the JVM keeps between Robolectric tests: the app's
 * bus is EventBus.getDefault() (process-wide). Its main-thread poster would keep waiting for a
 * message the previous test's looper dropped, and deliver no MAIN event again.
 */
final class NewProcess {

    private NewProcess() {
    }

    static void start() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }
}
