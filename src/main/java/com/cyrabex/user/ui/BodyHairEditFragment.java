/*
 * Single-choice screen for the current user's body-hair value. onActivityCreated loads the choice
 * labels, the ids and the current selection, and the other overrides answer the base class's
 * hooks: update request, reset key, title and screen name. Save and reset are handled by the base
 * class and then tracked.
 */
package com.cyrabex.user.ui;

import android.os.Bundle;

import com.cyrabex.common.ui.Titled;
import com.cyrabex.objects.UserUpdateRequest;

public class BodyHairEditFragment extends BaseListSingleChoiceFragment implements Titled {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		// Labels, ids and selection are set before super.onActivityCreated(), so it sees this
		// screen's values.
		this.setChoiceLabels(taxonomy.body_hair);
		this.setChoiceIds(taxonomyConfig.getConfig().taxonomy.body_hair);
		this.setSelectedId(userUpdater.getCurrentUser().getUserProfile().getBodyHair());

		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected UserUpdateRequest buildUpdateRequest() {

		// When the stored value equals the selection, null is returned to mean there is nothing to
		// send. For example, stored 2 and selected 2 give null, while selected 3 gives a request
		// with only body hair set to 3.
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
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		analytics.trackScreen("EditProfileBodyHairScreen");
	}

	@Override
	public String getScreenName() {
		return "EditProfileBodyHairScreen";
	}

	@Override
	protected String buildResetPayload() {
		// This key names the profile field the base class resets.
		return "body_hair";
	}

	@Override
	public String getTitle() {
		return configSettings.getString("ProfileLabelBodyHair");
	}

	@Override
	public void resetChoice() {
		super.resetChoice();
		// The click is tracked only after super.resetChoice() returns, so an exception there skips
		// tracking.
		analytics.trackButtonClick("EditProfileBodyHairScreen", "Reset");
	}

	@Override
	public void saveChoice() {
		super.saveChoice();
		analytics.trackButtonClick("EditProfileBodyHairScreen", "Save");
	}
}
