/*
 * Holds a user id under "user_id". The three-argument constructor sets the error details and the
 * id together, while the no-argument one leaves the id at 0.
 */
package com.cyrabex.api.response;

import com.google.gson.annotations.SerializedName;
import com.cyrabex.common.api.response.ApiResponse;

public class UserIdResponse extends ApiResponse {

    @SerializedName("user_id")
    private int userId;

    public UserIdResponse() {
    }

    public UserIdResponse(int errorNumber, String errorMessage, int userId) {
        super(errorNumber, errorMessage);
        this.userId = userId;
    }
}
