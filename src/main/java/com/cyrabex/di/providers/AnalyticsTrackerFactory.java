/*
 * Builds a Tracker on demand by asking the AppModule instance for one and giving it a Context
 * taken from the injected provider on every call; nothing is cached, so each get() returns
 * whatever provideGoogleTracker yields for that call.
 */
package com.cyrabex.di.providers;

import android.content.Context;

import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * @see AppModule#provideGoogleTracker(Context)
 */
public final class AnalyticsTrackerFactory implements Factory<Tracker> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AnalyticsTrackerFactory(
      AppModule module, Provider<Context> contextProvider) {  
    // These asserts run only when assertions are enabled; with them off, a null argument is stored
    // and surfaces as a NullPointerException in get() instead.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Tracker get() {  
    return Preconditions.checkNotNull(module.provideGoogleTracker(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Tracker> create(
      AppModule module, Provider<Context> contextProvider) {  
    return new AnalyticsTrackerFactory(module, contextProvider);
  }
}
