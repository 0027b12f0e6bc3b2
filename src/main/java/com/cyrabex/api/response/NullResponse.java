package com.cyrabex.api.response;

import com.cyrabex.common.api.response.ApiResponse;

/**
 * No payload at all; the base status is its only content.
 */
public class NullResponse extends ApiResponse {

    public NullResponse() {
    }

    public NullResponse(int errorNumber, String errorMessage) {
        super(errorNumber, errorMessage);
    }
}
