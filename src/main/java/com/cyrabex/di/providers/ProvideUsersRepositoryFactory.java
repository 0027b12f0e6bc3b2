/*
 * Supplies the InMemoryUsersRepository that AppModule.provideUsersRepository builds on top of a
 * UsersRestServiceWrapper. get() resolves the wrapper, calls the module and rejects a null
 * repository.
 */
package com.cyrabex.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.cyrabex.users.model.InMemoryUsersRepository;
import com.cyrabex.users.rest.UsersRestServiceWrapper;
import javax.inject.Provider;

public final class ProvideUsersRepositoryFactory implements Factory<InMemoryUsersRepository> {
    private final AppModule module;

    /**
     * Source of the wrapper, which is fetched again on every get().
     */
    private final Provider<UsersRestServiceWrapper> restWrapperProvider;

    public ProvideUsersRepositoryFactory(AppModule module,
            Provider<UsersRestServiceWrapper> restWrapperProvider) {
        assert module != null;
        this.module = module;
        assert restWrapperProvider != null;
        this.restWrapperProvider = restWrapperProvider;
    }

    @Override
    public InMemoryUsersRepository get() {
        InMemoryUsersRepository provided = provideUsersRepository();
        return provided;
    }

    public InMemoryUsersRepository provideUsersRepository() {
        // A null repository throws NullPointerException with the message below instead of being
        // injected.
        return Preconditions.checkNotNull(module.provideUsersRepository(restWrapperProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<InMemoryUsersRepository> create(AppModule module,
            Provider<UsersRestServiceWrapper> restWrapperProvider) {
        return new ProvideUsersRepositoryFactory(module, restWrapperProvider);
    }
}
