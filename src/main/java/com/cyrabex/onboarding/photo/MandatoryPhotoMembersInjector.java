/*
 * Dagger members injector for MandatoryPhotoActivity that fills the five fields it receives from
 * the shared activity helpers. The constructor keeps the providers, and create is a static factory
 * that does the same. injectMembers rejects a null target, then passes each provider to the
 * matching ActivityMembersInjector helper when injection runs. Unlike the permission screen's
 * injector, it sets no location client, since this activity declares no fields of its own.
 */
package com.cyrabex.onboarding.photo;

import dagger.MembersInjector;

import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.ui.ActivityMembersInjector;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.permissions.PermissionManager;

import javax.inject.Provider;

public final class MandatoryPhotoMembersInjector implements MembersInjector<MandatoryPhotoActivity> {
  private final Provider<SafeEventBus> eventBusProvider;

  private final Provider<ConfigStrings> configProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<AnalyticsTracker> eventTrackerProvider;

  private final Provider<AccengageManager> analyticsServiceProvider;

  /**
   * The asserts only fire when Java assertions are enabled. Otherwise a null provider is stored
   * and surfaces only when injectMembers hands it to a helper.
   */
  public MandatoryPhotoMembersInjector(Provider<SafeEventBus> eventBusProvider, Provider<ConfigStrings> configProvider, Provider<PermissionManager> permissionManagerProvider, Provider<AnalyticsTracker> eventTrackerProvider, Provider<AccengageManager> analyticsServiceProvider) {  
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
  }

  public static MembersInjector<MandatoryPhotoActivity> create(Provider<SafeEventBus> eventBusProvider, Provider<ConfigStrings> configProvider, Provider<PermissionManager> permissionManagerProvider, Provider<AnalyticsTracker> eventTrackerProvider, Provider<AccengageManager> analyticsServiceProvider) {  
      return new MandatoryPhotoMembersInjector(eventBusProvider, configProvider, permissionManagerProvider, eventTrackerProvider, analyticsServiceProvider);
  }

  @Override
  public void injectMembers(MandatoryPhotoActivity instance) {  
    // Throws before any helper runs, so a null target never ends up half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectBus(instance, eventBusProvider);
    ActivityMembersInjector.injectConfig(instance, configProvider);
    ActivityMembersInjector.injectPermissions(instance, permissionManagerProvider);
    ActivityMembersInjector.injectAnalytics(instance, eventTrackerProvider);
    ActivityMembersInjector.injectTracker(instance, analyticsServiceProvider);
  }
}
