/*
 * Holds five lazily created app objects in a single enum instance, so code outside injection can
 * reach them. setProviders must run first, because each getter calls get() on its stored Lazy, and
 * a null field would throw.
 */
package com.cyrabex.providers;

import dagger.Lazy;

import com.cyrabex.config.ConfigManager;
import com.cyrabex.feed.cache.FeedBitmapCache;
import com.cyrabex.feed.cache.FeedFilterManager;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.profile.filter.preferences.FilterPreferences;

public enum ComponentProvider {

  INSTANCE;

  private Lazy<ImageLoader> imageProvider;
  private Lazy<FeedBitmapCache> feedProvider;
  private Lazy<FilterPreferences> filterProvider;
  private Lazy<FeedFilterManager> settingsProvider;
  private Lazy<ConfigManager> configProvider;

  public void setProviders(Lazy<ImageLoader> imageProvider,
      Lazy<FeedBitmapCache> feedProvider, Lazy<FilterPreferences> filterProvider,
      Lazy<FeedFilterManager> settingsProvider,
      Lazy<ConfigManager> configProvider) {
    this.imageProvider = imageProvider;
    this.feedProvider = feedProvider;
    this.filterProvider = filterProvider;
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
  }

  public ImageLoader getImageProvider() {
    // Lazy.get creates the object on first use and returns that same instance on later calls.
    return imageProvider.get();
  }

  public FilterPreferences getFilterProvider() {
    return filterProvider.get();
  }

  public FeedFilterManager getSettingsProvider() {
    return settingsProvider.get();
  }

  public ConfigManager getConfigProvider() {
    return configProvider.get();
  }

}
