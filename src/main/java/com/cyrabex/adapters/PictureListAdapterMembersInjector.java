/*
 * Supplies the six @Inject fields of PictureListAdapter from Providers handed in at construction,
 * with create as a static factory for the constructor. injectMembers calls get on each provider
 * and writes the result straight into the adapter's package-visible fields. An adapter's holders
 * can load media only after this call.
 */
package com.cyrabex.adapters;

import dagger.MembersInjector;

import com.cyrabex.ExecutorProvider;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.feed.cache.FeedBitmapCache;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.profile.filter.preferences.FilterPreferences;

import javax.inject.Provider;

public final class PictureListAdapterMembersInjector implements MembersInjector<PictureListAdapter> {
  private final Provider<ExecutorProvider> presenter;
  private final Provider<ConfigStrings> config;
  private final Provider<UserDisplayHelper> api;
  private final Provider<ImageLoader> imageLoader;
  private final Provider<FeedBitmapCache> feedManager;
  private final Provider<FilterPreferences> profileFilter;

  public PictureListAdapterMembersInjector(Provider<ExecutorProvider> presenter,
      Provider<ConfigStrings> config, Provider<UserDisplayHelper> api,
      Provider<ImageLoader> imageLoader, Provider<FeedBitmapCache> feedManager,
      Provider<FilterPreferences> profileFilter) {  
    // These asserts reject null providers only when assertions are enabled. Otherwise a null
    // provider is stored and surfaces as a NullPointerException on the first injectMembers.
    assert presenter != null;
    this.presenter = presenter;
    assert config != null;
    this.config = config;
    assert api != null;
    this.api = api;
    assert imageLoader != null;
    this.imageLoader = imageLoader;
    assert feedManager != null;
    this.feedManager = feedManager;
    assert profileFilter != null;
    this.profileFilter = profileFilter;
  }

  public static MembersInjector<PictureListAdapter> create(Provider<ExecutorProvider> presenter,
      Provider<ConfigStrings> config, Provider<UserDisplayHelper> api,
      Provider<ImageLoader> imageLoader, Provider<FeedBitmapCache> feedManager,
      Provider<FilterPreferences> profileFilter) {  
      return new PictureListAdapterMembersInjector(presenter, config, api, imageLoader, feedManager, profileFilter);
  }

  @Override
  public void injectMembers(PictureListAdapter instance) {
    // A null adapter is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get runs once per injection. Whether repeated injections share an instance
    // depends on how that provider was set up.
    instance.presenter = presenter.get();
    instance.config = config.get();
    instance.api = api.get();
    instance.imageLoader = imageLoader.get();
    instance.feedManager = feedManager.get();
    instance.profileFilter = profileFilter.get();
  }
}
