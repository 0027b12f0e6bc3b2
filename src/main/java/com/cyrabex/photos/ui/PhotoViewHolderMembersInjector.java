/*
 * Sets the three dependency fields of a PhotoViewHolder from providers captured at construction.
 * create builds the injector, and injectMembers forwards to injectHolder. injectHolder throws
 * NullPointerException for a null holder, then reads each provider once per call.
 */
package com.cyrabex.photos.ui;

import com.cyrabex.ExecutorProvider;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.images.ImageLoader;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PhotoViewHolderMembersInjector implements MembersInjector<PhotoViewHolder> {
  private final Provider<ImageLoader> imageLoaderProvider;
  /**
   * Fields match by type, not name: apiClientProvider supplies a UserDisplayHelper and
   * trackerProvider an ExecutorProvider, assigned to the holder's apiClient and tracker fields.
   */
  private final Provider<UserDisplayHelper> apiClientProvider;
  private final Provider<ExecutorProvider> trackerProvider;

  public PhotoViewHolderMembersInjector(Provider<ImageLoader> imageLoaderProvider, Provider<UserDisplayHelper> apiClientProvider, Provider<ExecutorProvider> trackerProvider) {
    // Null checks run only with assertions enabled; otherwise a null provider fails later, in
    // injectHolder.
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
     
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
     
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<PhotoViewHolder> create(Provider<ImageLoader> imageLoaderProvider, Provider<UserDisplayHelper> apiClientProvider, Provider<ExecutorProvider> trackerProvider) {
      return new PhotoViewHolderMembersInjector(imageLoaderProvider, apiClientProvider, trackerProvider);
  }

  @Override
  public void injectMembers(PhotoViewHolder instance) {
    injectHolder(instance);
  }

  public void injectHolder(PhotoViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = imageLoaderProvider.get();
    instance.apiClient = apiClientProvider.get();
    instance.tracker = trackerProvider.get();
  }

}
