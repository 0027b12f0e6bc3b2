/*
 * Produces a FusedLocationProviderClient by resolving a Context and passing it to the module's
 * provideFusedLocationClient. No client is stored, so each get() calls the module again. A null
 * return throws NullPointerException with the message shown.
 */
package com.cyrabex.di.providers;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationClientFactory implements Factory<FusedLocationProviderClient> {
  private final AppModule module;

  private final Provider<Context> context;

  public LocationClientFactory(AppModule module, Provider<Context> context) {
    assert module != null;
    this.module = module;
    assert context != null;
    this.context = context;
  }

  /**
   * The Context provider runs before the module method, so an exception from it prevents any
   * client from being created.
   */
  @Override public FusedLocationProviderClient get() {
    return Preconditions.checkNotNull(module.provideFusedLocationClient(context.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FusedLocationProviderClient> create(AppModule module, Provider<Context> context) {
    return new LocationClientFactory(module, context);
  }
}
