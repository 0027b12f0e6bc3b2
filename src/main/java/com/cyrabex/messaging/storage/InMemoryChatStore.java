/*
 * Keeps chats in one synchronized list in memory. Each compound operation locks the list itself,
 * the same lock Collections.synchronizedList uses, so a scan and its edits are not interleaved
 * with other threads' calls. Only upsertChats re-sorts, newest last message first; removals keep
 * the existing order.
 */
package com.cyrabex.messaging.storage;

import com.cyrabex.api.entity.User;
import com.cyrabex.messaging.ChatDateComparator;
import com.cyrabex.messaging.entity.Chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InMemoryChatStore implements ChatStore {
    private final List<Chat> chats = Collections.synchronizedList(new ArrayList<Chat>());

    public void upsertChats(List<Chat> newChats) {
        synchronized (chats) {
            // Matches by chat id and replaces in place, else appends. If newChats holds the same
            // id twice, the later entry wins, since the earlier one is already in the list.
            for (int i = 0; i < newChats.size(); i++) {
                Chat newChat = newChats.get(i);
                boolean shouldAdd = true;
                for (int j = 0; j < chats.size(); j++) {
                    Chat currChat = chats.get(j);

                    if (newChat.getId().equals(currChat.getId())) {
                        chats.set(j, newChat);
                        shouldAdd = false;
                        break;
                    }
                }
                if (shouldAdd) {
                    chats.add(newChat);
                }
            }
            Collections.sort(chats, new ChatDateComparator());
        }
    }

    public void removeChatForUser(int userId) {
        synchronized (chats) {
            int size = chats.size();

            // Removes only the first chat whose user has this chat user id. The break is required
            // because size was read before the loop and removal shifts later elements down.
            for (int i = 0; i < size; i++) {
                User recipient = chats.get(i).getUser();
                if (recipient != null && recipient.getChatUserId() == userId) {
                    chats.remove(i);
                    break;
                }
            }
        }
    }

    public void removeChats(List<Chat> deletedChats) {
        synchronized (chats) {
            int newChatsSize = deletedChats.size();

            for (int i = 0; i < newChatsSize; i++) {
                for (int j = 0; j < chats.size(); j++) {
                    Chat deletedChat = deletedChats.get(i);
                    Chat chat = chats.get(j);
                    if (deletedChat.getId().equals(chat.getId())) {
                        chats.remove(j);
                        break;
                    }
                }
            }
        }
    }

    public void clearUnreadCounts(List<String> recipientIds) {
        synchronized (chats) {
            int size = recipientIds.size();

            for (int i = 0; i < size; i++) {
                for (int j = 0; j < chats.size(); j++) {
                    Chat currChat = chats.get(j);

                    String currRecipientId = recipientIds.get(i);
                    // Each given id is compared with the chat's own id, and the first match has
                    // its unread count reset.
                    if (currRecipientId.equals(currChat.getId())) {
                        currChat.resetUnreadMessageCount();
                        break;
                    }
                }
            }
        }
    }

    public List<Chat> getChats() {
        // Returns the live list, not a copy. Callers that iterate it must synchronize on it, and
        // their changes bypass the sorting done by upsertChats.
        return chats;
    }

    public Chat getChat(String id) {
        synchronized (chats) {
            int size = chats.size();
            for (int i = 0; i < size; i++) {
                Chat chat = chats.get(i);
                if (id.equals(chat.getId())) {
                    return chat;
                }
            }
            return null;
        }
    }

    @Override
    public void clear() {
        synchronized (chats) {
            chats.clear();
        }
    }
}
