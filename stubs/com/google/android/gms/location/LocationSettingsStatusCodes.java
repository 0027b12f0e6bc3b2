// Stand-in for play-services-location's LocationSettingsStatusCodes (com.google.android.gms.location):
// the common status codes (SUCCESS, RESOLUTION_REQUIRED, ...) plus the settings-only one.
package com.google.android.gms.location;

import com.google.android.gms.common.api.CommonStatusCodes;

public class LocationSettingsStatusCodes extends CommonStatusCodes {

    public static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;
}
