/*
 * Gson model for a subscription response, exposing only the subscription's numeric id.
 */
package com.cyrabex.quickblox.chat.rest;

import com.google.gson.annotations.Expose;

public class SubscriptionResponse {

    @Expose
    Subscription subscription;

    public Subscription getSubscription() {
        return subscription;
    }

    public static class Subscription {
        public int getId() {
            return id;
        }

        @Expose
        int id;
    }
}
