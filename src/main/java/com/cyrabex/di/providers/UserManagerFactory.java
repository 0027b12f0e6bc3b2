/*
 * Builds a UserRepository from a Context and an AccengageManager, both fetched from providers and
 * passed to provideUserRepository. The providers are stored at construction and queried only
 * inside get(), once each per call.
 */
package com.cyrabex.di.providers;

import android.content.Context;

import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.user.manager.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * @see AppModule#provideUserRepository(Context, AccengageManager)
 */
public final class UserManagerFactory implements Factory<UserRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AccengageManager> analyticsProvider;

  /**
   * Each assert checks one argument only when assertions are enabled; with them off, a null is
   * stored and the failure moves to get().
   */
  public UserManagerFactory(
      AppModule module, Provider<Context> contextProvider, Provider<AccengageManager> analyticsProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public UserRepository get() {  
    // The Context is fetched before the AccengageManager; a null UserRepository throws
    // NullPointerException from checkNotNull.
    return Preconditions.checkNotNull(module.provideUserRepository(contextProvider.get(), analyticsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserRepository> create(
      AppModule module, Provider<Context> contextProvider, Provider<AccengageManager> analyticsProvider) {  
    return new UserManagerFactory(module, contextProvider, analyticsProvider);
  }
}
