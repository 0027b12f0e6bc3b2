/*
 * Fills the four @Inject fields of a BaseMessageViewHolder from Dagger providers. create wraps the
 * constructor. injectMembers asks each provider for a value at call time, so any scoping is
 * decided by the providers and not here.
 */
package com.cyrabex.quickblox.chat.ui.privatechat.viewholders;

import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.quickblox.chat.manager.ChatManager;
import com.cyrabex.user.manager.UserSession2;
import com.cyrabex.users.model.UsersManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMessageViewHolder_MembersInjector
    implements MembersInjector<BaseMessageViewHolder> {
  private final Provider<ConfigStrings> configProvider;

  private final Provider<UserSession2> userManagerProvider;

  private final Provider<UsersManager> usersManagerProvider;

  private final Provider<ChatManager> chatManagerProvider;

  public BaseMessageViewHolder_MembersInjector(
      Provider<ConfigStrings> configProvider,
      Provider<UserSession2> userManagerProvider,
      Provider<UsersManager> usersManagerProvider,
      Provider<ChatManager> chatManagerProvider) {
    // These asserts check only when Java assertions are enabled; otherwise a null provider is
    // stored and fails later, inside injectMembers.
    assert configProvider != null;
    this.configProvider = configProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert usersManagerProvider != null;
    this.usersManagerProvider = usersManagerProvider;
    assert chatManagerProvider != null;
    this.chatManagerProvider = chatManagerProvider;
  }

  public static MembersInjector<BaseMessageViewHolder> create(
      Provider<ConfigStrings> configProvider,
      Provider<UserSession2> userManagerProvider,
      Provider<UsersManager> usersManagerProvider,
      Provider<ChatManager> chatManagerProvider) {
    return new BaseMessageViewHolder_MembersInjector(
        configProvider, userManagerProvider, usersManagerProvider, chatManagerProvider);
  }

  @Override
  public void injectMembers(BaseMessageViewHolder instance) {
    // Rejects a null target explicitly instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The holder's constructor reads chatManager right after injection, so this method must have
    // finished before that read.
    instance.localizer = configProvider.get();
    instance.userStore = userManagerProvider.get();
    instance.usersManager = usersManagerProvider.get();
    instance.chatManager = chatManagerProvider.get();
  }
}
