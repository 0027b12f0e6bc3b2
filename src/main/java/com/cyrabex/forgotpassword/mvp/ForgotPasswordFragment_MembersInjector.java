/*
 * Fills a ForgotPasswordFragment's five package-private fields from providers. create() or the
 * constructor stores the providers, and injectMembers delegates to injectFragment, which calls
 * get() on each one and assigns the result. Unlike the activity injector, nothing here goes
 * through a shared base-class injector.
 */
package com.cyrabex.forgotpassword.mvp;

import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.forgotpassword.tracking.ForgotPasswordTracker;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.RequestSender;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordFragment_MembersInjector implements MembersInjector<ForgotPasswordFragment> {
  private final Provider<ForgotPasswordTracker> tracker;
  private final Provider<ConfigStrings> strings;
  private final Provider<SafeEventBus> bus;
  private final Provider<AccountManager> apiCallFactory;
  private final Provider<RequestSender> apiCallExecutor;

  public ForgotPasswordFragment_MembersInjector(Provider<ForgotPasswordTracker> tracker, Provider<ConfigStrings> strings, Provider<SafeEventBus> bus, Provider<AccountManager> apiCallFactory, Provider<RequestSender> apiCallExecutor) {  
    // These asserts check only when Java assertions are enabled.
    assert tracker != null;
    this.tracker = tracker;
    assert strings != null;
    this.strings = strings;
    assert bus != null;
    this.bus = bus;
    assert apiCallFactory != null;
    this.apiCallFactory = apiCallFactory;
    assert apiCallExecutor != null;
    this.apiCallExecutor = apiCallExecutor;
  }

  public static MembersInjector<ForgotPasswordFragment> create(Provider<ForgotPasswordTracker> tracker, Provider<ConfigStrings> strings, Provider<SafeEventBus> bus, Provider<AccountManager> apiCallFactory, Provider<RequestSender> apiCallExecutor) {  
      return new ForgotPasswordFragment_MembersInjector(tracker, strings, bus, apiCallFactory, apiCallExecutor);
  }

  @Override
  public void injectMembers(ForgotPasswordFragment instance) {  
    injectFragment(instance);
  }

  public void injectFragment(ForgotPasswordFragment instance) {  
    // A null fragment fails at once with a NullPointerException instead of partway through the
    // assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() happens at injection time, and each fragment field is assigned directly, so
    // renaming a field or making it private breaks these lines.
    instance.tracker = tracker.get();
    instance.strings = strings.get();
    instance.bus = bus.get();
    instance.apiCallFactory = apiCallFactory.get();
    instance.apiCallExecutor = apiCallExecutor.get();
  }
}
