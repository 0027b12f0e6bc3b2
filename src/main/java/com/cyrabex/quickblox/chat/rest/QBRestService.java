/*
 * Retrofit declarations for the QuickBlox chat REST calls: creating, listing, fetching and
 * deleting dialogs, paging message history, counting unread messages, marking messages read and
 * opening a session. Lists are paged with skip and limit query parameters and parsed into this
 * package's Gson response classes.
 */
package com.cyrabex.quickblox.chat.rest;

import com.cyrabex.quickblox.chat.entity.QBDialog;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * This interface specifies REST API calls for the chat service for QuickBlox
 */
public interface QBRestService {

    /**
     * Field names that can be passed as sort_desc, so getDialogs(DATE_LAST_MESSAGE_SENT_PARAM, 0,
     * 100) asks for dialogs ordered by last message date, descending.
     */
    String DATE_SENT_PARAM = "date_sent";
    String DATE_LAST_MESSAGE_SENT_PARAM = "last_message_date_sent";

    /* -------------------
       Dialogs functionality
       ------------------- */
    @FormUrlEncoded
    @POST("/chat/Dialog.json")
    Call<QBDialog> createDialog(@Field("type") int type, @Field("occupants_ids") List<Integer> occupantsIds);

    @GET("/chat/Dialog.json")
    Call<DialogsResponse> getDialogs(@Query("sort_desc") String sort, @Query("skip") int skip, @Query("limit") int limit);

    @GET("/chat/Dialog.json")
    Call<DialogsResponse> getDialogById(@Query("_id[in]") String id);

    /**
     * Returns no body, so the outcome is known only from the HTTP status.
     */
    @DELETE("/chat/Dialog/{dialog_id}.json")
    Call<Void> deletedDialog(@Path("dialog_id") String dialog_id);

    /* -------------------
       Messages functionality
       ------------------- */
    @GET("/chat/Message.json")
    Call<ChatMessagesResponse> getMessagesDontMarkRead(@Query("chat_dialog_id") String dialogId,
                                               @Query("sort_desc") String sort, @Query("limit") int limit, @Query("skip") int skip, @Query("mark_as_read") int markRead);

    /**
     * Sends a fixed QB-Token header value, and its form fields come from a map of the shape that
     * CreateSessionRequest.getParams builds.
     */
    @FormUrlEncoded
    @Headers("QB-Token:AUTHORIZATION_NOT_REQUIRED")
    @POST("/session.json")
    Call<QBSessionResponse> getSession(@FieldMap Map<String, Object> password);

    @GET("/chat/Message/unread.json")
    Call<UnreadMessagesCountResponse> getUnreadMessagesCount();

    /**
     * Sends the dialog id and read flag as query parameters only, with no request body.
     */
    @PUT("/chat/Message.json")
    Call<Void> setMessagesRead(@Query("chat_dialog_id") String id, @Query("read") int read);
}
