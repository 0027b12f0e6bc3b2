/*
 * Sends a user's location to the user API and returns its OkResponse. The connectivity check comes
 * first, so no request is made while offline. Offline and IOException both give status -1, and any
 * other exception gives -2. The failure responses carry neither the user id nor the location.
 */
package com.cyrabex.operation;

import com.google.gson.Gson;
import com.cyrabex.ConnectivityChecker;
import com.cyrabex.api.UserApi;
import com.cyrabex.api.entity.Location;
import com.cyrabex.api.response.OkResponse;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.operation.cache.OperationCache;

import java.io.IOException;

public class UpdateLocation extends ApiRequest {

    private static final String TAG = UpdateLocation.class.getSimpleName();

    private final ConnectivityChecker connectivity;
    private final UserApi locationApi;
    private final int userId;
    private final Location location;

    @Override public Object execute() {
        return performRequest();
    }

    UpdateLocation(
            OperationCache operationCache,
            Gson gson,
            SafeEventBus bus,
            ConnectivityChecker connectivity,
            UserApi userApi,
            int userId,
            Location location) {
        super(operationCache, gson, bus);

        this.connectivity = connectivity;
        this.locationApi = userApi;
        this.userId = userId;
        this.location = location;
    }

    @Override protected String getKey() {
        // The key depends on Location.toString, so for the same user, two locations whose strings
        // are equal share a key.
        return "update-location-" + userId + "-" + location.toString();
    }

    public OkResponse performRequest() {
        OkResponse response;

        // Check for an internet connection
        if (!connectivity.isConnected()) {
            // The request couldn't be sent.
            response = new OkResponse(-1, "Connection error");
        } else {
            try {
                // Returned as it is; a non-success status from the API is not converted here.
                response = locationApi.updateLocation(userId, location);
            } catch (IOException e) {
                response = new OkResponse(-1, "Connection error");
            } catch (Exception e) {
                response = new OkResponse(-2, "Unknown error");
            }
        }

        return response;
    }
}
