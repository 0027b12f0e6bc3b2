/*
 * Supplies FilterPreferences by handing the SharedPreferences from its provider to
 * AppModule.provideFilterPreferences. Each get() resolves the preferences again and calls the
 * module anew, so any sharing of the resulting object rests with the module or the provider.
 */
package com.cyrabex.di.providers;

import android.content.SharedPreferences;

import com.cyrabex.profile.filter.preferences.FilterPreferences;

import javax.inject.Provider;

public final class ProfileFilterStoreFactory implements dagger.internal.Factory<FilterPreferences> {
	private final AppModule module;
	
	private final Provider<SharedPreferences> preferencesProvider;

	public ProfileFilterStoreFactory(AppModule module, Provider<SharedPreferences> preferencesProvider) {
		assert module != null;
		this.module = module;
		assert preferencesProvider != null;
		this.preferencesProvider = preferencesProvider;
	}

	@Override
	public FilterPreferences get() {
		return provideProfileFilterStore();
	}

	public FilterPreferences provideProfileFilterStore() {
		// checkNotNull passes a non-null value straight through and throws a NullPointerException
		// with the given message on null.
		return dagger.internal.Preconditions.checkNotNull(
		        module.provideFilterPreferences(preferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static dagger.internal.Factory<FilterPreferences> create(AppModule module,
	        Provider<SharedPreferences> preferencesProvider) {
		return new ProfileFilterStoreFactory(module, preferencesProvider);
	}
}
