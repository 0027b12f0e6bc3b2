/*
 * Supplies an EmptyServiceApi by passing a Retrofit from retrofitProvider to provideProfileApi
 * each time get() runs; nothing is cached between calls.
 */
package com.cyrabex.di.providers;

import com.cyrabex.api.EmptyServiceApi;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * @see AppModule#provideProfileApi(Retrofit)
 */
public final class RemoteApiFactory implements Factory<EmptyServiceApi> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RemoteApiFactory(AppModule module, Provider<Retrofit> retrofitProvider) {  
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EmptyServiceApi get() {  
    // The Retrofit is resolved here rather than in the constructor, and a null EmptyServiceApi
    // from the module throws NullPointerException.
    return Preconditions.checkNotNull(module.provideProfileApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EmptyServiceApi> create(AppModule module, Provider<Retrofit> retrofitProvider) {  
    return new RemoteApiFactory(module, retrofitProvider);
  }
}
