/*
 * Supplies a SubscriptionStore from the no-argument AppModule.provideStatsStore on each get().
 * LocalizationFactory produces the same type from a DatabaseCache, so the two are told apart only
 * by which provider a consumer is given.
 */
package com.cyrabex.di.providers;

import com.cyrabex.subscription.store.SubscriptionStore;

public final class SearchConfigFactory implements dagger.internal.Factory<SubscriptionStore> {
	private final AppModule module;

	public SearchConfigFactory(AppModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public SubscriptionStore get() {
		return provideSearchConfig();
	}

	public SubscriptionStore provideSearchConfig() {
		return dagger.internal.Preconditions.checkNotNull(
		        module.provideStatsStore(), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static dagger.internal.Factory<SubscriptionStore> create(AppModule module) {
		return new SearchConfigFactory(module);
	}
}
