package com.cyrabex.api;

import com.cyrabex.api.response.FeedResponse;

import java.io.IOException;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Service used for loading feeds.
 * <p>
 * See {@linkplain FeedsService} for api documentation.
 * </p>
 */
public class FeedsApi {

  private final FeedsService service;

  public FeedsApi(Retrofit retrofit) {
    this.service = retrofit.create(FeedsService.class);
  }

  /**
   * Loads feeds matching to specified geohash and locale.
   */
  public FeedResponse getFeeds(String geohash, String locale) throws IOException {
    // Both values are sent as query parameters. A failure yields a FeedResponse with the HTTP code
    // and reason phrase, not the parsed error body.
    Response<FeedResponse> response = service.getFeeds(geohash, locale).execute();
    return response.isSuccessful() ? response.body()
        : new FeedResponse(response.code(), response.message());
  }
}
