/*
 * Populates the six dependency fields of a PhotosFragment from providers stored at construction.
 * create and the constructor take the providers in the same order as the fields. injectMembers
 * forwards to injectFragment, which throws NullPointerException for a null fragment. Otherwise it
 * calls get on each provider exactly once per injection and assigns the results straight to the
 * fragment's fields.
 */
package com.cyrabex.photos.ui;

import com.cyrabex.AppPreferences;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.photos.storage.PictureUrlSource;
import com.cyrabex.user.manager.UserSession2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PhotosFragmentMembersInjector implements MembersInjector<PhotosFragment> {
  /**
   * Names follow the target fields rather than the types: photoRepository receives a
   * PictureUrlSource and apiService a UserRepositoryFacade.
   */
  private final Provider<PictureUrlSource> photoRepositoryProvider;
  private final Provider<ConfigStrings> configProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;
  private final Provider<AppPreferences> preferencesProvider;
  private final Provider<UserSession2> userSessionProvider;
  private final Provider<UserRepositoryFacade> apiServiceProvider;

  public PhotosFragmentMembersInjector(Provider<PictureUrlSource> photoRepositoryProvider, Provider<ConfigStrings> configProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<AppPreferences> preferencesProvider, Provider<UserSession2> userSessionProvider, Provider<UserRepositoryFacade> apiServiceProvider) {
    // These asserts reject null providers only when the JVM runs with assertions enabled.
    assert photoRepositoryProvider != null;
    this.photoRepositoryProvider = photoRepositoryProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
     
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
     
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
     
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
     
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<PhotosFragment> create(Provider<PictureUrlSource> photoRepositoryProvider, Provider<ConfigStrings> configProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<AppPreferences> preferencesProvider, Provider<UserSession2> userSessionProvider, Provider<UserRepositoryFacade> apiServiceProvider) {
      return new PhotosFragmentMembersInjector(photoRepositoryProvider, configProvider, analyticsProvider, preferencesProvider, userSessionProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(PhotosFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(PhotosFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each value is whatever its provider returns at injection time; whether that is a shared
    // instance depends on how the provider is bound.
    instance.photoRepository = photoRepositoryProvider.get();
    instance.config = configProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.userSession = userSessionProvider.get();
    instance.apiService = apiServiceProvider.get();
  }

}
