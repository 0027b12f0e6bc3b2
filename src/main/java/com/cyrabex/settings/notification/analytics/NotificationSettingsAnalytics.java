/*
 * Reports the two button presses on the notification settings screen, save and back, to the
 * analytics tracker, each as a button click under one shared screen name.
 */
package com.cyrabex.settings.notification.analytics;

import com.cyrabex.analytics.AnalyticsTracker;

public class NotificationSettingsAnalytics {
    private final AnalyticsTracker tracker;

    public NotificationSettingsAnalytics(AnalyticsTracker tracker) {
        this.tracker = tracker;
    }

    public void logSaveAction() {
        tracker.trackButtonClick("EditProfileNotificationsSettingsScreen",
                "SaveAction");
    }

    public void logBackAction() {
        tracker.trackButtonClick("EditProfileNotificationsSettingsScreen",
                "BackAction");
    }
}
