/*
 * Dagger members injector that fills five fields of a PhotoMessageViewHolder from providers:
 * localizer, userStore, usersManager, chatManager and imageLoader. The providers are stored at
 * construction and each is asked for a value only when injectMembers runs, so the holder receives
 * whatever the bindings supply at that moment.
 */
package com.cyrabex.quickblox.chat.ui.privatechat.viewholders;

import dagger.MembersInjector;

import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.quickblox.chat.manager.ChatManager;
import com.cyrabex.user.manager.UserSession2;
import com.cyrabex.users.model.UsersManager;

import javax.inject.Provider;

public final class PhotoMessageViewHolderMembersInjector
    implements MembersInjector<PhotoMessageViewHolder> {

  private final Provider<ConfigStrings> configProvider;

  /**
   * Note the pairing: userManagerProvider feeds the userStore field, while usersManagerProvider
   * feeds usersManager.
   */
  private final Provider<UserSession2> userManagerProvider;

  private final Provider<UsersManager> usersManagerProvider;

  private final Provider<ChatManager> chatManagerProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public PhotoMessageViewHolderMembersInjector(
      Provider<ConfigStrings> configProvider,
      Provider<UserSession2> userManagerProvider,
      Provider<UsersManager> usersManagerProvider,
      Provider<ChatManager> chatManagerProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later on get().
    assert configProvider != null;
    this.configProvider = configProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert usersManagerProvider != null;
    this.usersManagerProvider = usersManagerProvider;
    assert chatManagerProvider != null;
    this.chatManagerProvider = chatManagerProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  /**
   * Static equivalent of the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<PhotoMessageViewHolder> create(
      Provider<ConfigStrings> configProvider,
      Provider<UserSession2> userManagerProvider,
      Provider<UsersManager> usersManagerProvider,
      Provider<ChatManager> chatManagerProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new PhotoMessageViewHolderMembersInjector(
        configProvider, userManagerProvider, usersManagerProvider, chatManagerProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(PhotoMessageViewHolder instance) {
    // Rejecting null up front gives a clear message instead of a failure on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.localizer = configProvider.get();
    instance.userStore = userManagerProvider.get();
    instance.usersManager = usersManagerProvider.get();
    instance.chatManager = chatManagerProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
  }
}
