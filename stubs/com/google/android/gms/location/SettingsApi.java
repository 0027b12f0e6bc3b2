// Stand-in for play-services-location's SettingsApi (com.google.android.gms.location), the
// GoogleApiClient form of the location settings check (LocationServices.SettingsApi).
package com.google.android.gms.location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

public interface SettingsApi {

    PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request);
}
