/*
 * Injects a ProfileImageActivity from six Dagger providers. Five providers cover the members
 * shared by activities and are passed to the static ActivityMembersInjector helpers. The sixth
 * supplies the ImageLoader, which is assigned straight into the activity's imageLoader field.
 * create builds the injector, and injectMembers casts and forwards to injectActivity, which
 * rejects null before injecting anything.
 */
package com.cyrabex.profile.image;

import dagger.MembersInjector;

import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.ui.ActivityMembersInjector;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.permissions.PermissionManager;

public final class ProfileImageActivity_MembersInjector implements MembersInjector {
  private final javax.inject.Provider<SafeEventBus> busProvider;

  private final javax.inject.Provider<ConfigStrings> configProvider;

  private final javax.inject.Provider<PermissionManager> permissionsProvider;

  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  private final javax.inject.Provider<AccengageManager> accengageManagerProvider;

  private final javax.inject.Provider<ImageLoader> imageLoaderProvider;

  /**
   * The asserts only run with assertions enabled. Without them, a null imageLoaderProvider
   * surfaces as a NullPointerException at its get() in injectActivity.
   */
  public ProfileImageActivity_MembersInjector(javax.inject.Provider<SafeEventBus> busProvider, javax.inject.Provider<ConfigStrings> configProvider, javax.inject.Provider<PermissionManager> permissionsProvider, javax.inject.Provider<AnalyticsTracker> analyticsProvider, javax.inject.Provider<AccengageManager> accengageManagerProvider, javax.inject.Provider<ImageLoader> imageLoaderProvider) {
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

  /**
   * Returns the raw-typed injector as MembersInjector<ProfileImageActivity> through an unchecked
   * conversion.
   */
  public static MembersInjector<ProfileImageActivity> create(javax.inject.Provider<SafeEventBus> busProvider, javax.inject.Provider<ConfigStrings> configProvider, javax.inject.Provider<PermissionManager> permissionsProvider, javax.inject.Provider<AnalyticsTracker> analyticsProvider, javax.inject.Provider<AccengageManager> accengageManagerProvider, javax.inject.Provider<ImageLoader> imageLoaderProvider) {
    return new ProfileImageActivity_MembersInjector(busProvider, configProvider, permissionsProvider, analyticsProvider, accengageManagerProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // Anything other than a ProfileImageActivity throws ClassCastException here.
    injectActivity((ProfileImageActivity) instance);
  }

  public void injectActivity(ProfileImageActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The shared members are injected first, in this order, by the helpers. The helpers receive
    // the providers themselves rather than fetched instances.
    ActivityMembersInjector.injectBus(instance, busProvider);
    ActivityMembersInjector.injectConfig(instance, configProvider);
    ActivityMembersInjector.injectPermissions(instance, permissionsProvider);
    ActivityMembersInjector.injectAnalytics(instance, analyticsProvider);
    ActivityMembersInjector.injectTracker(instance, accengageManagerProvider);
    // Sets the activity's own field, which loadPicture reads after onCreate has called inject.
    instance.imageLoader = imageLoaderProvider.get();
  }
}
