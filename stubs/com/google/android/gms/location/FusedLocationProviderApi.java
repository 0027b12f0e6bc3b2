// Stand-in for play-services-location's FusedLocationProviderApi (com.google.android.gms.location),
// the GoogleApiClient form of the fused location client (LocationServices.FusedLocationApi).
package com.google.android.gms.location;

import android.location.Location;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/**
 * Only three methods; the library's interface adds PendingIntent overloads, setMockMode and more.
 */
public interface FusedLocationProviderApi {

    Location getLastLocation(GoogleApiClient client);

    PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener, Looper looper);

    PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener);
}
