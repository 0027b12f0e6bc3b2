/*
 * Supplies a RelationshipsTracker by calling AppModule.provideFlamesAnalytics with an
 * AnalyticsTracker and an AccengageManager, each from its own provider. The constructor only
 * stores them; provide resolves both on each call and rejects a null result.
 */
package com.cyrabex.di.providers;

import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.relationships.tracking.RelationshipsTracker;

public final class RelationshipsProvider implements dagger.internal.Factory {
  private final AppModule module;

  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  private final javax.inject.Provider<AccengageManager> analyticsStoreProvider;

  public RelationshipsProvider(
      AppModule module,
      javax.inject.Provider<AnalyticsTracker> analyticsProvider,
      javax.inject.Provider<AccengageManager> analyticsStoreProvider) {
    assert module != null;
    this.module = module;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert analyticsStoreProvider != null;
    this.analyticsStoreProvider = analyticsStoreProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  /**
   * The AnalyticsTracker is resolved first and the AccengageManager second; if the first provider
   * throws, the second is never asked and the module is skipped.
   */
  public RelationshipsTracker provide() {
    return dagger.internal.Preconditions.checkNotNull(
        module.provideFlamesAnalytics(analyticsProvider.get(), analyticsStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Typed factory entry that forwards its three arguments unchanged to the constructor.
   */
  public static dagger.internal.Factory<RelationshipsTracker> create(
      AppModule module,
      javax.inject.Provider<AnalyticsTracker> analyticsProvider,
      javax.inject.Provider<AccengageManager> analyticsStoreProvider) {
    return new RelationshipsProvider(module, analyticsProvider, analyticsStoreProvider);
  }
}
