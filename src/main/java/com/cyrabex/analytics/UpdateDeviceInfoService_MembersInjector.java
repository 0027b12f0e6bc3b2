/*
 * Fills five fields of an UpdateDeviceInfoService that already exists, taking one value from each
 * provider at injection time. The constructor and create take the providers in the same order, and
 * injectMembers passes straight to injectFields.
 */
package com.cyrabex.analytics;

import com.ad4screen.sdk.A4S;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.config.ConfigManager;
import com.cyrabex.user.rest.UserService;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class UpdateDeviceInfoService_MembersInjector
    implements MembersInjector<UpdateDeviceInfoService> {
  private final Provider<ConfigManager> configProvider;
  private final Provider<UserService> userServiceProvider;
  private final Provider<UserRepositoryFacade> userCacheProvider;
  /**
   * Provider names differ from the fields they fill: this UserDisplayHelper provider sets
   * roleResolver and userCacheProvider sets currentUserProvider, so match them by injectFields,
   * not by name.
   */
  private final Provider<UserDisplayHelper> authApiProvider;
  private final Provider<A4S> pushSdkProvider;

  public UpdateDeviceInfoService_MembersInjector(
      Provider<ConfigManager> configProvider,
      Provider<UserService> userServiceProvider,
      Provider<UserRepositoryFacade> userCacheProvider,
      Provider<UserDisplayHelper> authApiProvider,
      Provider<A4S> pushSdkProvider) {
    assert configProvider != null;
    this.configProvider = configProvider;
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
    assert userCacheProvider != null;
    this.userCacheProvider = userCacheProvider;
    assert authApiProvider != null;
    this.authApiProvider = authApiProvider;
    assert pushSdkProvider != null;
    this.pushSdkProvider = pushSdkProvider;
  }

  public static MembersInjector<UpdateDeviceInfoService> create(
      Provider<ConfigManager> configProvider,
      Provider<UserService> userServiceProvider,
      Provider<UserRepositoryFacade> userCacheProvider,
      Provider<UserDisplayHelper> authApiProvider,
      Provider<A4S> pushSdkProvider) {
    return new UpdateDeviceInfoService_MembersInjector(
        configProvider,
        userServiceProvider,
        userCacheProvider,
        authApiProvider,
        pushSdkProvider);
  }

  @Override
  public void injectMembers(UpdateDeviceInfoService instance) {
    injectFields(instance);
  }

  public void injectFields(UpdateDeviceInfoService instance) {
    // A null instance fails here with a NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call asks every provider again, so injecting the same instance twice replaces all five
    // fields with whatever the providers return then.
    instance.config = configProvider.get();
    instance.userService = userServiceProvider.get();
    instance.currentUserProvider = userCacheProvider.get();
    instance.roleResolver = authApiProvider.get();
    instance.a4s = pushSdkProvider.get();
  }
}
