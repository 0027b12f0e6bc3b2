/*
 * Checks two inbox multi-select actions against the chat server and the app server. Two peers each
 * write to the user on this phone, giving two dialogs; deleting Alex's chat must leave Casey's row
 * and one dialog. Casey's chat is marked read before the block action is sought on it, and the
 * block shows up as a relationship to Casey's id on the app server.
 */
package com.cyrabex.chat;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.host.AppHost;
import com.cyrabex.inbox.ChatInboxActivity;
import com.quickblox.chat.QBChatService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The inbox's other multi-select actions: delete removes the selected chat here and on the chat
 * server; block, offered once the selection has nothing unread, blocks the partner on the app server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppCyrabex.class)
public class InboxActionsTest {

    /**
     * Both peers are fields so that tearDown can disconnect each one.
     */
    private ChatPeer a;
    private ChatPeer c;

    @After
    public void tearDown() throws Exception {
        a.disconnect();
        c.disconnect();
        if (QBChatService.getInstance().isLoggedIn()) {
            QBChatService.getInstance().logout();
        }
    }

    /**
     * The long click selects the given row and opens the selection's action menu; the action's
     * view only exists once that menu is shown, so its appearance is awaited before the click.
     */
    static void act(ChatInboxActivity inbox, View row, int action) throws Exception {
        row.performLongClick();
        AppHost.waitUntil(() -> inbox.findViewById(action) != null);
        inbox.findViewById(action).performClick();
    }

    /**
     * Unlike row, checks once and never waits, so it can answer "not shown" inside a waitUntil;
     * only laid-out children are searched.
     */
    static boolean shows(ChatInboxActivity inbox, String partner) {
        android.support.v7.widget.RecyclerView list = inbox.findViewById(R.id.chat_dialogs_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.TextView name = list.getChildAt(i).findViewById(R.id.chat_item_name);
            if (name != null && partner.contentEquals(name.getText())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void deleteRemovesTheChatAndBlockBlocksThePartner() throws Exception {
        AppHost.startServers();
        a = ChatPeer.signUp("Alex").connect();
        c = ChatPeer.signUp("Casey").connect();
        ChatPeer b = ChatPeer.signUp("Bailey").signInOnThisPhone();
        a.sendText(b.chatUser.getId(), "Hi from Alex");
        c.sendText(b.chatUser.getId(), "Hi from Casey");
        // Baseline of two dialogs, so the drop to one after deletion is measured.
        assertEquals(2, b.serverDialogCount());

        ChatInboxActivity inbox = InboxTest.openInbox();
        // Waiting for Casey's row too ensures both chats are loaded before one is deleted.
        InboxTest.row(inbox, "Casey");
        act(inbox, InboxTest.row(inbox, "Alex"), R.id.action_chats_delete);
        // Casey's row must remain, proving only the selected chat went.
        AppHost.waitUntil(() -> !shows(inbox, "Alex") && shows(inbox, "Casey"));
        assertEquals(1, b.serverDialogCount());

        // block is offered for a selection without unread chats
        act(inbox, InboxTest.row(inbox, "Casey"), R.id.action_chats_mark_read);
        // The unread badge reads "" once hidden or empty, which is when the chat counts as read.
        AppHost.waitUntil(() -> InboxTest.text(InboxTest.row(inbox, "Casey"), R.id.chat_item_unread).isEmpty());
        act(inbox, InboxTest.row(inbox, "Casey"), R.id.action_chats_block);
        // Polls until the serialized relationships contain "to_user_id": followed by Casey's id.
        AppHost.waitUntil(() -> b.relationships(200901).toString().contains("\"to_user_id\":" + c.id));
    }
}
