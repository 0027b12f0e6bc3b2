/*
 * Supplies the UserRestService that AppModule.provideUserRestService creates from a Retrofit
 * instance. get() delegates to the method of the same name here, which resolves Retrofit and
 * checks the result.
 */
package com.cyrabex.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.cyrabex.user.rest.UserRestService;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ProvideUserRestServiceFactory implements Factory<UserRestService> {
    private final AppModule module;

    private final Provider<Retrofit> retrofitProvider;

    public ProvideUserRestServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
        assert module != null;
        this.module = module;
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public UserRestService get() {
        UserRestService provided = provideUserRestService();
        return provided;
    }

    public UserRestService provideUserRestService() {
        // Retrofit is fetched on every call. A null service throws NullPointerException with the
        // message below instead of reaching injection sites.
        return Preconditions.checkNotNull(module.provideUserRestService(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserRestService> create(AppModule module,
            Provider<Retrofit> retrofitProvider) {
        return new ProvideUserRestServiceFactory(module, retrofitProvider);
    }
}
