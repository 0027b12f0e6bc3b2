/*
 * Builds NotificationSettingsAnalytics by feeding an AnalyticsTracker from its provider into
 * provideNotificationSettings. Only the provider is stored, so the AnalyticsTracker is obtained at
 * each get() rather than at construction.
 */
package com.cyrabex.di.providers;

import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.settings.notification.analytics.NotificationSettingsAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * @see AppModule#provideNotificationSettings(AnalyticsTracker)
 */
public final class NotificationSettingsFactory implements Factory<NotificationSettingsAnalytics> {
  private final AppModule module;

  private final Provider<AnalyticsTracker> eventsProvider;

  public NotificationSettingsFactory(
      AppModule module, Provider<AnalyticsTracker> eventsProvider) {  
    assert module != null;
    this.module = module;
    assert eventsProvider != null;
    this.eventsProvider = eventsProvider;
  }

  @Override
  public NotificationSettingsAnalytics get() {  
    // Each call asks eventsProvider for a tracker and the module for a result anew; a null result
    // throws NullPointerException.
    return Preconditions.checkNotNull(module.provideNotificationSettings(eventsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationSettingsAnalytics> create(
      AppModule module, Provider<AnalyticsTracker> eventsProvider) {  
    return new NotificationSettingsFactory(module, eventsProvider);
  }
}
