/*
 * Supplies SessionHolder instances through the no-argument AppModule.provideQbTokenStore, called
 * afresh on each get(). The module is the only state held, and a null result raises a
 * NullPointerException with the fixed message.
 */
package com.cyrabex.di.providers;

import com.cyrabex.session2.SessionHolder;

public final class JobSchedulerFactory implements dagger.internal.Factory<SessionHolder> {
	private final AppModule module;

	public JobSchedulerFactory(AppModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public SessionHolder get() {
		return provideJobScheduler();
	}

	public SessionHolder provideJobScheduler() {
		return dagger.internal.Preconditions.checkNotNull(
		        module.provideQbTokenStore(), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static dagger.internal.Factory<SessionHolder> create(AppModule module) {
		return new JobSchedulerFactory(module);
	}
}
