/*
 * Deletes a user profile through the user API when a connection is available and returns the API's
 * UserIdResponse. No connection and IOException both give status -1, and any other exception gives
 * -2. Each failure response carries profileId, so a caller can tell which profile failed. The
 * cache key depends on profileId alone; for example, profile 42 gives "delete-profile-42".
 */
package com.cyrabex.operation;

import com.google.gson.Gson;
import com.cyrabex.ConnectivityChecker;
import com.cyrabex.api.UserApi;
import com.cyrabex.api.response.UserIdResponse;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.operation.cache.OperationCache;

import java.io.IOException;

public class DeleteProfile extends ApiRequest {

    private static final String TAG = DeleteProfile.class.getSimpleName();

    private final ConnectivityChecker connectivity;
    private final UserApi userApi;
    private final int profileId;

    @Override public Object execute() {
        return performRequest();
    }

    DeleteProfile(
            OperationCache operationCache,
            Gson gson,
            SafeEventBus bus,
            UserApi userApi,
            ConnectivityChecker connectivity,
            int profileId) {
        super(operationCache, gson, bus);

        this.userApi = userApi;
        this.connectivity = connectivity;
        this.profileId = profileId;
    }

    @Override protected String getKey() {
        return "delete-profile-" + profileId;
    }

    public UserIdResponse performRequest() {
        UserIdResponse response;

        // Check for an internet connection
        if (!connectivity.isConnected()) {
            // The request couldn't be sent.
            response = new UserIdResponse(-1, "Connection error", profileId);
        } else {
            try {
                // The API response is returned unchanged, including any non-success status it
                // reports.
                response = userApi.deleteUser(profileId);
            } catch (IOException e) {
                response = new UserIdResponse(-1, "Connection error", profileId);
            } catch (Exception e) {
                response = new UserIdResponse(-2, "Unknown error", profileId);
            }
        }

        return response;
    }
}
