/*
 * Produces AppPreferences by resolving a ConfigStrings and passing it to the module's
 * provideAppSettings. get() does this anew on every call. A null return throws
 * NullPointerException with the message shown.
 */
package com.cyrabex.di.providers;

import com.cyrabex.AppPreferences;
import com.cyrabex.config.strings.ConfigStrings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesFactory2 implements Factory<AppPreferences> {
  private final AppModule module;

  /**
   * Supplies the ConfigStrings, the only argument to provideAppSettings.
   */
  private final Provider<ConfigStrings> preferenceStore;

  public PreferencesFactory2(AppModule module, Provider<ConfigStrings> preferenceStore) {
    assert module != null;
    this.module = module;
    assert preferenceStore != null;
    this.preferenceStore = preferenceStore;
  }

  @Override public AppPreferences get() {
    return Preconditions.checkNotNull(module.provideAppSettings(preferenceStore.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppPreferences> create(AppModule module, Provider<ConfigStrings> preferenceStore) {
    return new PreferencesFactory2(module, preferenceStore);
  }
}
