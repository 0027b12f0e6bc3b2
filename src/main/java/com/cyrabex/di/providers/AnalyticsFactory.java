/*
 * Supplies AnalyticsTracker instances to the dependency graph by calling
 * AppModule.provideAnalyticsTracker on every get(), caching nothing, and turns a null result into
 * a NullPointerException with the fixed message.
 */
package com.cyrabex.di.providers;

import com.cyrabex.analytics.AnalyticsTracker;

public final class AnalyticsFactory implements dagger.internal.Factory<AnalyticsTracker> {
	private final AppModule module;

	public AnalyticsFactory(AppModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public AnalyticsTracker get() {
		return provideAnalytics();
	}

	public AnalyticsTracker provideAnalytics() {
		return dagger.internal.Preconditions.checkNotNull(
		        module.provideAnalyticsTracker(), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static dagger.internal.Factory<AnalyticsTracker> create(AppModule module) {
		return new AnalyticsFactory(module);
	}
}
