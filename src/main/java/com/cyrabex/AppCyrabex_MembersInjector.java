/*
 * Injects the application: one Provider is held for each AppCyrabex field, and injectMembers wraps
 * each provider in a DoubleCheck lazy handle and stores it in the matching field. Providers come
 * in through create or the constructor in a fixed order that matches the fields, and they are kept
 * for the injector's lifetime. Injection itself calls no provider; the first get() on a handle
 * does. Because each injection makes new handles, injecting the same application twice can build
 * objects again, unless a provider itself returns one shared object.
 */
package com.cyrabex;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import com.appsflyer.AppsFlyerLib;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.api.AuthTokenInterceptor;
import com.cyrabex.api.EmptyServiceApi;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.billing.db.CompositePurchaseStore;
import com.cyrabex.common.storage.Preferences;
import com.cyrabex.config.ConfigManager;
import com.cyrabex.feed.cache.FeedBitmapCache;
import com.cyrabex.feed.cache.FeedFilterManager;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.location.UserLocationHelper;
import com.cyrabex.messaging.api.AbstractChatService;
import com.cyrabex.messaging.storage.ChatRepository;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.profile.filter.preferences.FilterPreferences;
import com.cyrabex.quickblox.chat.manager.ChatManager;
import com.cyrabex.quickblox.chat.manager.PushNotificationHandler;
import com.cyrabex.session2.AuthPolicy;
import com.cyrabex.subscription.SubscriptionManager;
import com.cyrabex.user.manager.UserRepository;
import com.cyrabex.user.manager.UserSession2;
import com.google.gson.Gson;

/**
 * Fills the 26 fields of AppCyrabex as Lazy handles, so injecting the application builds nothing;
 * each object is made on its field's first get().
 */
public final class AppCyrabex_MembersInjector implements MembersInjector<AppCyrabex> {
  /**
   * One final provider per AppCyrabex field, named after that field with a Provider suffix and set
   * once in the constructor; none is called before injectMembers hands it out.
   */
  private final Provider<Preferences> preferencesProvider;
  private final Provider<UserSession2> userSession2Provider;
  private final Provider<ConfigManager> configManagerProvider;
  private final Provider<ExecutorProvider> executorProviderProvider;
  private final Provider<AuthPolicy> authPolicyProvider;
  private final Provider<UserLocationHelper> userLocationHelperProvider;
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;
  private final Provider<ChatRepository> chatRepositoryProvider;
  private final Provider<AbstractChatService> abstractChatServiceProvider;
  private final Provider<ChatManager> chatManagerProvider;
  private final Provider<PushNotificationHandler> pushNotificationHandlerProvider;
  private final Provider<AppsFlyerLib> appsFlyerLibProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<UserDisplayHelper> userDisplayHelperProvider;
  private final Provider<FeedBitmapCache> feedBitmapCacheProvider;
  private final Provider<FilterPreferences> filterPreferencesProvider;
  private final Provider<AuthTokenInterceptor> authTokenInterceptorProvider;
  private final Provider<EmptyServiceApi> emptyServiceApiProvider;
  private final Provider<SubscriptionManager> subscriptionManagerProvider;
  private final Provider<UserRepositoryFacade> userRepositoryFacadeProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<FeedFilterManager> feedFilterManagerProvider;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<RequestSender> requestSenderProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<CompositePurchaseStore> compositePurchaseStoreProvider;

