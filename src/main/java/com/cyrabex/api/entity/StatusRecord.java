/*
 * Read-only subscription row as Gson fills it: a string id, the owning user and the status id,
 * each exposed through a getter.
 */
package com.cyrabex.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One subscription of a user, e.g. status 201801 for the email subscription.
 */
public class StatusRecord {

	/**
	 * Unlike the two ids below, this id is a String.
	 */
	@SerializedName("id")
	private String id;

	@SerializedName("user_id")
	private int userId;

	@SerializedName("status_id")
	private int statusId;

	public StatusRecord(String id, int userId, int statusId) {
		this.id = id;
		this.userId = userId;
		this.statusId = statusId;
	}

	public String getId() {
		return id;
	}

	public int getUserId() {
		return userId;
	}

	public int getStatusId() {
		return statusId;
	}
}
