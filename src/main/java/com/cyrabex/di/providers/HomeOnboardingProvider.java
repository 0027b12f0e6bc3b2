package com.cyrabex.di.providers;

import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.onboarding.home.analytics.HomeAnalytics;

public final class HomeOnboardingProvider implements a.a.b_2 {
  private final AppModule module;

  private final javax.a.a_2<AnalyticsTracker> analyticsProvider;

  public HomeOnboardingProvider(
      AppModule module, javax.a.a_2<AnalyticsTracker> analyticsProvider) {
    // Checked only with assertions enabled; otherwise a null is kept and provide() throws
    // NullPointerException.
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
   * Nothing is cached: each call reads analyticsProvider again and passes it to module.
   */
  public HomeAnalytics provide() {
    return a.a.d.a(
        module.provideHomeAnalytics(analyticsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<HomeAnalytics> create(
      AppModule module, javax.a.a_2<AnalyticsTracker> analyticsProvider) {
    return new HomeOnboardingProvider(module, analyticsProvider);
  }
}
