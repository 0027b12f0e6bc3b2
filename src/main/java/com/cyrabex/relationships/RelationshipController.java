/*
 * Changes the current user's relationship with another user locally and reports each change as an
 * operation through requestSender. Adding or refreshing a relationship updates the target User's
 * stored relationship, then sends an UpdateRelationship carrying a UserActivity and the current
 * user's id from apiClient. Removing one sends a DeleteRelationshipOperation with the target
 * user's id, and nothing is sent when there is no relationship to remove. eventFactory builds both
 * kinds of operation.
 */
package com.cyrabex.relationships;

import com.cyrabex.api.entity.Relationship;
import com.cyrabex.api.entity.User;
import com.cyrabex.api.entity.UserActivity;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.DeleteRelationshipOperation;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.operation.UpdateRelationship;

public class RelationshipController {

    private final AccountManager eventFactory;
    private final RequestSender requestSender;
    private final UserRepositoryFacade apiClient;

    public RelationshipController(AccountManager eventFactory, RequestSender requestSender,
            UserRepositoryFacade apiClient) {
        this.eventFactory = eventFactory;
        this.requestSender = requestSender;
        this.apiClient = apiClient;
    }

    public void refreshRelationship(User user) {
        // With mode 0 only the default relationship is applied locally; no operation is sent.
        refreshRelationshipWithMode(user, 0);
    }

    public void refreshRelationshipForced(User user, boolean isFollowMode) {
        if (isFollowMode) {
            // Follow mode goes through the notifying path, creating a draft relationship if the
            // user has none of that type.
            sendRelationshipRequest(user, 200902, 2);
        } else {
            Relationship relationship = user.getToRelationship(200902);
            sendRelationshipEvent(user.getUserId(), relationship, user);
        }
    }

    private void refreshRelationshipWithMode(User user, int defaultRelationshipMode) {
        // Captured before the default is applied so the pre-default value can still be reported if
        // the default removes it.
        Relationship originalRelationship = user.getToRelationship(200902);
        if (defaultRelationshipMode != 1) {
            user.applyDefaultRelationship();
        }
        if (defaultRelationshipMode != 0) {
            if (user.getToRelationship(200902) == null) {
                sendRelationshipEvent(user.getUserId(), originalRelationship, user);
            } else {
                sendRelationshipRequest(user, 200902, 2);
            }
        }
    }

    public void blockUser(User user) {
        sendRelationshipRequestSilently(user, 200905, 3);
    }

    public void updateRelationship(User user, Relationship relationship) {
        // The local copy is dropped before the delete operation is sent, keyed by the
        // relationship's type and user id.
        user.removeFromRelationship(relationship.getTypeId(), relationship.getUserId());
        sendRelationshipEvent(user.getUserId(), relationship, user);
    }

    public void sendRelationshipRequest(User user, int relationshipType, int subtype) {
        applyRelationship(user, relationshipType, subtype, true);
    }

    public void sendRelationshipRequestSilently(User user, int relationshipType, int subtype) {
        applyRelationship(user, relationshipType, subtype, false);
    }

    private void applyRelationship(User user, int relationshipType, int subtype, boolean notifyChange) {
        if (user != null) {
            Relationship relationship = user.getToRelationship(relationshipType);
            if (relationship == null) {
                relationship = Relationship.createDraft();
            }
            relationship.setTypeId(relationshipType);
            // notifyChange is true for sendRelationshipRequest and false for the silent variant
            // used by blockUser.
            user.setRelationship(relationship, notifyChange);
            UserActivity activity = new UserActivity(user, relationshipType, subtype);
            // The operation carries the current user's id, while the target user travels inside
            // the activity.
            sendRelationshipNotification(apiClient.getCurrentUser().getUserId(), activity);
        }
    }

    private void sendRelationshipEvent(int userId, Relationship modifiedRelationship, User user) {
        if (modifiedRelationship != null) {
            DeleteRelationshipOperation event =
                    eventFactory.createDeleteOperation(userId, modifiedRelationship, user);
            requestSender.send(event);
        }
    }

    private void sendRelationshipNotification(int userId, UserActivity activity) {
        UpdateRelationship event = eventFactory.createUpdateOperation(userId, activity);
        requestSender.send(event);
    }

}
