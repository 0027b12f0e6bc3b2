/*
 * Fills a FlamesFragment's injected fields. It keeps one provider per dependency, and on each
 * injection it asks every provider for a value and stores the result. Seven values go into fields
 * inherited from RelationshipsFragment, through static helpers on
 * RelationshipsFragment_MembersInjector. The eighth goes into the fragment's own presenter field.
 */
package com.cyrabex.inbox.flames;

import dagger.MembersInjector;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.relationships.mvp.RelationshipsFragment_MembersInjector;
import com.cyrabex.relationships.tracking.RelationshipsTracker;

import javax.inject.Provider;

public final class FlamesFragment_MembersInjector
        implements MembersInjector<FlamesFragment> {
    /**
     * The providers are only stored at construction; they are used on each injectFragment call.
     */
    private final Provider<AccountManager> userSessionProvider;
    private final Provider<RequestSender> sessionStoreProvider;
    private final Provider<SafeEventBus> eventBusProvider;
    private final Provider<ConfigStrings> appConfigProvider;
    private final Provider<UserRepositoryFacade> apiServiceProvider;
    private final Provider<UserDisplayHelper> apiClientProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    /**
     * Supplies the RelationshipsTracker stored in FlamesFragment.presenter, which the fragment
     * returns from createTracker.
     */
    private final Provider<RelationshipsTracker> presenterProvider;

    public FlamesFragment_MembersInjector(
            Provider<AccountManager> userSessionProvider,
            Provider<RequestSender> sessionStoreProvider,
            Provider<SafeEventBus> eventBusProvider,
            Provider<ConfigStrings> appConfigProvider,
            Provider<UserRepositoryFacade> apiServiceProvider,
            Provider<UserDisplayHelper> apiClientProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<RelationshipsTracker> presenterProvider) {
        // These asserts only check when the JVM runs with assertions enabled. Otherwise a null
        // provider is accepted here without complaint.
        assert userSessionProvider != null;
        this.userSessionProvider = userSessionProvider;
        assert sessionStoreProvider != null;
        this.sessionStoreProvider = sessionStoreProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert appConfigProvider != null;
        this.appConfigProvider = appConfigProvider;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
        assert apiClientProvider != null;
        this.apiClientProvider = apiClientProvider;
        assert imageLoaderProvider != null;
        this.imageLoaderProvider = imageLoaderProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static entry point that only forwards to the constructor, with the arguments in the same
     * order.
     */
    public static MembersInjector<FlamesFragment> create(
            Provider<AccountManager> userSessionProvider,
            Provider<RequestSender> sessionStoreProvider,
            Provider<SafeEventBus> eventBusProvider,
            Provider<ConfigStrings> appConfigProvider,
            Provider<UserRepositoryFacade> apiServiceProvider,
            Provider<UserDisplayHelper> apiClientProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<RelationshipsTracker> presenterProvider) {
        return new FlamesFragment_MembersInjector(
                userSessionProvider,
                sessionStoreProvider,
                eventBusProvider,
                appConfigProvider,
                apiServiceProvider,
                apiClientProvider,
                imageLoaderProvider,
                presenterProvider);
    }

    @Override
    public void injectMembers(FlamesFragment instance) {
        injectFragment(instance);
    }

    public void injectFragment(FlamesFragment instance) {
        // Rejects a null fragment before any provider is queried or any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Provider names differ from their targets: userSession goes to the account manager,
        // sessionStore to the settings manager, apiService to the user API and apiClient to the
        // relationships API. All inherited fields are set before presenter.
        RelationshipsFragment_MembersInjector.injectAccountManager(instance, userSessionProvider);
        RelationshipsFragment_MembersInjector.injectSettingsManager(instance, sessionStoreProvider);
        RelationshipsFragment_MembersInjector.injectEventBus(instance, eventBusProvider);
        RelationshipsFragment_MembersInjector.injectConfigManager(instance, appConfigProvider);
        RelationshipsFragment_MembersInjector.injectUserApi(instance, apiServiceProvider);
        RelationshipsFragment_MembersInjector.injectRelationshipsApi(instance, apiClientProvider);
        RelationshipsFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider);
        // Assigned directly because presenter is package-private and this injector is in the same
        // package; presenterProvider is queried again on each injection.
        instance.presenter = presenterProvider.get();
    }
}
