/*
 * Hosts the login screen and carries out its navigation. It implements LoginNavigator, so the
 * login fragment's presenter moves the user to home, forgot-password, the permission step or the
 * blocked-account screen through these methods. Its fields are filled by component injection in
 * onCreate, after which the auth policy is told the login screen appeared. Results of started
 * activities are passed to the Facebook helper, and a successful forgot-password result shows a
 * confirmation.
 */
package com.cyrabex.onboarding.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.blocked.BlockedAccountActivity;
import com.cyrabex.common.ui.ToolbarActivity;
import com.cyrabex.forgotpassword.ForgotPasswordActivity;
import com.cyrabex.onboarding.home.HomeActivity;
import com.cyrabex.onboarding.login.analytics.LoginAnalytics;
import com.cyrabex.onboarding.login.mvp.LoginContract;
import com.cyrabex.onboarding.permission.PermissionActivity;
import com.cyrabex.session2.AuthPolicy;
import com.cyrabex.k.facebook.FacebookLoginHelper;

public class LoginActivity extends ToolbarActivity
    implements LoginContract.LoginNavigator {

    /**
     * Left package-private without annotations so LoginActivityInjector can assign them directly.
     */
    LoginAnalytics analytics;
    FacebookLoginHelper facebookHelper;
    AuthPolicy sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        AppCyrabex.getInstance().getComponent().inject(this);
        sessionManager.onLoginScreenShown();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Facebook helper first, whatever its request code, so the
        // Facebook login flow can complete.
        facebookHelper.onActivityResult(requestCode, resultCode, data);

        // 1234 is the request code navigateForgotPassword starts with, so the two values must stay
        // equal.
        if (requestCode == 1234) {//resetPassword
            if (resultCode == Activity.RESULT_OK) {
                // configStrings is not declared in this class, so it comes from a superclass. A
                // duration of 0 is Snackbar.LENGTH_LONG.
                Snackbar snack = Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content), configStrings.getString("ResetPasswordFinishedHint"), 0);
                snack.show();
            }
        }
    }

    @Override
    public String getScreenName() {
        return "LoginScreen";
    }

    @Override
    public void onFiltersCancelled() {
        analytics.trackBackClick();

        // Starts home with a plain intent, unlike HomeActivity.newIntent, and finishes so that
        // login leaves the back stack.
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    public void navigateForgotPassword() {
        analytics.trackForgotPasswordClick();

        startActivityForResult(new Intent(this, ForgotPasswordActivity.class), 1234);
    }

    @Override
    public void navigatePermissionsFromLogin() {
        startPermissions(false);
    }

    @Override
    public void navigatePermissions() {
        // Only this route records a login click; navigatePermissionsFromLogin reaches the same
        // screen without tracking it.
        analytics.trackLoginClick();

        Intent intent = PermissionActivity.createIntent(this, false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void navigateBlocked() {
        // Unlike the other exits, this one does not call finish, so back returns to login.
        startActivity(new Intent(this, BlockedAccountActivity.class));
    }

    private void startPermissions(boolean isFromSignUp) {
        Intent intent = PermissionActivity.createIntent(this, isFromSignUp);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

}
