package com.cyrabex.di.providers;

import android.content.Context;

import com.bumptech.glide.h_2;

public final class GlideProvider implements a.a.b_2 {
  private final AppModule module;

  private final javax.a.a_2<Context> contextProvider;

  public GlideProvider(AppModule module, javax.a.a_2<Context> contextProvider) {
    // Checked only with assertions enabled; otherwise a null is kept and provide() throws
    // NullPointerException.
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
   * Each call reads contextProvider again and calls module; nothing is kept.
   */
  public h_2 provide() {
    return a.a.d.a(
        module.provideGlide(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<h_2> create(
      AppModule module, javax.a.a_2<Context> contextProvider) {
    return new GlideProvider(module, contextProvider);
  }
}
