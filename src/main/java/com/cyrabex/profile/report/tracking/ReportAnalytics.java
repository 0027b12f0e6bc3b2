/*
 * Sends trackButtonClick the values ReportUserScreen and ReportUser; the fragment calls
 * trackReportScreen on each submit press.
 */
package com.cyrabex.profile.report.tracking;

import com.cyrabex.analytics.AnalyticsTracker;

public class ReportAnalytics {

    private final AnalyticsTracker analytics;

    public ReportAnalytics(AnalyticsTracker analytics) {

        this.analytics = analytics;
    }

    public void trackReportScreen() {

        analytics.trackButtonClick("ReportUserScreen","ReportUser");
    }
}
