package com.cyrabex.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.cyrabex.api.store.UserTable;
import com.cyrabex.common.storage.DatabaseCache;
import com.google.gson.Gson;
import javax.inject.Provider;

/**
 * Supplies the DatabaseCache that provideDatabaseCache builds from a UserTable and a Gson
 * instance.
 */
public final class ProvideConfigFactory implements Factory<DatabaseCache> {
    private final AppModule module;

    private final Provider<UserTable> apiProvider;

    private final Provider<Gson> gsonProvider;

    public ProvideConfigFactory(AppModule module, Provider<UserTable> apiProvider,
                                Provider<Gson> gsonProvider) {
        assert module != null;
        this.module = module;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public DatabaseCache get() {
        DatabaseCache provided = provideConfig();
        return provided;
    }

    public DatabaseCache provideConfig() {
        // UserTable is resolved before Gson. A null cache raises a NullPointerException with this
        // message instead of being returned.
        return Preconditions.checkNotNull(module.provideDatabaseCache(apiProvider.get(), gsonProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DatabaseCache> create(AppModule module, Provider<UserTable> apiProvider,
                                                Provider<Gson> gsonProvider) {
        return new ProvideConfigFactory(module, apiProvider, gsonProvider);
    }
}
