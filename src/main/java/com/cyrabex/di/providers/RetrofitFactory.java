/*
 * Builds a Retrofit from a Context, a Gson and an OkHttpClient, each taken from its provider and
 * passed to provideServerRetrofit. HttpClientFactory in this package implements Factory for
 * OkHttpClient from two interceptors, so resolving the client through it also runs those
 * interceptor providers. Nothing is cached; every get() repeats the whole call.
 */
package com.cyrabex.di.providers;

import android.content.Context;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * @see AppModule#provideServerRetrofit(Context,Gson,OkHttpClient)
 */
public final class RetrofitFactory implements Factory<Retrofit> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  public RetrofitFactory(
      AppModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<OkHttpClient> httpClientProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public Retrofit get() {  
    // Arguments are evaluated left to right, so the Context, then the Gson, then the OkHttpClient
    // are fetched; a null Retrofit throws NullPointerException.
    return Preconditions.checkNotNull(module.provideServerRetrofit(contextProvider.get(), gsonProvider.get(), httpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      AppModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<OkHttpClient> httpClientProvider) {  
    return new RetrofitFactory(module, contextProvider, gsonProvider, httpClientProvider);
  }
}
