package com.cyrabex.di.providers;

import android.content.Context;

import com.bumptech.glide.h_2;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.profile.filter.preferences.FilterPreferences;

public final class ImageLoaderProvider implements a.a.b_2 {
  private final AppModule module;

  private final javax.a.a_2<Context> contextProvider;

  private final javax.a.a_2<FilterPreferences> profileFilterProvider;

  private final javax.a.a_2<h_2> glideProvider;

  public ImageLoaderProvider(
      AppModule module,
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<FilterPreferences> profileFilterProvider,
      javax.a.a_2<h_2> glideProvider) {
    // The module check and all three provider checks run only with assertions enabled; a null
    // otherwise throws in provide().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert profileFilterProvider != null;
    this.profileFilterProvider = profileFilterProvider;
    assert glideProvider != null;
    this.glideProvider = glideProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  /**
   * Nothing is cached. Each call reads contextProvider, then profileFilterProvider, then
   * glideProvider, once each, and passes them to module.
   */
  public ImageLoader provide() {
    return a.a.d.a(
        module.provideImageLoader(
            contextProvider.get(), profileFilterProvider.get(), glideProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<ImageLoader> create(
      AppModule module,
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<FilterPreferences> profileFilterProvider,
      javax.a.a_2<h_2> glideProvider) {
    return new ImageLoaderProvider(module, contextProvider, profileFilterProvider, glideProvider);
  }
}
