/*
 * Supplies a ProfileDetailsTracker by passing an AnalyticsTracker from its provider to
 * AppModule.provideDetailsAnalytics. AnalyticsFactory yields that tracker type, and the boost,
 * report, signup and tutorial factories follow the same pattern, each handing one tracker to a
 * different module method.
 */
package com.cyrabex.di.providers;

import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.profile.details.tracking.ProfileDetailsTracker;

import javax.inject.Provider;

public final class ProfileDetailsPresenterFactory implements dagger.internal.Factory<ProfileDetailsTracker> {
	private final AppModule module;
	
	private final Provider<AnalyticsTracker> analyticsProvider;

	public ProfileDetailsPresenterFactory(AppModule module, Provider<AnalyticsTracker> analyticsProvider) {
		assert module != null;
		this.module = module;
		assert analyticsProvider != null;
		this.analyticsProvider = analyticsProvider;
	}

	@Override
	public ProfileDetailsTracker get() {
		return provideProfileDetailsPresenter();
	}

	public ProfileDetailsTracker provideProfileDetailsPresenter() {
		// The tracker provider is asked again on every call, and a null from the module becomes a
		// NullPointerException with the fixed message.
		return dagger.internal.Preconditions.checkNotNull(
		        module.provideDetailsAnalytics(analyticsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static dagger.internal.Factory<ProfileDetailsTracker> create(AppModule module,
	        Provider<AnalyticsTracker> analyticsProvider) {
		return new ProfileDetailsPresenterFactory(module, analyticsProvider);
	}
}
