/*
 * Fills the three injected fields of ConfigRestServiceWrapper from providers. The context is
 * resolved immediately. The rest service and Gson are wrapped so that their providers are only
 * called on the first get.
 */
package com.cyrabex.config.rest;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import android.content.Context;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class ConfigRestServiceWrapper_MembersInjector
    implements MembersInjector<ConfigRestServiceWrapper> {
  private final Provider<Context> contextProvider;

  private final Provider<ConfigRestService> restServiceProvider;

  private final Provider<Gson> gsonProvider;

  public ConfigRestServiceWrapper_MembersInjector(
      Provider<Context> contextProvider,
      Provider<ConfigRestService> restServiceProvider,
      Provider<Gson> gsonProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert restServiceProvider != null;
    this.restServiceProvider = restServiceProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<ConfigRestServiceWrapper> create(
      Provider<Context> contextProvider,
      Provider<ConfigRestService> restServiceProvider,
      Provider<Gson> gsonProvider) {
    return new ConfigRestServiceWrapper_MembersInjector(
        contextProvider, restServiceProvider, gsonProvider);
  }

  @Override
  public void injectMembers(ConfigRestServiceWrapper instance) {
    // Rejects null before any field is written, so a failed call leaves nothing half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    // DoubleCheck.lazy calls the provider at most once per wrapper, so every later get returns the
    // same instance.
    instance.lazyRestService = DoubleCheck.lazy(restServiceProvider);
    instance.lazyGson = DoubleCheck.lazy(gsonProvider);
  }

  /**
   * The static variants set a single field. This lets another injector fill these members without
   * going through injectMembers.
   */
  public static void injectContext(
      ConfigRestServiceWrapper instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectLazyRestService(
      ConfigRestServiceWrapper instance, Provider<ConfigRestService> restServiceProvider) {
    instance.lazyRestService = DoubleCheck.lazy(restServiceProvider);
  }

  public static void injectLazyGson(
      ConfigRestServiceWrapper instance, Provider<Gson> gsonProvider) {
    instance.lazyGson = DoubleCheck.lazy(gsonProvider);
  }
}
