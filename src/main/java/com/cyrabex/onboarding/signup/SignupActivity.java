/*
 * Runs the signup screen and acts as its SignupNavigator. After its fields are injected it calls
 * apply on the injected AuthPolicy. It passes activity results on to the Facebook login helper,
 * and it turns each navigator callback into a screen change. Most callbacks first record a tap
 * through SignupEventTracker. Then they either return to HomeActivity, open a remote-config link
 * in a custom tab, or start PermissionActivity in a new task.
 */
package com.cyrabex.onboarding.signup;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.common.ui.ToolbarActivity;
import com.cyrabex.onboarding.home.HomeActivity;
import com.cyrabex.onboarding.permission.PermissionActivity;
import com.cyrabex.onboarding.signup.tracking.SignupEventTracker;
import com.cyrabex.onboarding.signup.mvp.SignupContract;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.session2.AuthPolicy;
import com.cyrabex.k.facebook.FacebookLoginHelper;
import com.cyrabex.util.CustomTabsUtils;

public class SignupActivity extends ToolbarActivity implements SignupContract.SignupNavigator {

    /**
     * Package-private so the member injector in this package can assign them; all are null until
     * the inject call in onCreate.
     */
    SignupEventTracker signupEvents;
    ConfigStrings remoteConfig;
    AuthPolicy presenter;
    FacebookLoginHelper callbackManager;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);

        // Injection has to come before presenter.apply() below, which would otherwise dereference
        // a null field.
        AppCyrabex.getInstance().getAppComponent().inject(this);
        presenter.apply();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the login helper unfiltered; this method does not check requestCode
        // or resultCode.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getScreenName() {
        return "SignupScreen";
    }

    @Override public void onFiltersCancelled() {
        signupEvents.trackBackTapped();

        // Finishing after starting HomeActivity removes this screen, so Back from home does not
        // land here again.
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override public void openPermissionsAfterSignup() {
        signupEvents.trackSignUpTapped();

        // True tells PermissionActivity the user just created an account;
        // openPermissionsWithoutSignup passes false and records no tap.
        openPermissions(true);
    }

    @Override public void openPermissionsWithoutSignup() {
        openPermissions(false);
    }

    @Override public void openTerms() {
        signupEvents.trackTermsTapped();

        // The URL is the remote-config value under TermsLink, parsed as is; openPrivacy does the
        // same with PrivacyLink.
        CustomTabsUtils.openCustomTab(this, Uri.parse(remoteConfig.getString("TermsLink")));
    }

    @Override public void openPrivacy() {
        signupEvents.trackPrivacyTapped();

        CustomTabsUtils.openCustomTab(this, Uri.parse(remoteConfig.getString("PrivacyLink")));
    }

    private void openPermissions(boolean fromSignUp) {
        Intent intent = PermissionActivity.createIntent(this, fromSignUp);
        // NEW_TASK with CLEAR_TASK drops every activity in the current task, so Back from the
        // permissions screen cannot reach signup or earlier screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(intent);
        finish();
    }
}
