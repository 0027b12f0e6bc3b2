/*
 * Seekbar screen for the user's weight. onCreate takes the range from config, the starting value
 * and unit system from the session, and formats each value with that unit system and the maximum
 * weight. An update request is built only when the weight changed.
 */
package com.cyrabex.user.ui;

import android.os.Bundle;

import com.cyrabex.objects.UserUpdateRequest;
import com.cyrabex.user.entity.UnitSystem;

public class WeightEditFragment extends BaseSeekbarFragment {

	private UnitSystem unitSystem;
	/**
	 * The maximum is kept in a field because formatValue passes it on every call.
	 */
	private int maxWeight;

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The unit system is read once here. A settings change made while this screen exists is
		// not picked up.
		this.unitSystem = userSession.getCurrentUser().getSettings().getUnitSystem();

		final int minWeight = appConfig.getConfig().getConfig().getWeight().getMin();
		this.maxWeight = appConfig.getConfig().getConfig().getWeight().getMax();

		this.setMinValue(minWeight);
		this.setMaxValue(maxWeight);
		this.setLabel("DialogSetWeightTitle");
		this.setCurrentValue(userSession.getCurrentUser().getUserProfile().getWeight());
	}

	@Override
	protected String formatValue(int value) {
		return this.unitSystem.getWeightFormatted(value, maxWeight, configStrings);
	}

	@Override
	protected UserUpdateRequest buildUpdateRequest() {

		// Unchanged weight returns null. For example, stored 75 and slider 78 give a request with
		// only the weight set to 78.
		final boolean changedWeight = userSession.getCurrentUser().getUserProfile().getWeight() != this.getCurrentValue();

		if (changedWeight) {
			UserUpdateRequest weightUpdate = new UserUpdateRequest();
			weightUpdate.setWeight(this.getCurrentValue());
			return weightUpdate;

		} else {
			return null;
		}
	}

	@Override
	protected String buildResetPayload() {
		// This key names the profile field the base class resets.
		return "weight";
	}

	@Override
	public String getTitle() {
		return configStrings.getString("ProfileLabelWeight");
	}

	@Override
	public void resetValue() {
		super.resetValue();
		// The reset is tracked only after super.resetValue() completes.
		analytics.trackButtonClick(this.getScreenName(), "Reset");
	}

	@Override
	public void saveValue() {
		super.saveValue();
		analytics.trackButtonClick(this.getScreenName(), "Save");
	}

	@Override
	public String getScreenName() {
		return "EditProfileWeightScreen";
	}
}
