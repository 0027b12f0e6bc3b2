/*
 * Adapts AppModule.provideA4S to the Factory interface. Each get() asks appProvider for the
 * AppCyrabex, passes it to the module and returns the A4S it builds. A null result is rejected.
 */
package com.cyrabex.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.ad4screen.sdk.A4S;
import com.cyrabex.AppCyrabex;
import javax.inject.Provider;

/**
 * Return a4s instance.
 */
public final class ProvideA4sFactory implements Factory<A4S> {
    private final AppModule module;

    private final Provider<AppCyrabex> appProvider;

    public ProvideA4sFactory(AppModule module, Provider<AppCyrabex> appProvider) {
        assert module != null;
        this.module = module;
        assert appProvider != null;
        this.appProvider = appProvider;
    }

    @Override
    public A4S get() {
        A4S provided = provideA4s();
        return provided;
    }

    public A4S provideA4s() {
        // The app is resolved on every call, so nothing is cached here. A null A4S throws
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(module.provideA4S(appProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<A4S> create(AppModule module, Provider<AppCyrabex> appProvider) {
        return new ProvideA4sFactory(module, appProvider);
    }
}
