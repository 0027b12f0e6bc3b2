/*
 * Fills SignupActivity's injected members from eight providers kept by the constructor, one for
 * each dependency. injectMembers delegates to injectActivity, which rejects a null activity. It
 * then hands five providers to ActivityMembersInjector for the base-class members and assigns the
 * four signup fields from the rest. The config provider feeds both the base-class config and the
 * activity's remoteConfig field.
 */
package com.cyrabex.onboarding.signup;

import dagger.MembersInjector;

import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.session2.AuthPolicy;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.ui.ActivityMembersInjector;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.onboarding.signup.tracking.SignupEventTracker;
import com.cyrabex.permissions.PermissionManager;
import com.cyrabex.k.facebook.FacebookLoginHelper;

import javax.inject.Provider;

public final class SignupActivity_MembersInjector implements MembersInjector<SignupActivity> {
  /**
   * Providers are stored, not their values; get() is called at injection time, so each injection
   * asks them afresh.
   */
  private final Provider<SafeEventBus> busProvider;

  private final Provider<ConfigStrings> configProvider;

  private final Provider<PermissionManager> permissionsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<AccengageManager> analyticsProvider;

  private final Provider<SignupEventTracker> signupEventsProvider;

  private final Provider<AuthPolicy> presenterProvider;

  private final Provider<FacebookLoginHelper> callbackManagerProvider;

  public SignupActivity_MembersInjector(
      Provider<SafeEventBus> busProvider,
      Provider<ConfigStrings> configProvider,
      Provider<PermissionManager> permissionsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<AccengageManager> analyticsProvider,
      Provider<SignupEventTracker> signupEventsProvider,
      Provider<AuthPolicy> presenterProvider,
      Provider<FacebookLoginHelper> callbackManagerProvider) {
    // These asserts run only with assertions enabled; otherwise a null provider is stored and
    // fails at get() during injection.
    assert busProvider != null;
    this.busProvider = busProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert permissionsProvider != null;
    this.permissionsProvider = permissionsProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert signupEventsProvider != null;
    this.signupEventsProvider = signupEventsProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert callbackManagerProvider != null;
    this.callbackManagerProvider = callbackManagerProvider;
  }

  /**
   * Static factory that only calls the constructor, giving callers the MembersInjector interface
   * type.
   */
  public static MembersInjector<SignupActivity> create(
      Provider<SafeEventBus> busProvider,
      Provider<ConfigStrings> configProvider,
      Provider<PermissionManager> permissionsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<AccengageManager> analyticsProvider,
      Provider<SignupEventTracker> signupEventsProvider,
      Provider<AuthPolicy> presenterProvider,
      Provider<FacebookLoginHelper> callbackManagerProvider) {
    return new SignupActivity_MembersInjector(
        busProvider,
        configProvider,
        permissionsProvider,
        analyticsTrackerProvider,
        analyticsProvider,
        signupEventsProvider,
        presenterProvider,
        callbackManagerProvider);
  }

  @Override
  public void injectMembers(SignupActivity instance) {
    injectActivity(instance);

  }

  /**
   * Fails fast with NullPointerException on a null activity before any provider is read.
   * Base-class members go in first, then the four SignupActivity fields.
   */
  public void injectActivity(SignupActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      ActivityMembersInjector.injectBus(instance, busProvider);
      ActivityMembersInjector.injectConfig(instance, configProvider);
      ActivityMembersInjector.injectPermissions(instance, permissionsProvider);
      // analyticsTrackerProvider feeds injectAnalytics while analyticsProvider feeds
      // injectTracker; keep this pairing when reordering.
      ActivityMembersInjector.injectAnalytics(instance, analyticsTrackerProvider);
      ActivityMembersInjector.injectTracker(instance, analyticsProvider);
      instance.signupEvents = signupEventsProvider.get();
      // Uses the same configProvider as injectConfig above; whether both places get one shared
      // object depends on that provider's scope.
      instance.remoteConfig = configProvider.get();
      instance.presenter = presenterProvider.get();
      instance.callbackManager = callbackManagerProvider.get();

      
    }
 }



}
