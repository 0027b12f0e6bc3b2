/*
 * Hosts the boost compose fragment and answers its ComposeBoostHost callbacks. Loading start and
 * end toggle whether back presses are honoured, and a cancelled filter opens the configured help
 * page in a custom tab. A completed purchase finishes with RESULT_OK, which a caller using request
 * code 6060 relays further.
 */
package com.cyrabex.profile.boost;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.cyrabex.R;
import com.cyrabex.common.ui.ToolbarActivity;
import com.cyrabex.profile.boost.mvp.ComposeBoostContract;
import com.cyrabex.util.CustomTabsUtils;

public class ComposeBoostActivity extends ToolbarActivity implements ComposeBoostContract.ComposeBoostHost {

    private boolean backPressEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_compose_boost);
        setupToolbar();
        setTitle(configStrings.getString("NavigationProfileBoost"));
        backPressEnabled = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is forwarded to the compose fragment, found by its layout id, so it can
        // handle requests it started itself.
        getSupportFragmentManager().findFragmentById(R.id.fragment_boost_compose).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getScreenName() {
        return "ProfileBoostComposeScreen";
    }

    @Override
    public void onFiltersCancelled() {
        CustomTabsUtils.openCustomTab(this, Uri.parse(configStrings.getString("HelpPageUrl")));
    }

    @Override
    public void finishAfterPurchase() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onLoadingStart() {
        backPressEnabled = false;
    }

    @Override
    public void onLoadingEnd() {
        backPressEnabled = true;
    }

    @Override
    public void onBackPressed() {
        // While a load is running, the back press is dropped entirely, not deferred.
        if (backPressEnabled) {
            super.onBackPressed();
        }
    }
}
