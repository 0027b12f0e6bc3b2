/*
 * Bridges AppModule.provideUserRepositoryFacade into the Factory contract. get() delegates to
 * provideApiService, which pulls one value from each of three providers and hands them to the
 * module in a fixed order.
 */
package com.cyrabex.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.api.store.DbUserRepository;
import com.cyrabex.api.store.MemoryUserRepository;
import com.cyrabex.api.store.UserRepositoryFacade;
import javax.inject.Provider;

/**
 * Supplies the UserRepositoryFacade that provideUserRepositoryFacade builds from a MemoryUserRepository, a
 * DbUserRepository and an AccengageManager.
 */
public final class ProvideApiServiceFactory implements Factory<UserRepositoryFacade> {
    private final AppModule module;

    /**
     * Yields the MemoryUserRepository, which is passed first to the module.
     */
    private final Provider<MemoryUserRepository> apiProvider;

    /**
     * Yields the DbUserRepository, which is passed second.
     */
    private final Provider<DbUserRepository> apiConfigProvider;

    /**
     * Yields the AccengageManager, which is passed third.
     */
    private final Provider<AccengageManager> analyticsProvider;

    public ProvideApiServiceFactory(AppModule module, Provider<MemoryUserRepository> apiProvider,
                                    Provider<DbUserRepository> apiConfigProvider, Provider<AccengageManager> analyticsProvider) {
        // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
        // stored and surfaces as a NullPointerException on the first get().
        assert module != null;
        this.module = module;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert apiConfigProvider != null;
        this.apiConfigProvider = apiConfigProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public UserRepositoryFacade get() {
        UserRepositoryFacade provided = provideApiService();
        return provided;
    }

    public UserRepositoryFacade provideApiService() {
        // Providers are resolved left to right: memory, then database, then analytics. A null
        // facade throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideUserRepositoryFacade(apiProvider.get(),
                apiConfigProvider.get(), analyticsProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserRepositoryFacade> create(AppModule module,
                                                     Provider<MemoryUserRepository> apiProvider, Provider<DbUserRepository> apiConfigProvider,
                                                     Provider<AccengageManager> analyticsProvider) {
        return new ProvideApiServiceFactory(module, apiProvider, apiConfigProvider, analyticsProvider);
    }
}
