/*
 * Gson serialises these fields under the annotated names, turning an Android Location into its own
 * latitude-and-longitude Location, and compares requests by all three fields.
 */
package com.cyrabex.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Fields every sign-in and sign-up body carries: the app's key and type, and where the device was
 * last seen (left out when unknown).
 */
public class BaseRequest {

	@SerializedName("app_type_id")
	private String appTypeId;

	@SerializedName("api_key")
	private String apiKey;

	@SerializedName("location")
	private Location location;

	public BaseRequest(String appTypeId, String apiKey, android.location.Location location) {
		this.appTypeId = appTypeId;
		this.apiKey = apiKey;
		// Only latitude and longitude are kept; a null location stays null, and Gson omits null
		// fields by default.
		this.location = location != null
				? new Location(location.getLatitude(), location.getLongitude()) : null;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Using getClass rather than instanceof means a subclass instance never equals a plain
		// BaseRequest, even with the same fields.
		if (o == null || getClass() != o.getClass()) return false;

		BaseRequest that = (BaseRequest) o;

		if (appTypeId != null ? !appTypeId.equals(that.appTypeId) : that.appTypeId != null) return false;
		if (apiKey != null ? !apiKey.equals(that.apiKey) : that.apiKey != null) return false;
		return location != null ? location.equals(that.location) : that.location == null;
	}

	@Override
	public int hashCode() {
		// Hashes the same three fields that equals compares, counting null as 0, so equal requests
		// hash alike.
		int result = appTypeId != null ? appTypeId.hashCode() : 0;
		result = 31 * result + (apiKey != null ? apiKey.hashCode() : 0);
		result = 31 * result + (location != null ? location.hashCode() : 0);
		return result;
	}
}
