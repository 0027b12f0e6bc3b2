/*
 * Supplies the ExecutorService created by AppModule.provideExecutorService, which needs no
 * dependencies, and rejects a null result.
 */
package com.cyrabex.di.providers;

import java.util.concurrent.ExecutorService;

public final class ExecutorServiceProvider implements dagger.internal.Factory {
  private final AppModule module;

  public ExecutorServiceProvider(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object get() {
    return provide();
  }

  /**
   * Each call reaches the module again; callers share one pool only if the module returns the same
   * instance.
   */
  public ExecutorService provide() {
    return dagger.internal.Preconditions.checkNotNull(
        module.provideExecutorService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<ExecutorService> create(AppModule module) {
    return new ExecutorServiceProvider(module);
  }
}
