/*
 * Stores a latitude/longitude pair, mapped from the JSON keys "lat" and "lon". It can be built
 * from a GeoLocation, copied from another Location, given explicit values, or rebuilt from an
 * Android Parcel, which reads the two doubles in the same order they are written. equals and
 * hashCode work on the exact bit patterns of the doubles, so the two stay consistent with each
 * other.
 */
package com.cyrabex.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.cyrabex.objects.GeoLocation;

public class Location implements Parcelable {

    @SerializedName("lat")
    private double latitude;

    @SerializedName("lon")
    private double longitude;

    public Location() {

    }

    public Location(GeoLocation geoLocation) {
        // A null GeoLocation leaves both coordinates at their default 0.0.
        if(geoLocation != null) {
            latitude = geoLocation.lat;
            longitude = geoLocation.lon;
        }
    }

    public Location(Location current) {
        // A null source gives 0.0, 0.0, the same result as the no-argument constructor.
        if(current == null) {
            latitude = 0D;
            longitude = 0D;
        }
        else {
            this.latitude = current.latitude;
            this.longitude = current.longitude;
        }
    }

    public Location(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    protected Location(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return "Location{" +
                "lat=" + latitude +
                ", lon=" + longitude +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Location location = (Location) o;

        // Double.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0, which
        // matches the bit-based hashCode.
        if (Double.compare(location.latitude, latitude) != 0) return false;
        return Double.compare(location.longitude, longitude) == 0;

    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        // Each double's 64 bits are folded into 32 by XOR-ing the high and low halves. Example:
        // 0.0 has all-zero bits, so Location(0, 0) hashes to 0.
        temp = Double.doubleToLongBits(latitude);
        result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

}
