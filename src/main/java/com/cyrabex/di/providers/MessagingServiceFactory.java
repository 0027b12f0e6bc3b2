/*
 * Supplies a ChatMessageHelper by passing a UserRepositoryFacade from its provider to
 * AppModule.provideMessagingHelper. ApiServiceFactory also takes a UserRepositoryFacade provider,
 * so whether the two products share one facade depends on the providers passed in.
 */
package com.cyrabex.di.providers;

import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.messaging.ChatMessageHelper;

import javax.inject.Provider;

public final class MessagingServiceFactory implements dagger.internal.Factory<ChatMessageHelper> {
	private final AppModule module;
	
	private final Provider<UserRepositoryFacade> apiConfigProvider;

	public MessagingServiceFactory(AppModule module, Provider<UserRepositoryFacade> apiConfigProvider) {
		assert module != null;
		this.module = module;
		assert apiConfigProvider != null;
		this.apiConfigProvider = apiConfigProvider;
	}

	@Override
	public ChatMessageHelper get() {
		return provideMessagingService();
	}

	public ChatMessageHelper provideMessagingService() {
		// No result is cached: each call resolves the facade and runs the module method again, and
		// a null return throws a NullPointerException with the fixed message.
		return dagger.internal.Preconditions.checkNotNull(
		        module.provideMessagingHelper(apiConfigProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static dagger.internal.Factory<ChatMessageHelper> create(AppModule module, Provider<UserRepositoryFacade> apiConfigProvider) {
		return new MessagingServiceFactory(module, apiConfigProvider);
	}
}
