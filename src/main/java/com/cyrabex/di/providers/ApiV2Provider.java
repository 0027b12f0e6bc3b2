/*
 * Supplies a FeedsApi by passing the Retrofit instance from the injected provider to
 * AppModule.provideSearchApi, with a null check on the result.
 */
package com.cyrabex.di.providers;

import com.cyrabex.api.FeedsApi;

import retrofit2.Retrofit;

public final class ApiV2Provider implements dagger.internal.Factory {
  private final AppModule module;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public ApiV2Provider(AppModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  /**
   * No instance is kept between calls: every call resolves Retrofit again and invokes the module,
   * whose null return becomes a NullPointerException.
   */
  public FeedsApi provide() {
    return dagger.internal.Preconditions.checkNotNull(
        module.provideSearchApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<FeedsApi> create(
      AppModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
    return new ApiV2Provider(module, retrofitProvider);
  }
}
