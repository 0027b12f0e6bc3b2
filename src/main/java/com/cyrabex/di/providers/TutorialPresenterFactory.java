/*
 * Supplies a TutorialTracker by passing an AnalyticsTracker from its provider to
 * AppModule.provideTutorialAnalytics. It resolves the provider and calls the module again on each
 * get(), with nothing cached.
 */
package com.cyrabex.di.providers;

import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.onboarding.tutorial.tracking.TutorialTracker;

import javax.inject.Provider;

public final class TutorialPresenterFactory implements dagger.internal.Factory<TutorialTracker> {
	private final AppModule module;
	
	private final Provider<AnalyticsTracker> analyticsProvider;

	public TutorialPresenterFactory(AppModule module, Provider<AnalyticsTracker> analyticsProvider) {
		assert module != null;
		this.module = module;
		assert analyticsProvider != null;
		this.analyticsProvider = analyticsProvider;
	}

	@Override
	public TutorialTracker get() {
		return provideTutorialPresenter();
	}

	public TutorialTracker provideTutorialPresenter() {
		return dagger.internal.Preconditions.checkNotNull(
		        module.provideTutorialAnalytics(analyticsProvider.get()),
		        "Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * Static entry point that builds the factory with the given module and tracker provider and
	 * returns it typed as the Factory interface. The constructor's asserts apply here too.
	 */
	public static dagger.internal.Factory<TutorialTracker> create(AppModule module,
	        Provider<AnalyticsTracker> analyticsProvider) {
		return new TutorialPresenterFactory(module, analyticsProvider);
	}
}
