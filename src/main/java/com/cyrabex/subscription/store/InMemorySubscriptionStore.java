/*
 * List-backed store. getAll returns the live list itself, so callers see later replaceAll and
 * clear calls, and any edits they make change the store.
 */
package com.cyrabex.subscription.store;

import com.cyrabex.api.entity.StatusRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InMemorySubscriptionStore implements SubscriptionStore {

    private final List<StatusRecord> subscriptions = new ArrayList<>();

    @Override
    public List<StatusRecord> getAll() {
        return subscriptions;
    }

    @Override
    public void replaceAll(StatusRecord[] subscriptions) {
        // Clearing first makes this a replacement rather than an append.
        clear();
        this.subscriptions.addAll(Arrays.asList(subscriptions));
    }

    @Override
    public void clear() {
        subscriptions.clear();
    }

}
