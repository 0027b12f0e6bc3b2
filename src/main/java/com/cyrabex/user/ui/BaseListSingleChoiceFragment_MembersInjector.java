/*
 * Fills a BaseListSingleChoiceFragment's injected fields from six providers: the fields it
 * inherits go through the shared BaseFragmentMembersInjector helpers, and four fields of its own
 * are then set directly. The constructor only stores the providers, create() is a static factory
 * around it, and values are fetched only when injectMembers() runs. The appConfigProvider,
 * userSessionProvider and configProvider are each read twice, once for an inherited field and once
 * for a subclass field. Whether both reads return the same object depends on how each provider is
 * bound.
 */
package com.cyrabex.user.ui;

import com.ad4screen.sdk.A4S;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.config.ConfigManager;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.feed.cache.FeedFilterManager;
import com.cyrabex.fragments.BaseFragmentMembersInjector;
import com.cyrabex.user.manager.UserSession2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseListSingleChoiceFragment_MembersInjector implements MembersInjector<BaseListSingleChoiceFragment> {
  private final Provider<ConfigStrings> appConfigProvider;

  private final Provider<UserSession2> userSessionProvider;

  private final Provider<ConfigManager> configProvider;

  private final Provider<AnalyticsTracker> trackerProvider;

  private final Provider<A4S> a4sProvider;

  private final Provider<FeedFilterManager> feedStoreProvider;

  public BaseListSingleChoiceFragment_MembersInjector(Provider<ConfigStrings> appConfigProvider,
      Provider<UserSession2> userSessionProvider, Provider<ConfigManager> configProvider,
      Provider<AnalyticsTracker> trackerProvider, Provider<A4S> a4sProvider,
      Provider<FeedFilterManager> feedStoreProvider) {
    // These asserts only run when JVM assertions are enabled. Otherwise a null provider is stored
    // as it is and only shows up when injectMembers() uses it.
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
    assert feedStoreProvider != null;
    this.feedStoreProvider = feedStoreProvider;
  }

  public static MembersInjector<BaseListSingleChoiceFragment> create(
      Provider<ConfigStrings> appConfigProvider,
      Provider<UserSession2> userSessionProvider,
      Provider<ConfigManager> configProvider,
      Provider<AnalyticsTracker> trackerProvider,
      Provider<A4S> a4sProvider,
      Provider<FeedFilterManager> feedStoreProvider) {
    return new BaseListSingleChoiceFragment_MembersInjector(
        appConfigProvider,
        userSessionProvider,
        configProvider,
        trackerProvider,
        a4sProvider,
        feedStoreProvider);
  }

  @Override
  public void injectMembers(BaseListSingleChoiceFragment instance) {
    // This check fails up front with a clear message, before any helper touches the instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled first, so the subclass assignments below run on an instance
    // whose base fields are already set.
    BaseFragmentMembersInjector.injectStrings(instance, appConfigProvider);
    BaseFragmentMembersInjector.injectUserSession(instance, userSessionProvider);
    BaseFragmentMembersInjector.injectAppConfig(instance, configProvider);
    BaseFragmentMembersInjector.injectAnalytics(instance, trackerProvider);
    BaseFragmentMembersInjector.injectA4s(instance, a4sProvider);
    // The subclass fields map to providers by type, not by name: taxonomyConfig gets the
    // ConfigManager, userUpdater gets the UserSession2, and configSettings gets the ConfigStrings.
    instance.feedStore = feedStoreProvider.get();
    instance.taxonomyConfig = configProvider.get();
    instance.userUpdater = userSessionProvider.get();
    instance.configSettings = appConfigProvider.get();
  }
}
