/*
 * Supplies an AccountManager by calling provideAccountManager on the stored AppModule for every
 * get(), with no other dependency and no caching.
 */
package com.cyrabex.di.providers;

import com.cyrabex.operation.AccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * @see AppModule#provideAccountManager()
 */
public final class StoreFactory implements Factory<AccountManager> {
  private final AppModule module;

  public StoreFactory(AppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public AccountManager get() {  
    // A null AccountManager is never returned; checkNotNull throws NullPointerException with the
    // message shown.
    return Preconditions.checkNotNull(module.provideAccountManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountManager> create(AppModule module) {  
    return new StoreFactory(module);
  }
}
