/*
 * Produces FeedAnalytics by resolving an AnalyticsTracker and passing it to the module's
 * provideFeedAnalytics. Each get() repeats both steps because no result is kept here. A null
 * result throws NullPointerException with the message shown.
 */
package com.cyrabex.di.providers;

import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.feed.analytics.FeedAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedRepositoryFactory2 implements Factory<FeedAnalytics> {
  private final AppModule module;

  /**
   * Resolved inside every get(), so the tracker handed to the module is whatever this provider
   * yields at that moment.
   */
  private final Provider<AnalyticsTracker> analyticsLogger;

  public FeedRepositoryFactory2(AppModule module, Provider<AnalyticsTracker> analyticsLogger) {
    assert module != null;
    this.module = module;
    assert analyticsLogger != null;
    this.analyticsLogger = analyticsLogger;
  }

  @Override public FeedAnalytics get() {
    return Preconditions.checkNotNull(module.provideFeedAnalytics(analyticsLogger.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedAnalytics> create(AppModule module, Provider<AnalyticsTracker> analyticsLogger) {
    return new FeedRepositoryFactory2(module, analyticsLogger);
  }
}
