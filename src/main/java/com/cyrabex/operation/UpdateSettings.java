/*
 * Saves a user's settings through the user API and returns its SettingsResponse. No request is
 * made while offline. Offline and IOException give status -1, and any other exception gives -2.
 * Unlike the sibling operations in this package, its constructor is public.
 */
package com.cyrabex.operation;

import com.google.gson.Gson;
import com.cyrabex.ConnectivityChecker;
import com.cyrabex.api.UserApi;
import com.cyrabex.api.entity.Settings;
import com.cyrabex.api.response.SettingsResponse;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.operation.cache.OperationCache;

import java.io.IOException;

public class UpdateSettings extends ApiRequest {

    private final ConnectivityChecker connectivity;
    private final UserApi userApi;
    private final int userId;
    private final Settings settings;

    @Override public Object execute() {
        return performRequest();
    }

    public UpdateSettings(OperationCache operationCache,
                          Gson gson,
                          SafeEventBus bus,
                          ConnectivityChecker connectivity,
                          UserApi userApi,
                          int userId,
                          Settings settings) {
        super(operationCache, gson, bus);

        this.connectivity = connectivity;
        this.userApi = userApi;
        this.userId = userId;
        this.settings = settings;
    }

    @Override protected String getKey() {
        // The key comes from Settings.toString alone, without userId, so identical settings for
        // different users share a key.
        return "update-settings-" + settings.toString();
    }

    public SettingsResponse performRequest() {
        SettingsResponse response;

        // Check for an internet connection
        if (!connectivity.isConnected()) {
            // The request couldn't be sent.
            response = new SettingsResponse(-1, "Connection error");
        } else {
            try {
                // Returned unchanged, including any non-success status from the API.
                response = userApi.updateSettings(userId, settings);
            } catch (IOException e) {
                response = new SettingsResponse(-1, "Connection error");
            } catch (Exception e) {
                response = new SettingsResponse(-2, "Unknown error");
            }
        }

        return response;
    }
}
