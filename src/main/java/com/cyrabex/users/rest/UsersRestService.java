/*
 * Declares the Retrofit endpoints for the users API. Each method only builds a Call, and nothing
 * is sent until the caller runs execute() or enqueue() on it. Every path begins with the
 * api_version segment, so callers pass the same version string on each call. Several methods hit
 * the same GET users endpoint and differ only in which query parameters they attach.
 */
package com.cyrabex.users.rest;

import com.cyrabex.rest.response.UserByRelationResponse;
import com.cyrabex.rest.response.UserListResponse;
import com.cyrabex.user.entity.Settings;
import com.cyrabex.user.rest.ReportUserRequest;
import com.cyrabex.users.model.RelationshipCreateRequest;
import com.cyrabex.users.model.RelationshipCreateResponse;
import com.cyrabex.users.model.RelationshipDeleteResponse;
import com.cyrabex.users.model.UserSummaryInfoUpdateResponse;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface UsersRestService {
    /**
     * Creates a relationship owned by user_id. The request body is serialized by whatever
     * converter the Retrofit instance was built with.
     */
    @POST("{api_version}/users/{user_id}/relationships")
    Call<RelationshipCreateResponse> createRelation(@Path("api_version") String apiVersion, @Path("user_id") int userId,
                                                    @Body RelationshipCreateRequest relationshipRequest);

    /**
     * Removes one relationship of user_id, addressed by the relationship_id path segment.
     */
    @DELETE("{api_version}/users/{user_id}/relationships/{relationship_id}")
    Call<RelationshipDeleteResponse> deleteRelation(@Path("api_version") String apiVersion, @Path("user_id") int userId,
                                                    @Path("relationship_id") int relationshipId);

    @GET("{api_version}/users/{id}")
    Call<UserSummaryInfoUpdateResponse> getUserDetails(@Path("api_version") String apiVersion, @Path("id") int id);

    /**
     * Plain listing page: from is the paging cursor, and online and pictures are sent as ints, so
     * these flags travel as numbers, not booleans.
     */
    @GET("{api_version}/users")
    Call<UserListResponse> getUsers(@Path("api_version") String apiVersion,
                                    @Query("from") int fromCursor,
                                    @Query("online") int justOnline,
                                    @Query("pictures") int containingPicture);

    /**
     * Retrofit expands a List query into one qb_user_id[] pair per element, so the URL grows with
     * the list. The wrapper caps each call at fifty ids.
     */
    @GET("{api_version}/users")
    Call<UserListResponse> getUsersByIds(@Path("api_version") String apiVersion,
                                    @Query("qb_user_id[]") List<Integer> ids);

    @GET("{api_version}/users")
    Call<UserListResponse> getUsersByRelationship(@Path("api_version") String apiVersion,
                                               @Query("from") int fromCursor,
                                               @Query("relationship") int relationshipCode);

    /**
     * Same as the overload above, but it also sends direction and limit. The shorter form leaves
     * both parameters out of the URL.
     */
    @GET("{api_version}/users")
    Call<UserListResponse> getUsersByRelationship(@Path("api_version") String apiVersion,
                                                  @Query("from") int fromCursor,
                                                  @Query("relationship") int relationshipCode,
                                                  @Query("direction") int direction,
                                                  @Query("limit") int limit);

    /**
     * Each entry of filters becomes its own query parameter next to from, using the string form of
     * its value.
     */
    @GET("{api_version}/users")
    Call<UserListResponse> getUsersFiltered(@Path("api_version") String apiVersion,
                                            @Query("from") int fromCursor,
                                            @QueryMap Map<String, Object> filters);

    /**
     * Takes the relationship codes as one String, so several codes go in a single parameter.
     * Replies are read as UserByRelationResponse, which the wrapper returns as a UserListResponse.
     */
    @GET("{api_version}/users")
    Call<UserByRelationResponse> getUsersByMultipleRelationship(@Path("api_version") String apiVersion,
                                                                @Query("from") int fromCursor,
                                                                @Query("relationship") String relationshipCodes,
                                                                @Query("limit") int limit);

    @GET("{api_version}/users")
    Call<UserByRelationResponse> getUsersByMultipleRelationship(@Path("api_version") String apiVersion,
                                                                @Query("from") int fromCursor,
                                                                @Query("relationship") String relationshipCodes,
                                                                @Query("direction") int direction,
                                                                @Query("limit") int limit);

    @POST("{api_version}/users/{id}/reports")
    Call<ResponseBody> reportUser(@Path("api_version") String apiVersion,
                                  @Path("id") int userId,
                                  @Body ReportUserRequest body);

    @PUT("{api_version}/users/{id}/settings")
    Call<ResponseBody> updateSettings (@Path ("api_version") String apiVersion,
                                       @Path ("id") int id,
                                       @Query ("settings") Settings body);

}
