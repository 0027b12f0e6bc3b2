/*
 * Sends profile details analytics through AnalyticsTracker. Each method records a button click
 * under the screen name UserDetailScreen, the same name ProfileDetailsActivity reports.
 */
package com.cyrabex.profile.details.tracking;

import com.cyrabex.analytics.AnalyticsTracker;

public class ProfileDetailsTracker {

	private static final String SCREEN = "UserDetailScreen";

	private final AnalyticsTracker analytics;

	public ProfileDetailsTracker(AnalyticsTracker analyticsTracker) {
		this.analytics = analyticsTracker;
	}

	public void trackFavourite() {
		analytics.trackButtonClick(SCREEN, "Favourite");
	}

	/**
	 * The flame level is sent as decimal text in a send_flame interaction before the Flame click
	 * is recorded; for example, level 3 sends "3".
	 */
	public void trackFlame(int level) {
		analytics.trackInteraction("send_flame", String.valueOf(level));
		analytics.trackButtonClick(SCREEN, "Flame");
	}

	public void trackChat() {
		analytics.trackButtonClick(SCREEN, "Chat");
	}

	public void trackEditProfile() {
		analytics.trackButtonClick(SCREEN, "EditProfile");
	}

	public void trackUnziip() {
		analytics.trackButtonClick(SCREEN, "Unziip");
	}

	public void trackBlockUser() {
		analytics.trackButtonClick(SCREEN, "BlockUser");
	}

	public void trackReportUser() {
		analytics.trackButtonClick(SCREEN, "ReportUser");
	}
}
