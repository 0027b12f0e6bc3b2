/*
 * Implements Dagger's MembersInjector for VisitsFragment and holds nine providers in a fixed
 * order. On each injectMembers call it first passes seven providers to
 * RelationshipsFragment_MembersInjector's static helpers, one helper per superclass field. It then
 * asks the last two providers itself and stores the results directly. The constructor and create
 * take the providers in the same order as the fields.
 */
package com.cyrabex.visits.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.cyrabex.ad.AdPool;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.relationships.mvp.RelationshipsFragment_MembersInjector;
import com.cyrabex.relationships.tracking.RelationshipsTracker;

/**
 * Fills a VisitsFragment: the RelationshipsFragment fields, as for the flames and unziips screens,
 * plus its own RelationshipsTracker (presenter) and AdPool.
 */
public final class VisitsFragment_MembersInjector implements MembersInjector<VisitsFragment> {
  /**
   * The providers are kept for the whole life of the injector and used again on every injection.
   */
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<RequestSender> requestSenderProvider;
  private final Provider<SafeEventBus> safeEventBusProvider;
  private final Provider<ConfigStrings> configStringsProvider;
  private final Provider<UserRepositoryFacade> userRepositoryFacadeProvider;
  private final Provider<UserDisplayHelper> userDisplayHelperProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  /**
   * These two are asked for on each injection, so two fragments share a presenter or an AdPool
   * only when the provider returns the same object.
   */
  private final Provider<RelationshipsTracker> presenterProvider;
  private final Provider<AdPool> adPoolProvider;

  /**
   * Parameters arrive in the same order as create's and as the fields above.
   */
  public VisitsFragment_MembersInjector(
      Provider<AccountManager> accountManagerProvider,
      Provider<RequestSender> requestSenderProvider,
      Provider<SafeEventBus> safeEventBusProvider,
      Provider<ConfigStrings> configStringsProvider,
      Provider<UserRepositoryFacade> userRepositoryFacadeProvider,
      Provider<UserDisplayHelper> userDisplayHelperProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<RelationshipsTracker> presenterProvider,
      Provider<AdPool> adPoolProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider surfaces as a
    // NullPointerException during injection.
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert requestSenderProvider != null;
    this.requestSenderProvider = requestSenderProvider;
    assert safeEventBusProvider != null;
    this.safeEventBusProvider = safeEventBusProvider;
    assert configStringsProvider != null;
    this.configStringsProvider = configStringsProvider;
    assert userRepositoryFacadeProvider != null;
    this.userRepositoryFacadeProvider = userRepositoryFacadeProvider;
    assert userDisplayHelperProvider != null;
    this.userDisplayHelperProvider = userDisplayHelperProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adPoolProvider != null;
    this.adPoolProvider = adPoolProvider;
  }

  /**
   * Forwards its arguments unchanged to the constructor.
   */
  public static MembersInjector<VisitsFragment> create(
      Provider<AccountManager> accountManagerProvider,
      Provider<RequestSender> requestSenderProvider,
      Provider<SafeEventBus> safeEventBusProvider,
      Provider<ConfigStrings> configStringsProvider,
      Provider<UserRepositoryFacade> userRepositoryFacadeProvider,
      Provider<UserDisplayHelper> userDisplayHelperProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<RelationshipsTracker> presenterProvider,
      Provider<AdPool> adPoolProvider) {
    return new VisitsFragment_MembersInjector(accountManagerProvider, requestSenderProvider,
        safeEventBusProvider, configStringsProvider, userRepositoryFacadeProvider,
        userDisplayHelperProvider, imageLoaderProvider, presenterProvider, adPoolProvider);
  }

  @Override
  public void injectMembers(VisitsFragment instance) {
    // A null fragment fails here with a clear message rather than at the first helper call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields declared on RelationshipsFragment go through its injector's static helpers.
    RelationshipsFragment_MembersInjector.injectAccountManager(instance, accountManagerProvider);
    RelationshipsFragment_MembersInjector.injectSettingsManager(instance, requestSenderProvider);
    RelationshipsFragment_MembersInjector.injectEventBus(instance, safeEventBusProvider);
    RelationshipsFragment_MembersInjector.injectConfigManager(instance, configStringsProvider);
    RelationshipsFragment_MembersInjector.injectUserApi(instance, userRepositoryFacadeProvider);
    RelationshipsFragment_MembersInjector.injectRelationshipsApi(instance, userDisplayHelperProvider);
    RelationshipsFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider);
    // The fragment's own fields are written after every superclass field. Until this runs,
    // createTracker returns null and createAdapter passes a null AdPool to VisitsAdapter.
    instance.presenter = presenterProvider.get();
    instance.adPool = adPoolProvider.get();
  }
}
