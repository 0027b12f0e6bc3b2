/*
 * Wraps Android SharedPreferences into the app's Preferences type by calling
 * AppModule.provideSessionPreferences with the instance from the injected provider.
 */
package com.cyrabex.di.providers;

import android.content.SharedPreferences;

import com.cyrabex.common.storage.Preferences;

public final class CommonStoreProvider implements dagger.internal.Factory {
  private final AppModule module;

  private final javax.inject.Provider<SharedPreferences> preferencesProvider;

  /**
   * Only stores its arguments; nothing is resolved until provide runs, so building this factory
   * never touches SharedPreferences.
   */
  public CommonStoreProvider(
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
   * Returns the module's result unchanged when non-null and throws NullPointerException otherwise.
   */
  public Preferences provide() {
    return dagger.internal.Preconditions.checkNotNull(
        module.provideSessionPreferences(preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<Preferences> create(
      AppModule module, javax.inject.Provider<SharedPreferences> preferencesProvider) {
    return new CommonStoreProvider(module, preferencesProvider);
  }
}
