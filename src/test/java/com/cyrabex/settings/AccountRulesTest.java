package com.cyrabex.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.cyrabex.R;
import com.cyrabex.host.AppHost;
import com.cyrabex.host.PlayServicesDevice;
import com.cyrabex.main.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the account jobs rest on: the name editor's limits, a choice reset, the unit system, a
 * wrong password, the feedback text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp", shadows = PlayServicesDevice.class)
public class AccountRulesTest {

    private Me me;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppHost.startServers();
        me = Me.create("Sam");
        // These profile fields go in before sign-in so the editor finds them: 180 appears as "180
        // cm" in metric, and 201103 is the code the editor shows as "Latino".
        JsonObject height = new JsonObject();
        height.addProperty("height", 180);
        height.addProperty("ethnicity", 201103);
        Me.call("PUT", "users/" + me.id, me.token, height);
        main = me.signInAndStart();
    }

    /** Reset in a choice editor clears the field on the server and in the editor's list. */
    @Test
    public void resetClearsAChoice() throws Exception {
        Me.tapText(main, "Edit profile");
        Activity editor = AppHost.follow(main);
        // This is the precondition for the reset: the value from setUp must be visible before it
        // is cleared.
        assertTrue(AppHost.visibleText(editor).contains("Latino"));
        Me.tapRow(editor.findViewById(android.R.id.list), "Ethnicity");
        editor.findViewById(R.id.button_reset).performClick();
        // A reset removes the key from profile_meta_data entirely, so the check uses has().
        AppHost.waitUntil(() -> !me.server("users/" + me.id).getAsJsonObject("user")
                .getAsJsonObject("profile_meta_data").has("ethnicity"));
        // The row label stays while its value goes, so both halves are checked against the same
        // text.
        AppHost.waitUntil(() -> AppHost.visibleText(editor).contains("Ethnicity")
                && !AppHost.visibleText(editor).contains("Latino"));
    }

    /** The unit system chosen in the settings decides how the profile editor shows a height. */
    @Test
    public void imperialUnitsShowTheHeightInFeet() throws Exception {
        Me.tapText(main, "Edit profile");
        Activity metric = AppHost.follow(main);
        assertTrue(AppHost.visibleText(metric).toString(), AppHost.visibleText(metric).contains("180 cm"));
        // Closing it makes the next "Edit profile" tap start a new editor.
        metric.finish();

        Me.tapText(main, "Settings");
        Me.tapText(main, "Unit system");
        // Waits until the setting's summary shows the new choice before the editor opens again.
        AppHost.waitUntil(() -> AppHost.visibleText(main).contains("Imperial (ft, lbs, mi)"));
        Me.tapText(main, "Edit profile");
        Activity imperial = AppHost.follow(main);
        // 180 cm is about 70.9 inches, or 5 ft 10.9 in. The expected text keeps whole inches,
        // 5'10", not 5'11".
        assertTrue(AppHost.visibleText(imperial).toString(), AppHost.visibleText(imperial).contains("5'10\""));
    }

    /** An over-long name is cut at 20 characters as it is typed; a 2-letter one is refused. */
    @Test
    public void nameEditorRefusesOverLongAndTooShortNames() throws Exception {
        Me.tapText(main, "Edit profile");
        FragmentActivity editor = (FragmentActivity) AppHost.follow(main);
        Me.tapRow(editor.findViewById(android.R.id.list), "Name");
        // The name row opens a DialogFragment under the tag "dialog", and its EditText is the
        // input being limited.
        DialogFragment dialog = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("dialog");
        EditText input = dialog.getDialog().findViewById(R.id.dialog_input);
        input.setText("Maximilian Alexander Jones");
        // "Maximilian Alexander Jones" has 26 characters. The field keeps the first 20,
        // "Maximilian Alexander", and drops " Jones".
        assertEquals("Maximilian Alexander", input.getText().toString());

        input.setText("Al");
        dialog.getDialog().findViewById(R.id.btnPositive).performClick();
        // Runs the posted work so the refusal's toast exists before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("The text is too short", ShadowToast.getTextOfLatestToast());
        // A refused name leaves the dialog open, and the server keeps the sign-up name Sam.
        assertTrue(dialog.getDialog().isShowing());
        assertEquals("Sam", me.server("users/" + me.id).getAsJsonObject("user")
                .getAsJsonObject("profile_meta_data").get("name").getAsString());
    }

    /** A wrong current password keeps the email, shows the error and leaves the screen open. */
    @Test
    public void wrongPasswordKeepsTheEmail() throws Exception {
        Me.tapText(main, "Settings");
        Me.tapText(main, "Change email");
        Activity screen = AppHost.follow(main);
        // The first field takes the new email and the second the current password, as the
        // change-email screen expects.
        ChangeEmailPasswordTest.submit(screen, "other" + me.email, "wrong-password");
        AppHost.waitUntil(() -> AppHost.visibleText(screen).contains("The password is incorrect"));
        // The error must not close the screen.
        assertFalse(screen.isFinishing());
        assertEquals(me.email, me.server("users/" + me.id).getAsJsonObject("user").get("email").getAsString());
    }

    /** The fifth reason ("Something else") shows the text field, and its text goes with code 201705. */
    @Test
    public void ownReasonTextIsSentWithTheFifthReasonOnly() throws Exception {
        Me.tapText(main, "Settings");
        Me.tapText(main, "Delete account");
        Activity feedback = AppHost.follow(main);
        // The own-reason field stays hidden until "Something else" is chosen.
        assertFalse(feedback.findViewById(R.id.send_feedback_own_reason).isShown());
        Me.tapText(feedback, "Something else");
        ((EditText) feedback.findViewById(R.id.send_feedback_own_reason)).setText("Found someone");
        Me.tapText(feedback, "Send feedback");
        // feedbackOf is polled until the server records feedback from this user.
        AppHost.waitUntil(() -> DeleteAccountTest.feedbackOf(me.id) != null);
        assertEquals(201705, DeleteAccountTest.feedbackOf(me.id).get("code").getAsInt());
        assertEquals("Found someone", DeleteAccountTest.feedbackOf(me.id).get("text").getAsString());
        assertEquals("delete_profile", DeleteAccountTest.feedbackOf(me.id).get("context").getAsString());
    }
}
