/*
 * Subscribes a user to a plan or unsubscribes them, depending on the subscribe flag. After a
 * successful change, it fetches the user's current subscriptions and saves them in the local
 * repository. The returned BlankResponse is the result of the create or delete call. A refresh
 * fetch that reports failure is ignored and leaves that result unchanged. Offline and IOException
 * give -1, and any other exception gives -2.
 */
package com.cyrabex.operation;

import com.google.gson.Gson;
import com.cyrabex.ConnectivityChecker;
import com.cyrabex.api.SubscriptionApi;
import com.cyrabex.api.response.BlankResponse;
import com.cyrabex.api.response.SubscriptionsResponse;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.operation.cache.OperationCache;
import com.cyrabex.subscription.store.SubscriptionRepository;

import java.io.IOException;

public class UpdateSubscription extends ApiRequest {

    private static final String TAG = UpdateSubscription.class.getSimpleName();

    private final ConnectivityChecker connectivity;
    private final SubscriptionApi subscriptionApi;
    private final SubscriptionRepository subscriptionStore;
    private int userId;
    private int planId;
    private boolean subscribe;

    @Override public Object execute() {
        return performRequest();
    }

    UpdateSubscription(OperationCache operationCache,
                       Gson gson,
                       SafeEventBus bus,
                       SubscriptionApi subscriptionApi,
                       ConnectivityChecker connectivity,
                       SubscriptionRepository subscriptionStore,
                       int userId,
                       int planId,
                       boolean subscribe) {
        super(operationCache, gson, bus);

        this.subscriptionApi = subscriptionApi;
        this.connectivity = connectivity;
        this.subscriptionStore = subscriptionStore;
        this.userId = userId;
        this.planId = planId;
        this.subscribe = subscribe;
    }

    @Override protected String getKey() {
        // For example, plan 5 with subscribe true gives "5-true". userId is not part of the key.
        String type = "" + planId + "-" + subscribe;

        return "update-subscriptio-" + type;
    }

    public BlankResponse performRequest() {
        BlankResponse response;

        // Check for an internet connection
        if (!connectivity.isConnected()) {
            // The request couldn't be sent.
            response = new BlankResponse(-1, "Connection error");
        } else {
            try {
                if (subscribe) {
                    response = subscriptionApi.createSubscription(userId, planId);
                } else {
                    response = subscriptionApi.deleteSubscription(userId, planId);
                }

                // Only a successful change triggers the refresh, so the local store is not touched
                // after a failed request.
                if (response.isSuccess()) {
                    SubscriptionsResponse subscriptionResponse =
                            subscriptionApi.getSubscription(userId);

                    if (subscriptionResponse.isSuccess()) {
                        subscriptionStore.save(subscriptionResponse.getSubscriptions());
                    }
                }
            } catch (IOException e) {
                // An IOException thrown by the refresh fetch also replaces a successful change
                // result with -1.
                response = new BlankResponse(-1, "Connection error");
            } catch (Exception e) {
                response = new BlankResponse(-2, "Unknown error");
            }
        }

        return response;
    }
}
