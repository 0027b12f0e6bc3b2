/*
 * Checks whether the device's location settings satisfy a high-accuracy single-update request, and
 * reports the outcome to an optional LocationSettingsCallback. When Play services says the user
 * can fix the settings, it starts the system resolution flow with request code 1000. The hosting
 * activity must forward its onActivityResult here for that outcome to reach the callback. Location
 * permission is requested separately through AppAnalytics with request code 3000.
 */
package com.cyrabex.location;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.cyrabex.AppAnalytics;

public class LocationSettingsHelper {

    private static final String TAG = LocationSettingsHelper.class.getSimpleName();
    private final AppAnalytics permissionHelper;

    private final GoogleApiClient apiClient;

    private LocationSettingsCallback callback;

    public LocationSettingsHelper(AppAnalytics permissionHelper, GoogleApiClient apiClient) {
        this.permissionHelper = permissionHelper;
        this.apiClient = apiClient;
    }

    /**
     * May be set or replaced at any time; with a null callback, every outcome goes unreported.
     */
    public void setCallback(LocationSettingsCallback callback) {
        this.callback = callback;
    }

    /**
     * Uses request code 3000, the code that UserLocationHelper.handlePermissionResult checks for.
     */
    public void requestLocationPermission(Activity activity) {
        permissionHelper.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 3000);

    }


    public void checkLocationSettings(Activity activity) {
        LocationRequest locationRequest = new LocationRequest()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(1000L)
                .setFastestInterval(500L)
                .setNumUpdates(1);

        LocationSettingsRequest.Builder locationSettingsBuilder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .setAlwaysShow(true);


        // The check is asynchronous: handleSettingsResult runs when the result callback fires,
        // using the activity captured here.
        PendingResult<LocationSettingsResult> pendingResult =
                LocationServices.SettingsApi.checkLocationSettings(apiClient, locationSettingsBuilder.build());

        pendingResult.setResultCallback(locationSettingsResult -> handleSettingsResult(activity, locationSettingsResult));
    }

    /**
     * Success notifies the callback at once. A required resolution shows the system dialog and
     * defers the outcome to onActivityResult. An unavailable change, a failed dialog launch or any
     * other code notifies nobody.
     */
    private void handleSettingsResult(Activity activity, LocationSettingsResult locationSettingsResult) {
        Status status = locationSettingsResult.getStatus();
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                if (callback != null) {
                    callback.onSuccess();
                }
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    status.startResolutionForResult(activity, 1000);
                } catch (IntentSender.SendIntentException e) {
                    // Ignore the error.
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                break;
        }
    }

    /**
     * Only request code 1000 is handled: RESULT_OK maps to onSuccess, RESULT_CANCELED maps to
     * onCancelled, and other result codes are dropped.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Check for the integer request code originally supplied to startResolutionForResult().
            case 1000:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        if (callback != null) {
                            callback.onSuccess();
                        }
                        break;
                    case Activity.RESULT_CANCELED:
                        if (callback != null) {
                            callback.onCancelled();
                        }
                        break;
                    default:
                        break;
                }
            default:
                break;
        }
    }

    /**
     * Receives the settings outcome; onCancelled comes only from the user declining the resolution
     * dialog.
     */
    public interface LocationSettingsCallback {

        void onSuccess();
        void onCancelled();
    }
}
