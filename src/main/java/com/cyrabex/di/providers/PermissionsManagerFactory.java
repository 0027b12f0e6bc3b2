/*
 * Supplies a PermissionManager by calling providePermissionsChecker on the stored AppModule for
 * every get(), with no inputs of its own and no caching.
 */
package com.cyrabex.di.providers;

import com.cyrabex.permissions.PermissionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * @see AppModule#providePermissionsChecker()
 */
public final class PermissionsManagerFactory implements Factory<PermissionManager> {
  private final AppModule module;

  public PermissionsManagerFactory(AppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public PermissionManager get() {  
    // If providePermissionsChecker returns null, checkNotNull throws NullPointerException instead
    // of passing the null on.
    return Preconditions.checkNotNull(module.providePermissionsChecker(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PermissionManager> create(AppModule module) {  
    return new PermissionsManagerFactory(module);
  }
}
