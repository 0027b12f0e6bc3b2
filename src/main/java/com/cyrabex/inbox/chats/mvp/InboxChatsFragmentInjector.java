/*
 * Fills the thirteen injected fields of an InboxChatsFragment from Dagger providers. The
 * constructor, or the create factory, stores one javax.inject.Provider per dependency.
 * injectMembers hands off to injectFragment, which takes one value from each provider and writes
 * it into the matching fragment field. The provider field names do not match the fragment fields
 * they feed, so follow the assignments in injectFragment rather than the names.
 */
package com.cyrabex.inbox.chats.mvp;

import dagger.MembersInjector;

import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.storage.ServerClock;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.messaging.ChatMessageHelper;
import com.cyrabex.messaging.api.AbstractChatService;
import com.cyrabex.messaging.storage.ChatRepository;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.quickblox.chat.manager.PushNotificationHandler;

public final class InboxChatsFragmentInjector implements MembersInjector<InboxChatsFragment> {
  /**
   * Each provider field is read only in injectFragment. Its name differs from the fragment field
   * it fills: chatService fills instance.chatManager, chatManager fills
   * instance.quickbloxChatManager, and session fills instance.apiClient.
   */
  private final javax.inject.Provider<ChatMessageHelper> chatService;
  private final javax.inject.Provider<SafeEventBus> eventBus;
  private final javax.inject.Provider<ConfigStrings> configStore;
  private final javax.inject.Provider<PushNotificationHandler> chatManager;
  private final javax.inject.Provider<AbstractChatService> apiClient;
  private final javax.inject.Provider<ServerClock> helper;
  private final javax.inject.Provider<ChatRepository> messagesService;
  private final javax.inject.Provider<RequestSender> userService;
  private final javax.inject.Provider<ImageLoader> imageLoader;
  private final javax.inject.Provider<UserDisplayHelper> session;
  private final javax.inject.Provider<AccengageManager> analytics;
  private final javax.inject.Provider<AccountManager> chatsSelected;
  private final javax.inject.Provider<UserRepositoryFacade> chatsApi;

  /**
   * Each parameter is stored under a differently named field, for example userSession goes into
   * chatsSelected. The asserts run only when the JVM has assertions enabled. Without them a null
   * provider is stored anyway and only fails with a NullPointerException when injectFragment calls
   * get() on it.
   */
  public InboxChatsFragmentInjector(javax.inject.Provider<AccountManager> userSession, javax.inject.Provider<SafeEventBus> eventBus, javax.inject.Provider<ConfigStrings> appConfig, javax.inject.Provider<UserDisplayHelper> apiClient, javax.inject.Provider<ChatMessageHelper> chatManager, javax.inject.Provider<UserRepositoryFacade> apiService, javax.inject.Provider<ChatRepository> chatRepository, javax.inject.Provider<RequestSender> sessionStore, javax.inject.Provider<PushNotificationHandler> quickbloxChatManager, javax.inject.Provider<AccengageManager> analyticsTracker, javax.inject.Provider<AbstractChatService> messagingApi, javax.inject.Provider<ImageLoader> imageLoader, javax.inject.Provider<ServerClock> chatHelper) {
    assert userSession != null;
    this.chatsSelected = userSession;
    assert eventBus != null;
    this.eventBus = eventBus;
    assert appConfig != null;
    this.configStore = appConfig;
    assert apiClient != null;
    this.session = apiClient;
    assert chatManager != null;
    this.chatService = chatManager;
    assert apiService != null;
    this.chatsApi = apiService;
    assert chatRepository != null;
    this.messagesService = chatRepository;
    assert sessionStore != null;
    this.userService = sessionStore;
    assert quickbloxChatManager != null;
    this.chatManager = quickbloxChatManager;
    assert analyticsTracker != null;
    this.analytics = analyticsTracker;
    assert messagingApi != null;
    this.apiClient = messagingApi;
    assert imageLoader != null;
    this.imageLoader = imageLoader;
    assert chatHelper != null;
    this.helper = chatHelper;
  }

  /**
   * Takes the same parameter order as the constructor and passes the arguments through unchanged,
   * so a provider list built for one works for the other.
   */
  public static MembersInjector<InboxChatsFragment> create(javax.inject.Provider<AccountManager> userSession, javax.inject.Provider<SafeEventBus> eventBus, javax.inject.Provider<ConfigStrings> appConfig, javax.inject.Provider<UserDisplayHelper> apiClient, javax.inject.Provider<ChatMessageHelper> chatManager, javax.inject.Provider<UserRepositoryFacade> apiService, javax.inject.Provider<ChatRepository> chatRepository, javax.inject.Provider<RequestSender> sessionStore, javax.inject.Provider<PushNotificationHandler> quickbloxChatManager, javax.inject.Provider<AccengageManager> analyticsTracker, javax.inject.Provider<AbstractChatService> messagingApi, javax.inject.Provider<ImageLoader> imageLoader, javax.inject.Provider<ServerClock> chatHelper) {
    return new InboxChatsFragmentInjector(userSession, eventBus, appConfig, apiClient, chatManager, apiService, chatRepository, sessionStore, quickbloxChatManager, analyticsTracker, messagingApi, imageLoader, chatHelper);
  }

  @Override
  public void injectMembers(InboxChatsFragment instance) {
    injectFragment(instance);
  }

  /**
   * Calls get() on every provider once per injection, so each provider's binding decides whether
   * the fragment receives a shared object or a new one. A null fragment is rejected before any
   * provider is touched.
   */
  public void injectFragment(InboxChatsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userSession = chatsSelected.get();
    instance.eventBus = eventBus.get();
    instance.appConfig = configStore.get();
    instance.apiClient = session.get();
    // The ChatMessageHelper provider, held in the field chatService, fills the fragment's
    // chatManager. The PushNotificationHandler provider, held in the field chatManager, fills
    // quickbloxChatManager below.
    instance.chatManager = chatService.get();
    instance.apiService = chatsApi.get();
    instance.chatRepository = messagesService.get();
    instance.sessionStore = userService.get();
    instance.quickbloxChatManager = chatManager.get();
    instance.analyticsTracker = analytics.get();
    // The AbstractChatService provider, held in the field apiClient, fills messagingApi. The
    // fragment's own apiClient was already filled from the session provider, which holds a
    // UserDisplayHelper.
    instance.messagingApi = apiClient.get();
    instance.imageLoader = imageLoader.get();
    instance.chatHelper = helper.get();
  }
}
