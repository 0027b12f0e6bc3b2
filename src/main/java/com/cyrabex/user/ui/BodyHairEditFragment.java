package com.cyrabex.user.ui;

import android.os.Bundle;

import com.cyrabex.common.ui.Titled;
import com.cyrabex.objects.UserUpdateRequest;

/**
 * Single-choice screen for body hair. Labels come from the config taxonomy, and the selection
 * starts at the stored value.
 */
public class BodyHairEditFragment extends BaseListSingleChoiceFragment implements Titled {

	@Override
	public void d(Bundle savedInstanceState) {

		// Labels, ids and selection are set before super.d(), so super.d() sees this screen's
		// values.
		this.setChoiceLabels(taxonomyConfig.getConfig().taxonomy.body_hair);
		this.setChoiceIds(taxonomy.body_hair);
		this.setSelectedId(userUpdater.getCurrentUser().getUserProfile().getBodyHair());

		super.d(savedInstanceState);
	}

	@Override
	protected UserUpdateRequest buildUpdateRequest() {

		final boolean changedBodyHair = userUpdater.getCurrentUser().getUserProfile().getBodyHair() != this.getSelectedId();

		if (changedBodyHair) {
			UserUpdateRequest profileUpdate = new UserUpdateRequest();
			profileUpdate.setBodyHair(this.getSelectedId());
			return profileUpdate;

		} else {
			return null;
		}
	}

	@Override
	public void b(Bundle savedInstanceState) {
		super.b(savedInstanceState);
		analyticsTracker.trackScreen("EditProfileBodyHairScreen");
	}

	@Override
	public String getScreenName() {
		return "EditProfileBodyHairScreen";
	}

	@Override
	protected String buildResetPayload() {
		// Field name handed to the base class when the choice is reset.
		return "body_hair";
	}

	@Override
	public String getTitle() {
		return configSettings.getString("ProfileLabelBodyHair");
	}

	@Override
	public void resetChoice() {
		super.resetChoice();
		analyticsTracker.trackButtonClick("EditProfileBodyHairScreen", "Reset");
	}

	@Override
	public void saveChoice() {
		super.saveChoice();
		analyticsTracker.trackButtonClick("EditProfileBodyHairScreen", "Save");
	}
}
