/*
 * Location failure that can carry the Play services connection result.
 */
package com.cyrabex.location;

import com.google.android.gms.common.ConnectionResult;

public class UnableToGetLocationException extends LocationException {

    /**
     * Null when the failure did not come from a failed connection.
     */
    private ConnectionResult connectionResult;

    public UnableToGetLocationException(String localized, ConnectionResult connectionResult) {
        super(localized);
        this.connectionResult = connectionResult;
    }

    public ConnectionResult getConnectionResult() {
        return connectionResult;
    }
}
