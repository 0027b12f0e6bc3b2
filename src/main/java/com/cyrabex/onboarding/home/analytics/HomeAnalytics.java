/*
 * Reports home-screen button clicks to AnalyticsTracker, tagging each with a button label and the
 * screen name HomeScreen, the same string HomeActivity returns from getScreenName.
 */
package com.cyrabex.onboarding.home.analytics;

import com.cyrabex.analytics.AnalyticsTracker;

public class HomeAnalytics {

    private final AnalyticsTracker tracker;

    public HomeAnalytics(AnalyticsTracker tracker) {
        this.tracker = tracker;
    }

    public void trackLoginClick() {
        tracker.trackButtonClick("HomeScreen", "Login");
    }

    public void trackSignUpClick() {
        tracker.trackButtonClick("HomeScreen", "SignUp");
    }

}
