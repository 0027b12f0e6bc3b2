/*
 * Supplies PurchaseStore instances from the no-argument AppModule.provideEventStore, called anew
 * on each get(). CredentialsStoreFactory takes two providers of this type, and a null result
 * raises a NullPointerException with the fixed message.
 */
package com.cyrabex.di.providers;

import com.cyrabex.billing.db.PurchaseStore;

public final class SessionCredentialsFactory implements dagger.internal.Factory<PurchaseStore> {
	private final AppModule module;

	public SessionCredentialsFactory(AppModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public PurchaseStore get() {
		return provideSessionCredentials();
	}

	public PurchaseStore provideSessionCredentials() {
		return dagger.internal.Preconditions.checkNotNull(
		        module.provideEventStore(), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static dagger.internal.Factory<PurchaseStore> create(AppModule module) {
		return new SessionCredentialsFactory(module);
	}
}
