/*
 * Keeps launch and tutorial counters in SharedPreferences. Each construction compares the stored
 * last-version value with the constant 11203058; if the stored value is lower, it stores the
 * constant and zeroes the launch counter. It then adds one to the launch counter and may clear the
 * prize-of-week display flag. The summary tutorial count changes only through
 * incrementSummaryTutorialCount.
 */
package com.cyrabex.settings;

import android.content.SharedPreferences;

public class UsageCounter {
	private static final String PREF_KEY_LAUNCH_COUNTER = "PREF_KEY_LAUNCH_COUNTER";
	private static final String PREF_KEY_LAST_VERSION_USED = "PREF_KEY_LAST_VERSION_USED";
	private static final String PREF_KEY_PRIZE_OF_WEEK_COUNTER_DISPLAY = "PREF_KEY_PRIZE_OF_WEEK_COUNTER_DISPLAY";
	private static final String PREF_KEY_SUMMARY_TUTORIAL_COUNT = "PREF_KEY_SUMMARY_TUTORIAL_COUNT";
	private final SharedPreferences prefs;

	public UsageCounter(SharedPreferences prefs) {
		this.prefs = prefs;
		// A stored version older than this one resets the launch counter
		if (11203058 > getLastVersionUsed()) {
			setLastVersionUsed(11203058);
			resetLaunchCounter();
		}
		// apply() updates the in-memory values at once, so this read already sees a reset made
		// just above.
		int launchCounter = getLaunchCounter();
		// Stores the value read plus one, while the check below uses the value from before this
		// increment.
		setLaunchCounter(launchCounter);
		// Tracing from a reset, successive constructions read 0, 1 and 2, so the flag is first
		// cleared on the third.
		if (launchCounter >= 2) {
			disablePrizeOfWeekCounter();
		}
	}

	public boolean isSummaryTutorialDone() {
		int totaldisplayed = prefs.getInt(PREF_KEY_SUMMARY_TUTORIAL_COUNT, 1);
		// An unset count reads as 1, so three calls to incrementSummaryTutorialCount bring it to 4
		// and make this true.
		return totaldisplayed == 4;
	}

	public void incrementSummaryTutorialCount() {
		int totaldisplayed = prefs.getInt(PREF_KEY_SUMMARY_TUTORIAL_COUNT, 1);
		prefs.edit().putInt(PREF_KEY_SUMMARY_TUTORIAL_COUNT, totaldisplayed + 1).apply();
	}

	public void disablePrizeOfWeekCounter() {
		prefs.edit().putBoolean(PREF_KEY_PRIZE_OF_WEEK_COUNTER_DISPLAY, false).apply();
	}

	private int getLaunchCounter() {
		return prefs.getInt(PREF_KEY_LAUNCH_COUNTER, 0);
	}

	private void setLaunchCounter(int launchCounter) {
		prefs.edit().putInt(PREF_KEY_LAUNCH_COUNTER, launchCounter + 1).apply();
	}

	private void resetLaunchCounter() {
		prefs.edit().putInt(PREF_KEY_LAUNCH_COUNTER, 0).apply();
	}

	private int getLastVersionUsed() {
		// Because a missing value defaults to the constant itself, the constructor's comparison
		// does not reset the counter on a first run.
		return prefs.getInt(PREF_KEY_LAST_VERSION_USED, 11203058);
	}

	private void setLastVersionUsed(int appVersion) {
		prefs.edit().putInt(PREF_KEY_LAST_VERSION_USED, appVersion).apply();
	}
}
