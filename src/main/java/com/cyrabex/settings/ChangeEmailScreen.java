/*
 * Email-change variant of the shared credential screen. The first field takes the new email and
 * the second the current password, and submitChange passes them in that order to
 * UserSession2.changeEmail. It is opened from a fragment for a result, and cancel and save taps
 * are reported with trackAction after the base behaviour runs.
 */
package com.cyrabex.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;

import com.cyrabex.user.manager.UserSession2;

public class ChangeEmailScreen extends ChangeEmailPasswordScreen {

	public static void start(Fragment fragment, int requestCode) {
		Intent intent = new Intent(fragment.getContext(), ChangeEmailScreen.class);
		prepareIntent(fragment.getContext(), intent);
		fragment.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The base class runs first so the fields are bound before hints and input types are set
		// on them.
		super.onCreate(savedInstanceState);

		setTitle(configStrings.getString("SettingsLabelChangeEmail"));

		firstText.setHintRef("SettingsChangeEmailNewEmail");
		secondText.setHintRef("SettingsChangePasswordCurrentPassword");
		firstText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		secondText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
	}

	@Override
	public void submitChange(UserSession2 manager, String newValue, String currentPassword) {
		manager.changeEmail(newValue, currentPassword);
	}

	@Override
	public String getScreenName() {
		return "ChangeEmailScreen";
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		trackAction("Cancel");
	}

	@Override
	public void save() {
		super.save();
		trackAction("Save");
	}
}
