/*
 * Supplies the ConfigRestServiceWrapper from the module's argument-less
 * provideConfigRestServiceWrapper. The factory therefore holds only the module. Each get() calls
 * the module again and throws NullPointerException on null.
 */
package com.cyrabex.di.providers;

import com.cyrabex.config.rest.ConfigRestServiceWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigRestServiceWrapperFactory implements Factory<ConfigRestServiceWrapper> {
  private final AppModule module;

  public ConfigRestServiceWrapperFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * No other provider is consulted here, so nothing is resolved before the module call.
   */
  @Override public ConfigRestServiceWrapper get() {
    return Preconditions.checkNotNull(module.provideConfigRestServiceWrapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConfigRestServiceWrapper> create(AppModule module) {
    return new ConfigRestServiceWrapperFactory(module);
  }
}
