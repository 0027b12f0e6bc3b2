/*
 * Supplies a PushNotificationHandler by resolving fourteen providers, from the Android Context
 * through to the RequestSender, and passing their values in one call to
 * AppModule.provideQbChatService. The factory holds no state beyond the module and those
 * providers. Every get() resolves all fourteen again before calling the module, so any
 * single-instance guarantee must come from the providers themselves. A null return is rejected
 * with a NullPointerException carrying the fixed message.
 */
package com.cyrabex.di.providers;

import android.content.Context;

import com.cyrabex.AppPreferences;
import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.messaging.api.AbstractChatService;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.quickblox.chat.manager.ChatEventDispatcher;
import com.cyrabex.quickblox.chat.manager.ChatManager;
import com.cyrabex.quickblox.chat.manager.PushNotificationHandler;
import com.cyrabex.quickblox.chat.rest.PushNotificationsRestServiceWrapper;
import com.cyrabex.user.manager.UserRepository;

import javax.inject.Provider;

public final class QuickbloxChatManagerFactory implements dagger.internal.Factory<PushNotificationHandler> {
	private final AppModule module;
	
	private final Provider<Context> contextProvider;
	
	private final Provider<UserRepository> userProvider;
	
	private final Provider<PushNotificationsRestServiceWrapper> pushNotificationsServiceProvider;
	
	private final Provider<com.google.gson.Gson> gsonProvider;
	
	private final Provider<ConfigStrings> configProvider;
	
	/**
	 * Go by the type parameter when wiring: this field yields a ChatEventDispatcher, while
	 * chatSessionProvider yields the ChatManager.
	 */
	private final Provider<ChatEventDispatcher> chatManagerProvider;
	
	/**
	 * Yields the AccengageManager, which is distinct from the AnalyticsTracker held in
	 * analyticsProvider below.
	 */
	private final Provider<AccengageManager> analyticsEventProvider;
	
	private final Provider<AnalyticsTracker> analyticsProvider;
	
	private final Provider<ChatManager> chatSessionProvider;
	
	private final Provider<SafeEventBus> busProvider;
	
	private final Provider<AbstractChatService> messagingApiProvider;
	
	private final Provider<AppPreferences> appProvider;
	
	/**
	 * Yields an AccountManager, the same type RequestExecutorFactory consumes. The RequestSender
	 * itself comes from executorProvider.
	 */
	private final Provider<AccountManager> requestExecutorProvider;
	
	private final Provider<RequestSender> executorProvider;

	public QuickbloxChatManagerFactory(AppModule module, Provider<Context> contextProvider,
	        Provider<UserRepository> userProvider,
	        Provider<PushNotificationsRestServiceWrapper> pushNotificationsServiceProvider,
	        Provider<com.google.gson.Gson> gsonProvider, Provider<ConfigStrings> configProvider,
	        Provider<ChatEventDispatcher> chatManagerProvider,
	        Provider<AccengageManager> analyticsEventProvider,
	        Provider<AnalyticsTracker> analyticsProvider, Provider<ChatManager> chatSessionProvider,
	        Provider<SafeEventBus> busProvider, Provider<AbstractChatService> messagingApiProvider,
	        Provider<AppPreferences> appProvider, Provider<AccountManager> requestExecutorProvider,
	        Provider<RequestSender> executorProvider) {
		// Asserts only run with assertions enabled in the JVM. With them off, a null provider is
		// stored silently and the first get() fails with a NullPointerException at that provider.
		assert module != null;
		this.module = module;
		assert contextProvider != null;
		this.contextProvider = contextProvider;
		assert userProvider != null;
		this.userProvider = userProvider;
		assert pushNotificationsServiceProvider != null;
		this.pushNotificationsServiceProvider = pushNotificationsServiceProvider;
		assert gsonProvider != null;
		this.gsonProvider = gsonProvider;
		assert configProvider != null;
		this.configProvider = configProvider;
		assert chatManagerProvider != null;
		this.chatManagerProvider = chatManagerProvider;
		assert analyticsEventProvider != null;
		this.analyticsEventProvider = analyticsEventProvider;
		assert analyticsProvider != null;
		this.analyticsProvider = analyticsProvider;
		assert chatSessionProvider != null;
		this.chatSessionProvider = chatSessionProvider;
		assert busProvider != null;
		this.busProvider = busProvider;
		assert messagingApiProvider != null;
		this.messagingApiProvider = messagingApiProvider;
		assert appProvider != null;
		this.appProvider = appProvider;
		assert requestExecutorProvider != null;
		this.requestExecutorProvider = requestExecutorProvider;
		assert executorProvider != null;
		this.executorProvider = executorProvider;
	}

	@Override
	public PushNotificationHandler get() {
		return provideQuickbloxChatManager();
	}

	public PushNotificationHandler provideQuickbloxChatManager() {
		// Providers are resolved left to right in parameter order, context first and executor
		// last, before the module method runs. If any provider throws, the module is never called.
		// The argument order here must match the parameter order of provideQbChatService.
		return dagger.internal.Preconditions.checkNotNull(
		        module.provideQbChatService(contextProvider.get(), userProvider.get(),
		                pushNotificationsServiceProvider.get(), gsonProvider.get(), configProvider
		                        .get(), chatManagerProvider.get(), analyticsEventProvider.get(),
		                analyticsProvider.get(), chatSessionProvider.get(), busProvider.get(),
		                messagingApiProvider.get(), appProvider.get(), requestExecutorProvider.get(),
		                executorProvider.get()),
		        "Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * Takes the same fifteen arguments in the same order as the constructor and returns the
	 * instance typed as the Factory interface.
	 */
	public static dagger.internal.Factory<PushNotificationHandler> create(AppModule module,
	        Provider<Context> contextProvider, Provider<UserRepository> userProvider,
	        Provider<PushNotificationsRestServiceWrapper> pushNotificationsServiceProvider,
	        Provider<com.google.gson.Gson> gsonProvider, Provider<ConfigStrings> configProvider,
	        Provider<ChatEventDispatcher> chatManagerProvider,
	        Provider<AccengageManager> analyticsEventProvider,
	        Provider<AnalyticsTracker> analyticsProvider, Provider<ChatManager> chatSessionProvider,
	        Provider<SafeEventBus> busProvider, Provider<AbstractChatService> messagingApiProvider,
	        Provider<AppPreferences> appProvider, Provider<AccountManager> requestExecutorProvider,
	        Provider<RequestSender> executorProvider) {
		return new QuickbloxChatManagerFactory(module, contextProvider, userProvider,
		        pushNotificationsServiceProvider, gsonProvider, configProvider, chatManagerProvider,
		        analyticsEventProvider, analyticsProvider, chatSessionProvider, busProvider,
		        messagingApiProvider, appProvider, requestExecutorProvider, executorProvider);
	}
}
