/*
 * Produces a FilterTracker by handing an AnalyticsTracker from analyticsProvider to
 * provideFilterAnalytics on each get(). The factory stores only the module and the provider, so it
 * keeps no state of its own between calls.
 */
package com.cyrabex.di.providers;

import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.profile.filter.tracking.FilterTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * @see AppModule#provideFilterAnalytics(AnalyticsTracker)
 */
public final class ProfileFilterFactory implements Factory<FilterTracker> {
  private final AppModule module;

  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * The asserts below are active only when assertions are enabled; otherwise a null is kept and
   * fails at the first get().
   */
  public ProfileFilterFactory(AppModule module, Provider<AnalyticsTracker> analyticsProvider) {  
    assert module != null;
    this.module = module;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public FilterTracker get() {  
    return Preconditions.checkNotNull(module.provideFilterAnalytics(analyticsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FilterTracker> create(
      AppModule module, Provider<AnalyticsTracker> analyticsProvider) {  
    return new ProfileFilterFactory(module, analyticsProvider);
  }
}
