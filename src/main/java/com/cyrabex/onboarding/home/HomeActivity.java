/*
 * Shows the onboarding start screen with two buttons, one opening sign-up and one opening login,
 * each click first recorded through HomeAnalytics. onCreate injects dependencies, inflates the
 * layout, then binds the buttons in onFiltersCancelled. Injection has to come before any click can
 * happen, because the click handlers use the analytics field.
 */
package com.cyrabex.onboarding.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import javax.inject.Inject;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.common.ui.ToolbarActivity;
import com.cyrabex.onboarding.home.analytics.HomeAnalytics;
import com.cyrabex.onboarding.login.LoginActivity;
import com.cyrabex.onboarding.signup.SignupActivity;
import com.cyrabex.widgets.text.CyrabexButton;

public class HomeActivity extends ToolbarActivity {
    @Inject
    HomeAnalytics analytics;

    private CyrabexButton createAccountButton;
    private CyrabexButton loginButton;

    /**
     * The flags make the home screen the root of a fresh task and clear whatever activities were
     * stacked before it, so back from here leaves the app.
     */
    public static Intent newIntent(Activity context) {
        Intent i = new Intent(context, HomeActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCyrabex.getInstance().getComponent().inject(this);
        setContentView(R.layout.activity_home);
        // Must run after setContentView, since it looks up the buttons in the inflated layout.
        onFiltersCancelled();
    }

    @Override
    public String getScreenName() {
        return "HomeScreen";
    }

    /**
     * Despite its name, this only finds the two buttons and attaches their click handlers.
     */
    private void onFiltersCancelled() {
        createAccountButton = ButterKnife.findById(this, R.id.home_create_account_button);
        loginButton = ButterKnife.findById(this, R.id.home_login_button);

        createAccountButton.setOnClickListener(view -> openSignUp());

        loginButton.setOnClickListener(view -> openLogin());
    }

    private void openSignUp() {
        analytics.trackSignUpClick();

        startActivity(new Intent(this, SignupActivity.class));
    }

    private void openLogin() {
        analytics.trackLoginClick();

        startActivity(new Intent(this, LoginActivity.class));
    }

}
