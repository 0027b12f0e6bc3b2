/*
 * Loads the messages of one chat between the from and to indexes and returns them with the from
 * index. No connection gives code -1. A null list or a ChatException gives -2 with "Get chats
 * error". Other exceptions leave getMessages uncaught.
 */
package com.cyrabex.operation;

import com.cyrabex.ConnectivityChecker;
import com.cyrabex.messaging.api.AbstractChatService;
import com.cyrabex.messaging.api.ChatException;
import com.cyrabex.messaging.entity.Chat;
import com.cyrabex.messaging.response.MessageListResponse;
import com.cyrabex.messaging.storage.ChatRepository;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.operation.cache.OperationCache;

import java.util.List;

/**
 * Get messages operation
 */
public class GetMessagesOperation extends ApiRequest {

    private static final String TAG = GetMessagesOperation.class.getSimpleName();

    private final Chat chat;
    private final int from;
    private final int to;
    private final ChatRepository chatCache;
    private final AbstractChatService chatApi;
    private final ConnectivityChecker connection;

    @Override
    public Object execute() {
        return getMessages();
    }

    /**
     * Constructor
     * @param chat chat
     * @param from starting message index
     * @param to ending message index
     */
    GetMessagesOperation(final OperationCache cache, final com.google.gson.Gson gson,
            final SafeEventBus bus, final ConnectivityChecker connection,
            final ChatRepository chatCache, final AbstractChatService chatApi,
            final Chat chat, final int from, final int to) {

        super(cache, gson, bus);

        this.connection = connection;
        this.chatCache = chatCache;
        this.chatApi = chatApi;

        this.chat = chat;
        this.from = from;
        this.to = to;
    }

    @Override
    protected String getKey() {
        // The chat id and both bounds make up the key, so chat must not be null.
        return "get-messages-" + chat.getId() + "-" + from + "-" + to;
    }

    public MessageListResponse getMessages() {
        MessageListResponse result;

        // fail early when there is no connection
        if (!connection.isConnected()) {
            result = new MessageListResponse(-1, "Connection error", from);
        } else {
            try {
                final List messages = chatApi.loadMessages(chat, from, to);
                // Only null counts as failure, so an empty list is a successful response with no
                // messages.
                final boolean parsed = messages != null;

                if (parsed) {
                    result = new MessageListResponse(messages, from);
                } else {
                    result = new MessageListResponse(-2, "Get chats error", from);
                }
            } catch (final ChatException e) {
                result = new MessageListResponse(-2, "Get chats error", from);
            }
        }

        return result;
    }
}
