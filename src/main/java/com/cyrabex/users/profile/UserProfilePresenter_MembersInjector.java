/*
 * Fills the package-visible dependency fields of a UserProfilePresenter under Dagger's
 * MembersInjector contract. It holds one javax.inject Provider per field, received through the
 * constructor or the static create factory in one fixed order. injectMembers copies a value from
 * each provider into the matching field. Nothing is cached between calls: every injectMembers asks
 * each provider again, so whether presenters share instances depends on how the providers are
 * bound.
 */
package com.cyrabex.users.profile;

import dagger.MembersInjector;

import com.cyrabex.AppPreferences;
import com.cyrabex.ConnectivityChecker;
import com.cyrabex.ExecutorProvider;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.storage.ServerClock;
import com.cyrabex.config.ConfigManager;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.location.LocationProvider;
import com.cyrabex.quickblox.chat.manager.ChatManager;
import com.cyrabex.relationships.RelationshipController;
import com.cyrabex.subscription.SubscriptionManager;
import com.cyrabex.user.format.AgeLabelFormatter;
import com.cyrabex.user.manager.UserSession2;
import com.cyrabex.user.rest.UserService;
import com.cyrabex.users.model.UsersManager;

import javax.inject.Provider;

public final class UserProfilePresenter_MembersInjector implements MembersInjector<UserProfilePresenter> {
  /**
   * One provider per injected presenter field, each final and set once in the constructor.
   */
  private final Provider<ExecutorProvider> executorProvider;
  private final Provider<ConfigStrings> stringResolverProvider;
  private final Provider<UsersManager> usersManagerProvider;
  private final Provider<UserSession2> currentUserStoreProvider;
  private final Provider<ChatManager> privateChatManagerProvider;
  private final Provider<ConfigManager> appConfigProvider;
  private final Provider<LocationProvider> locationProvider;
  private final Provider<AgeLabelFormatter> ageFormatterProvider;
  private final Provider<ConnectivityChecker> networkMonitorProvider;
  private final Provider<UserService> userServiceProvider;
  private final Provider<AppPreferences> sessionStoreProvider;
  private final Provider<SubscriptionManager> notificationSettingsProvider;
  private final Provider<UserRepositoryFacade> currentUserProviderProvider;
  private final Provider<ServerClock> clockProvider;
  private final Provider<RelationshipController> relationshipsProvider;
  private final Provider<SafeEventBus> eventBusProvider;

