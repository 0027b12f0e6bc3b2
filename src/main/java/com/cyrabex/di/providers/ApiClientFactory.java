/*
 * Supplies a MemoryUserRepository by calling provideApiEndpoints on the stored AppModule each time
 * get() runs, with no other dependency and no caching.
 */
package com.cyrabex.di.providers;

import com.cyrabex.api.store.MemoryUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * @see AppModule#provideApiEndpoints()
 */
public final class ApiClientFactory implements Factory<MemoryUserRepository> {
  private final AppModule module;

  public ApiClientFactory(AppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public MemoryUserRepository get() {  
    // A null from the module method is rejected by checkNotNull with a NullPointerException
    // carrying the message shown.
    return Preconditions.checkNotNull(module.provideApiEndpoints(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MemoryUserRepository> create(AppModule module) {  
    return new ApiClientFactory(module);
  }
}
