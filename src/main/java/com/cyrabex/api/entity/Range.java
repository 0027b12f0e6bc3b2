/*
 * Tracks a chosen span from..to inside bounds min..max, plus a flag that records whether a value
 * has been assigned. A bound of -1 means unset, and setRange fills unset bounds from the first
 * span it receives. reset restores the span to the bounds and clears the flag. The Parcel
 * constructor reads the five values in the order writeToParcel writes them, with the flag stored
 * as a byte.
 */
package com.cyrabex.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Range implements Parcelable {

    /**
     * Outer bounds; -1 means the bound has not been set yet.
     */
    private int min;
    private int max;

    /**
     * Current selection; each constructor starts it equal to the bounds.
     */
    private int from;
    private int to;

    /**
     * Changed only by markAssigned, clearAssigned and reset, never by setRange.
     */
    private boolean assigned;

    public Range() {
        min = -1;
        max = -1;
        from = min;
        to = max;
        assigned = false;
    }

    public Range(int lower, int upper) {
        min = lower;
        max = upper;
        from = min;
        to = max;
        assigned = false;
    }

    Range(Parcel in) {
        min = in.readInt();
        max = in.readInt();
        from = in.readInt();
        to = in.readInt();
        // writeToParcel stores the flag as 1 or 0, so only 1 reads back as true.
        assigned = in.readByte() == (byte) 1;
    }

    /**
     * range must not be null, since its fields are read directly.
     */
    public Range(Range range) {
        from = range.from;
        to = range.to;
        min = range.min;
        max = range.max;
        assigned = range.assigned;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(min);
        dest.writeInt(max);
        dest.writeInt(from);
        dest.writeInt(to);
        dest.writeByte(assigned ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Example: new Range() then setRange(18, 50) gives from=18, to=50, min=18, max=50. A later
     * setRange(20, 30) moves only from and to. No check is made that lower <= upper or that the
     * span lies within the bounds.
     */
    public void setRange(int lower, int upper) {
        from = lower;
        to = upper;
        if (min == -1) min = lower;
        if (max == -1) max = upper;
    }

    public boolean isAssigned() {
        return assigned;
    }

    public void markAssigned() {
        assigned = true;
    }

    public void clearAssigned() {
        assigned = false;
    }

    /**
     * Brings the span back to the bounds; if min and max are still -1, from and to become -1.
     */
    public void reset() {
        from = min;
        to = max;
        clearAssigned();
    }

    public int getFrom() {
        return from;
    }

    public int getTo() {
        return to;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    @Override
    public String toString() {
        return "Range{" +
                "min=" + min +
                ", max=" + max +
                ", from=" + from +
                ", to=" + to +
                ", assigned=" + assigned +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Range range = (Range) o;

        if (min != range.min) return false;
        if (max != range.max) return false;
        if (from != range.from) return false;
        if (to != range.to) return false;
        return assigned == range.assigned;

    }

    @Override
    public int hashCode() {
        // Folds all five fields with the multiply-by-31 step, counting the flag as 1 or 0.
        int result = min;
        result = 31 * result + max;
        result = 31 * result + from;
        result = 31 * result + to;
        result = 31 * result + (assigned ? 1 : 0);
        return result;
    }

    public static final Creator<Range> CREATOR = new Creator<Range>() {
        @Override
        public Range createFromParcel(Parcel in) {
            return new Range(in);
        }

        @Override
        public Range[] newArray(int size) {
            return new Range[size];
        }
    };
}
