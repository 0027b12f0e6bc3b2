package com.cyrabex.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The "quickblox" part of a login reply: the chat application's credentials and the user's chat
 * account.
 */
public class AppCredentials {

	@SerializedName("app_id")
	private String appId;

	@SerializedName("key")
	private String key;

	@SerializedName("secret")
	private String secret;

	@SerializedName("account_key")
	private String accountKey;

	@SerializedName("user")
	private UserCredentials user;

	public String getAppId() {
		return appId;
	}

	public String getKey() {
		return key;
	}

	public String getSecret() {
		return secret;
	}

	public String getAccountKey() {
		return accountKey;
	}

	public UserCredentials getUser() {
		return user;
	}
}
