/*
 * Dagger MembersInjector for ProfileDetailsFragment. It holds one Provider per dependency, and
 * injectMembers pulls a value from each and writes it into the fragment's fields. create is a
 * static factory that only forwards its arguments to the constructor. The fragment must be
 * injected before it touches any of these fields. The injector keeps no reference to the instance
 * it fills.
 */
package com.cyrabex.profile.details.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.cyrabex.ad.AdDisplayPolicy;
import com.cyrabex.ad.AdPool;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.config.ConfigManager;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.profile.details.tracking.ProfileDetailsTracker;
import com.cyrabex.profile.filter.preferences.FilterPreferences;
import com.cyrabex.relationships.RelationshipController;
import com.cyrabex.users.profile.UserProfilePresenter;

public final class ProfileDetailsFragment_MembersInjector implements MembersInjector<ProfileDetailsFragment> {
	/**
	 * Provider names often differ from the fields they fill. In injectMembers, prefs fills
	 * dataStore, userStore fills sessionManager, apiService fills currentUserHolder, filterStore
	 * fills filter, remoteConfig fills stringProvider, apiCache fills profileUtils,
	 * relationshipManager fills relationships and adLoader fills adPool. That mapping is what
	 * decides the wiring, not the names.
	 */
	private final Provider<SafeEventBus> eventBus;
	private final Provider<AccountManager> prefs;
	private final Provider<RequestSender> userStore;
	private final Provider<UserRepositoryFacade> apiService;
	private final Provider<FilterPreferences> filterStore;
	private final Provider<ConfigStrings> remoteConfig;
	private final Provider<UserDisplayHelper> apiCache;
	private final Provider<RelationshipController> relationshipManager;
	private final Provider<UserProfilePresenter> userManager;
	private final Provider<ImageLoader> imageLoader;
	private final Provider<ConfigManager> appConfig;
	private final Provider<ProfileDetailsTracker> profileTracker;
	private final Provider<AdDisplayPolicy> adManager;
	private final Provider<AdPool> adLoader;

	public ProfileDetailsFragment_MembersInjector(
			Provider<SafeEventBus> eventBus,
			Provider<AccountManager> prefs,
			Provider<RequestSender> userStore,
			Provider<UserRepositoryFacade> apiService,
			Provider<FilterPreferences> filterStore,
			Provider<ConfigStrings> remoteConfig,
			Provider<UserDisplayHelper> apiCache,
			Provider<RelationshipController> relationshipManager,
			Provider<UserProfilePresenter> userManager,
			Provider<ImageLoader> imageLoader,
			Provider<ConfigManager> appConfig,
			Provider<ProfileDetailsTracker> profileTracker,
			Provider<AdDisplayPolicy> adManager,
			Provider<AdPool> adLoader
	) {
		// The asserts run only when the JVM has assertions enabled. With them off, a null provider
		// is stored and fails later, with a NullPointerException on get() inside injectMembers.
		assert eventBus != null;
		this.eventBus = eventBus;
		assert prefs != null;
		this.prefs = prefs;
		assert userStore != null;
		this.userStore = userStore;
		assert apiService != null;
		this.apiService = apiService;
		assert filterStore != null;
		this.filterStore = filterStore;
		assert remoteConfig != null;
		this.remoteConfig = remoteConfig;
		assert apiCache != null;
		this.apiCache = apiCache;
		assert relationshipManager != null;
		this.relationshipManager = relationshipManager;
		assert userManager != null;
		this.userManager = userManager;
		assert imageLoader != null;
		this.imageLoader = imageLoader;
		assert appConfig != null;
		this.appConfig = appConfig;
		assert profileTracker != null;
		this.profileTracker = profileTracker;
		assert adManager != null;
		this.adManager = adManager;
		assert adLoader != null;
		this.adLoader = adLoader;
	}

	/**
	 * All fourteen Provider type arguments differ, so passing arguments in the wrong order fails
	 * to compile instead of miswiring fields.
	 */
	public static MembersInjector<ProfileDetailsFragment> create(
			Provider<SafeEventBus> eventBus,
			Provider<AccountManager> prefs,
			Provider<RequestSender> userStore,
			Provider<UserRepositoryFacade> apiService,
			Provider<FilterPreferences> filterStore,
			Provider<ConfigStrings> remoteConfig,
			Provider<UserDisplayHelper> apiCache,
			Provider<RelationshipController> relationshipManager,
			Provider<UserProfilePresenter> userManager,
			Provider<ImageLoader> imageLoader,
			Provider<ConfigManager> appConfig,
			Provider<ProfileDetailsTracker> profileTracker,
			Provider<AdDisplayPolicy> adManager,
			Provider<AdPool> adLoader
	) {
		return new ProfileDetailsFragment_MembersInjector(eventBus, prefs, userStore, apiService, filterStore, remoteConfig, apiCache, relationshipManager, userManager, imageLoader, appConfig, profileTracker, adManager, adLoader);
	}

	@Override
	public void injectMembers(ProfileDetailsFragment instance) {
		// A null fragment is rejected before any provider's get() is called.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		
		// get() is called once per injection. Whether two injected fragments share an object
		// depends on how each provider's binding is scoped.
		instance.eventBus = eventBus.get();
		instance.dataStore = prefs.get();
		instance.sessionManager = userStore.get();
		instance.currentUserHolder = apiService.get();
		instance.filter = filterStore.get();
		instance.stringProvider = remoteConfig.get();
		instance.profileUtils = apiCache.get();
		instance.relationships = relationshipManager.get();
		instance.userManager = userManager.get();
		instance.imageLoader = imageLoader.get();
		instance.appConfig = appConfig.get();
		instance.tracker = profileTracker.get();
		instance.adManager = adManager.get();
		instance.adPool = adLoader.get();
	}
}
