/*
 * Supplies UsersRestServiceWrapper instances to the injection graph from four providers. get()
 * pulls a fresh value from every provider and builds a new wrapper on each call, so any sharing
 * depends on how the factory is scoped where it is used. create() is what the graph calls, while
 * newUsersRestServiceWrapper() builds a wrapper directly from ready values and bypasses the
 * providers.
 */
package com.cyrabex.users.rest;

import dagger.internal.Factory;

import android.content.Context;

import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.user.rest.UserService;

import javax.inject.Provider;

public final class UsersRestServiceWrapper_Factory implements Factory<UsersRestServiceWrapper> {
  private final Provider<Context> contextProvider;
  private final Provider<UsersRestService> restServiceProvider;
  private final Provider<UserService> userServiceProvider;
  private final Provider<ConfigStrings> stringLoaderProvider;

  public UsersRestServiceWrapper_Factory(Provider<Context> contextProvider,
      Provider<UsersRestService> restServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<ConfigStrings> stringLoaderProvider) {  
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored and
    // fails later, when get() is called.
    assert contextProvider != null;
    this.contextProvider = contextProvider;  
    assert restServiceProvider != null;
    this.restServiceProvider = restServiceProvider;  
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;  
    assert stringLoaderProvider != null;
    this.stringLoaderProvider = stringLoaderProvider;
  }

  @Override
  public UsersRestServiceWrapper get() {    
    return new UsersRestServiceWrapper(
        contextProvider.get(), restServiceProvider.get(), userServiceProvider.get(), stringLoaderProvider.get());  
  }

  public static Factory<UsersRestServiceWrapper> create(Provider<Context> contextProvider,
      Provider<UsersRestService> restServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<ConfigStrings> stringLoaderProvider) {  
    return new UsersRestServiceWrapper_Factory(contextProvider, restServiceProvider, userServiceProvider, stringLoaderProvider);
  }

  public static UsersRestServiceWrapper newUsersRestServiceWrapper(
      Context appContext, UsersRestService restService, UserService userService, ConfigStrings stringLoader) {
    return new UsersRestServiceWrapper(appContext, restService, userService, stringLoader);
  }
}
