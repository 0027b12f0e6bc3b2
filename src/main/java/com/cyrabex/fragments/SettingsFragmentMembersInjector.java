/*
 * Fills a SettingsFragment with the five fields it inherits from CyrabexFragment, plus its own
 * presenter, user source, session manager, subscription manager, auth policy and strings. Nine of
 * the ten providers each feed exactly one field; stringsProvider feeds two. Providers come in
 * through the constructor or the static create factory, are kept in final fields, and are read
 * only inside injectMembers.
 */
package com.cyrabex.fragments;

import dagger.MembersInjector;

import com.ad4screen.sdk.A4S;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.session2.AuthPolicy;
import com.cyrabex.config.ConfigManager;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.subscription.SubscriptionManager;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.session.AppSessionManager;
import com.cyrabex.user.manager.UserSession2;
import com.cyrabex.users.profile.UserProfilePresenter;

import javax.inject.Provider;

/**
 * Injects the shared CyrabexFragment fields followed by the SettingsFragment-specific ones.
 */
public final class SettingsFragmentMembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<ConfigStrings> stringsProvider;

  private final Provider<UserSession2> userSessionProvider;

  private final Provider<ConfigManager> appConfigProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<A4S> a4sProvider;

  /**
   * Fills userSettings, the presenter the fragment gives its listener to in onCreate.
   */
  private final Provider<UserProfilePresenter> userSettingsProvider;

  /**
   * Fills currentUserSource. The fragment reads getCurrentUser() from it in onCreateView, onResume
   * and the unit system click.
   */
  private final Provider<UserRepositoryFacade> currentUserProvider;

  private final Provider<AppSessionManager> sessionManagerProvider;

  /**
   * Fills emailPreferences, read in onCreateView to set the subscription checkbox.
   */
  private final Provider<SubscriptionManager> emailPreferencesProvider;

  /**
   * Decides in the fragment's onCreateView whether the change email and change password rows are
   * shown.
   */
  private final Provider<AuthPolicy> authPolicyProvider;

  /**
   * Asserts run only when assertions are enabled. Otherwise a null provider is kept and fails at
   * its first get().
   */
  public SettingsFragmentMembersInjector(Provider<ConfigStrings> stringsProvider, Provider<UserSession2> userSessionProvider, Provider<ConfigManager> appConfigProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<A4S> a4sProvider, Provider<UserProfilePresenter> userSettingsProvider, Provider<UserRepositoryFacade> currentUserProvider, Provider<AppSessionManager> sessionManagerProvider, Provider<SubscriptionManager> emailPreferencesProvider, Provider<AuthPolicy> authPolicyProvider) {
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
    assert userSettingsProvider != null;
    this.userSettingsProvider = userSettingsProvider;
    assert currentUserProvider != null;
    this.currentUserProvider = currentUserProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert emailPreferencesProvider != null;
    this.emailPreferencesProvider = emailPreferencesProvider;
    assert authPolicyProvider != null;
    this.authPolicyProvider = authPolicyProvider;
  }

  public static MembersInjector<SettingsFragment> create(Provider<ConfigStrings> stringsProvider, Provider<UserSession2> userSessionProvider, Provider<ConfigManager> appConfigProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<A4S> a4sProvider, Provider<UserProfilePresenter> userSettingsProvider, Provider<UserRepositoryFacade> currentUserProvider, Provider<AppSessionManager> sessionManagerProvider, Provider<SubscriptionManager> emailPreferencesProvider, Provider<AuthPolicy> authPolicyProvider) {
    return new SettingsFragmentMembersInjector(stringsProvider, userSessionProvider, appConfigProvider, analyticsProvider, a4sProvider, userSettingsProvider, currentUserProvider, sessionManagerProvider, emailPreferencesProvider, authPolicyProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Rejects a null fragment before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are set first, then the fragment's own. If a get() throws partway, the
    // earlier fields stay set.
    instance.configStrings = stringsProvider.get();
    instance.userSession = userSessionProvider.get();
    instance.appConfig = appConfigProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.a4s = a4sProvider.get();
    instance.userSettings = userSettingsProvider.get();
    instance.currentUserSource = currentUserProvider.get();
    instance.sessionManager = sessionManagerProvider.get();
    instance.emailPreferences = emailPreferencesProvider.get();
    instance.authPolicy = authPolicyProvider.get();
    // This is a second get() on stringsProvider. strings and configStrings hold the same instance
    // only if that provider returns the same object each time.
    instance.strings = stringsProvider.get();
  }
}
