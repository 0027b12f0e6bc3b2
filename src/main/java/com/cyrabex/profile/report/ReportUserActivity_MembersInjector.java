/*
 * Injects a ReportUserActivity. Five Dagger providers go to the static ActivityMembersInjector
 * helpers for the shared activity members, and then the activity's own config field is set. create
 * builds the injector, and injectMembers casts and forwards to injectActivity.
 */
package com.cyrabex.profile.report;

import dagger.MembersInjector;

import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.ui.ActivityMembersInjector;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.permissions.PermissionManager;

public final class ReportUserActivity_MembersInjector implements MembersInjector {
  private final javax.inject.Provider<SafeEventBus> busProvider;

  private final javax.inject.Provider<ConfigStrings> configProvider;

  private final javax.inject.Provider<PermissionManager> permissionsProvider;

  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  private final javax.inject.Provider<AccengageManager> accengageManagerProvider;

  /**
   * The asserts only run with assertions enabled. Without them, a null provider is stored without
   * complaint.
   */
  public ReportUserActivity_MembersInjector(javax.inject.Provider<SafeEventBus> busProvider, javax.inject.Provider<ConfigStrings> configProvider, javax.inject.Provider<PermissionManager> permissionsProvider, javax.inject.Provider<AnalyticsTracker> analyticsProvider, javax.inject.Provider<AccengageManager> accengageManagerProvider) {
    assert busProvider != null;
    this.busProvider = busProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert permissionsProvider != null;
    this.permissionsProvider = permissionsProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert accengageManagerProvider != null;
    this.accengageManagerProvider = accengageManagerProvider;
  }

  /**
   * Returns the raw-typed injector as MembersInjector<ReportUserActivity> through an unchecked
   * conversion.
   */
  public static MembersInjector<ReportUserActivity> create(javax.inject.Provider<SafeEventBus> busProvider, javax.inject.Provider<ConfigStrings> configProvider, javax.inject.Provider<PermissionManager> permissionsProvider, javax.inject.Provider<AnalyticsTracker> analyticsProvider, javax.inject.Provider<AccengageManager> accengageManagerProvider) {
    return new ReportUserActivity_MembersInjector(busProvider, configProvider, permissionsProvider, analyticsProvider, accengageManagerProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // Anything other than a ReportUserActivity throws ClassCastException here.
    injectActivity((ReportUserActivity) instance);
  }

  public void injectActivity(ReportUserActivity instance) {
    // Null is rejected before any helper or provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectBus(instance, busProvider);
    ActivityMembersInjector.injectConfig(instance, configProvider);
    ActivityMembersInjector.injectPermissions(instance, permissionsProvider);
    ActivityMembersInjector.injectAnalytics(instance, analyticsProvider);
    ActivityMembersInjector.injectTracker(instance, accengageManagerProvider);
    // configProvider is used twice: once through injectConfig and again here for the activity's
    // own config field, which ReportUserActivity reads for its title. Whether both get() calls
    // return the same instance depends on the provider.
    instance.config = configProvider.get();
  }
}
