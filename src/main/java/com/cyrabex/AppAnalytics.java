/*
 * Wraps Android runtime permissions. The app-wide context answers whether a permission is held,
 * while an Activity is needed to request permissions or open the app's settings page.
 * checkPermissionResult reads the arrays passed back to onRequestPermissionsResult, and the caller
 * supplies the code it used when requesting as expectedRequestCode.
 */
package com.cyrabex;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permission helper: checks, requests, reads request results and opens the app's system
 * settings.
 */
public class AppAnalytics {
    private final AppCyrabex app;

    public AppAnalytics(AppCyrabex app) {
        this.app = app;
    }

    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public boolean isPermissionGranted(String permission) {
        // The check runs against the application context held in app, so it answers for the whole
        // app and needs no Activity.
        return ContextCompat.checkSelfPermission(app, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when the result answers expectedRequestCode and grants the given permission.
     */
    public boolean checkPermissionResult(String[] permissions, int[] grantResults, int requestCode,
                                         int expectedRequestCode, String permission) {
        if (requestCode != expectedRequestCode) {
            return false;
        }
        // Bounding the loop by both lengths keeps mismatched arrays from throwing, and an empty
        // result falls through to false. Example: permissions {CAMERA, LOCATION}, grantResults
        // {GRANTED, DENIED}, permission LOCATION gives false.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (permission.equals(permissions[i])) {
                return grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
        }
        return false;
    }

    public void openSettings(Activity activity) {
        // A "package" URI with this app's package name makes the system open this app's own
        // details page, where denied permissions can be granted by hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
