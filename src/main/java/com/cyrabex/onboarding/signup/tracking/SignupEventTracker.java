/*
 * Records taps on the signup screen as button-click events, each under the SignupScreen name with
 * a fixed label. SignupActivity and SignupFragment call these before acting on a tap.
 */
package com.cyrabex.onboarding.signup.tracking;

import com.cyrabex.analytics.AnalyticsTracker;

public class SignupEventTracker {

    /**
     * Same text as SignupActivity's getScreenName, but kept as a separate literal.
     */
    private static final String SCREEN = "SignupScreen";

    private final AnalyticsTracker tracker;

    public SignupEventTracker(AnalyticsTracker tracker) {
        this.tracker = tracker;
    }

    public void trackFacebookTapped() {
        tracker.trackButtonClick(SCREEN, "FBButton");
    }

    public void trackSignUpTapped() {
        tracker.trackButtonClick(SCREEN, "SignUp");
    }

    public void trackTermsTapped() {
        tracker.trackButtonClick(SCREEN, "TermsAndConditions");
    }

    public void trackPrivacyTapped() {
        tracker.trackButtonClick(SCREEN, "PrivacyPolicy");
    }

    public void trackBackTapped() {
        tracker.trackButtonClick(SCREEN, "Back");
    }
}
