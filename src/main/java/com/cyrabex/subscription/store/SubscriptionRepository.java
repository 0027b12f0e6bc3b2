/*
 * Writes go to both stores, while reads use only the primary store.
 */
package com.cyrabex.subscription.store;

import com.cyrabex.api.entity.StatusRecord;

import java.util.List;

/**
 * Provides cached access to Subscriptions
 */
public class SubscriptionRepository {

    private final SubscriptionStore primaryStore;
    private final SubscriptionStore secondaryStore;

    public SubscriptionRepository(SubscriptionStore primaryStore, SubscriptionStore secondaryStore) {
        this.primaryStore = primaryStore;
        this.secondaryStore = secondaryStore;
    }

    public void save(StatusRecord[] records) {
        if (records == null) {
            // A null save becomes an empty array, so both stores end up emptied.
            records = new StatusRecord[0];
        }
        primaryStore.replaceAll(records);
        secondaryStore.replaceAll(records);
    }

    public boolean hasSubscription(int subscriptionStatus) {
        List<StatusRecord> subscriptions = primaryStore.getAll();

        // Linear scan that returns on the first record whose status id matches, e.g. 201801.
        for (int i = 0, count = subscriptions.size(); i < count; ++i) {
            StatusRecord subscription = subscriptions.get(i);

            if (subscription.getStatusId() == subscriptionStatus) {
                return true;
            }
        }

        return false;
    }

    public void clear() {
        // The secondary store is cleared before the primary one.
        secondaryStore.clear();
        primaryStore.clear();
    }

}
