/*
 * Builds a ProfileFilterApi by fetching a Retrofit and a UserRepositoryFacade from their providers
 * and handing both to AppModule.provideFilterApi. Each get() asks both providers again and calls
 * the module anew, so whether instances are shared depends on how those providers are scoped.
 */
package com.cyrabex.di.providers;

import com.cyrabex.api.ProfileFilterApi;
import com.cyrabex.api.store.UserRepositoryFacade;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceFactory implements dagger.internal.Factory<ProfileFilterApi> {
	private final AppModule module;
	
	private final Provider<Retrofit> retrofitProvider;
	
	private final Provider<UserRepositoryFacade> apiConfigProvider;

	public ApiServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider,
	        Provider<UserRepositoryFacade> apiConfigProvider) {
		assert module != null;
		this.module = module;
		assert retrofitProvider != null;
		this.retrofitProvider = retrofitProvider;
		assert apiConfigProvider != null;
		this.apiConfigProvider = apiConfigProvider;
	}

	@Override
	public ProfileFilterApi get() {
		return provideApiService();
	}

	public ProfileFilterApi provideApiService() {
		// Arguments are resolved left to right, Retrofit first. A null from the module becomes a
		// NullPointerException with the fixed message instead of reaching callers.
		return dagger.internal.Preconditions.checkNotNull(
		        module.provideFilterApi(retrofitProvider.get(), apiConfigProvider.get()),
		        "Cannot return null from a non-@Nullable @Provides method");
	}

	public static dagger.internal.Factory<ProfileFilterApi> create(AppModule module,
	        Provider<Retrofit> retrofitProvider, Provider<UserRepositoryFacade> apiConfigProvider) {
		return new ApiServiceFactory(module, retrofitProvider, apiConfigProvider);
	}
}
