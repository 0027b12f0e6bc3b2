/*
 * Carries an interval count and a metric string from JSON, and can be copied or passed through an
 * Android Parcel. The Parcel constructor reads interval and then metric, the same order
 * writeToParcel writes them. Changing one side without the other would misread the data.
 */
package com.cyrabex.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LastSeen implements Parcelable {

    @SerializedName("interval")
    private int interval;

    @SerializedName("metric")
    private String metric;

    public LastSeen() {

    }

    public LastSeen(LastSeen lastSeen) {
        // A null source leaves interval at 0 and metric null.
        if (lastSeen != null) {
            interval = lastSeen.interval;
            metric = lastSeen.metric;
        }
    }

    protected LastSeen(Parcel in) {
        interval = in.readInt();
        metric = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(interval);
        dest.writeString(metric);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LastSeen> CREATOR = new Creator<LastSeen>() {
        @Override
        public LastSeen createFromParcel(Parcel in) {
            return new LastSeen(in);
        }

        @Override
        public LastSeen[] newArray(int size) {
            return new LastSeen[size];
        }
    };

    public int getInterval() {
        return interval;
    }

    public String getMetric() {
        return metric;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final LastSeen lastSeen = (LastSeen) o;

        if (interval != lastSeen.interval) return false;
        return !(metric != null ? !metric.equals(lastSeen.metric) : lastSeen.metric != null);

    }

    @Override
    public int hashCode() {
        // Example: interval 5 with a null metric gives 5 * 31 + 0 = 155.
        int result = interval;
        result = 31 * result + (metric != null ? metric.hashCode() : 0);
        return result;
    }

}
