/*
 * Records the feedback screen's skip and send button clicks with the AnalyticsTracker, both under
 * the same fixed screen name.
 */
package com.cyrabex.profile.feedback.tracking;

import com.cyrabex.analytics.AnalyticsTracker;

public class FeedbackTrackerImpl {

    /**
     * Matches the name that FeedbackActivity.getScreenName returns.
     */
    private static final String screenName = "AppFeedbackScreen";

    private final AnalyticsTracker analyticsTracker;

    public FeedbackTrackerImpl(AnalyticsTracker analyticsTracker) {
        this.analyticsTracker = analyticsTracker;
    }

    public void trackSkipFeedback() {
        analyticsTracker.trackButtonClick(screenName, "SkipFeedback");
    }

    public void trackSendFeedback() {
        analyticsTracker.trackButtonClick(screenName, "SendFeedback");
    }
}
