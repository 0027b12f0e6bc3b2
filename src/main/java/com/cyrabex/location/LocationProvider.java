/*
 * Supplies the device's location to background callers through Google Play services' fused
 * location API. The constructor starts connecting a GoogleApiClient whose connection callback
 * caches the last known fix in lastLocation. That field is read and written by getLocation2, its
 * one-shot listener and the fallbacks. getLocation2 must run off the main thread and works through
 * a fixed order: permission, a fresh cached fix, the device location setting, a blocking connect,
 * a single update request awaited for up to ten seconds, the last known fix, and finally the value
 * held on entry.
 */
package com.cyrabex.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.permissions.Permission;
import com.cyrabex.permissions.PermissionManager;
import com.cyrabex.permissions.PermissionNotGrantedException;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

public class LocationProvider {

    private static final String TAG = LocationProvider.class.getSimpleName();
    private Context context;
    private ConfigStrings config;
    private PermissionManager permissionManager;
    private GoogleApiClient apiClient;
    /**
     * Volatile because the connection callback and the update listener write it on the main
     * looper, while getLocation2 reads it on a background thread.
     */
    private volatile Location lastLocation;

    public LocationProvider(Context context, ConfigStrings config, PermissionManager permissionManager) {
        this.context = context;
        this.config = config;
        this.permissionManager = permissionManager;

        apiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle bundle) {
                        lastLocation = fetchLastLocation(context);
                    }

                    @Override
                    public void onConnectionSuspended(int i) {

                    }
                })
                .build();
        // Connecting at construction lets lastLocation be filled before the first getLocation2
        // call.
        apiClient.connect();
    }

    /**
     * Returns null unless fine or coarse location is granted; either one is enough.
     */
    private Location fetchLastLocation(Context context) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        return LocationServices.FusedLocationApi.getLastLocation(this.apiClient);
    }


    /**
     * Returns a cached fix when allowed and fresh, otherwise a newly obtained one, and throws when
     * neither a new nor an earlier fix exists.
     */
    public Location getLocation2(boolean forceRefresh) throws UnableToGetLocationException, LocationDisabledException, PermissionNotGrantedException {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalThreadStateException("Should call getLocation() from a background thread");
        }

        // A true result means permission was just requested, so the call fails at once instead of
        // waiting for the user's answer.
        if (requestLocationPermission()) {
            throw new PermissionNotGrantedException(Permission.ACCESS_FINE_LOCATION);
        }

        // Kept to tell, by reference, whether a later step produced a new fix, and used as the
        // last fallback.
        Location backupLocation = this.lastLocation;
        Location newLocation;

        // attempt to get cached location
        if (!forceRefresh && isCachedLocationFresh()) {
            newLocation = lastLocation;
        } else {
            if (!isLocationEnabled(context)) {
                throw new LocationDisabledException(config.getString("GPSPermissionLine1"));
            }
        // otherwise newly request location from google and cache result

            // Connect GoogleApiClient
            ConnectionResult connectionResult = apiClient.blockingConnect(10, TimeUnit.SECONDS);

            // On failure the raw result is logged and a localized error is thrown. On success, a
            // fix set by the connection callback that differs from the one held on entry is used
            // directly.
            if (!connectionResult.isSuccess()) {
                String localized = context.getString(R.string.google_play_services_error);
                Crashlytics.logException(new UnableToGetLocationException(connectionResult.toString(), connectionResult));
                throw new UnableToGetLocationException(localized, connectionResult);
            }

            // if connected, use the location set by the connection callback
            if (lastLocation != null && lastLocation != backupLocation) {
                newLocation = lastLocation;
            } else {

                // The listener is called on the main looper and releases this latch, so the
                // background thread can block on it.
                final CountDownLatch latch = new CountDownLatch(1);
                final LocationListener listener = location -> {
                    lastLocation = location;

                    latch.countDown();
                };
                try {

                    // Balanced power accuracy with a single update, since only one fix is awaited.
                    LocationRequest req = new LocationRequest()
                            .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                            .setNumUpdates(1);

                    LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, req, listener, Looper.getMainLooper());

                    // Block until we receive a location, or time-out
                    latch.await(10, TimeUnit.SECONDS);

                } catch (SecurityException se) {
                } catch (InterruptedException ie) {
                } finally {
                    // Unregisters the listener whether the wait finished, timed out or threw.
                    LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, listener);
                }

                // A timeout, an interrupt or a SecurityException all land here with lastLocation
                // possibly still null or still the value held on entry.
                if (lastLocation != null && lastLocation != backupLocation) {
                    newLocation = lastLocation;
                } else {

                    // fall back to the last known location
                    lastLocation = fetchLastLocation(context);

                    if (lastLocation != null) {
                        newLocation = lastLocation;

                    // otherwise fall back to the location held before this call, or fail
                    } else {
                        if (backupLocation == null) {
                            Crashlytics.logException(new UnableToGetLocationException("Failed to get location, but connectionResult is successfull", null));
                            throw new UnableToGetLocationException(config.getString("UnableToGetLocationError"), null);
                        } else {
                            // fetchLastLocation set lastLocation to null, so the value held on
                            // entry is restored and returned.
                            lastLocation = backupLocation;
                            newLocation = lastLocation;
                        }
                    }
                }
            }
        }

        return newLocation;
    }

    /**
     * On KitKat and later, an unreadable setting stays 0, which is LOCATION_MODE_OFF, and
     * sensors-only mode also counts as off. On older versions both the GPS and network providers
     * must be enabled.
     */
    private boolean isLocationEnabled(Context context) {
        boolean isOn;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int locationMode = 0;
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) { }

            isOn = locationMode != Settings.Secure.LOCATION_MODE_OFF && locationMode != Settings.Secure.LOCATION_MODE_SENSORS_ONLY;
        } else {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            isOn = gpsEnabled && networkEnabled;
        }

        return isOn;
    }

    /**
     * Fresh means the cached fix is under an hour old and within 50 m of the fused last location.
     * A 30-minute-old fix 20 m away passes; one 60 m away or 61 minutes old fails, and so does a
     * missing fused location.
     */
    private boolean isCachedLocationFresh() {
        Location dbLocation = fetchLastLocation(context);

        if (lastLocation != null &&
                new DateTime(lastLocation.getTime()).plusHours(1).isAfterNow()) {

            if (dbLocation != null) {
                if (dbLocation.distanceTo(lastLocation) < 50) { // meters
                    return true;
                }
            }
        }

        return false;
    }

    private LocationListener locationListener = location -> {
        lastLocation = location;
    };

    /**
     * Copies latitude and longitude into a maps LatLng; the location must not be null.
     */
    public LatLng toLatLng(Location location) {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    /**
     * Checks fine location only and asks through the current activity, which is null when none is
     * referenced; returns true whenever a request was made.
     */
    private boolean requestLocationPermission() {

        boolean requestedPermission = false;
        if (!permissionManager.hasPermission(Permission.ACCESS_FINE_LOCATION)) {
            Activity activity = AppCyrabex.getInstance().getCurrentActivityReference() == null ? null : (Activity) AppCyrabex.getInstance().getCurrentActivityReference().get();
            permissionManager.requestPermissions(activity, Permission.ACCESS_FINE_LOCATION);
            requestedPermission = true;
        }
        return requestedPermission;
    }
}
