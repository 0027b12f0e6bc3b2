/*
 * Assembles a FeedFilterManager from five dependencies, a ConfigManager, a UserRepositoryFacade,
 * an InMemoryUsersRepository, Preferences and a Gson, each held as a Provider. Construction only
 * stores the providers; every get() resolves all five afresh and hands them to
 * provideFeedRepository in that fixed order. The module decides whether the result is new or
 * shared.
 */
package com.cyrabex.di.providers;

import com.google.gson.Gson;

import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.common.storage.Preferences;
import com.cyrabex.config.ConfigManager;
import com.cyrabex.feed.cache.FeedFilterManager;
import com.cyrabex.users.model.InMemoryUsersRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * @see AppModule#provideFeedRepository(ConfigManager,UserRepositoryFacade,InMemoryUsersRepository,Preferences,Gson)
 */
public final class FeedRepositoryFactory implements Factory<FeedFilterManager> {
  private final AppModule module;

  private final Provider<ConfigManager> configProvider;

  private final Provider<UserRepositoryFacade> apiHelperProvider;

  private final Provider<InMemoryUsersRepository> usersRepositoryProvider;

  private final Provider<Preferences> commonInfoProvider;

  private final Provider<Gson> gsonProvider;

  public FeedRepositoryFactory(
      AppModule module, Provider<ConfigManager> configProvider, Provider<UserRepositoryFacade> apiHelperProvider, Provider<InMemoryUsersRepository> usersRepositoryProvider, Provider<Preferences> commonInfoProvider, Provider<Gson> gsonProvider) {  
    // Each assert guards one constructor argument, but only when assertions are enabled; with them
    // off, a null provider is stored and the NullPointerException appears on the first get()
    // instead of here.
    assert module != null;
    this.module = module;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert apiHelperProvider != null;
    this.apiHelperProvider = apiHelperProvider;
    assert usersRepositoryProvider != null;
    this.usersRepositoryProvider = usersRepositoryProvider;
    assert commonInfoProvider != null;
    this.commonInfoProvider = commonInfoProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public FeedFilterManager get() {  
    // Arguments are evaluated left to right, so the config provider runs first and the Gson
    // provider last; if any provider throws, the later ones are not called and
    // provideFeedRepository is never reached.
    return Preconditions.checkNotNull(module.provideFeedRepository(configProvider.get(), apiHelperProvider.get(), usersRepositoryProvider.get(), commonInfoProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedFilterManager> create(
      AppModule module, Provider<ConfigManager> configProvider, Provider<UserRepositoryFacade> apiHelperProvider, Provider<InMemoryUsersRepository> usersRepositoryProvider, Provider<Preferences> commonInfoProvider, Provider<Gson> gsonProvider) {  
    return new FeedRepositoryFactory(module, configProvider, apiHelperProvider, usersRepositoryProvider, commonInfoProvider, gsonProvider);
  }
}
