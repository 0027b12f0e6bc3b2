package com.cyrabex.di.providers;

import com.cyrabex.messaging.storage.ChatStore;

public final class MessagingRepositoryProvider implements a.a.b_2 {
  private final AppModule module;

  public MessagingRepositoryProvider(AppModule module) {
    // Enforced only with assertions enabled; a null module otherwise throws in provide().
    assert module != null;
    this.module = module;
  }

  @Override
  public Object get() {
    return provide();
  }

  /**
   * Calls module on every request; nothing is held here.
   */
  public ChatStore provide() {
    return a.a.d.a(
        module.provideMessageStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<ChatStore> create(AppModule module) {
    return new MessagingRepositoryProvider(module);
  }
}
