/*
 * Supplies the UserProfilePresenter that AppModule.provideUsersInteractor builds from fourteen
 * dependencies. The factory keeps one provider per dependency. On each get() it resolves all
 * fourteen in constructor order and passes them to the module in a single call. Match each
 * provider by its declared type and position rather than by its field name. A null presenter
 * throws NullPointerException.
 */
package com.cyrabex.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import android.content.Context;
import com.cyrabex.AppPreferences;
import com.cyrabex.ConnectivityChecker;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.storage.ServerClock;
import com.cyrabex.config.ConfigManager;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.location.LocationProvider;
import com.cyrabex.subscription.SubscriptionManager;
import com.cyrabex.quickblox.chat.manager.ChatManager;
import com.cyrabex.user.format.AgeLabelFormatter;
import com.cyrabex.user.manager.UserSession2;
import com.cyrabex.users.model.UsersManager;
import com.cyrabex.users.profile.UserProfilePresenter;
import javax.inject.Provider;

public final class ProvideUserSessionFactory implements Factory<UserProfilePresenter> {
    private final AppModule module;

    /**
     * Supplies the Context, the module's first argument.
     */
    private final Provider<Context> context;

    /**
     * Second argument, the UserSession2.
     */
    private final Provider<UserSession2> userSessionProvider;

    /**
     * Third argument, the UsersManager.
     */
    private final Provider<UsersManager> usersManagerProvider;

    /**
     * Fourth argument, the ChatManager.
     */
    private final Provider<ChatManager> chatManagerProvider;

    /**
     * Supplies the ConfigManager, the fifth argument.
     */
    private final Provider<ConfigManager> configProvider;

    /**
     * Supplies the ConfigStrings, the sixth argument.
     */
    private final Provider<ConfigStrings> configSettingsProvider;

    /**
     * Seventh argument, the LocationProvider.
     */
    private final Provider<LocationProvider> locationProvider;

    /**
     * Yields an AgeLabelFormatter, the eighth argument.
     */
    private final Provider<AgeLabelFormatter> userRepositoryProvider;

    /**
     * Yields the ConnectivityChecker, the ninth argument.
     */
    private final Provider<ConnectivityChecker> applicationProvider;

    /**
     * Yields the AppPreferences, the tenth argument.
     */
    private final Provider<AppPreferences> eventBusProvider;

    /**
     * Yields the SubscriptionManager, the eleventh argument.
     */
    private final Provider<SubscriptionManager> storeProvider;

    /**
     * Yields the UserRepositoryFacade, the twelfth argument.
     */
    private final Provider<UserRepositoryFacade> apiServiceProvider;

    /**
     * Yields the ServerClock, the thirteenth argument.
     */
    private final Provider<ServerClock> commonStoreProvider;

    /**
     * Yields the SafeEventBus, which is passed last.
     */
    private final Provider<SafeEventBus> busProvider;

    public ProvideUserSessionFactory(AppModule module, Provider<Context> context,
                                     Provider<UserSession2> userSessionProvider, Provider<UsersManager> usersManagerProvider, Provider<ChatManager> chatManagerProvider, Provider<ConfigManager> configProvider, Provider<ConfigStrings> configSettingsProvider, Provider<LocationProvider> locationProvider, Provider<AgeLabelFormatter> userRepositoryProvider, Provider<ConnectivityChecker> applicationProvider,
                                     Provider<AppPreferences> eventBusProvider, Provider<SubscriptionManager> storeProvider,
                                     Provider<UserRepositoryFacade> apiServiceProvider, Provider<ServerClock> commonStoreProvider,
                                     Provider<SafeEventBus> busProvider) {
        // Assertions guard each provider only when they are enabled. Otherwise a null provider is
        // stored, and the first get() fails with NullPointerException.
        assert module != null;
        this.module = module;
        assert context != null;
        this.context = context;
        assert userSessionProvider != null;
        this.userSessionProvider = userSessionProvider;
        assert usersManagerProvider != null;
        this.usersManagerProvider = usersManagerProvider;
        assert chatManagerProvider != null;
        this.chatManagerProvider = chatManagerProvider;
        assert configProvider != null;
        this.configProvider = configProvider;
        assert configSettingsProvider != null;
        this.configSettingsProvider = configSettingsProvider;
        assert locationProvider != null;
        this.locationProvider = locationProvider;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert storeProvider != null;
        this.storeProvider = storeProvider;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
        assert commonStoreProvider != null;
        this.commonStoreProvider = commonStoreProvider;
        assert busProvider != null;
        this.busProvider = busProvider;
    }

    @Override
    public UserProfilePresenter get() {
        UserProfilePresenter provided = provideUserSession();
        return provided;
    }

    public UserProfilePresenter provideUserSession() {
        // Arguments are evaluated left to right, so the context is resolved first and the bus
        // last. An exception from any provider skips the remaining providers and the module call.
        return Preconditions.checkNotNull(module.provideUsersInteractor(context.get(), userSessionProvider.get(),
                usersManagerProvider.get(), chatManagerProvider.get(), configProvider.get(), configSettingsProvider.get(), locationProvider.get(), userRepositoryProvider.get(),applicationProvider.get(),
                eventBusProvider.get(), storeProvider.get(), apiServiceProvider.get(), commonStoreProvider.get(), busProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserProfilePresenter> create(AppModule module, Provider<Context> context,
                                                       Provider<UserSession2> userSessionProvider, Provider<UsersManager> usersManagerProvider, Provider<ChatManager> chatManagerProvider, Provider<ConfigManager> configProvider, Provider<ConfigStrings> configSettingsProvider, Provider<LocationProvider> locationProvider, Provider<AgeLabelFormatter> userRepositoryProvider,
                                                       Provider<ConnectivityChecker> applicationProvider, Provider<AppPreferences> eventBusProvider,
                                                       Provider<SubscriptionManager> storeProvider,
                                                       Provider<UserRepositoryFacade> apiServiceProvider, Provider<ServerClock> commonStoreProvider,
                                                       Provider<SafeEventBus> busProvider) {
        // Each parameter has a distinct Provider type, so a reordering mistake here fails to
        // compile instead of wiring the wrong dependency.
        return new ProvideUserSessionFactory(module, context, userSessionProvider, usersManagerProvider, chatManagerProvider, configProvider, configSettingsProvider, locationProvider,userRepositoryProvider,  applicationProvider,
                eventBusProvider, storeProvider, apiServiceProvider, commonStoreProvider, busProvider);
    }
}
