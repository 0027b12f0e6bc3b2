/*
 * Fills MediaUploader's non-private storage, config, mediaApi and gson fields from four providers
 * when MediaUploader's constructor asks the app component to inject it. Each injectMembers call
 * asks every provider again, so whether instances are shared depends on how each provider is
 * scoped.
 */
package com.cyrabex.upload;

import com.google.gson.Gson;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.photos.storage.AwsSessionManager;
import com.cyrabex.user.manager.UserSession2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MediaUploader_MembersInjector implements MembersInjector<MediaUploader> {
  private final Provider<AwsSessionManager> storageProvider;
  private final Provider<ConfigStrings> configProvider;
  private final Provider<UserSession2> mediaApiProvider;
  private final Provider<Gson> gsonProvider;

  public MediaUploader_MembersInjector(
      Provider<AwsSessionManager> storageProvider,
      Provider<ConfigStrings> configProvider,
      Provider<UserSession2> mediaApiProvider,
      Provider<Gson> gsonProvider) {
    // These asserts check only when assertions are enabled; otherwise a null provider fails later,
    // in injectMembers.
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert mediaApiProvider != null;
    this.mediaApiProvider = mediaApiProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<MediaUploader> create(
      Provider<AwsSessionManager> storageProvider,
      Provider<ConfigStrings> configProvider,
      Provider<UserSession2> mediaApiProvider,
      Provider<Gson> gsonProvider) {
    return new MediaUploader_MembersInjector(
        storageProvider, configProvider, mediaApiProvider, gsonProvider);
  }

  @Override
  public void injectMembers(MediaUploader instance) {
    // A null instance fails here, before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned directly, which is why MediaUploader leaves them non-private.
    instance.storage = storageProvider.get();
    instance.config = configProvider.get();
    instance.mediaApi = mediaApiProvider.get();
    instance.gson = gsonProvider.get();
  }
}
