/*
 * Request body that adds an access token, serialized by Gson as access_token, to the app type id,
 * API key and location handled by BaseRequest. Equality and hashing build on the base request's
 * result.
 */
package com.cyrabex.api.entity;

import android.location.Location;

import com.google.gson.annotations.SerializedName;

public class AccessTokenRequest extends BaseRequest {

	@SerializedName("access_token")
	private String accessToken;

	public AccessTokenRequest(String appTypeId, String apiKey, Location location, String accessToken) {
		super(appTypeId, apiKey, location);
		this.accessToken = accessToken;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;

		AccessTokenRequest that = (AccessTokenRequest) o;

		// accessToken must be non-null, since both this comparison and hashCode call methods on it
		// without a null check.
		return accessToken.equals(that.accessToken);

	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + accessToken.hashCode();
		return result;
	}
}
