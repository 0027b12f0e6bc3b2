/*
 * Walks the account-deletion path from Settings. The feedback screen posts a reason, the delete
 * screen asks for confirmation, and the app then starts the Home screen. The server's feedback
 * records and its auth reply prove each step.
 */
package com.cyrabex.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.cyrabex.R;
import com.cyrabex.host.AppHost;
import com.cyrabex.host.PlayServicesDevice;
import com.cyrabex.main.MainActivity;
import com.cyrabex.onboarding.home.HomeActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Feedback (POST v1/feedback), then delete account (DELETE v1/users/{me}) → Home. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp", shadows = PlayServicesDevice.class)
public class DeleteAccountTest {

    private Me me;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppHost.startServers();
        me = Me.create("Sam");
        main = me.signInAndStart();
        Me.tapText(main, "Settings");
    }

    @Test
    public void feedbackThenDeleteRemovesTheUserAndGoesHome() throws Exception {
        Me.tapText(main, "Delete account");
        Activity feedback = AppHost.follow(main);
        Me.tapText(feedback, "I get too many messages");
        Me.tapText(feedback, "Send feedback");
        AppHost.waitUntil(() -> feedbackOf(me.id) != null);
        assertEquals(201704, feedbackOf(me.id).get("code").getAsInt());

        // Once its feedback is sent, the feedback screen leads on to the delete screen.
        Activity delete = AppHost.follow(feedback);
        delete.findViewById(R.id.delete_profile_delete_button).performClick();
        // Lets the confirmation dialog appear so it can be read as the latest one.
        ShadowLooper.idleMainLooper();
        Dialog confirm = ShadowDialog.getLatestDialog();
        Me.tapText(confirm.getWindow().getDecorView(), "Yes, delete");
        // Peeking leaves the intent queued, so getNextStartedActivity below still returns it.
        AppHost.waitUntil(() -> shadowOf(delete).peekNextStartedActivity() != null);

        Intent next = shadowOf(delete).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // A deleted account can no longer sign in, and the server answers with the same message it
        // gives for a wrong password.
        assertEquals("Wrong email or password", ChangeEmailPasswordTest.signIn(me.email, me.password)
                .getAsJsonObject("status").get("msg").getAsString());
    }

    /** The feedback the server received from this user, or null. */
    static JsonObject feedbackOf(int userId) throws Exception {
        // Reads the records through the object AppHost.startServers() returns and gives back the
        // first one whose user_id matches. It returns null until one arrives, so callers can poll
        // it.
        for (JsonObject record : AppHost.startServers().feedback()) {
            if (record.get("user_id").getAsInt() == userId) {
                return record;
            }
        }
        return null;
    }
}
