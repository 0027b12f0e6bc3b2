package com.cyrabex;

import com.cyrabex.common.CyrabexException;
import com.cyrabex.common.ServerUnavailableException;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.strings.CyrabexError;
import com.google.gson.JsonParseException;

import java.io.IOException;

/**
 * Maps an exception to one whose message can be shown to the user.
 */
public class AppPreferences {
    private final ConfigStrings strings;

    public AppPreferences(ConfigStrings strings) {
        this.strings = strings;
    }

    /**
     * A failure to reach the server becomes a ServerUnavailableException and an unreadable answer
     * an INVALID_SERVER_RESPONSE error, both with the localised message. A CyrabexException already
     * carries a message for the user and is returned as it is; anything else becomes the general
     * error.
     */
    public Exception mapError(Exception e) {
        Throwable cause = e.getCause() != null ? e.getCause() : e;
        if (e instanceof ServerUnavailableException) {
            return e;
        }
        if (e instanceof IOException || cause instanceof IOException) {
            return new ServerUnavailableException(strings.getError(CyrabexError.WEB_SERVER_UNAVAILABLE));
        }
        if (e instanceof JsonParseException || cause instanceof JsonParseException) {
            return new CyrabexException(strings.getError(CyrabexError.INVALID_SERVER_RESPONSE));
        }
        if (e instanceof CyrabexException) {
            return e;
        }
        return new CyrabexException(strings.getString("GeneralErrorUnknown"));
    }
}
