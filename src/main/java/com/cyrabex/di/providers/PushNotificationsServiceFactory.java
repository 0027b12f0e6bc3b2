/*
 * Supplies a PushNotificationsRestService by passing a Retrofit from its provider to
 * providePushNotificationsRestService. The Retrofit is fetched on every get(), so whether calls
 * reuse one Retrofit depends on how that provider is scoped.
 */
package com.cyrabex.di.providers;

import com.cyrabex.quickblox.chat.rest.PushNotificationsRestService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * @see AppModule#providePushNotificationsRestService(Retrofit)
 */
public final class PushNotificationsServiceFactory implements Factory<PushNotificationsRestService> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PushNotificationsServiceFactory(
      AppModule module, Provider<Retrofit> retrofitProvider) {  
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PushNotificationsRestService get() {  
    // A null service from the module is rejected by checkNotNull with a NullPointerException, so
    // callers never receive null.
    return Preconditions.checkNotNull(module.providePushNotificationsRestService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PushNotificationsRestService> create(
      AppModule module, Provider<Retrofit> retrofitProvider) {  
    return new PushNotificationsServiceFactory(module, retrofitProvider);
  }
}
