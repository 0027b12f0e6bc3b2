/*
 * Logs relationship-screen analytics under a fixed screen name. trackScreen records a screen view.
 * Each tab view records a button click named ViewSent or ViewReceived and sets the analytics view
 * name to the screen name plus that suffix; for example, screen name X gives X_ViewSent.
 */
package com.cyrabex.relationships.tracking;

import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.analytics.AnalyticsTracker;

public class RelationshipsTracker {

    private final AnalyticsTracker eventLogger;
    private final AccengageManager analytics;
    private final String screenName;

    public RelationshipsTracker(AnalyticsTracker eventLogger, AccengageManager analytics, String screenName) {
        this.eventLogger = eventLogger;
        this.analytics = analytics;
        this.screenName = screenName;
    }

    public void trackScreen() {
        eventLogger.trackScreen(screenName);
    }

    public void trackViewSent() {
        eventLogger.trackButtonClick(screenName, "ViewSent");
        analytics.setViewName(screenName + "_ViewSent");
    }

    public void trackViewReceived() {
        eventLogger.trackButtonClick(screenName, "ViewReceived");
        analytics.setViewName(screenName + "_ViewReceived");
    }
}
