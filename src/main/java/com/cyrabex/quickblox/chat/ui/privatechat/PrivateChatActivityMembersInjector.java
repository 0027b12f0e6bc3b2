/*
 * Fills the injectable fields of a PrivateChatActivity from thirteen stored providers. The create
 * factory and the constructor only keep them. injectMembers first lets ActivityMembersInjector's
 * static helpers set the five inherited fields from the bus, config strings, permission, analytics
 * tracker and AccengageManager providers. It then assigns the activity's own fields one get() at a
 * time. The bus and config providers feed both steps, so each is consulted once for an inherited
 * field and again for an own field.
 */
package com.cyrabex.quickblox.chat.ui.privatechat;

import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.ui.ActivityMembersInjector;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.ExecutorProvider;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.permissions.PermissionManager;
import com.cyrabex.user.manager.UserSession2;
import com.cyrabex.users.profile.UserProfilePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PrivateChatActivityMembersInjector implements MembersInjector<PrivateChatActivity> {
  private final Provider<SafeEventBus> busProvider;
  private final Provider<ConfigStrings> configProvider;
  private final Provider<PermissionManager> permissionsProvider;
  private final Provider<AnalyticsTracker> eventTrackerProvider;
  private final Provider<AccengageManager> analyticsManagerProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<ExecutorProvider> dataProvider;
  private final Provider<UserProfilePresenter> usersProvider;
  private final Provider<UserRepositoryFacade> apiProvider;
  private final Provider<UserSession2> currentUserProvider;
  private final Provider<UserDisplayHelper> apiClientProvider;
  private final Provider<AccountManager> tasksProvider;
  private final Provider<RequestSender> sessionProvider;

  public PrivateChatActivityMembersInjector(
      Provider<SafeEventBus> busProvider,
      Provider<ConfigStrings> configProvider,
      Provider<PermissionManager> permissionsProvider,
      Provider<AnalyticsTracker> eventTrackerProvider,
      Provider<AccengageManager> analyticsManagerProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ExecutorProvider> dataProvider,
      Provider<UserProfilePresenter> usersProvider,
      Provider<UserRepositoryFacade> apiProvider,
      Provider<UserSession2> currentUserProvider,
      Provider<UserDisplayHelper> apiClientProvider,
      Provider<AccountManager> tasksProvider,
      Provider<RequestSender> sessionProvider) {  
    // Each assert checks for null only when assertions are enabled; otherwise a null provider is
    // stored unchecked.
    assert busProvider != null;
    this.busProvider = busProvider;  
    assert configProvider != null;
    this.configProvider = configProvider;  
    assert permissionsProvider != null;
    this.permissionsProvider = permissionsProvider;  
    assert eventTrackerProvider != null;
    this.eventTrackerProvider = eventTrackerProvider;  
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;  
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;  
    assert dataProvider != null;
    this.dataProvider = dataProvider;  
    assert usersProvider != null;
    this.usersProvider = usersProvider;  
    assert apiProvider != null;
    this.apiProvider = apiProvider;  
    assert currentUserProvider != null;
    this.currentUserProvider = currentUserProvider;  
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;  
    assert tasksProvider != null;
    this.tasksProvider = tasksProvider;  
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Forwards its thirteen arguments unchanged and in order to the constructor, returning the
   * MembersInjector interface type.
   */
  public static MembersInjector<PrivateChatActivity> create(
      Provider<SafeEventBus> busProvider,
      Provider<ConfigStrings> configProvider,
      Provider<PermissionManager> permissionsProvider,
      Provider<AnalyticsTracker> eventTrackerProvider,
      Provider<AccengageManager> analyticsManagerProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ExecutorProvider> dataProvider,
      Provider<UserProfilePresenter> usersProvider,
      Provider<UserRepositoryFacade> apiProvider,
      Provider<UserSession2> currentUserProvider,
      Provider<UserDisplayHelper> apiClientProvider,
      Provider<AccountManager> tasksProvider,
      Provider<RequestSender> sessionProvider) {
    return new PrivateChatActivityMembersInjector(
        busProvider,
        configProvider,
        permissionsProvider,
        eventTrackerProvider,
        analyticsManagerProvider,
        imageLoaderProvider,
        dataProvider,
        usersProvider,
        apiProvider,
        currentUserProvider,
        apiClientProvider,
        tasksProvider,
        sessionProvider);
  }

  @Override
  public void injectMembers(PrivateChatActivity instance) {
    // A null target is rejected before any provider or helper is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields come first; the helpers receive the providers themselves, not fetched
    // instances.
    ActivityMembersInjector.injectBus(instance, busProvider);
    ActivityMembersInjector.injectConfig(instance, configProvider);
    ActivityMembersInjector.injectPermissions(instance, permissionsProvider);
    ActivityMembersInjector.injectAnalytics(instance, eventTrackerProvider);
    // injectTracker receives the AccengageManager provider, while the line above gives
    // injectAnalytics the AnalyticsTracker provider.
    ActivityMembersInjector.injectTracker(instance, analyticsManagerProvider);
    instance.imageLoader = imageLoaderProvider.get();
    // configProvider already went to injectConfig above. Whether configStrings holds the same
    // object as the inherited field depends on what the provider returns per call.
    instance.configStrings = configProvider.get();
    // Names and types differ in this block: executorProvider gets its value from dataProvider,
    // userRepository from apiProvider, userDisplayHelper from apiClientProvider, accountManager
    // from tasksProvider and requestSender from sessionProvider.
    instance.executorProvider = dataProvider.get();
    instance.userProfilePresenter = usersProvider.get();
    instance.userRepository = apiProvider.get();
    instance.userSession = currentUserProvider.get();
    instance.userDisplayHelper = apiClientProvider.get();
    // busProvider is read a second time here for eventBus, after injectBus used it for the
    // inherited bus field.
    instance.eventBus = busProvider.get();
    instance.accountManager = tasksProvider.get();
    instance.requestSender = sessionProvider.get();
  }
}
