/*
 * Produces a QuickbloxApiTokenInterceptor by giving a SessionHolder from tokenStoreProvider to
 * provideQbTokenInterceptor. The SessionHolder is fetched on each get(), so each interceptor is
 * built around whatever SessionHolder the provider returns at that moment.
 */
package com.cyrabex.di.providers;

import com.cyrabex.session2.SessionHolder;
import com.cyrabex.quickblox.chat.rest.QuickbloxApiTokenInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * @see AppModule#provideQbTokenInterceptor(SessionHolder)
 */
public final class QuickbloxTokenInterceptorFactory implements Factory<QuickbloxApiTokenInterceptor> {
  private final AppModule module;

  private final Provider<SessionHolder> tokenStoreProvider;

  public QuickbloxTokenInterceptorFactory(
      AppModule module, Provider<SessionHolder> tokenStoreProvider) {  
    assert module != null;
    this.module = module;
    assert tokenStoreProvider != null;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  @Override
  public QuickbloxApiTokenInterceptor get() {  
    // No result is kept here; a null interceptor from the module throws NullPointerException via
    // checkNotNull.
    return Preconditions.checkNotNull(module.provideQbTokenInterceptor(tokenStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QuickbloxApiTokenInterceptor> create(
      AppModule module, Provider<SessionHolder> tokenStoreProvider) {  
    return new QuickbloxTokenInterceptorFactory(module, tokenStoreProvider);
  }
}
