// Stand-in for play-services-location's LocationSettingsResult (com.google.android.gms.location):
// the answer of SettingsApi.checkLocationSettings (status code and, if needed, its resolution).
package com.google.android.gms.location;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class LocationSettingsResult implements Result {

    private final Status status;

    public LocationSettingsResult(Status status) {
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
