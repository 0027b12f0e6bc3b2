// Stand-in for play-services-location's LocationCallback (com.google.android.gms.location):
// what FusedLocationProviderClient.requestLocationUpdates calls with each fix.
package com.google.android.gms.location;

public class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
