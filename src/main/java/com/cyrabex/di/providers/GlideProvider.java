/*
 * Supplies a Glide RequestManager by passing the Context from the injected provider to
 * AppModule.provideGlide, rejecting a null result.
 */
package com.cyrabex.di.providers;

import android.content.Context;

import com.bumptech.glide.RequestManager;

public final class GlideProvider implements dagger.internal.Factory {
  private final AppModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public GlideProvider(AppModule module, javax.inject.Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  /**
   * The Context is resolved on each call before the module runs, and nothing is cached here, so
   * repeated calls repeat the module call.
   */
  public RequestManager provide() {
    return dagger.internal.Preconditions.checkNotNull(
        module.provideGlide(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<RequestManager> create(
      AppModule module, javax.inject.Provider<Context> contextProvider) {
    return new GlideProvider(module, contextProvider);
  }
}
