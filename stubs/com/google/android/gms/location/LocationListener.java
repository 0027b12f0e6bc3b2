// Stand-in for play-services-location's LocationListener (com.google.android.gms.location):
// what LocationServices.FusedLocationApi.requestLocationUpdates calls with each fix.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {

    void onLocationChanged(Location location);
}
