/*
 * Single-choice screen for the current user's ethnicity value. It fills labels, ids and the
 * current selection before the base setup runs, and it implements the base class's hooks for the
 * update request, reset key, title and screen name. Save and reset delegate to the base class and
 * are then tracked.
 */
package com.cyrabex.user.ui;

import android.os.Bundle;

import com.cyrabex.common.ui.Titled;
import com.cyrabex.objects.UserUpdateRequest;

public class EthnicityEditFragment extends BaseListSingleChoiceFragment implements Titled {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		// Labels, ids and selection are set before super.onActivityCreated(), so it sees this
		// screen's values.
		this.setChoiceLabels(taxonomy.ethnicity);
		this.setChoiceIds(taxonomyConfig.getConfig().taxonomy.ethnicity);
		this.setSelectedId(userUpdater.getCurrentUser().getUserProfile().getEthnicity());

		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		analytics.trackScreen("EditProfileEthnicityScreen");
	}

	@Override
	public String getScreenName() {
		return "EditProfileEthnicityScreen";
	}

	@Override
	protected UserUpdateRequest buildUpdateRequest() {

		// The request carries only the ethnicity field, and only when the selection differs from
		// the stored value. Otherwise the method returns null; for example, stored 4 and selected
		// 4 give null.
		final boolean changedEthnicity = userUpdater.getCurrentUser().getUserProfile().getEthnicity() != this.getSelectedId();

		if (changedEthnicity) {
			UserUpdateRequest profileUpdate = new UserUpdateRequest();
			profileUpdate.setEthnicity(this.getSelectedId());
			return profileUpdate;

		} else {
			return null;
		}
	}

	@Override
	protected String buildResetPayload() {
		// This key names the profile field the base class resets.
		return "ethnicity";
	}

	@Override
	public String getTitle() {
		return configSettings.getString("ProfileLabelEthnicity");
	}

	@Override
	public void resetChoice() {
		super.resetChoice();
		analytics.trackButtonClick("EditProfileEthnicityScreen", "Reset");
	}

	@Override
	public void saveChoice() {
		super.saveChoice();
		// The base save runs first, and the click is tracked afterwards.
		analytics.trackButtonClick("EditProfileEthnicityScreen", "Save");
	}
}
