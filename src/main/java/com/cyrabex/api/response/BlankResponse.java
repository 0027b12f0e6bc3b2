/*
 * Adds no fields to ApiResponse, so its content is only the error number and message given to the
 * parent.
 */
package com.cyrabex.api.response;

import com.cyrabex.common.api.response.ApiResponse;

public class BlankResponse extends ApiResponse {

    public BlankResponse(){}

    public BlankResponse(int errorNumber, String errorMessage) {
        super(errorNumber, errorMessage);
    }
}
