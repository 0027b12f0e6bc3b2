/*
 * Dagger members injector that sets InAppHandler's package-private analytics field by calling get
 * on its provider each time injectMembers runs. create is the factory the component uses to obtain
 * one.
 */
package com.cyrabex.gcm;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.cyrabex.analytics.AnalyticsTracker;

public final class InAppHandlerMembersInjector implements MembersInjector<InAppHandler> {
  private final Provider<AnalyticsTracker> analyticsProvider;

  public InAppHandlerMembersInjector(Provider<AnalyticsTracker> analyticsProvider) {
    // Checked only when JVM assertions are enabled.
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<InAppHandler> create(
      Provider<AnalyticsTracker> analyticsProvider) {
    return new InAppHandlerMembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(InAppHandler instance) {
    // A null receiver is rejected with an explicit message rather than failing on the field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analytics = analyticsProvider.get();
  }
}
