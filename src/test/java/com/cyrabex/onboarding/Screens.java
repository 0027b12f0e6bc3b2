package com.cyrabex.onboarding;

import android.app.Activity;
import android.support.design.widget.TextInputLayout;

import com.cyrabex.R;
import com.cyrabex.host.AppHost;

import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** What a person does on the onboarding screens: taps and typing, on the app's own views. */
final class Screens {

    private static int counter;

    private Screens() {
    }

    /** A new email for each account, since the server keeps its accounts for the whole run. */
    static String newEmail() {
        return "onboard" + System.nanoTime() + "-" + (++counter) + "@example.org";
    }

    /** Fresh install: the launcher shows the tutorial; Skip leads to Home. */
    static Activity home() throws Exception {
        Activity tutorial = AppHost.launch().get();
        tap(tutorial, R.id.tutorial_page_skip_button);
        return AppHost.follow(tutorial);
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    static void type(Activity activity, int inputLayoutId, String text) {
        ((TextInputLayout) activity.findViewById(inputLayoutId)).getEditText().setText(text);
    }

    static CharSequence error(Activity activity, int inputLayoutId) {
        TextInputLayout layout = activity.findViewById(inputLayoutId);
        return layout.isErrorEnabled() ? layout.getError() : null;
    }

    /** Waits until {@code activity} has started the next screen (its request went to the server). */
    static Activity next(Activity activity) throws Exception {
        AppHost.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return AppHost.follow(activity);
    }

    /** Waits until the screen shows {@code text} (a snackbar or a label). */
    static void waitForText(Activity activity, String text) throws Exception {
        AppHost.waitUntil(() -> AppHost.visibleText(activity).contains(text));
    }

    /** Home → Create account → the form filled and sent → the screen after sign-up. */
    static Activity signUp(String name, String email, String password) throws Exception {
        Activity home = home();
        tap(home, R.id.home_create_account_button);
        Activity signup = AppHost.follow(home);
        type(signup, R.id.signup_username_input_layout, name);
        type(signup, R.id.signup_email_input_layout, email);
        type(signup, R.id.signup_password_input_layout, password);
        tap(signup, R.id.button_save);
        return next(signup);
    }
}
