// Stand-in for play-services-location's LocationRequest (com.google.android.gms.location): the
// served client can't deliver fixes without the Play services app, so the location client is
// rebuilt over android.location.LocationManager. What a location request asks for: priority,
// intervals (ms) and how many updates; defaults as the library's (balanced power, 1 h, 10 min,
// unlimited), and an interval set without an explicit fastest interval makes it a sixth of it.
package com.google.android.gms.location;

public final class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
    public static final int PRIORITY_LOW_POWER = 104;
    public static final int PRIORITY_NO_POWER = 105;

    int priority = PRIORITY_BALANCED_POWER_ACCURACY;
    long interval = 3600000L;
    long fastestInterval = 600000L;
    private boolean fastestIntervalSet;
    int numUpdates = Integer.MAX_VALUE;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        if (!fastestIntervalSet) {
            fastestInterval = (long) (millis / 6.0);
        }
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestIntervalSet = true;
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setNumUpdates(int numUpdates) {
        if (numUpdates <= 0) {
            throw new IllegalArgumentException("invalid numUpdates: " + numUpdates);
        }
        this.numUpdates = numUpdates;
        return this;
    }
}
