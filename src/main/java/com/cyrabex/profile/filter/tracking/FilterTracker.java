/*
 * Sends the filter screen's cancel, apply and add-photo button clicks to analytics under
 * ProfileFiltersScreen, the same screen name ProfileFiltersActivity reports.
 */
package com.cyrabex.profile.filter.tracking;

import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.api.entity.UrlResource;

public class FilterTracker
{

    private final AnalyticsTracker analytics;

    public FilterTracker(AnalyticsTracker analytics)
    {
        this.analytics = analytics;
    }

    public void trackCancel()
    {
        analytics.trackButtonClick(
            "ProfileFiltersScreen",
            "CancelFilter");
    }

    public void trackApply(UrlResource filter)
    {
        // The filter id is sent as the label, so filter must not be null.
        analytics.trackButtonClickWithLabel(
            "ProfileFiltersScreen",
            "ApplyFilter",
            String.valueOf(filter.getId()));
    }

    public void trackAddPhoto()
    {
        analytics.trackButtonClick(
            "ProfileFiltersScreen",
            "AddProfilePicture");
    }

}
