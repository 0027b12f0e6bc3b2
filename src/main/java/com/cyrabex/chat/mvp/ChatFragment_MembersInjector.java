/*
 * Fills the chat fragment's injectable fields from one Provider per dependency. The providers are
 * stored once at construction. Each injectMembers call then asks every provider for a value and
 * writes it straight into the fragment's package-private fields, which is why those fields are not
 * private. ChatFragment.onCreate reads chatStore right after its injection call, so these
 * assignments must be complete by then.
 */
package com.cyrabex.chat.mvp;

import dagger.MembersInjector;

import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.storage.ServerClock;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.messaging.api.AbstractChatService;
import com.cyrabex.messaging.storage.ChatRepository;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.RequestSender;

import javax.inject.Provider;

public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  /**
   * One provider per injected field, matching the order of the assignments in injectMembers.
   */
  private final Provider<SafeEventBus> eventBusProvider;

  private final Provider<AbstractChatService> chatApiProvider;

  private final Provider<ChatRepository> chatStoreProvider;

  private final Provider<UserDisplayHelper> userApiProvider;

  private final Provider<UserRepositoryFacade> userRepositoryProvider;

  private final Provider<ConfigStrings> appConfigProvider;

  private final Provider<AccountManager> chatRepositoryProvider;

  private final Provider<RequestSender> requestQueueProvider;

  private final Provider<ServerClock> resourcesProvider;

  public ChatFragment_MembersInjector(Provider<SafeEventBus> eventBusProvider,
      Provider<AbstractChatService> chatApiProvider, Provider<ChatRepository> chatStoreProvider,
      Provider<UserDisplayHelper> userApiProvider,
      Provider<UserRepositoryFacade> userRepositoryProvider, Provider<ConfigStrings> appConfigProvider,
      Provider<AccountManager> chatRepositoryProvider, Provider<RequestSender> requestQueueProvider,
      Provider<ServerClock> resourcesProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails only when get() is called on it.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert chatApiProvider != null;
    this.chatApiProvider = chatApiProvider;
    assert chatStoreProvider != null;
    this.chatStoreProvider = chatStoreProvider;
    assert userApiProvider != null;
    this.userApiProvider = userApiProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert chatRepositoryProvider != null;
    this.chatRepositoryProvider = chatRepositoryProvider;
    assert requestQueueProvider != null;
    this.requestQueueProvider = requestQueueProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * Static factory that passes its arguments to the constructor unchanged and in the same order.
   */
  public static MembersInjector<ChatFragment> create(Provider<SafeEventBus> eventBusProvider,
      Provider<AbstractChatService> chatApiProvider, Provider<ChatRepository> chatStoreProvider,
      Provider<UserDisplayHelper> userApiProvider,
      Provider<UserRepositoryFacade> userRepositoryProvider, Provider<ConfigStrings> appConfigProvider,
      Provider<AccountManager> chatRepositoryProvider, Provider<RequestSender> requestQueueProvider,
      Provider<ServerClock> resourcesProvider) {
    return new ChatFragment_MembersInjector(eventBusProvider, chatApiProvider, chatStoreProvider,
        userApiProvider, userRepositoryProvider, appConfigProvider, chatRepositoryProvider,
        requestQueueProvider, resourcesProvider);
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    // A null fragment is rejected with NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a value from every provider. Whether that value is a new object or a shared
    // one depends on how the provider is scoped, so injecting twice may or may not replace the
    // objects.
    instance.eventBus = eventBusProvider.get();
    instance.chatApi = chatApiProvider.get();
    instance.chatStore = chatStoreProvider.get();
    instance.userApi = userApiProvider.get();
    instance.userRepository = userRepositoryProvider.get();
    instance.appConfig = appConfigProvider.get();
    instance.chatRepository = chatRepositoryProvider.get();
    instance.requestQueue = requestQueueProvider.get();
    instance.resources = resourcesProvider.get();
  }
}
