/*
 * Carries a single token string under the "token" key. Neither constructor sets it, so it is null
 * until read from JSON.
 */
package com.cyrabex.api.response;

import com.google.gson.annotations.SerializedName;
import com.cyrabex.common.api.response.ApiResponse;

public class TokenResponse extends ApiResponse {
    @SerializedName("token")
    private String token;

    public TokenResponse(){}
    public TokenResponse(int errorNumber,String errorMessage){
        super(errorNumber,errorMessage);
    }

    public String getToken() {
        return token;
    }
}
