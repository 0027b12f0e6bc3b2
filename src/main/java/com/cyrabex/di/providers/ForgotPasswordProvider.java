package com.cyrabex.di.providers;

import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.forgotpassword.tracking.ForgotPasswordTracker;

public final class ForgotPasswordProvider implements a.a.b_2 {
  private final AppModule module;

  private final javax.a.a_2<AnalyticsTracker> analyticsProvider;

  public ForgotPasswordProvider(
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
   * Nothing is cached: every call reads analyticsProvider once more and passes the result to
   * module.
   */
  public ForgotPasswordTracker provide() {
    return a.a.d.a(
        module.provideForgotPasswordAnalytics(analyticsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<ForgotPasswordTracker> create(
      AppModule module, javax.a.a_2<AnalyticsTracker> analyticsProvider) {
    return new ForgotPasswordProvider(module, analyticsProvider);
  }
}
