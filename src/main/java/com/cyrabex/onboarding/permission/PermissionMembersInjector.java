/*
 * Dagger members injector that fills the fields of a PermissionActivity from six providers.
 * injectMembers rejects a null target. It then passes the event bus, config strings, permission
 * manager and both analytics providers to ActivityMembersInjector helpers, and assigns
 * locationClient directly. The activity needs that field set before it requests or removes
 * location updates. create is a static factory equivalent to the constructor, and the providers
 * are read only when injectMembers runs.
 */
package com.cyrabex.onboarding.permission;

import dagger.MembersInjector;

import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.ui.ActivityMembersInjector;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.location.UserLocationHelper;
import com.cyrabex.permissions.PermissionManager;

import javax.inject.Provider;

public final class PermissionMembersInjector implements MembersInjector<PermissionActivity> {
  private final Provider<SafeEventBus> eventBusProvider;

  private final Provider<ConfigStrings> configProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<AnalyticsTracker> eventTrackerProvider;

  private final Provider<AccengageManager> analyticsServiceProvider;

  private final Provider<UserLocationHelper> locationClientProvider;

  /**
   * The asserts only run when Java assertions are enabled. Without them a null provider is stored
   * and fails later, inside injectMembers.
   */
  public PermissionMembersInjector(Provider<SafeEventBus> eventBusProvider, Provider<ConfigStrings> configProvider, Provider<PermissionManager> permissionManagerProvider, Provider<AnalyticsTracker> eventTrackerProvider, Provider<AccengageManager> analyticsServiceProvider, Provider<UserLocationHelper> locationClientProvider) {  
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert permissionManagerProvider != null;
    this.permissionManagerProvider = permissionManagerProvider;
    assert eventTrackerProvider != null;
    this.eventTrackerProvider = eventTrackerProvider;
    assert analyticsServiceProvider != null;
    this.analyticsServiceProvider = analyticsServiceProvider;
    assert locationClientProvider != null;
    this.locationClientProvider = locationClientProvider;
  }

  public static MembersInjector<PermissionActivity> create(Provider<SafeEventBus> eventBusProvider, Provider<ConfigStrings> configProvider, Provider<PermissionManager> permissionManagerProvider, Provider<AnalyticsTracker> eventTrackerProvider, Provider<AccengageManager> analyticsServiceProvider, Provider<UserLocationHelper> locationClientProvider) {  
      return new PermissionMembersInjector(eventBusProvider, configProvider, permissionManagerProvider, eventTrackerProvider, analyticsServiceProvider, locationClientProvider);
  }

  @Override
  public void injectMembers(PermissionActivity instance) {  
    // Stops before any field is set, with a clear message, instead of failing partway through.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectBus(instance, eventBusProvider);
    ActivityMembersInjector.injectConfig(instance, configProvider);
    ActivityMembersInjector.injectPermissions(instance, permissionManagerProvider);
    ActivityMembersInjector.injectAnalytics(instance, eventTrackerProvider);
    ActivityMembersInjector.injectTracker(instance, analyticsServiceProvider);
    // Assigned directly, which works because the field is package-private and this class is in the
    // same package.
    instance.locationClient = locationClientProvider.get();
  }
}
