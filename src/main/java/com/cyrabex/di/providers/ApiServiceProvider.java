/*
 * Supplies a FeedbackApi by passing the Retrofit instance from the injected provider to
 * AppModule.provideChatApi and rejecting a null result.
 */
package com.cyrabex.di.providers;

import com.cyrabex.api.FeedbackApi;

import retrofit2.Retrofit;

public final class ApiServiceProvider implements dagger.internal.Factory {
  private final AppModule module;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public ApiServiceProvider(AppModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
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
   * Retrofit is resolved before the module method runs on each call, so a failure inside that
   * provider surfaces here and the module is never reached.
   */
  public FeedbackApi provide() {
    return dagger.internal.Preconditions.checkNotNull(
        module.provideChatApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<FeedbackApi> create(
      AppModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
    return new ApiServiceProvider(module, retrofitProvider);
  }
}
