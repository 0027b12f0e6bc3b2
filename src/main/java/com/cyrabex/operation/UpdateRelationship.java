/*
 * Creates a relationship toward targetUserId through the user API and reflects the result on the
 * relationship's User object. When the API returns a relationship, the message dispatcher is told
 * about the change, with the user and the relationship type. In every case, including offline and
 * exception failures, the response receives the user and the requested subtype as its count before
 * being returned.
 */
package com.cyrabex.operation;

import com.google.gson.Gson;
import com.cyrabex.ConnectivityChecker;
import com.cyrabex.api.UserApi;
import com.cyrabex.api.entity.Relationship;
import com.cyrabex.api.entity.User;
import com.cyrabex.api.entity.UserActivity;
import com.cyrabex.api.response.RelationshipResponse;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.messaging.MessageDispatcher;
import com.cyrabex.operation.cache.OperationCache;

import java.io.IOException;

public class UpdateRelationship extends ApiRequest {

    private static final String TAG = UpdateRelationship.class.getSimpleName();

    private final ConnectivityChecker connectivity;
    private final UserApi userApi;
    private final MessageDispatcher relationshipNotifier;
    private final int targetUserId;
    private final UserActivity relationship;
    private final UserRepositoryFacade sessionManager;

    @Override public Object execute() {
        return performRequest();
    }

    UpdateRelationship(
            OperationCache operationCache,
            Gson gson,
            SafeEventBus bus,
            UserApi userApi,
            ConnectivityChecker connectivity,
            int targetUserId,
            UserActivity relationship,
            UserRepositoryFacade sessionManager,
            MessageDispatcher relationshipNotifier) {
        super(operationCache, gson, bus);

        this.userApi = userApi;
        this.connectivity = connectivity;
        this.targetUserId = targetUserId;
        this.relationship = relationship;
        this.sessionManager = sessionManager;
        this.relationshipNotifier = relationshipNotifier;
    }

    @Override protected String getKey() {
        // For example, target 7 with subtype 2 gives "update-relationship-7-2".
        return "update-relationship-" + targetUserId + "-" + relationship.getSubtype();
    }

    public RelationshipResponse performRequest() {
        RelationshipResponse response;

        // Read before the request so the user can be attached even to failure responses.
        User user = relationship.getUser();

        // Check for an internet connection
        if (!connectivity.isConnected()) {
            // The request couldn't be sent.
            response = new RelationshipResponse(-1, "Connection error");
        } else {
            try {
                response = userApi.createRelationship(targetUserId, relationship);

                // Notify that the relationship has been modified
                if (response.getRelationship() != null) {
                    // Only a response that contains a relationship triggers the notification; a
                    // response without one, successful or not, does not.
                    notifyRelationshipChanged();
                }
            } catch (IOException e) {
                response = new RelationshipResponse(-1, "Connection error");
            } catch (Exception e) {
                response = new RelationshipResponse(-2, "Unknown error");
            }
        }

        // Update the user's relationship data
        Relationship relationship = response.getRelationship();

        // When the response has no relationship, the user object is left as it was.
        if (relationship != null) {
            user.setToRelationship(relationship);
        }

        response.setUser(user);
        // The count is the subtype that was requested, not a value read from the server.
        response.setCount(this.relationship.getSubtype());

        return response;
    }

    private void notifyRelationshipChanged() {
        // The dispatcher receives the session manager along with the relationship's user and type.
        relationshipNotifier.handleMessage(
                sessionManager,
                relationship.getUser(),
                relationship.getType());
    }
}
