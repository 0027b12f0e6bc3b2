/*
 * Tracks the user's latest fused location fix in lastLocation, and uses it to push location
 * updates to the server and to reverse-geocode addresses. refreshLastLocation fills the fix.
 * updateUserLocation compares it with the location saved on the current user and sends an
 * UpdateLocation when the user moved far enough. isInSaoPaulo checks the fix, then the saved
 * location, against the city name. Both updateUserLocation and isInSaoPaulo overwrite lastAddress
 * as they geocode.
 */
package com.cyrabex.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.cyrabex.AppAnalytics;
import com.cyrabex.api.entity.User;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.operation.UpdateLocation;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

public class UserLocationHelper {

    private static final String TAG = UserLocationHelper.class.getSimpleName();
    private final Context context;
    private final RequestSender locationSender;
    private final AppAnalytics permissionHelper;
    private final UserRepositoryFacade userRepository;
    private final AccountManager locationFactory;
    private final Geocoder geocoder;
    private final FusedLocationProviderClient fusedClient;

    private Location lastLocation;

    private final LocationCallback lastLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            lastLocation = locationResult.getLastLocation();
        }
    };

    public Location getLastLocation() {
        return lastLocation;
    }

    public void setLastLocation(Location lastLocation) {
        this.lastLocation = lastLocation;
    }

    private Address lastAddress;

    public UserLocationHelper(Context context, AppAnalytics permissionHelper, UserRepositoryFacade userRepository, AccountManager locationFactory, RequestSender locationSender, Geocoder geocoder, FusedLocationProviderClient fusedClient) {
        // The application context is kept, so the helper does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.permissionHelper = permissionHelper;
        this.userRepository = userRepository;
        this.locationFactory = locationFactory;
        this.locationSender = locationSender;
        this.geocoder = geocoder;
        this.fusedClient = fusedClient;
    }

    /**
     * Either coarse or fine location counts as granted, while handlePermissionResult checks fine
     * location only.
     */
    public boolean hasLocationPermission() {
        boolean permissionGranted = this.permissionHelper.isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
                || this.permissionHelper.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION);

        Log.d(TAG, Manifest.permission.ACCESS_COARSE_LOCATION + " permissionGranted : " + permissionGranted);

        return permissionGranted;
    }

    /**
     * On KitKat and later, any mode but off counts, sensors-only included, unlike
     * LocationProvider; an unreadable setting stays 0 and counts as off. On older versions either
     * GPS or network is enough.
     */
    public boolean isLocationServiceEnabled() {
        boolean gps_enabled;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int mode = 0;
            try {
                mode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException ignored) { }

            gps_enabled = mode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            boolean gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean network = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            gps_enabled = gps || network;
        }

        return gps_enabled;
    }

    /**
     * Delegates with request code 3000 and fine location, matching the request made by
     * LocationSettingsHelper.
     */
    public boolean handlePermissionResult(String[] permissions, int[] grantResults, int requestCode) {
        return this.permissionHelper.checkPermissionResult(permissions, grantResults, requestCode, 3000, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Does nothing without permission. lastLocation is set when the task completes (at once when
     * the fix is already known, so an updateUserLocation right after sees it), and becomes null if
     * no fix is known.
     */
    @SuppressLint("MissingPermission")
    public void refreshLastLocation() {
        if (hasLocationPermission()) {

            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setFastestInterval(100L);
            locationRequest.setInterval(1000L);
            locationRequest.setNumUpdates(1);

            // Runnable::run runs the listener on the thread that completes the task, with no
            // handoff to another executor; a failed task also clears lastLocation.
            fusedClient.getLastLocation().addOnCompleteListener(Runnable::run, task -> lastLocation = task.isSuccessful() ? task.getResult() : null);
        }
    }

    @SuppressLint("MissingPermission")
    public void requestLocationUpdates(LocationCallback updateCallback) {

        // Held weakly, so the pending request does not keep the caller's callback alive; if the
        // callback is collected before a fix arrives, the result is dropped.
        final WeakReference<LocationCallback> callbackRef = new WeakReference<LocationCallback>(updateCallback);

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setFastestInterval(100L);
        locationRequest.setInterval(1000L);
        locationRequest.setNumUpdates(1);

        // Request location updates
        fusedClient.requestLocationUpdates(locationRequest, new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                final LocationCallback myLocationCallback = callbackRef.get();
                if(myLocationCallback != null) {
                    myLocationCallback.onLocationResult(locationResult);
                }
                // Unregisters the wrapper after its first result, alongside setNumUpdates(1).
                fusedClient.removeLocationUpdates(this);
            }
        }, Looper.getMainLooper());
    }

    public void removeLocationUpdates(LocationCallback locationCallback) {
        fusedClient.removeLocationUpdates(locationCallback);
    }

    /**
     * Does nothing without a fix or a current user. The address is looked up from the fix, falling
     * back to the saved location, but it does not affect whether an update is sent.
     */
    public void updateUserLocation() {
        User currentUser = userRepository.getCurrentUser();
        lastLocation = getLastLocation();

        if(lastLocation != null && currentUser != null) {
            com.cyrabex.api.entity.Location userLoc = currentUser.getLocation();

            try {
                lastAddress = reverseGeocode(lastLocation.getLongitude(), lastLocation.getLatitude());
                if(lastAddress == null && userLoc != null) {
                    lastAddress = reverseGeocode(userLoc.getLongitude(), userLoc.getLatitude());
                }
            } catch (IOException e) {

            }


            // Sends when the user has no saved location or the fix is at least 100 m from it: 120
            // m sends, 80 m does not.
            boolean sendLocationUpdate = false;

            if (userLoc != null) {
                // Wraps the saved coordinates in a Location so distanceTo can measure the distance
                // to them in meters.
                Location geocodedLocation = new Location("");
                geocodedLocation.setLatitude(userLoc.getLatitude());
                geocodedLocation.setLongitude(userLoc.getLongitude());

                float distance = lastLocation.distanceTo(geocodedLocation);

                if (distance >= 100) {
                    sendLocationUpdate = true;
                }
            } else {
                sendLocationUpdate = true;
            }

            if(sendLocationUpdate) {
                com.cyrabex.api.entity.Location locationInfo = new com.cyrabex.api.entity.Location(lastLocation.getLatitude(), lastLocation.getLongitude());
                // The update is built by the factory for the current user's id and handed to the
                // sender.
                UpdateLocation locationUpdate = locationFactory.createUpdateLocation(currentUser.getUserId(), locationInfo);
                locationSender.send(locationUpdate);
            }
        }
    }

    /**
     * The fix is tried first, and a match returns true; otherwise the saved location decides. Any
     * IOException from geocoding, or the lack of a usable location, gives false, and lastAddress
     * keeps the last address looked up.
     */
    public boolean isInSaoPaulo(User currentUser) {
        try {

            if(lastLocation != null) {
                lastAddress = reverseGeocode( lastLocation.getLongitude(), lastLocation.getLatitude());

                if(isSaoPaulo(lastAddress)) {
                    return true;
                }
            }

            if(currentUser != null && currentUser.getLocation() != null) {
                com.cyrabex.api.entity.Location savedLocation = currentUser.getLocation();
                lastAddress = reverseGeocode(savedLocation.getLongitude(), savedLocation.getLatitude());

                return isSaoPaulo(lastAddress);
            }
        } catch (IOException ex) {}


        return false;
    }

    /**
     * Returns null for a null address, otherwise its locality, which may itself be null.
     */
    public String getCityName(Address address) {
        if(address == null) {
            return null;
        }

        return address.getLocality();
    }

    /**
     * Takes longitude first but passes latitude first to Geocoder, asking for at most one result;
     * no results give null.
     */
    private Address reverseGeocode(double lng, double lat) throws IOException {
        List<Address> results = geocoder.getFromLocation(lat, lng, 1);

        if(results != null && results.size() > 0) {
            return results.get(0);
        }

        return null;
    }


    /**
     * Matches the locality case-insensitively, with or without the tilde; a null locality never
     * matches.
     */
    private boolean isSaoPaulo(Address address) throws IOException {
        String city = getCityName(address);
        return "S\u00e3o Paulo".equalsIgnoreCase(city) || "Sao Paulo".equalsIgnoreCase(city);
    }
}
