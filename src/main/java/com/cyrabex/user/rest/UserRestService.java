/*
 * Declares the Retrofit endpoints that act on the signed-in account: authentication, the profile
 * and settings, keep-alive and stats, password tokens, AWS identity, media and location. Each path
 * begins with an api_version segment that the caller fills in. Endpoints that touch one user also
 * take that user's int id as the {id} segment. Each method only builds a Call, which does nothing
 * until it is executed.
 */
package com.cyrabex.user.rest;

import com.cyrabex.api.entity.ApiCredentials;
import com.cyrabex.api.entity.LocationRequest2;
import com.cyrabex.api.entity.SettingsRequest;
import com.cyrabex.keepalive.KeepAliveResponse;
import com.cyrabex.objects.UserUpdateRequest;
import com.cyrabex.photos.entity.MediaUpload;
import com.cyrabex.photos.entity.Picture;
import com.cyrabex.photos.rest.AWSIdentityResponse;
import com.cyrabex.photos.rest.PictureResponse;
import com.cyrabex.photos.rest.VideoResponse;
import com.cyrabex.user.entity.UserAuthResponse;
import com.cyrabex.user.entity.UserStats;
import com.cyrabex.users.model.UserSummaryInfoUpdateResponse;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * The app server's calls for the logged-in user. Replies that carry the user or the settings use
 * the login reply's shape ({status,user,settings,...}).
 */
public interface UserRestService {

    /**
     * Email login posts the body through Retrofit's configured converter and parses the reply as
     * UserAuthResponse.
     */
    @POST("{api_version}/auth")
    Call<UserAuthResponse> login(@Path("api_version") String apiVersion,
                                 @Body LoginAndPasswordLoginRequest request);

    /**
     * Facebook has its own auth path, and UserRestServiceWrapper sends each FacebookLoginRequest
     * here for both login and sign-up.
     */
    @POST("{api_version}/auth/facebook")
    Call<UserAuthResponse> loginWithFacebook(@Path("api_version") String apiVersion,
                                             @Body FacebookLoginRequest request);

    /**
     * Sign-up is a POST to the users collection, and its reply has the same type as a login reply.
     */
    @POST("{api_version}/users")
    Call<UserAuthResponse> signup(@Path("api_version") String apiVersion,
                                  @Body SignupWithLoginAndPasswordRequest request);

    /**
     * updateLocation uses this same PUT path with a different body, so both calls update the same
     * resource.
     */
    @PUT("{api_version}/users/{id}")
    Call<UserAuthResponse> updateUser(@Path("api_version") String apiVersion, @Path("id") int userId,
                                      @Body UserUpdateRequest request);

    /**
     * The field name becomes a path segment, so Retrofit URL-encodes it; a name containing a slash
     * cannot add segments.
     */
    @DELETE("{api_version}/users/{id}/profile/{field}")
    Call<UserAuthResponse> resetProfileField(@Path("api_version") String apiVersion,
                                             @Path("id") int userId, @Path("field") String field);

    /**
     * Settings are written with PUT and read with GET on the same path.
     */
    @PUT("{api_version}/users/{id}/settings")
    Call<UserAuthResponse> updateSettings(@Path("api_version") String apiVersion,
                                          @Path("id") int userId, @Body SettingsRequest request);

    @GET("{api_version}/users/{id}/settings")
    Call<UserAuthResponse> loadSettings(@Path("api_version") String apiVersion,
                                        @Path("id") int userId);

    /**
     * Sends neither a user id nor a body.
     */
    @PUT("{api_version}/keep-alive")
    Call<KeepAliveResponse> keepAlive(@Path("api_version") String apiVersion);

    @GET("{api_version}/stats")
    Call<UserStats> getUserStats(@Path("api_version") String apiVersion);

    @GET("{api_version}/users/{id}")
    Call<UserSummaryInfoUpdateResponse> getUserDetails(@Path("api_version") String apiVersion,
                                                       @Path("id") int userId);

    /**
     * Posts the email with the app's credentials to the tokens collection, and the reply holds the
     * reset token.
     */
    @POST("{api_version}/users/tokens")
    Call<ForgotPasswordResponse> restorePassword(@Path("api_version") String apiVersion,
                                                 @Body ApiCredentials credentials);

    @GET("{api_version}/aws/identity")
    Call<AWSIdentityResponse> getAwsIdentity(@Path("api_version") String apiVersion);

    /**
     * Picture and video uploads take the same MediaUpload body; the wrapper picks the route by
     * media type.
     */
    @POST("{api_version}/users/{id}/pictures")
    Call<PictureResponse> uploadPicture(@Path("api_version") String apiVersion, @Path("id") int userId,
                                        @Body MediaUpload request);

    @POST("{api_version}/users/{id}/video")
    Call<VideoResponse> uploadVideo(@Path("api_version") String apiVersion, @Path("id") int userId,
                                    @Body MediaUpload request);

    @PUT("{api_version}/users/{id}/pictures/{picture_id}")
    Call<PictureResponse> updatePicture(@Path("api_version") String apiVersion, @Path("id") int userId,
                                        @Path("picture_id") int pictureId, @Body Picture picture);

    /**
     * Deletes return the raw ResponseBody unparsed, which the caller must close to release the
     * connection.
     */
    @DELETE("{api_version}/users/{id}/pictures/{picture_id}")
    Call<ResponseBody> deletePicture(@Path("api_version") String apiVersion, @Path("id") int userId,
                                     @Path("picture_id") int pictureId);

    @DELETE("{api_version}/users/{id}/video/{video_id}")
    Call<ResponseBody> deleteVideo(@Path("api_version") String apiVersion, @Path("id") int userId,
                                   @Path("video_id") int videoId);

    /**
     * This is the same PUT as updateUser, but the body carries only a location and the reply is
     * left as a raw body.
     */
    @PUT("{api_version}/users/{id}")
    Call<ResponseBody> updateLocation(@Path("api_version") String apiVersion, @Path("id") int userId,
                                      @Body LocationRequest2 request);
}
