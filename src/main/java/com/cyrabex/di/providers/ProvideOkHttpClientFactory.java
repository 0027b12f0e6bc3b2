/*
 * Supplies the OkHttpClient that AppModule.provideHttpClient builds from a Context. get() forwards
 * to provideOkHttpClient, and create() only wraps the constructor.
 */
package com.cyrabex.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import android.content.Context;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public ProvideOkHttpClientFactory(AppModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public OkHttpClient get() {
        OkHttpClient provided = provideOkHttpClient();
        return provided;
    }

    public OkHttpClient provideOkHttpClient() {
        // The Context is requested from its provider on each call. A null client from the module
        // throws NullPointerException instead of being returned.
        return Preconditions.checkNotNull(module.provideHttpClient(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OkHttpClient> create(AppModule module, Provider<Context> contextProvider) {
        return new ProvideOkHttpClientFactory(module, contextProvider);
    }
}
