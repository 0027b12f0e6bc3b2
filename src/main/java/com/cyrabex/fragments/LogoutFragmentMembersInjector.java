/*
 * Fills a LogoutFragment with the five fields it inherits from CyrabexFragment, plus its own
 * sessionManager. Six providers come in through the constructor or the static create factory and
 * are kept in final fields. Each provider is asked once per injectMembers call. Unlike
 * BaseFragmentMembersInjector, it has no per-field static helpers.
 */
package com.cyrabex.fragments;

import dagger.MembersInjector;

import com.ad4screen.sdk.A4S;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.config.ConfigManager;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.session.AppSessionManager;
import com.cyrabex.user.manager.UserSession2;

import javax.inject.Provider;

/**
 * Injects the five shared CyrabexFragment fields plus sessionManager, with the same assignments as
 * BaseFragmentMembersInjector.
 */
public final class LogoutFragmentMembersInjector implements MembersInjector<LogoutFragment> {
  private final Provider<ConfigStrings> stringsProvider;

  private final Provider<UserSession2> userSessionProvider;

  private final Provider<ConfigManager> appConfigProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<A4S> a4sProvider;

  private final Provider<AppSessionManager> sessionManagerProvider;

  /**
   * The asserts run only with assertions enabled. Without them, a null provider is stored and
   * fails at its first get() inside injectMembers.
   */
  public LogoutFragmentMembersInjector(Provider<ConfigStrings> stringsProvider, Provider<UserSession2> userSessionProvider, Provider<ConfigManager> appConfigProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<A4S> a4sProvider, Provider<AppSessionManager> sessionManagerProvider) {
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
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<LogoutFragment> create(Provider<ConfigStrings> stringsProvider, Provider<UserSession2> userSessionProvider, Provider<ConfigManager> appConfigProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<A4S> a4sProvider, Provider<AppSessionManager> sessionManagerProvider) {
    return new LogoutFragmentMembersInjector(stringsProvider, userSessionProvider, appConfigProvider, analyticsProvider, a4sProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(LogoutFragment instance) {
    // Rejects a null fragment before touching any provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Shared fields go first and sessionManager last. If a get() throws partway, the fields before
    // it are already set and the rest keep their prior values.
    instance.configStrings = stringsProvider.get();
    instance.userSession = userSessionProvider.get();
    instance.appConfig = appConfigProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.a4s = a4sProvider.get();
    instance.sessionManager = sessionManagerProvider.get();
  }
}
