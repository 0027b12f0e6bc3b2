/*
 * Assembles an ImageLoader from three inputs, a Context, FilterPreferences and a Glide
 * RequestManager, each from its own provider, by calling AppModule.provideImageLoader.
 * Construction just stores the providers; each provide call resolves all three and invokes the
 * module, rejecting a null loader.
 */
package com.cyrabex.di.providers;

import android.content.Context;

import com.bumptech.glide.RequestManager;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.profile.filter.preferences.FilterPreferences;

public final class ImageLoaderProvider implements dagger.internal.Factory {
  private final AppModule module;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<FilterPreferences> profileFilterProvider;

  private final javax.inject.Provider<RequestManager> glideProvider;

  public ImageLoaderProvider(
      AppModule module,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<FilterPreferences> profileFilterProvider,
      javax.inject.Provider<RequestManager> glideProvider) {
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
   * Arguments are resolved left to right, Context, then FilterPreferences, then RequestManager; if
   * one provider throws, the later ones and the module are skipped.
   */
  public ImageLoader provide() {
    return dagger.internal.Preconditions.checkNotNull(
        module.provideImageLoader(
            contextProvider.get(), profileFilterProvider.get(), glideProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Typed factory entry; the three providers are passed to the constructor in the same order
   * provide uses them.
   */
  public static dagger.internal.Factory<ImageLoader> create(
      AppModule module,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<FilterPreferences> profileFilterProvider,
      javax.inject.Provider<RequestManager> glideProvider) {
    return new ImageLoaderProvider(module, contextProvider, profileFilterProvider, glideProvider);
  }
}
