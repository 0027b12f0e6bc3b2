package com.cyrabex.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST v1/auth: the app's key and type with the user's email and password.
 */
public class SignInRequest extends BaseRequest {

	@SerializedName("email")
	private String email;

	@SerializedName("password")
	private String password;

	public SignInRequest(String appTypeId, String apiKey, String email, String password) {
		super(appTypeId, apiKey, null);
		this.email = email;
		this.password = password;
	}
}
