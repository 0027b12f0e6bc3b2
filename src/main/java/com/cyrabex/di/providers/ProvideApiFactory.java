/*
 * Supplies the AuthTokenInterceptor from AppModule.provideHeaderInterceptor. That method takes no
 * arguments, so the module is the only state this factory holds.
 */
package com.cyrabex.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.cyrabex.api.AuthTokenInterceptor;

public final class ProvideApiFactory implements Factory<AuthTokenInterceptor> {
    private final AppModule module;

    public ProvideApiFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public AuthTokenInterceptor get() {
        AuthTokenInterceptor provided = provideApi();
        return provided;
    }

    public AuthTokenInterceptor provideApi() {
        // Each get() calls the module again, and a null interceptor throws NullPointerException.
        return Preconditions.checkNotNull(module.provideHeaderInterceptor(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AuthTokenInterceptor> create(AppModule module) {
        return new ProvideApiFactory(module);
    }
}
