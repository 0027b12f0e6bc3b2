/*
 * Copies a ChatRepository and a ChatManager from their providers into a TotalUnreadCounterView,
 * calling each provider's get once per injectMembers call, the repository first.
 */
package com.cyrabex.widgets;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.cyrabex.messaging.storage.ChatRepository;
import com.cyrabex.quickblox.chat.manager.ChatManager;

/**
 * Fills the two fields of a TotalUnreadCounterView, asking each provider once per injection.
 */
public final class TotalUnreadCounterView_MembersInjector implements MembersInjector<TotalUnreadCounterView> {
  private final Provider<ChatRepository> chatRepositoryProvider;
  private final Provider<ChatManager> chatManagerProvider;

  public TotalUnreadCounterView_MembersInjector(
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<ChatManager> chatManagerProvider) {
    // These asserts run only with assertions enabled; otherwise a null provider is stored and
    // fails at injection time.
    assert chatRepositoryProvider != null;
    this.chatRepositoryProvider = chatRepositoryProvider;
    assert chatManagerProvider != null;
    this.chatManagerProvider = chatManagerProvider;
  }

  public static MembersInjector<TotalUnreadCounterView> create(
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<ChatManager> chatManagerProvider) {
    return new TotalUnreadCounterView_MembersInjector(chatRepositoryProvider, chatManagerProvider);
  }

  @Override
  public void injectMembers(TotalUnreadCounterView instance) {
    // A null target throws before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // TotalUnreadCounterView.onAttachedToWindow injects only while chatRepository is null and then
    // reads its count, so a non-null value here makes later attachments skip injection.
    instance.chatRepository = chatRepositoryProvider.get();
    instance.chatManager = chatManagerProvider.get();
  }
}
