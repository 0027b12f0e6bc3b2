/*
 * Supplies a ServerClock by passing a Preferences instance from its provider to
 * AppModule.provideRepository. Every get() resolves the provider and invokes the module method
 * again, and a null return is rejected with a NullPointerException bearing the fixed message.
 */
package com.cyrabex.di.providers;

import com.cyrabex.common.storage.Preferences;
import com.cyrabex.common.storage.ServerClock;

import javax.inject.Provider;

public final class CommonStoreFactory implements dagger.internal.Factory<ServerClock> {
	private final AppModule module;
	
	private final Provider<Preferences> commonConfigProvider;

	/**
	 * With assertions disabled, a null module or provider is accepted here and only fails, as a
	 * NullPointerException, once get() runs.
	 */
	public CommonStoreFactory(AppModule module, Provider<Preferences> commonConfigProvider) {
		assert module != null;
		this.module = module;
		assert commonConfigProvider != null;
		this.commonConfigProvider = commonConfigProvider;
	}

	@Override
	public ServerClock get() {
		return provideCommonStore();
	}

	public ServerClock provideCommonStore() {
		return dagger.internal.Preconditions.checkNotNull(
		        module.provideRepository(commonConfigProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static dagger.internal.Factory<ServerClock> create(AppModule module,
	        Provider<Preferences> commonConfigProvider) {
		return new CommonStoreFactory(module, commonConfigProvider);
	}
}
