/*
 * Answers small questions about chat messages for the signed-in user held by the repository
 * facade.
 */
package com.cyrabex.messaging;

import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.messaging.entity.Chat;

public class ChatMessageHelper {
  private final UserRepositoryFacade session;

  public ChatMessageHelper(UserRepositoryFacade session) {
    this.session = session;
  }

  public boolean isCurrentUserChat(Chat chat) {
    // Parses the stored sender id as an int, so a null or non-numeric id throws
    // NumberFormatException.
    return session.getCurrentUser().getChatUserId() == Integer.parseInt(chat.getLastMessageUserId());
  }

  public boolean isFlameMessage(String message) {
    return message != null && message.equals("_cyrabex_flame");
  }

  public String replaceUsername(String message) {
    return message.replace("$username$", session.getCurrentUser().getProfileMetaData().getName());
  }
}
