/*
 * Supplies the AdDisplayPolicy from AppModule.provideAdManager, which takes a UserRepositoryFacade
 * and a Preferences. Each get() resolves both providers, calls the module once and rejects a null
 * result.
 */
package com.cyrabex.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.cyrabex.ad.AdDisplayPolicy;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.common.storage.Preferences;
import javax.inject.Provider;

public final class ProvideAdManagerFactory implements Factory<AdDisplayPolicy> {
    private final AppModule module;

    /**
     * Supplies the UserRepositoryFacade that is passed as the module's first argument.
     */
    private final Provider<UserRepositoryFacade> apiProvider;

    private final Provider<Preferences> preferencesProvider;

    public ProvideAdManagerFactory(AppModule module, Provider<UserRepositoryFacade> apiProvider,
            Provider<Preferences> preferencesProvider) {
        assert module != null;
        this.module = module;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public AdDisplayPolicy get() {
        AdDisplayPolicy provided = provideAdManager();
        return provided;
    }

    public AdDisplayPolicy provideAdManager() {
        // Java evaluates arguments left to right, so the facade is resolved before the
        // preferences. If either provider throws, the module method is never reached.
        return Preconditions.checkNotNull(module.provideAdManager(apiProvider.get(), preferencesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AdDisplayPolicy> create(AppModule module, Provider<UserRepositoryFacade> apiProvider,
            Provider<Preferences> preferencesProvider) {
        return new ProvideAdManagerFactory(module, apiProvider, preferencesProvider);
    }
}
