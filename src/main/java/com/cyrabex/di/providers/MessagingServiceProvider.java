/*
 * Builds a ChatStore through AppModule.provideChatStore from a DatabaseCache and a
 * UserRepositoryFacade, each supplied by its own provider, and rejects a null store.
 */
package com.cyrabex.di.providers;

import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.common.storage.DatabaseCache;
import com.cyrabex.messaging.storage.ChatStore;

public final class MessagingServiceProvider implements dagger.internal.Factory {
  private final AppModule module;

  private final javax.inject.Provider<DatabaseCache> commonProvider;

  private final javax.inject.Provider<UserRepositoryFacade> apiProvider;

  /**
   * Only stores the module and both providers; nothing is resolved or built until provide is
   * called.
   */
  public MessagingServiceProvider(
      AppModule module,
      javax.inject.Provider<DatabaseCache> commonProvider,
      javax.inject.Provider<UserRepositoryFacade> apiProvider) {
    assert module != null;
    this.module = module;
    assert commonProvider != null;
    this.commonProvider = commonProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  /**
   * The cache is resolved before the repository facade, then the module is called; a throw from
   * either provider skips the rest, and every call repeats the whole sequence.
   */
  public ChatStore provide() {
    return dagger.internal.Preconditions.checkNotNull(
        module.provideChatStore(commonProvider.get(), apiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<ChatStore> create(
      AppModule module,
      javax.inject.Provider<DatabaseCache> commonProvider,
      javax.inject.Provider<UserRepositoryFacade> apiProvider) {
    return new MessagingServiceProvider(module, commonProvider, apiProvider);
  }
}
