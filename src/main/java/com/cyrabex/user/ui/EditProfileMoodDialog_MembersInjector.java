/*
 * Implements Dagger's MembersInjector for the mood dialog: it holds four providers and, when
 * injectMembers runs, fills the dialog's fields from them. Strings, user session and app config go
 * through the FragmentWithConfigMembersInjector helpers, while analytics is assigned directly
 * because the dialog declares it itself. Every provider is asked for its value at injection time,
 * and create is a static factory that passes its arguments straight to the constructor.
 */
package com.cyrabex.user.ui;

import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.config.ConfigManager;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.fragments.FragmentWithConfigMembersInjector;
import com.cyrabex.user.manager.UserSession2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EditProfileMoodDialog_MembersInjector
        implements MembersInjector<EditProfileMoodDialog> {
    private final Provider<ConfigStrings> configProvider;
    private final Provider<UserSession2> userRepoProvider;
    private final Provider<ConfigManager> configRepoProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;

    public EditProfileMoodDialog_MembersInjector(
            Provider<ConfigStrings> configProvider,
            Provider<UserSession2> userRepoProvider,
            Provider<ConfigManager> configRepoProvider,
            Provider<AnalyticsTracker> analyticsProvider) {
        // Asserts run only when assertions are enabled; with them off a null provider is stored
        // and fails later, when injectMembers calls it.
        assert configProvider != null;
        this.configProvider = configProvider;
        assert userRepoProvider != null;
        this.userRepoProvider = userRepoProvider;
        assert configRepoProvider != null;
        this.configRepoProvider = configRepoProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<EditProfileMoodDialog> create(
            Provider<ConfigStrings> configProvider,
            Provider<UserSession2> userRepoProvider,
            Provider<ConfigManager> configRepoProvider,
            Provider<AnalyticsTracker> analyticsProvider) {
        return new EditProfileMoodDialog_MembersInjector(
                configProvider, userRepoProvider, configRepoProvider, analyticsProvider);
    }

    @Override
    public void injectMembers(EditProfileMoodDialog instance) {
        // A null target fails with an explicit NullPointerException before any provider is
        // queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        FragmentWithConfigMembersInjector.injectStrings(instance, configProvider);
        FragmentWithConfigMembersInjector.injectUserSession(instance, userRepoProvider);
        FragmentWithConfigMembersInjector.injectAppConfig(instance, configRepoProvider);
        // Set after the inherited fields; the dialog's onCreate calls inject and then immediately
        // tracks the screen through this field.
        instance.analytics = analyticsProvider.get();
    }
}
