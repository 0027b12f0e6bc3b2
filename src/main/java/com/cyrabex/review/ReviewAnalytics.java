/*
 * Logs button clicks of the in-app review prompt through AnalyticsTracker. Each method sends a
 * fixed step name (step 1, App Store step 2 or email step 2) with "Yes" or "No".
 */
package com.cyrabex.review;

import com.cyrabex.analytics.AnalyticsTracker;

public class ReviewAnalytics {
    private static final String TAG = ReviewAnalytics.class.getSimpleName();

    private final AnalyticsTracker analytics;

    public ReviewAnalytics(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    public void logStep1Yes() {
        analytics.trackButtonClick("InAppReviewStep1", "Yes");
    }

    public void logStep1No() {
        analytics.trackButtonClick("InAppReviewStep1", "No");
    }

    /**
     * FeedbackDialogs calls the AppStore pair from its Play Store dialog.
     */
    public void logAppStoreYes() {
        analytics.trackButtonClick("InAppReviewStep2AppStore", "Yes");
    }

    public void logAppStoreNo() {
        analytics.trackButtonClick("InAppReviewStep2AppStore", "No");
    }

    public void logEmailYes() {
        analytics.trackButtonClick("InAppReviewStep2Email", "Yes");
    }

    public void logEmailNo() {
        analytics.trackButtonClick("InAppReviewStep2Email", "No");
    }
}
