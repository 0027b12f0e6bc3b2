/*
 * Produces an OperationCache by handing a DatabaseCache from its provider to the module's
 * provideOperationCache. The provider is held rather than a DatabaseCache instance, so the
 * DatabaseCache is resolved at get() time, not when the factory is built.
 */
package com.cyrabex.di.providers;

import com.cyrabex.common.storage.DatabaseCache;
import com.cyrabex.operation.cache.OperationCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * @see AppModule#provideOperationCache(DatabaseCache)
 */
public final class CommonHelperFactory implements Factory<OperationCache> {
  private final AppModule module;

  private final Provider<DatabaseCache> commonHelperProvider;

  public CommonHelperFactory(
      AppModule module, Provider<DatabaseCache> commonHelperProvider) {  
    assert module != null;
    this.module = module;
    assert commonHelperProvider != null;
    this.commonHelperProvider = commonHelperProvider;
  }

  @Override
  public OperationCache get() {  
    // Passes a freshly fetched DatabaseCache to provideOperationCache on each call, with no caching here; a
    // null OperationCache throws NullPointerException.
    return Preconditions.checkNotNull(module.provideOperationCache(commonHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand for the constructor that returns the new instance typed as
   * Factory<OperationCache>.
   */
  public static Factory<OperationCache> create(
      AppModule module, Provider<DatabaseCache> commonHelperProvider) {  
    return new CommonHelperFactory(module, commonHelperProvider);
  }
}
