package com.cyrabex.host;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part: a device with Google Play services installed and up to date. Robolectric's
 * device has none (and a fake package can't carry Google's signature), so the availability check
 * is answered as such a device answers it.
 */
@Implements(GoogleApiAvailability.class)
public class PlayServicesDevice {

    @Implementation
    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
