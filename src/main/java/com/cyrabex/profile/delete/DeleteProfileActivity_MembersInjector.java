/*
 * Fills the delete-profile activity's injected fields from Dagger providers. The five dependencies
 * that every activity shares go through the static helpers of ActivityMembersInjector. The
 * activity's own strings field is then set from the same config provider, so that provider is
 * asked twice on each injection. create only wraps the constructor.
 */
package com.cyrabex.profile.delete;

import dagger.MembersInjector;

import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.ui.ActivityMembersInjector;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.permissions.PermissionManager;

import javax.inject.Provider;

public final class DeleteProfileActivity_MembersInjector implements MembersInjector<DeleteProfileActivity> {
  /**
   * Each provider is kept and queried again on every injectMembers call, not only once at
   * construction.
   */
  private final Provider<SafeEventBus> busProvider;

  private final Provider<ConfigStrings> configProvider;

  private final Provider<PermissionManager> permissionsProvider;

  private final Provider<AnalyticsTracker> analyticsProvider2;

  private final Provider<AccengageManager> analyticsLoggerProvider;

  public DeleteProfileActivity_MembersInjector(Provider<SafeEventBus> busProvider, Provider<ConfigStrings> configProvider, Provider<PermissionManager> permissionsProvider, Provider<AnalyticsTracker> analyticsProvider2, Provider<AccengageManager> analyticsLoggerProvider) {  
    // These asserts run only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later, inside injectMembers.
    assert busProvider != null;
    this.busProvider = busProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert permissionsProvider != null;
    this.permissionsProvider = permissionsProvider;
    assert analyticsProvider2 != null;
    this.analyticsProvider2 = analyticsProvider2;
    assert analyticsLoggerProvider != null;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  public static MembersInjector<DeleteProfileActivity> create(Provider<SafeEventBus> busProvider, Provider<ConfigStrings> configProvider, Provider<PermissionManager> permissionsProvider, Provider<AnalyticsTracker> analyticsProvider2, Provider<AccengageManager> analyticsLoggerProvider) {  
      return new DeleteProfileActivity_MembersInjector(busProvider, configProvider, permissionsProvider, analyticsProvider2, analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(DeleteProfileActivity instance) {  
    // A null instance is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // The shared base-class fields are set first, then the field declared by this activity.
    ActivityMembersInjector.injectBus(instance, busProvider);
    ActivityMembersInjector.injectConfig(instance, configProvider);
    ActivityMembersInjector.injectPermissions(instance, permissionsProvider);
    ActivityMembersInjector.injectAnalytics(instance, analyticsProvider2);
    ActivityMembersInjector.injectTracker(instance, analyticsLoggerProvider);
    // This is a second get on the config provider; whether it returns the same object given to
    // injectConfig depends on that provider's scope.
    instance.strings = configProvider.get();
  }
}
