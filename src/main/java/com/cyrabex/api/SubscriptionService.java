package com.cyrabex.api;

import com.cyrabex.api.entity.StatusRequest;
import com.cyrabex.api.response.BlankResponse;
import com.cyrabex.api.response.SubscriptionsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Api methods for observing changes of user's status.
 */
public interface SubscriptionService {

  /**
   * Return user's status subscription list.
   *
   * @param userId current user
   * @return User's subscription list
   */
  @GET("v1/subscription/{user_id}")
  Call<SubscriptionsResponse> getSubscription(@Path("user_id") int userId);

  /**
   * Deletes user's subscription.
   *
   * @param currentId current user ID
   * @param request subscription user details
   * @return response result
   */
  @HTTP(method = "DELETE", path = "v1/subscription/{user_id}", hasBody = true)
  Call<BlankResponse> deleteSubscription(@Path("user_id") int currentId,
      @Body StatusRequest request);

  /**
   * Creates subscription for changes in user's status.
   *
   * @param request subscription request
   * @return response result
   */
  @POST("v1/subscription")
  Call<BlankResponse> createSubscription(@Body StatusRequest request);
}
