/*
 * A Dagger MembersInjector for AgeLabelFormatter.AgeFormatter. When injectMembers is called, it
 * fills the formatter's config and localizer fields from two providers.
 */
package com.cyrabex.user.format;

import com.cyrabex.config.ConfigManager;
import com.cyrabex.config.strings.ConfigStrings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AgeFormatterMembersInjector implements MembersInjector<AgeLabelFormatter.AgeFormatter> {
    private final Provider<ConfigManager> configProvider;
    private final Provider<ConfigStrings> localizerProvider;

    public AgeFormatterMembersInjector(Provider<ConfigManager> configProvider, Provider<ConfigStrings> localizerProvider) {
        // Assertions run only when enabled with -ea; otherwise a null provider is stored without a
        // check.
        assert configProvider != null;
        this.configProvider = configProvider;
        assert localizerProvider != null;
        this.localizerProvider = localizerProvider;
    }

    public static MembersInjector<AgeLabelFormatter.AgeFormatter> create(Provider<ConfigManager> configProvider, Provider<ConfigStrings> localizerProvider) {
        return new AgeFormatterMembersInjector(configProvider, localizerProvider);
    }

    /**
     * Each call asks the providers again, so whether instances share a value depends on how the
     * providers are scoped.
     */
    @Override public void injectMembers(AgeLabelFormatter.AgeFormatter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The fields are assigned directly, so they must stay accessible from this package.
        instance.config = this.configProvider.get();
        instance.localizer = this.localizerProvider.get();
    }
}
