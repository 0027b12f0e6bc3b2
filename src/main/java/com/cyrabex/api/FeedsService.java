package com.cyrabex.api;

import com.cyrabex.api.response.FeedResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Performs api requests for user feed list.
 */
public interface FeedsService {

  /**
   * Returns feeds list.
   *
   * @return feeds by geohash and locale
   */
  @GET("v1/feeds")
  Call<FeedResponse> getFeeds(
      @Query("geohash") String geohash,
      @Query("locale") String locale);
}
