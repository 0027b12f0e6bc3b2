/*
 * Loads one page of chats from the chat service and drops chats whose last message is a flame sent
 * by the current user. When any chats remain, it also drops chats with matching badged users and
 * caches the result. Every response, success or error, echoes the offset. IOException and
 * ChatException are logged to analytics and give code -2, and other exceptions are not caught
 * here.
 */
package com.cyrabex.operation;

import com.cyrabex.ConnectivityChecker;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.entity.User;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.messaging.ChatMessageHelper;
import com.cyrabex.messaging.api.AbstractChatService;
import com.cyrabex.messaging.api.ChatException;
import com.cyrabex.messaging.entity.Chat;
import com.cyrabex.messaging.response.UnreadChatsResponse;
import com.cyrabex.messaging.storage.ChatRepository;
import com.cyrabex.operation.cache.OperationCache;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Get chats operation
 */
public class GetChatsOperation extends ApiRequest {

    private static final String TAG = GetChatsOperation.class.getSimpleName();

    private final int offset;
    private final int limit;
    private final ChatRepository chatCache;
    private final AbstractChatService chatApi;
    private final UserRepositoryFacade blockedUsers;
    private final UserDisplayHelper userBlocker;
    private final ConnectivityChecker connection;
    private final ChatMessageHelper chatFilter;
    private final AnalyticsTracker analytics;

    @Override
    public Object execute() {
        return getChats();
    }

    /**
     * Constructor
     * @param chatApi chat API
     * @param offset offset in fetching chats
     * @param limit number of chats
     */
    GetChatsOperation(final OperationCache cache, final com.google.gson.Gson gson,
            final SafeEventBus bus, final ConnectivityChecker connection,
            final UserRepositoryFacade blockedUsers, final UserDisplayHelper userBlocker,
            final ChatRepository chatCache, final AbstractChatService chatApi,
            final ChatMessageHelper chatFilter, final AnalyticsTracker analytics,
            final int offset, final int limit) {

        super(cache, gson, bus);

        this.connection = connection;
        this.blockedUsers = blockedUsers;
        this.userBlocker = userBlocker;
        this.chatCache = chatCache;
        this.chatApi = chatApi;
        this.chatFilter = chatFilter;
        this.analytics = analytics;

        this.offset = offset;
        this.limit = limit;
    }

    @Override
    protected String getKey() {
        // Offset and limit are both in the key, so every page gets its own key.
        return "get-chats-" + offset + "-" + limit;
    }

    public UnreadChatsResponse getChats() {
        UnreadChatsResponse result;

        // fail early when there is no connection
        if (!connection.isConnected()) {
            result = new UnreadChatsResponse(-1, "Connection error", offset);
        } else {
            try {
                // A null list from fetchChats becomes an empty list, so the size check below sees
                // 0.
                List<Chat> chats = filterVisibleChats(chatApi.fetchChats(offset, limit));

                // cache chats
                if (chats.size() > 0) {
                    // Blocking and caching run only for a non-empty page. An empty page still
                    // yields a success response with an empty list, and nothing is written to the
                    // cache.
                    chats = removeBlockedChats(chats);
                    chatCache.saveChats(chats);
                }

                result = new UnreadChatsResponse(chats, offset);
            } catch (IOException |ChatException e) {
                analytics.logException("GetChatsOperation", e);
                result = new UnreadChatsResponse(-2, "Get chats error", offset);
            }
        }

        return result;
    }

    private List<Chat> filterVisibleChats(final List<Chat> source) {
        final List<Chat> filtered = new ArrayList<>();

        if (source != null) {
            for (final Chat chat : source) {
                final boolean deleted = chatFilter.isCurrentUserChat(chat);
                // True only when the current user sent the last message and it is a flame. The
                // condition below then drops only that case; other chats of the user are kept.
                final boolean messageDeleted = deleted
                        && chatFilter.isFlameMessage(chat.getLastMessage());

                // Works out to !messageDeleted, since messageDeleted is true only when deleted is.
                if (!deleted || !messageDeleted) {
                    filtered.add(chat);
                }
            }
        }

        return filtered;
    }

    private List<Chat> removeBlockedChats(List<Chat> chats) {
        if (chats != null && chats.size() != 0) {
            // Users come from the repository passed in as blockedUsers. A null or empty list
            // returns the chats unchanged.
            final List<User> blocked = blockedUsers.getUsers();

            if (blocked != null && blocked.size() != 0) {
                // Both lists are copied, so the caller's chat list is not changed, and chats is
                // replaced only after the loop.
                final List<User> backup = new ArrayList<>(blocked);
                final List<Chat> filtered = new ArrayList<>(chats);

                for (int i = 0; i < filtered.size(); i++) {

                    final Chat chat = filtered.get(i);
                    boolean removed = false;
                    for (final User blockedUser : backup) {
                        // A match needs a non-null chat user, equal ids and hasGoldBadge returning
                        // true. For example, a listed user 7 without the badge leaves user 7's
                        // chat in place.
                        final boolean isSameUser = chat.getUser() != null
                                && chat.getUser().getUserId() == blockedUser.getUserId()
                                && userBlocker.hasGoldBadge(blockedUser);

                        if (isSameUser) {
                            // remove(chat) drops the first equal element. The break then stops the
                            // user scan, so each chat is removed at most once.
                            filtered.remove(chat);
                            removed = true;
                            // stay on this index, the next chat moved into it
                            i--;
                        }

                        if (removed) {
                            break;
                        }
                    }
                }

                chats = filtered;
            }
        }

        return chats;
    }
}
