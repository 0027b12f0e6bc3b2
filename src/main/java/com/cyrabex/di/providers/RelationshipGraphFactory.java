/*
 * Produces a RelationshipsTracker by resolving an AnalyticsTracker and the analytics manager and
 * passing them to the module's provideUnziipsAnalytics. RelationshipStoreFactory yields the same
 * type from provideProfileVisitsAnalytics instead. Which of the two factories a caller receives
 * therefore decides which module method builds its tracker. Each get() resolves both providers and
 * calls the module again.
 */
package com.cyrabex.di.providers;

import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.relationships.tracking.RelationshipsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RelationshipGraphFactory implements Factory<RelationshipsTracker> {
  private final AppModule module;

  private final Provider<AnalyticsTracker> analyticsLogger;

  /**
   * Supplies the second argument to provideUnziipsAnalytics, resolved after the AnalyticsTracker.
   */
  private final Provider<AccengageManager> analyticsConfig;

  public RelationshipGraphFactory(AppModule module, Provider<AnalyticsTracker> analyticsLogger, Provider<AccengageManager> analyticsConfig) {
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
    return Preconditions.checkNotNull(module.provideUnziipsAnalytics(analyticsLogger.get(), analyticsConfig.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RelationshipsTracker> create(AppModule module, Provider<AnalyticsTracker> analyticsLogger, Provider<AccengageManager> analyticsConfig) {
    return new RelationshipGraphFactory(module, analyticsLogger, analyticsConfig);
  }
}
