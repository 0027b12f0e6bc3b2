/*
 * Fills a BlockedAccountActivity from five stored providers. injectFields first hands each
 * provider to ActivityMembersInjector's static helpers for the fields shared by activities, then
 * sets the activity's own resources field. The constructor and create only store providers, and
 * nothing is fetched from them until injectMembers or injectFields runs.
 */
package com.cyrabex.blocked;

import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.ui.ActivityMembersInjector;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.permissions.PermissionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlockedAccountActivity_MembersInjector
        implements MembersInjector<BlockedAccountActivity> {
    private final Provider<SafeEventBus> busProvider;

    private final Provider<ConfigStrings> configProvider;

    private final Provider<PermissionManager> permissionsProvider;

    private final Provider<AnalyticsTracker> analyticsProvider;

    private final Provider<AccengageManager> analyticsTrackerProvider;

    public BlockedAccountActivity_MembersInjector(
            Provider<SafeEventBus> busProvider,
            Provider<ConfigStrings> configProvider,
            Provider<PermissionManager> permissionsProvider,
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<AccengageManager> analyticsTrackerProvider) {
        // These asserts are checked only when assertions are enabled; otherwise a null provider is
        // stored and fails later during injection.
        assert busProvider != null;
        this.busProvider = busProvider;
        assert configProvider != null;
        this.configProvider = configProvider;
        assert permissionsProvider != null;
        this.permissionsProvider = permissionsProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert analyticsTrackerProvider != null;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    public static MembersInjector<BlockedAccountActivity> create(
            Provider<SafeEventBus> busProvider,
            Provider<ConfigStrings> configProvider,
            Provider<PermissionManager> permissionsProvider,
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<AccengageManager> analyticsTrackerProvider) {
        return new BlockedAccountActivity_MembersInjector(
                busProvider, configProvider, permissionsProvider, analyticsProvider, analyticsTrackerProvider);
    }

    /**
     * Delegates unchanged to injectFields.
     */
    @Override
    public void injectMembers(BlockedAccountActivity instance) {
        injectFields(instance);
    }

    /**
     * A null instance is rejected with a NullPointerException before any provider is touched.
     */
    public void injectFields(BlockedAccountActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ActivityMembersInjector.injectBus(instance, busProvider);
        ActivityMembersInjector.injectConfig(instance, configProvider);
        ActivityMembersInjector.injectPermissions(instance, permissionsProvider);
        ActivityMembersInjector.injectAnalytics(instance, analyticsProvider);
        ActivityMembersInjector.injectTracker(instance, analyticsTrackerProvider);
        // configProvider.get() is called again here after injectConfig received the same provider,
        // so whether resources and the shared config field hold one instance depends on that
        // provider's scoping.
        instance.resources = configProvider.get();
    }
}
