/*
 * Builds a DateHeaderInterceptor on request by handing a ServerClock from the injected provider to
 * AppModule.provideAuthInterceptor, refusing a null result.
 */
package com.cyrabex.di.providers;

import com.cyrabex.api.DateHeaderInterceptor;
import com.cyrabex.common.storage.ServerClock;

public final class ApiClientProvider implements dagger.internal.Factory {
  private final AppModule module;

  private final javax.inject.Provider<ServerClock> commonProvider;

  public ApiClientProvider(AppModule module, javax.inject.Provider<ServerClock> commonProvider) {
    assert module != null;
    this.module = module;
    assert commonProvider != null;
    this.commonProvider = commonProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  /**
   * The clock is fetched anew and the module called again on every call, so this class caches
   * nothing; a null from the module throws NullPointerException.
   */
  public DateHeaderInterceptor provide() {
    return dagger.internal.Preconditions.checkNotNull(
        module.provideAuthInterceptor(commonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<DateHeaderInterceptor> create(AppModule module, javax.inject.Provider<ServerClock> commonProvider) {
    return new ApiClientProvider(module, commonProvider);
  }
}
