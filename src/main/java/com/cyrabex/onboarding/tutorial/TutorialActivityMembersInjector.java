/*
 * Sets the dependencies of TutorialActivity from a fixed set of providers. The constructor stores
 * seven providers and asserts that each is non-null. injectMembers delegates to injectFields,
 * which first fills the inherited fields through ActivityMembersInjector and then assigns the four
 * fields that TutorialActivity declares itself. The config and analyticsController providers each
 * serve two targets: an inherited field and one of the activity's own fields.
 */
package com.cyrabex.onboarding.tutorial;

import dagger.MembersInjector;

import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.session2.AuthPolicy;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.ui.ActivityMembersInjector;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.onboarding.tutorial.tracking.TutorialTracker;
import com.cyrabex.permissions.PermissionManager;

import javax.inject.Provider;

public final class TutorialActivityMembersInjector implements MembersInjector<TutorialActivity> {
    private final Provider<SafeEventBus> bus;
    private final Provider<ConfigStrings> config;
    private final Provider<PermissionManager> permissions;
    private final Provider<AnalyticsTracker> analyticsTracker;
    private final Provider<AccengageManager> analyticsController;
    private final Provider<TutorialTracker> tutorialTracker;
    private final Provider<AuthPolicy> onboardingState;

    /**
     * The asserts run only when assertions are enabled; without them a null provider is stored
     * here and throws only when get() is called on it.
     */
    public TutorialActivityMembersInjector(Provider<SafeEventBus> bus, Provider<ConfigStrings> config, Provider<PermissionManager> permissions, Provider<AnalyticsTracker> analyticsTracker, Provider<AccengageManager> analyticsController, Provider<TutorialTracker> tutorialTracker, Provider<AuthPolicy> onboardingState) {  assert bus != null;
        this.bus = bus;
        assert config != null;
        this.config = config;
        assert permissions != null;
        this.permissions = permissions;
        assert analyticsTracker != null;
        this.analyticsTracker = analyticsTracker;
        assert analyticsController != null;
        this.analyticsController = analyticsController;
        assert tutorialTracker != null;
        this.tutorialTracker = tutorialTracker;
        assert onboardingState != null;
        this.onboardingState = onboardingState;
    }

    /**
     * Takes the same parameters in the same order as the constructor.
     */
    public static MembersInjector<TutorialActivity> create(Provider<SafeEventBus> bus, Provider<ConfigStrings> config, Provider<PermissionManager> permissions, Provider<AnalyticsTracker> analyticsTracker, Provider<AccengageManager> analyticsController, Provider<TutorialTracker> tutorialTracker, Provider<AuthPolicy> onboardingState) {
        return new TutorialActivityMembersInjector(bus, config, permissions, analyticsTracker, analyticsController, tutorialTracker, onboardingState);
    }

    /**
     * A null activity is rejected with NullPointerException before any provider is touched.
     */
    public void injectFields(TutorialActivity instance) {   if (instance == null) {
        throw new NullPointerException("Cannot inject members into a null reference");
    } else {
        // Inherited fields are filled first, and the providers are passed to
        // ActivityMembersInjector as they are.
        ActivityMembersInjector.injectBus(instance, bus);
        ActivityMembersInjector.injectConfig(instance, config);
        ActivityMembersInjector.injectPermissions(instance, permissions);
        ActivityMembersInjector.injectAnalytics(instance, analyticsTracker);
        ActivityMembersInjector.injectTracker(instance, analyticsController);
        instance.tutorialTracker = tutorialTracker.get();
        // This get() call is separate from the provider handed to injectTracker above, so whether
        // both fields receive the same object depends on how the provider is scoped.
        instance.analyticsController = analyticsController.get();
        instance.onboardingState = onboardingState.get();
        // localizedStrings comes from the same config provider that was passed to injectConfig
        // above.
        instance.localizedStrings = config.get();
    }
    }

    @Override
    public void injectMembers(TutorialActivity instance) {
        injectFields(instance);
    }
}
