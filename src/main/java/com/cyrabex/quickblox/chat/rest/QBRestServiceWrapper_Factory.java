/*
 * Dagger factory for QBRestServiceWrapper, holding a provider for each of its three constructor
 * arguments. Every get() builds a new wrapper from fresh provider values.
 */
package com.cyrabex.quickblox.chat.rest;

import dagger.internal.Factory;

import android.content.Context;

import com.cyrabex.config.strings.ConfigStrings;

import javax.inject.Provider;

public final class QBRestServiceWrapper_Factory implements Factory<QBRestServiceWrapper> {
  private final Provider<Context> contextProvider;

private final Provider<QBRestService> restServiceProvider;

private final Provider<ConfigStrings> stringLoaderProvider;

  public QBRestServiceWrapper_Factory(Provider<Context> contextProvider, Provider<QBRestService> restServiceProvider, Provider<ConfigStrings> stringLoaderProvider) {  
    // These asserts run only when assertions are enabled; otherwise a null provider fails later,
    // inside get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert restServiceProvider != null;
    this.restServiceProvider = restServiceProvider;
    assert stringLoaderProvider != null;
    this.stringLoaderProvider = stringLoaderProvider;
  }

  @Override
  public QBRestServiceWrapper get() {  
    // No caching happens here, so two get() calls give two separate wrappers unless the providers
    // are scoped.
    return new QBRestServiceWrapper(contextProvider.get(), restServiceProvider.get(), stringLoaderProvider.get());
  }

  public static Factory<QBRestServiceWrapper> create(Provider<Context> contextProvider, Provider<QBRestService> restServiceProvider, Provider<ConfigStrings> stringLoaderProvider) {  
    return new QBRestServiceWrapper_Factory(contextProvider, restServiceProvider, stringLoaderProvider);
  }
}
