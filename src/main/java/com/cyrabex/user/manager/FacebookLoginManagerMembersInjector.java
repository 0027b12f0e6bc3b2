/*
 * Sets the two injected fields of a FacebookLoginManager, analytics and loginSettings, from their
 * providers. injectMembers accepts any Object and casts it, so another type throws
 * ClassCastException, and a null instance throws NullPointerException before any field is set.
 */
package com.cyrabex.user.manager;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.cyrabex.ConnectivityChecker;
import com.cyrabex.analytics.AnalyticsTracker;

public final class FacebookLoginManagerMembersInjector
    implements MembersInjector {
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<ConnectivityChecker> loginSettingsProvider;

  @Override
  public void injectMembers(Object instance) {
    injectFields((FacebookLoginManager) instance);
  }

  public FacebookLoginManagerMembersInjector(
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<ConnectivityChecker> loginSettingsProvider) {  assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;  assert loginSettingsProvider != null;
    this.loginSettingsProvider = loginSettingsProvider;
  }

  public static MembersInjector<FacebookLoginManager> create(
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<ConnectivityChecker> loginSettingsProvider) {
    return new FacebookLoginManagerMembersInjector(analyticsProvider, loginSettingsProvider);
  }

  public void injectFields(FacebookLoginManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks both providers again, so whether managers share one tracker or checker
    // depends on how the providers are scoped.
    instance.analytics = analyticsProvider.get();
    instance.loginSettings = loginSettingsProvider.get();
  }
}
