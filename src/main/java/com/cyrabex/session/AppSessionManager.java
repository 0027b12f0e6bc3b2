/*
 * Tracks first launch through a stored app version code and tears down the signed-in session on
 * logout. isFirstLaunch and saveAppVersionCode share the PREF_KEY_APP_VERSION_CODE preference.
 * logout uses every injected collaborator except preferences, in a fixed order. It tracks the
 * logout event first, then clears or resets the stores, managers and caches, and cancels and shuts
 * down the RequestSender last.
 */
package com.cyrabex.session;

import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.session2.AuthPolicy;
import com.cyrabex.billing.db.CompositePurchaseStore;
import com.cyrabex.common.storage.Preferences;
import com.cyrabex.feed.cache.FeedColumnPreferences;
import com.cyrabex.feed.cache.FeedFilterManager;
import com.cyrabex.messaging.storage.ChatRepository;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.operation.cache.OperationCache;
import com.cyrabex.photos.storage.AwsSessionManager;
import com.cyrabex.quickblox.chat.manager.ChatManager;
import com.cyrabex.quickblox.chat.manager.PushNotificationHandler;
import com.cyrabex.k.facebook.FacebookLoginHelper;
import com.cyrabex.subscription.SubscriptionManager;
import com.cyrabex.user.manager.FacebookLoginManager;
import com.cyrabex.user.manager.UserSession2;
import com.cyrabex.users.model.UsersManager;

public class AppSessionManager
{
  /**
   * Field names do not follow their types. For example, locationManager holds a
   * SubscriptionManager and imageLoader holds a CompositePurchaseStore. The constructor assigns
   * each field from the parameter of the same type.
   */
  private final AccengageManager analyticsTracker;
  private final RequestSender session;
  private final UserSession2 userPrefs;
  private final Preferences preferences;
  private final FeedColumnPreferences feedPreferences;
  private final FacebookLoginManager userSettings;
  private final ChatManager chatSessionManager;
  private final FeedFilterManager feedFilters;
  private final AuthPolicy socketManager;
  private final UsersManager usersManager;
  private final ChatRepository messaging;
  private final AwsSessionManager photosCache;
  private final SubscriptionManager locationManager;
  private final FacebookLoginHelper pushManager;
  private final UserRepositoryFacade apiManager;
  private final AnalyticsTracker analytics;
  private final OperationCache cacheStore;
  private final CompositePurchaseStore imageLoader;
  private final PushNotificationHandler chatManager;

  public AppSessionManager(
    RequestSender session,
    AuthPolicy socketManager,
    Preferences preferences,
    FeedColumnPreferences feedPreferences,
    UserSession2 userPrefs,
    UsersManager usersManager,
    FacebookLoginManager userSettings,
    PushNotificationHandler chatManager,
    ChatManager chatSessionManager,
    AwsSessionManager photosCache,
    AccengageManager analyticsTracker,
    FeedFilterManager feedFilters,
    ChatRepository messaging,
    OperationCache cacheStore,
    SubscriptionManager locationManager,
    UserRepositoryFacade apiManager,
    AnalyticsTracker analytics,
    FacebookLoginHelper pushManager,
    CompositePurchaseStore imageLoader)
  {
    this.session = session;
    this.socketManager = socketManager;
    this.preferences = preferences;
    this.feedPreferences = feedPreferences;
    this.userPrefs = userPrefs;
    this.usersManager = usersManager;
    this.userSettings = userSettings;
    this.chatManager = chatManager;
    this.chatSessionManager = chatSessionManager;
    this.photosCache = photosCache;
    this.analyticsTracker = analyticsTracker;
    this.feedFilters = feedFilters;
    this.messaging = messaging;
    this.cacheStore = cacheStore;
    this.locationManager = locationManager;
    this.apiManager = apiManager;
    this.analytics = analytics;
    this.pushManager = pushManager;
    this.imageLoader = imageLoader;
  }

  public boolean isFirstLaunch()
  {
    // -1 is the default for an absent key, so the result is true until saveAppVersionCode stores a
    // value. Storing -1 itself would keep it true.
    return preferences.getInt("PREF_KEY_APP_VERSION_CODE", -1) == -1;
  }

  public void saveAppVersionCode(final int code)
  {
    preferences.putInt("PREF_KEY_APP_VERSION_CODE", code);
  }

  public void logout()
  {
    // The logout event is sent first, before any other collaborator is cleared or reset.
    analytics.trackLogin("logout");

    imageLoader.clear();

    pushManager.logout();

    locationManager.clear();

    apiManager.clear();

    userSettings.logOut();

    // push notifications
    chatManager.resetNotifications();

    // chat
    chatSessionManager.reset();

    photosCache.reset();

    analyticsTracker.disableService();

    // user preferences
    feedPreferences.clear();
    userPrefs.onLoggedOut();
    usersManager.invalidate();
    // resetSelection resets the filter in memory but leaves its stored JSON, so a
    // FeedFilterManager built later restores the last saved filter.
    feedFilters.resetSelection();

    // chat
    messaging.clearAll();

    cacheStore.clear();
    socketManager.reset();

    // Both RequestSender calls come last, after every other store has been cleared: pending
    // requests are cancelled, then the sender is shut down.
    session.cancelAll();

    session.shutdown();
  }
}
