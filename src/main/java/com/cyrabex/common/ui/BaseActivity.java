package com.cyrabex.common.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;

import com.cyrabex.AppCyrabex;
import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.permissions.PermissionManager;

/**
 * Base of the app's activities. It injects its own five fields in onCreate, so subclasses that
 * never inject still have them; tracks the screen and hosts Accengage in-app messages while
 * resumed; and hands permission results to the PermissionManager.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected SafeEventBus bus;
    protected ConfigStrings configStrings;
    protected PermissionManager permissionManager;
    protected AnalyticsTracker analyticsTracker;
    protected AccengageManager accengageManager;

    /**
     * Name under which the screen and its actions are tracked.
     */
    public abstract String getScreenName();

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, so the intent can be started
     * from it. Returns the same intent.
     */
    public static Intent prepareIntent(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCyrabex.getInstance().getComponent().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsTracker.trackScreen(getScreenName());
        accengageManager.setViewName(getScreenName());
        accengageManager.showInApp(analyticsTracker, this);
    }

    @Override
    protected void onPause() {
        accengageManager.closeActivity(this);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionManager.handleRequestResult(requestCode, permissions, grantResults);
    }

    protected void trackAction(String action) {
        analyticsTracker.trackButtonClick(getScreenName(), action);
    }

    protected void trackEvent(String event) {
        analyticsTracker.trackInteraction(getScreenName(), event);
    }

    protected void showError(String message) {
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }
}
