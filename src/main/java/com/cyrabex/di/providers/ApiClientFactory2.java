/*
 * Supplies UserTable instances to the injection graph by calling the module's provideApiFactory on
 * each get() and throwing NullPointerException if it returns null.
 */
package com.cyrabex.di.providers;

import com.cyrabex.api.store.UserTable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiClientFactory2 implements Factory<UserTable> {
  private final AppModule module;

  public ApiClientFactory2(AppModule module) {
    // The assert only runs when Java assertions are enabled; otherwise a null module is stored and
    // the failure appears later as a NullPointerException in get().
    assert module != null;
    this.module = module;
  }

  @Override public UserTable get() {
    return Preconditions.checkNotNull(module.provideApiFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserTable> create(AppModule module) {
    return new ApiClientFactory2(module);
  }
}
