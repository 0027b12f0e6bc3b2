/*
 * Fills the injected fields of a UserFeedFragment from Dagger providers. The constructor, or the
 * static create factory, only stores one Provider per dependency. Each injectMembers call then
 * pulls a value from every provider and writes it straight into a fragment field. Nothing is
 * fetched until injectMembers runs, so each value is whatever its binding returns at injection
 * time, and an unscoped binding yields a fresh object per call. The injector keeps no reference to
 * any fragment, so one instance can fill many fragments in turn.
 */
package com.cyrabex.feed.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.ad4screen.sdk.A4S;
import com.cyrabex.AppAnalytics;
import com.cyrabex.ConnectivityChecker;
import com.cyrabex.ad.AdDisplayPolicy;
import com.cyrabex.ad.AdPool;
import com.cyrabex.api.ProfileFilterApi;
import com.cyrabex.api.UserApi;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.billing.BoostTimer;
import com.cyrabex.billing.db.CompositePurchaseStore;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.storage.ServerClock;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.feed.analytics.FeedAnalytics;
import com.cyrabex.feed.cache.FeedBitmapCache;
import com.cyrabex.feed.cache.FeedFilterManager;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.location.LocationSettingsHelper;
import com.cyrabex.location.UserLocationHelper;
import com.cyrabex.messaging.MessageDispatcher;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.operation.cache.OperationCache;
import com.cyrabex.profile.filter.preferences.FilterPreferences;
import com.cyrabex.quickblox.chat.manager.ChatManager;
import com.cyrabex.session2.AuthPolicy;
import com.google.gson.Gson;

/**
 * Fills the 29 injected fields of a UserFeedFragment from 28 providers, asking each provider once
 * per injection.
 */
public final class UserFeedFragment_MembersInjector implements MembersInjector<UserFeedFragment> {
  /**
   * Each provider is stored as given and asked only inside injectMembers. The fields are final, so
   * the set of providers is fixed once the injector is built.
   */
  private final Provider<AccountManager> accountManagerProvider;
  /**
   * The only provider read twice per injection, once for userApi and once for api.
   */
  private final Provider<UserApi> userApiProvider;
  private final Provider<SafeEventBus> safeEventBusProvider;
  private final Provider<RequestSender> requestSenderProvider;
  private final Provider<FeedBitmapCache> feedBitmapCacheProvider;
  private final Provider<FilterPreferences> filterPreferencesProvider;
  private final Provider<FeedFilterManager> feedFilterManagerProvider;
  private final Provider<UserRepositoryFacade> userRepositoryProvider;
  private final Provider<UserDisplayHelper> userDisplayHelperProvider;
  private final Provider<ChatManager> chatManagerProvider;
  private final Provider<UserLocationHelper> userLocationHelperProvider;
  private final Provider<LocationSettingsHelper> locationSettingsHelperProvider;
  private final Provider<ConfigStrings> configStringsProvider;
  private final Provider<AppAnalytics> appAnalyticsProvider;
  private final Provider<FeedAnalytics> feedAnalyticsProvider;
  private final Provider<A4S> a4sProvider;
  private final Provider<OperationCache> operationCacheProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<AuthPolicy> authPolicyProvider;
  private final Provider<ConnectivityChecker> connectivityCheckerProvider;
  private final Provider<MessageDispatcher> messageDispatcherProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<ProfileFilterApi> profileFilterApiProvider;
  private final Provider<CompositePurchaseStore> purchaseStoreProvider;
  private final Provider<BoostTimer> boostTimerProvider;
  private final Provider<ServerClock> serverClockProvider;
  private final Provider<AdDisplayPolicy> adDisplayPolicyProvider;
  /**
   * The declaration order here matches the constructor parameters and the assignments in
   * injectMembers, which keeps the three lists easy to compare when a dependency is added.
   */
  private final Provider<AdPool> adPoolProvider;

