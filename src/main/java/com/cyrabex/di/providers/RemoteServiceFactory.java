/*
 * Builds a UserApi from a Retrofit and a Gson, each fetched from its provider and passed to
 * provideApiService. Both providers are consulted only inside get(), once per call, so this
 * factory holds no instance of either.
 */
package com.cyrabex.di.providers;

import com.google.gson.Gson;

import retrofit2.Retrofit;

import com.cyrabex.api.UserApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * @see AppModule#provideApiService(Retrofit,Gson)
 */
public final class RemoteServiceFactory implements Factory<UserApi> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Gson> gsonProvider;

  public RemoteServiceFactory(
      AppModule module, Provider<Retrofit> retrofitProvider, Provider<Gson> gsonProvider) {  
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public UserApi get() {  
    // The Retrofit provider is called before the Gson provider because arguments are evaluated
    // left to right; a null UserApi throws NullPointerException.
    return Preconditions.checkNotNull(module.provideApiService(retrofitProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserApi> create(
      AppModule module, Provider<Retrofit> retrofitProvider, Provider<Gson> gsonProvider) {  
    return new RemoteServiceFactory(module, retrofitProvider, gsonProvider);
  }
}
