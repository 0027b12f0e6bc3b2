/*
 * A Dagger MembersInjector for NotificationSettingsScreen that holds five Providers and hands each
 * one to the matching static helper on ActivityMembersInjector. It passes the Providers themselves
 * rather than values, so the helpers decide when get() is called.
 * NotificationSettingsScreen.onCreate triggers it through the component's inject call, which
 * reaches injectScreen via injectMembers.
 */
package com.cyrabex.settings.notification;

import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.ui.ActivityMembersInjector;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.permissions.PermissionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds only the providers, so a single instance can serve every NotificationSettingsScreen.
 */
public final class NotificationSettingsScreenMembersInjector implements MembersInjector<NotificationSettingsScreen> {
    private final Provider<SafeEventBus> busProvider;
    private final Provider<ConfigStrings> configProvider;
    private final Provider<PermissionManager> permissionsProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<AccengageManager> trackerProvider;

    /**
     * The asserts take effect only when assertions are enabled; otherwise a null provider is
     * stored and passed on to the helpers as null.
     */
    public NotificationSettingsScreenMembersInjector(Provider<SafeEventBus> busProvider, Provider<ConfigStrings> configProvider, Provider<PermissionManager> permissionsProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<AccengageManager> trackerProvider) {
        assert busProvider != null;
        this.busProvider = busProvider;
        assert configProvider != null;
        this.configProvider = configProvider;
        assert permissionsProvider != null;
        this.permissionsProvider = permissionsProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;
    }

    /**
     * Each parameter has a different Provider type, so arguments passed in the wrong order fail to
     * compile.
     */
    public static MembersInjector<NotificationSettingsScreen> create(Provider<SafeEventBus> busProvider, Provider<ConfigStrings> configProvider, Provider<PermissionManager> permissionsProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<AccengageManager> trackerProvider) {
        return new NotificationSettingsScreenMembersInjector(busProvider, configProvider, permissionsProvider, analyticsProvider, trackerProvider);
    }

    @Override
    public void injectMembers(NotificationSettingsScreen instance) {
        // Delegates to injectScreen, which is also public.
        injectScreen(instance);
    }

    public void injectScreen(NotificationSettingsScreen instance) {
        // Rejects null with an explicit message before any helper runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The five helper calls are independent, one per provider.
            ActivityMembersInjector.injectBus(instance, busProvider);
            ActivityMembersInjector.injectConfig(instance, configProvider);
            ActivityMembersInjector.injectPermissions(instance, permissionsProvider);
            ActivityMembersInjector.injectAnalytics(instance, analyticsProvider);
            ActivityMembersInjector.injectTracker(instance, trackerProvider);
        }
    }
}
