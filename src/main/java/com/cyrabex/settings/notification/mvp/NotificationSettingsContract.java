/*
 * Splits the notification settings screen into three roles: the view renders items and save
 * outcomes, NotificationSettingsViewRelay implements the bridge and forwards UI events, and
 * NotificationSettingsPresenterImpl implements the presenter interface, holding the item list and
 * sending the save request.
 */
package com.cyrabex.settings.notification.mvp;

import com.cyrabex.common.mvp.Contract;
import com.cyrabex.view.recyclerview.NotificationSetting;

import java.util.List;

/**
 * Mvp contract for notification settings
 */
public interface NotificationSettingsContract extends Contract {
    interface NotificationSettingsView extends Contract.ViewMarker {
        void showSaveSuccess();

        void showSaveError();

        void showSettingsSaved();

        void renderItems(List<NotificationSetting> items);
    }

    interface NotificationSettingsViewBridge extends Contract.Presenter {
        void onNotificationToggled(int pos, boolean isChecked);

        void onSaveClicked();

        void onBackClicked();

        /**
         * code is the status code of a failed save response; the relay treats -1 as success and
         * anything else as an error.
         */
        void onSettingsSaved(int code);

        void showNotificationItems(List<NotificationSetting> items);
    }

    interface NotificationSettingsPresenter
            extends Contract.View2<NotificationSettingsViewBridge> {
        void setNotificationEnabled(int pos, boolean isChecked);

        void showSaving();
    }
}
