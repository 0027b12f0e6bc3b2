/*
 * Produces a LocationSettingsHelper by resolving an AppAnalytics and a GoogleApiClient and passing
 * them, in that order, to the module's provideLocationService. Every get() resolves both providers
 * again and makes one module call, keeping nothing between calls. A null result throws
 * NullPointerException.
 */
package com.cyrabex.di.providers;

import com.google.android.gms.common.api.GoogleApiClient;
import com.cyrabex.AppAnalytics;
import com.cyrabex.location.LocationSettingsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationManagerFactory implements Factory<LocationSettingsHelper> {
  private final AppModule module;

  /**
   * Supplies the AppAnalytics, the first argument to provideLocationService.
   */
  private final Provider<AppAnalytics> googleApiConnector;

  private final Provider<GoogleApiClient> googleApiClient;

  public LocationManagerFactory(AppModule module, Provider<AppAnalytics> googleApiConnector, Provider<GoogleApiClient> googleApiClient) {
    assert module != null;
    this.module = module;
    assert googleApiConnector != null;
    this.googleApiConnector = googleApiConnector;
    assert googleApiClient != null;
    this.googleApiClient = googleApiClient;
  }

  /**
   * The AppAnalytics provider is resolved before the GoogleApiClient provider; if the first
   * throws, the second is never asked.
   */
  @Override public LocationSettingsHelper get() {
    return Preconditions.checkNotNull(module.provideLocationService(googleApiConnector.get(), googleApiClient.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationSettingsHelper> create(AppModule module, Provider<AppAnalytics> googleApiConnector, Provider<GoogleApiClient> googleApiClient) {
    return new LocationManagerFactory(module, googleApiConnector, googleApiClient);
  }
}
