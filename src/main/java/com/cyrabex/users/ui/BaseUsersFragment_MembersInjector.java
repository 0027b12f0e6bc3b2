/*
 * Fills the injected fields of a BaseUsersFragment from eight providers. The five fields from the
 * shared fragment base are set through BaseFragmentMembersInjector helpers. The four fields this
 * screen declares itself are then assigned directly. The ConfigManager provider feeds both a base
 * field and the config field. injectFragment simply forwards to injectMembers.
 */
package com.cyrabex.users.ui;

import dagger.MembersInjector;

import com.ad4screen.sdk.A4S;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.config.ConfigManager;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.fragments.BaseFragmentMembersInjector;
import com.cyrabex.relationships.RelationshipController;
import com.cyrabex.user.manager.UserSession2;
import com.cyrabex.users.model.UsersManager;

import javax.inject.Provider;

public final class BaseUsersFragment_MembersInjector implements MembersInjector<BaseUsersFragment> {
  private final Provider<ConfigStrings> stringLoaderProvider;
  private final Provider<UserSession2> userManagerProvider;
  private final Provider<ConfigManager> configProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;
  private final Provider<A4S> a4sProvider;
  private final Provider<UsersManager> usersManagerProvider;
  private final Provider<UserRepositoryFacade> apiProvider;
  private final Provider<RelationshipController> relationshipsProvider;

  public BaseUsersFragment_MembersInjector(Provider<ConfigStrings> stringLoaderProvider,
      Provider<UserSession2> userManagerProvider,
      Provider<ConfigManager> configProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<A4S> a4sProvider,
      Provider<UsersManager> usersManagerProvider,
      Provider<UserRepositoryFacade> apiProvider,
      Provider<RelationshipController> relationshipsProvider) {  
    // The asserts guard only when assertions are enabled. Otherwise a null provider is kept and
    // fails when injection runs.
    assert stringLoaderProvider != null;
    this.stringLoaderProvider = stringLoaderProvider;  
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;  
    assert configProvider != null;
    this.configProvider = configProvider;  
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;  
    assert a4sProvider != null;
    this.a4sProvider = a4sProvider;  
    assert usersManagerProvider != null;
    this.usersManagerProvider = usersManagerProvider;  
    assert apiProvider != null;
    this.apiProvider = apiProvider;  
    assert relationshipsProvider != null;
    this.relationshipsProvider = relationshipsProvider;
  }

  public static MembersInjector<BaseUsersFragment> create(Provider<ConfigStrings> stringLoaderProvider,
      Provider<UserSession2> userManagerProvider,
      Provider<ConfigManager> configProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<A4S> a4sProvider,
      Provider<UsersManager> usersManagerProvider,
      Provider<UserRepositoryFacade> apiProvider,
      Provider<RelationshipController> relationshipsProvider) {  
    return new BaseUsersFragment_MembersInjector(stringLoaderProvider, userManagerProvider, configProvider, analyticsProvider, a4sProvider, usersManagerProvider, apiProvider, relationshipsProvider);
  }

  @Override
  public void injectMembers(BaseUsersFragment instance) {  
    // A null instance fails here with an explicit message, before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectStrings(instance, stringLoaderProvider);
    BaseFragmentMembersInjector.injectUserSession(instance, userManagerProvider);
    BaseFragmentMembersInjector.injectAppConfig(instance, configProvider);
    BaseFragmentMembersInjector.injectAnalytics(instance, analyticsProvider);
    BaseFragmentMembersInjector.injectA4s(instance, a4sProvider);
    // Each get() runs at injection time, so the fragment keeps whatever instance each provider
    // returns at that moment.
    instance.usersManager = usersManagerProvider.get();
    // configProvider is queried a second time, so config holds the same object as the base's
    // config field only if the provider returns the same instance both times.
    instance.config = configProvider.get();
    instance.userApi = apiProvider.get();
    instance.relationships = relationshipsProvider.get();
  }

  /**
   * Alias for injectMembers.
   */
  public void injectFragment(BaseUsersFragment instance) {
    injectMembers(instance);
  }
}
