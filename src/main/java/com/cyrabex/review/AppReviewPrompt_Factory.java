package com.cyrabex.review;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.cyrabex.config.strings.ConfigStrings;

/**
 * Dagger factory. Each get() builds a new AppReviewPrompt from the providers' current values.
 */
public final class AppReviewPrompt_Factory implements Factory<AppReviewPrompt> {
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<ConfigStrings> configStringsProvider;

  public AppReviewPrompt_Factory(
      Provider<SharedPreferences> preferencesProvider,
      Provider<ConfigStrings> configStringsProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider fails later, in
    // get().
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert configStringsProvider != null;
    this.configStringsProvider = configStringsProvider;
  }

  @Override
  public AppReviewPrompt get() {
    return new AppReviewPrompt(preferencesProvider.get(), configStringsProvider.get());
  }

  public static Factory<AppReviewPrompt> create(
      Provider<SharedPreferences> preferencesProvider,
      Provider<ConfigStrings> configStringsProvider) {
    return new AppReviewPrompt_Factory(preferencesProvider, configStringsProvider);
  }
}
