/*
 * Turns instants into display strings and parses server timestamps. formatDate and formatTimeAgo
 * measure against a ServerClock rather than the device time, and take their words from
 * ConfigStrings keys such as "MeasureNow" and "MeasureYesterday". formatTime only wraps epoch
 * milliseconds into a DateTime for formatTimeAgo. parseTimestamp reads fixed UTC strings and
 * returns them in the device's default zone.
 */
package com.cyrabex.common;

import android.os.Build;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import com.cyrabex.AppCyrabex;
import com.cyrabex.common.storage.ServerClock;
import com.cyrabex.config.strings.ConfigStrings;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Utils to format dates to strings in various forms...
 *
 */
public class DateFormatting {
    /**
     * The fixed pattern, US locale and UTC zone make a given string parse to the same instant on
     * any device, whatever its language or time zone.
     */
    private static final DateTimeFormatter timestampFormat =
            DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
                    .withLocale(Locale.US)
                    .withZoneUTC();


    /**
     * Returns the relative elapsed-time text, not a calendar date.
     */
    public static String formatTime(ServerClock clock, long millis, ConfigStrings strings) {
        return formatTimeAgo(clock, new DateTime(millis), strings);
    }

    /**
     * Null in gives null out, and text that does not match the pattern makes Joda throw
     * IllegalArgumentException. withZone changes only the zone used for the fields, not the
     * instant.
     */
    public static DateTime parseTimestamp(String timestamp) {
        if (timestamp == null) {
            return null;
        }

        return timestampFormat.parseDateTime(timestamp)
                .withZone(DateTimeZone.getDefault());
    }

    /**
     * Picks a form by the number of calendar days between the date and the server clock's today.
     * The same day prints the short time, one day back prints the yesterday word, and older dates
     * print day and month, adding the year when it differs. A null date gives the empty string.
     */
    public static String formatDate(ServerClock clock, DateTime jodaDate, ConfigStrings strings) {

        if (jodaDate == null) {
          return "";
        }

        LocalDate date = jodaDate.toLocalDate();
        LocalDate today = clock.now().toLocalDate();

        DateTimeFormatter formatter;

        // daysBetween is negative for a date after today, so future dates also take the time-only
        // branch.
        if (Days.daysBetween(date, today).isLessThan(Days.ONE)) {
            formatter = DateTimeFormat.shortTime();
        } else if (Days.daysBetween(date, today).isLessThan(Days.TWO)) {
            // Quoting the word turns the whole pattern into a literal, so print ignores the date
            // and returns just the word.
            formatter = DateTimeFormat.forPattern("'" + strings.getString("MeasureYesterday") + "'");
        } else {
                int formatFlags;
                String pattern;
                if (date.getYear() == today.getYear()) {
                    formatFlags = DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_NO_YEAR;
                    pattern = "dd/MM";
                } else {
                    formatFlags = DateUtils.FORMAT_NUMERIC_DATE;
                    pattern = "dd/MM/yyyy";
                }

                // getBestDateTimePattern exists only from API 18. Older devices fall back to
                // DateUtils with matching flags and return early.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    return DateUtils.formatDateTime(AppCyrabex.getContext(), jodaDate.getMillis(), formatFlags);

                } else {
                    // Reorders the skeleton to the locale's custom; for example, "dd/MM" becomes
                    // month-first for US English.
                    String localPattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), pattern);
                    formatter = DateTimeFormat.forPattern(localPattern);
                }
        }

        return formatter.print(jodaDate);
    }

    /**
     * Each threshold truncates the total elapsed time to whole units. For example, 90 minutes is
     * not under one hour and is 0 days, so it gives the hours text with 1; 30 hours gives 1 day
     * and the yesterday word; 50 hours gives the days text with 2. A future timestamp gives a
     * negative duration and so the now word.
     */
    public static String formatTimeAgo(ServerClock clock, DateTime timestamp, ConfigStrings strings) {
        // total elapsed time, not the single normalized period fields
        Duration elapsed = new Duration(timestamp, clock.now().toDateTime());
        return
                (elapsed.getStandardMinutes() < 1) ?
                        strings.getString("MeasureNow") :
                        (elapsed.getStandardHours() < 1) ?
                                String.format(strings.getString("MeasureMinutesAgo"), (int) elapsed.getStandardMinutes()) :
                                (elapsed.getStandardDays() < 1) ?
                                        String.format(strings.getString("MeasureHoursAgo"), (int) elapsed.getStandardHours()) :
                                        ((elapsed.getStandardDays() == 1) ?
                                                strings.getString("MeasureYesterday") :
                                                String.format(strings.getString("MeasureDaysAgo"), (int) elapsed.getStandardDays()));
    }
}
