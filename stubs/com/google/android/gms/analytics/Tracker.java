// Stand-in for play-services-analytics' Tracker (com.google.android.gms.analytics), not served by
// any registry. The analytics service can't be had here: hits are accepted and dropped.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    Tracker() {
    }

    public void setScreenName(String screenName) {
    }

    public void send(Map<String, String> params) {
    }
}
