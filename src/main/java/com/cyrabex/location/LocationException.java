/*
 * Base class for location failures, carrying a localized message.
 */
package com.cyrabex.location;

import com.cyrabex.common.CyrabexException;

public class LocationException extends CyrabexException {
    public LocationException(String localized) {
        super(localized);
    }
}