  /**
   * Each assert checks that a provider is non-null, but Java runs assertions only when they are
   * enabled with -ea. With assertions disabled, a null provider is stored and fails later in
   * injectMembers with a NullPointerException on get().
   */
  public UserProfilePresenter_MembersInjector(
      Provider<ExecutorProvider> executorProvider,
      Provider<ConfigStrings> stringResolverProvider,
      Provider<UsersManager> usersManagerProvider,
      Provider<UserSession2> currentUserStoreProvider,
      Provider<ChatManager> privateChatManagerProvider,
      Provider<ConfigManager> appConfigProvider,
      Provider<LocationProvider> locationProvider,
      Provider<AgeLabelFormatter> ageFormatterProvider,
      Provider<ConnectivityChecker> networkMonitorProvider,
      Provider<UserService> userServiceProvider,
      Provider<AppPreferences> sessionStoreProvider,
      Provider<SubscriptionManager> notificationSettingsProvider,
      Provider<UserRepositoryFacade> currentUserProviderProvider,
      Provider<ServerClock> clockProvider,
      Provider<RelationshipController> relationshipsProvider,
      Provider<SafeEventBus> eventBusProvider) {
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert stringResolverProvider != null;
    this.stringResolverProvider = stringResolverProvider;
    assert usersManagerProvider != null;
    this.usersManagerProvider = usersManagerProvider;
    assert currentUserStoreProvider != null;
    this.currentUserStoreProvider = currentUserStoreProvider;
    assert privateChatManagerProvider != null;
    this.privateChatManagerProvider = privateChatManagerProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
    assert ageFormatterProvider != null;
    this.ageFormatterProvider = ageFormatterProvider;
    assert networkMonitorProvider != null;
    this.networkMonitorProvider = networkMonitorProvider;
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
    assert sessionStoreProvider != null;
    this.sessionStoreProvider = sessionStoreProvider;
    assert notificationSettingsProvider != null;
    this.notificationSettingsProvider = notificationSettingsProvider;
    assert currentUserProviderProvider != null;
    this.currentUserProviderProvider = currentUserProviderProvider;
    assert clockProvider != null;
    this.clockProvider = clockProvider;
    assert relationshipsProvider != null;
    this.relationshipsProvider = relationshipsProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Forwards its arguments unchanged and in the same order to the constructor, returning the
   * instance typed as the MembersInjector interface.
   */
  public static MembersInjector<UserProfilePresenter> create(
      Provider<ExecutorProvider> executorProvider,
      Provider<ConfigStrings> stringResolverProvider,
      Provider<UsersManager> usersManagerProvider,
      Provider<UserSession2> currentUserStoreProvider,
      Provider<ChatManager> privateChatManagerProvider,
      Provider<ConfigManager> appConfigProvider,
      Provider<LocationProvider> locationProvider,
      Provider<AgeLabelFormatter> ageFormatterProvider,
      Provider<ConnectivityChecker> networkMonitorProvider,
      Provider<UserService> userServiceProvider,
      Provider<AppPreferences> sessionStoreProvider,
      Provider<SubscriptionManager> notificationSettingsProvider,
      Provider<UserRepositoryFacade> currentUserProviderProvider,
      Provider<ServerClock> clockProvider,
      Provider<RelationshipController> relationshipsProvider,
      Provider<SafeEventBus> eventBusProvider) {
    return new UserProfilePresenter_MembersInjector(
        executorProvider,
        stringResolverProvider,
        usersManagerProvider,
        currentUserStoreProvider,
        privateChatManagerProvider,
        appConfigProvider,
        locationProvider,
        ageFormatterProvider,
        networkMonitorProvider,
        userServiceProvider,
        sessionStoreProvider,
        notificationSettingsProvider,
        currentUserProviderProvider,
        clockProvider,
        relationshipsProvider,
        eventBusProvider);
  }

  /**
   * Assigns all sixteen fields, including executor, userService and relationships, which the
   * presenter's second constructor leaves unset.
   */
  @Override
  public void injectMembers(UserProfilePresenter instance) {
    // A null target is rejected before any provider is called, so no provider is asked for a value
    // in that case.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The assignments do not depend on each other, so their order carries no meaning; a provider
    // that throws midway leaves the earlier fields set and the later ones untouched.
    instance.executor = executorProvider.get();
    instance.stringResolver = stringResolverProvider.get();
    instance.usersManager = usersManagerProvider.get();
    instance.currentUserStore = currentUserStoreProvider.get();
    instance.privateChatManager = privateChatManagerProvider.get();
    instance.appConfig = appConfigProvider.get();
    // The right side is this class's provider field, named without the Provider suffix the others
    // carry; the left side is the presenter's own locationProvider field.
    instance.locationProvider = locationProvider.get();
    instance.ageFormatter = ageFormatterProvider.get();
    instance.networkMonitor = networkMonitorProvider.get();
    instance.userService = userServiceProvider.get();
    instance.sessionStore = sessionStoreProvider.get();
    instance.notificationSettings = notificationSettingsProvider.get();
    instance.currentUserProvider = currentUserProviderProvider.get();
    instance.clock = clockProvider.get();
    instance.relationships = relationshipsProvider.get();
    // eventBus is set last; the presenter's onDialogShown posts UserHolder events on it.
    instance.eventBus = eventBusProvider.get();
  }
}
