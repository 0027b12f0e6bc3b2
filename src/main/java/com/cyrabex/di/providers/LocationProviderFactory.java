/*
 * Produces a LocationProvider by resolving a Context, a ConfigStrings and a PermissionManager and
 * passing them in that order to the module's provideLocationHelper. get() does the full resolution
 * on each call, since this class stores only the providers and the module. A null from the module
 * throws NullPointerException with the message shown.
 */
package com.cyrabex.di.providers;

import android.content.Context;

import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.location.LocationProvider;
import com.cyrabex.permissions.PermissionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationProviderFactory implements Factory<LocationProvider> {
  private final AppModule module;

  private final Provider<Context> context;

  /**
   * Supplies the ConfigStrings, the second argument to provideLocationHelper.
   */
  private final Provider<ConfigStrings> preferenceStore;

  private final Provider<PermissionManager> permissionManager;

  public LocationProviderFactory(AppModule module, Provider<Context> context, Provider<ConfigStrings> preferenceStore, Provider<PermissionManager> permissionManager) {
    assert module != null;
    this.module = module;
    assert context != null;
    this.context = context;
    assert preferenceStore != null;
    this.preferenceStore = preferenceStore;
    assert permissionManager != null;
    this.permissionManager = permissionManager;
  }

  /**
   * Arguments resolve left to right, so a failure in the PermissionManager provider comes after
   * the Context and ConfigStrings have already been obtained.
   */
  @Override public LocationProvider get() {
    return Preconditions.checkNotNull(module.provideLocationHelper(context.get(), preferenceStore.get(), permissionManager.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationProvider> create(AppModule module, Provider<Context> context, Provider<ConfigStrings> preferenceStore, Provider<PermissionManager> permissionManager) {
    return new LocationProviderFactory(module, context, preferenceStore, permissionManager);
  }
}
