/*
 * Supplies the PurchaseClient that AppModule.provideSyncApi creates from a Retrofit instance.
 * get() delegates to provideApiCall, which fetches Retrofit from its provider on every call.
 */
package com.cyrabex.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.cyrabex.api.purchase.PurchaseClient;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ProvideApiCallFactory implements Factory<PurchaseClient> {
    private final AppModule module;

    private final Provider<Retrofit> retrofitProvider;

    public ProvideApiCallFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
        assert module != null;
        this.module = module;
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public PurchaseClient get() {
        PurchaseClient provided = provideApiCall();
        return provided;
    }

    public PurchaseClient provideApiCall() {
        // A null PurchaseClient from the module is turned into a NullPointerException with the
        // message below instead of being handed to callers.
        return Preconditions.checkNotNull(module.provideSyncApi(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PurchaseClient> create(AppModule module,
            Provider<Retrofit> retrofitProvider) {
        return new ProvideApiCallFactory(module, retrofitProvider);
    }
}
