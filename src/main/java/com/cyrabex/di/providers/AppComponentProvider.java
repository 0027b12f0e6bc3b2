package com.cyrabex.di.providers;

import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.billing.db.CompositePurchaseStore;
import com.cyrabex.common.storage.Preferences;
import com.cyrabex.feed.cache.FeedColumnPreferences;
import com.cyrabex.feed.cache.FeedFilterManager;
import com.cyrabex.messaging.storage.ChatRepository;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.operation.cache.OperationCache;
import com.cyrabex.photos.storage.AwsSessionManager;
import com.cyrabex.session2.AuthPolicy;
import com.cyrabex.quickblox.chat.manager.ChatManager;
import com.cyrabex.quickblox.chat.manager.PushNotificationHandler;
import com.cyrabex.session.AppSessionManager;
import com.cyrabex.k.facebook.FacebookLoginHelper;
import com.cyrabex.subscription.SubscriptionManager;
import com.cyrabex.user.manager.FacebookLoginManager;
import com.cyrabex.user.manager.UserSession2;
import com.cyrabex.users.model.UsersManager;

/**
 * Supplies AppSessionManager from module and nineteen providers. Field names do not match their
 * types: for example, sessionProvider holds a RequestSender and locationProvider holds a
 * SubscriptionManager. When wiring, go by the declared type, not the name.
 */
public final class AppComponentProvider implements a.a.b_2 {
  private final AppModule module;

  private final javax.a.a_2<RequestSender> sessionProvider;

  private final javax.a.a_2<AuthPolicy> sessionStoreProvider;

  private final javax.a.a_2<Preferences> commonStoreProvider;

  private final javax.a.a_2<FeedColumnPreferences> feedStoreProvider;

  private final javax.a.a_2<UserSession2> userProvider;

  private final javax.a.a_2<UsersManager> usersManagerProvider;

  private final javax.a.a_2<FacebookLoginManager> userStoreProvider;

  private final javax.a.a_2<PushNotificationHandler> chatManagerProvider;

  private final javax.a.a_2<ChatManager> chatStoreProvider;

  private final javax.a.a_2<AwsSessionManager> photosProvider;

  private final javax.a.a_2<AccengageManager> analyticsStoreProvider;

  private final javax.a.a_2<FeedFilterManager> feedRepositoryProvider;

  private final javax.a.a_2<UserRepositoryFacade> apiProvider;

  private final javax.a.a_2<ChatRepository> messagingProvider;

  private final javax.a.a_2<OperationCache> pushProvider;

  private final javax.a.a_2<SubscriptionManager> locationProvider;

  private final javax.a.a_2<AnalyticsTracker> analyticsProvider;

  private final javax.a.a_2<FacebookLoginHelper> chatProvider;

  private final javax.a.a_2<CompositePurchaseStore> syncProvider;

  /**
   * All nineteen provider types differ, so an argument swapped between this constructor, create()
   * and the call in provide() fails to compile rather than passing a value to the wrong slot.
   */
  public AppComponentProvider(
      AppModule module,
      javax.a.a_2<RequestSender> sessionProvider,
      javax.a.a_2<AuthPolicy> sessionStoreProvider,
      javax.a.a_2<Preferences> commonStoreProvider,
      javax.a.a_2<FeedColumnPreferences> feedStoreProvider,
      javax.a.a_2<UserSession2> userProvider,
      javax.a.a_2<UsersManager> usersManagerProvider,
      javax.a.a_2<FacebookLoginManager> userStoreProvider,
      javax.a.a_2<PushNotificationHandler> chatManagerProvider,
      javax.a.a_2<ChatManager> chatStoreProvider,
      javax.a.a_2<AwsSessionManager> photosProvider,
      javax.a.a_2<AccengageManager> analyticsStoreProvider,
      javax.a.a_2<FeedFilterManager> feedRepositoryProvider,
      javax.a.a_2<UserRepositoryFacade> apiProvider,
      javax.a.a_2<ChatRepository> messagingProvider,
      javax.a.a_2<OperationCache> pushProvider,
      javax.a.a_2<SubscriptionManager> locationProvider,
      javax.a.a_2<AnalyticsTracker> analyticsProvider,
      javax.a.a_2<FacebookLoginHelper> chatProvider,
      javax.a.a_2<CompositePurchaseStore> syncProvider) {
    // Every check below runs only with assertions enabled. Without them a null provider is stored,
    // and the NullPointerException comes later from provide(), not from here.
    assert module != null;
    this.module = module;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert sessionStoreProvider != null;
    this.sessionStoreProvider = sessionStoreProvider;
    assert commonStoreProvider != null;
    this.commonStoreProvider = commonStoreProvider;
    assert feedStoreProvider != null;
    this.feedStoreProvider = feedStoreProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert usersManagerProvider != null;
    this.usersManagerProvider = usersManagerProvider;
    assert userStoreProvider != null;
    this.userStoreProvider = userStoreProvider;
    assert chatManagerProvider != null;
    this.chatManagerProvider = chatManagerProvider;
    assert chatStoreProvider != null;
    this.chatStoreProvider = chatStoreProvider;
    assert photosProvider != null;
    this.photosProvider = photosProvider;
    assert analyticsStoreProvider != null;
    this.analyticsStoreProvider = analyticsStoreProvider;
    assert feedRepositoryProvider != null;
    this.feedRepositoryProvider = feedRepositoryProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert messagingProvider != null;
    this.messagingProvider = messagingProvider;
    assert pushProvider != null;
    this.pushProvider = pushProvider;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert chatProvider != null;
    this.chatProvider = chatProvider;
    assert syncProvider != null;
    this.syncProvider = syncProvider;
  }

