/*
 * Sets the two injected fields of a SliderFilterItem from their providers, acting as a Dagger
 * members injector; injectMembers forwards to injectItem, which reads each provider once per call.
 */
package com.cyrabex.filters.ui;

import dagger.MembersInjector;

import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.user.manager.UserSession2;

import javax.inject.Provider;

public final class SliderFilterItemInjector implements MembersInjector<SliderFilterItem> {
    private final Provider<ConfigStrings> settingsProvider;
    private final Provider<UserSession2> userPrefsProvider;

    public SliderFilterItemInjector(Provider<ConfigStrings> settingsProvider, Provider<UserSession2> userPrefsProvider) {
        // Checked only when assertions are enabled at run time.
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert userPrefsProvider != null;
        this.userPrefsProvider = userPrefsProvider;
    }

    public static MembersInjector<SliderFilterItem> create(Provider<ConfigStrings> settingsProvider, Provider<UserSession2> userPrefsProvider) {
        return new SliderFilterItemInjector(settingsProvider, userPrefsProvider);
    }

    @Override
    public void injectMembers(SliderFilterItem instance) {
        injectItem(instance);
    }

    public void injectItem(SliderFilterItem instance) {
        // A null item is rejected before either provider is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The target fields are package-private, so this direct write works only from the same
        // package.
        instance.settings = settingsProvider.get();
        instance.userPrefs = userPrefsProvider.get();
    }
}
