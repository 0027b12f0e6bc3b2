/*
 * Gson maps the JSON status object's "code" and "msg" keys onto these fields and can fill them
 * through the no-argument constructor. ApiResponse treats code 0 as success.
 */
package com.cyrabex.common.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * POJO as GSON-deserializable object for API response status sub-object.
 *
 */
public class ApiStatus {
	@SerializedName("code")
	private int code;

	@SerializedName("msg")
	private String message;

	public ApiStatus() {}

	public ApiStatus(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}
	
	public String getMessage() {
		return message;
	}
}
