/*
 * Request body that wraps a map LatLng as an exposed GeoLocation built from its latitude and
 * longitude.
 */
package com.cyrabex.objects;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;

public class LocationUpdateRequest extends CoreObject 
{
	@Expose
    GeoLocation location;
	
    public LocationUpdateRequest(LatLng latLng) 
    {
        this.location = new GeoLocation(latLng.latitude, latLng.longitude);
    }
}
