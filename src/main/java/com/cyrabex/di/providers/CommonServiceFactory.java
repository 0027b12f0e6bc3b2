/*
 * Produces a CommonSerializer by resolving a DatabaseCache and a Gson and passing them to the
 * module's provideDataSource. get() does this on every call and keeps nothing. A null return from
 * the module throws NullPointerException with the message shown.
 */
package com.cyrabex.di.providers;

import com.google.gson.Gson;
import com.cyrabex.common.storage.CommonSerializer;
import com.cyrabex.common.storage.DatabaseCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonServiceFactory implements Factory<CommonSerializer> {
  private final AppModule module;

  /**
   * Supplies the DatabaseCache, the first argument to provideDataSource.
   */
  private final Provider<DatabaseCache> settingsProvider;

  private final Provider<Gson> gson;

  public CommonServiceFactory(AppModule module, Provider<DatabaseCache> settingsProvider, Provider<Gson> gson) {
    assert module != null;
    this.module = module;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert gson != null;
    this.gson = gson;
  }

  /**
   * The DatabaseCache provider is resolved before the Gson provider, following Java's
   * left-to-right argument order.
   */
  @Override public CommonSerializer get() {
    return Preconditions.checkNotNull(module.provideDataSource(settingsProvider.get(), gson.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommonSerializer> create(AppModule module, Provider<DatabaseCache> settingsProvider, Provider<Gson> gson) {
    return new CommonServiceFactory(module, settingsProvider, gson);
  }
}
