/*
 * Carries unread chats and an unread total in an ApiResponse. The count-only constructor keeps the
 * default empty list. The list constructor sets code 0 and an empty message.
 */
package com.cyrabex.messaging.response;

import com.cyrabex.common.api.response.ApiResponse;
import com.cyrabex.messaging.entity.Chat;

import java.util.ArrayList;
import java.util.List;

public class UnreadChatsResponse extends ApiResponse {

    private List<Chat> chats = new ArrayList<>();
    /**
     * Supplied by the caller separately from chats; nothing here checks that it matches
     * chats.size().
     */
    private int unreadCount;

    public UnreadChatsResponse(int code, String message, int unreadCount) {
        super(code, message);
        this.unreadCount = unreadCount;
    }

    public UnreadChatsResponse(List<Chat> chats, int unreadCount) {
        super(0, "");
        this.chats = chats;
        this.unreadCount = unreadCount;
    }

    public List<Chat> getChats() {
        return chats;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UnreadChatsResponse that = (UnreadChatsResponse) o;

        // Equality and the hash use only the chat list. Two responses with the same chats but
        // different unreadCount values are therefore equal.
        return chats != null ? chats.equals(that.chats) : that.chats == null;
    }

    @Override
    public int hashCode() {
        return chats != null ? chats.hashCode() : 0;
    }
}
