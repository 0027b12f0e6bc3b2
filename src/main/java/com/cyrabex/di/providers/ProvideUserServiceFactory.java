/*
 * Supplies the UserService that AppModule.provideUserService builds from a Context, a
 * ConfigStrings, a Retrofit instance and a UserRestService. get() calls provideUserService, which
 * resolves the four providers left to right and passes them to the module in one call. A null
 * result is rejected.
 */
package com.cyrabex.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import android.content.Context;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.user.rest.UserRestService;
import com.cyrabex.user.rest.UserService;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Provide user service.
 */
public final class ProvideUserServiceFactory implements Factory<UserService> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    /**
     * Supplies the ConfigStrings, the module's second argument.
     */
    private final Provider<ConfigStrings> configProvider;

    /**
     * Supplies the Retrofit instance, the module's third argument.
     */
    private final Provider<Retrofit> retrofitProvider;

    /**
     * Supplies the UserRestService, the fourth argument, which is resolved after Retrofit.
     */
    private final Provider<UserRestService> userRestServiceProvider;

    public ProvideUserServiceFactory(AppModule module, Provider<Context> contextProvider,
                                     Provider<ConfigStrings> configProvider, Provider<Retrofit> retrofitProvider,
                                     Provider<UserRestService> userRestServiceProvider) {
        // These asserts fire only when assertions are enabled. Otherwise a null provider is kept
        // and fails at the first get().
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert configProvider != null;
        this.configProvider = configProvider;
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
        assert userRestServiceProvider != null;
        this.userRestServiceProvider = userRestServiceProvider;
    }

    @Override
    public UserService get() {
        UserService provided = provideUserService();
        return provided;
    }

    public UserService provideUserService() {
        // If any provider throws, later providers are not resolved and the module is not called. A
        // null UserService throws NullPointerException.
        return Preconditions.checkNotNull(module.provideUserService(contextProvider.get(),
                configProvider.get(), retrofitProvider.get(), userRestServiceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserService> create(AppModule module, Provider<Context> contextProvider,
                                              Provider<ConfigStrings> configProvider, Provider<Retrofit> retrofitProvider,
                                              Provider<UserRestService> userRestServiceProvider) {
        return new ProvideUserServiceFactory(module, contextProvider, configProvider, retrofitProvider,
                userRestServiceProvider);
    }
}
