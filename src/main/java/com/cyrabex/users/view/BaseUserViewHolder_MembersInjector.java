/*
 * Fills the four injectable fields of a BaseUserViewHolder from Dagger providers. The constructor,
 * or create, stores one provider per field. injectMembers is then called on an existing holder and
 * calls get() on each provider in turn, assigning config, analytics, context and imageLoader in
 * that order. The injector keeps no other state, so one instance can serve any number of holders.
 */
package com.cyrabex.users.view;

import android.content.Context;

import dagger.MembersInjector;

import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.images.ImageLoader;

import javax.inject.Provider;

public final class BaseUserViewHolder_MembersInjector implements MembersInjector<BaseUserViewHolder> {
  private final Provider<ConfigStrings> configProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;
  private final Provider<Context> contextProvider;
  private final Provider<ImageLoader> imageLoaderProvider;

  public BaseUserViewHolder_MembersInjector(Provider<ConfigStrings> configProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<Context> contextProvider, Provider<ImageLoader> imageLoaderProvider) {
    // These null checks are Java assert statements, so they run only when assertions are enabled;
    // otherwise a null provider is stored and fails later at get().
    assert configProvider != null;
    this.configProvider = configProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<BaseUserViewHolder> create(Provider<ConfigStrings> configProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<Context> contextProvider, Provider<ImageLoader> imageLoaderProvider) {
    return new BaseUserViewHolder_MembersInjector(configProvider, analyticsProvider, contextProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(BaseUserViewHolder instance) {
    // A null holder is rejected with an explicit message before any field write is attempted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.config = configProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.context = contextProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
  }
}
