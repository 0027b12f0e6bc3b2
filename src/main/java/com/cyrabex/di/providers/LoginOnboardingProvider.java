package com.cyrabex.di.providers;

import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.onboarding.login.analytics.LoginAnalytics;

public final class LoginOnboardingProvider implements a.a.b_2 {
  private final AppModule module;

  private final javax.a.a_2<AnalyticsTracker> analyticsProvider;

  public LoginOnboardingProvider(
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
  public LoginAnalytics provide() {
    return a.a.d.a(
        module.provideLoginAnalytics(analyticsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<LoginAnalytics> create(
      AppModule module, javax.a.a_2<AnalyticsTracker> analyticsProvider) {
    return new LoginOnboardingProvider(module, analyticsProvider);
  }
}
