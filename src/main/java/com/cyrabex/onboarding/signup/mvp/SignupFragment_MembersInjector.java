/*
 * Assigns SignupFragment's seven package-private dependency fields, one provider each. The
 * constructor keeps the providers, and injectMembers delegates to injectFragment. That method
 * rejects a null fragment and then calls get() on every provider in field order. Unlike
 * SignupActivity_MembersInjector, it passes nothing to a base-class injector.
 */
package com.cyrabex.onboarding.signup.mvp;

import dagger.MembersInjector;

import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.k.facebook.FacebookLoginHelper;
import com.cyrabex.location.UserLocationHelper;
import com.cyrabex.onboarding.signup.tracking.SignupEventTracker;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.RequestSender;

import javax.inject.Provider;

public final class SignupFragment_MembersInjector implements MembersInjector<SignupFragment> {
  /**
   * Only providers are held; each injection calls get() again, so provider scope decides whether
   * instances are shared.
   */
  private final Provider<SignupEventTracker> signupEventsProvider;

  private final Provider<AccountManager> userMapperProvider;

  private final Provider<RequestSender> sessionManagerProvider;

  private final Provider<SafeEventBus> eventBusProvider;

  private final Provider<ConfigStrings> remoteConfigProvider;

  private final Provider<UserLocationHelper> locationProviderProvider;

  private final Provider<FacebookLoginHelper> callbackManagerProvider;

  public SignupFragment_MembersInjector(
      Provider<SignupEventTracker> signupEventsProvider,
      Provider<AccountManager> userMapperProvider,
      Provider<RequestSender> sessionManagerProvider,
      Provider<SafeEventBus> eventBusProvider,
      Provider<ConfigStrings> remoteConfigProvider,
      Provider<UserLocationHelper> locationProviderProvider,
      Provider<FacebookLoginHelper> callbackManagerProvider) {
    // Null checks run only with assertions enabled; otherwise the NullPointerException surfaces
    // later at get().
    assert signupEventsProvider != null;
    this.signupEventsProvider = signupEventsProvider;
    assert userMapperProvider != null;
    this.userMapperProvider = userMapperProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert remoteConfigProvider != null;
    this.remoteConfigProvider = remoteConfigProvider;
    assert locationProviderProvider != null;
    this.locationProviderProvider = locationProviderProvider;
    assert callbackManagerProvider != null;
    this.callbackManagerProvider = callbackManagerProvider;
  }

  /**
   * Static factory that only forwards to the constructor.
   */
  public static MembersInjector<SignupFragment> create(
      Provider<SignupEventTracker> signupEventsProvider,
      Provider<AccountManager> userMapperProvider,
      Provider<RequestSender> sessionManagerProvider,
      Provider<SafeEventBus> eventBusProvider,
      Provider<ConfigStrings> remoteConfigProvider,
      Provider<UserLocationHelper> locationProviderProvider,
      Provider<FacebookLoginHelper> callbackManagerProvider) {
    return new SignupFragment_MembersInjector(
        signupEventsProvider,
        userMapperProvider,
        sessionManagerProvider,
        eventBusProvider,
        remoteConfigProvider,
        locationProviderProvider,
        callbackManagerProvider);
  }

  @Override
  public void injectMembers(SignupFragment instance) {
    injectFragment(instance);

  }

  /**
   * Sets all seven fields before returning; the fragment's createModel and view setup read them,
   * so this has to run first.
   */
  public void injectFragment(SignupFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.signupEvents = signupEventsProvider.get();
      instance.userMapper = userMapperProvider.get();
      instance.sessionManager = sessionManagerProvider.get();
      instance.eventBus = eventBusProvider.get();
      instance.remoteConfig = remoteConfigProvider.get();
      instance.locationProvider = locationProviderProvider.get();
      instance.callbackManager = callbackManagerProvider.get();

      
    }
 }



}
