/*
 * Fills the injectable fields of a LoginActivity from Dagger providers. The shared activity
 * members are set through ActivityMembersInjector first, in the same order as for the home screen.
 * Then the login analytics, the Facebook helper and the auth policy are written straight into the
 * activity's package-private fields. LoginActivity.onCreate calls sessionManager right after
 * injection, so that field must be among those set here.
 */
package com.cyrabex.onboarding.login;

import dagger.MembersInjector;

import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.ui.ActivityMembersInjector;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.onboarding.login.analytics.LoginAnalytics;
import com.cyrabex.permissions.PermissionManager;
import com.cyrabex.session2.AuthPolicy;
import com.cyrabex.k.facebook.FacebookLoginHelper;

import javax.inject.Provider;

public final class LoginActivityInjector implements MembersInjector<LoginActivity> {
  private final Provider<SafeEventBus> bus;
  private final Provider<ConfigStrings> config;
  private final Provider<PermissionManager> permissions;
  private final Provider<AnalyticsTracker> tracker;
  private final Provider<AccengageManager> analyticsLogger;
  private final Provider<LoginAnalytics> loginAnalytics;
  private final Provider<FacebookLoginHelper> facebookHelper;
  private final Provider<AuthPolicy> sessionManager;
  
  public LoginActivityInjector(Provider<SafeEventBus> bus, Provider<ConfigStrings> config, Provider<PermissionManager> permissions, Provider<AnalyticsTracker> tracker, Provider<AccengageManager> analyticsLogger, Provider<LoginAnalytics> loginAnalytics, Provider<FacebookLoginHelper> facebookHelper, Provider<AuthPolicy> sessionManager) {  
    // Assertions run only when enabled, so in normal runs a null provider is caught at
    // injectMembers instead.
    assert bus != null;
    this.bus = bus;
    assert config != null;
    this.config = config;
    assert permissions != null;
    this.permissions = permissions;
    assert tracker != null;
    this.tracker = tracker;
    assert analyticsLogger != null;
    this.analyticsLogger = analyticsLogger;
    assert loginAnalytics != null;
    this.loginAnalytics = loginAnalytics;
    assert facebookHelper != null;
    this.facebookHelper = facebookHelper;
    assert sessionManager != null;
    this.sessionManager = sessionManager;
  }

  public static MembersInjector<LoginActivity> create(Provider<SafeEventBus> bus, Provider<ConfigStrings> config, Provider<PermissionManager> permissions, Provider<AnalyticsTracker> tracker, Provider<AccengageManager> analyticsLogger, Provider<LoginAnalytics> loginAnalytics, Provider<FacebookLoginHelper> facebookHelper, Provider<AuthPolicy> sessionManager) {  
      return new LoginActivityInjector(bus, config, permissions, tracker, analyticsLogger, loginAnalytics, facebookHelper, sessionManager);
  }

  @Override
  public void injectMembers(LoginActivity arg) {  
    // The explicit check gives a clear message before any member is written.
    if (arg == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are written before the activity's own, matching HomeActivityInjector.
    ActivityMembersInjector.injectBus(arg, bus);
    ActivityMembersInjector.injectConfig(arg, config);
    ActivityMembersInjector.injectPermissions(arg, permissions);
    ActivityMembersInjector.injectAnalytics(arg, tracker);
    ActivityMembersInjector.injectTracker(arg, analyticsLogger);
    // Each of these is fetched from its provider on every call. These three fields are the ones
    // LoginActivity reads for analytics, Facebook results and the login-screen notification.
    arg.analytics = loginAnalytics.get();
    arg.facebookHelper = facebookHelper.get();
    arg.sessionManager = sessionManager.get();
  }

}
