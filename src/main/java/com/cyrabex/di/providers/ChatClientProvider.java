/*
 * Supplies a PurchaseStore built by AppModule.provideEventSender from the DatabaseCache yielded by
 * the injected provider, rejecting a null result.
 */
package com.cyrabex.di.providers;

import com.cyrabex.billing.db.PurchaseStore;
import com.cyrabex.common.storage.DatabaseCache;

public final class ChatClientProvider implements dagger.internal.Factory {
  private final AppModule module;

  private final javax.inject.Provider<DatabaseCache> commonProvider;

  public ChatClientProvider(AppModule module, javax.inject.Provider<DatabaseCache> commonProvider) {
    assert module != null;
    this.module = module;
    assert commonProvider != null;
    this.commonProvider = commonProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  /**
   * The cache is fetched and the module called on each call, so two calls may return distinct
   * stores unless the module itself reuses one.
   */
  public PurchaseStore provide() {
    return dagger.internal.Preconditions.checkNotNull(
        module.provideEventSender(commonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<PurchaseStore> create(AppModule module, javax.inject.Provider<DatabaseCache> commonProvider) {
    return new ChatClientProvider(module, commonProvider);
  }
}
