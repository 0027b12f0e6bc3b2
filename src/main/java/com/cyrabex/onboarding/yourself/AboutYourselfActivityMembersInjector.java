/*
 * Sets the dependencies of AboutYourselfActivity from six providers. The constructor asserts and
 * stores each provider, and injectMembers delegates to injectFields. injectFields fills the
 * inherited fields through ActivityMembersInjector, then resolves configProvider for the
 * activity's own field. That field must be set before onCreate calls onFiltersCancelled, which
 * reads it at once.
 */
package com.cyrabex.onboarding.yourself;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.ui.ActivityMembersInjector;
import com.cyrabex.config.ConfigManager;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.permissions.PermissionManager;

public final class AboutYourselfActivityMembersInjector implements MembersInjector<AboutYourselfActivity> {
    private final Provider<SafeEventBus> bus;
    private final Provider<ConfigStrings> config;
    private final Provider<PermissionManager> permissions;
    private final Provider<AnalyticsTracker> analyticsTracker;
    private final Provider<AccengageManager> analyticsController;
    private final Provider<ConfigManager> configProvider;

    /**
     * With assertions disabled, a null provider is accepted here and fails only when get() is
     * called.
     */
    public AboutYourselfActivityMembersInjector(Provider<SafeEventBus> bus, Provider<ConfigStrings> config, Provider<PermissionManager> permissions, Provider<AnalyticsTracker> analyticsTracker, Provider<AccengageManager> analyticsController, Provider<ConfigManager> configProvider) {  assert bus != null;
        this.bus = bus;
        assert config != null;
        this.config = config;
        assert permissions != null;
        this.permissions = permissions;
        assert analyticsTracker != null;
        this.analyticsTracker = analyticsTracker;
        assert analyticsController != null;
        this.analyticsController = analyticsController;
        assert configProvider != null;
        this.configProvider = configProvider;
    }

    public static MembersInjector<AboutYourselfActivity> create(Provider<SafeEventBus> bus, Provider<ConfigStrings> config, Provider<PermissionManager> permissions, Provider<AnalyticsTracker> analyticsTracker, Provider<AccengageManager> analyticsController, Provider<ConfigManager> configProvider) {
        return new AboutYourselfActivityMembersInjector(bus, config, permissions, analyticsTracker, analyticsController, configProvider);
    }

    /**
     * Rejects a null activity before touching any provider.
     */
    public void injectFields(AboutYourselfActivity instance) {   if (instance == null) {
        throw new NullPointerException("Cannot inject members into a null reference");
    } else {
        // Base-class fields are filled first, from the providers as given, then the one field this
        // activity declares.
        ActivityMembersInjector.injectBus(instance, bus);
        ActivityMembersInjector.injectConfig(instance, config);
        ActivityMembersInjector.injectPermissions(instance, permissions);
        ActivityMembersInjector.injectAnalytics(instance, analyticsTracker);
        ActivityMembersInjector.injectTracker(instance, analyticsController);
        // Resolved once per injection, and the activity does not reassign this field.
        instance.configProvider = configProvider.get();
    }
    }

    @Override
    public void injectMembers(AboutYourselfActivity instance) {
        injectFields(instance);
    }
}
