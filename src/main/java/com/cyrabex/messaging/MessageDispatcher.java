/*
 * Sends a typed chat message from the signed-in user to the given profile user, choosing the
 * message type from the id passed to handleMessage.
 */
package com.cyrabex.messaging;

import com.cyrabex.api.entity.CurrentUser;
import com.cyrabex.api.entity.User;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.quickblox.chat.entity.CyrabexMessageType;
import com.cyrabex.quickblox.chat.manager.PrivateChatManager;

public class MessageDispatcher {
  public void handleMessage(UserRepositoryFacade session, User user, int messageId) {
    // Only these two codes send a typed chat message.
    switch (messageId) {
      case 200903:
        sendMessage(session, CyrabexMessageType.FLAME, user);
        break;
      case 200904:
        sendMessage(session, CyrabexMessageType.UNZIP_REQUEST, user);
        break;
    }
  }

  private void sendMessage(UserRepositoryFacade session, CyrabexMessageType type, User profileUser) {
    CurrentUser user = session.getCurrentUser();
    // The recipient is converted before the null check. With no current user nothing is sent and
    // no error is raised, and each send creates a fresh PrivateChatManager.
    com.cyrabex.objects.User recipient = new com.cyrabex.objects.User(profileUser);
    if (user != null) {
      PrivateChatManager manager = new PrivateChatManager(user, recipient);
      manager.sendTypedMessage(type);
    }
  }
}
