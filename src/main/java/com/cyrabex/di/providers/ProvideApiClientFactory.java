package com.cyrabex.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.cyrabex.api.AuthApi;
import com.google.gson.Gson;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Supplies the AuthApi that the module's provideUploadApi builds from Retrofit and a Gson instance.
 */
public final class ProvideApiClientFactory implements Factory<AuthApi> {
    private final AppModule module;

    private final Provider<Retrofit> retrofitProvider;

    private final Provider<Gson> gsonProvider;

    public ProvideApiClientFactory(AppModule module, Provider<Retrofit> retrofitProvider,
            Provider<Gson> gsonProvider) {
        assert module != null;
        this.module = module;
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public AuthApi get() {
        AuthApi provided = provideApiClient();
        return provided;
    }

    public AuthApi provideApiClient() {
        // Retrofit is resolved before Gson. A null AuthApi throws a NullPointerException with this
        // message instead of reaching callers.
        return Preconditions.checkNotNull(module.provideUploadApi(retrofitProvider.get(), gsonProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AuthApi> create(AppModule module, Provider<Retrofit> retrofitProvider,
            Provider<Gson> gsonProvider) {
        return new ProvideApiClientFactory(module, retrofitProvider, gsonProvider);
    }
}
