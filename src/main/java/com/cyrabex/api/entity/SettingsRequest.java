/*
 * Wraps a single Settings object so Gson writes it as the nested "settings" object of the body.
 */
package com.cyrabex.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Body of PUT v1/users/{user_id}/settings: {"settings":{...}}.
 */
public class SettingsRequest {

	@SerializedName("settings")
	private Settings settings;

	public SettingsRequest(Settings settings) {
		this.settings = settings;
	}
}