  /**
   * This only stores its arguments. No provider is asked here, so a binding that would throw on
   * get() does not fail while the injector is built.
   */
  public UserFeedFragment_MembersInjector(
      Provider<AccountManager> accountManagerProvider,
      Provider<UserApi> userApiProvider,
      Provider<SafeEventBus> safeEventBusProvider,
      Provider<RequestSender> requestSenderProvider,
      Provider<FeedBitmapCache> feedBitmapCacheProvider,
      Provider<FilterPreferences> filterPreferencesProvider,
      Provider<FeedFilterManager> feedFilterManagerProvider,
      Provider<UserRepositoryFacade> userRepositoryProvider,
      Provider<UserDisplayHelper> userDisplayHelperProvider,
      Provider<ChatManager> chatManagerProvider,
      Provider<UserLocationHelper> userLocationHelperProvider,
      Provider<LocationSettingsHelper> locationSettingsHelperProvider,
      Provider<ConfigStrings> configStringsProvider,
      Provider<AppAnalytics> appAnalyticsProvider,
      Provider<FeedAnalytics> feedAnalyticsProvider,
      Provider<A4S> a4sProvider,
      Provider<OperationCache> operationCacheProvider,
      Provider<Gson> gsonProvider,
      Provider<AuthPolicy> authPolicyProvider,
      Provider<ConnectivityChecker> connectivityCheckerProvider,
      Provider<MessageDispatcher> messageDispatcherProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ProfileFilterApi> profileFilterApiProvider,
      Provider<CompositePurchaseStore> purchaseStoreProvider,
      Provider<BoostTimer> boostTimerProvider,
      Provider<ServerClock> serverClockProvider,
      Provider<AdDisplayPolicy> adDisplayPolicyProvider,
      Provider<AdPool> adPoolProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider surfaces as a
    // NullPointerException during injection.
    assert accountManagerProvider != null;
    // Each assignment follows its assert and stores the provider as passed, without wrapping or
    // replacing it.
    this.accountManagerProvider = accountManagerProvider;
    assert userApiProvider != null;
    this.userApiProvider = userApiProvider;
    assert safeEventBusProvider != null;
    this.safeEventBusProvider = safeEventBusProvider;
    assert requestSenderProvider != null;
    this.requestSenderProvider = requestSenderProvider;
    assert feedBitmapCacheProvider != null;
    this.feedBitmapCacheProvider = feedBitmapCacheProvider;
    assert filterPreferencesProvider != null;
    this.filterPreferencesProvider = filterPreferencesProvider;
    assert feedFilterManagerProvider != null;
    this.feedFilterManagerProvider = feedFilterManagerProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert userDisplayHelperProvider != null;
    this.userDisplayHelperProvider = userDisplayHelperProvider;
    assert chatManagerProvider != null;
    this.chatManagerProvider = chatManagerProvider;
    assert userLocationHelperProvider != null;
    this.userLocationHelperProvider = userLocationHelperProvider;
    assert locationSettingsHelperProvider != null;
    this.locationSettingsHelperProvider = locationSettingsHelperProvider;
    assert configStringsProvider != null;
    this.configStringsProvider = configStringsProvider;
    assert appAnalyticsProvider != null;
    this.appAnalyticsProvider = appAnalyticsProvider;
    assert feedAnalyticsProvider != null;
    this.feedAnalyticsProvider = feedAnalyticsProvider;
    assert a4sProvider != null;
    this.a4sProvider = a4sProvider;
    assert operationCacheProvider != null;
    this.operationCacheProvider = operationCacheProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert authPolicyProvider != null;
    this.authPolicyProvider = authPolicyProvider;
    assert connectivityCheckerProvider != null;
    this.connectivityCheckerProvider = connectivityCheckerProvider;
    assert messageDispatcherProvider != null;
    this.messageDispatcherProvider = messageDispatcherProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert profileFilterApiProvider != null;
    this.profileFilterApiProvider = profileFilterApiProvider;
    assert purchaseStoreProvider != null;
    this.purchaseStoreProvider = purchaseStoreProvider;
    assert boostTimerProvider != null;
    this.boostTimerProvider = boostTimerProvider;
    assert serverClockProvider != null;
    this.serverClockProvider = serverClockProvider;
    assert adDisplayPolicyProvider != null;
    this.adDisplayPolicyProvider = adDisplayPolicyProvider;
    assert adPoolProvider != null;
    this.adPoolProvider = adPoolProvider;
  }

