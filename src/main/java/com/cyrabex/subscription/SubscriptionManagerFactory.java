/*
 * Dagger factory that builds a SubscriptionManager from five providers. Each get calls
 * newInstance, which pulls a fresh value from every provider and constructs a new manager, so
 * nothing is cached here. The constructor and create take the providers in the order api, prefs,
 * store, poster, bus, which differs from the field declaration order.
 */
package com.cyrabex.subscription;

import android.content.SharedPreferences;

import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.subscription.store.SubscriptionRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SubscriptionManagerFactory implements Factory<SubscriptionManager> {

    private final Provider<UserRepositoryFacade> apiProvider;
    private final Provider<SubscriptionRepository> storeProvider;
    private final Provider<RequestSender> posterProvider;
    private final Provider<AccountManager> busProvider;
    private final Provider<SharedPreferences> prefsProvider;

    public SubscriptionManagerFactory(
            Provider<UserRepositoryFacade> apiProvider,
            Provider<SharedPreferences> prefsProvider,
            Provider<SubscriptionRepository> storeProvider,
            Provider<RequestSender> posterProvider,
            Provider<AccountManager> busProvider) {
        // These checks run only when assertions are enabled; otherwise a null provider is stored
        // and fails later, in newInstance.
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
        assert storeProvider != null;
        this.storeProvider = storeProvider;
        assert posterProvider != null;
        this.posterProvider = posterProvider;
        assert busProvider != null;
        this.busProvider = busProvider;
    }

    @Override
    public SubscriptionManager get() {
        // Every call yields a new manager; scoping, if any, happens outside this class.
        return newInstance();
    }

    public SubscriptionManager newInstance() {
        // Arguments follow SubscriptionManager's constructor order: api, prefs, store, poster,
        // bus.
        return new SubscriptionManager(
                apiProvider.get(),
                prefsProvider.get(),
                storeProvider.get(),
                posterProvider.get(),
                busProvider.get()
        );
    }

    public static Factory<SubscriptionManager> create(
            Provider<UserRepositoryFacade> apiProvider,
            Provider<SharedPreferences> prefsProvider,
            Provider<SubscriptionRepository> storeProvider,
            Provider<RequestSender> posterProvider,
            Provider<AccountManager> busProvider) {
        // Same parameter order as the constructor.
        return new SubscriptionManagerFactory(apiProvider, prefsProvider, storeProvider, posterProvider, busProvider);
    }

}
