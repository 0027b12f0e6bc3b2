package com.cyrabex.subscription.store;

import com.cyrabex.api.entity.StatusRecord;

import java.util.List;

/**
 * Provides an interface to local storage for subscription data.
 */
public interface SubscriptionStore {

    /**
     * Get all subscriptions
     *
     * @return list of all subscriptions
     */
    List<StatusRecord> getAll();

    /**
     * Clear current subscriptions and replace with supplied subscriptions
     *
     * @param subscriptions new subscriptions
     */
    void replaceAll(StatusRecord[] subscriptions);

    /**
     * Removes all subscriptions
     */
    void clear();

}
