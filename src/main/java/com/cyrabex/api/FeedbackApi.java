/*
 * Sends user feedback through FeedbackService with a synchronous call and wraps HTTP failures in
 * an AckResponse.
 */
package com.cyrabex.api;

import com.cyrabex.api.entity.FeedbackRequest;
import com.cyrabex.api.response.AckResponse;

import java.io.IOException;

import retrofit2.Response;
import retrofit2.Retrofit;

public class FeedbackApi {

  private static final String TAG = FeedbackApi.class.getSimpleName();

  private final FeedbackService service;

  public FeedbackApi(Retrofit retrofit) {
    this.service = retrofit.create(FeedbackService.class);
  }

  public AckResponse sendFeedback(FeedbackRequest request) throws IOException {
    Response<AckResponse> response = service.sendFeedback(request).execute();
    // Unlike AuthApi, the error body is not parsed; a failure carries only the HTTP code and
    // reason phrase.
    return response.isSuccessful() ? response.body()
        : new AckResponse(response.code(), response.message());
  }

}
