/*
 * Gson target for a message-list reply: the JSON items array becomes the list that getMessages
 * returns, or null if the reply has no items.
 */
package com.cyrabex.quickblox.chat.rest;

import com.google.gson.annotations.SerializedName;
import com.cyrabex.quickblox.chat.entity.ChatMessage;

import java.util.List;

/**
 * Response object representing chat messages
 */
class ChatMessagesResponse {

    @SerializedName("items")
    private List<ChatMessage> messages;

    public List<ChatMessage> getMessages() {
        return messages;
    }
}
