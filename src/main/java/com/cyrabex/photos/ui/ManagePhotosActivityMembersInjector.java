/*
 * Fills a ManagePhotosActivity's dependencies from six providers stored at construction. create
 * and the constructor only store the providers. injectMembers delegates to injectActivity, which
 * rejects a null target and then, in a fixed order, hands the bus, config, permission, analytics
 * and tracker providers to shared ActivityMembersInjector helpers. It then sets sessionManager
 * directly from its own provider. Providers are read only when injection runs, so each injection
 * gets whatever they return at that moment.
 */
package com.cyrabex.photos.ui;

import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.ui.ActivityMembersInjector;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.permissions.PermissionManager;
import com.cyrabex.user.manager.UserSession2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ManagePhotosActivityMembersInjector implements MembersInjector<ManagePhotosActivity> {
  private final Provider<SafeEventBus> busProvider;
  private final Provider<ConfigStrings> configProvider;
  private final Provider<PermissionManager> permissionsProvider;
  private final Provider<AccengageManager> analyticsLoggerProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;
  private final Provider<UserSession2> userSessionProvider;

  /**
   * Parameter order differs from field order: the AnalyticsTracker provider comes before the
   * AccengageManager one, so positional callers of this constructor and of create must follow the
   * signature. The asserts reject null providers only when assertions are enabled.
   */
  public ManagePhotosActivityMembersInjector(Provider<SafeEventBus> busProvider, Provider<ConfigStrings> configProvider, Provider<PermissionManager> permissionsProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<AccengageManager> analyticsLoggerProvider, Provider<UserSession2> userSessionProvider) {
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
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<ManagePhotosActivity> create(Provider<SafeEventBus> busProvider, Provider<ConfigStrings> configProvider, Provider<PermissionManager> permissionsProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<AccengageManager> analyticsLoggerProvider, Provider<UserSession2> userSessionProvider) {
      return new ManagePhotosActivityMembersInjector(busProvider, configProvider, permissionsProvider, analyticsProvider, analyticsLoggerProvider, userSessionProvider);
  }

  @Override
  public void injectMembers(ManagePhotosActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(ManagePhotosActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The helpers receive the providers themselves rather than already obtained values.
    ActivityMembersInjector.injectBus(instance, busProvider);
    ActivityMembersInjector.injectConfig(instance, configProvider);
    ActivityMembersInjector.injectPermissions(instance, permissionsProvider);
    ActivityMembersInjector.injectAnalytics(instance, analyticsProvider);
    // The AccengageManager provider goes to injectTracker, not injectAnalytics.
    ActivityMembersInjector.injectTracker(instance, analyticsLoggerProvider);
    instance.sessionManager = userSessionProvider.get();
  }

}
