/*
 * Builds a DbUserRepository by resolving a DatabaseCache, a Preferences and a Gson from their
 * providers and passing them to the module's provideDbUserRepository. Nothing is kept between
 * calls, so each get() resolves all three providers again and calls the module method again.
 * Whether callers end up sharing one repository therefore depends on the module and on the
 * providers handed in, not on this class.
 */
package com.cyrabex.di.providers;

import com.google.gson.Gson;
import com.cyrabex.api.store.DbUserRepository;
import com.cyrabex.common.storage.DatabaseCache;
import com.cyrabex.common.storage.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiDispatcherFactory implements Factory<DbUserRepository> {
  private final AppModule module;

  /**
   * Supplies the DatabaseCache, the first argument to provideDbUserRepository.
   */
  private final Provider<DatabaseCache> settingsProvider;

  /**
   * Supplies the Preferences, the second argument.
   */
  private final Provider<Preferences> deviceInfo;

  private final Provider<Gson> gson;

  public ApiDispatcherFactory(AppModule module, Provider<DatabaseCache> settingsProvider, Provider<Preferences> deviceInfo, Provider<Gson> gson) {
    assert module != null;
    this.module = module;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert deviceInfo != null;
    this.deviceInfo = deviceInfo;
    assert gson != null;
    this.gson = gson;
  }

  /**
   * Java evaluates arguments left to right, so the DatabaseCache is resolved first, then the
   * Preferences, then the Gson; a provider that throws stops the later ones and the module call.
   */
  @Override public DbUserRepository get() {
    return Preconditions.checkNotNull(module.provideDbUserRepository(settingsProvider.get(), deviceInfo.get(), gson.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DbUserRepository> create(AppModule module, Provider<DatabaseCache> settingsProvider, Provider<Preferences> deviceInfo, Provider<Gson> gson) {
    return new ApiDispatcherFactory(module, settingsProvider, deviceInfo, gson);
  }
}
