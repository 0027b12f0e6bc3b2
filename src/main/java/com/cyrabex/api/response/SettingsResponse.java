/*
 * Wraps the Settings object under the "settings" key. Both constructors leave it null, so
 * getSettings returns a value only once the field has been read from JSON.
 */
package com.cyrabex.api.response;

import com.google.gson.annotations.SerializedName;
import com.cyrabex.api.entity.Settings;
import com.cyrabex.common.api.response.ApiResponse;

public class SettingsResponse extends ApiResponse {
    @SerializedName("settings")
    private Settings settings;

    public SettingsResponse() {
    }

    public SettingsResponse(int errorNumber, String errorMessage) {
        super(errorNumber, errorMessage);
    }

    public Settings getSettings() {
        return settings;
    }
}
