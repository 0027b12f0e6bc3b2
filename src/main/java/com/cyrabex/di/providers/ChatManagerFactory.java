/*
 * Supplies a ChatEventDispatcher by calling provideQbUserHelper on the stored AppModule on each
 * get(); it takes no other dependency.
 */
package com.cyrabex.di.providers;

import com.cyrabex.quickblox.chat.manager.ChatEventDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * @see AppModule#provideQbUserHelper()
 */
public final class ChatManagerFactory implements Factory<ChatEventDispatcher> {
  private final AppModule module;

  public ChatManagerFactory(AppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ChatEventDispatcher get() {  
    // No result is kept here, so whether calls share one instance depends on provideQbUserHelper
    // itself; a null result throws NullPointerException.
    return Preconditions.checkNotNull(module.provideQbUserHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatEventDispatcher> create(AppModule module) {  
    return new ChatManagerFactory(module);
  }
}
