/*
 * Lists, creates and deletes a user's status subscriptions through SubscriptionService, executing
 * each call synchronously. Failures become response objects carrying the HTTP code and reason
 * phrase, and the error body is never parsed. Create and delete build the same StatusRequest from
 * the user id and the target id.
 */
package com.cyrabex.api;

import com.cyrabex.api.entity.StatusRequest;
import com.cyrabex.api.response.BlankResponse;
import com.cyrabex.api.response.SubscriptionsResponse;

import java.io.IOException;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Api methods for subscribing to changes of user's status.
 * <p>
 * See documentation of Api in {@link SubscriptionService}.
 * </p>
 */
public class SubscriptionApi {

  private static final String TAG = SubscriptionApi.class.getSimpleName();

  private final SubscriptionService service;

  public SubscriptionApi(Retrofit retrofit) {
    this.service = retrofit.create(SubscriptionService.class);
  }

  /**
   * Loads user's subscriptions.
   */
  public SubscriptionsResponse getSubscription(int userId) throws IOException {
    Response<SubscriptionsResponse> response = service.getSubscription(userId).execute();
    // A 2xx reply with no body returns null rather than an error response.
    return response.isSuccessful() ? response.body()
        : new SubscriptionsResponse(response.code(), response.message());
  }

  /**
   * Creates subscription on events related to user.
   */
  public BlankResponse createSubscription(int userId, int targetId) throws IOException {
    // The POST path holds no id, so both ids travel only in this body.
    StatusRequest request = new StatusRequest(userId, targetId);
    Response<BlankResponse> response = service.createSubscription(request).execute();
    return response.isSuccessful() ? response.body()
        : new BlankResponse(response.code(), response.message());
  }

  /**
   * Deletes subscription.
   */
  public BlankResponse deleteSubscription(int userId, int targetId) throws IOException {
    StatusRequest request = new StatusRequest(userId, targetId);
    // userId is sent twice, once in the path and once inside the body, through a DELETE that
    // carries a body.
    Response<BlankResponse> response = service.deleteSubscription(userId, request).execute();
    return response.isSuccessful() ? response.body()
        : new BlankResponse(response.code(), response.message());

  }
}
