/*
 * Supplies Android SharedPreferences through the no-argument AppModule.provideSharedPreferences on
 * each get(). ProfileFilterStoreFactory consumes this type through a Provider, and a null result
 * raises a NullPointerException with the fixed message.
 */
package com.cyrabex.di.providers;

import android.content.SharedPreferences;

public final class PreferencesFactory implements dagger.internal.Factory<SharedPreferences> {
	private final AppModule module;

	public PreferencesFactory(AppModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public SharedPreferences get() {
		return providePreferences();
	}

	public SharedPreferences providePreferences() {
		return dagger.internal.Preconditions.checkNotNull(
		        module.provideSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static dagger.internal.Factory<SharedPreferences> create(AppModule module) {
		return new PreferencesFactory(module);
	}
}
