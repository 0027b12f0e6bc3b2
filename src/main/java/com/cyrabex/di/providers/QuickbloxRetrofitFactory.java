/*
 * Supplies a Retrofit instance by passing a Context, an OkHttpClient and a
 * QuickbloxApiTokenInterceptor from their providers to AppModule.provideQbRetrofit. Retrofit is
 * also the input type of ApiServiceFactory and UserApiFactory, so what those receive depends on
 * which Retrofit provider each is wired to. Every get() resolves all three providers and calls the
 * module again.
 */
package com.cyrabex.di.providers;

import android.content.Context;

import com.cyrabex.quickblox.chat.rest.QuickbloxApiTokenInterceptor;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class QuickbloxRetrofitFactory implements dagger.internal.Factory<Retrofit> {
	private final AppModule module;
	
	private final Provider<Context> contextProvider;
	
	private final Provider<OkHttpClient> okHttpClientProvider;
	
	private final Provider<QuickbloxApiTokenInterceptor> tokenInterceptorProvider;

	public QuickbloxRetrofitFactory(AppModule module, Provider<Context> contextProvider,
	        Provider<OkHttpClient> okHttpClientProvider,
	        Provider<QuickbloxApiTokenInterceptor> tokenInterceptorProvider) {
		assert module != null;
		this.module = module;
		assert contextProvider != null;
		this.contextProvider = contextProvider;
		assert okHttpClientProvider != null;
		this.okHttpClientProvider = okHttpClientProvider;
		assert tokenInterceptorProvider != null;
		this.tokenInterceptorProvider = tokenInterceptorProvider;
	}

	@Override
	public Retrofit get() {
		return provideRetrofit();
	}

	public Retrofit provideRetrofit() {
		// Resolution order is context, then client, then interceptor. A failure in an earlier
		// provider stops the later ones from being called, and a null Retrofit throws a
		// NullPointerException with the fixed message.
		return dagger.internal.Preconditions.checkNotNull(
		        module.provideQbRetrofit(contextProvider.get(), okHttpClientProvider.get(), tokenInterceptorProvider
		                .get()),
		        "Cannot return null from a non-@Nullable @Provides method");
	}

	public static dagger.internal.Factory<Retrofit> create(AppModule module, Provider<Context> contextProvider,
	        Provider<OkHttpClient> okHttpClientProvider,
	        Provider<QuickbloxApiTokenInterceptor> tokenInterceptorProvider) {
		return new QuickbloxRetrofitFactory(module, contextProvider, okHttpClientProvider,
		        tokenInterceptorProvider);
	}
}
