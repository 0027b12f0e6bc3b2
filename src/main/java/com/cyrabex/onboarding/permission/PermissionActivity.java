/*
 * Lets a user into the app only after the fine-location permission is granted and a first location
 * fix arrives. When the permission is already held, onCreate goes straight to the next screen.
 * Otherwise it shows a request screen whose button asks for the permission through
 * EasyPermissions. After a grant, location updates are requested. The first location result
 * refreshes the stored location, removes the updates and moves on. The launch extra decides
 * whether the next screen is the mandatory photo step or the main screen.
 */
package com.cyrabex.onboarding.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.common.ui.ToolbarActivity;
import com.cyrabex.location.UserLocationHelper;
import com.cyrabex.main.MainActivity;
import com.cyrabex.onboarding.photo.MandatoryPhotoActivity;
import com.cyrabex.widgets.text.CyrabexButton;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class PermissionActivity extends ToolbarActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Extra key read in onCreate; a missing extra counts as false, which sends the user to the
     * main screen.
     */
    private static final String INTENT_KEY_FROM_SIGN_UP = "INTENT_KEY_FROM_SIGN_UP";

    private static final int REQUEST_CODE_LOCATION = 2308;

    UserLocationHelper locationClient;

    private boolean fromSignUp;

    private final String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    /**
     * Handles one result only: it removes its own updates before navigating, so it does not start
     * the next screen again on later fixes.
     */
    private final LocationCallback locationCallback = new LocationCallback() {

        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            locationClient.refreshLastLocation();
            locationClient.removeLocationUpdates(locationCallback);
            navigateNext();
        }
    };

    public static Intent createIntent(Activity launcher, boolean fromSignUp) {
        Intent intent = new Intent(launcher, PermissionActivity.class);
        intent.putExtra(INTENT_KEY_FROM_SIGN_UP, fromSignUp);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppCyrabex.getInstance().getComponent().inject(this);

        fromSignUp = getIntent().getBooleanExtra(INTENT_KEY_FROM_SIGN_UP, false);

        // With the permission already granted, the layout is never set and navigateNext finishes
        // this activity at once.
        if (onFiltersCancelled()) {
            navigateNext();
        } else {
            setContentView(R.layout.activity_permission_request);

            CyrabexButton openGalleryButton = ButterKnife.findById(this, R.id.request_permission_button);
            openGalleryButton.setOnClickListener(view -> requestPermission());
        }
    }

    @Override
    protected void onStop() {
        // Stops updates when the screen leaves the foreground, so the callback cannot navigate
        // from a stopped activity.
        locationClient.removeLocationUpdates(locationCallback);
        super.onStop();
    }

    @Override
    public String getScreenName() {
        return "PermissionRequestScreen";
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * A plain denial does nothing, so the button can ask again. Only a permanent denial opens the
     * app settings dialog, because the system prompt will no longer appear.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    private boolean onFiltersCancelled() {
        return EasyPermissions.hasPermissions(this, locationPermissions);
    }

    /**
     * Runs from the button and again after a grant. With the permission in place it starts updates
     * and leaves navigation to locationCallback.
     */
    @AfterPermissionGranted(REQUEST_CODE_LOCATION)
    private void requestPermission() {
        if (EasyPermissions.hasPermissions(this, locationPermissions)) {
            locationClient.requestLocationUpdates(locationCallback);
        } else {
            EasyPermissions.requestPermissions(
                    this,
                    configStrings.getString("LocationPermissionRationale"),
                    REQUEST_CODE_LOCATION,
                    locationPermissions);
        }
    }

    /**
     * finish removes this screen, so Back from the next screen does not return to the request.
     */
    private void navigateNext() {
        Intent intent = fromSignUp ? new Intent(this, MandatoryPhotoActivity.class) : new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
