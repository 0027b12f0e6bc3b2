/*
 * Reports button clicks on the mandatory photo screen to the analytics tracker, one method per
 * button. Each method sends the fixed screen name "MandatoryPhotoScreen" with its own button
 * label. The fragment calls them from the four media chooser options and from Save.
 */
package com.cyrabex.onboarding.photo.analytics;

import com.cyrabex.analytics.AnalyticsTracker;

public class MandatoryPhotoAnalytics {

    private final AnalyticsTracker eventTracker;

    public MandatoryPhotoAnalytics(AnalyticsTracker eventTracker) {
        this.eventTracker = eventTracker;
    }

    public void trackPickPhoto() {
        eventTracker.trackButtonClick("MandatoryPhotoScreen", "PickPhoto");
    }

    public void trackTakePhoto() {
        eventTracker.trackButtonClick("MandatoryPhotoScreen", "TakePhoto");
    }

    public void trackPickVideo() {
        eventTracker.trackButtonClick("MandatoryPhotoScreen", "PickVideo");
    }

    public void trackTakeVideo() {
        eventTracker.trackButtonClick("MandatoryPhotoScreen", "TakeVideo");
    }

    public void trackSave() {
        eventTracker.trackButtonClick("MandatoryPhotoScreen", "Save");
    }
}
