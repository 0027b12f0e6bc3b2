/*
 * Builds the list of notification toggles, tracks the user's switches and saves them as one bit
 * mask. setLoading rebuilds the items from the stored mask and hands them to the bridge,
 * setNotificationEnabled flips one item, and showSaving folds the items into settings.ntfMask and
 * sends an UpdateSettings request. The SettingsResponse then arrives on the main thread through
 * onEvent. setLoading has to run before the other two, because notificationItems stays null until
 * it does.
 */
package com.cyrabex.settings.notification.mvp;

import com.cyrabex.api.entity.Settings;
import com.cyrabex.api.entity.User;
import com.cyrabex.api.response.SettingsResponse;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.mvp.BusView;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.operation.UpdateSettings;
import com.cyrabex.settings.notification.mvp.NotificationSettingsContract.NotificationSettingsViewBridge;
import com.cyrabex.settings.notification.mvp.NotificationSettingsContract.NotificationSettingsPresenter;
import com.cyrabex.user.manager.UserRepository;
import com.cyrabex.view.recyclerview.NotificationSetting;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationSettingsPresenterImpl extends BusView<NotificationSettingsViewBridge>
        implements NotificationSettingsPresenter {

    private final ConfigStrings settingsRepository;
    private final UserRepository userRepository;
    private final RequestSender settingsBus;
    private final AccountManager settingsApi;
    private final int userId;

    private List<NotificationSetting> notificationItems;
    /**
     * Settings of the current user, taken once from the facade in the constructor; computeMask
     * writes the new mask into it and pushSettings sends it.
     */
    private final Settings settings;


    public NotificationSettingsPresenterImpl(SafeEventBus eventDispatcher,
                                             ConfigStrings settingsRepository,
                                             UserRepositoryFacade userRepository, UserRepository userRepository1,
                                             RequestSender settingsBus, AccountManager settingsApi) {
        super(eventDispatcher);
        this.settingsRepository = settingsRepository;
        this.userRepository = userRepository1;
        this.settingsBus = settingsBus;
        this.settingsApi = settingsApi;
        // Only the facade argument supplies settings and userId; the separate UserRepository
        // argument is the one kept for buildItems and onEvent.
        User currentUser = userRepository.getCurrentUser();
        this.settings = currentUser.getSettings();
        this.userId = currentUser.getUserId();
    }

    @Override
    public void setLoading(boolean loading) {
        super.setLoading(loading);
        notificationItems = buildItems();
        getPresenter().showNotificationItems(notificationItems);
    }

    @Override
    public void setNotificationEnabled(int pos, boolean isChecked) {
        notificationItems.get(pos).setEnabled(isChecked);
    }

    @Override
    public void showSaving() {
        computeMask(notificationItems);
        pushSettings();
    }

    /**
     * Each id is a single bit, so the ids 1, 2, 4, 8, 16, 64 and 128 can be tested and combined in
     * one int mask; no item uses 32.
     */
    public List<NotificationSetting> buildItems() {
        List<NotificationSetting> allNotifications = new ArrayList<>();
        allNotifications.add(new NotificationSetting(settingsRepository.getString("SettingsNotificationsNewMessage"), 1));
        allNotifications.add(new NotificationSetting(settingsRepository.getString("SettingsNotificationsFlame"), 2));
        allNotifications.add(new NotificationSetting(settingsRepository.getString("SettingsNotificationsLocation"), 4));
        allNotifications.add(new NotificationSetting(settingsRepository.getString("SettingsNotificationsUnziipRequest"),
                8));
        allNotifications.add(new NotificationSetting(settingsRepository.getString("SettingsNotificationsUnziipAccept"),
                16));
        allNotifications.add(new NotificationSetting(settingsRepository.getString("SettingsNotificationsUnziipAction"),
                64));
        allNotifications.add(new NotificationSetting(settingsRepository.getString("SettingsNotificationsUnziipRevoke"),
                128));

        int ntfMask = userRepository.getUser().getSettings().getNtfMask();
        for(NotificationSetting ntf : allNotifications){
            int currentNtfType = ntf.getId();
            // An item is on only when all its bits are set in the mask: with mask 5, id 1 gives 1
            // & 5 = 1 (on), id 2 gives 0 (off) and id 4 gives 4 (on).
            ntf.setEnabled((currentNtfType & ntfMask) == currentNtfType);
        }

        return allNotifications;
    }


    public void computeMask(List<NotificationSetting> localNtfList) {
        // start from all notification bits set and clear the disabled ones
        int newNtfMask = 255;
        for (NotificationSetting ntf : localNtfList) {
            if(!ntf.isEnabled()){
                // Subtracting works because each id is a distinct bit listed once: with Flame (2)
                // and UnziipRevoke (128) off, 255 - 2 - 128 = 125, and bit 32, having no item,
                // stays set.
                newNtfMask -= ntf.getId();
            }
        }
        settings.setNtfMask(newNtfMask);
    }

    public void pushSettings() {
        UpdateSettings settingsRequest = settingsApi.createUpdateSettings(userId, settings);
        settingsBus.send(settingsRequest);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SettingsResponse event) {
        if (event.isSuccess()) {
            // On success the bridge shows the saved state first, then the stored user's settings
            // are replaced by a copy built from the response, so the next buildItems reads the
            // server's mask.
            getPresenter().onBackClicked();
            userRepository.getUser().setSettings(new com.cyrabex.user.entity.Settings(event.getSettings()));
        } else {
            // On failure the status code goes to the bridge, which picks the message to show from
            // it.
            getPresenter().onSettingsSaved(event.getStatus().getCode());
        }
    }
}
