/*
 * Supplies the ChatRepository that AppModule.provideChatRepository assembles from two ChatStore
 * instances. get() resolves both store providers and rejects a null result.
 */
package com.cyrabex.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.cyrabex.messaging.storage.ChatRepository;
import com.cyrabex.messaging.storage.ChatStore;
import javax.inject.Provider;

public final class ProvideMessageStoreFactory implements Factory<ChatRepository> {
    private final AppModule module;

    /**
     * Both store providers have the type ChatStore, so only their position tells them apart. This
     * one fills the module's first parameter.
     */
    private final Provider<ChatStore> firstStoreProvider;

    /**
     * Fills the module's second ChatStore parameter. Because both parameters share a type,
     * swapping the two at construction compiles and swaps them in the repository.
     */
    private final Provider<ChatStore> secondStoreProvider;

    public ProvideMessageStoreFactory(AppModule module,
            Provider<ChatStore> firstStoreProvider,
            Provider<ChatStore> secondStoreProvider) {
        assert module != null;
        this.module = module;
        assert firstStoreProvider != null;
        this.firstStoreProvider = firstStoreProvider;
        assert secondStoreProvider != null;
        this.secondStoreProvider = secondStoreProvider;
    }

    @Override
    public ChatRepository get() {
        ChatRepository provided = provideMessageStore();
        return provided;
    }

    public ChatRepository provideMessageStore() {
        // The first store is resolved before the second, and a null repository throws
        // NullPointerException.
        return Preconditions.checkNotNull(module.provideChatRepository(
                firstStoreProvider.get(), secondStoreProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ChatRepository> create(AppModule module,
            Provider<ChatStore> firstStoreProvider,
            Provider<ChatStore> secondStoreProvider) {
        return new ProvideMessageStoreFactory(module, firstStoreProvider, secondStoreProvider);
    }
}
