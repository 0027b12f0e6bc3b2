/*
 * Fills the two injectable fields of a FullscreenImageActivity, the image loader and the user
 * profile presenter, each from one get() call on its provider when injectMembers runs. The
 * constructor only stores the providers, null-checked under enabled assertions, and create
 * forwards to it.
 */
package com.cyrabex.quickblox.chat.ui.privatechat;

import com.cyrabex.images.ImageLoader;
import com.cyrabex.users.profile.UserProfilePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FullscreenImageActivityMembersInjector implements MembersInjector<FullscreenImageActivity> {
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<UserProfilePresenter> usersProvider;

  public FullscreenImageActivityMembersInjector(
      Provider<ImageLoader> imageLoaderProvider,
      Provider<UserProfilePresenter> usersProvider) {  
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;  
    assert usersProvider != null;
    this.usersProvider = usersProvider;
  }

  public static MembersInjector<FullscreenImageActivity> create(
      Provider<ImageLoader> imageLoaderProvider,
      Provider<UserProfilePresenter> usersProvider) {
    return new FullscreenImageActivityMembersInjector(imageLoaderProvider, usersProvider);
  }

  @Override
  public void injectMembers(FullscreenImageActivity instance) {
    // A null activity is rejected before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = imageLoaderProvider.get();
    instance.userProfilePresenter = usersProvider.get();
  }
}
