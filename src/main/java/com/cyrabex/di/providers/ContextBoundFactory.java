/*
 * Supplies a ConnectivityChecker by passing the current Context from its provider to
 * provideNetworkMonitor on every get(), returning that call's result each time.
 */
package com.cyrabex.di.providers;

import android.content.Context;

import com.cyrabex.ConnectivityChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * @see AppModule#provideNetworkMonitor(Context)
 */
public final class ContextBoundFactory implements Factory<ConnectivityChecker> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ContextBoundFactory(
      AppModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityChecker get() {  
    // Whether repeated calls share one ConnectivityChecker depends on provideNetworkMonitor; this
    // method only forwards the Context and rejects a null result with a NullPointerException.
    return Preconditions.checkNotNull(module.provideNetworkMonitor(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConnectivityChecker> create(
      AppModule module, Provider<Context> contextProvider) {  
    return new ContextBoundFactory(module, contextProvider);
  }
}
