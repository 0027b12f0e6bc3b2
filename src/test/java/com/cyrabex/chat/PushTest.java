/*
 * Covers push registration and a chat push from delivery to the opened chat. deliverPush plays the
 * push service: it hands the intent to the app's receiver, finds the start of GcmIntentService
 * among the started services and runs it, and PushRulesTest uses it too. The test starts the main
 * screen to bring up the chat session, compares the token the server holds with the one InstanceID
 * returns, then delivers a push and follows the notification's tap to the chat screen.
 */
package com.cyrabex.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.cyrabex.AppCyrabex;
import com.cyrabex.gcm.CyrabexGCMHandler;
import com.cyrabex.gcm.GcmIntentService;
import com.cyrabex.host.AppHost;
import com.cyrabex.quickblox.chat.ui.privatechat.PrivateChatActivity;
import com.google.android.gms.iid.InstanceID;
import com.quickblox.chat.QBChatService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Once the main screen starts its chat session, the app registers its push token with the
 * chat server; a chat push the push service delivers shows a notification whose tap opens the
 * chat with its sender.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppCyrabex.class)
public class PushTest {

    @After
    public void tearDown() throws Exception {
        if (QBChatService.getInstance().isLoggedIn()) {
            QBChatService.getInstance().logout();
        }
    }

    /** The push service's part: hands the push to the app's receiver, then runs the service it starts. */
    static void deliverPush(Intent push) {
        Application app = RuntimeEnvironment.getApplication();
        // The receiver is called directly with the application; it is expected to start
        // GcmIntentService, which the loop below searches for.
        new CyrabexGCMHandler().onReceive(app, push);
        Intent service = shadowOf(app).getNextStartedService();
        // services the app started before (none of them the push's) are passed over
        while (service.getComponent() == null || !GcmIntentService.class.getName().equals(service.getComponent().getClassName())) {
            // Each call takes the next started service off the queue, so earlier starts are used
            // up here.
            service = shadowOf(app).getNextStartedService();
        }
        // The service is built with the intent that was found, and handleIntent runs its
        // onHandleIntent on the test thread.
        Robolectric.buildIntentService(GcmIntentService.class, service).create().handleIntent();
    }

    @Test
    public void tokenIsRegisteredAndAChatPushShowsANotificationThatOpensTheChat() throws Exception {
        AppHost.startServers();
        ChatPeer a = ChatPeer.signUp("Alex");
        ChatPeer b = ChatPeer.signUp("Bailey").signInOnThisPhone();
        // the chat session (chat login, push subscription) starts with the main screen; no chat is opened
        ChatPeer.mainScreen();
        // Chat login is asynchronous, so the subscription is checked only after it completes.
        AppHost.waitUntil(() -> QBChatService.getInstance().isLoggedIn());

        Application app = RuntimeEnvironment.getApplication();
        // The token is read from the same InstanceID, with the app's google_app_id and the GCM
        // scope, for comparison with the server's copy.
        String token = InstanceID.getInstance(app).getToken(app.getString(com.cyrabex.R.string.google_app_id), "GCM", null);
        // Exactly one subscription must reach the server for B, and its push_token must equal that
        // token.
        AppHost.waitUntil(() -> b.serverPushSubscriptions().size() == 1);
        assertEquals(token, b.serverPushSubscriptions().get(0).getAsJsonObject()
                .getAsJsonObject("subscription").get("push_token").getAsString());

        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("type_id", "201104")
                .putExtra("message", "New message from Alex")
                .putExtra("cyrabex_message", "Hi Bailey")
                .putExtra("cyrabex_msg_type", "0")
                .putExtra("cyrabex_msg_id", "push-" + System.nanoTime())
                .putExtra("cyrabex_sender_user_id", String.valueOf(a.id))
                .putExtra("cyrabex_sender_username", "Alex")
                .putExtra("cyrabex_sender_user_qb_id", String.valueOf(a.chatUser.getId()));
        deliverPush(push);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        AppHost.waitUntil(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("New message from Alex", shadowOf(shown).getContentTitle().toString());
        assertEquals("Hi Bailey", shadowOf(shown).getContentText().toString());

        // The tap's target comes from the saved intent of the pending intent; its component names
        // the activity to build.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        @SuppressWarnings("unchecked")
        Class<Activity> target = (Class<Activity>) Class.forName(tap.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(target, tap).setup().get();
        // The activity the tap opens must start another one before follow can take the chat
        // screen.
        AppHost.waitUntil(() -> shadowOf(opened).peekNextStartedActivity() != null);
        PrivateChatActivity chat = (PrivateChatActivity) AppHost.follow(opened);
        // The title becomes the sender's name only once the chat has loaded its partner.
        AppHost.waitUntil(() -> "Alex".contentEquals(((android.widget.TextView) chat.findViewById(com.cyrabex.R.id.title)).getText()));
    }
}
