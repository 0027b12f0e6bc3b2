/*
 * Fills a ChangeEmailPasswordScreen's dependencies from eight providers captured at construction.
 * injectMembers delegates to injectFields. That method first hands five providers to
 * ActivityMembersInjector helpers for the inherited activity fields. It then calls get() on the
 * remaining three and assigns userManager, usageCounter and session directly, which works because
 * those fields are package-private in this package. The screen reaches this code through the app
 * component's inject(this) call in onCreate and relies on it having run before it reads session
 * and userManager.
 */
package com.cyrabex.settings;

import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.ui.ActivityMembersInjector;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.permissions.PermissionManager;
import com.cyrabex.user.manager.UserSession2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChangeEmailPasswordScreenMembersInjector
		implements MembersInjector<ChangeEmailPasswordScreen> {
	private final Provider<SafeEventBus> busProvider;
	private final Provider<ConfigStrings> configProvider;
	private final Provider<PermissionManager> permissionsProvider;
	private final Provider<AnalyticsTracker> analyticsServiceProvider;
	private final Provider<AccengageManager> analyticsTrackerProvider;
	private final Provider<UserSession2> userManagerProvider;
	private final Provider<UsageCounter> usageCounterProvider;
	private final Provider<UserRepositoryFacade> sessionProvider;

	public ChangeEmailPasswordScreenMembersInjector(
			Provider<SafeEventBus> busProvider,
			Provider<ConfigStrings> configProvider,
			Provider<PermissionManager> permissionsProvider,
			Provider<AnalyticsTracker> analyticsServiceProvider,
			Provider<AccengageManager> analyticsTrackerProvider,
			Provider<UserSession2> userManagerProvider,
			Provider<UsageCounter> usageCounterProvider,
			Provider<UserRepositoryFacade> sessionProvider) {
		// These checks run only when assertions are enabled; otherwise a null provider is stored
		// unchecked.
		assert busProvider != null;
		this.busProvider = busProvider;
		assert configProvider != null;
		this.configProvider = configProvider;
		assert permissionsProvider != null;
		this.permissionsProvider = permissionsProvider;
		assert analyticsServiceProvider != null;
		this.analyticsServiceProvider = analyticsServiceProvider;
		assert analyticsTrackerProvider != null;
		this.analyticsTrackerProvider = analyticsTrackerProvider;
		assert userManagerProvider != null;
		this.userManagerProvider = userManagerProvider;
		assert usageCounterProvider != null;
		this.usageCounterProvider = usageCounterProvider;
		assert sessionProvider != null;
		this.sessionProvider = sessionProvider;
	}

	/**
	 * Takes the same argument order as the constructor; every argument has a distinct type, so a
	 * swapped pair fails to compile.
	 */
	public static MembersInjector<ChangeEmailPasswordScreen> create(
			Provider<SafeEventBus> busProvider,
			Provider<ConfigStrings> configProvider,
			Provider<PermissionManager> permissionsProvider,
			Provider<AnalyticsTracker> analyticsServiceProvider,
			Provider<AccengageManager> analyticsTrackerProvider,
			Provider<UserSession2> userManagerProvider,
			Provider<UsageCounter> usageCounterProvider,
			Provider<UserRepositoryFacade> sessionProvider) {
		return new ChangeEmailPasswordScreenMembersInjector(
				busProvider,
				configProvider,
				permissionsProvider,
				analyticsServiceProvider,
				analyticsTrackerProvider,
				userManagerProvider,
				usageCounterProvider,
				sessionProvider);
	}

	@Override
	public void injectMembers(ChangeEmailPasswordScreen instance) {
		injectFields(instance);
	}

	public void injectFields(ChangeEmailPasswordScreen instance) {
		// Rejects a null target up front, before any provider is queried.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// The helpers set base-class fields in this fixed order, before the screen's own three
		// fields are assigned.
		ActivityMembersInjector.injectBus(instance, busProvider);
		ActivityMembersInjector.injectConfig(instance, configProvider);
		ActivityMembersInjector.injectPermissions(instance, permissionsProvider);
		ActivityMembersInjector.injectAnalytics(instance, analyticsServiceProvider);
		ActivityMembersInjector.injectTracker(instance, analyticsTrackerProvider);
		// Each injection calls get() again, so whether screens share one session object depends on
		// how the provider is scoped.
		instance.userManager = userManagerProvider.get();
		instance.usageCounter = usageCounterProvider.get();
		instance.session = sessionProvider.get();
	}
}
