/*
 * Fetches the relationships between the current user and a target user and stores any returned
 * array in the user repository under the target id. No connection or an IOException gives code -1,
 * and other exceptions give -2.
 */
package com.cyrabex.operation;

import com.cyrabex.ConnectivityChecker;
import com.cyrabex.api.UserApi;
import com.cyrabex.api.entity.Relationship;
import com.cyrabex.api.response.RelationshipsResponse;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.operation.cache.OperationCache;

import java.io.IOException;

/**
 * Get relationship operation
 */
public class GetRelationshipOperation extends ApiRequest {

    private static final String TAG = GetRelationshipOperation.class.getSimpleName();

    private final int currentUserId;
    private final int targetUserId;
    private final UserRepositoryFacade userCache;
    private final UserApi relationshipApi;
    private final ConnectivityChecker connection;

    @Override
    public Object execute() {
        return getRelationship();
    }

    /**
     * Constructor
     * @param cache operation cache
     * @param gson object serializer
     * @param bus event bus
     * @param relationshipApi user API
     * @param userCache user datastore
     * @param connection connectivity checker
     * @param targetUserId relationship target user id
     */
    GetRelationshipOperation(final OperationCache cache, final com.google.gson.Gson gson,
            final SafeEventBus bus, final UserApi relationshipApi,
            final ConnectivityChecker connection, final UserRepositoryFacade userCache,
            final int targetUserId) {

        super(cache, gson, bus);

        this.relationshipApi = relationshipApi;
        this.connection = connection;
        this.userCache = userCache;

        // Read once here, so getCurrentUser must return a user at construction, and later calls
        // use that id even if the current user changes.
        this.currentUserId = userCache.getCurrentUser().getUserId();
        this.targetUserId = targetUserId;
    }

    @Override
    protected String getKey() {
        // Both ids are in the key, so the same target seen by another current user gets its own
        // key.
        return "get-relationship-" + currentUserId + "-" + targetUserId;
    }

    public RelationshipsResponse getRelationship() {
        RelationshipsResponse result;

        // fail early when there is no connection
        if (!connection.isConnected()) {
            result = new RelationshipsResponse(-1, "Connection error");
        } else {
            try {
                // Whenever the array is not null it is saved, whether or not the response reports
                // success.
                result = relationshipApi.getRelationships(this.currentUserId, targetUserId);
                final Relationship[] relationships = result.getRelationships();

                if (relationships != null) {
                    userCache.saveRelationships(targetUserId, relationships);
                }
            } catch (IOException e) {
                result = new RelationshipsResponse(-1, "Connection error");
            } catch (Exception e) {
                result = new RelationshipsResponse(-2, "Unknown error");
            }
        }

        return result;
    }
}
