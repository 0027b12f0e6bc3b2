/*
 * Supplies the ExecutorProvider returned by AppModule.provideStateHolder, a module method that
 * takes no arguments. get() and provideAppState() return the same checked result.
 */
package com.cyrabex.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.cyrabex.ExecutorProvider;

public final class ProvideAppStateFactory implements Factory<ExecutorProvider> {
    private final AppModule module;


    public ProvideAppStateFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ExecutorProvider get() {
        ExecutorProvider provided = provideAppState();
        return provided;
    }

    public ExecutorProvider provideAppState() {
        // Nothing is cached: each call reaches the module, and a null return throws
        // NullPointerException.
        return Preconditions.checkNotNull(module.provideStateHolder(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ExecutorProvider> create(AppModule module) {
        return new ProvideAppStateFactory(module);
    }
}
