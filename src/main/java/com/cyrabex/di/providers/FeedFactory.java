/*
 * Supplies the FeedBitmapCache from the module's argument-less provideFeedCache. get() calls it
 * again on every request and throws NullPointerException on a null result.
 */
package com.cyrabex.di.providers;

import com.cyrabex.feed.cache.FeedBitmapCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedFactory implements Factory<FeedBitmapCache> {
  private final AppModule module;

  public FeedFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override public FeedBitmapCache get() {
    return Preconditions.checkNotNull(module.provideFeedCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory wrapping the given module on each call.
   */
  public static Factory<FeedBitmapCache> create(AppModule module) {
    return new FeedFactory(module);
  }
}
