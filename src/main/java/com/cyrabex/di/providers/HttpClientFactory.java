/*
 * Produces an OkHttpClient by passing an AuthTokenInterceptor and a DateHeaderInterceptor, fetched
 * from their providers, to provideAuthHttpClient. The providers are queried on every get(), so
 * which interceptor instances the client receives depends on how those providers are scoped.
 */
package com.cyrabex.di.providers;

import okhttp3.OkHttpClient;

import com.cyrabex.api.AuthTokenInterceptor;
import com.cyrabex.api.DateHeaderInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * @see AppModule#provideAuthHttpClient(AuthTokenInterceptor,DateHeaderInterceptor)
 */
public final class HttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  private final Provider<AuthTokenInterceptor> apiSettingsProvider;

  private final Provider<DateHeaderInterceptor> apiConfigProvider;

  public HttpClientFactory(
      AppModule module, Provider<AuthTokenInterceptor> apiSettingsProvider, Provider<DateHeaderInterceptor> apiConfigProvider) {  
    assert module != null;
    this.module = module;
    assert apiSettingsProvider != null;
    this.apiSettingsProvider = apiSettingsProvider;
    assert apiConfigProvider != null;
    this.apiConfigProvider = apiConfigProvider;
  }

  @Override
  public OkHttpClient get() {  
    // The AuthTokenInterceptor is obtained before the DateHeaderInterceptor because arguments are
    // evaluated left to right; nothing is cached, and a null client fails checkNotNull with a
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideAuthHttpClient(apiSettingsProvider.get(), apiConfigProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      AppModule module, Provider<AuthTokenInterceptor> apiSettingsProvider, Provider<DateHeaderInterceptor> apiConfigProvider) {  
    return new HttpClientFactory(module, apiSettingsProvider, apiConfigProvider);
  }
}
