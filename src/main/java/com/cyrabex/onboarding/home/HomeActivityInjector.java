/*
 * Fills the injectable fields of a HomeActivity from Dagger providers. The five members shared
 * with other activities go through ActivityMembersInjector, and then the screen's own
 * HomeAnalytics is assigned directly to its package-private field. Providers are stored rather
 * than values, so each injectMembers call uses whatever each provider returns at that moment.
 */
package com.cyrabex.onboarding.home;

import dagger.MembersInjector;

import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.ui.ActivityMembersInjector;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.onboarding.home.analytics.HomeAnalytics;
import com.cyrabex.permissions.PermissionManager;

import javax.inject.Provider;

public final class HomeActivityInjector implements MembersInjector<HomeActivity> {
  private final Provider<SafeEventBus> bus;
  private final Provider<ConfigStrings> config;
  private final Provider<PermissionManager> permissions;
  private final Provider<AnalyticsTracker> tracker;
  private final Provider<AccengageManager> analyticsLogger;
  private final Provider<HomeAnalytics> homeAnalytics;
  
  public HomeActivityInjector(Provider<SafeEventBus> bus, Provider<ConfigStrings> config, Provider<PermissionManager> permissions, Provider<AnalyticsTracker> tracker, Provider<AccengageManager> analyticsLogger, Provider<HomeAnalytics> homeAnalytics) {  
    // These null checks run only when Java assertions are enabled; otherwise a null provider first
    // fails in injectMembers.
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
    assert homeAnalytics != null;
    this.homeAnalytics = homeAnalytics;
  }

  /**
   * Static factory that just calls the constructor and returns the instance typed as
   * MembersInjector.
   */
  public static MembersInjector<HomeActivity> create(Provider<SafeEventBus> bus, Provider<ConfigStrings> config, Provider<PermissionManager> permissions, Provider<AnalyticsTracker> tracker, Provider<AccengageManager> analyticsLogger, Provider<HomeAnalytics> homeAnalytics) {  
      return new HomeActivityInjector(bus, config, permissions, tracker, analyticsLogger, homeAnalytics);
  }

  @Override
  public void injectMembers(HomeActivity arg) {  
    // Rejects null explicitly, so the failure names the injection call rather than a later field
    // write.
    if (arg == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectBus(arg, bus);
    ActivityMembersInjector.injectConfig(arg, config);
    ActivityMembersInjector.injectPermissions(arg, permissions);
    ActivityMembersInjector.injectAnalytics(arg, tracker);
    ActivityMembersInjector.injectTracker(arg, analyticsLogger);
    // The direct field write works because analytics is package-private in HomeActivity, which is
    // in the same package.
    arg.analytics = homeAnalytics.get();
  }

}
