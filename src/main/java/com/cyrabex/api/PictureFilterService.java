package com.cyrabex.api;

import com.cyrabex.api.entity.FilterPicture;
import com.cyrabex.api.response.FiltersResponse;
import com.cyrabex.api.response.NullResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Performs api requests related to picture filters.
 */
public interface PictureFilterService {

  /**
   * Loads filters which are allowed to use for user's profiles.
   *
   * @return list of filters
   */
  @GET("v1/profilefilters")
  Call<FiltersResponse> getProfileFilters();

  /**
   * Deletes filter for user's picture.
   *
   * @param userId id of user
   * @param pictureId id of picture
   * @return response status
   */
  @DELETE("v1/users/{user_id}/picturefilters/{picture_id}")
  Call<NullResponse> deletePictureFilter(@Path("user_id") int userId,
      @Path("picture_id") int pictureId);

  /**
   * Adds filter for user's picture.
   *
   * @param userId id of user
   * @return response status
   */
  @POST("v1/users/{user_id}/picturefilters")
  Call<NullResponse> addPictureFilter(@Path("user_id") int userId, @Body FilterPicture pictureFilter);
}
