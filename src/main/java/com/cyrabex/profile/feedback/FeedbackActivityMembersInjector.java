/*
 * Fills a FeedbackActivity's dependencies from five providers. The bus, config strings, permission
 * manager, analytics tracker and AccengageManager are each handed to an ActivityMembersInjector
 * helper. The strings provider is then read once more for the activity's own strings field.
 * create() and the constructor build the same injector, and injectMembers must run on a non-null
 * activity before anything reads its fields.
 */
package com.cyrabex.profile.feedback;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.ui.ActivityMembersInjector;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.permissions.PermissionManager;

public final class FeedbackActivityMembersInjector implements MembersInjector<FeedbackActivity> {
  private final Provider<SafeEventBus> busProvider;

  private final Provider<ConfigStrings> stringsProvider;

  private final Provider<PermissionManager> permissionsProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<AccengageManager> analyticsTrackerProvider;

  public FeedbackActivityMembersInjector(Provider<SafeEventBus> busProvider,
      Provider<ConfigStrings> stringsProvider,
      Provider<PermissionManager> permissionsProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<AccengageManager> analyticsTrackerProvider) {  
    // Each assert only runs when assertions are enabled. Otherwise a null provider is stored, and
    // the failure comes later at injection.
    assert busProvider != null;
    this.busProvider = busProvider;  
    assert stringsProvider != null;
    this.stringsProvider = stringsProvider;  
    assert permissionsProvider != null;
    this.permissionsProvider = permissionsProvider;  
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;  
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static MembersInjector<FeedbackActivity> create(Provider<SafeEventBus> busProvider, 
      Provider<ConfigStrings> stringsProvider,
      Provider<PermissionManager> permissionsProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<AccengageManager> analyticsTrackerProvider) {
    return new FeedbackActivityMembersInjector(busProvider, stringsProvider, permissionsProvider, analyticsProvider, analyticsTrackerProvider);
  }

  @Override
  public void injectMembers(FeedbackActivity instance) {
    // A null activity fails here, before any helper or provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class injections run first, in this fixed order, each with its own provider.
    ActivityMembersInjector.injectBus(instance, busProvider);
    ActivityMembersInjector.injectConfig(instance, stringsProvider);
    ActivityMembersInjector.injectPermissions(instance, permissionsProvider);
    ActivityMembersInjector.injectAnalytics(instance, analyticsProvider);
    ActivityMembersInjector.injectTracker(instance, analyticsTrackerProvider);  
    // A separate get() call fills the field that FeedbackActivity.onCreate reads for its title and
    // the sent-toast text.
    instance.strings = stringsProvider.get();
  }
}
