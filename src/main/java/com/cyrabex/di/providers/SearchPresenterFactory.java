/*
 * Supplies a SubscriptionRepository by passing two SubscriptionStore instances, one from each
 * injected provider, to AppModule.provideSubscriptionRepository. Both providers share one type, so
 * only their position tells them apart: the first constructor argument becomes the module's first
 * parameter.
 */
package com.cyrabex.di.providers;

import com.cyrabex.subscription.store.SubscriptionRepository;
import com.cyrabex.subscription.store.SubscriptionStore;

import javax.inject.Provider;

public final class SearchPresenterFactory implements dagger.internal.Factory<SubscriptionRepository> {
	private final AppModule module;
	
	private final Provider<SubscriptionStore> localizationProvider;
	
	private final Provider<SubscriptionStore> searchConfigProvider;

	public SearchPresenterFactory(AppModule module, Provider<SubscriptionStore> localizationProvider,
	        Provider<SubscriptionStore> searchConfigProvider) {
		assert module != null;
		this.module = module;
		assert localizationProvider != null;
		this.localizationProvider = localizationProvider;
		assert searchConfigProvider != null;
		this.searchConfigProvider = searchConfigProvider;
	}

	@Override
	public SubscriptionRepository get() {
		return provideSearchPresenter();
	}

	public SubscriptionRepository provideSearchPresenter() {
		// Swapping the two providers here, in the constructor or in create would still compile, so
		// keep localizationProvider first; it is also resolved first on each get(). A null
		// repository raises a NullPointerException with the fixed message.
		return dagger.internal.Preconditions.checkNotNull(
		        module.provideSubscriptionRepository(localizationProvider.get(), searchConfigProvider.get()),
		        "Cannot return null from a non-@Nullable @Provides method");
	}

	public static dagger.internal.Factory<SubscriptionRepository> create(AppModule module,
	        Provider<SubscriptionStore> localizationProvider,
	        Provider<SubscriptionStore> searchConfigProvider) {
		return new SearchPresenterFactory(module, localizationProvider, searchConfigProvider);
	}
}
