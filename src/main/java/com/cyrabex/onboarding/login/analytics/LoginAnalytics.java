/*
 * Reports clicks on the login screen's buttons (Facebook, login, forgot password, back) to
 * AnalyticsTracker, each under the screen name LoginScreen, which LoginActivity also returns from
 * getScreenName. The fragment calls the Facebook method, and the activity calls the other three.
 */
package com.cyrabex.onboarding.login.analytics;

import com.cyrabex.analytics.AnalyticsTracker;

public class LoginAnalytics {

    private final AnalyticsTracker tracker;

    public LoginAnalytics(AnalyticsTracker tracker) {
        this.tracker = tracker;
    }

    public void trackFacebookClick() {
        tracker.trackButtonClick("LoginScreen", "FBButton");
    }

    public void trackLoginClick() {
        tracker.trackButtonClick("LoginScreen", "Login");
    }

    public void trackForgotPasswordClick() {
        tracker.trackButtonClick("LoginScreen", "ForgotPassword");
    }

    public void trackBackClick() {
        tracker.trackButtonClick("LoginScreen", "Back");
    }

}
