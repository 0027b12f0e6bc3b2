/*
 * Dagger factory for DeleteProfileAnalytics. Every get builds a new instance around whatever
 * tracker the provider returns at that moment, and create is a static wrapper around the
 * constructor.
 */
package com.cyrabex.profile.delete.analytics;

import com.cyrabex.analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteProfileAnalytics_Factory implements Factory<DeleteProfileAnalytics> {
  private final Provider<AnalyticsTracker> analyticsProvider;

  public DeleteProfileAnalytics_Factory(Provider<AnalyticsTracker> analyticsProvider) {  
    // Checked only when JVM assertions are enabled.
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override 
  public DeleteProfileAnalytics get() {  
    // Nothing is cached, so each call yields a fresh wrapper.
    return new DeleteProfileAnalytics(analyticsProvider.get());
  }

  public static Factory<DeleteProfileAnalytics> create(Provider<AnalyticsTracker> analyticsProvider) {  
      return new DeleteProfileAnalytics_Factory(analyticsProvider);
  }
}
