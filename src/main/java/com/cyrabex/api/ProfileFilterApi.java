/*
 * Wraps PictureFilterService with synchronous calls: it lists profile filters, and adds or deletes
 * a picture filter for the current user. The add and delete operations take the user id from
 * UserRepositoryFacade at call time. Every method turns a non-2xx reply into a response built from
 * the HTTP code and reason phrase.
 */
package com.cyrabex.api;

import com.cyrabex.api.entity.FilterPicture;
import com.cyrabex.api.response.FiltersResponse;
import com.cyrabex.api.response.NullResponse;
import com.cyrabex.api.store.UserRepositoryFacade;

import java.io.IOException;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Api for picture filters of user's profile.
 */
public class ProfileFilterApi {

  private static final String TAG = ProfileFilterApi.class.getSimpleName();

  private final UserRepositoryFacade userCache;

  private final PictureFilterService service;

  public ProfileFilterApi(
      Retrofit retrofit,
      UserRepositoryFacade userCache) {
    this.userCache = userCache;
    // The Retrofit implementation is created once per instance and reused by all three methods.
    this.service = retrofit.create(PictureFilterService.class);
  }

  /**
   * Loads profile filters.
   */
  public FiltersResponse getProfileFilters() throws IOException {
    Response<FiltersResponse> response = service.getProfileFilters().execute();
    // The error body is not read, so any server-side status detail is dropped.
    return response.isSuccessful() ? response.body()
        : new FiltersResponse(response.code(), response.message());
  }

  /**
   * Adds picture filter for current user.
   */
  public NullResponse addPictureFilter(FilterPicture entity) throws IOException {
    // The id is read on each call, so it follows whoever is the current user. A null current user
    // makes this line throw NullPointerException before any request is sent.
    int id = userCache.getCurrentUser().getUserId();
    Response<NullResponse> response = service.addPictureFilter(id, entity).execute();
    return response.isSuccessful() ? response.body()
        : new NullResponse(response.code(), response.message());
  }

  /**
   * Deletes filter for specified picture.
   */
  public NullResponse deletePictureFilter(int pictureId) throws IOException {
    // The id comes from the cache rather than from a parameter, so callers can only delete filters
    // of the current user.
    int userId = userCache.getCurrentUser().getUserId();
    Response<NullResponse> response = service.deletePictureFilter(userId, pictureId).execute();
    return response.isSuccessful() ? response.body()
        : new NullResponse(response.code(), response.message());
  }
}
