// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics), not served by any registry.
// Crash reporting is a service that can't be had here: reports are accepted and dropped.
package com.crashlytics.android;

public class Crashlytics {

    private Crashlytics() {
    }

    public static void logException(Throwable throwable) {
    }
}
