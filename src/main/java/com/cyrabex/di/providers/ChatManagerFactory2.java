/*
 * Assembles the ChatManager from eleven collaborators, each taken from its own provider and passed
 * to the module's provideQbChatManager. The constructor stores the module and the eleven
 * providers. get() resolves them in declaration order and then makes one module call. Because no
 * result is stored, every get() resolves all eleven providers again and asks the module for a
 * ChatManager again. A null from the module is rejected with NullPointerException.
 */
package com.cyrabex.di.providers;

import com.cyrabex.ExecutorProvider;
import com.cyrabex.AppPreferences;
import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.common.storage.CommonSerializer;
import com.cyrabex.quickblox.chat.manager.ChatDialogCache;
import com.cyrabex.quickblox.chat.manager.ChatManager;
import com.cyrabex.quickblox.chat.rest.QBRestServiceWrapper;
import com.cyrabex.user.manager.UserSession2;
import com.cyrabex.users.model.UsersManager;
import com.cyrabex.session2.SessionHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatManagerFactory2 implements Factory<ChatManager> {
  private final AppModule module;

  /**
   * Supplies the ChatDialogCache, the first argument to provideQbChatManager.
   */
  private final Provider<ChatDialogCache> chatService;

  private final Provider<UserSession2> userSession;

  private final Provider<UsersManager> usersManager;

  /**
   * Supplies the UserRepositoryFacade, the fourth argument.
   */
  private final Provider<UserRepositoryFacade> apiConfig;

  private final Provider<QBRestServiceWrapper> restServiceWrapper;

  /**
   * Supplies the SessionHolder, the sixth argument.
   */
  private final Provider<SessionHolder> sessionStore;

  /**
   * Supplies the ExecutorProvider, the seventh argument.
   */
  private final Provider<ExecutorProvider> appSettings;

  /**
   * Supplies the CommonSerializer, the eighth argument.
   */
  private final Provider<CommonSerializer> settingsProvider;

  private final Provider<AppPreferences> appPreferences;

  /**
   * Supplies the AnalyticsTracker, the tenth argument.
   */
  private final Provider<AnalyticsTracker> analyticsLogger;

  /**
   * Supplies the eleventh and last argument, the analytics manager that goes beside the
   * AnalyticsTracker.
   */
  private final Provider<AccengageManager> analyticsConfig;

  /**
   * Each provider parameter has a different type argument, so passing two of them in swapped
   * positions fails to compile instead of quietly wiring the wrong dependency.
   */
  public ChatManagerFactory2(AppModule module, Provider<ChatDialogCache> chatService, Provider<UserSession2> userSession, Provider<UsersManager> usersManager, Provider<UserRepositoryFacade> apiConfig, Provider<QBRestServiceWrapper> restServiceWrapper, Provider<SessionHolder> sessionStore, Provider<ExecutorProvider> appSettings, Provider<CommonSerializer> settingsProvider, Provider<AppPreferences> appPreferences, Provider<AnalyticsTracker> analyticsLogger, Provider<AccengageManager> analyticsConfig) {
    assert module != null;
    this.module = module;
    assert chatService != null;
    this.chatService = chatService;
    assert userSession != null;
    this.userSession = userSession;
    assert usersManager != null;
    this.usersManager = usersManager;
    assert apiConfig != null;
    this.apiConfig = apiConfig;
    assert restServiceWrapper != null;
    this.restServiceWrapper = restServiceWrapper;
    assert sessionStore != null;
    this.sessionStore = sessionStore;
    assert appSettings != null;
    this.appSettings = appSettings;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert appPreferences != null;
    this.appPreferences = appPreferences;
    assert analyticsLogger != null;
    this.analyticsLogger = analyticsLogger;
    assert analyticsConfig != null;
    this.analyticsConfig = analyticsConfig;
  }

  /**
   * Arguments are evaluated left to right, from chatService to analyticsConfig. If one provider
   * throws, the ones before it have already run, the ones after it are skipped and the module
   * method is not called.
   */
  @Override public ChatManager get() {
    return Preconditions.checkNotNull(module.provideQbChatManager(chatService.get(), userSession.get(), usersManager.get(), apiConfig.get(), restServiceWrapper.get(), sessionStore.get(), appSettings.get(), settingsProvider.get(), appPreferences.get(), analyticsLogger.get(), analyticsConfig.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same parameters in the same order as the constructor and returns a new factory on
   * every call.
   */
  public static Factory<ChatManager> create(AppModule module, Provider<ChatDialogCache> chatService, Provider<UserSession2> userSession, Provider<UsersManager> usersManager, Provider<UserRepositoryFacade> apiConfig, Provider<QBRestServiceWrapper> restServiceWrapper, Provider<SessionHolder> sessionStore, Provider<ExecutorProvider> appSettings, Provider<CommonSerializer> settingsProvider, Provider<AppPreferences> appPreferences, Provider<AnalyticsTracker> analyticsLogger, Provider<AccengageManager> analyticsConfig) {
    return new ChatManagerFactory2(module, chatService, userSession, usersManager, apiConfig, restServiceWrapper, sessionStore, appSettings, settingsProvider, appPreferences, analyticsLogger, analyticsConfig);
  }
}
