/*
 * Produces an android.location.Geocoder by resolving a Context and passing it to the module's
 * provideGeocoder. Each get() resolves the Context and calls the module again. A null return
 * throws NullPointerException.
 */
package com.cyrabex.di.providers;

import android.content.Context;
import android.location.Geocoder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GeocoderFactory implements Factory<Geocoder> {
  private final AppModule module;

  private final Provider<Context> context;

  public GeocoderFactory(AppModule module, Provider<Context> context) {
    assert module != null;
    this.module = module;
    assert context != null;
    this.context = context;
  }

  /**
   * The Context is obtained lazily, only when a Geocoder is requested.
   */
  @Override public Geocoder get() {
    return Preconditions.checkNotNull(module.provideGeocoder(context.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Geocoder> create(AppModule module, Provider<Context> context) {
    return new GeocoderFactory(module, context);
  }
}
