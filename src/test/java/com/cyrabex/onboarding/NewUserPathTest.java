/*
 * Robolectric tests that walk a new user's first screens by launching the app through AppHost,
 * tapping views with Screens.tap (which also runs the main looper's pending work) and picking up
 * each started screen with AppHost.follow. State kept by the app survives within a test, so a
 * second AppHost.launch shows where the launcher routes once the tutorial is done or a session is
 * stored. The sign-up reply comes from a server, so that step waits with Screens.next instead of
 * following at once.
 */
package com.cyrabex.onboarding;

import com.cyrabex.host.PlayServicesDevice;
import android.app.Activity;
import android.widget.TextView;

import com.cyrabex.R;
import com.cyrabex.host.AppHost;
import com.cyrabex.onboarding.home.HomeActivity;
import com.cyrabex.onboarding.login.LoginActivity;
import com.cyrabex.onboarding.permission.PermissionActivity;
import com.cyrabex.onboarding.photo.MandatoryPhotoActivity;
import com.cyrabex.onboarding.signup.SignupActivity;
import com.cyrabex.onboarding.tutorial.TutorialActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start routing, Home, email sign-up: a new user's way in (location and the mandatory photo follow in MandatoryPhotoTest). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesDevice.class)
public class NewUserPathTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test so that launches and the sign-up request have servers to answer
        // them.
        AppHost.startServers();
    }

    /** Fresh install → the tutorial's three pages → Home; the next launch goes straight to Home. */
    @Test
    public void freshInstallShowsTheTutorialThenHome() throws Exception {
        // On a fresh install the launcher's first screen is the tutorial itself, not Home.
        Activity tutorial = AppHost.launch().get();
        assertTrue(tutorial instanceof TutorialActivity);
        assertTrue(AppHost.visibleText(tutorial).contains("Meet people near you"));
        assertTrue(AppHost.visibleText(tutorial).contains("Next"));

        // Two Next taps move from the first page to the third, whose button then reads "Get
        // started".
        Screens.tap(tutorial, R.id.tutorial_page_next_button);
        Screens.tap(tutorial, R.id.tutorial_page_next_button);
        assertTrue(AppHost.visibleText(tutorial).contains("Chat and unziip your private photos"));
        assertTrue(AppHost.visibleText(tutorial).contains("Get started"));
        // Next on the first two pages only turns the page, so no activity has been started yet.
        assertTrue(shadowOf(tutorial).peekNextStartedActivity() == null);

        // The same button on the last page starts Home and finishes the tutorial.
        Screens.tap(tutorial, R.id.tutorial_page_next_button);
        assertTrue(AppHost.follow(tutorial) instanceof HomeActivity);
        assertTrue(tutorial.isFinishing());

        // A second launch in the same test still sees that the tutorial was finished, so it routes
        // to Home.
        Activity again = AppHost.launch().get();
        assertTrue(AppHost.follow(again) instanceof HomeActivity);
    }

    /** Home's two buttons open sign-up and log-in. */
    @Test
    public void homeOpensSignUpAndLogIn() throws Exception {
        Activity home = Screens.home();
        // Comparing the whole list checks that Home shows exactly these two texts, in this order.
        assertEquals(java.util.Arrays.asList("Create account", "Log in"), AppHost.visibleText(home));
        Screens.tap(home, R.id.home_create_account_button);
        assertTrue(AppHost.follow(home) instanceof SignupActivity);
        // Home is still the activity under test after sign-up was started, so its second button
        // can be tapped on it directly.
        Screens.tap(home, R.id.home_login_button);
        assertTrue(AppHost.follow(home) instanceof LoginActivity);
    }

    /**
     * Invalid fields are refused on the form (the presenter's checks, shown by the fragment);
     * a valid form signs up on the server → PermissionActivity(fromSignUp=true); the stored session
     * then skips onboarding at the next launch (no photo yet → MandatoryPhotoActivity).
     */
    @Test
    public void emailSignUp() throws Exception {
        Activity home = Screens.home();
        Screens.tap(home, R.id.home_create_account_button);
        Activity signup = AppHost.follow(home);
        // The fragment's presenter ran its first load (spinner hidden); setTextRef shows the
        // localised "GeneralBackButtonTitle".
        assertFalse(signup.findViewById(R.id.login_loading_spinner).isShown());
        assertEquals("Back", ((TextView) signup.findViewById(R.id.button_reset)).getText().toString());

        // An empty email and a three-character password each get an error, while "Robin" passes
        // the name check.
        Screens.type(signup, R.id.signup_username_input_layout, "Robin");
        Screens.type(signup, R.id.signup_email_input_layout, "");
        Screens.type(signup, R.id.signup_password_input_layout, "abc");
        Screens.tap(signup, R.id.button_save);
        assertEquals("Please enter a valid email", String.valueOf(Screens.error(signup, R.id.signup_email_input_layout)));
        assertEquals("The password must be 6 to 20 characters long",
                String.valueOf(Screens.error(signup, R.id.signup_password_input_layout)));
        assertNull(Screens.error(signup, R.id.signup_username_input_layout));
        // An address without "@" is refused with the same email error.
        Screens.type(signup, R.id.signup_email_input_layout, "robin.example.org");
        Screens.tap(signup, R.id.button_save);
        assertEquals("Please enter a valid email", String.valueOf(Screens.error(signup, R.id.signup_email_input_layout)));
        // Running the looper's pending work first means the check below also covers anything a
        // refused form might have posted.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(signup).peekNextStartedActivity());

        // A fresh address keeps this sign-up from clashing with accounts made earlier in the run.
        Screens.type(signup, R.id.signup_email_input_layout, Screens.newEmail());
        Screens.type(signup, R.id.signup_password_input_layout, "secret42");
        Screens.tap(signup, R.id.button_save);
        // The form's request goes to the server, so this waits for the next screen instead of
        // following at once.
        Activity permission = Screens.next(signup);
        assertTrue(permission instanceof PermissionActivity);
        assertTrue(permission.getIntent().getBooleanExtra("INTENT_KEY_FROM_SIGN_UP", false));

        Activity relaunch = AppHost.launch().get();
        assertTrue(AppHost.follow(relaunch) instanceof MandatoryPhotoActivity);
    }
}
