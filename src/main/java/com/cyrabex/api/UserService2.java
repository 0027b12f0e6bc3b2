package com.cyrabex.api;

import com.cyrabex.api.entity.LocationRequest2;
import com.cyrabex.api.entity.MessageRequest;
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

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit endpoints for users. None of these paths contain "auth" or "keep-alive", so when they
 * pass through AuthTokenInterceptor, a token error triggers one session refresh and one retry. In
 * searchUsers every map entry becomes a query parameter, and Retrofit rejects null keys or values.
 * updateLocation uses PUT on the user resource itself. In deleteRelationship, relationship_id
 * carries the target user's id. All path values are ints, so nothing needs escaping.
 */
public interface UserService2 {

  /**
   * Loads user info.
   *
   * @param userId id of user on the remote side
   * @return group of user info
   */
  @GET("v1/users/{user_id}")
  Call<UserRelationshipResponse> getUser(@Path("user_id") int userId);

  /**
   * Loads list of users by relation.
   *
   * @param type type of relations
   * @param userId user id to read related users
   * @return list of related users
   */
  @GET("v1/users/{user_id}/relationships")
  Call<RelationshipsResponse> getRelationships(@Path("user_id") int userId, @Query("type") int type);

  /**
   * Send report on user.
   *
   * @param userId id of user to be reported
   * @param message a message from current user
   * @return response result
   */
  @POST("v1/users/{user_id}/reports")
  Call<PlaceholderResponse> reportUser(@Path("user_id") int userId, @Body MessageRequest message);

  /**
   * Updates location of user.
   *
   * @param userId id of user
   * @param request user's location
   * @return status result
   */
  @PUT("v1/users/{user_id}")
  Call<OkResponse> updateLocation(@Path("user_id") int userId, @Body LocationRequest2 request);

  /**
   * Updates current user's settings.
   *
   * @param userId id of user
   * @param request new settings
   * @return new user's settings
   */
  @PUT("v1/users/{user_id}/settings")
  Call<SettingsResponse> updateSettings(@Path("user_id") int userId,
      @Body SettingsRequest request);

  /**
   * Creates relation between current and specified user.
   *
   * @param userId id of user to link with
   * @param request request model
   * @return server reply
   */
  @POST("v1/users/{user_id}/relationships")
  Call<RelationshipResponse> createRelationship(@Path("user_id") int userId,
      @Body UserActivity request);

  /**
   * Loads user list using specified query.
   *
   * @param query parameters for query
   * @return list of users
   */
  @GET("v1/users")
  Call<PagedUsersResponse> searchUsers(@QueryMap Map<String, Object> query);

  /**
   * Deletes user from the server.
   *
   * @param userId id of user
   * @return server reply with id or status
   */
  @DELETE("v1/users/{user_id}")
  Call<UserIdResponse> deleteUser(@Path("user_id") int userId);

  /**
   * Deletes relationship to specified user.
   *
   * @param userId id of current user
   * @param targetId id of user to delete
   * @return server reply with id or status
   */
  @DELETE("v1/users/{user_id}/relationships/{relationship_id}")
  Call<UserInfoResponse> deleteRelationship(@Path("user_id") int userId,
      @Path("relationship_id") int targetId);

  /**
   * Load ids of users who are blocked by current user.
   */
  @GET("v1/users/{user_id}/blocks")
  Call<IdsResponse> getBlocks(@Path("user_id") int userId);

  /**
   * Deletes specified picture.
   */
  @DELETE("v1/users/{user_id}/pictures/{picture_id}")
  Call<ActionResponse> deletePicture(@Path("user_id") int userId,
      @Path("picture_id") int imageId);
}
