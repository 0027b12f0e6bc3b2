package com.cyrabex.di.providers;

import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.common.storage.DatabaseCache;
import com.cyrabex.messaging.storage.ChatStore;

public final class MessagingServiceProvider implements a.a.b_2 {
  private final AppModule module;

  private final javax.a.a_2<DatabaseCache> commonProvider;

  private final javax.a.a_2<UserRepositoryFacade> apiProvider;

  public MessagingServiceProvider(
      AppModule module,
      javax.a.a_2<DatabaseCache> commonProvider,
      javax.a.a_2<UserRepositoryFacade> apiProvider) {
    // Checked only with assertions enabled; a null module or provider otherwise surfaces as
    // NullPointerException in provide().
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
   * Nothing is cached. Arguments are evaluated left to right, so commonProvider is read before
   * apiProvider on every call.
   */
  public ChatStore provide() {
    return a.a.d.a(
        module.provideDataSource(commonProvider.get(), apiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<ChatStore> create(
      AppModule module,
      javax.a.a_2<DatabaseCache> commonProvider,
      javax.a.a_2<UserRepositoryFacade> apiProvider) {
    return new MessagingServiceProvider(module, commonProvider, apiProvider);
  }
}
