/*
 * Checks the inbox row for a chat with two unread texts, then the mark-read action here and on the
 * chat server. setUp starts the servers, connects the peer and signs the user in on this phone
 * before each test. openInbox reaches the inbox through the main screen's drawer; row and text are
 * shared with the package's other inbox tests to find a partner's row once it shows and read its
 * views.
 */
package com.cyrabex.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.host.AppHost;
import com.cyrabex.inbox.ChatInboxActivity;
import com.cyrabex.main.MainActivity;
import com.quickblox.chat.QBChatService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The other user (A) writes twice; this phone's user (B) opens the inbox from the main
 * screen's drawer and sees the chat with A's last text and two unread; selecting it and marking
 * it read clears the count here and on the chat server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppCyrabex.class)
public class InboxTest {

    /**
     * Alex's own chat connection, closed in tearDown.
     */
    private ChatPeer a;
    /**
     * Bailey's chat user id addresses the texts, and its account answers the server-side unread
     * count.
     */
    private ChatPeer b;

    @Before
    public void setUp() throws Exception {
        AppHost.startServers();
        a = ChatPeer.signUp("Alex").connect();
        b = ChatPeer.signUp("Bailey").signInOnThisPhone();
    }

    @After
    public void tearDown() throws Exception {
        a.disconnect();
        if (QBChatService.getInstance().isLoggedIn()) {
            QBChatService.getInstance().logout();
        }
    }

    /**
     * Walks every adapter position instead of the laid-out children. createViewHolder does not
     * bind, so the label read is the one the holder gets on creation. Throws AssertionError when
     * no row reads "Inbox".
     */
    static ChatInboxActivity openInbox() throws Exception {
        MainActivity main = ChatPeer.mainScreen();
        RecyclerView drawer = main.findViewById(R.id.drawer_list);
        for (int i = 0; i < drawer.getAdapter().getItemCount(); i++) {
            // the drawer adapter's view types are the rows' positions
            View row = drawer.getAdapter().createViewHolder(drawer, i).itemView;
            TextView label = row.findViewById(R.id.text);
            if (label != null && "Inbox".contentEquals(label.getText())) {
                // The row was created outside the list, but performClick still runs its click
                // listener, which starts the inbox.
                row.performClick();
                return (ChatInboxActivity) AppHost.follow(main);
            }
        }
        throw new AssertionError("no Inbox in the drawer");
    }

    /** The inbox row of the chat with the named partner, once it shows. */
    static View row(Activity inbox, String partner) throws Exception {
        RecyclerView list = inbox.findViewById(R.id.chat_dialogs_list);
        View[] found = new View[1];
        AppHost.waitUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.chat_item_name);
                if (name != null && partner.contentEquals(name.getText())) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        // Returns the first matching child in layout order.
        return found[0];
    }

    static String text(View row, int id) {
        TextView view = row.findViewById(id);
        // A hidden view reads as "", so a hidden badge and an empty one compare the same.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    @Test
    public void inboxShowsTheChatWithItsUnreadCountAndMarksItRead() throws Exception {
        a.sendText(b.chatUser.getId(), "Hi Bailey");
        a.sendText(b.chatUser.getId(), "Are you there?");

        ChatInboxActivity inbox = openInbox();
        View row = row(inbox, "Alex");
        // The row previews the later of the two texts.
        assertEquals("Are you there?", text(row, R.id.chat_item_message));
        // Both texts are unread, so the badge reads "2".
        assertEquals("2", text(row, R.id.chat_item_unread));

        row.performLongClick();
        AppHost.waitUntil(() -> inbox.findViewById(R.id.action_chats_mark_read) != null);
        inbox.findViewById(R.id.action_chats_mark_read).performClick();
        // Looks the row up again on each poll, since the list may rebind its views once the chat
        // is updated.
        AppHost.waitUntil(() -> text(row(inbox, "Alex"), R.id.chat_item_unread).isEmpty());
        // The server-side count is updated asynchronously, so it is polled until it reaches 0.
        AppHost.waitUntil(() -> b.serverUnreadTotal() == 0);
    }
}
