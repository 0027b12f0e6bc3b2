/*
 * Supplies the GoogleApiClient returned by AppModule.provideGoogleApiClient, which takes no
 * arguments, and refuses a null result.
 */
package com.cyrabex.di.providers;

import com.google.android.gms.common.api.GoogleApiClient;

public final class GoogleApiClientProvider implements dagger.internal.Factory {
  private final AppModule module;

  public GoogleApiClientProvider(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object get() {
    return provide();
  }

  /**
   * The module is invoked on every call; any reuse of one client comes from the module, not from
   * this class.
   */
  public GoogleApiClient provide() {
    return dagger.internal.Preconditions.checkNotNull(
        module.provideGoogleApiClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<GoogleApiClient> create(AppModule module) {
    return new GoogleApiClientProvider(module);
  }
}
