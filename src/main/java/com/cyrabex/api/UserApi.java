package com.cyrabex.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.cyrabex.api.entity.FeedQuery;
import com.cyrabex.api.entity.Location;
import com.cyrabex.api.entity.LocationRequest2;
import com.cyrabex.api.entity.MessageRequest;
import com.cyrabex.api.entity.PageWindow;
import com.cyrabex.api.entity.Settings;
import com.cyrabex.api.entity.SettingsRequest;
import com.cyrabex.api.entity.UserActivity;
import com.cyrabex.api.response.ActionResponse;
import com.cyrabex.api.response.IdsResponse;
import com.cyrabex.api.response.OkResponse;
import com.cyrabex.api.response.PagedUsersResponse;
import com.cyrabex.api.response.PlaceholderResponse;
import com.cyrabex.api.response.RelationshipResponse;
import com.cyrabex.api.response.RelationshipsResponse;
import com.cyrabex.api.response.SettingsResponse;
import com.cyrabex.api.response.UserIdResponse;
import com.cyrabex.api.response.UserInfoResponse;
import com.cyrabex.api.response.UserRelationshipResponse;
import com.cyrabex.common.api.response.ApiResponse;
import com.cyrabex.common.api.response.ApiStatus;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * User, relationship, settings and picture calls. Only getUser reads the server status from the
 * error body. The other methods report the HTTP code and reason phrase.
 */
public class UserApi {

  private static final String TAG = UserApi.class.getSimpleName();

  private final UserService2 service;

  private final Gson gson;

  public UserApi(Retrofit retrofit, Gson gson) {
    this.service = retrofit.create(UserService2.class);
    this.gson = gson;
  }

  /**
   * Same fallback as in AuthApi: the parsed ApiResponse status when an error body exists and
   * holds a parsable status, otherwise the HTTP code and reason phrase.
   */
  private ApiStatus parseError(Response response) throws IOException {
    ResponseBody responseBody = response.errorBody();
    ApiStatus fallback = new ApiStatus(response.code(), response.message());
    if (responseBody == null) {
      return fallback;
    }
    try {
      ApiResponse parsed = gson.fromJson(responseBody.string(), ApiResponse.class);
      return parsed == null || parsed.getStatus() == null ? fallback : parsed.getStatus();
    } catch (JsonParseException e) {
      return fallback;
    }
  }

  /**
   * Search users.
   *
   * @param query parameters for query
   * @return result of search
   */
  public PagedUsersResponse searchUsers(FeedQuery query) throws IOException {
    // query.toMap() becomes the query parameters. A failed page keeps its window and the query
    // itself, e.g. from 40 with limit 20, so the caller can tell which page failed.
    Response<PagedUsersResponse> response = service.searchUsers(query.toMap()).execute();
    return response.isSuccessful() ? response.body()
        : new PagedUsersResponse(
            response.code(),
            response.message(),
            new PageWindow(query.getFrom(), query.getLimit()),
            query
        );
  }

  /**
   * Loads info about user.
   *
   * @param userId id of user on the remote side
   * @return group of user info
   */
  public UserRelationshipResponse getUser(int userId) throws IOException {
    // A failure keeps the requested userId so callers can tell which user failed to load.
    Response<UserRelationshipResponse> response = service.getUser(userId).execute();
    if (response.isSuccessful()) {
      return response.body();
    }
    ApiStatus status = parseError(response);
    return new UserRelationshipResponse(
        status.getCode(),
        status.getMessage(),
        userId
    );
  }

  /**
   * Creates link between current user and some other user.
   *
   * @param userId id of user to link with
   * @param activity request including link type
   * @return server reply or error
   */
  public RelationshipResponse createRelationship(int userId, UserActivity activity)
      throws IOException {
    // Here userId is the other user and goes into the path. The link type travels in the activity
    // body.
    Response<RelationshipResponse> response = service.createRelationship(userId, activity).execute();
    return response.isSuccessful() ? response.body()
        : new RelationshipResponse(response.code(), response.message());
  }

  /**
   * Loads list of users related to source user.
   *
   * @param userId id of source user
   * @param linkType type of relation to filter
   * @return list of related users
   */
  public RelationshipsResponse getRelationships(int userId, int linkType)
      throws IOException {
    // linkType is sent as the "type" query parameter.
    Response<RelationshipsResponse> response = service.getRelationships(userId, linkType).execute();
    return response.isSuccessful() ? response.body()
        : new RelationshipsResponse(response.code(), response.message());
  }

  /**
   * Deletes relationship between users.
   *
   * @param userId id of source user
   * @param targetId id of target user
   * @return server reply or error
   */
  public UserInfoResponse deleteRelationship(int userId, int targetId) throws IOException {
    // targetId fills the relationship_id path segment.
    Response<UserInfoResponse> response = service.deleteRelationship(userId, targetId).execute();
    return response.isSuccessful() ? response.body()
        : new UserInfoResponse(response.code(), response.message());
  }

  /**
   * Updates user's location.
   *
   * @param userId id of user
   * @param locationRequest user's new location
   * @return status result
   */
  public OkResponse updateLocation(int userId, Location locationRequest)
      throws IOException {
    // The Location is wrapped in LocationRequest2 and sent with PUT on the user resource itself,
    // not on a location sub-path.
    LocationRequest2 request = new LocationRequest2(locationRequest);
    Response<OkResponse> response = service.updateLocation(userId, request).execute();
    return response.isSuccessful() ? response.body()
        : new OkResponse(response.code(), response.message());
  }

  /**
   * Deletes user's account on remote server.
   *
   * @param userId id of user to delete
   * @return response result
   */
  public UserIdResponse deleteUser(int userId) throws IOException {
    // A failure still reports which userId was targeted.
    Response<UserIdResponse> response = service.deleteUser(userId).execute();
    return response.isSuccessful() ? response.body()
        : new UserIdResponse(response.code(), response.message(), userId);
  }

  /**
   * Updates user's settings on backend side.
   *
   * @param userId id of user
   * @param settings new settings for user
   * @return updated user's settings
   */
  public SettingsResponse updateSettings(int userId, Settings settings)
      throws IOException {
    // Settings are wrapped in SettingsRequest before sending, and the reply carries the settings.
    Response<SettingsResponse> response = service.updateSettings(userId, new SettingsRequest(settings)).execute();
    return response.isSuccessful() ? response.body()
        : new SettingsResponse(response.code(), response.message());
  }

  /**
   * Send the report on a user.
   *
   * @param userId id of user to be reported
   * @param message message from current user to report user
   * @return response result
   */
  public PlaceholderResponse reportUser(int userId, MessageRequest message) throws IOException {
    Response<PlaceholderResponse> response = service.reportUser(userId, message).execute();
    return response.isSuccessful() ? response.body()
        : new PlaceholderResponse(response.code(), response.message());
  }

  /**
   * Loads identifiers of users who are blocked by current user.
   */
  public IdsResponse getBlocks(int userId) throws IOException {
    Response<IdsResponse> response = service.getBlocks(userId).execute();
    return response.isSuccessful() ? response.body()
        : new IdsResponse(response.code(), response.message());
  }

  /**
   * Deletes specified picture.
   */
  public ActionResponse deletePicture(int userId, int imageId) throws IOException {
    Response<ActionResponse> response = service.deletePicture(userId, imageId).execute();
    return response.isSuccessful() ? response.body()
        : new ActionResponse(response.code(), response.message());
  }
}
