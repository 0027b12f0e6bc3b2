/*
 * Supplies a RequestSender by collecting an ExecutorService, an OperationCache, an AccountManager
 * and a SafeEventBus from their providers and passing them to AppModule.provideTaskRunner.
 * RequestSender is in turn one of the inputs of QuickbloxChatManagerFactory. The factory caches
 * nothing, so each get() resolves all four providers and runs the module method again.
 */
package com.cyrabex.di.providers;

import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.operation.cache.OperationCache;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class RequestExecutorFactory implements dagger.internal.Factory<RequestSender> {
	private final AppModule module;
	
	private final Provider<ExecutorService> executorServiceProvider;
	
	/**
	 * Go by the type parameters rather than the field names: networkConfigProvider yields the
	 * OperationCache and connectivityProvider yields the AccountManager.
	 */
	private final Provider<OperationCache> networkConfigProvider;
	
	private final Provider<AccountManager> connectivityProvider;
	
	private final Provider<SafeEventBus> busProvider;

	public RequestExecutorFactory(AppModule module, Provider<ExecutorService> executorServiceProvider,
	        Provider<OperationCache> networkConfigProvider, Provider<AccountManager> connectivityProvider,
	        Provider<SafeEventBus> busProvider) {
		assert module != null;
		this.module = module;
		assert executorServiceProvider != null;
		this.executorServiceProvider = executorServiceProvider;
		assert networkConfigProvider != null;
		this.networkConfigProvider = networkConfigProvider;
		assert connectivityProvider != null;
		this.connectivityProvider = connectivityProvider;
		assert busProvider != null;
		this.busProvider = busProvider;
	}

	@Override
	public RequestSender get() {
		return provideRequestExecutor();
	}

	public RequestSender provideRequestExecutor() {
		// Arguments are evaluated left to right, so the executor service is resolved first and the
		// bus last, and their order must match provideTaskRunner. A null result becomes a
		// NullPointerException with the fixed message.
		return dagger.internal.Preconditions.checkNotNull(
		        module.provideTaskRunner(executorServiceProvider.get(), networkConfigProvider.get(), connectivityProvider
		                .get(), busProvider.get()),
		        "Cannot return null from a non-@Nullable @Provides method");
	}

	public static dagger.internal.Factory<RequestSender> create(AppModule module,
	        Provider<ExecutorService> executorServiceProvider,
	        Provider<OperationCache> networkConfigProvider,
	        Provider<AccountManager> connectivityProvider, Provider<SafeEventBus> busProvider) {
		return new RequestExecutorFactory(module, executorServiceProvider, networkConfigProvider,
		        connectivityProvider, busProvider);
	}
}
