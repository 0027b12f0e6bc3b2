/*
 * Supplies a ForgotPasswordTracker by handing the AnalyticsTracker from the injected provider to
 * AppModule.provideForgotPasswordAnalytics and rejecting null.
 */
package com.cyrabex.di.providers;

import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.forgotpassword.tracking.ForgotPasswordTracker;

public final class ForgotPasswordProvider implements dagger.internal.Factory {
  private final AppModule module;

  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  /**
   * Only records its arguments; the analytics provider is not touched until provide is called.
   */
  public ForgotPasswordProvider(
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
   * Each call resolves the tracker and calls the module again, then checkNotNull either returns
   * the result unchanged or throws NullPointerException.
   */
  public ForgotPasswordTracker provide() {
    return dagger.internal.Preconditions.checkNotNull(
        module.provideForgotPasswordAnalytics(analyticsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<ForgotPasswordTracker> create(
      AppModule module, javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    return new ForgotPasswordProvider(module, analyticsProvider);
  }
}
