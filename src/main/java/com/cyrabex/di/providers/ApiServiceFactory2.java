/*
 * Produces the UserDisplayHelper by resolving a ConfigManager, a ConfigStrings and a ServerClock
 * and passing them, in that order, to the module's provideUserDisplayHelper. get() repeats the
 * whole resolution and module call every time, since no instance is stored here. A null return
 * from the module becomes a NullPointerException carrying the message shown.
 */
package com.cyrabex.di.providers;

import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.common.storage.ServerClock;
import com.cyrabex.config.ConfigManager;
import com.cyrabex.config.strings.ConfigStrings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceFactory2 implements Factory<UserDisplayHelper> {
  private final AppModule module;

  private final Provider<ConfigManager> appConfig;

  /**
   * Supplies the ConfigStrings, the second argument to provideUserDisplayHelper.
   */
  private final Provider<ConfigStrings> preferenceStore;

  /**
   * Supplies the ServerClock, the third argument to provideUserDisplayHelper.
   */
  private final Provider<ServerClock> retryPolicy;

  public ApiServiceFactory2(AppModule module, Provider<ConfigManager> appConfig, Provider<ConfigStrings> preferenceStore, Provider<ServerClock> retryPolicy) {
    assert module != null;
    this.module = module;
    assert appConfig != null;
    this.appConfig = appConfig;
    assert preferenceStore != null;
    this.preferenceStore = preferenceStore;
    assert retryPolicy != null;
    this.retryPolicy = retryPolicy;
  }

  /**
   * The three providers are resolved left to right before the module method runs, so an exception
   * from one of them means the module method is never reached.
   */
  @Override public UserDisplayHelper get() {
    return Preconditions.checkNotNull(module.provideUserDisplayHelper(appConfig.get(), preferenceStore.get(), retryPolicy.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserDisplayHelper> create(AppModule module, Provider<ConfigManager> appConfig, Provider<ConfigStrings> preferenceStore, Provider<ServerClock> retryPolicy) {
    return new ApiServiceFactory2(module, appConfig, preferenceStore, retryPolicy);
  }
}
