/*
 * Password-change variant of the shared credential screen. The first field takes the current
 * password and the second the new one, and submitChange forwards them in that order to
 * UserSession2.changePassword. Both fields are masked and capped at 50 characters. It is opened
 * from a fragment for a result, and cancel and save taps are tracked after the base behaviour
 * runs.
 */
package com.cyrabex.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.InputType;

import com.cyrabex.user.manager.UserSession2;

public class ChangePasswordScreen extends ChangeEmailPasswordScreen {

	public static void start(Fragment fragment, int requestCode) {
		Intent intent = new Intent(fragment.getContext(), ChangePasswordScreen.class);
		prepareIntent(fragment.getContext(), intent);
		fragment.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle(configStrings.getString("SettingsLabelChangePassword"));

		firstText.setHintRef("SettingsChangePasswordCurrentPassword");
		firstText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// setFilters replaces the field's whole filter list; with this filter, typed or pasted
		// input beyond 50 characters is cut off.
		firstText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});

		secondText.setHintRef("SettingsChangePasswordNewPassword");
		secondText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		secondText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
	}

	@Override
	public void submitChange(UserSession2 manager, String currentPassword, String newPassword) {
		manager.changePassword(currentPassword, newPassword);
	}

	@Override
	public String getScreenName() {
		return "ChangePasswordScreen";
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
