/*
 * Implements Dagger's MembersInjector for SearchFilterHolder. It keeps one Provider per injected
 * field and, when asked, takes a value from each provider and assigns it to the holder's
 * package-private fields. create() is the static factory that builds the injector from the four
 * providers.
 */
package com.cyrabex.filters.search;

import dagger.MembersInjector;
import com.cyrabex.config.ConfigManager;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.user.format.AgeLabelFormatter;
import com.cyrabex.user.manager.UserSession2;

import javax.inject.Provider;

public final class SearchFilterHolderMembersInjector implements MembersInjector<SearchFilterHolder> {
  private final Provider<UserSession2> userManagerProvider;

  private final Provider<ConfigManager> configHolderProvider;

  private final Provider<ConfigStrings> configRepositoryProvider;

  private final Provider<AgeLabelFormatter> userRepositoryProvider;

  public SearchFilterHolderMembersInjector(
      Provider<UserSession2> userManagerProvider,
      Provider<ConfigManager> configHolderProvider,
      Provider<ConfigStrings> configRepositoryProvider,
      Provider<AgeLabelFormatter> userRepositoryProvider) {  
    // These asserts reject null providers only when Java assertions are enabled; otherwise a null
    // provider is stored and shows up as a NullPointerException once injectMembers calls get() on
    // it.
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert configHolderProvider != null;
    this.configHolderProvider = configHolderProvider;
    assert configRepositoryProvider != null;
    this.configRepositoryProvider = configRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public void injectMembers(SearchFilterHolder instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called anew on every injection, so whether holders share these instances depends on
    // the providers' scopes.
    instance.userManager = userManagerProvider.get();
    instance.configHolder = configHolderProvider.get();
    instance.configRepository = configRepositoryProvider.get();
    instance.userRepository = userRepositoryProvider.get();
  }

  public static MembersInjector<SearchFilterHolder> create(
           Provider<UserSession2> userManagerProvider,
      Provider<ConfigManager> configHolderProvider,
      Provider<ConfigStrings> configRepositoryProvider,
      Provider<AgeLabelFormatter> userRepositoryProvider) {  
      return new SearchFilterHolderMembersInjector(userManagerProvider, configHolderProvider, configRepositoryProvider, userRepositoryProvider);
  }

}
