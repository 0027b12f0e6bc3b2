/*
 * Forwards boost selection and boost purchase events to the shared analytics tracker as labelled
 * button clicks, all filed under one fixed screen name, with the product label passed through
 * unchanged.
 */
package com.cyrabex.profile.boost.analytics;

import com.cyrabex.analytics.AnalyticsTracker;

public class ComposeBoostAnalytics {

    private static final String SCREEN_NAME = "ProfileBoostComposeScreen";
    private final AnalyticsTracker tracker;

    public ComposeBoostAnalytics(AnalyticsTracker tracker) {
        this.tracker = tracker;
    }

    public void trackBoostSelect(String label) {
        tracker.trackButtonClickWithLabel(SCREEN_NAME, "BoostSelect", label);
    }

    public void trackBoostPurchase(String label) {
        tracker.trackButtonClickWithLabel(SCREEN_NAME, "BoostPurchase", label);
    }
}
