/*
 * Blocks a list of users for the current user: for each user it creates a relationship through the
 * user API, then deletes the local chat with that user. Users recognised as internal senders are
 * skipped completely. The list is copied at construction, so later changes by the caller affect
 * neither the work nor the cache key. Any failure produces a UsersResponse with status -1 or -2
 * that carries the whole list, while users handled before the failure stay blocked.
 */
package com.cyrabex.operation;

import com.google.gson.Gson;
import com.cyrabex.ConnectivityChecker;
import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.api.UserApi;
import com.cyrabex.api.entity.User;
import com.cyrabex.api.entity.UserActivity;
import com.cyrabex.api.response.RelationshipResponse;
import com.cyrabex.api.response.UsersResponse;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.messaging.entity.Chat;
import com.cyrabex.messaging.storage.ChatRepository;
import com.cyrabex.operation.cache.OperationCache;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BlockUsers extends ApiRequest {

    private static final String TAG = BlockUsers.class.getSimpleName();

    private final UserRepositoryFacade sessionManager;
    private final ChatRepository chatStore;
    private final UserApi userApi;
    private final ConnectivityChecker connectivity;
    private final List<User> users;

    @Override public Object execute() {
        return performRequest();
    }

    BlockUsers(OperationCache operationCache,
               Gson gson,
               SafeEventBus bus,
               UserRepositoryFacade sessionManager,
               ChatRepository chatStore,
               UserApi userApi,
               ConnectivityChecker connectivity,
               List<User> users) {
        super(operationCache, gson, bus);

        this.sessionManager = sessionManager;
        this.chatStore = chatStore;
        this.userApi = userApi;
        this.connectivity = connectivity;
        this.users = new ArrayList<>(users);
    }

    /**
     * Built from each user's toString. For example, users a and b give "block-users-a-b-", with a
     * trailing dash.
     */
    @Override protected String getKey() {
        StringBuilder builder = new StringBuilder("block-users-");

        for (int i = 0; i < users.size(); i++) {
            builder.append(users.get(i)).append('-');
        }

        return builder.toString();
    }

    public UsersResponse performRequest() {
        UsersResponse response;

        // Check for an internet connection
        if (!connectivity.isConnected()) {
            // The request couldn't be sent.
            response = new UsersResponse(-1, "Connection error", users);
        } else {
            // The current user is read once before the loop; if that read throws, the generic -2
            // response is returned.
            try {
                // Hide the user
                int currentUserId = sessionManager.getCurrentUser().getUserId();

                for (int i = 0, size = users.size(); i < size; i++) {
                    User user = users.get(i);

                    // Internal senders get neither a remote relationship nor chat removal.
                    if (!AccengageManager.isInternalSender(user.getUserId())) {
                        UserActivity relationship =
                                new UserActivity(user, 200901, 0);
                        RelationshipResponse relationshipResponse =
                                userApi.createRelationship(currentUserId, relationship);

                        // A 400 status is not treated as a failure
                        if (!relationshipResponse.isSuccess() &&
                                relationshipResponse.getStatus().getCode() != 400) {
                            // Throwing IOException ends the loop, so later users are not
                            // processed, and it routes to the -1 response below.
                            throw new IOException("Blocking failed for user " +
                                    user.getProfileMetaData().getName());
                        }

                        // Local chat removal happens only after the remote call succeeded or
                        // answered 400.
                        removeChatForUser(user.getUserId());
                    }
                }

                // The success response also carries the full list, including any skipped internal
                // senders.
                response = new UsersResponse(users);
            } catch (IOException e) {
                response = new UsersResponse(-1, "Connection error", users);
            } catch (Exception e) {
                response = new UsersResponse(-2, "Unknown error", users);
            }
        }

        return response;
    }

    /**
     * Scans the stored chats for one whose user has this id. Because the loop breaks at the first
     * match, at most one chat per user is removed.
     */
    private void removeChatForUser(int userId) {
        List<Chat> chats = chatStore.getChats();
        List<Chat> chatToRemove = new ArrayList<>();

        for (int i = 0, size = chats.size(); i < size; i++) {
            Chat chat = chats.get(i);

            if (userId == chat.getUser().getUserId()) {
                chatToRemove.add(chat);
                break;
            }
        }

        // removeChats is not called when no chat matched.
        if (chatToRemove.size() > 0) {
            chatStore.removeChats(chatToRemove);
        }
    }
}
