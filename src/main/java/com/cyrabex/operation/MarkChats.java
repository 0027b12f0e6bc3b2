/*
 * Sends the whole chat list to the chat service in one call, marks as read in the local
 * ChatRepository only the ids the service returns, and wraps the outcome in a StringListResponse.
 * Since getParams is not overridden, ApiRequest keeps nothing in the operation cache while it
 * runs.
 */
package com.cyrabex.operation;

import com.google.gson.Gson;
import com.cyrabex.ConnectivityChecker;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.messaging.api.AbstractChatService;
import com.cyrabex.messaging.api.ChatException;
import com.cyrabex.messaging.entity.Chat;
import com.cyrabex.messaging.response.StringListResponse;
import com.cyrabex.messaging.storage.ChatRepository;
import com.cyrabex.operation.cache.OperationCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Marks chats as read on the chat server, then clears their unread counts locally. The response
 * carries the ids the server marked.
 */
public class MarkChats extends ApiRequest {

    private final ConnectivityChecker connectivity;
    private final ChatRepository chatStore;
    private final AbstractChatService chatApi;
    private final List<Chat> chats;

    @Override public Object execute() {
        return performRequest();
    }

    MarkChats(OperationCache operationCache,
              Gson gson,
              SafeEventBus bus,
              ConnectivityChecker connectivity,
              ChatRepository chatStore,
              AbstractChatService chatApi,
              List<Chat> chats) {
        super(operationCache, gson, bus);

        this.connectivity = connectivity;
        this.chatStore = chatStore;
        this.chatApi = chatApi;
        // Copied so later changes to the caller's list alter neither what is marked nor the key.
        this.chats = new ArrayList<>(chats);
    }

    @Override protected String getKey() {
        StringBuilder builder = new StringBuilder("mark-chats-");

        // Appends each id and a dash in list order: ids a and b give "mark-chats-a-b-", an empty
        // list "mark-chats-"; the same chats in another order give a different key.
        for (int i = 0; i < chats.size(); i++) {
            builder.append(chats.get(i).getId()).append('-');
        }

        return builder.toString();
    }

    public StringListResponse performRequest() {
        List<String> marked = new ArrayList<>();

        if (!connectivity.isConnected()) {
            // Offline gives code -1 with the empty list and makes no server call.
            return new StringListResponse(-1, "Connection error", marked);
        }
        try {
            marked = chatApi.markAsRead(chats);
            // Uses the server's list, not this.chats, so chats the server did not return stay
            // unread locally.
            chatStore.markRead(marked);
            return new StringListResponse(marked);
        } catch (ChatException e) {
            // If markAsRead throws, marked is still the empty list, so this failure carries no
            // ids.
            return new StringListResponse(-2, "Mark chats error", marked);
        }
    }
}
