/*
 * Toggles a filter on a picture. If the picture has no filter id, a FilterPicture linking filterId
 * and the picture is added; otherwise the picture's filter is deleted. After either call returns,
 * a get-user operation for the current user is run, whatever the response status was. Failures
 * give NullResponse -1 when offline or on IOException, and -2 otherwise.
 */
package com.cyrabex.operation;

import com.google.gson.Gson;
import com.cyrabex.ConnectivityChecker;
import com.cyrabex.api.ProfileFilterApi;
import com.cyrabex.api.entity.FilterPicture;
import com.cyrabex.api.entity.Picture;
import com.cyrabex.api.response.NullResponse;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.operation.cache.OperationCache;

import java.io.IOException;

public class UpdateProfileFilter extends ApiRequest {

    /**
     * Factory for follow-up operations; used here only to build the get-user refresh.
     */
    private final AccountManager taskRunner;

    private final ConnectivityChecker connectivity;
    private final ProfileFilterApi profileApi;
    private final UserRepositoryFacade sessionManager;
    private final Picture picture;
    private final int filterId;

    @Override public Object execute() {
        return performRequest();
    }

    UpdateProfileFilter(OperationCache operationCache,
                        Gson gson,
                        AccountManager taskRunner,
                        SafeEventBus bus,
                        ConnectivityChecker connectivity,
                        ProfileFilterApi apiClient,
                        UserRepositoryFacade sessionManager,
                        Picture picture,
                        int filterId) {
        super(operationCache, gson, bus);

        this.taskRunner = taskRunner;
        this.connectivity = connectivity;
        this.profileApi = apiClient;
        this.sessionManager = sessionManager;
        this.picture = picture;
        this.filterId = filterId;
    }

    @Override protected String getKey() {
        // The key uses only filterId, for example "update-profile-filter-3", so toggling the same
        // filter on different pictures shares a key.
        return "update-profile-filter-" + filterId;
    }

    public NullResponse performRequest() {
        NullResponse response;

        // Check for an internet connection
        if (!connectivity.isConnected()) {
            // The request couldn't be sent.
            response = new NullResponse(-1, "Connection error");
        } else {
            try {
                // A null filter id is what selects the add branch; any non-null value selects
                // removal.
                if (picture.getFilterId() == null) {
                    FilterPicture filterPicture =
                            new FilterPicture(filterId, picture.getPictureId());

                    response = profileApi.addPictureFilter(filterPicture);
                } else {
                    // Deletion is by picture id; filterId is not used on this branch.
                    response = profileApi.deletePictureFilter(picture.getPictureId());
                }

                // If this refresh throws, the API response already received is replaced by a -1 or
                // -2 failure response.
                scheduleUserTask();
            } catch (IOException e) {
                response = new NullResponse(-1, "Connection error");
            } catch (Exception e) {
                response = new NullResponse(-2, "Unknown error");
            }
        }

        return response;
    }

    /**
     * Reads the current user's id and calls run on a get-user operation built for it.
     */
    private void scheduleUserTask() {
        int userId = sessionManager.getCurrentUser().getUserId();

        taskRunner.createGetUserOperation(userId)
                .run();
    }
}
