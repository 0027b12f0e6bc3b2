/*
 * Supplies a FiltersTracker made by AppModule.provideFiltersAnalytics from the AnalyticsTracker
 * that the injected provider yields, with a null check on the outcome.
 */
package com.cyrabex.di.providers;

import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.filters.tracking.FiltersTracker;

public final class FiltersProvider implements dagger.internal.Factory {
  private final AppModule module;

  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  /**
   * Keeps the tracker provider unresolved; it is only asked for an AnalyticsTracker inside
   * provide.
   */
  public FiltersProvider(
      AppModule module, javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    assert module != null;
    this.module = module;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  /**
   * A fresh module call happens per request, and a null FiltersTracker ends in
   * NullPointerException instead of being returned.
   */
  public FiltersTracker provide() {
    return dagger.internal.Preconditions.checkNotNull(
        module.provideFiltersAnalytics(analyticsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<FiltersTracker> create(
      AppModule module, javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    return new FiltersProvider(module, analyticsProvider);
  }
}
