/*
 * Implements Dagger's MembersInjector for ProfileEditActivity using seven providers. injectMembers
 * passes the five activity-wide dependencies (event bus, config strings, permissions, analytics,
 * tracker) to the ActivityMembersInjector helpers, then sets the activity's own apiClient and
 * userManager fields directly from the last two providers. create is a static factory that hands
 * its arguments to the constructor in the same order. Each provider is queried once per injection
 * call, so the activity receives whatever instance each provider supplies at that moment.
 */
package com.cyrabex.user.ui;

import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.ui.ActivityMembersInjector;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.permissions.PermissionManager;
import com.cyrabex.user.manager.UserSession2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProfileEditActivity_MembersInjector
        implements MembersInjector<ProfileEditActivity> {

    /**
     * One provider per injected dependency; the constructor, create and injectMembers all use them
     * in this same order.
     */
    private final Provider<SafeEventBus> busProvider;
    private final Provider<ConfigStrings> configProvider;
    private final Provider<PermissionManager> permissionsProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<AccengageManager> trackingProvider;
    private final Provider<UserRepositoryFacade> apiProvider;
    private final Provider<UserSession2> userRepoProvider;

    public ProfileEditActivity_MembersInjector(
            Provider<SafeEventBus> busProvider,
            Provider<ConfigStrings> configProvider,
            Provider<PermissionManager> permissionsProvider,
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<AccengageManager> trackingProvider,
            Provider<UserRepositoryFacade> apiProvider,
            Provider<UserSession2> userRepoProvider) {
        // Each assert checks a provider only when assertions are enabled; with them off a null
        // provider is kept and fails only when injectMembers calls it.
        assert busProvider != null;
        this.busProvider = busProvider;
        assert configProvider != null;
        this.configProvider = configProvider;
        assert permissionsProvider != null;
        this.permissionsProvider = permissionsProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert trackingProvider != null;
        this.trackingProvider = trackingProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert userRepoProvider != null;
        this.userRepoProvider = userRepoProvider;
    }

    /**
     * Builds a new injector on every call; nothing is cached here.
     */
    public static MembersInjector<ProfileEditActivity> create(
            Provider<SafeEventBus> busProvider,
            Provider<ConfigStrings> configProvider,
            Provider<PermissionManager> permissionsProvider,
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<AccengageManager> trackingProvider,
            Provider<UserRepositoryFacade> apiProvider,
            Provider<UserSession2> userRepoProvider) {
        return new ProfileEditActivity_MembersInjector(
                busProvider,
                configProvider,
                permissionsProvider,
                analyticsProvider,
                trackingProvider,
                apiProvider,
                userRepoProvider);
    }

    @Override
    public void injectMembers(ProfileEditActivity instance) {
        // Checked before any field is touched, so a null activity fails with no provider having
        // been queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields declared higher in the hierarchy are set first through the helpers, then the
        // activity's own two fields.
        ActivityMembersInjector.injectBus(instance, busProvider);
        ActivityMembersInjector.injectConfig(instance, configProvider);
        ActivityMembersInjector.injectPermissions(instance, permissionsProvider);
        ActivityMembersInjector.injectAnalytics(instance, analyticsProvider);
        ActivityMembersInjector.injectTracker(instance, trackingProvider);
        // Assigned directly from another class, so apiClient and userManager must not be private
        // in ProfileEditActivity.
        instance.apiClient = apiProvider.get();
        instance.userManager = userRepoProvider.get();
    }
}
