/*
 * Supplies the AbstractChatService that AppModule.provideQuickbloxMessaging builds from five
 * dependencies: a Context, a UserRepositoryFacade, a ChatRepository, a UserDisplayHelper and a
 * ServerClock. Each get() resolves all five providers in that order and passes them to the module
 * in one call. It throws NullPointerException if the module returns null.
 */
package com.cyrabex.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import android.content.Context;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.common.storage.ServerClock;
import com.cyrabex.messaging.api.AbstractChatService;
import com.cyrabex.messaging.storage.ChatRepository;
import javax.inject.Provider;

public final class ProvideMessagingApiServiceFactory
        implements Factory<AbstractChatService> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    /**
     * Supplies the UserRepositoryFacade, the second module argument.
     */
    private final Provider<UserRepositoryFacade> apiProvider;

    /**
     * Supplies the ChatRepository, the third module argument.
     */
    private final Provider<ChatRepository> messageStoreProvider;

    /**
     * Supplies the UserDisplayHelper, the fourth module argument.
     */
    private final Provider<UserDisplayHelper> messagingApiProvider;

    /**
     * Supplies the ServerClock, the last module argument.
     */
    private final Provider<ServerClock> commonStoreProvider;

    public ProvideMessagingApiServiceFactory(AppModule module, Provider<Context> contextProvider,
            Provider<UserRepositoryFacade> apiProvider,
            Provider<ChatRepository> messageStoreProvider,
            Provider<UserDisplayHelper> messagingApiProvider,
            Provider<ServerClock> commonStoreProvider) {
        // These asserts are checked only with assertions enabled. Without them a null provider
        // fails later, at get().
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert messageStoreProvider != null;
        this.messageStoreProvider = messageStoreProvider;
        assert messagingApiProvider != null;
        this.messagingApiProvider = messagingApiProvider;
        assert commonStoreProvider != null;
        this.commonStoreProvider = commonStoreProvider;
    }

    @Override
    public AbstractChatService get() {
        AbstractChatService provided = provideMessagingApiService();
        return provided;
    }

    public AbstractChatService provideMessagingApiService() {
        // Arguments are evaluated left to right. A provider that throws stops the chain before the
        // module runs, and providers after it are not resolved.
        return Preconditions.checkNotNull(module.provideQuickbloxMessaging(
                contextProvider.get(), apiProvider.get(), messageStoreProvider.get(),
                messagingApiProvider.get(), commonStoreProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AbstractChatService> create(AppModule module,
            Provider<Context> contextProvider, Provider<UserRepositoryFacade> apiProvider,
            Provider<ChatRepository> messageStoreProvider,
            Provider<UserDisplayHelper> messagingApiProvider, Provider<ServerClock> commonStoreProvider) {
        return new ProvideMessagingApiServiceFactory(module, contextProvider, apiProvider,
                messageStoreProvider, messagingApiProvider, commonStoreProvider);
    }
}
