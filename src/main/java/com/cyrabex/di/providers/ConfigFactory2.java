package com.cyrabex.di.providers;

import com.cyrabex.config.ConfigLoader;
import com.cyrabex.config.ConfigManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigFactory2 implements Factory<ConfigManager> {
  private final AppModule module;

  private final Provider<ConfigLoader> configStore;

  public ConfigFactory2(AppModule module, Provider<ConfigLoader> configStore) {
    assert module != null;
    this.module = module;
    assert configStore != null;
    this.configStore = configStore;
  }

  /**
   * The ConfigManager comes from provideConfigManager, fed with the resolved ConfigLoader.
   * The module method runs on every call, and a null return throws NullPointerException.
   */
  @Override public ConfigManager get() {
    return Preconditions.checkNotNull(module.provideConfigManager(configStore.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConfigManager> create(AppModule module, Provider<ConfigLoader> configStore) {
    return new ConfigFactory2(module, configStore);
  }
}
