/*
 * Hosts the delete-profile screen and serves as the router for the fragment inside it. The
 * fragment finds this router in onAttach and calls back to close the screen, to go home after a
 * deletion, or to switch the toolbar's up button.
 */
package com.cyrabex.profile.delete;

import android.os.Bundle;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.common.ui.ToolbarActivity;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.onboarding.home.HomeActivity;
import com.cyrabex.profile.delete.mvp.DeleteProfileContract;

public class DeleteProfileActivity extends ToolbarActivity implements DeleteProfileContract.Router {

    ConfigStrings strings;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Injection follows super.onCreate and must come before setTitle, which reads strings.
        super.onCreate(savedInstanceState);
        ((AppCyrabex) getApplication()).getComponent().inject(this);

        setContentView(R.layout.activity_delete_profile);
        setupToolbar();
        setTitle(strings.getString("DeleteAccountTitleLabel"));
    }

    public String getScreenName() {
        return "DeleteProfileScreen";
    }

    @Override
    public void onFiltersCancelled() {
        // Cancelling closes the screen without navigating anywhere else.
        finish();
    }

    @Override
    public void openHome(final int userId) {
            // The user id is ignored; the method only starts the home activity.
            navigateToHome();
    }

    @Override
    public void hideProgress() {
        // The fragment calls this while deletion runs, so up navigation is switched off for that
        // time.
        setHomeUpEnabled(false);
    }

    @Override
    public void showProgress() {
        // Called whenever the fragment shows its normal content, which switches up navigation back
        // on.
        setHomeUpEnabled(true);
    }

    private void navigateToHome() {
        startActivity(HomeActivity.newIntent(this));
    }
}
