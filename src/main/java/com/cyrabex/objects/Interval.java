/*
 * Holds an interval count and its metric, copied from a LastSeen, and carries both across Android
 * Parcels so the value can pass between components.
 */
package com.cyrabex.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrabex.api.entity.LastSeen;

public class Interval extends CoreObject implements Parcelable
{
	public int interval;
	public String metric;

	public Interval(LastSeen lastSeen)
	{
		this.interval = lastSeen.getInterval();
		this.metric = lastSeen.getMetric();
	}

	public int describeContents()
	{
		return 0;
	}

	public void writeToParcel(Parcel parcel, int i)
	{
		parcel.writeInt(interval);
		parcel.writeString(metric);
	}

	public static final Creator<Interval> CREATOR = new Creator<Interval>()
	{
		public Interval createFromParcel(Parcel parcel)
		{
			return new Interval(parcel);
		}

		public Interval[] newArray(int i)
		{
			return new Interval[i];
		}
	};

	/**
	 * Reads the fields in the same order writeToParcel wrote them, the int first and then the
	 * string; if either order changes, the values come back wrong.
	 */
	protected Interval(Parcel parcel)
	{
		this.interval = parcel.readInt();
		this.metric = parcel.readString();
	}
}
