/*
 * Turns the users endpoints into blocking calls that return parsed bodies, and shares one error
 * path across them. Each method builds a Call with the api version read once at construction, runs
 * it, passes the Response through checkResponse and returns the body. Every catch block first
 * hands the exception to throwIfServerUnavailable, which walks the cause chain for connection
 * failures, and rethrows the original only if none is found. reportUser turns failures other than
 * connection errors into false instead of throwing.
 */
package com.cyrabex.users.rest;

import android.content.Context;

import com.google.common.collect.Lists;
import com.cyrabex.R;
import com.cyrabex.common.ServerUnavailableException;
import com.cyrabex.common.CyrabexException;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.filters.search.SearchFilter;
import com.cyrabex.objects.User;
import com.cyrabex.rest.response.UserByRelationResponse;
import com.cyrabex.rest.response.UserListResponse;
import com.cyrabex.strings.CyrabexError;
import com.cyrabex.user.entity.MeUser;
import com.cyrabex.user.rest.ReportUserRequest;
import com.cyrabex.user.rest.UserService;
import com.cyrabex.users.model.RelationshipCreateRequest;
import com.cyrabex.users.model.RelationshipCreateResponse;
import com.cyrabex.users.model.RelationshipDeleteResponse;
import com.cyrabex.users.model.RelationshipSetWithDirection;
import com.cyrabex.users.model.UserSummaryInfoUpdateResponse;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Blocking wrapper around UsersRestService. execute() runs each call synchronously, so callers
 * must stay off the main thread. A non-2xx reply becomes CyrabexException. Connection failures
 * become ServerUnavailableException.
 */
public class UsersRestServiceWrapper {
    /**
     * Used both as the chunk size in getUsersByIds and as the limit sent with each relationship
     * page.
     */
    public static final int MAX_USERS_PER_REQUEST = 50;

    private UsersRestService restService;
    private final String apiVersion;

    private ConfigStrings stringLoader;
    private UserService userService;

    /**
     * Package-private, so instances come from the factory. The version string is read from
     * resources once here and reused on every call.
     */
    UsersRestServiceWrapper(Context appContext, UsersRestService restService, UserService userService, ConfigStrings stringLoader) {
        this.restService = restService;
        this.userService  = userService;
        this.stringLoader = stringLoader;
        apiVersion = appContext.getString(R.string.api_version_noslash);
    }

    /**
     * Uses the HTTP status message as the exception text, so a 404 gives a CyrabexException
     * carrying that message and none of the response body.
     */
    private void checkResponse(Response<?> response) throws CyrabexException {
        if (!response.isSuccessful()) {
            throw new CyrabexException(response.message());
        }
    }

    public UserListResponse getUsers(int fromCursor, SearchFilter filter) throws IOException, CyrabexException {
        try {
            Response<UserListResponse> response = restService.getUsersFiltered(apiVersion, fromCursor, filter.toQueryParams()).execute();
            checkResponse(response);
            return response.body();
        } catch (Exception ex) {
            throwIfServerUnavailable(ex);
            throw ex;
        }
    }

    public UserListResponse getUsersByRelation(int fromCursor, RelationshipSetWithDirection relationshipSet) throws IOException, CyrabexException {
        try {
            Response<UserByRelationResponse> response = null;
            // Picks the overload. With a direction set, both direction and limit are sent; without
            // one, only limit is sent and no direction parameter reaches the URL.
            if(relationshipSet.hasDirection()) {
                response = restService.getUsersByMultipleRelationship(apiVersion, fromCursor, relationshipSet.getRelationshipCodes(), relationshipSet.getDirection().getQueryParamValue(), MAX_USERS_PER_REQUEST).execute();
            } else {
                response = restService.getUsersByMultipleRelationship(apiVersion, fromCursor, relationshipSet.getRelationshipCodes(), MAX_USERS_PER_REQUEST).execute();
            }
            checkResponse(response);
            return response.body();
        } catch (Exception ex) {
            throwIfServerUnavailable(ex);
            throw ex;
        }
    }

