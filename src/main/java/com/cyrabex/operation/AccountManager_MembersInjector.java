/*
 * Copies one object from each of its providers into the matching package-private field of an
 * AccountManager, whose empty constructor leaves every dependency to this step. The providers are
 * captured once, through the constructor or the static create method, and never replaced;
 * injectMembers then calls get() on each in turn, in the same order as the fields are declared.
 * Nothing is remembered between injections, so injecting the same instance twice asks every
 * provider again and overwrites all the fields.
 */
package com.cyrabex.operation;

import dagger.MembersInjector;

import javax.inject.Provider;

import android.content.Context;
import com.cyrabex.ConnectivityChecker;
import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.api.AuthApi;
import com.cyrabex.api.FeedbackApi;
import com.cyrabex.api.FeedsApi;
import com.cyrabex.api.ProfileFilterApi;
import com.cyrabex.api.SubscriptionApi;
import com.cyrabex.api.UserApi;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.purchase.PurchaseClient;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.billing.db.CompositePurchaseStore;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.messaging.ChatMessageHelper;
import com.cyrabex.messaging.MessageDispatcher;
import com.cyrabex.messaging.api.AbstractChatService;
import com.cyrabex.messaging.storage.ChatRepository;
import com.cyrabex.operation.cache.OperationCache;
import com.cyrabex.profile.filter.preferences.FilterPreferences;
import com.cyrabex.session.AppSessionManager;
import com.cyrabex.session2.AuthPolicy;
import com.cyrabex.subscription.store.SubscriptionRepository;
import com.cyrabex.upload.MediaUploader;
import com.google.gson.Gson;

/**
 * Fills the 26 fields of an AccountManager, asking each provider once per injection. The
 * component runs it on the AccountManager singleton after that singleton exists (AppCyrabex does it
 * at start), because appSessionManager leads back to the AccountManager through requestSender.
 */
