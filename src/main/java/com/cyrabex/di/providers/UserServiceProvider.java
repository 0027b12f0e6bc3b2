/*
 * Supplies an AgeLabelFormatter by passing the ConfigStrings from the injected provider to
 * AppModule.provideAgeLabelFormatter, refusing a null result.
 */
package com.cyrabex.di.providers;

import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.user.format.AgeLabelFormatter;

public final class UserServiceProvider implements dagger.internal.Factory {
  private final AppModule module;

  private final javax.inject.Provider<ConfigStrings> configProvider;

  /**
   * Only stores its arguments; resolution waits for provide.
   */
  public UserServiceProvider(AppModule module, javax.inject.Provider<ConfigStrings> configProvider) {
    assert module != null;
    this.module = module;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  /**
   * ConfigStrings is fetched and the module called on every request, so this class keeps no
   * formatter; a null return throws NullPointerException.
   */
  public AgeLabelFormatter provide() {
    return dagger.internal.Preconditions.checkNotNull(
        module.provideAgeLabelFormatter(configProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<AgeLabelFormatter> create(AppModule module, javax.inject.Provider<ConfigStrings> configProvider) {
    return new UserServiceProvider(module, configProvider);
  }
}
