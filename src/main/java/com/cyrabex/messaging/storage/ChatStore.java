/*
 * Contract for a cache of chats with bulk upsert and removal, unread-count resets and lookup by
 * id.
 */
package com.cyrabex.messaging.storage;

import com.cyrabex.messaging.entity.Chat;

import java.util.List;

public interface ChatStore {
    void upsertChats(List<Chat> chats);
    void removeChatForUser(int userId);
    void removeChats(List<Chat> chats);
    void clearUnreadCounts(List<String> recipientIds);
    List<Chat> getChats();
    Chat getChat(String id);
    void clear();
}
