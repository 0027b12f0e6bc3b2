/*
 * Fills a ProfileEditFragment's injected fields from nine providers. The five shared base-fragment
 * fields go through BaseFragmentMembersInjector, then five subclass fields are set directly. The
 * constructor stores the providers, create() is the static factory, and injectMembers() does every
 * get(). trackerProvider only feeds the base analytics helper. The subclass's own AccengageManager
 * field named analytics is filled separately from analyticsProvider. userSessionProvider is read
 * twice, for the base session field and for userUpdates.
 */
package com.cyrabex.user.ui;

import com.ad4screen.sdk.A4S;
import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.config.ConfigManager;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.fragments.BaseFragmentMembersInjector;
import com.cyrabex.user.format.AgeLabelFormatter;
import com.cyrabex.user.manager.UserSession2;
import com.cyrabex.users.profile.UserProfilePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileEditFragment_MembersInjector implements MembersInjector<ProfileEditFragment> {
  private final Provider<ConfigStrings> appConfigProvider;

  private final Provider<UserSession2> userSessionProvider;

  private final Provider<ConfigManager> configProvider;

  private final Provider<AnalyticsTracker> trackerProvider;

  private final Provider<A4S> a4sProvider;

  private final Provider<AccengageManager> analyticsProvider;

  private final Provider<UserProfilePresenter> userRepositoryProvider;

  private final Provider<AgeLabelFormatter> ageFormatterProvider;

  private final Provider<UserRepositoryFacade> currentUserProviderProvider;

  public ProfileEditFragment_MembersInjector(Provider<ConfigStrings> appConfigProvider,
      Provider<UserSession2> userSessionProvider, Provider<ConfigManager> configProvider,
      Provider<AnalyticsTracker> trackerProvider, Provider<A4S> a4sProvider,
      Provider<AccengageManager> analyticsProvider,
      Provider<UserProfilePresenter> userRepositoryProvider,
      Provider<AgeLabelFormatter> ageFormatterProvider,
      Provider<UserRepositoryFacade> currentUserProviderProvider) {
    // These asserts only run with JVM assertions enabled. Otherwise a null provider is stored
    // unchanged and fails only on first use.
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert a4sProvider != null;
    this.a4sProvider = a4sProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert ageFormatterProvider != null;
    this.ageFormatterProvider = ageFormatterProvider;
    assert currentUserProviderProvider != null;
    this.currentUserProviderProvider = currentUserProviderProvider;
  }

  public static MembersInjector<ProfileEditFragment> create(
      Provider<ConfigStrings> appConfigProvider,
      Provider<UserSession2> userSessionProvider,
      Provider<ConfigManager> configProvider,
      Provider<AnalyticsTracker> trackerProvider,
      Provider<A4S> a4sProvider,
      Provider<AccengageManager> analyticsProvider,
      Provider<UserProfilePresenter> userRepositoryProvider,
      Provider<AgeLabelFormatter> ageFormatterProvider,
      Provider<UserRepositoryFacade> currentUserProviderProvider) {
    return new ProfileEditFragment_MembersInjector(
        appConfigProvider,
        userSessionProvider,
        configProvider,
        trackerProvider,
        a4sProvider,
        analyticsProvider,
        userRepositoryProvider,
        ageFormatterProvider,
        currentUserProviderProvider);
  }

  @Override
  public void injectMembers(ProfileEditFragment instance) {
    // A null target is rejected before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set first, in the same order as the other injectors.
    BaseFragmentMembersInjector.injectStrings(instance, appConfigProvider);
    BaseFragmentMembersInjector.injectUserSession(instance, userSessionProvider);
    BaseFragmentMembersInjector.injectAppConfig(instance, configProvider);
    BaseFragmentMembersInjector.injectAnalytics(instance, trackerProvider);
    BaseFragmentMembersInjector.injectA4s(instance, a4sProvider);
    // This is the fragment's own AccengageManager field, used for setViewName. It is not the
    // tracker set by injectAnalytics.
    instance.analytics = analyticsProvider.get();
    // userUpdates reuses userSessionProvider, which also fed the base session field above.
    instance.userUpdates = userSessionProvider.get();
    instance.userRepository = userRepositoryProvider.get();
    instance.ageFormatter = ageFormatterProvider.get();
    // The UserRepositoryFacade the fragment reads the current user from comes only from this
    // provider.
    instance.currentUserProvider = currentUserProviderProvider.get();
  }
}
