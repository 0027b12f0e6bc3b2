// Stand-in for play-services-analytics' GoogleAnalytics (com.google.android.gms.analytics), not
// served by any registry. Google Analytics can't be had here: it hands out Trackers whose hits are
// dropped.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }
}
