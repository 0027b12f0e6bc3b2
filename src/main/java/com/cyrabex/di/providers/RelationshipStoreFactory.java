/*
 * Produces a RelationshipsTracker by resolving an AnalyticsTracker and the analytics manager and
 * passing them to the module's provideProfileVisitsAnalytics. RelationshipGraphFactory builds the
 * same type through provideUnziipsAnalytics from the same two inputs, so the two factories are not
 * interchangeable. Nothing is cached, so every get() calls the module again.
 */
package com.cyrabex.di.providers;

import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.relationships.tracking.RelationshipsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RelationshipStoreFactory implements Factory<RelationshipsTracker> {
  private final AppModule module;

  private final Provider<AnalyticsTracker> analyticsLogger;

  /**
   * Supplies the second argument to provideProfileVisitsAnalytics, resolved after the
   * AnalyticsTracker.
   */
  private final Provider<AccengageManager> analyticsConfig;

  public RelationshipStoreFactory(AppModule module, Provider<AnalyticsTracker> analyticsLogger, Provider<AccengageManager> analyticsConfig) {
    assert module != null;
    this.module = module;
    assert analyticsLogger != null;
    this.analyticsLogger = analyticsLogger;
    assert analyticsConfig != null;
    this.analyticsConfig = analyticsConfig;
  }

  /**
   * A null tracker from the module becomes a NullPointerException rather than being handed to the
   * caller.
   */
  @Override public RelationshipsTracker get() {
    return Preconditions.checkNotNull(module.provideProfileVisitsAnalytics(analyticsLogger.get(), analyticsConfig.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RelationshipsTracker> create(AppModule module, Provider<AnalyticsTracker> analyticsLogger, Provider<AccengageManager> analyticsConfig) {
    return new RelationshipStoreFactory(module, analyticsLogger, analyticsConfig);
  }
}
