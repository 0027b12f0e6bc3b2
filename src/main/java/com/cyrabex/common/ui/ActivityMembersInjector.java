/*
 * A Dagger MembersInjector that fills five dependency fields of a BaseActivity from providers. The
 * constructor keeps the providers, and injectMembers calls get on each one at injection time, so
 * each provider decides whether instances are shared. The static inject methods each set a single
 * field from a provider the caller passes in.
 */
package com.cyrabex.common.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.permissions.PermissionManager;

public final class ActivityMembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<SafeEventBus> busProvider;
  private final Provider<ConfigStrings> configProvider;
  private final Provider<PermissionManager> permissionsProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;
  private final Provider<AccengageManager> trackerProvider;

  public ActivityMembersInjector(
      Provider<SafeEventBus> busProvider,
      Provider<ConfigStrings> configProvider,
      Provider<PermissionManager> permissionsProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<AccengageManager> trackerProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails with a NullPointerException at the first injection.
    assert busProvider != null;
    this.busProvider = busProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert permissionsProvider != null;
    this.permissionsProvider = permissionsProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  /**
   * Gives the same result as the constructor, but returns the injector typed as its interface.
   */
  public static MembersInjector<BaseActivity> create(
      Provider<SafeEventBus> busProvider,
      Provider<ConfigStrings> configProvider,
      Provider<PermissionManager> permissionsProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<AccengageManager> trackerProvider) {
    return new ActivityMembersInjector(
        busProvider, configProvider, permissionsProvider, analyticsProvider, trackerProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // A null activity is rejected up front so that the error message names the cause, rather than
    // failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in constructor-argument order. These direct writes require the
    // BaseActivity fields to be non-private and reachable from this package.
    instance.bus = busProvider.get();
    instance.configStrings = configProvider.get();
    instance.permissionManager = permissionsProvider.get();
    instance.analyticsTracker = analyticsProvider.get();
    instance.accengageManager = trackerProvider.get();
  }

  /**
   * Unlike injectMembers, the single-field inject methods do not check the activity for null.
   */
  public static void injectBus(
      BaseActivity instance, Provider<SafeEventBus> busProvider) {
    instance.bus = busProvider.get();
  }

  public static void injectConfig(
      BaseActivity instance, Provider<ConfigStrings> configProvider) {
    instance.configStrings = configProvider.get();
  }

  public static void injectPermissions(
      BaseActivity instance, Provider<PermissionManager> permissionsProvider) {
    instance.permissionManager = permissionsProvider.get();
  }

  public static void injectAnalytics(
      BaseActivity instance, Provider<AnalyticsTracker> analyticsProvider) {
    instance.analyticsTracker = analyticsProvider.get();
  }

  public static void injectTracker(
      BaseActivity instance, Provider<AccengageManager> trackerProvider) {
    instance.accengageManager = trackerProvider.get();
  }
}
