package com.cyrabex.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST v1/users/{user_id}/reports: the reporting user's message.
 */
public class MessageRequest {

	@SerializedName("message")
	private String message;

	public MessageRequest(String message) {
		this.message = message;
	}
}
