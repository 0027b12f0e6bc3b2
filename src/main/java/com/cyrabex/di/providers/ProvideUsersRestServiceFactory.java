/*
 * Supplies the UsersRestService that AppModule.provideUsersRestService creates from a Retrofit
 * instance. get() and provideUsersRestService() return the same checked value, and create() just
 * calls the constructor.
 */
package com.cyrabex.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.cyrabex.users.rest.UsersRestService;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ProvideUsersRestServiceFactory implements Factory<UsersRestService> {
    private final AppModule module;

    private final Provider<Retrofit> retrofitProvider;

    public ProvideUsersRestServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
        assert module != null;
        this.module = module;
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public UsersRestService get() {
        UsersRestService provided = provideUsersRestService();
        return provided;
    }

    public UsersRestService provideUsersRestService() {
        // Retrofit is resolved first, and the service is checked afterwards. A null result throws
        // NullPointerException, and no instance is kept between calls.
        return Preconditions.checkNotNull(module.provideUsersRestService(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UsersRestService> create(AppModule module,
            Provider<Retrofit> retrofitProvider) {
        return new ProvideUsersRestServiceFactory(module, retrofitProvider);
    }
}
