package com.cyrabex.common.storage;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServerClockTest {

  /** A clock made at the next start goes on from the last sync by the time the app was stopped. */
  @Test
  public void theNextStartCountsTheTimeSinceTheLastSync() {
    Preferences prefs = new Preferences(
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()));
    new ServerClock(prefs).sync("Thu, 17 Dec 2026 10:00:00 GMT");

    // The device clock an hour later.
    DateTimeUtils.setCurrentMillisOffset(3600_000L);
    try {
      DateTime now = new ServerClock(prefs).now();
      assertEquals(new DateTime(2026, 12, 17, 11, 0, DateTimeZone.UTC).getMillis(), now.getMillis(), 5000);
    } finally {
      DateTimeUtils.setCurrentMillisSystem();
    }
  }
}
