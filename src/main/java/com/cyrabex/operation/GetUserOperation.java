/*
 * Fetches one user with their relationships and applies the relationships to the user. It rewrites
 * type 200906 to 200904 in the response's list, then stores the user. When the fetched user is the
 * current user, a CurrentUser built from the stored current user and the fetched one is saved to
 * the repository and through the auth policy. Otherwise the user is saved as an ordinary user.
 * Media is then rebuilt with that same-user flag, and the user and requested id are set on the
 * response.
 */
package com.cyrabex.operation;

import com.cyrabex.ConnectivityChecker;
import com.cyrabex.api.UserApi;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.entity.CurrentUser;
import com.cyrabex.api.entity.Relationship;
import com.cyrabex.api.entity.User;
import com.cyrabex.api.response.UserRelationshipResponse;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.operation.cache.OperationCache;
import com.cyrabex.session2.AuthPolicy;

import java.io.IOException;
import java.util.List;

/**
 * Get user operation
 */
public class GetUserOperation extends ApiRequest {

    private static final String TAG = GetUserOperation.class.getSimpleName();

    private final int userId;
    private final AccountManager taskRunner;
    private final UserApi relationshipApi;
    private final UserRepositoryFacade currentUserStore;
    private final UserDisplayHelper userFilter;
    private final ConnectivityChecker connection;
    private final AuthPolicy userEvents;

    @Override
    public Object execute() {
        return getUser();
    }

    /**
     * Constructor
     * @param cache operation cache
     * @param taskRunner background task runner
     * @param gson object serializer
     * @param bus event bus
     * @param relationshipApi user API
     * @param connection connectivity checker
     * @param currentUserStore user datastore
     */
    GetUserOperation(final OperationCache cache, final AccountManager taskRunner,
            final com.google.gson.Gson gson,final SafeEventBus bus,
            final UserApi relationshipApi, final ConnectivityChecker connection,
            final UserRepositoryFacade currentUserStore, final UserDisplayHelper userFilter,
            final AuthPolicy userEvents,final int userId) {

        super(cache, gson, bus);

        this.taskRunner = taskRunner;
        this.relationshipApi = relationshipApi;
        this.connection = connection;
        this.currentUserStore = currentUserStore;
        this.userFilter = userFilter;
        this.userEvents = userEvents;

        this.userId = userId;
    }

    @Override
    protected String getKey() {
        return "get-user-" + userId;
    }

    public UserRelationshipResponse getUser() {
        UserRelationshipResponse result;

        // fail early when there is no connection
        if (!connection.isConnected()) {
            result = new UserRelationshipResponse(-1, "Connection error", userId);
        } else {
            try {
                result = relationshipApi.getUser(userId);

                final User user = result.getUser();
                // The loop below needs this list to be non-null, and a null list throws there and
                // ends as code -2.
                final List<Relationship> relationships = result.getRelationships();

                // Runs before the rewrite loop, so it sees type 200906, and the loop then edits
                // these same Relationship objects in the response list.
                userFilter.applyRelationship(result.getRelationships(), user);

                // change relationship type 200906 to 200904
                for (int i = 0; i < relationships.size(); i++) {
                    final Relationship relationship = relationships.get(i);

                    // For example, a relationship of type 200906 becomes 200904, and every other
                    // type is left alone.
                    if (200906 == relationship.getTypeId()) {
                        relationship.setTypeId(200904);
                    }
                }

                if (user != null) {
                    final CurrentUser current = currentUserStore.getCurrentUser();
                    // getCurrentUser must return a user, and sameness is decided by id alone.
                    final boolean sameUser = current.getUserId() == user.getUserId();

                    // call to proper store
                    if (sameUser) {
                        final CurrentUser self = new CurrentUser(current, user);

                        // update local user
                        currentUserStore.saveCurrentUser(self);

                        // The merged user is written to both the user repository and the auth
                        // policy, in that order.
                        userEvents.saveUser(self);
                    } else {
                        currentUserStore.saveUser(user);
                    }

                    // Runs after the user was saved, so the stored user is saved before its media
                    // is rebuilt.
                    user.rebuildOrderedMedia(sameUser);

                    // set user back after building media
                    result.setCount(userId);
                    // When the response has no user, neither the count nor the user is set and the
                    // response is returned as received.
                    result.setUser(user);
                }
            } catch (IOException e) {
                result = new UserRelationshipResponse(-1, "Connection error", userId);
            } catch (Exception e) {
                result = new UserRelationshipResponse(-2, "Unknown error", userId);
            }
        }

        return result;
    }
}
