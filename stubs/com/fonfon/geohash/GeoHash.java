// Stand-in for the fonfon GeoHash library (com.fonfon.geohash), not served by any registry. Real
// geohash encoding: longitude and latitude bits interleaved (longitude first), five bits per
// base-32 character.
package com.fonfon.geohash;

import android.location.Location;

/**
 * A coordinate exactly on a range's midpoint takes the upper half (bit 1); each character takes
 * five halvings, so precision grows with numberOfChars.
 */
public final class GeoHash {

    private static final char[] BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz".toCharArray();

    private final String hash;

    private GeoHash(String hash) {
        this.hash = hash;
    }

    public static GeoHash fromLocation(Location location, int numberOfChars) {
        double[] latRange = {-90.0, 90.0};
        double[] lonRange = {-180.0, 180.0};
        StringBuilder hash = new StringBuilder(numberOfChars);
        boolean lonBit = true;
        int bits = 0;
        int value = 0;
        while (hash.length() < numberOfChars) {
            double[] range = lonBit ? lonRange : latRange;
            double coordinate = lonBit ? location.getLongitude() : location.getLatitude();
            double mid = (range[0] + range[1]) / 2;
            value <<= 1;
            if (coordinate >= mid) {
                value |= 1;
                range[0] = mid;
            } else {
                range[1] = mid;
            }
            lonBit = !lonBit;
            if (++bits == 5) {
                hash.append(BASE32[value]);
                bits = 0;
                value = 0;
            }
        }
        return new GeoHash(hash.toString());
    }

    @Override
    public String toString() {
        return hash;
    }
}