  /**
   * Returns exactly what provide() builds, typed as Object. Callers that need an AppSessionManager
   * can call provide() directly and skip the cast.
   */
  @Override
  public Object get() {
    return provide();
  }

  /**
   * Nothing is cached: each call reads all nineteen providers once, left to right in parameter
   * order, and then calls module. Any provider whose get() is costly or has side effects pays that
   * cost on every call.
   */
  public AppSessionManager provide() {
    // The message passed with the result states the rule relied on here: provideAppSessionManager
    // must not return null.
    return a.a.d.a(
        module.provideAppSessionManager(
            sessionProvider.get(),
            sessionStoreProvider.get(),
            commonStoreProvider.get(),
            feedStoreProvider.get(),
            userProvider.get(),
            usersManagerProvider.get(),
            userStoreProvider.get(),
            chatManagerProvider.get(),
            chatStoreProvider.get(),
            photosProvider.get(),
            analyticsStoreProvider.get(),
            feedRepositoryProvider.get(),
            apiProvider.get(),
            messagingProvider.get(),
            pushProvider.get(),
            locationProvider.get(),
            analyticsProvider.get(),
            chatProvider.get(),
            syncProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new instance on each call. Two instances built from the same arguments share only
   * module and those providers.
   */
  public static a.a.b_2<AppSessionManager> create(
      AppModule module,
      javax.a.a_2<RequestSender> sessionProvider,
      javax.a.a_2<AuthPolicy> sessionStoreProvider,
      javax.a.a_2<Preferences> commonStoreProvider,
      javax.a.a_2<FeedColumnPreferences> feedStoreProvider,
      javax.a.a_2<UserSession2> userProvider,
      javax.a.a_2<UsersManager> usersManagerProvider,
      javax.a.a_2<FacebookLoginManager> userStoreProvider,
      javax.a.a_2<PushNotificationHandler> chatManagerProvider,
      javax.a.a_2<ChatManager> chatStoreProvider,
      javax.a.a_2<AwsSessionManager> photosProvider,
      javax.a.a_2<AccengageManager> analyticsStoreProvider,
      javax.a.a_2<FeedFilterManager> feedRepositoryProvider,
      javax.a.a_2<UserRepositoryFacade> apiProvider,
      javax.a.a_2<ChatRepository> messagingProvider,
      javax.a.a_2<OperationCache> pushProvider,
      javax.a.a_2<SubscriptionManager> locationProvider,
      javax.a.a_2<AnalyticsTracker> analyticsProvider,
      javax.a.a_2<FacebookLoginHelper> chatProvider,
      javax.a.a_2<CompositePurchaseStore> syncProvider) {
    return new AppComponentProvider(
        module,
        sessionProvider,
        sessionStoreProvider,
        commonStoreProvider,
        feedStoreProvider,
        userProvider,
        usersManagerProvider,
        userStoreProvider,
        chatManagerProvider,
        chatStoreProvider,
        photosProvider,
        analyticsStoreProvider,
        feedRepositoryProvider,
        apiProvider,
        messagingProvider,
        pushProvider,
        locationProvider,
        analyticsProvider,
        chatProvider,
        syncProvider);
  }
}
