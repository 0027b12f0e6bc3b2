/*
 * Sets ConfigManager's package-visible loader field during member injection. getLoader then
 * obtains the ConfigLoader through that field.
 */
package com.cyrabex.config;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Wraps the provider in DoubleCheck.lazy, so each ConfigManager gets one ConfigLoader, created on
 * first use and then reused.
 */
public final class ConfigManagerMembersInjector implements MembersInjector<ConfigManager> {
  private final Provider<ConfigLoader> configLoaderProvider;

  public ConfigManagerMembersInjector(Provider<ConfigLoader> configLoaderProvider) {  
    // This check only runs when Java assertions are enabled.
    assert configLoaderProvider != null;
    this.configLoaderProvider = configLoaderProvider;
  }

  public static MembersInjector<ConfigManager> create(Provider<ConfigLoader> configLoaderProvider) {  
      return new ConfigManagerMembersInjector(configLoaderProvider);
  }

  @Override
  public void injectMembers(ConfigManager instance) {  
    // A null target is rejected before any field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.configLoaderProvider = DoubleCheck.lazy(configLoaderProvider);
  }

}
