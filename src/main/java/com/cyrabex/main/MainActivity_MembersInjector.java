/*
 * Implements dagger's MembersInjector for MainActivity. It holds 29 javax.inject providers, one
 * per dependency, and each injectMembers call writes their values into the activity it is given.
 * Building the injector, directly or through create, only stores the providers, so no dependency
 * is obtained until injection. injectMembers first hands five providers to ActivityMembersInjector
 * for the fields MainActivity inherits. It then calls get() on the other 24 and assigns each
 * result to the field named like its provider. The providers are the injector's only state, so one
 * instance can fill any number of activities, each getting what its providers return at that
 * moment.
 */
package com.cyrabex.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.appsflyer.AppsFlyerLib;
import com.cyrabex.ad.AdDisplayPolicy;
import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.ui.ActivityMembersInjector;
import com.cyrabex.config.ConfigManager;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.deeplink.PendingDeepLinkStore;
import com.cyrabex.feed.cache.FeedColumnPreferences;
import com.cyrabex.feedback.FeedbackDialogs;
import com.cyrabex.location.UserLocationHelper;
import com.cyrabex.main.navigation.NavigationMenuAnalytics;
import com.cyrabex.messaging.api.AbstractChatService;
import com.cyrabex.operation.cache.OperationCache;
import com.cyrabex.permissions.PermissionManager;
import com.cyrabex.profile.boost.BoostTutorialStore;
import com.cyrabex.profile.filter.preferences.FilterPreferences;
import com.cyrabex.quickblox.chat.manager.ChatManager;
import com.cyrabex.review.AppReviewPrompt;
import com.cyrabex.review.ReviewAnalytics;
import com.cyrabex.session.AppSessionManager;
import com.cyrabex.session2.AuthPolicy;
import com.cyrabex.settings.UsageCounter;
import com.cyrabex.subscription.SubscriptionManager;
import com.cyrabex.user.manager.UserSession2;
import com.cyrabex.users.model.UsersManager;
import com.google.gson.Gson;

