/*
 * Checks how the app turns repeated chat pushes into notifications, using pushes built the way the
 * push service delivers them. chatPush fills in every extra a chat push carries, with a message id
 * the caller picks, and shown and shownTitle read what the notification manager holds at that
 * moment. The test delivers one push twice under the same id, then one under a new id, then opens
 * the inbox and sends another.
 */
package com.cyrabex.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.cyrabex.AppCyrabex;
import com.cyrabex.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Chat pushes: one per message id is counted, further messages of a type make one summary; the
 * inbox clears them, and while it (or a chat) is in front new ones are not shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppCyrabex.class)
public class PushRulesTest {

    /**
     * Each call builds a new intent; callers pass a fresh id unless they want a repeat. The
     * sender's chat id comes from from.chatUser, so the peer must be signed up first.
     */
    static Intent chatPush(ChatPeer from, String text, String messageId) {
        return new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("type_id", "201104")
                .putExtra("message", "New message from " + from.email)
                .putExtra("cyrabex_message", text)
                .putExtra("cyrabex_msg_type", "0")
                .putExtra("cyrabex_msg_id", messageId)
                .putExtra("cyrabex_sender_user_id", String.valueOf(from.id))
                .putExtra("cyrabex_sender_username", "Alex")
                .putExtra("cyrabex_sender_user_qb_id", String.valueOf(from.chatUser.getId()));
    }

    static int shown() {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(notifications).getAllNotifications().size();
    }

    /**
     * Fails unless exactly one notification is shown, so a summary must replace the earlier
     * notification instead of adding to it; it returns that notification's title.
     */
    static String shownTitle() {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        return shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentTitle().toString();
    }

    @Test
    public void repeatedPushesAreCountedOnceSummarisedAndSilencedByTheInbox() throws Exception {
        AppHost.startServers();
        ChatPeer a = ChatPeer.signUp("Alex");
        ChatPeer.signUp("Bailey").signInOnThisPhone();
        // nanoTime keeps the ids apart from pushes sent in other tests, so none of them counts as
        // a repeat.
        String first = "m1-" + System.nanoTime();

        PushTest.deliverPush(chatPush(a, "Hi", first));
        assertEquals("New message from " + a.email, shownTitle());
        // The same id again: the single notification must keep its title and not turn into a
        // summary.
        PushTest.deliverPush(chatPush(a, "Hi", first));
        assertEquals("New message from " + a.email, shownTitle());
        // A second distinct id brings the count to 2, and the title becomes the summary.
        PushTest.deliverPush(chatPush(a, "Still there?", "m2-" + System.nanoTime()));
        assertEquals("You have 2 new messages", shownTitle());

        // the inbox clears the chat notifications and keeps new ones from showing
        InboxTest.openInbox();
        // Pending main-looper work runs so the inbox can clear the notifications before they are
        // counted.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(0, shown());
        // A new id while the inbox is in front must still show nothing.
        PushTest.deliverPush(chatPush(a, "Hello?", "m3-" + System.nanoTime()));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(0, shown());
    }
}
