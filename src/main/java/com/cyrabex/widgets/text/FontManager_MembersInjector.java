/*
 * Copies ConfigStrings from its provider into a FontManager; FontManager.getInstance injects its
 * single instance right after creating it.
 */
package com.cyrabex.widgets.text;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.cyrabex.config.strings.ConfigStrings;

/**
 * Fills the ConfigStrings field of a FontManager.
 */
public final class FontManager_MembersInjector implements MembersInjector<FontManager> {
  private final Provider<ConfigStrings> configStringsProvider;

  public FontManager_MembersInjector(
      Provider<ConfigStrings> configStringsProvider) {
    // This assert runs only with assertions enabled; otherwise a null provider fails at injection.
    assert configStringsProvider != null;
    this.configStringsProvider = configStringsProvider;
  }

  public static MembersInjector<FontManager> create(
      Provider<ConfigStrings> configStringsProvider) {
    return new FontManager_MembersInjector(configStringsProvider);
  }

  @Override
  public void injectMembers(FontManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Until this runs, FontManager.getString dereferences a null configStrings.
    instance.configStrings = configStringsProvider.get();
  }
}
