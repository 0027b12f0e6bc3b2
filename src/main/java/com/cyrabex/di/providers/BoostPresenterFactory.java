/*
 * Creates ComposeBoostAnalytics by taking an AnalyticsTracker from its provider and passing it to
 * AppModule.provideBoostAnalytics. The tracker provider is consulted on each get(), so this
 * factory shares a tracker only as far as that provider does.
 */
package com.cyrabex.di.providers;

import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.profile.boost.analytics.ComposeBoostAnalytics;

import javax.inject.Provider;

public final class BoostPresenterFactory implements dagger.internal.Factory<ComposeBoostAnalytics> {
	private final AppModule module;
	
	private final Provider<AnalyticsTracker> analyticsProvider;

	public BoostPresenterFactory(AppModule module, Provider<AnalyticsTracker> analyticsProvider) {
		assert module != null;
		this.module = module;
		assert analyticsProvider != null;
		this.analyticsProvider = analyticsProvider;
	}

	@Override
	public ComposeBoostAnalytics get() {
		return provideBoostPresenter();
	}

	public ComposeBoostAnalytics provideBoostPresenter() {
		// checkNotNull returns the module's value unchanged when it is present and throws a
		// NullPointerException with the given message when the module returns null.
		return dagger.internal.Preconditions.checkNotNull(
		        module.provideBoostAnalytics(analyticsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static dagger.internal.Factory<ComposeBoostAnalytics> create(AppModule module,
	        Provider<AnalyticsTracker> analyticsProvider) {
		return new BoostPresenterFactory(module, analyticsProvider);
	}
}