  /**
   * Parameters are positional and must keep the order used by create. All 26 types differ, so
   * swapping two arguments fails to compile instead of silently crossing two fields.
   */
  public AppCyrabex_MembersInjector(
      Provider<Preferences> preferencesProvider,
      Provider<UserSession2> userSession2Provider,
      Provider<ConfigManager> configManagerProvider,
      Provider<ExecutorProvider> executorProviderProvider,
      Provider<AuthPolicy> authPolicyProvider,
      Provider<UserLocationHelper> userLocationHelperProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<AbstractChatService> abstractChatServiceProvider,
      Provider<ChatManager> chatManagerProvider,
      Provider<PushNotificationHandler> pushNotificationHandlerProvider,
      Provider<AppsFlyerLib> appsFlyerLibProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<UserDisplayHelper> userDisplayHelperProvider,
      Provider<FeedBitmapCache> feedBitmapCacheProvider,
      Provider<FilterPreferences> filterPreferencesProvider,
      Provider<AuthTokenInterceptor> authTokenInterceptorProvider,
      Provider<EmptyServiceApi> emptyServiceApiProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<UserRepositoryFacade> userRepositoryFacadeProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FeedFilterManager> feedFilterManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<RequestSender> requestSenderProvider,
      Provider<Gson> gsonProvider,
      Provider<CompositePurchaseStore> compositePurchaseStoreProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider surfaces as a
    // NullPointerException during injection.
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert userSession2Provider != null;
    this.userSession2Provider = userSession2Provider;
    assert configManagerProvider != null;
    this.configManagerProvider = configManagerProvider;
    assert executorProviderProvider != null;
    this.executorProviderProvider = executorProviderProvider;
    assert authPolicyProvider != null;
    this.authPolicyProvider = authPolicyProvider;
    assert userLocationHelperProvider != null;
    this.userLocationHelperProvider = userLocationHelperProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert chatRepositoryProvider != null;
    this.chatRepositoryProvider = chatRepositoryProvider;
    assert abstractChatServiceProvider != null;
    this.abstractChatServiceProvider = abstractChatServiceProvider;
    assert chatManagerProvider != null;
    this.chatManagerProvider = chatManagerProvider;
    assert pushNotificationHandlerProvider != null;
    this.pushNotificationHandlerProvider = pushNotificationHandlerProvider;
    assert appsFlyerLibProvider != null;
    this.appsFlyerLibProvider = appsFlyerLibProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert userDisplayHelperProvider != null;
    this.userDisplayHelperProvider = userDisplayHelperProvider;
    assert feedBitmapCacheProvider != null;
    this.feedBitmapCacheProvider = feedBitmapCacheProvider;
    assert filterPreferencesProvider != null;
    this.filterPreferencesProvider = filterPreferencesProvider;
    assert authTokenInterceptorProvider != null;
    this.authTokenInterceptorProvider = authTokenInterceptorProvider;
    assert emptyServiceApiProvider != null;
    this.emptyServiceApiProvider = emptyServiceApiProvider;
    assert subscriptionManagerProvider != null;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    assert userRepositoryFacadeProvider != null;
    this.userRepositoryFacadeProvider = userRepositoryFacadeProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert feedFilterManagerProvider != null;
    this.feedFilterManagerProvider = feedFilterManagerProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert requestSenderProvider != null;
    this.requestSenderProvider = requestSenderProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert compositePurchaseStoreProvider != null;
    // With the last assignment every provider field is set; the injector holds no other state, so
    // one instance can inject any number of applications.
    this.compositePurchaseStoreProvider = compositePurchaseStoreProvider;
  }

  /**
   * Only forwards to the constructor, so callers hold the result through the MembersInjector
   * interface; it adds no checks of its own and keeps the same parameter order.
   */
  public static MembersInjector<AppCyrabex> create(
      Provider<Preferences> preferencesProvider,
      Provider<UserSession2> userSession2Provider,
      Provider<ConfigManager> configManagerProvider,
      Provider<ExecutorProvider> executorProviderProvider,
      Provider<AuthPolicy> authPolicyProvider,
      Provider<UserLocationHelper> userLocationHelperProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<AbstractChatService> abstractChatServiceProvider,
      Provider<ChatManager> chatManagerProvider,
      Provider<PushNotificationHandler> pushNotificationHandlerProvider,
      Provider<AppsFlyerLib> appsFlyerLibProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<UserDisplayHelper> userDisplayHelperProvider,
      Provider<FeedBitmapCache> feedBitmapCacheProvider,
      Provider<FilterPreferences> filterPreferencesProvider,
      Provider<AuthTokenInterceptor> authTokenInterceptorProvider,
      Provider<EmptyServiceApi> emptyServiceApiProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<UserRepositoryFacade> userRepositoryFacadeProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FeedFilterManager> feedFilterManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<RequestSender> requestSenderProvider,
      Provider<Gson> gsonProvider,
      Provider<CompositePurchaseStore> compositePurchaseStoreProvider) {
    // Arguments are forwarded in exactly the order the constructor declares, one to one.
    return new AppCyrabex_MembersInjector(preferencesProvider, userSession2Provider,
        configManagerProvider, executorProviderProvider, authPolicyProvider,
        userLocationHelperProvider, analyticsTrackerProvider, chatRepositoryProvider,
        abstractChatServiceProvider, chatManagerProvider, pushNotificationHandlerProvider,
        appsFlyerLibProvider, imageLoaderProvider, userDisplayHelperProvider,
        feedBitmapCacheProvider, filterPreferencesProvider, authTokenInterceptorProvider,
        emptyServiceApiProvider, subscriptionManagerProvider, userRepositoryFacadeProvider,
        userRepositoryProvider, feedFilterManagerProvider, accountManagerProvider,
        requestSenderProvider, gsonProvider, compositePurchaseStoreProvider);
  }

