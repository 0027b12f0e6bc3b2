package com.cyrabex.api.response;

import com.cyrabex.common.api.response.ApiResponse;

/**
 * Only the base status; declares no fields of its own.
 */
public class PlaceholderResponse extends ApiResponse {
    public PlaceholderResponse() {
    }

    public PlaceholderResponse(int errorNumber, String errorMessage) {
        super(errorNumber, errorMessage);
    }
}
