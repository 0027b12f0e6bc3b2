package com.cyrabex.common.storage;

import android.os.SystemClock;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import java.util.Locale;

/**
 * Server time is the last server-reported time plus the monotonic elapsed time since then, so
 * changing the device clock does not shift it. Only the time since a sync made before the app
 * started is measured on the device clock.
 */
public class ServerClock {

    private final Preferences prefs;

    private DateTimeFormatter formatter;
    private DateTime serverTime;
    private long syncElapsed;

    public ServerClock(Preferences prefs) {
        this.prefs = prefs;

        // Expects an HTTP-date style string; day and month names are parsed in English.
        this.formatter = DateTimeFormat.forPattern("EEE, d MMM yyyy HH:mm:ss z").withLocale(Locale.US);

        String time = prefs.getString("PREF_KEY_SERVER_TIME");

        if (time != null) {
            String syncedAt = prefs.getString("PREF_KEY_SERVER_TIME_SYNCED_AT");
            this.sync(time);
            if (syncedAt != null) {
                // The stored time was the server's at syncedAt on the device clock, the only clock
                // that runs on while the app does not.
                this.serverTime = this.serverTime.plus(localNow().getMillis() - Long.parseLong(syncedAt));
                this.prefs.putString("PREF_KEY_SERVER_TIME_SYNCED_AT", syncedAt);
            }

        } else {
            this.serverTime = this.localNow();
            this.syncElapsed = SystemClock.elapsedRealtime();
        }
    }

    public DateTime now() {
        long localElapsed = SystemClock.elapsedRealtime();
        // For example, a sync at 10:00:00 server time followed by 1500 ms elapsed gives
        // 10:00:01.5.
        return serverTime.plusMillis((int)(localElapsed - syncElapsed));
    }

    /**
     * Unparsable text falls back to device time, but the raw string is still stored and parsed
     * again on the next start.
     */
    public void sync(String time) {
        try {
            this.serverTime = formatter.parseDateTime(time).withZone(DateTimeZone.UTC);
            this.prefs.putString("PREF_KEY_SERVER_TIME_SYNCED_AT", String.valueOf(localNow().getMillis()));

        } catch (Exception ex) {
            this.serverTime = localNow();
            this.prefs.remove("PREF_KEY_SERVER_TIME_SYNCED_AT");
        }

        this.syncElapsed = SystemClock.elapsedRealtime();
        this.prefs.putString("PREF_KEY_SERVER_TIME", time);
    }

    private DateTime localNow() {
        return DateTime.now().withZone(DateTimeZone.UTC);
    }

}
