package com.cyrabex.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The chat account of the logged-in user.
 */
public class UserCredentials {

	@SerializedName("login")
	private String login;

	@SerializedName("password")
	private String password;

	public String getLogin() {
		return login;
	}

	public String getPassword() {
		return password;
	}
}
