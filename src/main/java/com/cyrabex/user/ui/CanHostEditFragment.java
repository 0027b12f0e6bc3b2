/*
 * Single-choice screen for the current user's can-host value. The choices come from the taxonomy,
 * the selection from the user session, and the overrides supply the base class's update request,
 * reset key, title and screen name. Save and reset clicks run the base behaviour first, then get
 * tracked.
 */
package com.cyrabex.user.ui;

import android.os.Bundle;

import com.cyrabex.common.ui.Titled;
import com.cyrabex.objects.UserUpdateRequest;

public class CanHostEditFragment extends BaseListSingleChoiceFragment implements Titled {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		// Labels, ids and selection are set before super.onActivityCreated(), so it sees this
		// screen's values.
		this.setChoiceLabels(taxonomy.can_host);
		this.setChoiceIds(taxonomyConfig.getConfig().taxonomy.can_host);
		this.setSelectedId(userUpdater.getCurrentUser().getUserProfile().getCanHost());

		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected UserUpdateRequest buildUpdateRequest() {

		// An unchanged selection returns null, so nothing is sent. For example, stored 1 and
		// selected 0 give a request that sets only can-host to 0.
		final boolean changedCanHost = userUpdater.getCurrentUser().getUserProfile().getCanHost() != this.getSelectedId();

		if (changedCanHost) {
			UserUpdateRequest profileUpdate = new UserUpdateRequest();
			profileUpdate.setCanHost(this.getSelectedId());
			return profileUpdate;

		} else {
			return null;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		analytics.trackScreen("EditProfileCanHostScreen");
	}

	@Override
	public String getScreenName() {
		return "EditProfileCanHostScreen";
	}

	@Override
	protected String buildResetPayload() {
		// This key names the profile field the base class resets.
		return "can_host";
	}

	@Override
	public String getTitle() {
		return configSettings.getString("ProfileLabelCanHost");
	}

	@Override
	public void resetChoice() {
		super.resetChoice();
		analytics.trackButtonClick("EditProfileCanHostScreen", "Reset");
	}

	@Override
	public void saveChoice() {
		super.saveChoice();
		// Tracking follows super.saveChoice(), so it is skipped if saving throws.
		analytics.trackButtonClick("EditProfileCanHostScreen", "Save");
	}
}
