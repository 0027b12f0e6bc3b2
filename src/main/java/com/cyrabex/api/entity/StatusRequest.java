package com.cyrabex.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the subscription calls: the user and the status (subscription plan) id.
 */
public class StatusRequest {

	@SerializedName("user_id")
	private int userId;

	@SerializedName("status_id")
	private int statusId;

	public StatusRequest(int userId, int statusId) {
		this.userId = userId;
		this.statusId = statusId;
	}
}
