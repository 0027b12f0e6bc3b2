/*
 * Supplies a SignupEventTracker by passing an AnalyticsTracker from its provider to
 * AppModule.provideSignupAnalytics. The tracker is requested again on every get(), so whether
 * products share one tracker depends on how that provider is scoped.
 */
package com.cyrabex.di.providers;

import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.onboarding.signup.tracking.SignupEventTracker;

import javax.inject.Provider;

public final class SignupPresenterFactory implements dagger.internal.Factory<SignupEventTracker> {
	private final AppModule module;
	
	private final Provider<AnalyticsTracker> analyticsProvider;

	public SignupPresenterFactory(AppModule module, Provider<AnalyticsTracker> analyticsProvider) {
		assert module != null;
		this.module = module;
		assert analyticsProvider != null;
		this.analyticsProvider = analyticsProvider;
	}

	@Override
	public SignupEventTracker get() {
		return provideSignupPresenter();
	}

	public SignupEventTracker provideSignupPresenter() {
		// A null return from the module fails fast as a NullPointerException with the fixed
		// message rather than reaching the injection site.
		return dagger.internal.Preconditions.checkNotNull(
		        module.provideSignupAnalytics(analyticsProvider.get()),
		        "Cannot return null from a non-@Nullable @Provides method");
	}

	public static dagger.internal.Factory<SignupEventTracker> create(AppModule module,
	        Provider<AnalyticsTracker> analyticsProvider) {
		return new SignupPresenterFactory(module, analyticsProvider);
	}
}
