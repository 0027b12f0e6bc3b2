/*
 * Supplies an AppAnalytics by calling provideLocationSettings on the stored AppModule each time
 * get() runs; it needs no other dependency.
 */
package com.cyrabex.di.providers;

import com.cyrabex.AppAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * @see AppModule#provideLocationSettings()
 */
public final class NavigatorFactory implements Factory<AppAnalytics> {
  private final AppModule module;

  public NavigatorFactory(AppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public AppAnalytics get() {  
    // A null from provideLocationSettings makes checkNotNull throw NullPointerException with the
    // message shown.
    return Preconditions.checkNotNull(module.provideLocationSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppAnalytics> create(AppModule module) {  
    return new NavigatorFactory(module);
  }
}
