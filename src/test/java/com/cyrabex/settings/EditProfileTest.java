/*
 * Edits profile fields in the editor opened from the main screen and checks each saved value in
 * the server's profile_meta_data, then on the editor and its preview. Text fields go through a
 * dialog tagged "dialog" and are saved with its positive button. Choice fields show their options
 * in the same ListView and are saved with button_save. Each check polls the server with waitUntil
 * rather than reading it once.
 */
package com.cyrabex.settings;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;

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

import java.util.Arrays;

/** The profile editor from the main screen's drawer → PUT v1/users/{me}; preview → profile details. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp", shadows = PlayServicesDevice.class)
public class EditProfileTest {

    private Me me;
    private Activity editor;

    @Before
    public void setUp() throws Exception {
        AppHost.startServers();
        me = Me.create("Sam");
        MainActivity main = me.signInAndStart();
        Me.tapText(main, "Edit profile");
        editor = AppHost.follow(main);
    }

    @Test
    public void nameAboutAndTwoChoicesReachTheServerAndThePreview() throws Exception {
        EditText name = openDialog("Name");
        name.setText("Robin");
        save();
        // The name needs no has() check because the account was created with one.
        AppHost.waitUntil(() -> "Robin".equals(user().get("name").getAsString()));

        openDialog("About").setText("Likes long walks");
        save();
        // has() comes first because JsonObject.get returns null for a missing key, and getAsString
        // on that would throw before the save arrives.
        AppHost.waitUntil(() -> user().has("info") && "Likes long walks".equals(user().get("info").getAsString()));

        choose("Ethnicity", "Latino");
        // The test expects code 201103 for Latino and, below, 201003 for Hairy.
        AppHost.waitUntil(() -> user().has("ethnicity") && user().get("ethnicity").getAsInt() == 201103);
        choose("Body hair", "Hairy");
        AppHost.waitUntil(() -> user().has("body_hair") && user().get("body_hair").getAsInt() == 201003);
        // The editor's list must show the saved values too, not only the server.
        AppHost.waitUntil(() -> AppHost.visibleText(editor).containsAll(Arrays.asList("Robin", "Latino", "Hairy")));

        editor.findViewById(R.id.preview_button).performClick();
        Activity preview = AppHost.follow(editor);
        // Only the preview is checked for the About text, alongside the other three values.
        AppHost.waitUntil(() -> AppHost.visibleText(preview).containsAll(
                Arrays.asList("Robin", "Likes long walks", "Latino", "Hairy")));
    }

    /** The chosen position and HIV status stay on the editor after the profile is reloaded and cached. */
    @Test
    public void positionAndHivStatusSurviveTheReload() throws Exception {
        choose("Position", "Versatile");
        AppHost.waitUntil(() -> user().has("position") && user().get("position").getAsInt() == 202003);
        choose("HIV status", "Negative, on PrEP");
        AppHost.waitUntil(() -> user().has("hiv_status") && user().get("hiv_status").getAsInt() == 201602);
        AppHost.waitUntil(() -> AppHost.visibleText(editor).containsAll(Arrays.asList("Versatile", "Negative, on PrEP")));
    }

    /**
     * Fetched again on every call, so each poll sees the server's latest state.
     */
    private JsonObject user() throws Exception {
        return me.server("users/" + me.id).getAsJsonObject("user").getAsJsonObject("profile_meta_data");
    }

    private ListView list() {
        return editor.findViewById(android.R.id.list);
    }

    /** Taps the editor's row labelled {@code label}. */
    private void tapRow(String label) {
        Me.tapRow(list(), label);
    }

    /**
     * Returns the dialog's input for the caller to fill. Nothing is saved until save().
     */
    private EditText openDialog(String label) {
        tapRow(label);
        DialogFragment dialog = dialog();
        return dialog.getDialog().findViewById(R.id.dialog_input);
    }

    private DialogFragment dialog() {
        return (DialogFragment) ((FragmentActivity) editor).getSupportFragmentManager().findFragmentByTag("dialog");
    }

    private void save() {
        dialog().getDialog().findViewById(R.id.btnPositive).performClick();
        // Runs the work the click posted, so the save has started before the test polls.
        ShadowLooper.idleMainLooper();
    }

    /** Opens the choice editor of {@code label}, checks {@code option} and saves. */
    private void choose(String label, String option) {
        tapRow(label);
        // The option is tapped in the same list, which now shows the choice editor's options.
        tapRow(option);
        editor.findViewById(R.id.button_save).performClick();
        ShadowLooper.idleMainLooper();
    }
}
