/*
 * Exposes the module's Android Context to the graph: get() returns module.provideContext() on
 * every call and throws NullPointerException if it is null.
 */
package com.cyrabex.di.providers;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final AppModule module;

  public ContextFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override public Context get() {
    return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory on each call.
   */
  public static Factory<Context> create(AppModule module) {
    return new ContextFactory(module);
  }
}
