/*
 * Supplies ChatDialogCache instances from the module's provideQbSessionHelper without any
 * dependencies. Each get() calls that method again and throws NullPointerException on a null
 * result.
 */
package com.cyrabex.di.providers;

import com.cyrabex.quickblox.chat.manager.ChatDialogCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatServiceFactory implements Factory<ChatDialogCache> {
  private final AppModule module;

  public ChatServiceFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override public ChatDialogCache get() {
    return Preconditions.checkNotNull(module.provideQbSessionHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatDialogCache> create(AppModule module) {
    return new ChatServiceFactory(module);
  }
}
