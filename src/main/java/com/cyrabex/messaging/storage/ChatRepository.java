package com.cyrabex.messaging.storage;

import com.cyrabex.messaging.entity.Chat;

import java.util.List;

/**
 * Writes go to both stores, local first. Reads use the local store, and findChat falls back to the
 * remote one.
 */
public class ChatRepository {
  private final ChatStore localStore;
  private final ChatStore remoteStore;

  public ChatRepository(ChatStore localStore, ChatStore remoteStore) {
    this.localStore = localStore;
    this.remoteStore = remoteStore;
  }

  /**
   * Copies the remote store's chats into the local store. A null result is ignored.
   */
  public void loadChats() {
    List<Chat> chats = getStoredChats();
    if (chats != null) {
      localStore.upsertChats(chats);
    }
  }

  public void saveChats(List<Chat> chats) {
    // If the local store throws, the remote one is not updated.
    localStore.upsertChats(chats);
    remoteStore.upsertChats(chats);
  }

  public void removeChatForUser(int userId) {
    localStore.removeChatForUser(userId);
    remoteStore.removeChatForUser(userId);
  }

  public void removeChats(List<Chat> chats) {
    localStore.removeChats(chats);
    remoteStore.removeChats(chats);
  }

  public void markRead(List<String> recipientIds) {
    localStore.clearUnreadCounts(recipientIds);
    remoteStore.clearUnreadCounts(recipientIds);
  }

  public List<Chat> getChats() {
    return localStore.getChats();
  }

  public Chat findChat(String id) {
    Chat chat = localStore.getChat(id);
    return chat != null ? chat : remoteStore.getChat(id);
  }

  List<Chat> getStoredChats() {
    return remoteStore.getChats();
  }

  /**
   * Sums unread counts over the local chats, giving 0 when there are none.
   */
  public int getUnreadCount() {
    synchronized (localStore) {
      List<Chat> chats = localStore.getChats();

      int unreadCount = 0;
      int size = chats.size();
      for (int i = 0; i < size; i++) {
        unreadCount += chats.get(i).getUnreadMessageCount();
      }

      return unreadCount;
    }
  }

  public void clearAll() {
    localStore.clear();
    remoteStore.clear();
  }
}
