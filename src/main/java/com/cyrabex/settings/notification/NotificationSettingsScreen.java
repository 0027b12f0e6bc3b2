/*
 * An activity that injects its dependencies, inflates the notification settings layout, sets up
 * the toolbar and takes its title from configStrings. Injection runs before setContentView so
 * configStrings is set by the time the title is read.
 */
package com.cyrabex.settings.notification;

import android.os.Bundle;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.common.ui.ToolbarActivity;

public class NotificationSettingsScreen extends ToolbarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppCyrabex.getInstance().getComponent().inject(this);

        setContentView(R.layout.activity_notification_settings);
        setupToolbar();
        setTitle(configStrings.getString("SettingsLabelNotifications"));
    }

    @Override
    public String getScreenName() {
        // Differs from the fragment's own screen name.
        return "EditProfileNotificationsSettingsScreen";
    }
}
