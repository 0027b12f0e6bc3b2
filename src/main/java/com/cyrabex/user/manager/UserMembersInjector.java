/*
 * Fills the nineteen dependency fields of a UserSession2, each with a Dagger Lazy from
 * DoubleCheck.lazy, so no provider is asked for its object until that field's get is first called,
 * and the first result is then cached in that wrapper. Several field names differ from the types
 * they receive: authStore gets the FacebookLoginManager, errorMapper the AppPreferences,
 * networkState the AuthPolicy and quickbloxStore the UserRepositoryFacade. The constructor, create
 * and injectFields take the providers in one order, which has to stay aligned when a dependency is
 * added.
 */
package com.cyrabex.user.manager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import com.cyrabex.AppPreferences;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.session2.AuthPolicy;
import com.cyrabex.config.ConfigLoader;
import com.cyrabex.config.ConfigManager;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.feed.cache.FeedFilterManager;
import com.cyrabex.location.LocationProvider;
import com.cyrabex.location.UserLocationHelper;
import com.cyrabex.messaging.api.AbstractChatService;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.permissions.PermissionManager;
import com.cyrabex.photos.storage.PictureUrlSource;
import com.cyrabex.settings.UsageCounter;
import com.cyrabex.subscription.SubscriptionManager;
import com.cyrabex.user.rest.UserService;

public final class UserMembersInjector implements MembersInjector {
  /**
   * Supplies userService.
   */
  private final Provider<UserService> userServiceProvider;

  /**
   * Supplies userStore.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Supplies the field mediaUploader, typed PictureUrlSource.
   */
  private final Provider<PictureUrlSource> pictureUrlSourceProvider;

  /**
   * Supplies locationProvider.
   */
  private final Provider<LocationProvider> locationProviderProvider;

  /**
   * Supplies configProvider with a ConfigManager.
   */
  private final Provider<ConfigManager> configManagerProvider;

  /**
   * Supplies appConfig with a ConfigLoader.
   */
  private final Provider<ConfigLoader> configLoaderProvider;

  /**
   * Supplies networkState with an AuthPolicy.
   */
  private final Provider<AuthPolicy> authPolicyProvider;

  /**
   * Supplies stringProvider with ConfigStrings.
   */
  private final Provider<ConfigStrings> configStringsProvider;

  /**
   * Supplies authStore with the FacebookLoginManager, so that manager is built only when the
   * session first uses it.
   */
  private final Provider<FacebookLoginManager> facebookLoginManagerProvider;

  /**
   * Supplies quickbloxStore with a UserRepositoryFacade.
   */
  private final Provider<UserRepositoryFacade> userFacadeProvider;

  /**
   * Supplies locationRequester with a UserLocationHelper.
   */
  private final Provider<UserLocationHelper> userLocationHelperProvider;

  /**
   * Supplies errorMapper with AppPreferences.
   */
  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Supplies pushRegistrar with a SubscriptionManager.
   */
  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  /**
   * Supplies pictureApi with a UserDisplayHelper.
   */
  private final Provider<UserDisplayHelper> userDisplayHelperProvider;

  /**
   * Supplies pictureUploadTask with an AccountManager.
   */
  private final Provider<AccountManager> accountManagerProvider;

  /**
   * Supplies permissionManager.
   */
  private final Provider<PermissionManager> permissionManagerProvider;

  /**
   * Supplies messagingClient with an AbstractChatService.
   */
  private final Provider<AbstractChatService> abstractChatServiceProvider;

  /**
   * Supplies settingsStore with a UsageCounter.
   */
  private final Provider<UsageCounter> usageCounterProvider;

  /**
   * Supplies feedStore with a FeedFilterManager.
   */
  private final Provider<FeedFilterManager> feedFilterManagerProvider;

  /**
   * Accepts any Object and casts it, so only a UserSession2 works; anything else throws
   * ClassCastException.
   */
  @Override
  public void injectMembers(Object instance) {
    injectFields((UserSession2) instance);
  }

