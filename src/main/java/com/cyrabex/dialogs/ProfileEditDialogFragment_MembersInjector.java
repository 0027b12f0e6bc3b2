/*
 * Fills a ProfileEditDialogFragment's userSession, config and analytics fields from three
 * Providers given at construction. The static create method wraps the constructor, and
 * injectMembers forwards to injectFragment.
 */
package com.cyrabex.dialogs;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.user.manager.UserSession2;

public final class ProfileEditDialogFragment_MembersInjector implements MembersInjector<ProfileEditDialogFragment> {
  private final Provider<UserSession2> userProvider;
  private final Provider<ConfigStrings> configProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;

  public ProfileEditDialogFragment_MembersInjector(Provider<UserSession2> userProvider,
      Provider<ConfigStrings> configProvider, Provider<AnalyticsTracker> analyticsProvider) {
    assert userProvider != null;
    this.userProvider = userProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ProfileEditDialogFragment> create(Provider<UserSession2> userProvider,
      Provider<ConfigStrings> configProvider, Provider<AnalyticsTracker> analyticsProvider) {
    return new ProfileEditDialogFragment_MembersInjector(userProvider, configProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(ProfileEditDialogFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(ProfileEditDialogFragment instance) {
    // A null target is rejected before any provider is touched, so no get() call is made for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() once per field, so whether fragments share these objects depends
    // on how each Provider is bound.
    instance.userSession = userProvider.get();
    instance.config = configProvider.get();
    instance.analytics = analyticsProvider.get();
  }
}
