/*
 * Supplies a FacebookLoginHelper by calling AppModule.provideUserStateStore with four
 * collaborators: a ConnectivityChecker, an AnalyticsTracker, ConfigStrings and a SafeEventBus,
 * each taken from its own provider. Construction only stores the providers, and every provide call
 * resolves all four again before invoking the module.
 */
package com.cyrabex.di.providers;

import com.cyrabex.ConnectivityChecker;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.k.facebook.FacebookLoginHelper;

public final class ContentSyncProvider implements dagger.internal.Factory {
  private final AppModule module;

  private final javax.inject.Provider<ConnectivityChecker> contextProvider;

  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  private final javax.inject.Provider<ConfigStrings> configProvider;

  private final javax.inject.Provider<SafeEventBus> busProvider;

  public ContentSyncProvider(
      AppModule module,
      javax.inject.Provider<ConnectivityChecker> contextProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsProvider,
      javax.inject.Provider<ConfigStrings> configProvider,
      javax.inject.Provider<SafeEventBus> busProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  /**
   * Providers are resolved in argument order, connectivity first and bus last; an exception from
   * one stops the rest and skips the module call.
   */
  public FacebookLoginHelper provide() {
    // A null helper from the module is reported as NullPointerException with the message below
    // rather than returned.
    return dagger.internal.Preconditions.checkNotNull(
        module.provideUserStateStore(
            contextProvider.get(),
            analyticsProvider.get(),
            configProvider.get(),
            busProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static route to a typed Factory<FacebookLoginHelper>; its parameters map one to one onto the
   * constructor.
   */
  public static dagger.internal.Factory<FacebookLoginHelper> create(
      AppModule module,
      javax.inject.Provider<ConnectivityChecker> contextProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsProvider,
      javax.inject.Provider<ConfigStrings> configProvider,
      javax.inject.Provider<SafeEventBus> busProvider) {
    return new ContentSyncProvider(
        module, contextProvider, analyticsProvider, configProvider, busProvider);
  }
}
