/*
 * Wraps the analytics tracker with one method per button on the delete-profile screen. Each method
 * reports a button click under the screen name "DeleteProfileScreen" with its own fixed button
 * label.
 */
package com.cyrabex.profile.delete.analytics;

import com.cyrabex.analytics.AnalyticsTracker;

public class DeleteProfileAnalytics {
    private final AnalyticsTracker analytics;

    public DeleteProfileAnalytics(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    public void trackDeleteMyAccount() {
        // This screen name is the same string that DeleteProfileActivity.getScreenName returns.
        analytics.trackButtonClick("DeleteProfileScreen", "DeleteMyAccount");
    }

    public void trackCancelDelete() {
        analytics.trackButtonClick("DeleteProfileScreen","CancelDelete");
    }

    public void trackDeleteConfirmYes() {
        analytics.trackButtonClick("DeleteProfileScreen", "DeleteConfirmYes");
    }

    public void trackDeleteConfirmNo() {
        analytics.trackButtonClick("DeleteProfileScreen", "DeleteConfirmNo");
    }
}
