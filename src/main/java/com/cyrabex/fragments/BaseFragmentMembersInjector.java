/*
 * Copies five shared dependencies into a CyrabexFragment. Each constructor argument is a Provider
 * kept in a final field, and injectMembers calls get() on each one and writes the result into the
 * fragment's matching field. create is a static factory that only calls the constructor. The
 * static inject helpers take a fragment and one provider and set just that one field, with no
 * injector instance needed.
 */
package com.cyrabex.fragments;

import dagger.MembersInjector;

import com.ad4screen.sdk.A4S;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.config.ConfigManager;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.user.manager.UserSession2;

import javax.inject.Provider;

/**
 * Injects the five shared CyrabexFragment fields. The LogoutFragment and SettingsFragment injectors
 * repeat these same assignments, so a field added here must be added there too.
 */
public final class BaseFragmentMembersInjector implements MembersInjector<CyrabexFragment> {
  private final Provider<ConfigStrings> stringsProvider;

  private final Provider<UserSession2> userSessionProvider;

  private final Provider<ConfigManager> appConfigProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<A4S> a4sProvider;

  /**
   * The asserts reject a null provider only when the JVM runs with assertions enabled. Otherwise
   * the null is stored and fails with a NullPointerException at its first get().
   */
  public BaseFragmentMembersInjector(Provider<ConfigStrings> stringsProvider, Provider<UserSession2> userSessionProvider, Provider<ConfigManager> appConfigProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<A4S> a4sProvider) {
    assert stringsProvider != null;
    this.stringsProvider = stringsProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert a4sProvider != null;
    this.a4sProvider = a4sProvider;
  }

  public static MembersInjector<CyrabexFragment> create(Provider<ConfigStrings> stringsProvider, Provider<UserSession2> userSessionProvider, Provider<ConfigManager> appConfigProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<A4S> a4sProvider) {
    return new BaseFragmentMembersInjector(stringsProvider, userSessionProvider, appConfigProvider, analyticsProvider, a4sProvider);
  }

  @Override
  public void injectMembers(CyrabexFragment instance) {
    // A null fragment fails here, before any provider's get() runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order. If a get() throws partway, the fields above it are already set
    // and those below keep their previous values.
    instance.configStrings = stringsProvider.get();
    instance.userSession = userSessionProvider.get();
    instance.appConfig = appConfigProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.a4s = a4sProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do not check the fragment for null. Java evaluates get()
   * before the null target is detected, so the provider still runs and then the field write throws
   * a NullPointerException.
   */
  public static void injectStrings(CyrabexFragment instance, Provider<ConfigStrings> stringsProvider) {
    instance.configStrings = stringsProvider.get();
  }

  public static void injectUserSession(CyrabexFragment instance, Provider<UserSession2> userSessionProvider) {
    instance.userSession = userSessionProvider.get();
  }

  public static void injectAppConfig(CyrabexFragment instance, Provider<ConfigManager> appConfigProvider) {
    instance.appConfig = appConfigProvider.get();
  }

  public static void injectAnalytics(CyrabexFragment instance, Provider<AnalyticsTracker> analyticsProvider) {
    instance.analytics = analyticsProvider.get();
  }

  public static void injectA4s(CyrabexFragment instance, Provider<A4S> a4sProvider) {
    instance.a4s = a4sProvider.get();
  }
}
