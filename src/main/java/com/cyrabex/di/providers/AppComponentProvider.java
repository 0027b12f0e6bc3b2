/*
 * Assembles an AppSessionManager from nineteen collaborators, each obtained through its own
 * javax.inject.Provider, by calling AppModule.provideSessionManager. The constructor or the static
 * create method stores the module and all providers; get and provide then resolve every provider
 * in a fixed order and pass the results positionally to the module. No result is cached, so each
 * request builds the whole argument list again, and whether the collaborators are reused instances
 * depends on the providers handed in. A null session manager from the module is turned into a
 * NullPointerException.
 */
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
 * Implements the raw Factory type, so get returns Object; callers that need the typed
 * AppSessionManager use provide or the Factory<AppSessionManager> returned by create.
 */
public final class AppComponentProvider implements dagger.internal.Factory {
  /**
   * Module whose provideSessionManager does the actual construction; it is called once per provide
   * call.
   */
  private final AppModule module;

  /**
   * The provider fields below follow the parameter order of provideSessionManager, and provide
   * relies on that order because the arguments are positional; the position in the call, not the
   * field name, decides which parameter each provider feeds.
   */
  private final javax.inject.Provider<RequestSender> sessionProvider;

  private final javax.inject.Provider<AuthPolicy> sessionStoreProvider;

  private final javax.inject.Provider<Preferences> commonStoreProvider;

  private final javax.inject.Provider<FeedColumnPreferences> feedStoreProvider;

  private final javax.inject.Provider<UserSession2> userProvider;

  private final javax.inject.Provider<UsersManager> usersManagerProvider;

  private final javax.inject.Provider<FacebookLoginManager> userStoreProvider;

  private final javax.inject.Provider<PushNotificationHandler> chatManagerProvider;

  private final javax.inject.Provider<ChatManager> chatStoreProvider;

  private final javax.inject.Provider<AwsSessionManager> photosProvider;

  private final javax.inject.Provider<AccengageManager> analyticsStoreProvider;

  private final javax.inject.Provider<FeedFilterManager> feedRepositoryProvider;

  private final javax.inject.Provider<UserRepositoryFacade> apiProvider;

  private final javax.inject.Provider<ChatRepository> messagingProvider;

  private final javax.inject.Provider<OperationCache> pushProvider;

  private final javax.inject.Provider<SubscriptionManager> locationProvider;

  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  private final javax.inject.Provider<FacebookLoginHelper> chatProvider;

  private final javax.inject.Provider<CompositePurchaseStore> syncProvider;

  /**
   * Takes the module and the nineteen providers in the same order provide passes them on; create
   * forwards to this constructor unchanged.
   */
  public AppComponentProvider(
      AppModule module,
      javax.inject.Provider<RequestSender> sessionProvider,
      javax.inject.Provider<AuthPolicy> sessionStoreProvider,
      javax.inject.Provider<Preferences> commonStoreProvider,
      javax.inject.Provider<FeedColumnPreferences> feedStoreProvider,
      javax.inject.Provider<UserSession2> userProvider,
      javax.inject.Provider<UsersManager> usersManagerProvider,
      javax.inject.Provider<FacebookLoginManager> userStoreProvider,
      javax.inject.Provider<PushNotificationHandler> chatManagerProvider,
      javax.inject.Provider<ChatManager> chatStoreProvider,
      javax.inject.Provider<AwsSessionManager> photosProvider,
      javax.inject.Provider<AccengageManager> analyticsStoreProvider,
      javax.inject.Provider<FeedFilterManager> feedRepositoryProvider,
      javax.inject.Provider<UserRepositoryFacade> apiProvider,
      javax.inject.Provider<ChatRepository> messagingProvider,
      javax.inject.Provider<OperationCache> pushProvider,
      javax.inject.Provider<SubscriptionManager> locationProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsProvider,
      javax.inject.Provider<FacebookLoginHelper> chatProvider,
      javax.inject.Provider<CompositePurchaseStore> syncProvider) {
    // These asserts only run when the JVM has assertions enabled; without that, a null argument is
    // stored and only fails with a NullPointerException when provide calls through it.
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
   * Untyped entry point of the Factory interface; it delegates to provide, so both paths behave
   * the same.
   */
  @Override
  public Object get() {
    return provide();
  }

  /**
   * Resolves each provider from first to last, since Java evaluates arguments left to right, and
   * only then calls the module; if any provider throws, later ones are not resolved and the module
   * is not called.
   */
  public AppSessionManager provide() {
    // checkNotNull returns a non-null manager unchanged and otherwise throws NullPointerException
    // with the message given here, so callers of provide never receive null.
    return dagger.internal.Preconditions.checkNotNull(
        module.provideSessionManager(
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
   * Static factory returning the typed Factory view of a new instance; it adds no caching or
   * scoping of its own.
   */
  public static dagger.internal.Factory<AppSessionManager> create(
      AppModule module,
      javax.inject.Provider<RequestSender> sessionProvider,
      javax.inject.Provider<AuthPolicy> sessionStoreProvider,
      javax.inject.Provider<Preferences> commonStoreProvider,
      javax.inject.Provider<FeedColumnPreferences> feedStoreProvider,
      javax.inject.Provider<UserSession2> userProvider,
      javax.inject.Provider<UsersManager> usersManagerProvider,
      javax.inject.Provider<FacebookLoginManager> userStoreProvider,
      javax.inject.Provider<PushNotificationHandler> chatManagerProvider,
      javax.inject.Provider<ChatManager> chatStoreProvider,
      javax.inject.Provider<AwsSessionManager> photosProvider,
      javax.inject.Provider<AccengageManager> analyticsStoreProvider,
      javax.inject.Provider<FeedFilterManager> feedRepositoryProvider,
      javax.inject.Provider<UserRepositoryFacade> apiProvider,
      javax.inject.Provider<ChatRepository> messagingProvider,
      javax.inject.Provider<OperationCache> pushProvider,
      javax.inject.Provider<SubscriptionManager> locationProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsProvider,
      javax.inject.Provider<FacebookLoginHelper> chatProvider,
      javax.inject.Provider<CompositePurchaseStore> syncProvider) {
    // Arguments pass straight through in the constructor's parameter order; because all nineteen
    // provider types differ, handing them over in the wrong order does not compile.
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
