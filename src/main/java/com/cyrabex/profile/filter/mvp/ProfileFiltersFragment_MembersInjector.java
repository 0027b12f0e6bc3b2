/*
 * Fills the fields of a ProfileFiltersFragment from twelve Dagger providers. create builds the
 * injector, and injectMembers casts an Object and forwards it to injectFragment, which calls each
 * provider once and assigns the results. The provider field names don't describe what they supply.
 * For example, apiProvider yields a UserDisplayHelper that is stored into pictureRepository. Go by
 * each provider's type parameter and its position in the constructor.
 */
package com.cyrabex.profile.filter.mvp;

import dagger.MembersInjector;

import com.cyrabex.api.ProfileFilterApi;
import com.cyrabex.api.UserApi;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.ConnectivityChecker;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.profile.filter.preferences.FilterPreferences;
import com.cyrabex.profile.filter.tracking.FilterTracker;

public final class ProfileFiltersFragment_MembersInjector implements MembersInjector {
  private final javax.inject.Provider<UserDisplayHelper> apiProvider;

  private final javax.inject.Provider<UserRepositoryFacade> filterApiProvider;

  private final javax.inject.Provider<FilterPreferences> filterRepositoryProvider;

  private final javax.inject.Provider<ImageLoader> imageLoaderProvider;

  private final javax.inject.Provider<ConnectivityChecker> pictureRepositoryProvider;

  private final javax.inject.Provider<RequestSender> userSessionProvider;

  private final javax.inject.Provider<AccountManager> settingsProvider;

  private final javax.inject.Provider<SafeEventBus> busProvider;

  private final javax.inject.Provider<FilterTracker> filterStoreProvider;

  private final javax.inject.Provider<UserApi> analyticsProvider;

  private final javax.inject.Provider<ProfileFilterApi> networkProvider;

  private final javax.inject.Provider<ConfigStrings> configProvider;

  /**
   * The asserts only run when the JVM has assertions enabled. Otherwise a null provider is stored,
   * and injectFragment later fails with a NullPointerException at that provider's get().
   */
  public ProfileFiltersFragment_MembersInjector(javax.inject.Provider<UserDisplayHelper> apiProvider, javax.inject.Provider<UserRepositoryFacade> filterApiProvider, javax.inject.Provider<FilterPreferences> filterRepositoryProvider, javax.inject.Provider<ImageLoader> imageLoaderProvider, javax.inject.Provider<ConnectivityChecker> pictureRepositoryProvider, javax.inject.Provider<RequestSender> userSessionProvider, javax.inject.Provider<AccountManager> settingsProvider, javax.inject.Provider<SafeEventBus> busProvider, javax.inject.Provider<FilterTracker> filterStoreProvider, javax.inject.Provider<UserApi> analyticsProvider, javax.inject.Provider<ProfileFilterApi> networkProvider, javax.inject.Provider<ConfigStrings> configProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert filterApiProvider != null;
    this.filterApiProvider = filterApiProvider;
    assert filterRepositoryProvider != null;
    this.filterRepositoryProvider = filterRepositoryProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert pictureRepositoryProvider != null;
    this.pictureRepositoryProvider = pictureRepositoryProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert filterStoreProvider != null;
    this.filterStoreProvider = filterStoreProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  /**
   * Returns the raw-typed injector as MembersInjector<ProfileFiltersFragment> through an unchecked
   * conversion. All twelve parameter types differ, so a swapped argument fails to compile.
   */
  public static MembersInjector<ProfileFiltersFragment> create(javax.inject.Provider<UserDisplayHelper> apiProvider, javax.inject.Provider<UserRepositoryFacade> filterApiProvider, javax.inject.Provider<FilterPreferences> filterRepositoryProvider, javax.inject.Provider<ImageLoader> imageLoaderProvider, javax.inject.Provider<ConnectivityChecker> pictureRepositoryProvider, javax.inject.Provider<RequestSender> userSessionProvider, javax.inject.Provider<AccountManager> settingsProvider, javax.inject.Provider<SafeEventBus> busProvider, javax.inject.Provider<FilterTracker> filterStoreProvider, javax.inject.Provider<UserApi> analyticsProvider, javax.inject.Provider<ProfileFilterApi> networkProvider, javax.inject.Provider<ConfigStrings> configProvider) {
    return new ProfileFiltersFragment_MembersInjector(apiProvider, filterApiProvider, filterRepositoryProvider, imageLoaderProvider, pictureRepositoryProvider, userSessionProvider, settingsProvider, busProvider, filterStoreProvider, analyticsProvider, networkProvider, configProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // An instance that isn't a ProfileFiltersFragment throws ClassCastException here.
    injectFragment((ProfileFiltersFragment) instance);
  }

  public void injectFragment(ProfileFiltersFragment instance) {
    // Null is rejected before any provider is asked, so no get() runs for a failed injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is queried once per injection, in the order below. A fragment injected twice
    // gets a second get() from every provider.
    instance.pictureRepository = apiProvider.get();
    instance.userApi = filterApiProvider.get();
    instance.preferences = filterRepositoryProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
    // The pairing follows types, not names: the ConnectivityChecker goes to resources, the
    // RequestSender to navigation and the AccountManager to router.
    instance.resources = pictureRepositoryProvider.get();
    instance.navigation = userSessionProvider.get();
    instance.router = settingsProvider.get();
    instance.bus = busProvider.get();
    instance.tracker = filterStoreProvider.get();
    // Likewise, the UserApi goes to session, the ProfileFilterApi to profileCache and the
    // ConfigStrings to strings.
    instance.session = analyticsProvider.get();
    instance.profileCache = networkProvider.get();
    instance.strings = configProvider.get();
  }
}
