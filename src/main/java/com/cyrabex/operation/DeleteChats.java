/*
 * Deletes chats optimistically: performRequest first removes them from local storage, then deletes
 * them remotely. It calls rollback when there is no connection or when the chat service throws
 * ChatException. A chat with id "999" is not sent to the service; its messages are archived
 * through the tracker and it is dropped from the list instead. getKey and getParams describe the
 * operation by chat ids for the operation cache.
 */
package com.cyrabex.operation;

import com.google.gson.Gson;
import com.cyrabex.ConnectivityChecker;
import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.messaging.api.AbstractChatService;
import com.cyrabex.messaging.api.ChatException;
import com.cyrabex.messaging.entity.Chat;
import com.cyrabex.messaging.response.ChatListResponse;
import com.cyrabex.messaging.storage.ChatRepository;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.operation.cache.OperationCache;
import com.cyrabex.operation.cache.body.ChatsAddParams;
import com.cyrabex.operation.cache.body.OperationParams;

import java.util.ArrayList;
import java.util.List;

public class DeleteChats extends ApiRequest {

    private static final String TAG = DeleteChats.class.getSimpleName();

    private final ConnectivityChecker connectivity;
    private final ChatRepository chatStore;
    private final AbstractChatService chatApi;
    private final AccengageManager chatTracker;
    private final List<Chat> chats;

    @Override public Object execute() {
        return performRequest();
    }

    DeleteChats(OperationCache operationCache,
                Gson gson,
                SafeEventBus bus,
                ConnectivityChecker connectivity,
                ChatRepository chatStore,
                AbstractChatService chatApi,
                AccengageManager chatTracker,
                List<Chat> chats) {
        super(operationCache, gson, bus);

        this.connectivity = connectivity;
        this.chatStore = chatStore;
        this.chatApi = chatApi;
        this.chatTracker = chatTracker;
        // Copied because removeGeneralChat removes entries from this list.
        this.chats = new ArrayList<>(chats);
    }

    @Override protected String getKey() {
        // For example, ids a and b give "delete-chats-a-b-".
        StringBuilder builder = new StringBuilder("delete-chats-");

        for (int i = 0; i < chats.size(); i++) {
            builder.append(chats.get(i).getId()).append('-');
        }

        return builder.toString();
    }

    public ChatListResponse performRequest() {
        // Delete chats from local storage
        chatStore.removeChats(chats);

        ChatListResponse response;

        // Check for an internet connection
        if (!connectivity.isConnected()) {
            // The request couldn't be sent.
            rollback();
            response = new ChatListResponse(-1, "Connection error", chats);
        } else {
            try {
                // Runs before deleteChats so the special chat is left out of the remote call.
                // Removing it changes the list, which later getKey and getParams calls also see.
                removeGeneralChat();
                chatApi.deleteChats(chats);

                response = new ChatListResponse(chats);
            } catch (ChatException e) {
                // The chats couldn't be removed remotely.
                rollback();
                // Only ChatException is caught here; other exceptions propagate to the caller
                // without a rollback.
                response = new ChatListResponse(-2, "Get chats error", chats);
            }
        }

        return response;
    }

    private void removeGeneralChat() {
        // Only the first matching chat is removed and the loop stops at once, so the index shift
        // caused by remove does not matter.
        for (int i = 0; i < chats.size(); i++) {
            Chat chat = chats.get(i);
            String chatId = chat.getId();

            if (chatId.equals("999")) {
                chatTracker.archiveMessages();
                chats.remove(i);
                break;
            }
        }
    }

    @Override protected OperationParams getParams() {
        // The params carry the list as it is at call time, which omits the special chat once
        // performRequest has passed removeGeneralChat.
        return new ChatsAddParams(getKey(), getGson(), chats);
    }
}
