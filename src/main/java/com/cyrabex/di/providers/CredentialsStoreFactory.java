/*
 * Supplies a CompositePurchaseStore that AppModule.provideCompositePurchaseStore assembles from
 * two PurchaseStore instances, one from each injected provider. Both providers have the same type,
 * so only position tells them apart: the first constructor argument feeds the module's first
 * parameter and the second feeds its second.
 */
package com.cyrabex.di.providers;

import com.cyrabex.billing.db.PurchaseStore;
import com.cyrabex.billing.db.CompositePurchaseStore;

import javax.inject.Provider;

public final class CredentialsStoreFactory implements dagger.internal.Factory<CompositePurchaseStore> {
	private final AppModule module;
	
	private final Provider<PurchaseStore> primaryCredentialsProvider;
	
	private final Provider<PurchaseStore> secondaryCredentialsProvider;

	public CredentialsStoreFactory(AppModule module, Provider<PurchaseStore> primaryCredentialsProvider,
	        Provider<PurchaseStore> secondaryCredentialsProvider) {
		assert module != null;
		this.module = module;
		assert primaryCredentialsProvider != null;
		this.primaryCredentialsProvider = primaryCredentialsProvider;
		assert secondaryCredentialsProvider != null;
		this.secondaryCredentialsProvider = secondaryCredentialsProvider;
	}

	@Override
	public CompositePurchaseStore get() {
		return provideCredentialsStore();
	}

	public CompositePurchaseStore provideCredentialsStore() {
		// Swapping the two providers here or in create would still compile because the types
		// match, so keep primary before secondary. The primary provider is also resolved first.
		return dagger.internal.Preconditions.checkNotNull(
		        module.provideCompositePurchaseStore(primaryCredentialsProvider.get(), secondaryCredentialsProvider.get()),
		        "Cannot return null from a non-@Nullable @Provides method");
	}

	public static dagger.internal.Factory<CompositePurchaseStore> create(AppModule module,
	        Provider<PurchaseStore> primaryCredentialsProvider,
	        Provider<PurchaseStore> secondaryCredentialsProvider) {
		return new CredentialsStoreFactory(module, primaryCredentialsProvider, secondaryCredentialsProvider);
	}
}
