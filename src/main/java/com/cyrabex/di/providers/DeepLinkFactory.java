/*
 * Produces a PendingDeepLinkStore by resolving an Android Context and passing it to the module's
 * provideDeepLinkHandler. The store is rebuilt or fetched anew on every get(), since this class
 * keeps nothing. A null return throws NullPointerException.
 */
package com.cyrabex.di.providers;

import android.content.Context;

import com.cyrabex.deeplink.PendingDeepLinkStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeepLinkFactory implements Factory<PendingDeepLinkStore> {
  private final AppModule module;

  private final Provider<Context> context;

  public DeepLinkFactory(AppModule module, Provider<Context> context) {
    assert module != null;
    this.module = module;
    assert context != null;
    this.context = context;
  }

  /**
   * The Context provider is resolved inside get(), not in the constructor, so the Context is
   * looked up only when a store is requested.
   */
  @Override public PendingDeepLinkStore get() {
    return Preconditions.checkNotNull(module.provideDeepLinkHandler(context.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PendingDeepLinkStore> create(AppModule module, Provider<Context> context) {
    return new DeepLinkFactory(module, context);
  }
}
