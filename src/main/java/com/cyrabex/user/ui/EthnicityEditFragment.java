package com.cyrabex.user.ui;

import android.os.Bundle;

import com.cyrabex.common.ui.Titled;
import com.cyrabex.objects.UserUpdateRequest;

/**
 * Single-choice screen for ethnicity. Labels come from the config taxonomy, and the selection
 * starts at the stored value.
 */
public class EthnicityEditFragment extends BaseListSingleChoiceFragment implements Titled {

	@Override
	public void d(Bundle savedInstanceState) {

		// Labels, ids and selection are set before super.d(), so super.d() sees this screen's
		// values.
		this.setChoiceLabels(taxonomyConfig.getConfig().taxonomy.ethnicity);
		this.setChoiceIds(taxonomy.ethnicity);
		this.setSelectedId(userUpdater.getCurrentUser().getUserProfile().getEthnicity());

		super.d(savedInstanceState);
	}

	@Override
	public void b(Bundle savedInstanceState) {
		super.b(savedInstanceState);
		analyticsTracker.trackScreen("EditProfileEthnicityScreen");
	}

	@Override
	public String getScreenName() {
		return "EditProfileEthnicityScreen";
	}

	@Override
	protected UserUpdateRequest buildUpdateRequest() {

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
		// Field name handed to the base class when the choice is reset.
		return "ethnicity";
	}

	@Override
	public String getTitle() {
		return configSettings.getString("ProfileLabelEthnicity");
	}

	@Override
	public void resetChoice() {
		super.resetChoice();
		analyticsTracker.trackButtonClick("EditProfileEthnicityScreen", "Reset");
	}

	@Override
	public void saveChoice() {
		super.saveChoice();
		analyticsTracker.trackButtonClick("EditProfileEthnicityScreen", "Save");
	}
}
