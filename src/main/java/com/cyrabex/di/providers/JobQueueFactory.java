/*
 * Supplies AuthPolicy instances by calling the no-argument AppModule.provideSessionStore on each
 * get(). It keeps only the module reference and rejects a null result with a NullPointerException
 * carrying the fixed message.
 */
package com.cyrabex.di.providers;

import com.cyrabex.session2.AuthPolicy;

public final class JobQueueFactory implements dagger.internal.Factory<AuthPolicy> {
	private final AppModule module;

	public JobQueueFactory(AppModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public AuthPolicy get() {
		return provideJobQueue();
	}

	public AuthPolicy provideJobQueue() {
		return dagger.internal.Preconditions.checkNotNull(
		        module.provideSessionStore(), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static dagger.internal.Factory<AuthPolicy> create(AppModule module) {
		return new JobQueueFactory(module);
	}
}
