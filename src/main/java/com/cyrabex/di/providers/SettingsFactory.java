/*
 * Produces a UsageCounter by handing the SharedPreferences from its provider to
 * provideSettingsRepository each time get() runs. The SharedPreferences is not held by the
 * factory, so it is resolved anew on every call.
 */
package com.cyrabex.di.providers;

import android.content.SharedPreferences;

import com.cyrabex.settings.UsageCounter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * @see AppModule#provideSettingsRepository(SharedPreferences)
 */
public final class SettingsFactory implements Factory<UsageCounter> {
  private final AppModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SettingsFactory(
      AppModule module, Provider<SharedPreferences> sharedPreferencesProvider) {  
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public UsageCounter get() {  
    // No UsageCounter is stored here; whether calls share one depends on
    // provideSettingsRepository, and a null result throws NullPointerException.
    return Preconditions.checkNotNull(module.provideSettingsRepository(sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UsageCounter> create(
      AppModule module, Provider<SharedPreferences> sharedPreferencesProvider) {  
    return new SettingsFactory(module, sharedPreferencesProvider);
  }
}
