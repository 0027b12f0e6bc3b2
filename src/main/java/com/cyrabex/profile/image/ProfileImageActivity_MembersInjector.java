package com.cyrabex.profile.image;

import a.b_2;

import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.ui.ActivityMembersInjector;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.permissions.PermissionManager;

/**
 * Runs the shared activity injections first, then sets the imageLoader field that
 * ProfileImageActivity declares.
 */
public final class ProfileImageActivity_MembersInjector implements b_2 {
  private final javax.a.a_2<SafeEventBus> busProvider;

  private final javax.a.a_2<ConfigStrings> configProvider;

  private final javax.a.a_2<PermissionManager> permissionsProvider;

  private final javax.a.a_2<AnalyticsTracker> analyticsProvider;

  private final javax.a.a_2<AccengageManager> accengageManagerProvider;

  private final javax.a.a_2<ImageLoader> imageLoaderProvider;

  public ProfileImageActivity_MembersInjector(javax.a.a_2<SafeEventBus> busProvider, javax.a.a_2<ConfigStrings> configProvider, javax.a.a_2<PermissionManager> permissionsProvider, javax.a.a_2<AnalyticsTracker> analyticsProvider, javax.a.a_2<AccengageManager> accengageManagerProvider, javax.a.a_2<ImageLoader> imageLoaderProvider) {
    // Checked only with assertions enabled; a null provider otherwise surfaces later, when it is
    // used in injectActivity.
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
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static b_2<ProfileImageActivity> create(javax.a.a_2<SafeEventBus> busProvider, javax.a.a_2<ConfigStrings> configProvider, javax.a.a_2<PermissionManager> permissionsProvider, javax.a.a_2<AnalyticsTracker> analyticsProvider, javax.a.a_2<AccengageManager> accengageManagerProvider, javax.a.a_2<ImageLoader> imageLoaderProvider) {
    // Argument order has to match the constructor; the providers differ only by type parameter.
    return new ProfileImageActivity_MembersInjector(busProvider, configProvider, permissionsProvider, analyticsProvider, accengageManagerProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // A wrong instance type throws ClassCastException here.
    injectActivity((ProfileImageActivity) instance);
  }

  public void injectActivity(ProfileImageActivity instance) {
    // Fails before any shared injection writes into the activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The order of these calls decides which fields are set before imageLoader; each helper is
    // given the provider, not an instance.
    ActivityMembersInjector.injectBus(instance, busProvider);
    ActivityMembersInjector.injectConfig(instance, configProvider);
    ActivityMembersInjector.injectPermissions(instance, permissionsProvider);
    ActivityMembersInjector.injectAnalytics(instance, analyticsProvider);
    ActivityMembersInjector.injectTracker(instance, accengageManagerProvider);
    // imageLoader is set last, so it is available once inject() returns in onCreate.
    instance.imageLoader = imageLoaderProvider.get();
  }
}
