package com.cyrabex.di.providers;

import com.cyrabex.api.FeedbackApi;

import retrofit2.Retrofit;

public final class ApiServiceProvider implements a.a.b_2 {
  private final AppModule module;

  private final javax.a.a_2<Retrofit> retrofitProvider;

  public ApiServiceProvider(AppModule module, javax.a.a_2<Retrofit> retrofitProvider) {
    // Checked only with assertions enabled; otherwise a null is kept and provide() throws
    // NullPointerException.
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
   * Each call reads retrofitProvider again and calls module; nothing is held here.
   */
  public FeedbackApi provide() {
    return a.a.d.a(
        module.provideChatApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<FeedbackApi> create(
      AppModule module, javax.a.a_2<Retrofit> retrofitProvider) {
    return new ApiServiceProvider(module, retrofitProvider);
  }
}
