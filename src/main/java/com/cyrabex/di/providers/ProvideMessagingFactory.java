/*
 * Supplies the MessageDispatcher from AppModule.provideMessagingStore. That method needs no
 * dependencies, so the factory carries only the module.
 */
package com.cyrabex.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.cyrabex.messaging.MessageDispatcher;

public final class ProvideMessagingFactory implements Factory<MessageDispatcher> {
    private final AppModule module;

    public ProvideMessagingFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public MessageDispatcher get() {
        MessageDispatcher provided = provideMessaging();
        return provided;
    }

    public MessageDispatcher provideMessaging() {
        // This is called on every get(), and a null dispatcher raises NullPointerException with
        // the message below.
        return Preconditions.checkNotNull(module.provideMessagingStore(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MessageDispatcher> create(AppModule module) {
        return new ProvideMessagingFactory(module);
    }
}
