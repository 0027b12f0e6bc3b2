/*
 * Builds the UserLocationHelper for the dependency graph from seven providers: Context,
 * AppAnalytics, UserRepositoryFacade, AccountManager, RequestSender, Geocoder and
 * FusedLocationProviderClient. The constructor only stores the providers. Nothing is resolved
 * until get() or provideLocation(), which resolves all seven and passes them to
 * AppModule.provideLocationTracker. The static create method forwards its arguments to the
 * constructor.
 */
package com.cyrabex.di.providers;

import android.content.Context;
import android.location.Geocoder;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.cyrabex.AppAnalytics;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.location.UserLocationHelper;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.RequestSender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocationProviderFactory2 implements Factory<UserLocationHelper>
{
  /**
   * Field names do not match their types: settings holds the AccountManager provider and prefs
   * holds the RequestSender provider. The constructor stores each parameter in the field of the
   * same type.
   */
  private final AppModule module;
  private final Provider<Context> context;
  private final Provider<AppAnalytics> analytics;
  private final Provider<UserRepositoryFacade> apiClient;
  private final Provider<AccountManager> settings;
  private final Provider<RequestSender> prefs;
  private final Provider<Geocoder> geocoder;
  private final Provider<FusedLocationProviderClient> locationClient;

  public LocationProviderFactory2(AppModule module,
                                  Provider<Context> context,
                                  Provider<AppAnalytics> analyticsProvider,
                                  Provider<UserRepositoryFacade> apiClientProvider,
                                  Provider<AccountManager> settingsProvider,
                                  Provider<RequestSender> prefsProvider,
                                  Provider<Geocoder> geocoderProvider,
                                  Provider<FusedLocationProviderClient> locationProvider)
  {
    // Each assert rejects a null provider only when assertions are enabled. Otherwise a null is
    // stored and fails later, in get().
    assert module != null;
    this.module = module;
    assert context != null;
    this.context = context;
    assert analyticsProvider != null;
    this.analytics = analyticsProvider;
    assert apiClientProvider != null;
    this.apiClient = apiClientProvider;
    assert settingsProvider != null;
    this.settings = settingsProvider;
    assert prefsProvider != null;
    this.prefs = prefsProvider;
    assert geocoderProvider != null;
    this.geocoder = geocoderProvider;
    assert locationProvider != null;
    this.locationClient = locationProvider;
  }

  @Override
  public UserLocationHelper get()
  {
    return provideLocation();
  }

  public UserLocationHelper provideLocation()
  {
    // Providers are resolved left to right, in the parameter order the module method expects, and
    // each is asked once per call. A null helper from the module throws NullPointerException.
    return Preconditions.checkNotNull(
      module.provideLocationTracker(context.get(), analytics.get(), apiClient.get(), settings.get(), prefs.get(), geocoder.get(), locationClient.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * All eight arguments are passed to the constructor by position, so their order must match the
   * constructor's.
   */
  public static Factory<UserLocationHelper> create(AppModule module, Provider<Context> context, Provider<AppAnalytics> analytics, Provider<UserRepositoryFacade> apiClient, Provider<AccountManager> settings, Provider<RequestSender> prefs, Provider<Geocoder> geocoder, Provider<FusedLocationProviderClient> locationProvider)
  {
    return new LocationProviderFactory2(module, context, analytics, apiClient, settings, prefs, geocoder, locationProvider);
  }
}
