/*
 * Produces BoostTimer instances by drawing a CompositePurchaseStore and a ServerClock from the
 * injected providers and passing them to AppModule.provideBoostTimer. Nothing is cached here:
 * every get() resolves both providers and runs the module method again, and a null result becomes
 * a NullPointerException with the fixed message.
 */
package com.cyrabex.di.providers;

import com.cyrabex.billing.db.CompositePurchaseStore;
import com.cyrabex.common.storage.ServerClock;
import com.cyrabex.billing.BoostTimer;

import javax.inject.Provider;

public final class AuthSessionFactory implements dagger.internal.Factory<BoostTimer> {
	private final AppModule module;
	
	private final Provider<CompositePurchaseStore> credentialsStoreProvider;
	
	private final Provider<ServerClock> commonStoreProvider;

	public AuthSessionFactory(AppModule module, Provider<CompositePurchaseStore> credentialsStoreProvider,
	        Provider<ServerClock> commonStoreProvider) {
		// These asserts only fire when the JVM runs with assertions enabled. Otherwise a null
		// argument is stored and surfaces as a NullPointerException on the first get().
		assert module != null;
		this.module = module;
		assert credentialsStoreProvider != null;
		this.credentialsStoreProvider = credentialsStoreProvider;
		assert commonStoreProvider != null;
		this.commonStoreProvider = commonStoreProvider;
	}

	@Override
	public BoostTimer get() {
		return provideAuthSession();
	}

	public BoostTimer provideAuthSession() {
		return dagger.internal.Preconditions.checkNotNull(
		        module.provideBoostTimer(credentialsStoreProvider.get(), commonStoreProvider.get()),
		        "Cannot return null from a non-@Nullable @Provides method");
	}

	public static dagger.internal.Factory<BoostTimer> create(AppModule module,
	        Provider<CompositePurchaseStore> credentialsStoreProvider,
	        Provider<ServerClock> commonStoreProvider) {
		return new AuthSessionFactory(module, credentialsStoreProvider, commonStoreProvider);
	}
}
