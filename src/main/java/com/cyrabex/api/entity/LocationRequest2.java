/*
 * Wraps a single Location so Gson writes it as the nested "location" object of the body.
 */
package com.cyrabex.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Body of PUT v1/users/{user_id}: {"location":{"lat":..,"lon":..}}.
 */
public class LocationRequest2 {

	@SerializedName("location")
	private Location location;

	public LocationRequest2(Location location) {
		this.location = location;
	}
}
