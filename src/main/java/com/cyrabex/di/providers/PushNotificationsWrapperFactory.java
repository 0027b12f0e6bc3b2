/*
 * Builds a PushNotificationsRestServiceWrapper from a Context and a PushNotificationsRestService,
 * passing both to providePushNotificationsRestServiceWrapper. PushNotificationsServiceFactory in
 * this package is a Factory of the rest service type, itself built from a Retrofit, so resolving
 * restServiceProvider through it runs a further provider.
 */
package com.cyrabex.di.providers;

import android.content.Context;

import com.cyrabex.quickblox.chat.rest.PushNotificationsRestService;
import com.cyrabex.quickblox.chat.rest.PushNotificationsRestServiceWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * @see AppModule#providePushNotificationsRestServiceWrapper(Context,PushNotificationsRestService)
 */
public final class PushNotificationsWrapperFactory implements Factory<PushNotificationsRestServiceWrapper> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PushNotificationsRestService> restServiceProvider;

  public PushNotificationsWrapperFactory(
      AppModule module, Provider<Context> contextProvider, Provider<PushNotificationsRestService> restServiceProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert restServiceProvider != null;
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public PushNotificationsRestServiceWrapper get() {  
    // The Context is fetched before the rest service, since arguments are evaluated left to right;
    // nothing is cached, and a null wrapper throws NullPointerException.
    return Preconditions.checkNotNull(module.providePushNotificationsRestServiceWrapper(contextProvider.get(), restServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PushNotificationsRestServiceWrapper> create(
      AppModule module, Provider<Context> contextProvider, Provider<PushNotificationsRestService> restServiceProvider) {  
    return new PushNotificationsWrapperFactory(module, contextProvider, restServiceProvider);
  }
}
