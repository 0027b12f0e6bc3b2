package com.cyrabex.operation;

import com.cyrabex.ConnectivityChecker;
import com.cyrabex.api.UserApi;
import com.cyrabex.api.entity.Relationship;
import com.cyrabex.api.entity.User;
import com.cyrabex.api.response.UserInfoResponse;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.operation.cache.OperationCache;

import java.io.IOException;

/**
 * Operation that removes a relationship
 */
public class DeleteRelationshipOperation extends ApiRequest {

    /**
     * Unused in the shown code.
     */
    private static final String TAG = DeleteRelationshipOperation.class.getSimpleName();

    private final int userId;
    private final Relationship relationship;
    private final User user;
    private final UserApi api;
    private final ConnectivityChecker connection;

    @Override
    public Object execute() {
        return deleteRelationship();
    }

    /**
     * Constructor
     * @param cache operation cache
     * @param bus event bus
     * @param api API
     * @param userId user id
     * @param relationship relationship for given user, may be null
     * @param user user
     */
    DeleteRelationshipOperation(final OperationCache cache, final com.google.gson.Gson gson,
            final SafeEventBus bus, final UserApi api, final ConnectivityChecker connection,
            final int userId, final Relationship relationship, final User user) {
        super(cache, gson, bus);

        this.api = api;
        this.connection = connection;
        this.userId = userId;
        this.user = user;

        if (relationship != null) {
            // Holds a new Relationship built from the argument rather than the caller's instance,
            // so both the key and the restore use what was passed here.
            this.relationship = new Relationship(relationship);
        } else {
            this.relationship = null;
        }
    }

    @Override
    protected String getKey() {
        if (relationship == null) {
            // A null relationship still gets a distinct key per user.
            return "delete-relationship-" + userId + "-is-null";
        } else {
            return "delete-relationship-" + userId + "-" +
                    relationship.getRelationshipId() + "-" + relationship.getTypeId();
        }
    }

    public UserInfoResponse deleteRelationship() {
        UserInfoResponse result;

        // fail early when there is no connection
        if (!connection.isConnected()) {
            result = new UserInfoResponse(-1, "Connection error");
            // Every failure path puts the relationship back on the user. When it is null, null is
            // what gets set.
            restoreRelationship();
        } else if (relationship == null) {
            result = new UserInfoResponse(-2, "Unknown error as relationship is null");
            restoreRelationship();
        } else {
            try {
                result = api.deleteRelationship(userId, relationship.getRelationshipId());
                // The local user is changed only after the server reports success. Any exception
                // skips this step and restores instead.
                if (result.isSuccess()) {
                    user.removeToRelationship(relationship.getTypeId());
                }
            } catch (IOException e) {
                result = new UserInfoResponse(-1, "Connection error");
                restoreRelationship();
            } catch (Exception e) {
                result = new UserInfoResponse(-2, "Unknown error");
                restoreRelationship();
            }
        }

        // add user to response
        result.setUser(user);
        // The count carries the relationship type id. It is left unset when there is no
        // relationship.
        if (relationship != null) {
            result.setCount(relationship.getTypeId());
        }

        return result;
    }

    /**
     * Undoes an optimistic removal by setting the stored relationship back on the user.
     */
    private void restoreRelationship() {
        // assume failure and restore relationship
        user.setToRelationship(relationship);
    }
}