  /**
   * Builds a new injector on every call and caches nothing, so a caller that wants one shared
   * injector must keep the returned instance.
   */
  public static MembersInjector<UserFeedFragment> create(
      Provider<AccountManager> accountManagerProvider,
      Provider<UserApi> userApiProvider,
      Provider<SafeEventBus> safeEventBusProvider,
      Provider<RequestSender> requestSenderProvider,
      Provider<FeedBitmapCache> feedBitmapCacheProvider,
      Provider<FilterPreferences> filterPreferencesProvider,
      Provider<FeedFilterManager> feedFilterManagerProvider,
      Provider<UserRepositoryFacade> userRepositoryProvider,
      Provider<UserDisplayHelper> userDisplayHelperProvider,
      Provider<ChatManager> chatManagerProvider,
      Provider<UserLocationHelper> userLocationHelperProvider,
      Provider<LocationSettingsHelper> locationSettingsHelperProvider,
      Provider<ConfigStrings> configStringsProvider,
      Provider<AppAnalytics> appAnalyticsProvider,
      Provider<FeedAnalytics> feedAnalyticsProvider,
      Provider<A4S> a4sProvider,
      Provider<OperationCache> operationCacheProvider,
      Provider<Gson> gsonProvider,
      Provider<AuthPolicy> authPolicyProvider,
      Provider<ConnectivityChecker> connectivityCheckerProvider,
      Provider<MessageDispatcher> messageDispatcherProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ProfileFilterApi> profileFilterApiProvider,
      Provider<CompositePurchaseStore> purchaseStoreProvider,
      Provider<BoostTimer> boostTimerProvider,
      Provider<ServerClock> serverClockProvider,
      Provider<AdDisplayPolicy> adDisplayPolicyProvider,
      Provider<AdPool> adPoolProvider) {
    // The arguments pass through in parameter order. Each has a different type argument, so
    // swapping two of them fails to compile rather than filling the wrong field.
    return new UserFeedFragment_MembersInjector(accountManagerProvider, userApiProvider,
        safeEventBusProvider, requestSenderProvider, feedBitmapCacheProvider,
        filterPreferencesProvider, feedFilterManagerProvider, userRepositoryProvider,
        userDisplayHelperProvider, chatManagerProvider, userLocationHelperProvider,
        locationSettingsHelperProvider, configStringsProvider, appAnalyticsProvider,
        feedAnalyticsProvider, a4sProvider, operationCacheProvider, gsonProvider,
        authPolicyProvider, connectivityCheckerProvider, messageDispatcherProvider,
        imageLoaderProvider, profileFilterApiProvider, purchaseStoreProvider, boostTimerProvider,
        serverClockProvider, adDisplayPolicyProvider, adPoolProvider);
  }

  /**
   * The fields are assigned directly rather than through setters, so each of them on
   * UserFeedFragment must be non-private and reachable from this package; making one private
   * breaks this class. No fragment method is called here, so the fragment must not rely on these
   * fields before injection. A second injection overwrites every field with new get() results.
   */
  @Override
  public void injectMembers(UserFeedFragment instance) {
    // Checked before any provider is asked, so a null target leaves every provider untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run top to bottom. If a get() throws, including on a null provider stored while
    // assertions were off, the fields above it are already set and the ones below keep their
    // previous values.
    instance.accountManager = accountManagerProvider.get();
    // One UserApi binding fills both UserApi fields.
    instance.userApi = userApiProvider.get();
    // The provider is asked a second time, so userApi and api hold the same object only if the
    // UserApi binding is scoped; with an unscoped binding each field gets its own instance.
    instance.api = userApiProvider.get();
    instance.safeEventBus = safeEventBusProvider.get();
    instance.requestSender = requestSenderProvider.get();
    instance.feedBitmapCache = feedBitmapCacheProvider.get();
    instance.filterPreferences = filterPreferencesProvider.get();
    instance.feedFilterManager = feedFilterManagerProvider.get();
    instance.userRepository = userRepositoryProvider.get();
    instance.userDisplayHelper = userDisplayHelperProvider.get();
    instance.chatManager = chatManagerProvider.get();
    instance.userLocationHelper = userLocationHelperProvider.get();
    instance.locationSettingsHelper = locationSettingsHelperProvider.get();
    instance.configStrings = configStringsProvider.get();
    instance.appAnalytics = appAnalyticsProvider.get();
    instance.feedAnalytics = feedAnalyticsProvider.get();
    instance.a4s = a4sProvider.get();
    instance.operationCache = operationCacheProvider.get();
    instance.gson = gsonProvider.get();
    instance.authPolicy = authPolicyProvider.get();
    instance.connectivityChecker = connectivityCheckerProvider.get();
    instance.messageDispatcher = messageDispatcherProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
    instance.profileFilterApi = profileFilterApiProvider.get();
    instance.purchaseStore = purchaseStoreProvider.get();
    instance.boostTimer = boostTimerProvider.get();
    instance.serverClock = serverClockProvider.get();
    instance.adDisplayPolicy = adDisplayPolicyProvider.get();
    instance.adPool = adPoolProvider.get();
  }
}
