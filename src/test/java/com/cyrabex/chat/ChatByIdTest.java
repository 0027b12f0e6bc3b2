/*
 * Opens the chat screen straight from an intent that carries the id of a chat the app's messaging
 * store already holds, then checks the toolbar name and the listed message texts. A peer signs up
 * and logs in over its own chat connection, the user under test signs in on this phone, and the
 * peer's two texts are confirmed stored on the chat server before the inbox loads the chat.
 * tearDown logs both chat connections out.
 */
package com.cyrabex.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.chat.ChatActivity;
import com.cyrabex.host.AppHost;
import com.cyrabex.inbox.ChatInboxActivity;
import com.cyrabex.messaging.entity.Chat;
import com.quickblox.chat.QBChatService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing in the app starts the chat screen by id; its host hands it the id of a chat the
 * inbox has loaded (intent_extra_chat_id). It names the partner and lists the chat's messages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppCyrabex.class)
public class ChatByIdTest {

    /**
     * A field rather than a local so that tearDown can reach the peer's connection.
     */
    private ChatPeer a;

    @After
    public void tearDown() throws Exception {
        a.disconnect();
        // Logs the phone's shared chat connection out only when it is logged in, so the next test
        // does not start with this user's session.
        if (QBChatService.getInstance().isLoggedIn()) {
            QBChatService.getInstance().logout();
        }
    }

    @Test
    public void chatScreenByIdListsTheChatsMessages() throws Exception {
        AppHost.startServers();
        a = ChatPeer.signUp("Alex").connect();
        ChatPeer b = ChatPeer.signUp("Bailey").signInOnThisPhone();
        // sendText waits until the server confirms each message, so both are stored before the
        // inbox loads.
        a.sendText(b.chatUser.getId(), "First");
        a.sendText(b.chatUser.getId(), "Second");

        ChatInboxActivity inbox = InboxTest.openInbox();
        // Waiting for Alex's row means the store has loaded the chat; with only one chat, get(0)
        // is the chat with Alex.
        InboxTest.row(inbox, "Alex");
        Chat chat = AppCyrabex.getComponent().messagingStore().getChats().get(0);

        ChatActivity screen = Robolectric.buildActivity(ChatActivity.class,
                new Intent(inbox, ChatActivity.class).putExtra("intent_extra_chat_id", chat.getId())).setup().get();
        assertEquals("Alex", ((TextView) screen.findViewById(R.id.private_chat_toolbar_name)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.private_chat_message_list);
        // Messages load asynchronously, so poll until both rows show before reading them.
        AppHost.waitUntil(() -> list.getChildCount() == 2);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.chat_message_text)).getText().toString());
        }
        // Checks membership, not order; the shown list is the failure message.
        assertTrue(shown.toString(), shown.contains("First") && shown.contains("Second"));
    }
}
