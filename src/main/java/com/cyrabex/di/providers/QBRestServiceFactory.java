/*
 * Supplies a QBRestService by passing a Retrofit from retrofitProvider to provideQbRestService
 * each time get() runs. Its output type matches the rest service input that
 * QBRestServiceWrapperFactory takes.
 */
package com.cyrabex.di.providers;

import com.cyrabex.quickblox.chat.rest.QBRestService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * @see AppModule#provideQbRestService(Retrofit)
 */
public final class QBRestServiceFactory implements Factory<QBRestService> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public QBRestServiceFactory(
      AppModule module, Provider<Retrofit> retrofitProvider) {  
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public QBRestService get() {  
    // Nothing is stored between calls, so each get() calls both the provider and the module again;
    // a null service throws NullPointerException from checkNotNull.
    return Preconditions.checkNotNull(module.provideQbRestService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QBRestService> create(
      AppModule module, Provider<Retrofit> retrofitProvider) {  
    return new QBRestServiceFactory(module, retrofitProvider);
  }
}
