/*
 * Builds FeedColumnPreferences from the SharedPreferences given by the injected provider, through
 * AppModule.provideFeedPreferences, and refuses a null result.
 */
package com.cyrabex.di.providers;

import android.content.SharedPreferences;

import com.cyrabex.feed.cache.FeedColumnPreferences;

public final class FeedStoreProvider implements dagger.internal.Factory {
  private final AppModule module;

  private final javax.inject.Provider<SharedPreferences> preferencesProvider;

  /**
   * Stores the module and provider without calling either, so SharedPreferences is first requested
   * when provide runs.
   */
  public FeedStoreProvider(
      AppModule module, javax.inject.Provider<SharedPreferences> preferencesProvider) {
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  /**
   * Every call fetches SharedPreferences and asks the module anew; a null return throws
   * NullPointerException.
   */
  public FeedColumnPreferences provide() {
    return dagger.internal.Preconditions.checkNotNull(
        module.provideFeedPreferences(preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<FeedColumnPreferences> create(
      AppModule module, javax.inject.Provider<SharedPreferences> preferencesProvider) {
    return new FeedStoreProvider(module, preferencesProvider);
  }
}
