/*
 * Supplies the Preferences object that AppModule.provideSettingsStore builds around an Android
 * SharedPreferences. Each get() fetches the SharedPreferences, calls the module and rejects a null
 * result.
 */
package com.cyrabex.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import android.content.SharedPreferences;
import com.cyrabex.common.storage.Preferences;
import javax.inject.Provider;

public final class ProvidePreferencesFactory implements Factory<Preferences> {
    private final AppModule module;

    /**
     * Source of the SharedPreferences handed to the module. It is asserted non-null at
     * construction, but only when assertions are enabled.
     */
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public ProvidePreferencesFactory(AppModule module,
            Provider<SharedPreferences> sharedPreferencesProvider) {
        assert module != null;
        this.module = module;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public Preferences get() {
        Preferences provided = providePreferences();
        return provided;
    }

    public Preferences providePreferences() {
        // Nothing is cached here, so a second get() calls the module again. Whether it returns the
        // same object depends on the module.
        return Preconditions.checkNotNull(module.provideSettingsStore(sharedPreferencesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Preferences> create(AppModule module,
            Provider<SharedPreferences> sharedPreferencesProvider) {
        return new ProvidePreferencesFactory(module, sharedPreferencesProvider);
    }
}
