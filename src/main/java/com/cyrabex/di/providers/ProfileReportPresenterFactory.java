/*
 * Supplies ReportAnalytics by taking an AnalyticsTracker from its provider and passing it to
 * AppModule.provideReportAnalytics, once per get() with nothing cached in between.
 */
package com.cyrabex.di.providers;

import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.profile.report.tracking.ReportAnalytics;

import javax.inject.Provider;

public final class ProfileReportPresenterFactory implements dagger.internal.Factory<ReportAnalytics> {
	private final AppModule module;
	
	private final Provider<AnalyticsTracker> analyticsProvider;

	/**
	 * These assertions only run when the JVM has assertions enabled with -ea. Without that flag, a
	 * null module or provider is stored and fails as a NullPointerException when get() first runs.
	 */
	public ProfileReportPresenterFactory(AppModule module, Provider<AnalyticsTracker> analyticsProvider) {
		assert module != null;
		this.module = module;
		assert analyticsProvider != null;
		this.analyticsProvider = analyticsProvider;
	}

	@Override
	public ReportAnalytics get() {
		return provideProfileReportPresenter();
	}

	public ReportAnalytics provideProfileReportPresenter() {
		return dagger.internal.Preconditions.checkNotNull(
		        module.provideReportAnalytics(analyticsProvider.get()),
		        "Cannot return null from a non-@Nullable @Provides method");
	}

	public static dagger.internal.Factory<ReportAnalytics> create(AppModule module,
	        Provider<AnalyticsTracker> analyticsProvider) {
		return new ProfileReportPresenterFactory(module, analyticsProvider);
	}
}
