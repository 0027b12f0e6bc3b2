/*
 * Builds ConfigStrings from a Context and a ConfigManager, both fetched from providers and passed
 * to provideConfigStore on each get(). The two providers are consulted only inside get(), so
 * building this factory creates neither dependency.
 */
package com.cyrabex.di.providers;

import android.content.Context;

import com.cyrabex.config.ConfigManager;
import com.cyrabex.config.strings.ConfigStrings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * @see AppModule#provideConfigStore(Context, ConfigManager)
 */
public final class ConfigFactory implements Factory<ConfigStrings> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ConfigManager> configProvider;

  public ConfigFactory(
      AppModule module, Provider<Context> contextProvider, Provider<ConfigManager> configProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public ConfigStrings get() {  
    // Java evaluates arguments left to right, so the Context provider is queried before the
    // ConfigManager provider; a null ConfigStrings throws NullPointerException.
    return Preconditions.checkNotNull(module.provideConfigStore(contextProvider.get(), configProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConfigStrings> create(
      AppModule module, Provider<Context> contextProvider, Provider<ConfigManager> configProvider) {  
    return new ConfigFactory(module, contextProvider, configProvider);
  }
}
