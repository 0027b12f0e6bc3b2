package com.cyrabex;

import android.os.Handler;

/**
 * Posts work to a handler's thread.
 */
public final class HandlerUtils {
    private HandlerUtils() {
    }

    public static void post(Handler handler, Runnable runnable) {
        handler.post(runnable);
    }
}
