/*
 * Supplies a SubscriptionApi by handing the Retrofit from its provider to
 * AppModule.provideMediaApi on each get(). ApiServiceFactory also takes a Retrofit provider, so
 * whether the two API objects share a Retrofit depends on the providers passed in. A null result
 * raises a NullPointerException with the fixed message.
 */
package com.cyrabex.di.providers;

import com.cyrabex.api.SubscriptionApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserApiFactory implements dagger.internal.Factory<SubscriptionApi> {
	private final AppModule module;
	
	private final Provider<Retrofit> retrofitProvider;

	public UserApiFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
		assert module != null;
		this.module = module;
		assert retrofitProvider != null;
		this.retrofitProvider = retrofitProvider;
	}

	@Override
	public SubscriptionApi get() {
		return provideUserApi();
	}

	public SubscriptionApi provideUserApi() {
		return dagger.internal.Preconditions.checkNotNull(
		        module.provideMediaApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static dagger.internal.Factory<SubscriptionApi> create(AppModule module,
	        Provider<Retrofit> retrofitProvider) {
		return new UserApiFactory(module, retrofitProvider);
	}
}
