/*
 * Supplies the AdPool that AppModule.provideAdLoader builds from a Context taken from
 * contextProvider. get() and provideAd() do the same work, and create() only calls the
 * constructor.
 */
package com.cyrabex.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import android.content.Context;
import com.cyrabex.ad.AdPool;
import javax.inject.Provider;

public final class ProvideAdFactory implements Factory<AdPool> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public ProvideAdFactory(AppModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public AdPool get() {
        AdPool provided = provideAd();
        return provided;
    }

    public AdPool provideAd() {
        // The Context is fetched again on each call. A null AdPool becomes a NullPointerException
        // instead of a returned null.
        return Preconditions.checkNotNull(module.provideAdLoader(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AdPool> create(AppModule module, Provider<Context> contextProvider) {
        return new ProvideAdFactory(module, contextProvider);
    }
}
