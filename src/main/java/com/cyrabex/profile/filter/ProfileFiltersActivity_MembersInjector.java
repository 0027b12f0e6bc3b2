/*
 * Fills the injectable fields of ProfileFiltersActivity from six providers. The first five are
 * handed to ActivityMembersInjector's static helpers, and the last is resolved straight into the
 * activity's own filterApi field. create and the constructor only store the providers; nothing is
 * fetched from them until injectMembers runs.
 */
package com.cyrabex.profile.filter;

import dagger.MembersInjector;

import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.ui.ActivityMembersInjector;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.permissions.PermissionManager;

import javax.inject.Provider;

public final class ProfileFiltersActivity_MembersInjector implements MembersInjector<ProfileFiltersActivity> {
  private final Provider<SafeEventBus> bus;

  private final Provider<ConfigStrings> config;

  private final Provider<PermissionManager> permissions;

  private final Provider<AnalyticsTracker> analytics;

  private final Provider<AccengageManager> tracker;

  private final Provider<UserRepositoryFacade> filterApi;

  public ProfileFiltersActivity_MembersInjector(
      Provider<SafeEventBus> bus,
      Provider<ConfigStrings> config,
      Provider<PermissionManager> permissions,
      Provider<AnalyticsTracker> analytics,
      Provider<AccengageManager> tracker,
      Provider<UserRepositoryFacade> filterApi) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, inside injectMembers.
    assert bus != null;
    this.bus = bus;
    assert config != null;
    this.config = config;
    assert permissions != null;
    this.permissions = permissions;
    assert analytics != null;
    this.analytics = analytics;
    assert tracker != null;
    this.tracker = tracker;
    assert filterApi != null;
    this.filterApi = filterApi;
  }

  public static MembersInjector<ProfileFiltersActivity> create(
      Provider<SafeEventBus> bus,
      Provider<ConfigStrings> config,
      Provider<PermissionManager> permissions,
      Provider<AnalyticsTracker> analytics,
      Provider<AccengageManager> tracker,
      Provider<UserRepositoryFacade> filterApi) {
    return new ProfileFiltersActivity_MembersInjector(
        bus, config, permissions, analytics, tracker, filterApi);
  }

  @Override
  public void injectMembers(ProfileFiltersActivity instance) {
    // A null target is rejected up front so no provider is fetched for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectBus(instance, bus);
    ActivityMembersInjector.injectConfig(instance, config);
    ActivityMembersInjector.injectPermissions(instance, permissions);
    ActivityMembersInjector.injectAnalytics(instance, analytics);
    ActivityMembersInjector.injectTracker(instance, tracker);
    // get is called on every injection, so each injected activity receives whatever instance the
    // provider returns at that moment.
    instance.filterApi = filterApi.get();
  }
}
