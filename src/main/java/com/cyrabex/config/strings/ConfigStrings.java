/*
 * Gives Android callers string and error-message lookups by passing each call on to ConfigManager.
 * API errors are resolved in two steps: the numeric code selects an entry in the config's
 * api_errors list, and that entry's error id is then looked up as a localised error message.
 */
package com.cyrabex.config.strings;

import android.content.Context;

import com.cyrabex.config.ConfigManager;
import com.cyrabex.strings.CyrabexError;

public class ConfigStrings {

    private final Context appContext;
    private final ConfigManager configManager;

    public ConfigStrings(final Context ctx, final ConfigManager configManager) {
        // Stores the application context rather than the given one.
        this.appContext = ctx.getApplicationContext();
        this.configManager = configManager;
    }

    public String getString(final String key) {
        return configManager.getString(key);
    }

    public String getLocalizedString(final String key, final String languageCode) {
        return configManager.getLocalizedString(key, languageCode);
    }

    public String getError(final CyrabexError error) {
        return configManager.getError(error);
    }

    public String getErrorMessage(final String errorId) {
        return configManager.getErrorMessage2(errorId);
    }

    public String getApiError(final int code) {

        // The code is used as a list position, not matched against a field. A code outside the
        // list's bounds throws IndexOutOfBoundsException.
        return getErrorMessage(configManager.getConfig().api_errors.get(code).error);
    }


}