public final class AccountManager_MembersInjector implements MembersInjector<AccountManager> {
  /**
   * One provider per AccountManager field, named after that field with a Provider suffix; final,
   * so the set of sources is fixed for the life of this injector.
   */
  private final Provider<Context> contextProvider;
  private final Provider<OperationCache> operationCacheProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<SafeEventBus> busProvider;
  private final Provider<ConnectivityChecker> connectivityProvider;
  private final Provider<ChatRepository> chatRepositoryProvider;
  private final Provider<AbstractChatService> chatServiceProvider;
  private final Provider<UserRepositoryFacade> userRepositoryProvider;
  private final Provider<UserApi> userApiProvider;
  private final Provider<ProfileFilterApi> profileFilterApiProvider;
  private final Provider<SubscriptionApi> subscriptionApiProvider;
  private final Provider<FeedbackApi> feedbackApiProvider;
  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;
  private final Provider<MessageDispatcher> messageDispatcherProvider;
  private final Provider<FilterPreferences> filterPreferencesProvider;
  private final Provider<UserDisplayHelper> userDisplayHelperProvider;
  private final Provider<ChatMessageHelper> chatMessageHelperProvider;
  private final Provider<FeedsApi> feedsApiProvider;
  private final Provider<AuthApi> authApiProvider;
  private final Provider<AccengageManager> accengageManagerProvider;
  private final Provider<AuthPolicy> authPolicyProvider;
  private final Provider<AppSessionManager> appSessionManagerProvider;
  private final Provider<MediaUploader> mediaUploaderProvider;
  private final Provider<PurchaseClient> purchaseClientProvider;
  private final Provider<CompositePurchaseStore> purchaseStoreProvider;
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Each parameter has a distinct type argument, so swapping two of them fails to compile rather
   * than wiring a field to the wrong source.
   */
  public AccountManager_MembersInjector(
      Provider<Context> contextProvider,
      Provider<OperationCache> operationCacheProvider,
      Provider<Gson> gsonProvider,
      Provider<SafeEventBus> busProvider,
      Provider<ConnectivityChecker> connectivityProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<AbstractChatService> chatServiceProvider,
      Provider<UserRepositoryFacade> userRepositoryProvider,
      Provider<UserApi> userApiProvider,
      Provider<ProfileFilterApi> profileFilterApiProvider,
      Provider<SubscriptionApi> subscriptionApiProvider,
      Provider<FeedbackApi> feedbackApiProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<MessageDispatcher> messageDispatcherProvider,
      Provider<FilterPreferences> filterPreferencesProvider,
      Provider<UserDisplayHelper> userDisplayHelperProvider,
      Provider<ChatMessageHelper> chatMessageHelperProvider,
      Provider<FeedsApi> feedsApiProvider,
      Provider<AuthApi> authApiProvider,
      Provider<AccengageManager> accengageManagerProvider,
      Provider<AuthPolicy> authPolicyProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<MediaUploader> mediaUploaderProvider,
      Provider<PurchaseClient> purchaseClientProvider,
      Provider<CompositePurchaseStore> purchaseStoreProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider surfaces as a
    // NullPointerException during injection.
    assert contextProvider != null;
    // Stored as given; no provider is called here, so nothing is built until injectMembers.
    this.contextProvider = contextProvider;
    assert operationCacheProvider != null;
    this.operationCacheProvider = operationCacheProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert connectivityProvider != null;
    this.connectivityProvider = connectivityProvider;
    assert chatRepositoryProvider != null;
    this.chatRepositoryProvider = chatRepositoryProvider;
    assert chatServiceProvider != null;
    this.chatServiceProvider = chatServiceProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert userApiProvider != null;
    this.userApiProvider = userApiProvider;
    assert profileFilterApiProvider != null;
    this.profileFilterApiProvider = profileFilterApiProvider;
    assert subscriptionApiProvider != null;
    this.subscriptionApiProvider = subscriptionApiProvider;
    assert feedbackApiProvider != null;
    this.feedbackApiProvider = feedbackApiProvider;
    assert subscriptionRepositoryProvider != null;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    assert messageDispatcherProvider != null;
    this.messageDispatcherProvider = messageDispatcherProvider;
    assert filterPreferencesProvider != null;
    this.filterPreferencesProvider = filterPreferencesProvider;
    assert userDisplayHelperProvider != null;
    this.userDisplayHelperProvider = userDisplayHelperProvider;
    assert chatMessageHelperProvider != null;
    this.chatMessageHelperProvider = chatMessageHelperProvider;
    assert feedsApiProvider != null;
    this.feedsApiProvider = feedsApiProvider;
    assert authApiProvider != null;
    this.authApiProvider = authApiProvider;
    assert accengageManagerProvider != null;
    this.accengageManagerProvider = accengageManagerProvider;
    assert authPolicyProvider != null;
    this.authPolicyProvider = authPolicyProvider;
    assert appSessionManagerProvider != null;
    this.appSessionManagerProvider = appSessionManagerProvider;
    assert mediaUploaderProvider != null;
    this.mediaUploaderProvider = mediaUploaderProvider;
    assert purchaseClientProvider != null;
    this.purchaseClientProvider = purchaseClientProvider;
    assert purchaseStoreProvider != null;
    this.purchaseStoreProvider = purchaseStoreProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  /**
   * Takes the same parameters in the same order and only forwards them to the constructor,
   * returning the result typed as the MembersInjector interface rather than this class.
   */
  public static MembersInjector<AccountManager> create(
      Provider<Context> contextProvider,
      Provider<OperationCache> operationCacheProvider,
      Provider<Gson> gsonProvider,
      Provider<SafeEventBus> busProvider,
      Provider<ConnectivityChecker> connectivityProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<AbstractChatService> chatServiceProvider,
      Provider<UserRepositoryFacade> userRepositoryProvider,
      Provider<UserApi> userApiProvider,
      Provider<ProfileFilterApi> profileFilterApiProvider,
      Provider<SubscriptionApi> subscriptionApiProvider,
      Provider<FeedbackApi> feedbackApiProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<MessageDispatcher> messageDispatcherProvider,
      Provider<FilterPreferences> filterPreferencesProvider,
      Provider<UserDisplayHelper> userDisplayHelperProvider,
      Provider<ChatMessageHelper> chatMessageHelperProvider,
      Provider<FeedsApi> feedsApiProvider,
      Provider<AuthApi> authApiProvider,
      Provider<AccengageManager> accengageManagerProvider,
      Provider<AuthPolicy> authPolicyProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<MediaUploader> mediaUploaderProvider,
      Provider<PurchaseClient> purchaseClientProvider,
      Provider<CompositePurchaseStore> purchaseStoreProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new AccountManager_MembersInjector(contextProvider, operationCacheProvider,
        gsonProvider, busProvider, connectivityProvider, chatRepositoryProvider,
        chatServiceProvider, userRepositoryProvider, userApiProvider, profileFilterApiProvider,
        subscriptionApiProvider, feedbackApiProvider, subscriptionRepositoryProvider,
        messageDispatcherProvider, filterPreferencesProvider, userDisplayHelperProvider,
        chatMessageHelperProvider, feedsApiProvider, authApiProvider, accengageManagerProvider,
        authPolicyProvider, appSessionManagerProvider, mediaUploaderProvider,
        purchaseClientProvider, purchaseStoreProvider, analyticsTrackerProvider);
  }

  /**
   * Fills an existing instance rather than creating one, so the AccountManager must already exist
   * when this is called.
   */
  @Override
  public void injectMembers(AccountManager instance) {
    // Fails with a NullPointerException carrying its own message before any provider is asked, so
    // a null instance never causes provider work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run top to bottom; if any get() throws, the fields already assigned keep their
    // new values and the rest keep whatever they held, which for a fresh AccountManager is null.
    instance.context = contextProvider.get();
    // Every factory in AccountManager passes operationCache on, so a null here reaches every
    // operation it builds.
    instance.operationCache = operationCacheProvider.get();
    instance.gson = gsonProvider.get();
    // Likewise, every operation AccountManager builds receives this bus.
    instance.bus = busProvider.get();
    instance.connectivity = connectivityProvider.get();
    instance.chatRepository = chatRepositoryProvider.get();
    instance.chatService = chatServiceProvider.get();
    // Must be set before AccountManager's currentUserId is used by the profile-deletion and
    // purchase factories.
    instance.userRepository = userRepositoryProvider.get();
    instance.userApi = userApiProvider.get();
    instance.profileFilterApi = profileFilterApiProvider.get();
    instance.subscriptionApi = subscriptionApiProvider.get();
    instance.feedbackApi = feedbackApiProvider.get();
    instance.subscriptionRepository = subscriptionRepositoryProvider.get();
    instance.messageDispatcher = messageDispatcherProvider.get();
    instance.filterPreferences = filterPreferencesProvider.get();
    instance.userDisplayHelper = userDisplayHelperProvider.get();
    instance.chatMessageHelper = chatMessageHelperProvider.get();
    instance.feedsApi = feedsApiProvider.get();
    instance.authApi = authApiProvider.get();
    instance.accengageManager = accengageManagerProvider.get();
    instance.authPolicy = authPolicyProvider.get();
    instance.appSessionManager = appSessionManagerProvider.get();
    instance.mediaUploader = mediaUploaderProvider.get();
    instance.purchaseClient = purchaseClientProvider.get();
    instance.purchaseStore = purchaseStoreProvider.get();
    // The last field assigned; afterwards each AccountManager field holds exactly what its
    // provider returned, null included, since nothing here checks the results.
    instance.analyticsTracker = analyticsTrackerProvider.get();
  }
}
