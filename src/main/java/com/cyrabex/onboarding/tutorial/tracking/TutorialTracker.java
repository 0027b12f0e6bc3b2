/*
 * Reports tutorial interactions to the analytics tracker under the screen name TutorialScreen:
 * each page change, labelled with its zero-based page index, and each Next and Skip tap.
 */
package com.cyrabex.onboarding.tutorial.tracking;

import com.cyrabex.analytics.AnalyticsTracker;

public class TutorialTracker {

    private final AnalyticsTracker analyticsTracker;

    public TutorialTracker(AnalyticsTracker analyticsTracker) {
        this.analyticsTracker = analyticsTracker;
    }

    public void trackPageChange(int position) {
        analyticsTracker.trackButtonClickWithLabel("TutorialScreen", "ChangePage", String.valueOf(position));
    }

    public void trackNextPage() {
        analyticsTracker.trackButtonClick("TutorialScreen", "NextPage");
    }

    public void trackSkip() {
        analyticsTracker.trackButtonClick("TutorialScreen", "Skip");
    }
}
