package com.cyrabex.user.manager;

import dagger.MembersInjector;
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

/**
 * Fills the dependency fields of a UserSession2, one provider per field. The fields are set in the
 * order listed in injectFields.
 */
public final class UserMembersInjector implements MembersInjector {
  /**
   * Each provider field here feeds exactly one UserSession2 field in injectFields.
   */
  private final Provider<UserService> userServiceProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PictureUrlSource> pictureUrlSourceProvider;

  private final Provider<LocationProvider> locationProviderProvider;

  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<ConfigLoader> configLoaderProvider;

  private final Provider<AuthPolicy> authPolicyProvider;

  private final Provider<ConfigStrings> configStringsProvider;

  private final Provider<FacebookLoginManager> facebookLoginManagerProvider;

  private final Provider<UserRepositoryFacade> userFacadeProvider;

  private final Provider<UserLocationHelper> userLocationHelperProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<UserDisplayHelper> userDisplayHelperProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<AbstractChatService> abstractChatServiceProvider;

  private final Provider<UsageCounter> usageCounterProvider;

  private final Provider<FeedFilterManager> feedFilterManagerProvider;

  /**
   * The instance must be a UserSession2; any other type fails the cast with ClassCastException.
   */
  @Override
  public void injectMembers(Object instance) {
    injectFields((UserSession2) instance);
  }

  /**
   * Every provider is required. The asserts only run when assertions are enabled; otherwise a null
   * provider is stored and fails later in injectFields.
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
   * Returns the injector typed for UserSession2. Arguments are passed on in the same order.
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
    // Each parameter has a distinct type, so swapping two arguments here is a compile error rather
    // than a silent mix-up.
    return new UserMembersInjector(userServiceProvider, userRepositoryProvider, pictureUrlSourceProvider, locationProviderProvider, configManagerProvider, configLoaderProvider, authPolicyProvider, configStringsProvider, facebookLoginManagerProvider, userFacadeProvider, userLocationHelperProvider, appPreferencesProvider, subscriptionManagerProvider, userDisplayHelperProvider, accountManagerProvider, permissionManagerProvider, abstractChatServiceProvider, usageCounterProvider, feedFilterManagerProvider);
  }

  /**
   * A null instance throws NullPointerException before any field is written.
   */
  public void injectFields(UserSession2 instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Field names do not follow the provider types. The mapping is by line, not by name, so keep
    // each field paired with the provider shown on its line.
    instance.userService = a.a.a_2.b(userServiceProvider);
    instance.userStore = a.a.a_2.b(userRepositoryProvider);
    instance.mediaUploader = a.a.a_2.b(pictureUrlSourceProvider);
    instance.locationProvider = a.a.a_2.b(locationProviderProvider);
    instance.configProvider = a.a.a_2.b(configManagerProvider);
    instance.appConfig = a.a.a_2.b(configLoaderProvider);
    // networkState is filled from the AuthPolicy provider.
    instance.networkState = a.a.a_2.b(authPolicyProvider);
    instance.stringProvider = a.a.a_2.b(configStringsProvider);
    instance.authStore = a.a.a_2.b(facebookLoginManagerProvider);
    // quickbloxStore is filled from the UserRepositoryFacade provider.
    instance.quickbloxStore = a.a.a_2.b(userFacadeProvider);
    instance.locationRequester = a.a.a_2.b(userLocationHelperProvider);
    // errorMapper is filled from the AppPreferences provider.
    instance.errorMapper = a.a.a_2.b(appPreferencesProvider);
    instance.pushRegistrar = a.a.a_2.b(subscriptionManagerProvider);
    instance.pictureApi = a.a.a_2.b(userDisplayHelperProvider);
    // pictureUploadTask is filled from the AccountManager provider.
    instance.pictureUploadTask = a.a.a_2.b(accountManagerProvider);
    instance.permissionManager = a.a.a_2.b(permissionManagerProvider);
    instance.messagingClient = a.a.a_2.b(abstractChatServiceProvider);
    // settingsStore is filled from the UsageCounter provider.
    instance.settingsStore = a.a.a_2.b(usageCounterProvider);
    instance.feedStore = a.a.a_2.b(feedFilterManagerProvider);
  }
}
