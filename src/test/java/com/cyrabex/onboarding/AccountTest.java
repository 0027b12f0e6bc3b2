/*
 * Robolectric tests of the ways an existing account gets in through the log-in screen. Each test
 * starts AppHost's servers and creates an account on the server directly. It then drives the home
 * and log-in screens with the Screens helpers and checks what is shown or which activity starts
 * next. The StubServer kept from setUp lets one test block the account before it logs in.
 */
package com.cyrabex.onboarding;

import com.cyrabex.host.PlayServicesDevice;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.cyrabex.R;
import com.cyrabex.blocked.BlockedAccountActivity;
import com.cyrabex.forgotpassword.ForgotPasswordActivity;
import com.cyrabex.host.AppHost;
import com.cyrabex.onboarding.permission.PermissionActivity;
import com.cyrabex.stubserver.StubServer;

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

/** Email log-in, forgot password, blocked account: an existing account's way in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesDevice.class)
public class AccountTest {

    /**
     * Set by setUp before each test; only the blocked-account test uses it.
     */
    private StubServer server;

    /**
     * The servers must be running before any screen is opened or an account created.
     */
    @Before
    public void setUp() throws Exception {
        server = AppHost.startServers();
    }

    /**
     * Opens home, taps log-in and follows the started Intent to get the log-in Activity itself.
     */
    private static Activity loginScreen() throws Exception {
        Activity home = Screens.home();
        Screens.tap(home, R.id.home_login_button);
        return AppHost.follow(home);
    }

    /**
     * Types both fields then taps save without waiting; callers wait for text or for the next
     * screen.
     */
    private static void logIn(Activity login, String email, String password) {
        Screens.type(login, R.id.login_email_input_layout, email);
        Screens.type(login, R.id.login_password_input_layout, password);
        Screens.tap(login, R.id.button_save);
    }

    /** A wrong password shows the server's refusal; the right one goes on to PermissionActivity. */
    @Test
    public void emailLogIn() throws Exception {
        String email = Screens.newEmail();
        AppHost.createAccount("Robin", email, "secret42");
        Activity login = loginScreen();

        logIn(login, email, "not-my-password");
        // Waits for the server's refusal on screen; peek leaves the queue as it is, and assertNull
        // proves nothing was started.
        Screens.waitForText(login, "Wrong email or password");
        assertNull(shadowOf(login).peekNextStartedActivity());

        logIn(login, email, "secret42");
        // Screens.next gives the activity the successful log-in starts.
        Activity permission = Screens.next(login);
        assertTrue(permission instanceof PermissionActivity);
        // The default of true means a missing extra fails too, so the log-in path must put false
        // explicitly.
        assertFalse(permission.getIntent().getBooleanExtra("INTENT_KEY_FROM_SIGN_UP", true));
    }

    /** The server refuses a blocked account (error 15): the blocked screen and its contact link. */
    @Test
    public void blockedAccountShowsTheBlockedScreen() throws Exception {
        String email = Screens.newEmail();
        AppHost.createAccount("Robin", email, "secret42");
        // Blocked after the account exists and before log-in, so the refusal comes from the log-in
        // request itself.
        server.blockAccount(email);
        Activity login = loginScreen();

        logIn(login, email, "secret42");
        Activity blocked = Screens.next(login);
        assertTrue(blocked instanceof BlockedAccountActivity);
        assertTrue(AppHost.visibleText(blocked).contains("Your account has been blocked"));

        Screens.tap(blocked, R.id.account_blocked_button);
        // The contact button's Intent must be a view of the server's contact page, and the session
        // extra shows it was built as a Custom Tab.
        Intent tab = shadowOf(blocked).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals(Uri.parse("http://127.0.0.1:8089/pages/contact"), tab.getData());
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
    }

    /** Forgot password → the server takes the email → the log-in screen confirms it. */
    @Test
    public void forgotPassword() throws Exception {
        String email = Screens.newEmail();
        AppHost.createAccount("Robin", email, "secret42");
        Activity login = loginScreen();

        Screens.tap(login, R.id.login_forgot_password_button);
        // Peeked and kept so the same request can be answered below; follow then builds the
        // forgot-password screen from it.
        Intent request = shadowOf(login).peekNextStartedActivity();
        Activity forgot = AppHost.follow(login);
        assertTrue(forgot instanceof ForgotPasswordActivity);

        Screens.type(forgot, R.id.forgot_password_email_input_layout, "nobody");
        Screens.tap(forgot, R.id.forgot_password_button);
        // A value that is not an email is caught on the screen itself and shown as the input
        // layout's error.
        assertEquals("Please enter a valid email", String.valueOf(Screens.error(forgot, R.id.forgot_password_email_input_layout)));

        Screens.type(forgot, R.id.forgot_password_email_input_layout, email);
        Screens.tap(forgot, R.id.forgot_password_button);
        // Success finishes the screen; waitUntil polls until isFinishing, then the result code is
        // checked.
        AppHost.waitUntil(forgot::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(forgot).getResultCode());

        // The result goes back to the log-in screen by hand under the original request, and the
        // main looper runs so its confirmation appears.
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertTrue(AppHost.visibleText(login).contains("We sent you an email with a link to reset your password."));
    }
}
