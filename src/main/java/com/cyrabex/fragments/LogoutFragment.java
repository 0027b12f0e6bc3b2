/*
 * Ends the session through AppSessionManager during onCreate, then hands control to HomeActivity
 * and closes the host activity.
 */
package com.cyrabex.fragments;

import android.app.Activity;
import android.os.Bundle;

import com.cyrabex.AppCyrabex;
import com.cyrabex.onboarding.home.HomeActivity;
import com.cyrabex.session.AppSessionManager;

import javax.inject.Inject;

/**
 * Has no screen of its own. It logs out and leaves as soon as onCreate() runs.
 */
public class LogoutFragment extends CyrabexFragment {

    @Inject
    AppSessionManager sessionManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because sessionManager and configStrings stay null until
        // inject fills them.
        AppCyrabex.getInstance().getComponent().inject(this);
        sessionManager.logout();
        navigateHome();
    }

    @Override
    public String getScreenName() {
        return "LogoutScreen";
    }

    private void navigateHome() {
        Activity activity = getActivity();
        activity.startActivity(HomeActivity.newIntent(getActivity()));
        // Finishing the host after starting home keeps Back from returning to it.
        activity.finish();
    }

    @Override
    public String getTitle() {
        return configStrings.getString("NavigationLogout");
    }
}
