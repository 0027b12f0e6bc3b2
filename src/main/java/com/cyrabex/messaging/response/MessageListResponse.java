/*
 * Wraps a list of messages and a count in an ApiResponse. The count-only constructor keeps the
 * default empty list. The list constructor reports code 0 with an empty message.
 */
package com.cyrabex.messaging.response;

import com.cyrabex.common.api.response.ApiResponse;
import com.cyrabex.messaging.entity.Message2;

import java.util.ArrayList;
import java.util.List;

public class MessageListResponse extends ApiResponse {

    private List<Message2> messages = new ArrayList<>();
    /**
     * No method shown reads it, and it plays no part in equals or hashCode.
     */
    private int count;

    public MessageListResponse(int code, String message, int count) {
        super(code, message);
        this.count = count;
    }

    public MessageListResponse(List<Message2> messages, int count) {
        super(0, "");
        this.messages = messages;
        this.count = count;
    }

    public List<Message2> getMessages() {
        return messages;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MessageListResponse messageListResponse = (MessageListResponse) o;

        // Equality depends only on the message list. count and the parent's code and message are
        // ignored, and hashCode follows the same rule.
        return messages != null ? messages.equals(messageListResponse.messages) : messageListResponse.messages == null;
    }

    @Override
    public int hashCode() {
        return messages != null ? messages.hashCode() : 0;
    }
}
