/*
 * A Dagger Factory that creates a new ReviewAnalytics on each get(), fetching the AnalyticsTracker
 * from its provider at every call.
 */
package com.cyrabex.review;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.cyrabex.analytics.AnalyticsTracker;

public final class ReviewAnalyticsFactory implements Factory<ReviewAnalytics> {
    private final Provider<AnalyticsTracker> analyticsProvider;

    @Override
    public ReviewAnalytics get() {
        return createInstance();
    }

    public ReviewAnalyticsFactory(Provider<AnalyticsTracker> analyticsProvider) {
        // Checked only when Java assertions are enabled; otherwise a null provider fails later in
        // createInstance.
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
    }


    public ReviewAnalytics createInstance() {
        return new ReviewAnalytics(analyticsProvider.get());
    }


    public static Factory<ReviewAnalytics> create(Provider<AnalyticsTracker> analyticsProvider) {
        return new ReviewAnalyticsFactory(analyticsProvider);
    }
}
