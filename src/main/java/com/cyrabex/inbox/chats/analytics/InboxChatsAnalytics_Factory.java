/*
 * Lets Dagger build InboxChatsAnalytics: the factory keeps a provider for the tracker, and each
 * get or createAnalytics call asks it for a tracker and wraps it in a new InboxChatsAnalytics.
 */
package com.cyrabex.inbox.chats.analytics;

import dagger.internal.Factory;
import com.cyrabex.analytics.AnalyticsTracker;

import javax.inject.Provider;

public final class InboxChatsAnalytics_Factory
        implements Factory<InboxChatsAnalytics> {
    private final Provider<AnalyticsTracker> analyticsProvider;

    public InboxChatsAnalytics_Factory(Provider<AnalyticsTracker> analyticsProvider) {
        // The assert only checks when assertions are enabled; otherwise a null provider is stored
        // and fails on the first createAnalytics call.
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public InboxChatsAnalytics get() {
        return createAnalytics();
    }

    public InboxChatsAnalytics createAnalytics() {
        return new InboxChatsAnalytics(analyticsProvider.get());
    }

    public static Factory<InboxChatsAnalytics> create(Provider<AnalyticsTracker> analyticsProvider) {
        return new InboxChatsAnalytics_Factory(analyticsProvider);
    }
}
