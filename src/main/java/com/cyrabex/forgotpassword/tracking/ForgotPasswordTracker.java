/*
 * Logs clicks on the forgot-password send button through AnalyticsTracker, using a fixed screen
 * tag and button name.
 */
package com.cyrabex.forgotpassword.tracking;

import com.esotericsoftware.kryo.NotNull;
import com.cyrabex.analytics.AnalyticsTracker;

public class ForgotPasswordTracker {

    private static final String TAG = "ForgotPasswordScreen";

    @NotNull
    private final AnalyticsTracker analytics;

    public ForgotPasswordTracker(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    public void trackSendMailClick() {
        analytics.trackButtonClick(TAG, "SendMail");
    }
}
