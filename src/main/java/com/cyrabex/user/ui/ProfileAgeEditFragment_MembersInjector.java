/*
 * Fills a ProfileAgeEditFragment's injected fields from six providers. The five shared
 * base-fragment fields are set through BaseFragmentMembersInjector, then the age formatter and
 * tracker are set directly. The constructor stores the providers, create() wraps it as a static
 * factory, and injectMembers() performs all the get() calls. trackerProvider is read twice, once
 * by the base analytics helper and once for the subclass tracker field, so the two fields hold the
 * same object only if the provider returns one.
 */
package com.cyrabex.user.ui;

import com.ad4screen.sdk.A4S;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.config.ConfigManager;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.fragments.BaseFragmentMembersInjector;
import com.cyrabex.user.format.AgeLabelFormatter;
import com.cyrabex.user.manager.UserSession2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileAgeEditFragment_MembersInjector implements MembersInjector<ProfileAgeEditFragment> {
  private final Provider<ConfigStrings> appConfigProvider;

  private final Provider<UserSession2> userSessionProvider;

  private final Provider<ConfigManager> configProvider;

  private final Provider<AnalyticsTracker> trackerProvider;

  private final Provider<A4S> a4sProvider;

  private final Provider<AgeLabelFormatter> ageFormatterProvider;

  public ProfileAgeEditFragment_MembersInjector(Provider<ConfigStrings> appConfigProvider,
      Provider<UserSession2> userSessionProvider, Provider<ConfigManager> configProvider,
      Provider<AnalyticsTracker> trackerProvider, Provider<A4S> a4sProvider,
      Provider<AgeLabelFormatter> ageFormatterProvider) {
    // The asserts only run with JVM assertions enabled. Without them, a null provider is kept and
    // fails only when it is used.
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
    assert ageFormatterProvider != null;
    this.ageFormatterProvider = ageFormatterProvider;
  }

  public static MembersInjector<ProfileAgeEditFragment> create(
      Provider<ConfigStrings> appConfigProvider,
      Provider<UserSession2> userSessionProvider,
      Provider<ConfigManager> configProvider,
      Provider<AnalyticsTracker> trackerProvider,
      Provider<A4S> a4sProvider,
      Provider<AgeLabelFormatter> ageFormatterProvider) {
    return new ProfileAgeEditFragment_MembersInjector(
        appConfigProvider, userSessionProvider, configProvider, trackerProvider, a4sProvider, ageFormatterProvider);
  }

  @Override
  public void injectMembers(ProfileAgeEditFragment instance) {
    // This check rejects a null target before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are set before the subclass's own fields, in the same order the other
    // injectors use.
    BaseFragmentMembersInjector.injectStrings(instance, appConfigProvider);
    BaseFragmentMembersInjector.injectUserSession(instance, userSessionProvider);
    BaseFragmentMembersInjector.injectAppConfig(instance, configProvider);
    BaseFragmentMembersInjector.injectAnalytics(instance, trackerProvider);
    BaseFragmentMembersInjector.injectA4s(instance, a4sProvider);
    // ageFormatter comes only from ageFormatterProvider. tracker reuses trackerProvider, which
    // already fed the base analytics helper above.
    instance.ageFormatter = ageFormatterProvider.get();
    instance.tracker = trackerProvider.get();
  }
}
