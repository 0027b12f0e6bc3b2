/*
 * Fills a ForgotPasswordActivity's injected fields from five providers. The constructor or
 * create() stores the providers, and injectMembers hands the activity to injectActivity.
 * injectActivity first fills the shared activity fields through ActivityMembersInjector and then
 * fills this class's own strings field. Each provider's get() is called at injection time, so
 * whether two activities share an object depends on how the provider is scoped.
 */
package com.cyrabex.forgotpassword;

import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.ui.ActivityMembersInjector;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.permissions.PermissionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordActivity_MembersInjector implements MembersInjector<ForgotPasswordActivity> {
  private final Provider<SafeEventBus> bus;
  private final Provider<ConfigStrings> strings;
  private final Provider<PermissionManager> permissions;
  private final Provider<AnalyticsTracker> analytics;
  private final Provider<AccengageManager> tracker;

  public ForgotPasswordActivity_MembersInjector(Provider<SafeEventBus> bus, Provider<ConfigStrings> strings, Provider<PermissionManager> permissions, Provider<AnalyticsTracker> analytics, Provider<AccengageManager> tracker) {  
    // Java assert statements run only when assertions are enabled; otherwise a null provider is
    // stored without a check.
    assert bus != null;
    this.bus = bus;
    assert strings != null;
    this.strings = strings;
    assert permissions != null;
    this.permissions = permissions;
    assert analytics != null;
    this.analytics = analytics;
    assert tracker != null;
    this.tracker = tracker;
  }

  public static MembersInjector<ForgotPasswordActivity> create(Provider<SafeEventBus> bus, Provider<ConfigStrings> strings, Provider<PermissionManager> permissions, Provider<AnalyticsTracker> analytics, Provider<AccengageManager> tracker) {  
      return new ForgotPasswordActivity_MembersInjector(bus, strings, permissions, analytics, tracker);
  }

  @Override
  public void injectMembers(ForgotPasswordActivity instance) {  
    injectActivity(instance);
  }

  public void injectActivity(ForgotPasswordActivity instance) {  
    // A null activity fails at once with a NullPointerException, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectBus(instance, bus);
    ActivityMembersInjector.injectConfig(instance, strings);
    ActivityMembersInjector.injectPermissions(instance, permissions);
    ActivityMembersInjector.injectAnalytics(instance, analytics);
    ActivityMembersInjector.injectTracker(instance, tracker);
    // Calls strings.get() a second time, separately from injectConfig above, to fill the
    // subclass's own field.
    instance.strings = strings.get();
  }
}
