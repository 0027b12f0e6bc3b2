package com.cyrabex.objects;

import java.io.Serializable;

/**
 * A point given by latitude and longitude; serialised as {"lat": .., "lon": ..}.
 */
public class GeoLocation implements Serializable {
    public double lat;
    public double lon;

    public GeoLocation(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }
}
