/*
 * Background task that gathers the current user's profile statistics into a Bundle and sends it to
 * A4S as device info. GcmNetworkManager runs onRunTask for the one-off task AccengageSwitch
 * schedules. Dependencies are injected in onCreate, which runs before any task. Any exception
 * while collecting or sending makes the task ask to be rescheduled instead of reporting success.
 */
package com.cyrabex.analytics;

import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.ad4screen.sdk.A4S;
import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.TaskParams;
import com.google.common.base.Joiner;
import com.cyrabex.AppCyrabex;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.entity.CurrentUser;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.config.ConfigLoader;
import com.cyrabex.config.ConfigManager;
import com.cyrabex.objects.Taxonomy;
import com.cyrabex.user.entity.UserStats;
import com.cyrabex.user.rest.UserService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class UpdateDeviceInfoService extends GcmTaskService {

    @Inject
    ConfigManager config;
    @Inject
    UserService userService;
    @Inject
    UserRepositoryFacade currentUserProvider;
    @Inject
    UserDisplayHelper roleResolver;
    @Inject
    A4S a4s;

    @Override
    public void onCreate() {
        super.onCreate();
        AppCyrabex.getInstance().getAppComponent().inject(this);
    }

    @Override
    public int onRunTask(TaskParams taskParams) {
        int result;
        try {

            // Looper.prepare throws if the thread already has a Looper, hence the check.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }

            CurrentUser currentUser = currentUserProvider.getCurrentUser();
            Bundle deviceInfo = new Bundle();

            // Any exception from the stats call lands in the catch and triggers a reschedule.
            UserStats userStats = userService.getUserStats();
            Integer roleId = userStats.getRoleId();
            // The role is sent lowercased, and only when the id resolves to a non-empty name.
            if (roleId != null) {
                String role = roleResolver.lookupPosition(roleId);
                if (!TextUtils.isEmpty(role)) {
                    deviceInfo.putString("role", role.toLowerCase());
                }
            }

            deviceInfo.putInt("public_video_number", currentUser.getPublicVideoCount());

            // A null result leaves can_host out of the bundle.
            String canHost = canHost(currentUser);
            if (canHost != null) {
                deviceInfo.putString("can_host", canHost);
            }

            deviceInfo.putString("username", userStats.getUsername());

            Integer age = userStats.getAge();
            if (age != null) {
                deviceInfo.putInt("age", age);
            }
            // The unread count comes from the app-wide messaging store, not from userStats.
            deviceInfo.putInt("unread_msg", AppCyrabex.getInstance().getAppComponent().messagingStore().getUnreadCount());

            final Taxonomy taxonomy = config.getTaxonomy2(ConfigLoader.getDefaultLanguage());
            // Ids are mapped through the default-language taxonomy and joined with comma-space,
            // e.g. types A and B give "A, B". Guava's Joiner throws on a null element, so an id
            // missing from the taxonomy sends the task to reschedule.
            if(!userStats.getiAmIds().isEmpty()){
                List<String> iAmList = new ArrayList<>();
                for(String i : userStats.getiAmIds()){
                    iAmList.add(taxonomy.my_types.get(String.valueOf(i)));
                }
                deviceInfo.putString("I_am", Joiner.on(", ").join(iAmList));
            }

            if(!userStats.getiAmIntoIds().isEmpty()){
                List<String> iAmIntoList = new ArrayList<>();
                for(String i : userStats.getiAmIntoIds()){
                    iAmIntoList.add(taxonomy.looking_for_types.get(String.valueOf(i)));
                }
                deviceInfo.putString("I_am_into", Joiner.on(", ").join(iAmIntoList));
            }

            deviceInfo.putString("aboutme_empty", userStats.isAboutMeEmpty());

            Integer photos_number = userStats.getPhotosNumber();
            if(photos_number != null){
                deviceInfo.putInt("photos_number", photos_number);
            }

            Integer profile_visits = userStats.getProfileVisits();
            if(profile_visits != null){
                deviceInfo.putInt("profile_visits", profile_visits);
            }

            // The last-flame date is sent only together with a flame count.
            Integer flames_number = userStats.getFlamesNumber();
            if(flames_number != null){
                deviceInfo.putInt("flames_number", flames_number);
                deviceInfo.putString("lastflame_date", userStats.getLastFlameDate());
            }

            deviceInfo.putString("signup_date", userStats.getSignupDate());

            // Reached only when every step above has succeeded.
            a4s.updateDeviceInfo(deviceInfo);
            result = GcmNetworkManager.RESULT_SUCCESS;
        } catch (Exception e) {
            result = GcmNetworkManager.RESULT_RESCHEDULE;
        }
        return result;
    }

    private String canHost(final CurrentUser currentUser) {
        // Maps the can-host value: 0 leaves the key out, 100901 gives yes, and any other value
        // gives no.
        return (currentUser.getProfileMetaData().getCanHost() == 0) ? null : (currentUser.getProfileMetaData().getCanHost() == 100901) ? "yes" : "no";
    }
}
