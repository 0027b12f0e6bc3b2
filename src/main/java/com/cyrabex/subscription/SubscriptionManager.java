/*
 * Connects the current user to subscription work. requestSubscriptions and updateSubscription
 * build operations through the AccountManager and hand them to the RequestSender. hasSubscription
 * reads the repository, and the email opt-in flag is kept separately in SharedPreferences.
 */
package com.cyrabex.subscription;

import android.content.SharedPreferences;

import com.cyrabex.api.entity.CurrentUser;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.FetchAndCacheOperation;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.operation.UpdateSubscription;
import com.cyrabex.subscription.store.SubscriptionRepository;

public class SubscriptionManager {

    private final SharedPreferences prefs;
    private final UserRepositoryFacade api;
    private final RequestSender poster;
    private final AccountManager bus;
    private SubscriptionRepository store;

    public SubscriptionManager(UserRepositoryFacade api, SharedPreferences prefs, SubscriptionRepository store, RequestSender poster, AccountManager bus) {
        this.api = api;
        this.prefs = prefs;
        this.store = store;
        this.poster = poster;
        this.bus = bus;
    }

    public void requestSubscriptions() {
        CurrentUser currentUser = api.getCurrentUser();

        // With no current user, nothing is sent and no error is raised.
        if (currentUser != null) {
            int userId = currentUser.getUserId();
            FetchAndCacheOperation operation = bus.createFetchSubscriptions(userId);
            poster.send(operation);
        }
    }

    public void updateEmailSubscription(boolean subscriptionState) {
        // Email updates use plan 201801, the same id hasSubscription looks for in the store.
        updateSubscription(subscriptionState, 201801);
    }

    /*package*/ void updateSubscription(boolean subscriptionState, int planId) {
        // Expects a signed-in user, unlike requestSubscriptions, which skips when there is none.
        int userId = api.getCurrentUser().getUserId();

        UpdateSubscription updateSubscription = bus.createUpdateSubscription(userId, planId, subscriptionState);

        poster.send(updateSubscription);
    }

    public void enableEmailSubscription() {
        // The flag is only ever set to true here; apply writes it in the background.
        prefs.edit().putBoolean("PREF_KEY_EMAIL_SUBSCRIPTION", true).apply();
    }

    public boolean isEmailSubscribed() {
        // Defaults to false when the flag was never stored.
        return prefs.getBoolean("PREF_KEY_EMAIL_SUBSCRIPTION", false);
    }

    public boolean hasSubscription() {
        return store.hasSubscription(201801);
    }

    public void clear() {
        // Clears only the repository; the email flag in preferences stays.
        store.clear();
    }

}
