/*
 * Checks that tapping a picture bubble and a location bubble each opens a full-screen view titled
 * with the sender. Both messages are stored on the chat server before this phone opens the inbox,
 * and the chat screen is reached by clicking the inbox row. bubble polls the chat's message list
 * for a view holder class, so each tap waits for its bubble to be laid out. After the image screen
 * opens, the same chat activity is queried again for the location bubble.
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
import com.cyrabex.quickblox.chat.ui.map.FullscreenMapActivity;
import com.cyrabex.quickblox.chat.ui.map.UserLocationFragment;
import com.cyrabex.quickblox.chat.ui.privatechat.FullscreenImageActivity;
import com.quickblox.chat.QBChatService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A sends a picture and a location; B opens the chat from the inbox, taps the picture bubble
 * (full-screen image with A's name) and the location bubble (full-screen map of that place).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppCyrabex.class)
public class FullscreenTest {

    /**
     * A field so that tearDown can disconnect the peer.
     */
    private ChatPeer a;

    @After
    public void tearDown() throws Exception {
        a.disconnect();
        if (QBChatService.getInstance().isLoggedIn()) {
            QBChatService.getInstance().logout();
        }
    }

    /** The shown bubble whose view holder is of the named class. */
    static View bubble(Activity chat, String holderClass) throws Exception {
        // Returns the first laid-out child whose view holder's simple class name matches, for
        // example "PhotoMessageViewHolder". The one-element array carries the found view out of
        // the lambda, which can only capture effectively final locals.
        RecyclerView list = chat.findViewById(R.id.messagesContainer);
        View[] found = new View[1];
        AppHost.waitUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildViewHolder(list.getChildAt(i)).getClass().getSimpleName().equals(holderClass)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    @Test
    public void pictureAndLocationBubblesOpenFullScreen() throws Exception {
        AppHost.startServers();
        a = ChatPeer.signUp("Alex").connect();
        ChatPeer b = ChatPeer.signUp("Bailey").signInOnThisPhone();
        // Only a file name travels in the message; nothing is uploaded here.
        a.sendPhoto(b.chatUser.getId(), "beach.jpg");
        a.sendLocation(b.chatUser.getId(), 52.5163, 13.3777);

        Activity inbox = InboxTest.openInbox();
        InboxTest.row(inbox, "Alex").performClick();
        // The activity the row click started is the chat screen.
        Activity chat = AppHost.follow(inbox);

        bubble(chat, "PhotoMessageViewHolder").findViewById(R.id.ivPicture).performClick();
        FullscreenImageActivity image = (FullscreenImageActivity) AppHost.follow(chat);
        // The title is filled in asynchronously, so this waits instead of asserting once.
        AppHost.waitUntil(() -> "Alex".contentEquals(((TextView) image.findViewById(R.id.title)).getText()));

        // The chat activity is still running behind the image screen, so its message list can be
        // searched again.
        bubble(chat, "LocationMessageViewHolder").performClick();
        FullscreenMapActivity map = (FullscreenMapActivity) AppHost.follow(chat);
        assertEquals("Alex", ((TextView) map.findViewById(R.id.title)).getText().toString());
        // The subtitle is "latitude, longitude" with the values sendLocation sent, here 52.5163
        // and 13.3777.
        assertEquals("52.5163, 13.3777", ((TextView) map.findViewById(R.id.subtitle)).getText().toString());
        assertTrue(map.getSupportFragmentManager().findFragmentById(R.id.container) instanceof UserLocationFragment);
    }
}
