/*
 * Supplies a BoostTutorialStore by reading a Preferences object from its provider and handing it
 * to AppModule.provideBoostStore. Each get() repeats both steps, and any reuse of the store is up
 * to the module method.
 */
package com.cyrabex.di.providers;

import com.cyrabex.common.storage.Preferences;
import com.cyrabex.profile.boost.BoostTutorialStore;

import javax.inject.Provider;

public final class BoostRepositoryFactory implements dagger.internal.Factory<BoostTutorialStore> {
	private final AppModule module;
	
	private final Provider<Preferences> commonConfigProvider;

	public BoostRepositoryFactory(AppModule module, Provider<Preferences> commonConfigProvider) {
		assert module != null;
		this.module = module;
		assert commonConfigProvider != null;
		this.commonConfigProvider = commonConfigProvider;
	}

	@Override
	public BoostTutorialStore get() {
		return provideBoostRepository();
	}

	public BoostTutorialStore provideBoostRepository() {
		return dagger.internal.Preconditions.checkNotNull(
		        module.provideBoostStore(commonConfigProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * Static entry point that returns the same wiring typed as the Factory interface, so callers
	 * need not name this concrete class.
	 */
	public static dagger.internal.Factory<BoostTutorialStore> create(AppModule module,
	        Provider<Preferences> commonConfigProvider) {
		return new BoostRepositoryFactory(module, commonConfigProvider);
	}
}
