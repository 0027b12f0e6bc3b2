/*
 * Dagger members injector that sets GcmIntentService's chatManager and userSession fields from two
 * providers. The component creates it through create, then calls injectMembers, which calls get on
 * each provider on every call rather than keeping an earlier instance. The fields it writes are
 * package-private, so this class must stay in the same package as the service.
 */
package com.cyrabex.gcm;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.cyrabex.quickblox.chat.manager.ChatManager;
import com.cyrabex.user.manager.UserSession2;

public final class GcmIntentServiceMembersInjector implements MembersInjector<GcmIntentService> {
  private final Provider<ChatManager> chatManagerProvider;
  private final Provider<UserSession2> userSessionProvider;

  public GcmIntentServiceMembersInjector(
      Provider<ChatManager> chatManagerProvider, Provider<UserSession2> userSessionProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider is
    // accepted here and fails later inside injectMembers.
    assert chatManagerProvider != null;
    this.chatManagerProvider = chatManagerProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<GcmIntentService> create(
      Provider<ChatManager> chatManagerProvider, Provider<UserSession2> userSessionProvider) {
    return new GcmIntentServiceMembersInjector(chatManagerProvider, userSessionProvider);
  }

  @Override
  public void injectMembers(GcmIntentService instance) {
    // A null target fails at once with an explicit message instead of failing on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.chatManager = chatManagerProvider.get();
    instance.userSession = userSessionProvider.get();
  }
}
