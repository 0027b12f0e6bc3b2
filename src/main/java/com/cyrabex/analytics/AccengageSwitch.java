/*
 * Persists whether the A4S device-info service is enabled, and schedules or cancels a one-off
 * GcmNetworkManager task that runs UpdateDeviceInfoService.
 */
package com.cyrabex.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.OneoffTask;

import javax.inject.Inject;

public final class AccengageSwitch {

    private static final String TAG = AccengageSwitch.class.getCanonicalName();
    /**
     * Preference key for the flag; a missing entry reads as true.
     */
    private static final String ACCENGAGE_SERVICE_ENANBLED_KEY = "com.stylingandroid.nougat.messenger.ACCENGAGE_SERVICE_ENANBLED_KEY";

    private final GcmNetworkManager gcmNetworkManager;
    private final SharedPreferences preferences;
    /**
     * Mirrors the stored flag and is read once, at construction.
     */
    private boolean enabled;

    @Inject
    public AccengageSwitch(final Context context) {
        gcmNetworkManager = GcmNetworkManager.getInstance(context);
        preferences = PreferenceManager.getDefaultSharedPreferences(context);

        enabled = preferences.getBoolean(ACCENGAGE_SERVICE_ENANBLED_KEY, true);
    }

    /**
     * Enabling saves state before scheduling, while disabling cancels before saving; either way
     * the preference ends up matching the last call.
     */
    void enable() {
        enabled = true;
        persistState();

        scheduleTask();
    }

    void disable() {
        cancelTask();

        enabled = false;
        persistState();
    }

    private void persistState() {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(ACCENGAGE_SERVICE_ENANBLED_KEY, enabled);
        editor.apply();
    }

    /**
     * The task runs once, 60 to 90 seconds after scheduling, does not require charging and is not
     * persisted; the shared TAG is what lets cancelTask find it.
     */
    private void scheduleTask() {
        OneoffTask task = new OneoffTask.Builder()
                .setRequiredNetwork(0)
                .setRequiresCharging(false)
                .setService(UpdateDeviceInfoService.class)
                .setExecutionWindow(60L, 90L)
                .setTag(TAG)
                .setPersisted(false)
                .build();
        gcmNetworkManager.schedule(task);
    }

    private void cancelTask() {
        // Cancels by tag and service class, so only the task scheduled above is removed.
        gcmNetworkManager.cancelTask(TAG, UpdateDeviceInfoService.class);
    }
}
