/*
 * Adds the token string, read from the JSON key token, to the common reply fields.
 */
package com.cyrabex.user.rest;

import com.google.gson.annotations.SerializedName;
import com.cyrabex.objects.BaseResponse;

/**
 * Reply of a password reset request.
 */
public class ForgotPasswordResponse extends BaseResponse {

    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}
