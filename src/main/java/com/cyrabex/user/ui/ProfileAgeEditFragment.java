/*
 * Seekbar screen for the user's age. onCreate injects dependencies, then sets the range from
 * config, the label key and the starting value from the session. Values are formatted through
 * ageFormatter, and an update request is built only when the age changed.
 */
package com.cyrabex.user.ui;

import android.os.Bundle;

import com.cyrabex.AppCyrabex;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.objects.UserUpdateRequest;
import com.cyrabex.user.format.AgeLabelFormatter;

public class ProfileAgeEditFragment extends BaseSeekbarFragment {

	protected AgeLabelFormatter ageFormatter;
	protected AnalyticsTracker tracker;

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must come before the reads below and before formatValue or the tracking calls,
		// because those use fields this call fills.
		AppCyrabex.getInstance().getAppComponent().inject(this);

		this.setMinValue(appConfig.getConfig().getConfig().getAge().getMin());
		this.setMaxValue(appConfig.getConfig().getConfig().getAge().getMax());
		this.setLabel("DialogSetAgeTitle");
		this.setCurrentValue(userSession.getCurrentUser().getUserProfile().getAge());
	}

	@Override
	protected String formatValue(int value) {
		return ageFormatter.formatAge(value);
	}

	@Override
	protected UserUpdateRequest buildUpdateRequest() {

		// The request holds the age only when the slider value differs from the stored one. For
		// example, stored 30 and slider 30 give null, while slider 31 sets the age to 31.
		final boolean changedAge = userSession.getCurrentUser().getUserProfile().getAge() != this.getCurrentValue();

		if (changedAge) {
			UserUpdateRequest profileUpdate = new UserUpdateRequest();
			profileUpdate.setAge(this.getCurrentValue());
			return profileUpdate;

		} else {
			return null;
		}
	}

	@Override
	protected String buildResetPayload() {
		// This key names the profile field the base class resets.
		return "age";
	}

	@Override
	public String getTitle() {
		return configStrings.getString("ProfileLabelAge");
	}

	@Override
	public String getScreenName() {
		return "EditProfileChangeAgeScreen";
	}

	@Override
	public void resetValue() {
		super.resetValue();
		// The screen name comes from getScreenName(), so it matches the name this class reports
		// elsewhere.
		tracker.trackButtonClick(this.getScreenName(), "Reset");
	}

	@Override
	public void saveValue() {
		super.saveValue();
		tracker.trackButtonClick(this.getScreenName(), "Save");
	}
}
