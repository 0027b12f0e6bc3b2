/*
 * Dagger factory that builds a FacebookLoginManager with the ConfigStrings from its provider, then
 * runs the members injector on it so analytics and loginSettings are set before the instance is
 * returned.
 */
package com.cyrabex.user.manager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import com.cyrabex.config.strings.ConfigStrings;

public final class FacebookLoginManagerFactory implements Factory {
  private final MembersInjector<FacebookLoginManager> analyticsProvider;

  private final Provider<ConfigStrings> configProvider;



  /**
   * Each assert checks only when Java assertions are enabled.
   */
  public FacebookLoginManagerFactory(
      MembersInjector<FacebookLoginManager> analyticsProvider,
      Provider<ConfigStrings> configProvider) {  assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;  assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  /**
   * Every call creates a new manager; get simply delegates here.
   */
  public FacebookLoginManager provide() {
    return MembersInjectors.injectMembers(
    analyticsProvider, new FacebookLoginManager(configProvider.get()));
  }
  public static Factory<FacebookLoginManager> create(
      MembersInjector<FacebookLoginManager> analyticsProvider,
      Provider<ConfigStrings> configProvider) {
    return new FacebookLoginManagerFactory(analyticsProvider, configProvider);
  }
}
