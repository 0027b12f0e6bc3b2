/*
 * Retrofit declarations for the QuickBlox push endpoints: subscribing a device token, listing
 * subscriptions, deleting one by id, and creating a push event for users. Each form field is sent
 * under the bracketed name in its annotation, so the token goes out as
 * push_token[client_identification_sequence]; the Java parameter names play no part.
 */
package com.cyrabex.quickblox.chat.rest;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * This interface specifies REST API calls for the Push Notifications service
 */
public interface PushNotificationsRestService {

    /**
     * Every argument is a plain string; in subscribeToPushes the wrapper fixes the channel and
     * platform and reads the environment from resources.
     */
    @FormUrlEncoded
    @POST("/subscriptions.json")
    Call<List<SubscriptionResponse>> subscribe(
        @Field("notification_channels") String platform,
        @Field("push_token[client_identification_sequence]") String token,
        @Field("push_token[environment]") String qbEnvironment,
        @Field("device[platform]") String Android,
        @Field("device[udid]") String deviceID);

    @GET("/subscriptions.json")
    Call<List<SubscriptionResponse>> getSubscriptions();

    @DELETE("/subscriptions/{id}.json")
    Call<Void> unsubscribe(@Path("id") int subscriptionId);

    @FormUrlEncoded
    @POST("/events.json")
    Call<List<PushNotificationResponse>> sendPush(
        @Field("event[notification_type]") String pushType,
        @Field("event[environment]") String environment,
        @Field("event[user][ids]") String userId,
        @Field("event[message]") String message);
}
