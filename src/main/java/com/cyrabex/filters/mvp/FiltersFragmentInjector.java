/*
 * Fills the dependency fields of a FiltersFragment from seven providers, acting as a Dagger
 * members injector. create builds the injector from the providers. injectMembers is the entry
 * point Dagger calls, and it forwards to injectFragment, which reads every provider once per call
 * and assigns each result to the matching fragment field.
 */
package com.cyrabex.filters.mvp;

import dagger.MembersInjector;

import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.config.ConfigManager;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.feed.cache.FeedFilterManager;
import com.cyrabex.filters.tracking.FiltersTracker;

import javax.inject.Provider;

public final class FiltersFragmentInjector implements MembersInjector<FiltersFragment> {
  /**
   * The providers are kept rather than their values, so each value is fetched at injection time
   * and not when the injector is built.
   */
  private final Provider<SafeEventBus> busProvider;
  private final Provider<ConfigStrings> appSettingsProvider;
  private final Provider<ConfigManager> settingsProvider;
  private final Provider<FeedFilterManager> feedStoreProvider;
  private final Provider<UserDisplayHelper> apiServiceProvider;
  private final Provider<UserRepositoryFacade> apiClientProvider;
  private final Provider<FiltersTracker> filterStoreProvider;

  public FiltersFragmentInjector(Provider<SafeEventBus> busProvider, Provider<ConfigStrings> appSettingsProvider, Provider<ConfigManager> settingsProvider, Provider<FeedFilterManager> feedStoreProvider, Provider<UserDisplayHelper> apiServiceProvider, Provider<UserRepositoryFacade> apiClientProvider, Provider<FiltersTracker> filterStoreProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is
    // accepted here and fails later inside injectFragment.
    assert busProvider != null;
    this.busProvider = busProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert feedStoreProvider != null;
    this.feedStoreProvider = feedStoreProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert filterStoreProvider != null;
    this.filterStoreProvider = filterStoreProvider;
  }

  /**
   * Static factory that returns the injector through its MembersInjector interface, passing the
   * same providers to the constructor in the same order.
   */
  public static MembersInjector<FiltersFragment> create(Provider<SafeEventBus> busProvider, Provider<ConfigStrings> appSettingsProvider, Provider<ConfigManager> settingsProvider, Provider<FeedFilterManager> feedStoreProvider, Provider<UserDisplayHelper> apiServiceProvider, Provider<UserRepositoryFacade> apiClientProvider, Provider<FiltersTracker> filterStoreProvider) {
    return new FiltersFragmentInjector(busProvider, appSettingsProvider, settingsProvider, feedStoreProvider, apiServiceProvider, apiClientProvider, filterStoreProvider);
  }

  @Override
  public void injectMembers(FiltersFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(FiltersFragment instance) {
    // A null fragment is rejected before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether each get returns a shared or a new instance depends on how the provider is bound.
    // Fragment field names differ from provider names; for example, apiServiceProvider feeds
    // optionLabels and filterStoreProvider feeds analytics.
    instance.eventBus = busProvider.get();
    instance.strings = appSettingsProvider.get();
    instance.config = settingsProvider.get();
    instance.feedSettings = feedStoreProvider.get();
    instance.optionLabels = apiServiceProvider.get();
    instance.appState = apiClientProvider.get();
    instance.analytics = filterStoreProvider.get();
  }
}
