/*
 * Fetches the subscriptions of one user id and saves them to the subscription repository, but only
 * when the response reports success. No connection or an IOException gives code -1, and any other
 * exception gives -2.
 */
package com.cyrabex.operation;

import com.cyrabex.ConnectivityChecker;
import com.cyrabex.api.SubscriptionApi;
import com.cyrabex.api.response.SubscriptionsResponse;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.operation.cache.OperationCache;
import com.cyrabex.subscription.store.SubscriptionRepository;

import java.io.IOException;

/**
 * Fetch and cache subscriptions operation
 */
public class FetchAndCacheOperation extends ApiRequest {

    private static final String TAG = FetchAndCacheOperation.class.getSimpleName();

    private int userId;
    private final SubscriptionRepository store;
    private final SubscriptionApi api;
    private final ConnectivityChecker connection;

    @Override
    public Object execute() {
        return fetchAndCache();
    }

    FetchAndCacheOperation(final SafeEventBus bus, final com.google.gson.Gson gson,
            final OperationCache cache, final SubscriptionApi api,
            final ConnectivityChecker connection, final SubscriptionRepository store,
            final  int userId) {
        super(cache, gson, bus);

        this.api = api;
        this.connection = connection;
        this.store = store;
        this.userId = userId;
    }

    @Override
    protected String getKey() {
        // Returns null instead of a key built from the user id, so the id has no part in the key.
        return null;
    }

    public SubscriptionsResponse fetchAndCache() {
        SubscriptionsResponse result;

        // fail early when there is no connection
        if (!connection.isConnected()) {
            result = new SubscriptionsResponse(-1, "Connection error");
        } else {
            try {
                // An unsuccessful response is returned exactly as received and leaves the store
                // untouched.
                result = api.getSubscription(this.userId);

                if (result.isSuccess()) {
                    store.save(result.getSubscriptions());
                }
            } catch (IOException e) {
                result = new SubscriptionsResponse(-1, "Connection error");
            } catch (Exception e) {
                result = new SubscriptionsResponse(-2, "Unknown error");
            }
        }

        return result;
    }
}
