package com.cyrabex.api.response;

import com.cyrabex.common.api.response.ApiResponse;

/**
 * Holds only the base status; no extra data is carried.
 */
public class OkResponse extends ApiResponse {

    public OkResponse() {
    }

    public OkResponse(int errorNumber, String errorMessage) {
        super(errorNumber, errorMessage);
    }
}
