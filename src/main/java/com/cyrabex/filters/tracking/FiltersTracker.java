/*
 * Reports Filters screen button clicks to the analytics tracker, under the same "FiltersScreen"
 * name that FiltersActivity returns from getScreenName.
 */
package com.cyrabex.filters.tracking;

import com.cyrabex.analytics.AnalyticsTracker;

public class FiltersTracker {

    private final AnalyticsTracker analytics;

    public FiltersTracker(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    public void trackReset() {
        analytics.trackButtonClick("FiltersScreen", "Reset");
    }

    public void trackApplyFilter() {
        analytics.trackButtonClick("FiltersScreen", "ApplyFilter");
    }
}
