/*
 * Copies an AnalyticsTracker and a ConfigManager from their providers into a
 * UserRestServiceWrapper. create and the constructor only keep the providers, and injectMembers
 * calls each provider's get once per call, the tracker first.
 */
package com.cyrabex.user.rest;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.config.ConfigManager;

/**
 * Fills the two fields of a UserRestServiceWrapper, asking each provider once per injection.
 */
public final class UserRestServiceWrapper_MembersInjector implements MembersInjector<UserRestServiceWrapper> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;
  private final Provider<ConfigManager> configManagerProvider;

  public UserRestServiceWrapper_MembersInjector(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ConfigManager> configManagerProvider) {
    // These asserts run only with assertions enabled; otherwise a null provider is kept and fails
    // at the first injectMembers.
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert configManagerProvider != null;
    this.configManagerProvider = configManagerProvider;
  }

  public static MembersInjector<UserRestServiceWrapper> create(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ConfigManager> configManagerProvider) {
    return new UserRestServiceWrapper_MembersInjector(analyticsTrackerProvider,
        configManagerProvider);
  }

  @Override
  public void injectMembers(UserRestServiceWrapper instance) {
    // A null target throws before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the providers anew, so whether two wrappers share a tracker depends on
    // how the provider is bound.
    instance.analyticsTracker = analyticsTrackerProvider.get();
    instance.configManager = configManagerProvider.get();
  }
}