  /**
   * Replaces every field of the given application, including handles set by an earlier injection,
   * which are then lost along with anything they had already built.
   */
  @Override
  public void injectMembers(AppCyrabex instance) {
    // A null target fails at once with a clear message, before any field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheck.lazy wraps the provider so that the first get() calls it under a lock and caches
    // the result. Later get() calls on this handle return the cached object without calling the
    // provider again, even from several threads.
    instance.preferences = DoubleCheck.lazy(preferencesProvider);
    instance.userSession2 = DoubleCheck.lazy(userSession2Provider);
    instance.configManager = DoubleCheck.lazy(configManagerProvider);
    instance.executorProvider = DoubleCheck.lazy(executorProviderProvider);
    // Example: onCreate calls authPolicy.get() twice, once to hand it to the chat service and once
    // to give it the user store. The provider is asked only once, and both calls see the same
    // AuthPolicy.
    instance.authPolicy = DoubleCheck.lazy(authPolicyProvider);
    instance.userLocationHelper = DoubleCheck.lazy(userLocationHelperProvider);
    instance.analyticsTracker = DoubleCheck.lazy(analyticsTrackerProvider);
    instance.chatRepository = DoubleCheck.lazy(chatRepositoryProvider);
    // onCreate reads this handle twice, casting the first result and calling setSession on the
    // second; both calls yield the one cached chat service.
    instance.abstractChatService = DoubleCheck.lazy(abstractChatServiceProvider);
    instance.chatManager = DoubleCheck.lazy(chatManagerProvider);
    instance.pushNotificationHandler = DoubleCheck.lazy(pushNotificationHandlerProvider);
    instance.appsFlyerLib = DoubleCheck.lazy(appsFlyerLibProvider);
    instance.imageLoader = DoubleCheck.lazy(imageLoaderProvider);
    instance.userDisplayHelper = DoubleCheck.lazy(userDisplayHelperProvider);
    instance.feedBitmapCache = DoubleCheck.lazy(feedBitmapCacheProvider);
    instance.filterPreferences = DoubleCheck.lazy(filterPreferencesProvider);
    // This is the first handle onCreate resolves among the helpers it wires; the interceptor then
    // receives three other handles unresolved.
    instance.authTokenInterceptor = DoubleCheck.lazy(authTokenInterceptorProvider);
    instance.emptyServiceApi = DoubleCheck.lazy(emptyServiceApiProvider);
    instance.subscriptionManager = DoubleCheck.lazy(subscriptionManagerProvider);
    instance.userRepositoryFacade = DoubleCheck.lazy(userRepositoryFacadeProvider);
    instance.userRepository = DoubleCheck.lazy(userRepositoryProvider);
    instance.feedFilterManager = DoubleCheck.lazy(feedFilterManagerProvider);
    // onCreate passes accountManager.get() to component.inject. Because the handle caches, the
    // object whose fields get filled is the same one every later reader of this field receives.
    instance.accountManager = DoubleCheck.lazy(accountManagerProvider);
    instance.requestSender = DoubleCheck.lazy(requestSenderProvider);
    instance.gson = DoubleCheck.lazy(gsonProvider);
    // This is the last field. A field added to AppCyrabex needs a matching provider field,
    // constructor and create parameter, and a line here; otherwise it stays null after injection.
    instance.compositePurchaseStore = DoubleCheck.lazy(compositePurchaseStoreProvider);
  }
}
