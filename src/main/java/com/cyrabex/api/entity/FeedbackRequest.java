package com.cyrabex.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST v1/feedback: who sends it, the chosen reason code, where it was given (e.g.
 * "delete_profile") and the user's own text, if any.
 */
public class FeedbackRequest {

	@SerializedName("user_id")
	private int userId;

	@SerializedName("code")
	private int code;

	@SerializedName("context")
	private String context;

	@SerializedName("text")
	private String text;

	public FeedbackRequest(int userId, int code, String context, String text) {
		this.userId = userId;
		this.code = code;
		this.context = context;
		this.text = text;
	}
}
