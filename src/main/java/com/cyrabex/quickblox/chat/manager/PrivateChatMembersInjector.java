/*
 * Assigns PrivateChatManager's chat manager and config fields from two providers each time
 * injectMembers is called. create and the constructor do the same thing. The null asserts only
 * take effect when assertions are enabled.
 */
package com.cyrabex.quickblox.chat.manager;

import com.cyrabex.config.strings.ConfigStrings;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PrivateChatMembersInjector implements
        MembersInjector<PrivateChatManager> {
    private final Provider<ChatManager> serviceProvider;
    private final Provider<ConfigStrings> configProvider;

    public PrivateChatMembersInjector(Provider<ChatManager> serviceProvider,
            Provider<ConfigStrings> configProvider) {
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
        assert configProvider != null;
        this.configProvider = configProvider;
    }

    public static MembersInjector<PrivateChatManager> create(
            Provider<ChatManager> serviceProvider,
            Provider<ConfigStrings> configProvider) {
        return new PrivateChatMembersInjector(serviceProvider, configProvider);
    }

    @Override
    public void injectMembers(PrivateChatManager instance) {
        // A null instance fails with an explicit message instead of a bare field-access error.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each call takes the provider's current value; whether that is a shared instance
            // depends on the provider.
            instance.chatService = serviceProvider.get();
            instance.config = configProvider.get();
        }
    }
}
