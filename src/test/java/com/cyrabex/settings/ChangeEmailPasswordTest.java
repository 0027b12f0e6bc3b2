/*
 * Drives the change-password and change-email screens from Settings and checks the results through
 * the server's auth call and the app's session. setUp signs Sam in and opens Settings. Each screen
 * is opened by its row, filled with submit, and must finish. The password changes first because
 * the email screen is then confirmed with the new password.
 */
package com.cyrabex.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.host.AppHost;
import com.cyrabex.host.PlayServicesDevice;
import com.cyrabex.main.MainActivity;
import com.cyrabex.user.manager.UserSession2;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Change email and change password from the settings screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp", shadows = PlayServicesDevice.class)
public class ChangeEmailPasswordTest {

    private Me me;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppHost.startServers();
        me = Me.create("Sam");
        main = me.signInAndStart();
        Me.tapText(main, "Settings");
    }

    /** The new email and password sign in on the log-in screen; the old password no longer does. */
    @Test
    public void newEmailAndPasswordSignInTheOldPasswordNot() throws Exception {
        Activity password = open("Change password");
        assertTrue(AppHost.visibleText(password).contains("Your account: " + me.email));
        submit(password, me.password, "newsecret7");
        AppHost.waitUntil(password::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(password).getResultCode());

        String newEmail = "new" + me.email;
        Activity email = open("Change email");
        submit(email, newEmail, "newsecret7");
        AppHost.waitUntil(email::isFinishing);
        UserSession2 session = AppCyrabex.getComponent().getUserSession();
        // A successful email change must reach the app's UserSession2 as well as the server.
        AppHost.waitUntil(() -> newEmail.equals(session.getCurrentUser().getEmail()));

        // For the new email, the server rejects the old password with this status message. Signing
        // in with the new pair follows as the last check.
        assertEquals("Wrong email or password", signIn(newEmail, me.password).getAsJsonObject("status")
                .get("msg").getAsString());
        AppHost.signIn(newEmail, "newsecret7");
    }

    /**
     * Posts to v1/auth without a token and returns the whole reply, whose status holds any error.
     * DeleteAccountTest uses it too.
     */
    static JsonObject signIn(String email, String password) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("password", password);
        return Me.call("POST", "auth", null, body);
    }

    private Activity open(String row) throws Exception {
        Me.tapText(main, row);
        return AppHost.follow(main);
    }

    /**
     * Fills the two fields and taps save without idling the looper, so callers wait for the
     * outcome. On the password screen the fields take the current and new password; on the email
     * screen, the new email and the password.
     */
    static void submit(Activity screen, String first, String second) {
        ((EditText) screen.findViewById(R.id.first_text)).setText(first);
        ((EditText) screen.findViewById(R.id.second_text)).setText(second);
        screen.findViewById(R.id.button_save).performClick();
    }
}
