/*
 * Builds a QBRestServiceWrapper from three inputs, a Context, a QBRestService and ConfigStrings,
 * passed to provideQbRestServiceWrapper in that order. QBRestServiceFactory and ConfigFactory in
 * this package implement Factory for the last two types. All three providers are consulted lazily,
 * only when get() runs.
 */
package com.cyrabex.di.providers;

import android.content.Context;

import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.quickblox.chat.rest.QBRestService;
import com.cyrabex.quickblox.chat.rest.QBRestServiceWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * @see AppModule#provideQbRestServiceWrapper(Context,QBRestService,ConfigStrings)
 */
public final class QBRestServiceWrapperFactory implements Factory<QBRestServiceWrapper> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<QBRestService> restServiceProvider;

  private final Provider<ConfigStrings> configProvider;

  public QBRestServiceWrapperFactory(
      AppModule module, Provider<Context> contextProvider, Provider<QBRestService> restServiceProvider, Provider<ConfigStrings> configProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert restServiceProvider != null;
    this.restServiceProvider = restServiceProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public QBRestServiceWrapper get() {  
    // Arguments evaluate left to right, so the Context is fetched first and the ConfigStrings
    // last; if one provider throws, those after it are skipped and no wrapper is built.
    return Preconditions.checkNotNull(module.provideQbRestServiceWrapper(contextProvider.get(), restServiceProvider.get(), configProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QBRestServiceWrapper> create(
      AppModule module, Provider<Context> contextProvider, Provider<QBRestService> restServiceProvider, Provider<ConfigStrings> configProvider) {  
    return new QBRestServiceWrapperFactory(module, contextProvider, restServiceProvider, configProvider);
  }
}
