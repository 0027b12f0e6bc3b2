/*
 * Supplies the ChatStore returned by the argument-free AppModule.provideMessageStore, after
 * checking it is not null.
 */
package com.cyrabex.di.providers;

import com.cyrabex.messaging.storage.ChatStore;

public final class MessagingRepositoryProvider implements dagger.internal.Factory {
  private final AppModule module;

  public MessagingRepositoryProvider(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object get() {
    return provide();
  }

  /**
   * This ChatStore comes from a different module method than the one MessagingServiceProvider
   * uses, which builds a store from a cache and a repository.
   */
  public ChatStore provide() {
    return dagger.internal.Preconditions.checkNotNull(
        module.provideMessageStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<ChatStore> create(AppModule module) {
    return new MessagingRepositoryProvider(module);
  }
}
