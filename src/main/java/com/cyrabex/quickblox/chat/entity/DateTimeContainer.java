/*
 * Wraps a date truncated to the start of its day so it can be ordered through Timestamped next to
 * messages. Equality and hashing use only that day value, so any two times on the same day give
 * equal containers. The constructor has Resources injected through the app component.
 */
package com.cyrabex.quickblox.chat.entity;

import android.content.res.Resources;

import com.cyrabex.AppCyrabex;
import com.cyrabex.common.Timestamped;

import org.joda.time.DateTime;

public class DateTimeContainer implements Timestamped {

    Resources res;

    private DateTime dateTime;

    public DateTimeContainer(DateTime dateTime) {
        // only the day matters, the time of day is dropped
        this.dateTime = dateTime.withTimeAtStartOfDay();
        AppCyrabex.getInstance().getAppComponent().inject(this);
    }

    @Override
    public DateTime getDateTimeSent() {
        return dateTime;
    }

    public String getDateFormatted() {
        return dateTime.toString(dateFormat);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DateTimeContainer that = (DateTimeContainer) o;

        return dateTime.equals(that.dateTime);
    }

    @Override
    public int hashCode() {
        return dateTime.hashCode();
    }
}
