/*
 * A Dagger MembersInjector for NotificationSettingsFragment that holds fourteen Providers and
 * copies one value from each into a package-private field of the fragment. Several provider names
 * do not match the field they fill: userApiProvider fills session, userRepositoryProvider fills
 * userProfilePresenter, navigatorProvider fills connectivityChecker, and featureFlagsProvider
 * fills accountManager. The fragment calls injection at the start of onCreateView, which reaches
 * injectFragment through injectMembers. Each fragment field is assigned exactly once per
 * injection.
 */
package com.cyrabex.settings.notification;

import com.google.gson.Gson;
import com.cyrabex.ConnectivityChecker;
import com.cyrabex.api.UserApi;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.session2.AuthPolicy;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.operation.cache.OperationCache;
import com.cyrabex.settings.notification.analytics.NotificationSettingsAnalytics;
import com.cyrabex.user.manager.UserRepository;
import com.cyrabex.user.manager.UserSession2;
import com.cyrabex.users.profile.UserProfilePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Stateless apart from the providers, so one instance can inject any number of fragments.
 */
public final class NotificationSettingsFragmentMembersInjector implements MembersInjector<NotificationSettingsFragment> {
    /**
     * Only the type parameter decides what each provider yields; the name has no effect on which
     * field it fills.
     */
    private final Provider<ConfigStrings> appConfigProvider;
    private final Provider<UserSession2> userApiProvider;
    private final Provider<UserProfilePresenter> userRepositoryProvider;
    private final Provider<SafeEventBus> eventBusProvider;
    private final Provider<UserRepositoryFacade> apiClientProvider;
    private final Provider<NotificationSettingsAnalytics> notificationSettingsStoreProvider;
    private final Provider<AuthPolicy> localeManagerProvider;
    private final Provider<ConnectivityChecker> navigatorProvider;
    private final Provider<UserApi> networkApiProvider;
    private final Provider<RequestSender> settingsPrefsProvider;
    private final Provider<OperationCache> analyticsTrackerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<AccountManager> featureFlagsProvider;
    private final Provider<UserRepository> userSessionProvider;

    /**
     * The assert checks run only when assertions are enabled. When they are off, a null provider
     * is stored and fails later as a NullPointerException when injectFragment calls get() on it.
     */
    public NotificationSettingsFragmentMembersInjector(Provider<ConfigStrings> appConfigProvider, Provider<UserSession2> userApiProvider, Provider<UserProfilePresenter> userRepositoryProvider, Provider<SafeEventBus> eventBusProvider, Provider<UserRepositoryFacade> apiClientProvider, Provider<NotificationSettingsAnalytics> notificationSettingsStoreProvider, Provider<AuthPolicy> localeManagerProvider, Provider<ConnectivityChecker> navigatorProvider, Provider<UserApi> networkApiProvider, Provider<RequestSender> settingsPrefsProvider, Provider<OperationCache> analyticsTrackerProvider, Provider<Gson> gsonProvider, Provider<AccountManager> featureFlagsProvider, Provider<UserRepository> userSessionProvider) {
        assert appConfigProvider != null;
        this.appConfigProvider = appConfigProvider;
        assert userApiProvider != null;
        this.userApiProvider = userApiProvider;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert apiClientProvider != null;
        this.apiClientProvider = apiClientProvider;
        assert notificationSettingsStoreProvider != null;
        this.notificationSettingsStoreProvider = notificationSettingsStoreProvider;
        assert localeManagerProvider != null;
        this.localeManagerProvider = localeManagerProvider;
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        assert networkApiProvider != null;
        this.networkApiProvider = networkApiProvider;
        assert settingsPrefsProvider != null;
        this.settingsPrefsProvider = settingsPrefsProvider;
        assert analyticsTrackerProvider != null;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert featureFlagsProvider != null;
        this.featureFlagsProvider = featureFlagsProvider;
        assert userSessionProvider != null;
        this.userSessionProvider = userSessionProvider;
    }

    /**
     * Takes the same parameters in the same order as the constructor. Each parameter has a
     * different Provider type, so passing arguments in the wrong order fails to compile instead of
     * filling the wrong field.
     */
    public static MembersInjector<NotificationSettingsFragment> create(Provider<ConfigStrings> appConfigProvider, Provider<UserSession2> userApiProvider, Provider<UserProfilePresenter> userRepositoryProvider, Provider<SafeEventBus> eventBusProvider, Provider<UserRepositoryFacade> apiClientProvider, Provider<NotificationSettingsAnalytics> notificationSettingsStoreProvider, Provider<AuthPolicy> localeManagerProvider, Provider<ConnectivityChecker> navigatorProvider, Provider<UserApi> networkApiProvider, Provider<RequestSender> settingsPrefsProvider, Provider<OperationCache> analyticsTrackerProvider, Provider<Gson> gsonProvider, Provider<AccountManager> featureFlagsProvider, Provider<UserRepository> userSessionProvider) {
        return new NotificationSettingsFragmentMembersInjector(appConfigProvider, userApiProvider, userRepositoryProvider, eventBusProvider, apiClientProvider, notificationSettingsStoreProvider, localeManagerProvider, navigatorProvider, networkApiProvider, settingsPrefsProvider, analyticsTrackerProvider, gsonProvider, featureFlagsProvider, userSessionProvider);
    }

    @Override
    public void injectMembers(NotificationSettingsFragment instance) {
        // Delegates to injectFragment, which also exists as a separate public entry point.
        injectFragment(instance);
    }

    public void injectFragment(NotificationSettingsFragment instance) {
        // Rejects null up front with an explicit message instead of failing on the first field
        // assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // get() is called on every injection; whether a shared or a new instance comes back
            // depends on how each provider is bound. The assignments are independent, so their
            // order does not matter.
            instance.config = appConfigProvider.get();
            // session is the field the fragment's onResume reads through getCurrentUser().
            instance.session = userApiProvider.get();
            // userProfilePresenter must be set before onResume and onPause run, because both call
            // it without a null check.
            instance.userProfilePresenter = userRepositoryProvider.get();
            instance.bus = eventBusProvider.get();
            instance.apiClient = apiClientProvider.get();
            // analytics receives the NotificationSettingsAnalytics used by the Reset and Save
            // click handlers.
            instance.analytics = notificationSettingsStoreProvider.get();
            instance.localeInteractor = localeManagerProvider.get();
            instance.connectivityChecker = navigatorProvider.get();
            instance.userApi = networkApiProvider.get();
            // requestSender is one of the six fields buildPresenter hands to the presenter.
            instance.requestSender = settingsPrefsProvider.get();
            instance.analyticsManager = analyticsTrackerProvider.get();
            instance.gson = gsonProvider.get();
            // accountManager is also passed to the presenter by buildPresenter.
            instance.accountManager = featureFlagsProvider.get();
            // userSession receives the UserRepository value that buildPresenter passes on as the
            // presenter's repository argument.
            instance.userSession = userSessionProvider.get();
        }
    }
}
