/*
 * Supplies NavigationMenuAnalytics to the dependency graph by passing the AnalyticsTracker from
 * its provider to AppModule.provideMainAnalytics and rejecting a null result with
 * Preconditions.checkNotNull.
 */
package com.cyrabex.di.providers;

import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.main.navigation.NavigationMenuAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AnalyticsProviderFactory implements Factory<NavigationMenuAnalytics>
{
  private final AppModule module;
  private final Provider<AnalyticsTracker> analytics;

  /**
   * The asserts reject null arguments only when Java assertions are enabled.
   */
  public AnalyticsProviderFactory(AppModule module, Provider<AnalyticsTracker> analyticsProvider)
  {
    assert module != null;
    this.module = module;
    assert analyticsProvider != null;
    this.analytics = analyticsProvider;
  }

  @Override
  public NavigationMenuAnalytics get()
  {
    return provideTracker();
  }

  /**
   * Each call fetches the tracker and asks the module again. A null from the module throws
   * NullPointerException with the given message.
   */
  public NavigationMenuAnalytics provideTracker()
  {
    return Preconditions.checkNotNull(
      module.provideMainAnalytics(analytics.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NavigationMenuAnalytics> create(AppModule module, Provider<AnalyticsTracker> analytics)
  {
    return new AnalyticsProviderFactory(module, analytics);
  }
}
