/*
 * Drives a one-to-one chat between two accounts: A is signed in on the simulated phone and works
 * the real chat screen, while B is connected from the test itself and its received list holds what
 * reaches it. setUp starts the servers before anyone signs up, and both tests reach the chat
 * through openChatFromProfile, type through send and read the tick icons through statusIcons.
 * tearDown closes B's connection and logs the app's chat service out only if a test left it logged
 * in, so the next test starts without a live session.
 */
package com.cyrabex.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.host.AppHost;
import com.cyrabex.photos.ManagePhotosTest;
import com.cyrabex.photos.PhotoUser;
import com.cyrabex.photos.TestGallery;
import com.cyrabex.photos.TransferHost;
import com.cyrabex.quickblox.chat.ui.privatechat.PrivateChatActivity;
import com.quickblox.chat.QBChatService;
import com.quickblox.chat.model.QBChatMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A opens B's profile from the main screen, taps chat and sends two texts (an empty one is
 * not sent); B's phone gets them in order, reads them, and A's bubbles show the read tick; B's typing shows in A's toolbar.
 * A photo sent through the "+" menu reaches B too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppCyrabex.class)
public class PrivateChatTest {

    /**
     * The sender, signed in on this phone; every step it takes goes through the app's screens.
     */
    private ChatPeer a;
    /**
     * The receiver, with a connection of its own; its received list feeds the assertions, and its
     * chat service sends the read receipts and the typing notice.
     */
    private ChatPeer b;

    @Before
    public void setUp() throws Exception {
        // Servers must be up before any sign-up; only B gets its own connection here, while A
        // talks through the app.
        AppHost.startServers();
        a = ChatPeer.signUp("Alex");
        b = ChatPeer.signUp("Bailey").connect();
        a.signInOnThisPhone();
    }

    @After
    public void tearDown() throws Exception {
        // The chat service is a process-wide instance from getInstance(), so logout runs only when
        // a test actually logged it in.
        b.disconnect();
        if (QBChatService.getInstance().isLoggedIn()) {
            QBChatService.getInstance().logout();
        }
    }

    /**
     * Goes from the main screen to B's profile to the chat by following each started activity. The
     * wait for a click listener on the main action matters: tapping before the profile binds its
     * button would start nothing.
     */
    static PrivateChatActivity openChatFromProfile(int userId) throws Exception {
        com.cyrabex.main.MainActivity main = ChatPeer.mainScreen();
        main.openProfile(userId);
        Activity profile = AppHost.follow(main);
        AppHost.waitUntil(() -> profile.findViewById(R.id.profile_details_main_action).hasOnClickListeners());
        profile.findViewById(R.id.profile_details_main_action).performClick();
        PrivateChatActivity chat = (PrivateChatActivity) AppHost.follow(profile);
        // the partner's profile has loaded: the toolbar tells whether they are online
        AppHost.waitUntil(() -> ((android.widget.TextView) chat.findViewById(R.id.subtitle)).length() > 0);
        return chat;
    }

    /**
     * An empty text still goes through the tap, so the test can check that nothing is sent for it.
     */
    static void send(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.messageEdit)).setText(text);
        chat.findViewById(R.id.btnChatSend).performClick();
        // the send button takes one tap per frame
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /**
     * Collects, in child order, the resource id that each row's status drawable was created from.
     * Rows without a status view, hidden icons and icons without a drawable are skipped, and only
     * rows laid out at the moment count.
     */
    static List<Integer> statusIcons(Activity chat) {
        RecyclerView list = chat.findViewById(R.id.messagesContainer);
        List<Integer> icons = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ImageView icon = list.getChildAt(i).findViewById(R.id.status);
            if (icon != null && icon.getVisibility() == View.VISIBLE && icon.getDrawable() != null) {
                icons.add(shadowOf(icon.getDrawable()).getCreatedFromResId());
            }
        }
        return icons;
    }

    @Test
    public void twoTextsReachTheOtherPhoneInOrderAndShowRead() throws Exception {
        PrivateChatActivity chat = openChatFromProfile(b.id);

        // The empty send comes first: if it went out, B's first body would not be "Hi Bailey" and
        // the order checks below would fail.
        send(chat, "");
        send(chat, "Hi Bailey");
        send(chat, "How are you?");
        // Messages reach B asynchronously, so the test polls until both are in before it checks
        // their order.
        AppHost.waitUntil(() -> b.received.size() == 2);
        assertEquals("Hi Bailey", b.received.get(0).getBody());
        assertEquals("How are you?", b.received.get(1).getBody());
        assertTrue(AppHost.visibleText(chat).contains("Hi Bailey"));
        assertTrue(AppHost.visibleText(chat).contains("How are you?"));

        // B marks each message read through the chat with its sender; both of A's rows must then
        // show the message_read drawable.
        b.chat.getPrivateChatManager().getChat(b.received.get(0).getSenderId()).readMessage(b.received.get(0));
        b.chat.getPrivateChatManager().getChat(b.received.get(1).getSenderId()).readMessage(b.received.get(1));
        AppHost.waitUntil(() -> {
            List<Integer> icons = statusIcons(chat);
            return icons.size() == 2 && icons.get(0) == R.drawable.message_read && icons.get(1) == R.drawable.message_read;
        });

        // The typing notice goes from B to the same sender; A's subtitle must start with the
        // configured IsTyping string, not a fixed text.
        b.chat.getPrivateChatManager().getChat(b.received.get(0).getSenderId()).sendIsTypingNotification();
        AppHost.waitUntil(() -> ((android.widget.TextView) chat.findViewById(R.id.subtitle)).getText().toString().startsWith(
                AppCyrabex.getComponent().getConfigStrings().getString("IsTyping")));
    }

    /** "+" → "Send a photo" → "Choose from gallery": the photo is uploaded and reaches the other phone. */
    @Test
    public void aPhotoFromThePlusMenuReachesTheOtherPhone() throws Exception {
        PrivateChatActivity chat = openChatFromProfile(b.id);
        // Picking from the gallery needs storage permission, granted before the "+" menu is used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ManagePhotosTest.addChooser(chat);

        chat.findViewById(R.id.btnChatAdd).performClick();
        ManagePhotosTest.tapRow("Send a photo");
        ManagePhotosTest.tapRow("Choose from gallery");
        // The picker is started for a result through the system chooser; the test answers it with
        // a 600 by 800 JPEG added to the test gallery, as if the user had picked it.
        Intent picker = ManagePhotosTest.startedForResult(chat, "com.android.internal.app.ChooserActivity");
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(TestGallery.addJpeg("sea.jpg", 600, 800)));

        // Each poll first calls TransferHost.deliver() and then checks whether B has its one
        // message.
        AppHost.waitUntil(() -> {
            TransferHost.deliver();
            return b.received.size() == 1;
        });
        // A photo message (type 1) naming the picture that B's phone loads from the sender's bucket.
        QBChatMessage photo = b.received.get(0);
        assertEquals("1", photo.getProperty("cyrabex_msg_type"));
        // The URL is built from the app's own chat_image_url_format with the bucket folder and
        // picture name that the message carries; a non-empty fetch shows the picture is where B's
        // phone would load it.
        String url = String.format(chat.getString(R.string.chat_image_url_format),
                photo.getProperty("cyrabex_sender_bucket_folder"), photo.getProperty("cyrabex_picture"));
        assertTrue(url, PhotoUser.fetch(url).length > 0);
    }
}
