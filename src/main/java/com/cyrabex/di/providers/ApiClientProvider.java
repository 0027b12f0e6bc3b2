package com.cyrabex.di.providers;

import com.cyrabex.api.DateHeaderInterceptor;
import com.cyrabex.common.storage.ServerClock;

public final class ApiClientProvider implements a.a.b_2 {
  private final AppModule module;

  private final javax.a.a_2<ServerClock> commonProvider;

  public ApiClientProvider(AppModule module, javax.a.a_2<ServerClock> commonProvider) {
    // Checked only with assertions enabled; otherwise a null is kept and provide() throws
    // NullPointerException.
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
   * Nothing is cached: each call reads commonProvider again and calls module.
   */
  public DateHeaderInterceptor provide() {
    return a.a.d.a(
        module.provideAuthInterceptor(commonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<DateHeaderInterceptor> create(AppModule module, javax.a.a_2<ServerClock> commonProvider) {
    return new ApiClientProvider(module, commonProvider);
  }
}
