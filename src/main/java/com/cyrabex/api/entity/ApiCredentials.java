/*
 * Holds an email, API key and app type id that Gson serializes under the annotated names. All
 * three are set only by the constructor and may be null, which equals and hashCode treat as a
 * value of its own.
 */
package com.cyrabex.api.entity;

import com.google.gson.annotations.SerializedName;

public class ApiCredentials {

	@SerializedName("email")
	private String email;

	@SerializedName("api_key")
	private String apiKey;

	@SerializedName("app_type_id")
	private String appTypeId;

	public ApiCredentials(String email, String apiKey, String appTypeId) {
		this.email = email;
		this.apiKey = apiKey;
		this.appTypeId = appTypeId;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		ApiCredentials that = (ApiCredentials) o;

		if (email != null ? !email.equals(that.email) : that.email != null) return false;
		if (apiKey != null ? !apiKey.equals(that.apiKey) : that.apiKey != null) return false;
		return appTypeId != null ? appTypeId.equals(that.appTypeId) : that.appTypeId == null;

	}

	@Override
	public int hashCode() {
		// Each null field contributes 0, so two credentials with nulls in the same places hash
		// alike, which matches equals.
		int result = email != null ? email.hashCode() : 0;
		result = 31 * result + (apiKey != null ? apiKey.hashCode() : 0);
		result = 31 * result + (appTypeId != null ? appTypeId.hashCode() : 0);
		return result;
	}
}
