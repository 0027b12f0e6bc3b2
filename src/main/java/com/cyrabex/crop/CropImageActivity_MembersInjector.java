/*
 * Injects the shared activity members of CropImageActivity by delegating each one to
 * ActivityMembersInjector. It declares no fields of its own, so the crop screen gets exactly what
 * every activity using those helpers gets: an event bus, config strings, permissions and two
 * analytics objects.
 */
package com.cyrabex.crop;

import dagger.MembersInjector;

import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.ui.ActivityMembersInjector;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.permissions.PermissionManager;

import javax.inject.Provider;

public final class CropImageActivity_MembersInjector implements MembersInjector<CropImageActivity> {
  private final Provider<SafeEventBus> busProvider;

  private final Provider<ConfigStrings> configProvider;

  private final Provider<PermissionManager> permissionsProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<AccengageManager> analyticsLoggerProvider;

  /**
   * Each provider is checked only by assert, which does nothing unless assertions are enabled. A
   * null provider would then fail later, on get.
   */
  public CropImageActivity_MembersInjector(
      Provider<SafeEventBus> busProvider,
      Provider<ConfigStrings> configProvider,
      Provider<PermissionManager> permissionsProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<AccengageManager> analyticsLoggerProvider) {
    assert busProvider != null;
    this.busProvider = busProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert permissionsProvider != null;
    this.permissionsProvider = permissionsProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert analyticsLoggerProvider != null;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  public static MembersInjector<CropImageActivity> create(
      Provider<SafeEventBus> busProvider,
      Provider<ConfigStrings> configProvider,
      Provider<PermissionManager> permissionsProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<AccengageManager> analyticsLoggerProvider) {
    return new CropImageActivity_MembersInjector(
        busProvider,
        configProvider,
        permissionsProvider,
        analyticsProvider,
        analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(CropImageActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The order follows the declaration order of the provider fields, and each call writes one
    // independent field. Note the mapping: analyticsProvider feeds injectAnalytics, while
    // analyticsLoggerProvider feeds injectTracker.
    ActivityMembersInjector.injectBus(instance, busProvider);
    ActivityMembersInjector.injectConfig(instance, configProvider);
    ActivityMembersInjector.injectPermissions(instance, permissionsProvider);
    ActivityMembersInjector.injectAnalytics(instance, analyticsProvider);
    ActivityMembersInjector.injectTracker(instance, analyticsLoggerProvider);
  }
}