/**
 * Fills a MainActivity: the five BaseActivity fields through ActivityMembersInjector, then its
 * own 24 fields, asking each provider once per injection.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * These first five providers are not read in this class: injectMembers passes each one, without
   * calling it, to an ActivityMembersInjector helper.
   */
  private final Provider<SafeEventBus> busProvider;
  private final Provider<ConfigStrings> configStringsProvider;
  private final Provider<PermissionManager> permissionManagerProvider;
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;
  private final Provider<AccengageManager> accengageManagerProvider;
  /**
   * From here on, each provider feeds one MainActivity field through a direct get() in
   * injectMembers. Whether repeated calls return one shared object or a new one depends on how the
   * provider is bound, not on this class.
   */
  private final Provider<OperationCache> operationCacheProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<ChatManager> chatManagerProvider;
  private final Provider<UserRepositoryFacade> userRepositoryFacadeProvider;
  private final Provider<ConfigManager> configManagerProvider;
  private final Provider<UsersManager> usersManagerProvider;
  private final Provider<UserSession2> userSession2Provider;
  private final Provider<UserDisplayHelper> userDisplayHelperProvider;
  private final Provider<PendingDeepLinkStore> pendingDeepLinkStoreProvider;
  private final Provider<FeedColumnPreferences> feedColumnPreferencesProvider;
  private final Provider<FilterPreferences> filterPreferencesProvider;
  private final Provider<UserLocationHelper> userLocationHelperProvider;
  private final Provider<AppsFlyerLib> appsFlyerLibProvider;
  private final Provider<NavigationMenuAnalytics> navigationMenuAnalyticsProvider;
  private final Provider<UsageCounter> usageCounterProvider;
  private final Provider<SubscriptionManager> subscriptionManagerProvider;
  private final Provider<AppReviewPrompt> appReviewPromptProvider;
  private final Provider<FeedbackDialogs> feedbackDialogsProvider;
  private final Provider<ReviewAnalytics> reviewAnalyticsProvider;
  private final Provider<AbstractChatService> abstractChatServiceProvider;
  private final Provider<AdDisplayPolicy> adDisplayPolicyProvider;
  private final Provider<BoostTutorialStore> boostTutorialStoreProvider;
  private final Provider<AuthPolicy> authPolicyProvider;
  /**
   * Declared last, matching its last position in both parameter lists and its last assignment in
   * injectMembers.
   */
  private final Provider<AppSessionManager> appSessionManagerProvider;

  /**
   * Every parameter has a distinct Provider type, so swapping two arguments fails to compile
   * rather than injecting the wrong object. Adding a dependency means adding a field, a parameter
   * here and in create, and an assignment in injectMembers.
   */
  public MainActivity_MembersInjector(
      Provider<SafeEventBus> busProvider,
      Provider<ConfigStrings> configStringsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<AccengageManager> accengageManagerProvider,
      Provider<OperationCache> operationCacheProvider,
      Provider<Gson> gsonProvider,
      Provider<ChatManager> chatManagerProvider,
      Provider<UserRepositoryFacade> userRepositoryFacadeProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<UsersManager> usersManagerProvider,
      Provider<UserSession2> userSession2Provider,
      Provider<UserDisplayHelper> userDisplayHelperProvider,
      Provider<PendingDeepLinkStore> pendingDeepLinkStoreProvider,
      Provider<FeedColumnPreferences> feedColumnPreferencesProvider,
      Provider<FilterPreferences> filterPreferencesProvider,
      Provider<UserLocationHelper> userLocationHelperProvider,
      Provider<AppsFlyerLib> appsFlyerLibProvider,
      Provider<NavigationMenuAnalytics> navigationMenuAnalyticsProvider,
      Provider<UsageCounter> usageCounterProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<AppReviewPrompt> appReviewPromptProvider,
      Provider<FeedbackDialogs> feedbackDialogsProvider,
      Provider<ReviewAnalytics> reviewAnalyticsProvider,
      Provider<AbstractChatService> abstractChatServiceProvider,
      Provider<AdDisplayPolicy> adDisplayPolicyProvider,
      Provider<BoostTutorialStore> boostTutorialStoreProvider,
      Provider<AuthPolicy> authPolicyProvider,
      Provider<AppSessionManager> appSessionManagerProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider surfaces as a
    // NullPointerException during injection.
    assert busProvider != null;
    // Each assignment follows its assertion, so with assertions enabled construction stops at the
    // first null argument, in parameter order.
    this.busProvider = busProvider;
    assert configStringsProvider != null;
    this.configStringsProvider = configStringsProvider;
    assert permissionManagerProvider != null;
    this.permissionManagerProvider = permissionManagerProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert accengageManagerProvider != null;
    this.accengageManagerProvider = accengageManagerProvider;
    assert operationCacheProvider != null;
    this.operationCacheProvider = operationCacheProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert chatManagerProvider != null;
    this.chatManagerProvider = chatManagerProvider;
    assert userRepositoryFacadeProvider != null;
    this.userRepositoryFacadeProvider = userRepositoryFacadeProvider;
    assert configManagerProvider != null;
    this.configManagerProvider = configManagerProvider;
    assert usersManagerProvider != null;
    this.usersManagerProvider = usersManagerProvider;
    assert userSession2Provider != null;
    this.userSession2Provider = userSession2Provider;
    assert userDisplayHelperProvider != null;
    this.userDisplayHelperProvider = userDisplayHelperProvider;
    assert pendingDeepLinkStoreProvider != null;
    this.pendingDeepLinkStoreProvider = pendingDeepLinkStoreProvider;
    assert feedColumnPreferencesProvider != null;
    this.feedColumnPreferencesProvider = feedColumnPreferencesProvider;
    assert filterPreferencesProvider != null;
    this.filterPreferencesProvider = filterPreferencesProvider;
    assert userLocationHelperProvider != null;
    this.userLocationHelperProvider = userLocationHelperProvider;
    assert appsFlyerLibProvider != null;
    this.appsFlyerLibProvider = appsFlyerLibProvider;
    assert navigationMenuAnalyticsProvider != null;
    this.navigationMenuAnalyticsProvider = navigationMenuAnalyticsProvider;
    assert usageCounterProvider != null;
    this.usageCounterProvider = usageCounterProvider;
    assert subscriptionManagerProvider != null;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    assert appReviewPromptProvider != null;
    this.appReviewPromptProvider = appReviewPromptProvider;
    assert feedbackDialogsProvider != null;
    this.feedbackDialogsProvider = feedbackDialogsProvider;
    assert reviewAnalyticsProvider != null;
    this.reviewAnalyticsProvider = reviewAnalyticsProvider;
    assert abstractChatServiceProvider != null;
    this.abstractChatServiceProvider = abstractChatServiceProvider;
    assert adDisplayPolicyProvider != null;
    this.adDisplayPolicyProvider = adDisplayPolicyProvider;
    assert boostTutorialStoreProvider != null;
    this.boostTutorialStoreProvider = boostTutorialStoreProvider;
    assert authPolicyProvider != null;
    this.authPolicyProvider = authPolicyProvider;
    assert appSessionManagerProvider != null;
    // After this last assignment every field is set, and because the fields are final an injector
    // never changes its providers.
    this.appSessionManagerProvider = appSessionManagerProvider;
  }

  /**
   * Static factory that does the same as the constructor but returns the MembersInjector
   * interface, so callers depend only on injectMembers.
   */
  public static MembersInjector<MainActivity> create(
      Provider<SafeEventBus> busProvider,
      Provider<ConfigStrings> configStringsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<AccengageManager> accengageManagerProvider,
      Provider<OperationCache> operationCacheProvider,
      Provider<Gson> gsonProvider,
      Provider<ChatManager> chatManagerProvider,
      Provider<UserRepositoryFacade> userRepositoryFacadeProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<UsersManager> usersManagerProvider,
      Provider<UserSession2> userSession2Provider,
      Provider<UserDisplayHelper> userDisplayHelperProvider,
      Provider<PendingDeepLinkStore> pendingDeepLinkStoreProvider,
      Provider<FeedColumnPreferences> feedColumnPreferencesProvider,
      Provider<FilterPreferences> filterPreferencesProvider,
      Provider<UserLocationHelper> userLocationHelperProvider,
      Provider<AppsFlyerLib> appsFlyerLibProvider,
      Provider<NavigationMenuAnalytics> navigationMenuAnalyticsProvider,
      Provider<UsageCounter> usageCounterProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<AppReviewPrompt> appReviewPromptProvider,
      Provider<FeedbackDialogs> feedbackDialogsProvider,
      Provider<ReviewAnalytics> reviewAnalyticsProvider,
      Provider<AbstractChatService> abstractChatServiceProvider,
      Provider<AdDisplayPolicy> adDisplayPolicyProvider,
      Provider<BoostTutorialStore> boostTutorialStoreProvider,
      Provider<AuthPolicy> authPolicyProvider,
      Provider<AppSessionManager> appSessionManagerProvider) {
    // Arguments are forwarded in the constructor's exact parameter order, from the bus provider
    // first to the app session manager provider last.
    return new MainActivity_MembersInjector(busProvider, configStringsProvider,
        permissionManagerProvider, analyticsTrackerProvider, accengageManagerProvider,
        operationCacheProvider, gsonProvider, chatManagerProvider, userRepositoryFacadeProvider,
        configManagerProvider, usersManagerProvider, userSession2Provider,
        userDisplayHelperProvider, pendingDeepLinkStoreProvider, feedColumnPreferencesProvider,
        filterPreferencesProvider, userLocationHelperProvider, appsFlyerLibProvider,
        navigationMenuAnalyticsProvider, usageCounterProvider, subscriptionManagerProvider,
        appReviewPromptProvider, feedbackDialogsProvider, reviewAnalyticsProvider,
        abstractChatServiceProvider, adDisplayPolicyProvider, boostTutorialStoreProvider,
        authPolicyProvider, appSessionManagerProvider);
  }

  /**
   * Runs top to bottom with no try/catch. If any provider throws, the exception propagates and the
   * activity keeps the fields already assigned, while later ones stay as they were. Calling this
   * twice on one activity overwrites every field with fresh get() results.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    // This check runs before any provider is touched, so a null activity triggers no dependency
    // creation. The exception carries an explicit message instead of appearing at the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields declared on BaseActivity go through its injector's static helpers.
    ActivityMembersInjector.injectBus(instance, busProvider);
    // The inherited fields are filled in a fixed order: bus, config, permissions, analytics, then
    // tracker. All of them are set before any field declared by MainActivity itself.
    ActivityMembersInjector.injectConfig(instance, configStringsProvider);
    ActivityMembersInjector.injectPermissions(instance, permissionManagerProvider);
    ActivityMembersInjector.injectAnalytics(instance, analyticsTrackerProvider);
    ActivityMembersInjector.injectTracker(instance, accengageManagerProvider);
    // Direct assignment compiles only because these fields are visible from this class in package
    // com.cyrabex.main. Making one private breaks this line at compile time rather than at run
    // time.
    instance.operationCache = operationCacheProvider.get();
    instance.gson = gsonProvider.get();
    instance.chatManager = chatManagerProvider.get();
    instance.userRepositoryFacade = userRepositoryFacadeProvider.get();
    instance.configManager = configManagerProvider.get();
    instance.usersManager = usersManagerProvider.get();
    instance.userSession2 = userSession2Provider.get();
    instance.userDisplayHelper = userDisplayHelperProvider.get();
    instance.pendingDeepLinkStore = pendingDeepLinkStoreProvider.get();
    // Each get() runs at its point in this sequence, so a provider that creates its object on
    // demand does so during injection, in this field order.
    instance.feedColumnPreferences = feedColumnPreferencesProvider.get();
    instance.filterPreferences = filterPreferencesProvider.get();
    instance.userLocationHelper = userLocationHelperProvider.get();
    instance.appsFlyerLib = appsFlyerLibProvider.get();
    instance.navigationMenuAnalytics = navigationMenuAnalyticsProvider.get();
    instance.usageCounter = usageCounterProvider.get();
    instance.subscriptionManager = subscriptionManagerProvider.get();
    instance.appReviewPrompt = appReviewPromptProvider.get();
    instance.feedbackDialogs = feedbackDialogsProvider.get();
    instance.reviewAnalytics = reviewAnalyticsProvider.get();
    // The field type is the abstract chat service. The concrete object is whatever the bound
    // provider returns.
    instance.abstractChatService = abstractChatServiceProvider.get();
    instance.adDisplayPolicy = adDisplayPolicyProvider.get();
    instance.boostTutorialStore = boostTutorialStoreProvider.get();
    instance.authPolicy = authPolicyProvider.get();
    // After this last assignment all 24 of the activity's own fields hold provider results. The
    // activity is changed in place and nothing is returned.
    instance.appSessionManager = appSessionManagerProvider.get();
  }
}
