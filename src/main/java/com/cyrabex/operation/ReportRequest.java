/*
 * Sends a report about userId with the reason wrapped in a MessageRequest and returns the API's
 * PlaceholderResponse, or one built locally on failure. Since getParams is not overridden, nothing
 * is kept in the operation cache while it runs.
 */
package com.cyrabex.operation;

import com.google.gson.Gson;
import com.cyrabex.ConnectivityChecker;
import com.cyrabex.api.UserApi;
import com.cyrabex.api.entity.MessageRequest;
import com.cyrabex.api.response.PlaceholderResponse;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.operation.cache.OperationCache;

import java.io.IOException;

/**
 * Reports a user with the reporting user's reason. Failures come back as a PlaceholderResponse
 * with code -1 for connection problems or -2 otherwise.
 */
public class ReportRequest extends ApiRequest {

    private final ConnectivityChecker connectivity;
    private final UserApi userApi;
    private final int userId;
    private final String reason;

    @Override public Object execute() {
        return performRequest();
    }

    ReportRequest(OperationCache operationCache,
                  Gson gson,
                  SafeEventBus bus,
                  ConnectivityChecker connectivity,
                  UserApi userApi,
                  int userId,
                  String reason) {
        super(operationCache, gson, bus);

        this.connectivity = connectivity;
        this.userApi = userApi;
        this.userId = userId;
        this.reason = reason;
    }

    @Override protected String getKey() {
        // User 42 gives "report-user-42"; the reason is not part of the key, so two reports on one
        // user share it.
        return "report-user-" + userId;
    }

    public PlaceholderResponse performRequest() {
        // Checked first, so offline gives -1 without sending a request.
        if (!connectivity.isConnected()) {
            return new PlaceholderResponse(-1, "Connection error");
        }
        try {
            return userApi.reportUser(userId, new MessageRequest(reason));
        } catch (IOException e) {
            return new PlaceholderResponse(-1, "Connection error");
        } catch (Exception e) {
            return new PlaceholderResponse(-2, "Unknown error");
        }
    }
}
