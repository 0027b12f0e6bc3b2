/*
 * Supplies the UsersManager that AppModule.provideUsersManager builds from an
 * InMemoryUsersRepository, an ExecutorProvider and an AppPreferences. Each get() resolves the
 * three providers in that order, makes one module call and rejects a null result.
 */
package com.cyrabex.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.cyrabex.AppPreferences;
import com.cyrabex.ExecutorProvider;
import com.cyrabex.users.model.InMemoryUsersRepository;
import com.cyrabex.users.model.UsersManager;
import javax.inject.Provider;

public final class ProvideUsersManagerFactory implements Factory<UsersManager> {
    private final AppModule module;

    /**
     * Yields the InMemoryUsersRepository, the module's first argument.
     */
    private final Provider<InMemoryUsersRepository> repositoryProvider;

    /**
     * Yields the ExecutorProvider, the module's second argument.
     */
    private final Provider<ExecutorProvider> userServiceProvider;

    /**
     * Yields the AppPreferences, the module's third argument.
     */
    private final Provider<AppPreferences> eventBusProvider;

    public ProvideUsersManagerFactory(AppModule module,
                                      Provider<InMemoryUsersRepository> repositoryProvider,
                                      Provider<ExecutorProvider> userServiceProvider,
                                      Provider<AppPreferences> eventBusProvider) {
        // These checks run only when assertions are enabled. Without them a null provider surfaces
        // as a NullPointerException in get().
        assert module != null;
        this.module = module;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert userServiceProvider != null;
        this.userServiceProvider = userServiceProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public UsersManager get() {
        UsersManager provided = provideUsersManager();
        return provided;
    }

    public UsersManager provideUsersManager() {
        // Nothing is cached, so every get() resolves all three providers again. A null manager
        // throws NullPointerException.
        return Preconditions.checkNotNull(module.provideUsersManager(repositoryProvider.get(),
                userServiceProvider.get(), eventBusProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UsersManager> create(AppModule module,
                                               Provider<InMemoryUsersRepository> repositoryProvider,
                                               Provider<ExecutorProvider> userServiceProvider,
                                               Provider<AppPreferences> eventBusProvider) {
        // The three providers have distinct generic types, so passing them out of order is a
        // compile error.
        return new ProvideUsersManagerFactory(module, repositoryProvider, userServiceProvider,
                eventBusProvider);
    }
}
