/*
 * Fills the seven injected fields of a RelationshipsFragment, drawing each one from its own
 * Provider. The constructor and the static create factory store the providers. injectMembers then
 * calls get on every provider and writes the results straight into the fragment's package-private
 * fields, which is why this class sits in the same package. The static inject methods each set a
 * single field from a given provider, for callers that need only that one.
 */
package com.cyrabex.relationships.mvp;

import dagger.MembersInjector;

import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.RequestSender;

import javax.inject.Provider;

public final class RelationshipsFragment_MembersInjector implements MembersInjector<RelationshipsFragment> {
  /**
   * One provider per injected field of RelationshipsFragment, named after that field.
   */
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<RequestSender> settingsManagerProvider;

  private final Provider<SafeEventBus> eventBusProvider;

  private final Provider<ConfigStrings> configManagerProvider;

  private final Provider<UserRepositoryFacade> userApiProvider;

  private final Provider<UserDisplayHelper> relationshipsApiProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  /**
   * The asserts check each provider for null only when Java assertions are enabled. Otherwise a
   * null provider is stored and throws a NullPointerException when injectMembers calls get on it.
   */
  public RelationshipsFragment_MembersInjector(Provider<AccountManager> accountManagerProvider,
      Provider<RequestSender> settingsManagerProvider, Provider<SafeEventBus> eventBusProvider,
      Provider<ConfigStrings> configManagerProvider,
      Provider<UserRepositoryFacade> userApiProvider,
      Provider<UserDisplayHelper> relationshipsApiProvider,
      Provider<ImageLoader> imageLoaderProvider) {  
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert settingsManagerProvider != null;
    this.settingsManagerProvider = settingsManagerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert configManagerProvider != null;
    this.configManagerProvider = configManagerProvider;
    assert userApiProvider != null;
    this.userApiProvider = userApiProvider;
    assert relationshipsApiProvider != null;
    this.relationshipsApiProvider = relationshipsApiProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  /**
   * Equivalent to calling the constructor, but returns the object typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<RelationshipsFragment> create(
      Provider<AccountManager> accountManagerProvider,
      Provider<RequestSender> settingsManagerProvider, Provider<SafeEventBus> eventBusProvider,
      Provider<ConfigStrings> configManagerProvider,
      Provider<UserRepositoryFacade> userApiProvider,
      Provider<UserDisplayHelper> relationshipsApiProvider,
      Provider<ImageLoader> imageLoaderProvider) {  
      return new RelationshipsFragment_MembersInjector(accountManagerProvider, settingsManagerProvider, eventBusProvider, configManagerProvider, userApiProvider, relationshipsApiProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(RelationshipsFragment instance) {
    // A null fragment is rejected up front with an explicit message, before any field write is
    // attempted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per injection, so whether fragments share an instance depends on
    // how that provider is scoped.
    instance.accountManager = accountManagerProvider.get();
    instance.settingsManager = settingsManagerProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.configManager = configManagerProvider.get();
    instance.userApi = userApiProvider.get();
    instance.relationshipsApi = relationshipsApiProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
  }

  /**
   * Sets only accountManager; the other six static methods below follow the same pattern for their
   * own field.
   */
  public static void injectAccountManager(RelationshipsFragment instance,
      Provider<AccountManager> accountManagerProvider) {
    instance.accountManager = accountManagerProvider.get();
  }

  public static void injectSettingsManager(RelationshipsFragment instance,
      Provider<RequestSender> settingsManagerProvider) {
    instance.settingsManager = settingsManagerProvider.get();
  }

  public static void injectEventBus(RelationshipsFragment instance,
      Provider<SafeEventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectConfigManager(RelationshipsFragment instance,
      Provider<ConfigStrings> configManagerProvider) {
    instance.configManager = configManagerProvider.get();
  }

  public static void injectUserApi(RelationshipsFragment instance,
      Provider<UserRepositoryFacade> userApiProvider) {
    instance.userApi = userApiProvider.get();
  }

  public static void injectRelationshipsApi(RelationshipsFragment instance,
      Provider<UserDisplayHelper> relationshipsApiProvider) {
    instance.relationshipsApi = relationshipsApiProvider.get();
  }

  public static void injectImageLoader(RelationshipsFragment instance,
      Provider<ImageLoader> imageLoaderProvider) {
    instance.imageLoader = imageLoaderProvider.get();
  }
}
