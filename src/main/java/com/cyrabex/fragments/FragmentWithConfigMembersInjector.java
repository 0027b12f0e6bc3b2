/*
 * Fills the configStrings, userSession and appConfig fields of a BaseDialogFragment from three
 * providers held since construction. injectMembers sets all three in one pass, and create only
 * wraps the constructor. Each static inject helper sets one field from a provider passed to it,
 * with no injector needed.
 */
package com.cyrabex.fragments;

import dagger.MembersInjector;

import com.cyrabex.config.ConfigManager;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.user.manager.UserSession2;

import javax.inject.Provider;

public final class FragmentWithConfigMembersInjector implements MembersInjector<BaseDialogFragment> {
  private final Provider<ConfigStrings> stringsProvider;

  private final Provider<UserSession2> userSessionProvider;

  private final Provider<ConfigManager> appConfigProvider;

  /**
   * The asserts run only with assertions enabled, so a null provider may still be stored and fail
   * at its first get().
   */
  public FragmentWithConfigMembersInjector(Provider<ConfigStrings> stringsProvider, Provider<UserSession2> userSessionProvider, Provider<ConfigManager> appConfigProvider) {
    assert stringsProvider != null;
    this.stringsProvider = stringsProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
  }

  public static MembersInjector<BaseDialogFragment> create(Provider<ConfigStrings> stringsProvider, Provider<UserSession2> userSessionProvider, Provider<ConfigManager> appConfigProvider) {
    return new FragmentWithConfigMembersInjector(stringsProvider, userSessionProvider, appConfigProvider);
  }

  @Override
  public void injectMembers(BaseDialogFragment instance) {
    // The null check comes first, so no provider is asked for a value when the fragment is null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.configStrings = stringsProvider.get();
    instance.userSession = userSessionProvider.get();
    instance.appConfig = appConfigProvider.get();
  }

  /**
   * These helpers do no null check. For a null instance, get() still runs before the field write
   * throws.
   */
  public static void injectStrings(BaseDialogFragment instance, Provider<ConfigStrings> stringsProvider) {
    instance.configStrings = stringsProvider.get();
  }

  public static void injectUserSession(BaseDialogFragment instance, Provider<UserSession2> userSessionProvider) {
    instance.userSession = userSessionProvider.get();
  }

  public static void injectAppConfig(BaseDialogFragment instance, Provider<ConfigManager> appConfigProvider) {
    instance.appConfig = appConfigProvider.get();
  }
}