  /**
   * Each assert checks its provider only when Java assertions are enabled.
   */
  public UserMembersInjector(
      Provider<UserService> userServiceProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PictureUrlSource> pictureUrlSourceProvider,
      Provider<LocationProvider> locationProviderProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<ConfigLoader> configLoaderProvider,
      Provider<AuthPolicy> authPolicyProvider,
      Provider<ConfigStrings> configStringsProvider,
      Provider<FacebookLoginManager> facebookLoginManagerProvider,
      Provider<UserRepositoryFacade> userFacadeProvider,
      Provider<UserLocationHelper> userLocationHelperProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<UserDisplayHelper> userDisplayHelperProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AbstractChatService> abstractChatServiceProvider,
      Provider<UsageCounter> usageCounterProvider,
      Provider<FeedFilterManager> feedFilterManagerProvider) {  assert userServiceProvider
        != null;
    this.userServiceProvider = userServiceProvider;  assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;  assert pictureUrlSourceProvider != null;
    this.pictureUrlSourceProvider = pictureUrlSourceProvider;  assert locationProviderProvider
        != null;
    this.locationProviderProvider = locationProviderProvider;  assert configManagerProvider != null;
    this.configManagerProvider = configManagerProvider;  assert configLoaderProvider != null;
    this.configLoaderProvider = configLoaderProvider;  assert authPolicyProvider != null;
    this.authPolicyProvider = authPolicyProvider;  assert configStringsProvider != null;
    this.configStringsProvider = configStringsProvider;  assert facebookLoginManagerProvider
        != null;
    this.facebookLoginManagerProvider = facebookLoginManagerProvider;  assert userFacadeProvider
        != null;
    this.userFacadeProvider = userFacadeProvider;  assert userLocationHelperProvider != null;
    this.userLocationHelperProvider = userLocationHelperProvider;  assert appPreferencesProvider
        != null;
    this.appPreferencesProvider = appPreferencesProvider;  assert subscriptionManagerProvider
        != null;
    this.subscriptionManagerProvider = subscriptionManagerProvider;  assert userDisplayHelperProvider
        != null;
    this.userDisplayHelperProvider = userDisplayHelperProvider;  assert accountManagerProvider
        != null;
    this.accountManagerProvider = accountManagerProvider;  assert permissionManagerProvider != null;
    this.permissionManagerProvider = permissionManagerProvider;  assert abstractChatServiceProvider
        != null;
    this.abstractChatServiceProvider = abstractChatServiceProvider;  assert usageCounterProvider
        != null;
    this.usageCounterProvider = usageCounterProvider;  assert feedFilterManagerProvider != null;
    this.feedFilterManagerProvider = feedFilterManagerProvider;
  }

  /**
   * Static entry point that builds an injector from the same nineteen providers in the same order,
   * typed for UserSession2.
   */
  public static MembersInjector<UserSession2> create(
      Provider<UserService> userServiceProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PictureUrlSource> pictureUrlSourceProvider,
      Provider<LocationProvider> locationProviderProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<ConfigLoader> configLoaderProvider,
      Provider<AuthPolicy> authPolicyProvider,
      Provider<ConfigStrings> configStringsProvider,
      Provider<FacebookLoginManager> facebookLoginManagerProvider,
      Provider<UserRepositoryFacade> userFacadeProvider,
      Provider<UserLocationHelper> userLocationHelperProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<UserDisplayHelper> userDisplayHelperProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AbstractChatService> abstractChatServiceProvider,
      Provider<UsageCounter> usageCounterProvider,
      Provider<FeedFilterManager> feedFilterManagerProvider) {
    return new UserMembersInjector(userServiceProvider, userRepositoryProvider, pictureUrlSourceProvider, locationProviderProvider, configManagerProvider, configLoaderProvider, authPolicyProvider, configStringsProvider, facebookLoginManagerProvider, userFacadeProvider, userLocationHelperProvider, appPreferencesProvider, subscriptionManagerProvider, userDisplayHelperProvider, accountManagerProvider, permissionManagerProvider, abstractChatServiceProvider, usageCounterProvider, feedFilterManagerProvider);
  }

  /**
   * A null session throws before any field is set; otherwise all nineteen fields are replaced, so
   * injecting the same session twice swaps in fresh Lazy wrappers and drops whatever the old ones
   * had cached.
   */
  public void injectFields(UserSession2 instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheck.lazy calls the provider at most once per wrapper, locking so that two threads
    // calling get share one result.
    instance.userService = DoubleCheck.lazy(userServiceProvider);
    instance.userStore = DoubleCheck.lazy(userRepositoryProvider);
    instance.mediaUploader = DoubleCheck.lazy(pictureUrlSourceProvider);
    instance.locationProvider = DoubleCheck.lazy(locationProviderProvider);
    instance.configProvider = DoubleCheck.lazy(configManagerProvider);
    instance.appConfig = DoubleCheck.lazy(configLoaderProvider);
    instance.networkState = DoubleCheck.lazy(authPolicyProvider);
    instance.stringProvider = DoubleCheck.lazy(configStringsProvider);
    instance.authStore = DoubleCheck.lazy(facebookLoginManagerProvider);
    instance.quickbloxStore = DoubleCheck.lazy(userFacadeProvider);
    instance.locationRequester = DoubleCheck.lazy(userLocationHelperProvider);
    instance.errorMapper = DoubleCheck.lazy(appPreferencesProvider);
    instance.pushRegistrar = DoubleCheck.lazy(subscriptionManagerProvider);
    instance.pictureApi = DoubleCheck.lazy(userDisplayHelperProvider);
    instance.pictureUploadTask = DoubleCheck.lazy(accountManagerProvider);
    instance.permissionManager = DoubleCheck.lazy(permissionManagerProvider);
    instance.messagingClient = DoubleCheck.lazy(abstractChatServiceProvider);
    instance.settingsStore = DoubleCheck.lazy(usageCounterProvider);
    instance.feedStore = DoubleCheck.lazy(feedFilterManagerProvider);
  }
}
