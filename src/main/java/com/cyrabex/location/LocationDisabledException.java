/*
 * Signals that device location services are switched off.
 */
package com.cyrabex.location;

public class LocationDisabledException extends LocationException {
    public LocationDisabledException(String localized) {
        super(localized);
    }
}
