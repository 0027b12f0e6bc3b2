package com.cyrabex.common.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * POJO as GSON-deserializable object for root JSON object of API response.
 *
 */
public class ApiResponse {
	@SerializedName("status")
	private ApiStatus status;


	public ApiResponse() {}

	public ApiResponse(int code, String message) {
		status = new ApiStatus(code, message);
	}

	public ApiStatus getStatus() {
		return status;
	}

	protected void setStatus(ApiStatus status) {
		this.status = status;
	}

	/**
	 * Success requires a status object with code 0; a missing status counts as failure.
	 */
	public boolean isSuccess() {
		return ((this.status != null) && (this.status.getCode() == 0));
	}
}