    /**
     * Splits ids into chunks of MAX_USERS_PER_REQUEST and joins the results in request order. For
     * 120 ids the loop requests [0,50), [50,100) and [100,120), which is three calls. An empty
     * list sends no request and returns an empty list. If any chunk fails, the users gathered so
     * far are dropped and the exception propagates.
     */
    public List<User> getUsersByIds(List<Integer> ids)throws IOException, CyrabexException{
        try {
            List<User> users = Lists.newArrayList();
            for (int attemptsMade = 0; attemptsMade<ids.size(); attemptsMade += MAX_USERS_PER_REQUEST) {
                // subList is a view backed by ids, so ids must not change size while the loop
                // runs.
                List<Integer> subIds = ids.subList(attemptsMade, Math.min(attemptsMade+MAX_USERS_PER_REQUEST, ids.size()));
                Response<UserListResponse> response = restService.getUsersByIds(apiVersion, subIds).execute();
                checkResponse(response);
                users.addAll(response.body().getUsers());
            }
            return users;
        } catch (Exception ex) {
            throwIfServerUnavailable(ex);
            throw  ex;
        }
    }

    public RelationshipCreateResponse createRelation(int senderId, RelationshipCreateRequest relationshipRequest) throws IOException, CyrabexException {
        try {
            Response<RelationshipCreateResponse> response = restService.createRelation(apiVersion, senderId, relationshipRequest).execute();
            checkResponse(response);
            return response.body();
        } catch (Exception ex) {
            throwIfServerUnavailable(ex);
            throw ex;
        }
    }

    public RelationshipDeleteResponse deleteRelation(int currentUserId, int deleteOnRecipient) throws IOException, CyrabexException {
        try {
            Response<RelationshipDeleteResponse> response = restService.deleteRelation(apiVersion, currentUserId, deleteOnRecipient).execute();
            checkResponse(response);
            return response.body();
        } catch (Exception ex) {
            throwIfServerUnavailable(ex);
            throw ex;
        }
    }

    public UserSummaryInfoUpdateResponse getUserDetails(int id) throws IOException, CyrabexException {
        try {
            Response<UserSummaryInfoUpdateResponse> response = restService.getUserDetails(apiVersion, id).execute();
            checkResponse(response);
            return response.body();
        } catch (Exception ex) {
            throwIfServerUnavailable(ex);
            throw ex;
        }
    }

    /**
     * Only the HTTP status decides the result: a 2xx gives true and any other status gives false
     * without throwing. Connection failures still raise ServerUnavailableException, and every
     * other exception falls through to return false.
     */
    public boolean reportUser(MeUser currentUser, User otherUser, String reason) throws ServerUnavailableException {
        try {
            int currentUserId = currentUser.getUserId();
            int otherUserId = otherUser.getUserId();
            Response<ResponseBody> response = restService.reportUser(apiVersion, currentUserId, new ReportUserRequest(otherUserId, reason)).execute();
            return response.isSuccessful();
        } catch (Exception ex) {
            throwIfServerUnavailable(ex);
        }
        return false;
    }

    /**
     * Delegates to UserService and makes no request here.
     */
    public String getToken() {
        return userService.getToken();
    }

    /**
     * Recurses through getCause() until it finds a ConnectException or UnknownHostException or
     * runs out of causes. An IOException wrapping a ConnectException is therefore still reported
     * as server unavailable. When nothing matches, it returns normally and the caller rethrows the
     * original exception.
     */
    private void throwIfServerUnavailable(Throwable ex) throws ServerUnavailableException {
        if (ex instanceof ConnectException || ex instanceof UnknownHostException) {
            throw new ServerUnavailableException(stringLoader.getError(CyrabexError.WEB_SERVER_UNAVAILABLE));
        } else if (ex.getCause() != null) {
            throwIfServerUnavailable(ex.getCause());
        }
    }
}
