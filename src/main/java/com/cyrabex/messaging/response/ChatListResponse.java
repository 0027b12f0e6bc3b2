/*
 * Wraps a list of chats in an ApiResponse. The list-only constructor passes code 0 and an empty
 * message to the parent; the other constructor forwards both.
 */
package com.cyrabex.messaging.response;

import com.cyrabex.common.api.response.ApiResponse;
import com.cyrabex.messaging.entity.Chat;

import java.util.ArrayList;
import java.util.List;

public class ChatListResponse extends ApiResponse {

    private List<Chat> chats = new ArrayList<>();

    public ChatListResponse(int code, String message, List<Chat> chats) {
        super(code, message);
        // Replaces the default empty list, so a null argument makes getChats return null.
        this.chats = chats;
    }

    public ChatListResponse(List<Chat> Chats) {
        super(0, "");
        this.chats = Chats;
    }

    public List<Chat> getChats() {
        return chats;
    }
}
