/*
 * Produces a ConfigLoader from an Android Context and a ConfigRestServiceWrapper through the
 * module's two-argument provideConfigManager. The one-argument overload, which takes a
 * ConfigLoader and returns a ConfigManager, is a different method. Each get() resolves the Context
 * first, then the wrapper, and makes a single module call. A null result throws
 * NullPointerException.
 */
package com.cyrabex.di.providers;

import android.content.Context;

import com.cyrabex.config.ConfigLoader;
import com.cyrabex.config.rest.ConfigRestServiceWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigProviderFactory implements Factory<ConfigLoader> {
  private final AppModule module;

  private final Provider<Context> context;

  /**
   * Resolved on every get(); whether that gives the same wrapper each time is decided by this
   * provider.
   */
  private final Provider<ConfigRestServiceWrapper> configRestServiceWrapper;

  public ConfigProviderFactory(AppModule module, Provider<Context> context, Provider<ConfigRestServiceWrapper> configRestServiceWrapper) {
    assert module != null;
    this.module = module;
    assert context != null;
    this.context = context;
    assert configRestServiceWrapper != null;
    this.configRestServiceWrapper = configRestServiceWrapper;
  }

  /**
   * Overload resolution picks the (Context, ConfigRestServiceWrapper) variant from the argument
   * types, so changing either argument's type could bind a different module method.
   */
  @Override public ConfigLoader get() {
    return Preconditions.checkNotNull(module.provideConfigManager(context.get(), configRestServiceWrapper.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConfigLoader> create(AppModule module, Provider<Context> context, Provider<ConfigRestServiceWrapper> configRestServiceWrapper) {
    return new ConfigProviderFactory(module, context, configRestServiceWrapper);
  }
}
