/*
 * Creates the ConfigRestService from a Retrofit instance through the module's
 * provideConfigRestService. Each get() resolves the Retrofit provider and calls the module again.
 * A null result throws NullPointerException with the message shown.
 */
package com.cyrabex.di.providers;

import com.cyrabex.config.rest.ConfigRestService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ConfigRestServiceFactory implements Factory<ConfigRestService> {
  private final AppModule module;

  /**
   * Resolved on every get(), so any reuse of one Retrofit instance is up to this provider.
   */
  private final Provider<Retrofit> retrofit;

  public ConfigRestServiceFactory(AppModule module, Provider<Retrofit> retrofit) {
    assert module != null;
    this.module = module;
    assert retrofit != null;
    this.retrofit = retrofit;
  }

  @Override public ConfigRestService get() {
    return Preconditions.checkNotNull(module.provideConfigRestService(retrofit.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConfigRestService> create(AppModule module, Provider<Retrofit> retrofit) {
    return new ConfigRestServiceFactory(module, retrofit);
  }
}
