/*
 * Injects a RelationshipsChangedReceiver's two fields from stored providers; injectMembers
 * delegates to injectFields, which rejects null and then sets relationships and updater from one
 * fresh get() each.
 */
package com.cyrabex.bus;

import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.RequestSender;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RelationshipsChangedReceiver_MembersInjector
        implements MembersInjector<RelationshipsChangedReceiver> {
    private final Provider<AccountManager> relationshipsProvider;

    private final Provider<RequestSender> updaterProvider;

    public RelationshipsChangedReceiver_MembersInjector(
            Provider<AccountManager> relationshipsProvider,
            Provider<RequestSender> updaterProvider) {
        // Asserts run only with assertions enabled, so these null checks may be skipped at
        // runtime.
        assert relationshipsProvider != null;
        this.relationshipsProvider = relationshipsProvider;
        assert updaterProvider != null;
        this.updaterProvider = updaterProvider;
    }

    /**
     * Static factory that only wraps the constructor.
     */
    public static MembersInjector<RelationshipsChangedReceiver> create(
            Provider<AccountManager> relationshipsProvider,
            Provider<RequestSender> updaterProvider) {
        return new RelationshipsChangedReceiver_MembersInjector(relationshipsProvider, updaterProvider);
    }

    @Override
    public void injectMembers(RelationshipsChangedReceiver instance) {
        injectFields(instance);
    }

    public void injectFields(RelationshipsChangedReceiver instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection call fetches from the providers again, so a reused receiver gets whatever
        // instances they return at that moment.
        instance.relationships = relationshipsProvider.get();
        instance.updater = updaterProvider.get();
    }
}
