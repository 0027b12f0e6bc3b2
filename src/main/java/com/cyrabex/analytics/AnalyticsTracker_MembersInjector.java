/*
 * Dagger members injector for AnalyticsTracker. It holds one Provider per injected field. In
 * injectMembers, it assigns the context directly and wraps the other three providers in
 * DoubleCheck.lazy, so AccengageManager, the AppsFlyer client and the Tracker are not obtained
 * until the tracker first calls get().
 */
package com.cyrabex.analytics;

import android.content.Context;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class AnalyticsTracker_MembersInjector implements MembersInjector<AnalyticsTracker> {
  private final Provider<Context> contextProvider;

  private final Provider<AccengageManager> accengageManagerProvider;

  private final Provider<com.appsflyer.AppsFlyerLib> appsFlyerProvider;

  private final Provider<Tracker> trackerProvider;

  public AnalyticsTracker_MembersInjector(
      Provider<Context> contextProvider,
      Provider<AccengageManager> accengageManagerProvider,
      Provider<com.appsflyer.AppsFlyerLib> appsFlyerProvider,
      Provider<Tracker> trackerProvider) {
    // These null checks run only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert accengageManagerProvider != null;
    this.accengageManagerProvider = accengageManagerProvider;
    assert appsFlyerProvider != null;
    this.appsFlyerProvider = appsFlyerProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<AnalyticsTracker> create(
      Provider<Context> contextProvider,
      Provider<AccengageManager> accengageManagerProvider,
      Provider<com.appsflyer.AppsFlyerLib> appsFlyerProvider,
      Provider<Tracker> trackerProvider) {
    return new AnalyticsTracker_MembersInjector(
        contextProvider, accengageManagerProvider, appsFlyerProvider, trackerProvider);
  }

  @Override
  public void injectMembers(AnalyticsTracker instance) {
    // Fails at once with a clear message rather than on the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The context is resolved immediately; each DoubleCheck.lazy wrapper calls its provider once,
    // on the first get(), and returns the cached instance after that.
    instance.context = contextProvider.get();
    instance.accengageManager = DoubleCheck.lazy(accengageManagerProvider);
    instance.appsFlyer = DoubleCheck.lazy(appsFlyerProvider);
    instance.tracker = DoubleCheck.lazy(trackerProvider);
  }
}
