/*
 * Supplies a SubscriptionStore that AppModule.provideStatsRepository builds from a DatabaseCache
 * taken from its provider. SearchConfigFactory produces the same SubscriptionStore type without
 * arguments, so consumers of this type must be handed the intended factory.
 */
package com.cyrabex.di.providers;

import com.cyrabex.common.storage.DatabaseCache;
import com.cyrabex.subscription.store.SubscriptionStore;

import javax.inject.Provider;

public final class LocalizationFactory implements dagger.internal.Factory<SubscriptionStore> {
	private final AppModule module;
	
	private final Provider<DatabaseCache> commonConfigProvider;

	public LocalizationFactory(AppModule module, Provider<DatabaseCache> commonConfigProvider) {
		assert module != null;
		this.module = module;
		assert commonConfigProvider != null;
		this.commonConfigProvider = commonConfigProvider;
	}

	@Override
	public SubscriptionStore get() {
		return provideLocalization();
	}

	public SubscriptionStore provideLocalization() {
		// Each get() resolves the cache provider first and then calls the module. A null store
		// becomes a NullPointerException with the fixed message.
		return dagger.internal.Preconditions.checkNotNull(
		        module.provideStatsRepository(commonConfigProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static dagger.internal.Factory<SubscriptionStore> create(AppModule module,
	        Provider<DatabaseCache> commonConfigProvider) {
		return new LocalizationFactory(module, commonConfigProvider);
	}
}
