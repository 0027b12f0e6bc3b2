/*
 * Fills a NoProfilePictureActivity's injected members from seven providers. Five are handed to
 * ActivityMembersInjector for the shared activity members, and two are resolved with get() and
 * stored in the activity's own fields. Instances come from create or the constructor and can be
 * reused, because each injection calls the providers again.
 */
package com.cyrabex.limited.chat;

import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.ui.ActivityMembersInjector;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.permissions.PermissionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoProfilePictureActivityInjector implements MembersInjector<NoProfilePictureActivity> {
  private final Provider<SafeEventBus> busProvider;
  private final Provider<ConfigStrings> configProvider;
  private final Provider<PermissionManager> permissionsProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;
  private final Provider<AccengageManager> analyticsTrackerProvider;
  private final Provider<UserDisplayHelper> userServiceProvider;
  private final Provider<UserRepositoryFacade> currentUserProvider;

  public NoProfilePictureActivityInjector(Provider<SafeEventBus> busProvider,
      Provider<ConfigStrings> configProvider,
      Provider<PermissionManager> permissionsProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<AccengageManager> analyticsTrackerProvider,
      Provider<UserDisplayHelper> userServiceProvider,
      Provider<UserRepositoryFacade> currentUserProvider) {
		// These null checks run only when the JVM has assertions enabled; otherwise a null
		// provider surfaces later as a NullPointerException during injection.
		assert busProvider != null;
		this.busProvider = busProvider;
		assert configProvider != null;
		this.configProvider = configProvider;
		assert permissionsProvider != null;
		this.permissionsProvider = permissionsProvider;
		assert analyticsProvider != null;
		this.analyticsProvider = analyticsProvider;
		assert analyticsTrackerProvider != null;
		this.analyticsTrackerProvider = analyticsTrackerProvider;
		assert userServiceProvider != null;
		this.userServiceProvider = userServiceProvider;
		assert currentUserProvider != null;
		this.currentUserProvider = currentUserProvider;
  }

  /**
   * Static factory that returns the same injector as the constructor, typed as a plain
   * MembersInjector.
   */
  public static MembersInjector<NoProfilePictureActivity> create(
      Provider<SafeEventBus> busProvider,
      Provider<ConfigStrings> configProvider,
      Provider<PermissionManager> permissionsProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<AccengageManager> analyticsTrackerProvider,
      Provider<UserDisplayHelper> userServiceProvider,
      Provider<UserRepositoryFacade> currentUserProvider) {
    return new NoProfilePictureActivityInjector(busProvider, configProvider, permissionsProvider, analyticsProvider, analyticsTrackerProvider, userServiceProvider, currentUserProvider);
  }

  /**
   * Delegates to injectActivity, so both entry points share the null check.
   */
  @Override
  public void injectMembers(NoProfilePictureActivity instance) {
    injectActivity(instance);
  }

  /**
   * Rejects a null activity before touching any provider, so no provider is called for it.
   */
  public void injectActivity(NoProfilePictureActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The five shared providers are passed to ActivityMembersInjector as providers, not as
    // resolved values.
    ActivityMembersInjector.injectBus(instance, busProvider);
    ActivityMembersInjector.injectConfig(instance, configProvider);
    ActivityMembersInjector.injectPermissions(instance, permissionsProvider);
    ActivityMembersInjector.injectAnalytics(instance, analyticsProvider);
    ActivityMembersInjector.injectTracker(instance, analyticsTrackerProvider);
    // Field names and provider names differ here: the UserDisplayHelper provider fills
    // profilePictureChecker, and the UserRepositoryFacade provider fills userRepository.
    instance.profilePictureChecker = userServiceProvider.get();
    instance.userRepository = currentUserProvider.get();
  }
}
