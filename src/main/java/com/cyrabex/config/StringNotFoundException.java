package com.cyrabex.config;

import com.cyrabex.common.CyrabexException;

/**
 * Thrown when requested String can not be found in given localisation
 */
public class StringNotFoundException extends CyrabexException {

    /**
     * Localisation builds the message from the missing key and language name; ConfigManager
     * catches this to fall back.
     */
    public StringNotFoundException(final String detailMessage) {
        super(detailMessage);
    }
}
