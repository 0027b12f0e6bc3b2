/*
 * Forwards UI events from the screen to the presenter object returned by getView, and forwards
 * that object's results to the screen returned by getMarker; it keeps no state of its own.
 */
package com.cyrabex.settings.notification.mvp;

import com.cyrabex.common.mvp.BasePresenter;
import com.cyrabex.settings.notification.mvp.NotificationSettingsContract.NotificationSettingsViewBridge;
import com.cyrabex.settings.notification.mvp.NotificationSettingsContract.NotificationSettingsPresenter;
import com.cyrabex.settings.notification.mvp.NotificationSettingsContract.NotificationSettingsView;
import com.cyrabex.view.recyclerview.NotificationSetting;

import java.util.List;

public class NotificationSettingsViewRelay
        extends BasePresenter<NotificationSettingsView, NotificationSettingsPresenter>
        implements NotificationSettingsViewBridge {
    public NotificationSettingsViewRelay(NotificationSettingsView viewMarker, NotificationSettingsPresenter view) {
        super(viewMarker, view);
    }

    @Override
    public void onNotificationToggled(int pos, boolean isChecked) {
        getView().setNotificationEnabled(pos, isChecked);
    }

    @Override
    public void onSaveClicked() {
        getView().showSaving();
    }

    /**
     * NotificationSettingsPresenterImpl calls this after a successful SettingsResponse, so it
     * shows the saved state.
     */
    @Override
    public void onBackClicked() {
        getMarker().showSettingsSaved();
    }

    @Override
    public void onSettingsSaved(int code){
        // -1 is the only code shown as success; every other code, including 0, shows the save
        // error.
        if (code == -1) {
            getMarker().showSaveSuccess();
        } else {
            getMarker().showSaveError();
        }
    }

    @Override
    public void showNotificationItems(List<NotificationSetting> items) {
        getMarker().renderItems(items);
    }
}
