/*
 * Sign-up request body: BaseRequest supplies the app type id, API key and location, and this class
 * adds name, email, password and client language under the annotated names. equals first requires
 * the base request to match, then compares each added field.
 */
package com.cyrabex.api.entity;

import android.location.Location;

import com.google.gson.annotations.SerializedName;

public class SignUpRequest extends BaseRequest {

	@SerializedName("name") String name;
	@SerializedName("email") String email;
	@SerializedName("password") String password;
	@SerializedName("client_lang") String clientLang;

	public SignUpRequest(String appTypeId, String apiKey, Location location, String name, String email,
	                     String password, String clientLang) {
		super(appTypeId, apiKey, location);
		this.name = name;
		this.email = email;
		this.password = password;
		this.clientLang = clientLang;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;

		SignUpRequest that = (SignUpRequest) o;

		// All four added fields must be non-null, because equals and hashCode call methods on them
		// without null checks.
		if (!name.equals(that.name)) return false;
		if (!email.equals(that.email)) return false;
		if (!password.equals(that.password)) return false;
		return clientLang.equals(that.clientLang);

	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + name.hashCode();
		result = 31 * result + email.hashCode();
		result = 31 * result + password.hashCode();
		result = 31 * result + clientLang.hashCode();
		return result;
	}
}
