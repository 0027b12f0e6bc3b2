/*
 * Hands the module's AppCyrabex application object to the graph: get() returns
 * module.getApplication() and throws NullPointerException if that is null.
 */
package com.cyrabex.di.providers;

import com.cyrabex.AppCyrabex;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppFactory implements Factory<AppCyrabex> {
  private final AppModule module;

  public AppFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override public AppCyrabex get() {
    return Preconditions.checkNotNull(module.getApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory on each call; the factory holds only the module, never the application.
   */
  public static Factory<AppCyrabex> create(AppModule module) {
    return new AppFactory(module);
  }
}
