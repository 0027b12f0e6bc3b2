/*
 * Declares the single feedback endpoint, a POST with a JSON body.
 */
package com.cyrabex.api;

import com.cyrabex.api.entity.FeedbackRequest;
import com.cyrabex.api.response.AckResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FeedbackService {

  @POST("v1/feedback")
  Call<AckResponse> sendFeedback(@Body FeedbackRequest request);

}
