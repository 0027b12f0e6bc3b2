/*
 * Supplies Android Resources by passing the Context from contextProvider to provideResources on
 * every get(), with no caching of either the Context or the result.
 */
package com.cyrabex.di.providers;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * @see AppModule#provideResources(Context)
 */
public final class ResourcesFactory implements Factory<Resources> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ResourcesFactory(AppModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Resources get() {  
    // A null Resources from the module is rejected by checkNotNull with a NullPointerException
    // carrying the message shown.
    return Preconditions.checkNotNull(module.provideResources(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Resources> create(AppModule module, Provider<Context> contextProvider) {  
    return new ResourcesFactory(module, contextProvider);
  }
}
