/*
 * Sets each of the delete-profile fragment's ten package-private dependency fields from its own
 * provider. The constructor keeps the providers. injectMembers then calls get once on each, in
 * declaration order, and assigns the result straight to the matching field. The fragment reaches
 * this through the app component in its onCreate, so every field is set before its views are
 * created. create only wraps the constructor.
 */
package com.cyrabex.profile.delete.mvp;

import dagger.MembersInjector;

import com.cyrabex.ConnectivityChecker;
import com.cyrabex.api.UserApi;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.session2.AuthPolicy;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.profile.delete.analytics.DeleteProfileAnalytics;
import com.cyrabex.session.AppSessionManager;

import javax.inject.Provider;

public final class DeleteProfileFragment_MembersInjector implements MembersInjector<DeleteProfileFragment> {
  /**
   * Each provider feeds the fragment field of the same type, whatever the field is named.
   */
  private final Provider<SafeEventBus> busProvider;

  private final Provider<RequestSender> repositoryProvider;

  private final Provider<AccountManager> requestBuilderProvider;

  private final Provider<AuthPolicy> trackerProvider;

  private final Provider<UserApi> profileApiProvider;

  private final Provider<ConnectivityChecker> navigatorProvider;

  private final Provider<UserRepositoryFacade> sessionProvider;

  private final Provider<ConfigStrings> stringsProvider;

  private final Provider<AppSessionManager> cacheProvider;

  private final Provider<DeleteProfileAnalytics> analyticsProvider;

  public DeleteProfileFragment_MembersInjector(Provider<SafeEventBus> busProvider, Provider<RequestSender> repositoryProvider, Provider<AccountManager> requestBuilderProvider, Provider<AuthPolicy> trackerProvider, Provider<UserApi> profileApiProvider, Provider<ConnectivityChecker> navigatorProvider, Provider<UserRepositoryFacade> sessionProvider, Provider<ConfigStrings> stringsProvider, Provider<AppSessionManager> cacheProvider, Provider<DeleteProfileAnalytics> analyticsProvider) {  
    // These asserts run only when JVM assertions are enabled; otherwise a null provider fails
    // later, when its get is called.
    assert busProvider != null;
    this.busProvider = busProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert requestBuilderProvider != null;
    this.requestBuilderProvider = requestBuilderProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert profileApiProvider != null;
    this.profileApiProvider = profileApiProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert stringsProvider != null;
    this.stringsProvider = stringsProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<DeleteProfileFragment> create(Provider<SafeEventBus> busProvider, Provider<RequestSender> repositoryProvider, Provider<AccountManager> requestBuilderProvider, Provider<AuthPolicy> trackerProvider, Provider<UserApi> profileApiProvider, Provider<ConnectivityChecker> navigatorProvider, Provider<UserRepositoryFacade> sessionProvider, Provider<ConfigStrings> stringsProvider, Provider<AppSessionManager> cacheProvider, Provider<DeleteProfileAnalytics> analyticsProvider) {  
      return new DeleteProfileFragment_MembersInjector(busProvider, repositoryProvider, requestBuilderProvider, trackerProvider, profileApiProvider, navigatorProvider, sessionProvider, stringsProvider, cacheProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(DeleteProfileFragment instance) {  
    // A null instance is rejected before any provider is queried, so no field is half set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Each injection calls get again; whether the fragment receives a shared or a fresh object
    // depends on each provider's scope.
    instance.eventBus = busProvider.get();
    instance.repository = repositoryProvider.get();
    instance.requestBuilder = requestBuilderProvider.get();
    instance.tracker = trackerProvider.get();
    instance.profileApi = profileApiProvider.get();
    instance.navigator = navigatorProvider.get();
    instance.session = sessionProvider.get();
    instance.strings = stringsProvider.get();
    instance.cache = cacheProvider.get();
    // The analytics wrapper arrives through its factory, which builds a new one on each get unless
    // a scope caches it.
    instance.analytics = analyticsProvider.get();
  }
}
